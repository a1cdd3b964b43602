/*
 * Result wrapper whose Data holds role-module view rows, declared as a concrete ArrayList rather
 * than a List.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewRoleModule;

import java.util.ArrayList;

public class RoleModuleGetListResult extends BaseResult{//配置对应Role的模块信息Result实体类
	private static final long serialVersionUID = 7451762398608826591L;
	
	public ArrayList<ViewRoleModule> Data;//视图 实体类集合
}
