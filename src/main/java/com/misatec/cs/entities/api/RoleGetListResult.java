/*
 * Result wrapper that adds to BaseResult a Data list of S_Role records.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_Role;

import java.util.List;

public class RoleGetListResult extends BaseResult{//配置Role基表
	private static final long serialVersionUID = 5712107997127433405L;
	
	public List<S_Role> Data;
}
