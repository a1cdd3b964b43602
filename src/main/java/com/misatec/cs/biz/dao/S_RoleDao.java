/*
 * Looks up one role by its boxed Byte role ID.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.S_Role;

/** 角色 */
public interface S_RoleDao {
	S_Role getRoleByRoleId(Byte Role_ID);
}
