/*
 * execute does the cheap checks on the calling thread: it finds the merchant in the saved log-in
 * list and confirms its database file exists. It then moves the password check and the reads that
 * fill LoginResult onto the DB executor. Both outcomes reach the listener through the main-looper
 * Handler, once per execute.
 */
package com.misatec.cs.biz.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.biz.dao.impl.S_ModuleDaoImpl;
import com.misatec.cs.biz.dao.impl.StaffDaoImpl;
import com.misatec.cs.biz.dao.impl.S_UserDaoImpl;
import com.misatec.cs.biz.dao.impl.StoreDaoImpl;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.entities.api.LoginResult;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 本地登录 (no network): the user name and password checked against S_User of the merchant's
 * database that the last log-in of this user name used (kept in NAME_LOGIN). The answer is made
 * like the server's, from the local user, stores, modules and payment methods. The listener is
 * called on the main thread.
 */
public class LoginLocalAtion implements IAction {

	private Context context;
	private String userName;
	private String userPassword;
	private OnLocalLoginListener onLocalLoginListener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface OnLocalLoginListener {
		public void onLocalLoginSuccess(LoginResult loginResult);

		public void onLocalLoginFail(String msg);
	}

	public LoginLocalAtion(Context context, String userName, String userPassword,
			OnLocalLoginListener onLocalLoginListener) {
		this.context = context;
		this.userName = userName;
		this.userPassword = userPassword;
		this.onLocalLoginListener = onLocalLoginListener;
	}

	@Override
	public void execute() {
		final LoginManager loginManager = ManagerFactory.getLoginManager();
		int merchantID = -1;
		// The loop has no break, so when the user name appears more than once the last match wins.
		// For example, entries for merchants 5 then 8 give 8.
		for (LocalLoginParam loginInfo : loginManager.getLoginInfoList()) {
			if (userName.equals(loginInfo.userName)) {
				merchantID = loginInfo.merchantID;
			}
		}
		// -1 means the name was never saved from a log-in. Either case leaves no local database to
		// check, so an online log-in is asked for.
		if (merchantID == -1 || !loginManager.isDbFileExist(merchantID)) {
			postFail("网络连接失败，请在线登录!");
			return;
		}
		final LocalLoginParam localLoginParam = new LocalLoginParam(merchantID, userName, userPassword);
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Re-read from the param because the outer merchantID is assigned in the loop and
				// so cannot be captured by the anonymous class.
				int merchantID = localLoginParam.merchantID;
				S_User user = loginManager.localLoginOutUIThread(new S_UserDaoImpl(context, merchantID), localLoginParam);
				// A null user from localLoginOutUIThread counts as a wrong name or password.
				if (user == null) {
					postFail("用户名或密码错误");
					return;
				}
				// Code 200 and the same Data fields a server answer carries, so listeners read
				// both the same way.
				final LoginResult loginResult = new LoginResult();
				loginResult.Code = 200;
				loginResult.Data = new LoginResult.LoginResultData();
				loginResult.Data.S_User = user;
				loginResult.Data.Store = loginManager.getAllStoreByUserOutUIThread(user.getUser_ID(),
						new StoreDaoImpl(context, merchantID));
				loginResult.Data.S_Module = loginManager.getMoudleListByUserIDOutUIThread(user.getUser_ID(),
						new S_ModuleDaoImpl(context, merchantID));
				loginResult.Data.Payment = getPaymentMethodList(merchantID);
				loginResult.Data.Staff = new StaffDaoImpl(context, merchantID).getStaffByStaffID(user.getUser_ID());
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (onLocalLoginListener != null) {
							onLocalLoginListener.onLocalLoginSuccess(loginResult);
						}
					}
				});
			}
		});
	}

	/**
	 * Errors are logged and give null. Payment may therefore be null while the log-in still
	 * succeeds.
	 */
	private List<PaymentMethod> getPaymentMethodList(int merchantID) {
		try {
			return SQLiteUtil.getQueryList(MyDbUtils.getDbUtils(context, merchantID).getDatabase(),
					"SELECT * FROM PaymentMethod WHERE Merchant_ID = ? ORDER BY PaymentMethod_ID", PaymentMethod.class,
					String.valueOf(merchantID));
		} catch (Exception e) {
			LogUtils.d("付款信息读取失败：" + e.getMessage());
			return null;
		}
	}

	/**
	 * Posted to the main looper like the success path, even when called from the calling thread in
	 * execute.
	 */
	private void postFail(final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (onLocalLoginListener != null) {
					onLocalLoginListener.onLocalLoginFail(msg);
				}
			}
		});
	}
}
