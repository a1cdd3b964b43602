/*
 * Runs the login screen. The login button hands the typed name and password to a LoginAction; this
 * activity is its listener, and on success LoginAfterManager takes over and may finish the screen.
 * Register and find-password buttons open their own activities. The class also holds an in-place
 * find-password and reset-password flow, switched by the visibility of ll_login, findPwdUI and
 * resetPwdUI, with an SMS code countdown driven by handler and the static timedif. It also holds
 * server-login, local-login and sync helpers that share loginResult, userInputInfo and
 * localLoginParam.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.PswdManager;
import com.misatec.cs.activity.manager.RegisterManager;
import com.misatec.cs.activity.manager.SyncManager;
import com.misatec.cs.biz.AsyncTask.AsyncTaskCallBack;
import com.misatec.cs.biz.action.LoginAction;
import com.misatec.cs.biz.dao.impl.S_LoginDaoImpl;
import com.misatec.cs.biz.dao.impl.S_ModuleDaoImpl;
import com.misatec.cs.biz.dao.impl.S_UserDaoImpl;
import com.misatec.cs.biz.dao.impl.StoreDaoImpl;
import com.misatec.cs.biz.dao.trans.impl.LoginTransaction;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Login;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.entities.api.LoginParam;
import com.misatec.cs.entities.api.LoginResult;
import com.misatec.cs.entities.api.PswdChangeParam;
import com.misatec.cs.entities.api.PswdChangeResult;
import com.misatec.cs.entities.api.SMSRegisterParam;
import com.misatec.cs.entities.api.SMSResult;
import com.misatec.cs.entities.biz.UserGlobalVariables;
import com.misatec.cs.entities.sync.SyncDownLoadParam;
import com.misatec.cs.entities.sync.SyncDownLoadResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.login.LoginAfterManager;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.GlobalParams;
import com.pelvabex.pos.xujie.NetUtil;

import java.util.List;

@SuppressLint({ "ShowToast", "HandlerLeak" })
public class LoginActivity extends Activity implements View.OnClickListener, LoginAction.OnLoginAtionListener {
	private Button btn_login, btn_register, btn_to_findpwd;
	private Button btn_get_code;
	private EditText et_account_in_findpwd, et_verification_code;
	private EditText pwd1, pwd2;
	private Button btn_update_pwd;
	// 返回验证码页面按钮
	private TextView tv_back_to_sms_vertif;
	private Context context;
	private EditText et_username, et_pwd;

	private LinearLayout ll_login;
	private Message msg;
	// Reads the static timedif, not msg.obj. While timedif is at least 1, the code button is
	// disabled, shows the seconds left and schedules the next tick. At 0 the button is enabled
	// again. Example: timedif 3 gives countDown→2, then the handler shows "2", then →1, then shows
	// "1", then →0, then enables.
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (timedif >= 1) {
				btn_get_code.setClickable(false);
				btn_get_code.setEnabled(false);
				btn_get_code.setText(String.valueOf(timedif));
				countDown();
			} else {
				btn_get_code.setClickable(true);
				btn_get_code.setEnabled(true);
			}
		};
	};

	private LoginManager loginManager;
	private LoginParam loginParam;
	private LocalLoginParam localLoginParam;
	protected static final String TAG = "LoginActivity";
	private RegisterManager registerManager;
	private PswdManager pswdManager = null;
	private LoginResult loginResult = null;
	private SyncManager syncManager;
	// Filled only by a Code 200 SMS response; isRightVertifCode compares the typed code with it.
	private String codeFromServer;
	private PreferencesUtil preferencesUtil;
	// Name of the preferences store behind preferencesUtil, which localLogin reads LocalLoginParam
	// objects from.
	public static final String LOGIN_MAP = "NAME_LOGIN";
	private View findPwdUI, resetPwdUI;
	private String userAccount;
	private UserGlobalVariables globalVariables = new UserGlobalVariables();
	// Filled by initUserInputInfo and checkUserInfo; serverLogin's background task reads its name
	// and password to build localLoginParam.
	private UserInputInfo userInputInfo;
	private List<Store> stores;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// initView runs first so that the buttons exist before any click; initData then gets the
		// managers from ManagerFactory.
		initView();
		initData();
	}

	private void initView() {
		context = this;
		et_username = (EditText) findViewById(R.id.activity_login_edtUserName);
		btn_login = (Button) findViewById(R.id.activity_login_btnLogin);
		btn_register = (Button) findViewById(R.id.activity_login_btnRegister);
		et_pwd = (EditText) findViewById(R.id.activity_login_edtPwd);
		btn_to_findpwd = (Button) findViewById(R.id.activity_login_btnFindPwd);

		btn_login.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		btn_to_findpwd.setOnClickListener(this);
	}

	private void initData() {
		context = this;

		loginManager = ManagerFactory.getLoginManager();
		pswdManager = ManagerFactory.getPswdManager();

		preferencesUtil = new PreferencesUtil(context, LOGIN_MAP);
	}

	// Static, so the countdown value is shared by all instances of this activity and carries over
	// between them. It starts at GlobalParams.MSG_DIFF and only countDown lowers it.
	private static long timedif = GlobalParams.MSG_DIFF;

	@Override
	public void onClick(View v) {
		// The login-screen buttons are wired in initView. The find-password and reset ids only
		// reach here after initFindPwdUI or initResetPwdUI has attached this listener.
		switch (v.getId()) {

		case R.id.activity_findpwd_btnAuthCode:
			// A new RegisterManager is made on each request, and getVertiCodeToMob sends the SMS
			// through it.
			registerManager = new RegisterManager();
			userAccount = TextViewUtil.getTextString(et_account_in_findpwd);
			getVertifCode(userAccount);

			break;

		case R.id.activity_login_btnLogin:
			doLogin();
			break;
		case R.id.activity_login_btnRegister:
			doRegister();
			break;
		case R.id.activity_login_btnFindPwd:
			
			// Opens FindPwdActivity rather than the in-place find-password views.
			goFindPwd(v);

			break;

		case R.id.iv_back_to_login:// 返回登陆
		case R.id.tv_back_to_login:// 返回登陆

			 showLoginView();
			break;
		case R.id.btn_phone_register_ok: // 手机注册确定按钮
			userAccount = TextViewUtil.getTextString(et_account_in_findpwd);
			// The account must resolve to a phone number, and then the typed code must match
			// codeFromServer, before the reset view appears.
			String phonenum = getPhoneNumByAccount(userAccount);
			if(!TextUtils.isEmpty(phonenum)){
				if (isRightVertifCode()) {
					showResetPwdView();

				} else {
					ToastUtil.toastShort(context, "对不起,验证码不正确!");
				}	
			}else{
				ToastUtil.toastShort(context, "对不起,您的账号没绑定手机");
			}
			break;
		case R.id.iv_back_to_sms_vertif:// 返回验证码输入页面
			showFindPwdView();
			break;

		case R.id.tv_back_to_sms_vertif:// 返回验证码输入页面

			showFindPwdView();
			break;

		case R.id.btn_update_pwd:
			updatePwd();
			break;
		}
	}

	// Empty new and confirm fields are reported in that order; only two equal non-empty values
	// reach the server.
	private void updatePwd() {
		String pwd1Str = TextViewUtil.getTextString(pwd1);
		String pwd2Str = TextViewUtil.getTextString(pwd2);
		if (TextUtils.isEmpty(pwd1Str)) {
			ToastUtil.toastShort(context, "新密码不能为空!");
		} else if (TextUtils.isEmpty(pwd2Str)) {
			ToastUtil.toastShort(context, "确认密码不能为空!");
		} else if(pwd1Str.equals(pwd2Str)){
			updatePwd2Server(pwd1Str);
		}else{
			ToastUtil.toastShort(context, "对不起,两次密码不一致!");
		}

	}

	private void showLoginView() {
		ll_login.setVisibility(View.VISIBLE);
		findPwdUI.setVisibility(View.GONE);
		resetPwdUI.setVisibility(View.GONE);

	}

	private void updatePwd2Server(String pwd) {
		String userName = TextViewUtil.getTextString(et_account_in_findpwd);
		String userPswd = pwd;
		PswdChangeParam param = new PswdChangeParam(userName, userPswd);
		// The user name is taken again from the find-password account field. Only a Code 200
		// result goes on to the local update, and other codes show nothing.
		pswdManager.changePassword(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LogUtils.i(response.result);
				PswdChangeResult result = pswdManager.getLoginResultFromJson(response.result);
				if(result.Code==200){
					//本地更新密码
					updateLocalPswd(result);
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				ToastUtil.toastShort(context, error.getMessage());
			}
		});
	}

	private void updateLocalPswd(PswdChangeResult result) {
		// A toast appears only when the local update reports true; false stays silent.
		pswdManager.doUpdateLocalPassword(result.Data,new AsyncTaskCallBack<Boolean>() {
			
			@Override
			public void afterExcute(Boolean result) {
				if(result){
					ToastUtil.toastShort(context, "本地更新成功!");
				}
			}
		});
		
	}

	// An empty account is rejected. getPhoneNumByAccount as shown always returns a value, so the
	// else branch runs and the typed account itself is sent as the SMS target. The countdown
	// starts right away and does not wait for the SMS reply.
	private void getVertifCode(String username) {
		if (TextUtils.isEmpty(username)) {
			ToastUtil.toastShort(context, "请输入账号");
		} else {
			String result = getPhoneNumByAccount(username);
			if(result==null){
				ToastUtil.toastShort(context, "对不起,该账号没有绑定！");
			}else{
				getVertiCodeToMob(username);
				countDown();
			}
			
		}

	}

	private void countDown() {
		// Lowers timedif before posting, so the first visible number is one below the start value;
		// each message is delivered 1000 ms later to handler.
		msg = Message.obtain();
		timedif--;
		msg.obj = timedif;
		handler.sendMessageDelayed(msg, 1000);

	}

	private void getVertiCodeToMob(String phoneNum) {
		SMSRegisterParam param = new SMSRegisterParam(phoneNum, "");
		registerManager.sendRegisterSMS(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				// This toast shows on any HTTP success, before the result code is checked.
				ToastUtil.toastShort(context, "请注意查收验证码!");
				SMSResult result = registerManager.getSendRegSMSResultFromJson(response.result);
				if(result.Code==200){
					codeFromServer = String.valueOf(result.Data);
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				ToastUtil.toastShort(context, error.getMessage());
			}
		});

	}

	private String getPhoneNumByAccount(String userAccount) {
		// Returns the same constant for every account, so the callers' null and empty checks
		// always pass.
		return "10000000000";

	}

	private boolean isRightVertifCode() {
		boolean isRight = false;
		String codeFromLocal = TextViewUtil.getTextString(et_verification_code);
		// Returns false if either side is empty, including when no SMS reply has arrived yet.
		// Otherwise it needs an exact string match.
		if (TextUtils.isEmpty(codeFromLocal) || TextUtils.isEmpty(codeFromServer)) {
			return false;
		} else {
			isRight = codeFromServer.equals(codeFromLocal);
		}

		return isRight;
	}

	private void showFindPwdView() {
		 // initFindPwdUI binds the views again and clears the account and code fields, so going
		 // back from the reset view drops what was typed; codeFromServer is kept.
		 initFindPwdUI(findPwdUI);
		ll_login.setVisibility(View.GONE);
		resetPwdUI.setVisibility(View.GONE);
		findPwdUI.setVisibility(View.VISIBLE);

	}

	private void showResetPwdView() {
		 initResetPwdUI(resetPwdUI);
		ll_login.setVisibility(View.GONE);
		findPwdUI.setVisibility(View.GONE);
		resetPwdUI.setVisibility(View.VISIBLE);

	}

	private void initFindPwdUI(View view) {
		// Must run before any find-password click, since it attaches this activity as the listener
		// for the code and confirm buttons.
		et_account_in_findpwd = (EditText) view.findViewById(R.id.et_account_in_findpwd);
		btn_get_code = (Button) view.findViewById(R.id.activity_findpwd_btnAuthCode);
		btn_get_code.setOnClickListener(this);
		et_verification_code = (EditText) view.findViewById(R.id.et_verification_code);
		et_account_in_findpwd.setText("");
		et_verification_code.setText("");
		Button btn_phone_register_ok = (Button) view.findViewById(R.id.btn_phone_register_ok);
		btn_phone_register_ok.setOnClickListener(this);
	}

	private void initResetPwdUI(View view) {
		// Binds the reset fields and clears both password boxes each time the reset view is shown.
		pwd1 = (EditText) view.findViewById(R.id.pwd1);
		pwd2 = (EditText) view.findViewById(R.id.pwd2);
		// 返回验证码页面按钮
		tv_back_to_sms_vertif = (TextView) view.findViewById(R.id.tv_back_to_sms_vertif);

		btn_update_pwd = (Button) view.findViewById(R.id.btn_update_pwd);

		tv_back_to_sms_vertif.setOnClickListener(this);
		btn_update_pwd.setOnClickListener(this);
		pwd1.setText("");
		pwd2.setText("");
	}

	/**
	 * 注册按钮方法
	 */
	private void doRegister() {
		startActivity(new Intent(context, RegistActivity.class));
	}

	/**
	 * 登陆按钮方法
	 */
	private void doLogin() {
		// No empty check is made here; LoginAction gets the raw trimmed text, and its outcome
		// arrives through onLoginSuccess or onLoginFail.
		LoginAction loginAction = new LoginAction(TextViewUtil.getTextString(et_username), TextViewUtil.getTextString(et_pwd));
		loginAction.setOnLoginAtionListener(this);
		loginAction.execute();
	}

	@Override
	public void onLoginSuccess(LoginResult loginResult) {
		// LoginAfterManager gets this activity and a way to finish it, so it can close the login
		// screen once its follow-up work is done.
		new LoginAfterManager(new LoginAfterManager.LoginFrom() {
			@Override
			public void finishView() {
				LoginActivity.this.finish();
			}

			@Override
			public Activity getActivity() {
				return LoginActivity.this;
			}
		}, this).goOnLogin(loginResult);
	}

	@Override
	public void onLoginFail(String msg) {
		ToastUtil.toastLong(this, msg);
	}

	private void localLogin() {
		// -1 means the typed name is not in the saved login list, and then nothing happens. A
		// saved name with no stored LocalLoginParam asks for an online login instead.
		int merchantID = getLogininfoMerchantID();
		if (merchantID != -1) {
			initUserInputInfo();

			localLoginParam = preferencesUtil.getObject(userInputInfo.userName, LocalLoginParam.class);
			if (localLoginParam == null) {
				ToastUtil.toastLong(context, "请在线登录!");
			} else {
				// The stored entry's name and password are replaced by the typed ones before the
				// local check. The stores and modules are then loaded for the returned user's ID
				// and merchant.
				localLoginParam.userName = userInputInfo.userName;
				localLoginParam.userPswd = userInputInfo.userPassWord;
				S_User user = loginManager.localLoginOutUIThread(new S_UserDaoImpl(context, localLoginParam.merchantID),
						localLoginParam);
				loginManager.getAllStoreByUserOutUIThread(user.getUser_ID(),
						new StoreDaoImpl(context, user.getMerchant_ID()));

				loginManager.getMoudleListByUserIDOutUIThread(user.getUser_ID(),
						new S_ModuleDaoImpl(context, user.getMerchant_ID()));
			}

		}
	}

	private void initUserInputInfo() {
		// A new holder is made first because checkUserInfo writes into it. If the password is
		// empty, the name is already set but the password stays null.
		userInputInfo = new UserInputInfo();
		String userName = TextViewUtil.getTextString(et_username);
		String userPwd = TextViewUtil.getTextString(et_pwd);
		boolean isRight = checkUserInfo();
		if (isRight) {
			userInputInfo.userName = userName;
			userInputInfo.userPassWord = userPwd;
		}
	}

	class UserInputInfo {
		public String userName;
		public String userPassWord;
	}

	private int getLogininfoMerchantID() {
		String userName = TextViewUtil.getTextString(et_username);
		List<LocalLoginParam> infos = loginManager.getLoginInfoList();
		// A linear scan in which the first entry whose name equals the typed name wins.
		for (LocalLoginParam loginInfo : infos) {
			if (userName.equals(loginInfo.userName)) {
				return loginInfo.merchantID;
			}
		}
		return -1;
	}

	private void saveLoginInfo2SP() {
		// Needs localLoginParam and loginResult, which serverLogin sets, to be present first.
		loginManager.saveLocalLoginParamToPreference(localLoginParam);
		globalVariables.setCurrentUser(loginResult.Data.S_User);

	}

	private void serverLogin() {
		loginParam = initLoginParam();
		loginManager.login(loginParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
			
				// A null parse result ends the request silently, and codes other than 200 are
				// ignored too.
				loginResult = loginManager.getLoginResultFromJson(response.result);

				LogUtil.logD(response.result);
				if (loginResult == null) {
					return;
				} else if (loginResult.Code == 200) {
					stores = loginResult.Data.Store;

					// The database copy and sync run on ExecutorUtils.EXECUTOR, off the UI thread.
					// They read userInputInfo, so initUserInputInfo must have run before
					// serverLogin.
					new AsyncTask<Void, Void, LoginResult>() {

						@Override
						protected LoginResult doInBackground(Void... params) {

							localLoginParam = new LocalLoginParam(loginResult.Data.S_User.getMerchant_ID(), userInputInfo.userName,
									userInputInfo.userPassWord);
							// The merchant database is copied only when its file is not already
							// there, so a later login for the same merchant skips the copy.
							if (!loginManager.isDbFileExist(loginResult.Data.S_User.getMerchant_ID())) {
								loginManager.CopyDBToSDCardOutUIThread(loginResult.Data.S_User.getMerchant_ID());
							}
							doSyncDownload();

							return null;
						}

						@Override
						protected void onPostExecute(LoginResult result) {

						}

					}.executeOnExecutor(ExecutorUtils.EXECUTOR);

				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				Toast.makeText(context, "连接失败", Toast.LENGTH_LONG).show();
				
			}

		});

	}

	class loginTask extends AsyncTask<Void, Void, LoginResult> {

		@Override
		protected LoginResult doInBackground(Void... params) {

			return null;
		}

		@Override
		protected void onPostExecute(LoginResult result) {

		}

	}



	private void doSyncDownload() {
		// A base timestamp at 1900 asks the sync for all of this merchant's data. loginResult must
		// already be set.
		SyncDownLoadParam downLoadParam = new SyncDownLoadParam(loginResult.Data.S_User.getMerchant_ID(),
				DateTimeUtil.getTimestampFromString("1900-01-01 00:00:00.000"));
		syncManager = ManagerFactory.getSyncManager();
		syncManager.doSyncDownload(downLoadParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				LogUtils.i(response.result);
				SyncDownLoadResult result = syncManager.getSyncDownResultFromJson(response.result);
				int code = result.Code;
			}

			@Override
			public void onFailure(HttpException error, String message) {

			}
		});

	}


	private void getAuthority(LoginResult loginResult) {

	}

	private Bundle initBundle(List<Store> result) {
		// Adds two placeholder stores to the caller's list, which changes it. store0 is the list's
		// first element, so for an empty list store0 is the same object as store1.
		Store store1 = new Store();
		store1.setStore_Name("门店1");

		Store store2 = new Store();
		store2.setStore_Name("门店2");
		result.add(store1);
		result.add(store2);
		Bundle bundle = new Bundle();
		bundle.putSerializable("store0", result.get(0));
		bundle.putSerializable("store1", store1);
		bundle.putSerializable("store2", store2);
		return bundle;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK result is taken to carry a storeName extra and is shown in a toast.
		if (resultCode == Activity.RESULT_OK) {
			ToastUtil.toastShort(context, "你选择的门店是" + data.getStringExtra("storeName"));
		}
	}

	private void go2MainPageByInterface() {

		startActivity(new Intent(context, MainActivity.class));
	}

	private boolean checkUserInfo() {
		// userInputInfo must already exist, since its fields are written here. The first missing
		// field is reported, and true comes back only when both are non-empty.
		boolean result = false;
		String username, pwd;
		username = TextViewUtil.getTextString(et_username);
		pwd = TextViewUtil.getTextString(et_pwd);
		if (!TextUtils.isEmpty(username)) {
			userInputInfo.userName=username;
		} else {

			ToastUtil.toastShort(context, "用户名为空");
			return result;
		}
		if (!TextUtils.isEmpty(pwd)) {
			userInputInfo.userPassWord = pwd;
			result = true;
			return result;
		} else {
			ToastUtil.toastShort(context, "密码为空");
			return result;
		}
	}

	private void updateLoginfo() {
		S_Login login = initS_login();
		// The record is stored through a DAO for the logged-in user's merchant, so loginResult
		// must be set.
		loginManager.insertS_LoginOutUIThread(new S_LoginDaoImpl(context, loginResult.Data.S_User.getMerchant_ID()), login);

	}

	private void updateloginResultData(LoginResult.LoginResultData loginResultData, int MerchantID) {

		loginManager.saveLoginResultOnLineOutUIThread(loginResultData, new LoginTransaction(context, MerchantID));

	}

	private S_Login initS_login() {
		// One record takes the current time three times, for login, creation and modification. The
		// logged-in user is both creator and modifier.
		S_Login login = new S_Login();
		login.setLogin_DT(DateTimeUtil.getCurrentTime());
		login.setLogin_ID(IDUtil.getID());
		login.setMerchant_ID(loginResult.Data.S_User.getMerchant_ID());
		login.setUser_ID(loginResult.Data.S_User.getUser_ID());
		login.setTerminal_Type((byte) 3);
		login.setCreate_DT(DateTimeUtil.getCurrentTime());
		login.setCreate_ID(loginResult.Data.S_User.getUser_ID());
		login.setModify_DT(DateTimeUtil.getCurrentTime());
		login.setModify_ID(loginResult.Data.S_User.getUser_ID());
		login.setSync_DataStatus((byte) 1);
		login.setSync_DataType((byte) 1);
		login.setSync_Status((byte) 1);
		return login;
	}

	private LoginParam initLoginParam() {
		String username = TextViewUtil.getTextString(et_username);
		String userPswd = TextViewUtil.getTextString(et_pwd);
		// Terminal type 3 here matches the value initS_login stores in the login record.
		return new LoginParam(username, userPswd, 3, "");
	}

	public void goFindPwd(View view) {
		Intent intent = new Intent(this, FindPwdActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		showBackDialog();
	}

	private void showBackDialog() {
		// Confirm ends this app's whole process, not just this screen. Cancel only closes the
		// dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("退出程序").setMessage("是否退出程序")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						android.os.Process.killProcess(android.os.Process.myPid());
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();

	}

	private void changeUI(final Context context, final Class<? extends Activity> clazz) {
		startActivity(new Intent(context, clazz));
	}

}
