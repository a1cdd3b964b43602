/*
 * Answers a registration with the same LoginResultData type that a login uses, so any change to
 * that class changes this answer too.
 */
package com.misatec.cs.entities.api;

/**
 * 注册结果: the new merchant's user, store, modules and payment methods, as a log-in answers them.
 */
public class RegisterResult extends BaseResult {

	private static final long serialVersionUID = -4473190925416622207L;

	public LoginResult.LoginResultData Data;
}
