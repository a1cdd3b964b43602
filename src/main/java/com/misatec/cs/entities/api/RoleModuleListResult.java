/*
 * Result wrapper that adds to BaseResult a Data list of S_RoleModule records, declared through the
 * List interface.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_RoleModule;

import java.util.List;

public class RoleModuleListResult extends BaseResult{//配置Role模块基表
	private static final long serialVersionUID = -6729838754045979284L;
	
	public List<S_RoleModule> Data;
}
