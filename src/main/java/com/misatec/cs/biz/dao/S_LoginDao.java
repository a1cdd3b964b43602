/*
 * Records one login entry and returns whether the insert succeeded.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.S_Login;

/** 登录记录 */
public interface S_LoginDao {
	boolean insert(S_Login login);
}
