/*
 * execute builds a LoginParam from the credentials and the app version name and sends it through
 * LoginManager. It then sorts the answer: a parsed result with Code 200 is success, and anything
 * else is failure. The failure text is the server's message, or a fixed text when nothing could be
 * parsed. There is no Handler here; the listener is called straight from the request callback.
 */
package com.misatec.cs.biz.action;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.AppManager;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.entities.api.LoginParam;
import com.misatec.cs.entities.api.LoginResult;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 服务器登录: the user name and password checked by the server. The listener is called on the
 * main thread.
 */
public class LoginServerAcition implements IAction {

	private String userName;
	private String userPassword;
	private OnLoginServerAtionListener onLoginServerAtionListener;

	public interface OnLoginServerAtionListener {
		public void onLoginServerSuccess(LoginResult loginResult);

		public void onLoginServerFail(String msg);
	}

	public LoginServerAcition(String userName, String userPassword) {
		this.userName = userName;
		this.userPassword = userPassword;
	}

	public void setOnLoginServerAtionListener(OnLoginServerAtionListener onLoginServerAtionListener) {
		this.onLoginServerAtionListener = onLoginServerAtionListener;
	}

	@Override
	public void execute() {
		final LoginManager loginManager = ManagerFactory.getLoginManager();
		String appVersionName = AppManager.getInstance().getAppVersionName(StoreApplication.getContext());
		LoginParam loginParam = new LoginParam(userName, userPassword, 3, appVersionName);
		loginManager.login(loginParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i(responseInfo.result);
				LoginResult loginResult = loginManager.getLoginResultFromJson(responseInfo.result);
				// Parsing happens first, so a null listener simply drops the answer.
				if (onLoginServerAtionListener == null) {
					return;
				}
				// A null result means the response body could not be parsed into a LoginResult.
				if (loginResult != null && loginResult.Code == 200) {
					onLoginServerAtionListener.onLoginServerSuccess(loginResult);
				} else {
					onLoginServerAtionListener.onLoginServerFail(loginResult == null ? "登录失败" : loginResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// The transport error message from xUtils is passed on unchanged.
				if (onLoginServerAtionListener != null) {
					onLoginServerAtionListener.onLoginServerFail(msg);
				}
			}
		});
	}
}
