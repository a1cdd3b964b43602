/*
 * Wraps a list of ViewStaffRole entries in the public Data field, on top of whatever BaseResult
 * carries.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewStaffRole;

import java.util.List;

public class ViewStaffRoleGetListResult extends BaseResult {
	private static final long	serialVersionUID	= -5780591805468787097L;
	public List<ViewStaffRole>	Data;
}
