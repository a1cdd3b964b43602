/*
 * Result carrying a list of ViewRoleModule entries as Data, which stays null until assigned.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewRoleModule;

import java.util.List;

public class ViewRoleModuleGetListResult extends BaseResult {

	private static final long serialVersionUID = 775039999451812250L;

	public List<ViewRoleModule> Data;
}
