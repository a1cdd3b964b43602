/*
 * Carries a list of UserStaff entries in the public Data field on top of BaseResult.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.UserStaff;

import java.util.List;

public class ViewUserStaffGetListResult extends BaseResult {
	private static final long	serialVersionUID	= 492669618210311334L;
	public List<UserStaff>	Data;
}
