/*
 * Response whose Data holds ViewStaffRole entries, added to BaseResult's Code and Message.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewStaffRole;

import java.util.List;

public class BatchStaffBindRoleGetListResult extends BaseResult{
	private static final long serialVersionUID = -4026728465340078811L;
	public List<ViewStaffRole> Data;
}
