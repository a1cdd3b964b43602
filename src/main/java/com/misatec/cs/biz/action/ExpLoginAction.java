/*
 * Runs a trial-account login. execute first asks the login manager whether the network is up, then
 * sends the device ID as the IDFA field through UserAPI.expLogin. Offline, HTTP and server
 * failures, as well as success, are all posted as messages to one Handler. On success the Handler
 * records the result and merchant ID and flags the UserManager session as an experience account.
 * It then calls the listener. The listener comes from the constructor or the setter, and
 * clearListener drops it.
 */
package com.misatec.cs.biz.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.R;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.UserAPI;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.entities.api.ExpLoginParam;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.entities.api.LoginParam;
import com.misatec.cs.entities.api.LoginResult;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 体验账户登录
 *
 */
public class ExpLoginAction implements IAction {
	/**
	 * Values of Message.what understood by the handler below; each post carries a LoginResult on
	 * success or a String on failure.
	 */
	private static final int LONGIN_SUCCESS = 1;
	private static final int LONGIN_FAIL = 2;
	private Context context;
	private LoginParam loginParam;
	/**
	 * Stays -1 until a success message sets it from the returned user.
	 */
	private int MerchantID = -1;
	private OnExpLoginAtionListener onLoginAtionListener;
	private LoginManager loginManager;
	private LoginResult loginResult = null;
	protected BDLocation mLocation;
	/**
	 * Built without an explicit Looper, so it binds to the Looper of the thread that constructs
	 * the action. Listener callbacks therefore run there even when the HTTP callback produced the
	 * result.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LONGIN_SUCCESS:
				LogUtils.d("登录成功");
				loginResult = (LoginResult) msg.obj;

				MerchantID = loginResult.getData().S_User.getMerchant_ID();

				// Set on the shared UserManager before the listener runs, so the listener already
				// sees the session flagged as an experience account.
				UserManager.getInstance().setExperienceAccount(true);

				if (onLoginAtionListener != null)
					onLoginAtionListener.onLoginSuccess(loginResult);
				break;
			case LONGIN_FAIL:
				String msgString = (String) msg.obj;
				LogUtils.d("登录失败！" + msgString);
				if (onLoginAtionListener != null) {
					onLoginAtionListener.onLoginFail(msgString);
				}
				break;

			}
			// Returning false lets Handler fall through to its own handleMessage, which does
			// nothing here.
			return false;
		}
	});

	/**
	 * Messages still pending after this call update loginResult and MerchantID but reach no
	 * listener.
	 */
	public void clearListener() {
		onLoginAtionListener = null;
	}

	public void setOnExpLoginAtionListener(OnExpLoginAtionListener onLoginAtionListener) {
		this.onLoginAtionListener = onLoginAtionListener;
	}

	@Override
	public void execute() {
		// 检查是否有网络可用
		boolean isNetWorkReady = loginManager.checkNetwork();
		// When offline the failure is still sent through the handler, so the UI gets it
		// asynchronously by the same path as server failures.
		if (isNetWorkReady) {
			serverLogin();
		} else {
			// 抛错误给UI
			handler.obtainMessage(LONGIN_FAIL, "网络连接失败，请检查网络后重试！").sendToTarget();
		}
	}

	/**
	 * initData must run here because execute uses loginManager without a null check.
	 */
	public ExpLoginAction(OnExpLoginAtionListener onLoginAtionListener) {
		super();
		this.onLoginAtionListener = onLoginAtionListener;
		context = StoreApplication.getContext();
		initData();
	}

	/**
	 * 通过网络服务器登录
	 */
	private void serverLogin() {


		TelephonyManager tm = (TelephonyManager) StoreApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Reading the device ID needs the phone-state permission at runtime.
		String IDFA = tm.getDeviceId();

		ExpLoginParam param = new ExpLoginParam();
		param.setIDFA(IDFA);

		UserAPI.expLogin(param, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i(responseInfo.result);
				// The parser may return null; in that case, and for any non-200 code, the failure
				// text is the server's Message if parsing succeeded, otherwise the generic
				// network-failure string.
				LoginResult loginResult = loginManager.getLoginResultFromJson(responseInfo.result);
				// Code 200 posts success. A null parse result or any other code posts a failure.
				if (loginResult != null && loginResult.Code == 200) {
					handler.obtainMessage(LONGIN_SUCCESS, loginResult).sendToTarget();
				} else {
					// 登录失败

					handler.obtainMessage(LONGIN_FAIL, loginResult != null ? loginResult.Message
							: ResUtil.getString(R.string.msg_network_connect_fail)).sendToTarget();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Transport errors always map to the same generic string; the error and msg
				// arguments are not passed on.
				String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
				handler.obtainMessage(LONGIN_FAIL, msgString).sendToTarget();

			}
		});
	}

	private void initData() {
		loginManager = ManagerFactory.getLoginManager();
	}

	/**
	 * Writes the same LocalLoginParam object to preferences and to UserManager, so both hold
	 * identical auto-login data.
	 */
	private void saveForAutoLogin(int MerchantID, String userName, String userPassword) {
		LocalLoginParam localLoginParam = new LocalLoginParam(MerchantID, userName, userPassword);

		// 保存自动登录信息
		loginManager.saveLocalLoginParamToPreference(localLoginParam);
		// 还要把自动登录变量保存到UserManager里面
		UserManager.getInstance().setLocalLoginParam(localLoginParam);
	}

	/**
	 * Both methods are called from the handler, on the thread that built the action.
	 */
	public interface OnExpLoginAtionListener {
		public void onLoginSuccess(LoginResult loginResult);

		public void onLoginFail(String msg);
	}
}
