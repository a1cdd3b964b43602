/*
 * Role-table DAO on BaseDaoImpl whose lookup by role ID returns null for every ID.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.S_RoleDao;
import com.misatec.cs.entities.S_Role;

/**
 * 目的：角色表
*/

public class S_RoleDaoImpl extends BaseDaoImpl implements S_RoleDao {

	@Override
	public S_Role getRoleByRoleId(Byte Role_ID) {
		return null;
	}


}
