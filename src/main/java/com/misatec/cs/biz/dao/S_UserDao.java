/*
 * Updates a user record and returns whether it succeeded.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.S_User;

/** 用户 */
public interface S_UserDao {
	boolean update(S_User user);
}
