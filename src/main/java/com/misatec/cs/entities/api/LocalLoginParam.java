/*
 * Carries the merchant ID, user name and password for an offline login in three public fields. A
 * caller can set them directly, through the three-argument constructor or by copying another
 * instance.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.EntityBase;

/**
 * 本地登录信息：离线登录时用它找到商户的数据库并核对用户名和密码
 */
public class LocalLoginParam extends EntityBase {

	private static final long serialVersionUID = 4410312259416381723L;

	/**
	 * These fields are public and mutable, so any holder can change them after construction.
	 */
	public int merchantID;
	public String userName;
	public String userPswd;

	public LocalLoginParam() {
	}

	public LocalLoginParam(int merchantID, String userName, String userPswd) {
		this.merchantID = merchantID;
		this.userName = userName;
		this.userPswd = userPswd;
	}

	/**
	 * Copies the three values from another instance. The strings are shared, which is harmless
	 * because String is immutable, and a null argument throws NullPointerException.
	 */
	public LocalLoginParam(LocalLoginParam localLoginParam) {
		this(localLoginParam.merchantID, localLoginParam.userName, localLoginParam.userPswd);
	}
}
