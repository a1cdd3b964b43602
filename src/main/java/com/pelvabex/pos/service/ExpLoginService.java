/*
 * Declares only a callback type; the outer class has no state or methods.
 */
package com.pelvabex.pos.service;

/**
 * 体验账户登录: what a screen that starts a trial log-in hears. The log-in itself is
 * ExpLoginAction.
 */
public class ExpLoginService {

	public interface OnExpLoginListener {
		public void onExpLoginSuccess();

		public void onExpLoginFail(String msg);
	}
}
