/*
 * Runs registration as three panels on one screen; initFirstLayout, initSecondLayout and
 * initThirdLayout choose which of the three LinearLayouts is visible. The first panel's button
 * asks the server whether the name is taken and, when it is free and the passwords match, shows
 * the phone panel. There the get-code button sends an SMS request, stores the returned code and
 * starts a one-second countdown through handler, and the panel's button checks the typed code
 * locally (tv_stepover skips the check) before opening the merchant panel. That panel's button
 * sends every field in one RegisterParam. A 200 reply is saved on a worker thread, which reports
 * back through handler.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.RegisterManager;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Industry;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.api.RegisterParam;
import com.misatec.cs.entities.api.RegisterResult;
import com.misatec.cs.entities.api.SMSRegisterParam;
import com.misatec.cs.entities.api.SMSResult;
import com.misatec.cs.entities.api.UserNameCheckParam;
import com.misatec.cs.entities.api.UserNameCheckResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.GlobalParams;

/**
 *@description 第二个 注册  
 */
public class RegistActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	/**
	 * Message codes for handler: SEND_MESSGE is a countdown tick, and the other two report the
	 * save that follows a successful registration.
	 */
	private static final int REGISTER_FAIL = 19;
	private static final int REGISTER_SUCCESS = 18;
	private static final int REQUEST_CODE = 0;
	/**
	 * -1 is the value of Activity.RESULT_OK, so onActivityResult reacts to an OK result from the
	 * industry picker.
	 */
	private static final int RESULT_CODE = -1;
	protected static final String TAG = "RegistActivity";
	private static final int SEND_MESSGE = 17;
	private Context context;

	/**
	 * Decremented once per tick and reset to GlobalParams.MSG_DIFF on each code request.
	 */
	private long timedif = GlobalParams.MSG_DIFF;//验证码倒计时秒数
	/**
	 * Null until an SMS request returns code 200; isRightVertifcode fails while it is null or
	 * empty.
	 */
	private String codeFromServer;// 服务器发来的验证码
	private LinearLayout ll_username_register;// 密码框
	private EditText et_username;
	private EditText pwd1;
	private EditText pwd2;
	private Button btn_username_regist_ok;
	private LinearLayout ll_protol_agree;
	/**
	 * Holds the negation of the name check's Data: Data true leaves it false and lets the flow go
	 * on to the phone panel.
	 */
	private boolean isUserNameExist;
	private EditText et_phone_number;
	private EditText et_verification_code;
	private TextView tv_stepover;
	private Button btn_get_code;
	private CheckBox cb_agree;// 同意协议
	private Button btn_phone_register_ok;
	private TextView tv_back_to_login;
	private ImageView iv_back_to_login;
	private RegisterManager registerManager;

	private EditText et_introud_account;
	private LinearLayout ll_merchant_register;
	private EditText et_storename;
	private EditText et_industry;
	private Button btn_merchant_register_ok;
	private Message msg;

	private TextView tv_back_to_account;
	private ImageView iv_back_to_account;

	private TextView tv_back_to_bind;

	private ImageView iv_back_to_bind;

	// 返回一个handler,处理发送带回来的消息
	private Handler handler = new Handler(new Handler.Callback() {
		// The handler is built during field setup, on the main thread that creates the activity.
		// Messages sent from the registration worker thread therefore run their toasts and screen
		// changes on that thread.
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			// Traced: a tick that finds timedif 2 shows 2 and countDown posts 1; the next shows 1
			// and posts 0; the tick that finds 0 turns the button back on with its label.
			case SEND_MESSGE:

				// 秒数更新
				if (timedif >= 1) {
					btn_get_code.setClickable(false);
					btn_get_code.setEnabled(false);
					btn_get_code.setText(String.valueOf(timedif));
					// 一秒钟后继续调用本方法
					countDown();
				} else {
					btn_get_code.setClickable(true);
					btn_get_code.setEnabled(true);
					btn_get_code.setText(getResources().getString(
							R.string.auth_code));
				}

				break;
			case REGISTER_SUCCESS:
				ToastUtil.toastShort(context, "注册成功!");
				// Posted by the worker thread once the save returned true; it goes on to the login
				// screen.
				changeUI(context, LoginActivity.class);
				break;
			case REGISTER_FAIL:
				ToastUtil.toastShort(context, "注册失败!");

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, which this plain
			// Handler leaves empty.
			return false;
		}
	});
	private S_User user;
	private RegisterResult registerResult;
	private S_Industry s_Industry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_reg);
		// Kept for toasts and intents made inside callbacks, where this would be the callback
		// object.
		context = RegistActivity.this;
		// 用户名密码注册
		initViews();// 初始化控件
		initFirstLayout();// 初始化第一个界面
		
		setOnClickListener();		
		
		RegisterManager.closeExistDatabase();
		// Created last; clicks can only arrive after onCreate returns, so the manager exists by
		// then.
		registerManager = new RegisterManager();
	}

	private void initViews() {
		ll_username_register = (LinearLayout) findViewById(R.id.ll_username_register);
		et_username = (EditText) findViewById(R.id.activity_login_edtUserName);
		pwd1 = (EditText) findViewById(R.id.pwd1);
		pwd2 = (EditText) findViewById(R.id.pwd2);
		btn_username_regist_ok = (Button) findViewById(R.id.btn_username_regist_ok);

		ll_protol_agree = (LinearLayout) findViewById(R.id.ll_protol_agree);
		et_phone_number = (EditText) findViewById(R.id.et_phone_number);
		et_verification_code = (EditText) findViewById(R.id.et_verification_code);
		tv_stepover = (TextView) findViewById(R.id.tv_stepover);
		btn_get_code = (Button) findViewById(R.id.activity_findpwd_btnAuthCode);
		cb_agree = (CheckBox) findViewById(R.id.cb_agree);
		btn_phone_register_ok = (Button) findViewById(R.id.btn_phone_register_ok);

		et_introud_account = (EditText) findViewById(R.id.et_introud_account);
		ll_merchant_register = (LinearLayout) findViewById(R.id.ll_merchant_register);
		et_storename = (EditText) findViewById(R.id.et_storename);
		et_industry = (EditText) findViewById(R.id.et_industry);
		btn_merchant_register_ok = (Button) findViewById(R.id.btn_merchant_register_ok);

		tv_back_to_login = (TextView) findViewById(R.id.tv_back_to_login);
		iv_back_to_login = (ImageView)findViewById(R.id.iv_back_to_login);
		tv_back_to_account = (TextView) findViewById(R.id.tv_back_to_account);
		iv_back_to_account = (ImageView) findViewById(R.id.iv_back_to_account);

		tv_back_to_bind = (TextView) findViewById(R.id.tv_back_to_bind);
		iv_back_to_bind = (ImageView) findViewById(R.id.iv_back_to_bind);
		
		
		TextViewUtil.defendSoftInput(et_industry);
	}

	private void setOnClickListener() {
		tv_back_to_login.setOnClickListener(this);
		iv_back_to_login.setOnClickListener(this);
		tv_back_to_account.setOnClickListener(this);
		iv_back_to_account.setOnClickListener(this);

		tv_back_to_bind.setOnClickListener(this);
		iv_back_to_bind.setOnClickListener(this);
		
		btn_get_code.setOnClickListener(this);
		btn_username_regist_ok.setOnClickListener(this);
		btn_phone_register_ok.setOnClickListener(this);
		
		tv_stepover.setOnClickListener(this);
		// This listener and the click listener both set the register button's clickability from
		// the box.
		cb_agree.setOnCheckedChangeListener(this);
		cb_agree.setOnClickListener(this);
		
		et_industry.setOnClickListener(this);
		btn_merchant_register_ok.setOnClickListener(this);		
	}

	// 用户名密码UI
	private void initFirstLayout() {

		ll_username_register.setVisibility(View.VISIBLE);
		ll_protol_agree.setVisibility(View.GONE);
		ll_merchant_register.setVisibility(View.GONE);

	}

	// 输入手机验证码UI
	private void initSecondLayout() {
		ll_username_register.setVisibility(View.GONE);
		ll_protol_agree.setVisibility(View.VISIBLE);
		ll_merchant_register.setVisibility(View.GONE);
		
		if (cb_agree.isChecked()) {
			// The button is only ever enabled here; an unchecked box leaves it as it was.
			btn_phone_register_ok.setEnabled(true);
		}
		
		// The phone and code fields are emptied each time the panel is shown, including on the way
		// back from the merchant panel.
		et_phone_number.setText("");
		et_verification_code.setText("");
	}

	// 填写商家信息注册 UI
	private void initThirdLayout() {
		
		ll_username_register.setVisibility(View.GONE);
		ll_protol_agree.setVisibility(View.GONE);
		ll_merchant_register.setVisibility(View.VISIBLE);

	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_findpwd_btnAuthCode:
			String phonenum = et_phone_number.getText().toString();
			getVertifCode(phonenum);
			break;

		case R.id.cb_agree:
			btn_phone_register_ok.setClickable(cb_agree.isChecked());
			break;
		case R.id.btn_phone_register_ok:
			// 判断验证码是否正确,如果正确,则进入选择商家界面
			boolean isRightCode = isRightVertifcode();
			// The code is checked against codeFromServer locally; no server call is made.
			if (isRightCode) {
				goToAccountRegisterUI();
			} else {
				ToastUtil.toastShort(context, "验证码不正确,请重新获取");
			}
			break;
		case R.id.et_industry:
			// Request code 0; the chosen industry arrives in onActivityResult.
			intent = new Intent(context, IndustrySelActivity2.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_merchant_register_ok:
			doRegister();
			break;
		// After skipping, the mobile sent at registration is whatever et_phone_number holds, which
		// may be empty.
		case R.id.tv_stepover:
			// 跳过协议
			goToAccountRegisterUI();
			break;
		case R.id.btn_username_regist_ok:
			checkUserName();
			break;
		case R.id.iv_back_to_account:
			initFirstLayout();
			break;
		case R.id.tv_back_to_bind:
			initSecondLayout();
			break;
		case R.id.iv_back_to_bind:
			initSecondLayout();
			break;
		case R.id.tv_back_to_account:
			// 返回账户
			initFirstLayout();
			break;
		case R.id.iv_back_to_login:
			// 返回登录页面
			changeUI(context, LoginActivity.class);
			// finish after changeUI closes this screen, so back from the login screen does not
			// return here.
			finish();
			break;
		case R.id.tv_back_to_login:
			// 返回登录页面
			changeUI(context, LoginActivity.class);
			finish();
			break;
		default:
			break;
		}
	}

	private Intent intent;


	/**
	 * Builds the parameters from all three panels as they stand now and posts them; the server's
	 * Code decides between saving and showing its message.
	 */
	private void doRegister() {
		initRegisterParam();
		registerManager.doRegister(initRegisterParam(),
				new RequestCallBack<String>() {

			

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						registerResult = registerManager.getRegisterResultFromJson(arg0.result);

						
						LogUtils.i(arg0.result);
						
						// On 200 the new user is kept in a field so the worker thread can read its
						// merchant id.
						if (registerResult.Code == 200) {
							//保存到本地,并且发送消息
							
							user = registerResult.Data.S_User;
							//创建数据库
							
							//保存到本地数据库
							new Thread(new Runnable() {
								
								@Override
								public void run() {

									// The database copy for the merchant id finishes before the
									// save starts, both on this thread; only a true return from
									// the save counts as success.
									registerManager.CopyDBToSDCardOutUIThread(user.getMerchant_ID());

									//保存
									boolean ret = registerManager.saveLoginResultOnLineOutUIThread(registerResult.Data);
									
									//发送消息
									if (ret) {
										handler.obtainMessage(REGISTER_SUCCESS).sendToTarget();
									}else {
										handler.obtainMessage(REGISTER_FAIL).sendToTarget();
									}
								}
							}).start();
							
							
						} else {
							//清空推荐人输入
							clearText();
							// Any other code runs clearText and then shows the server's message.
							ToastUtil.toastShort(context, registerResult.Message);
						}
						
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// A network failure shows the exception's message and clears nothing.
						ToastUtil.toastShort(context, arg0.getMessage());
					}
				});
		
	}

	/**
	 * 判断密码是否一致
	 */
	private boolean checkPwd() {
		// Returns true only when both fields are non-empty and equal: "abc" and "abc" pass, "abc"
		// and "abd" toast a mismatch, and an empty field toasts that passwords are required.
		boolean isValid = false;
		String pwd1Str = TextViewUtil.getTextString(pwd1);
		String pwd2Str = TextViewUtil.getTextString(pwd2);
		
		//先判断空
		if (!TextUtils.isEmpty(pwd1Str) && !TextUtils.isEmpty(pwd2Str)) {
			//再判断密码是否一致
			if (!pwd1Str.equals(pwd2Str)) {
				ToastUtil.toastShort(context, "密码不一致!");
			} else {
				
				isValid = true;
			}
			
			
		}else {
			
			ToastUtil.toastShort(context, "密码不能为空!");
		}
		
		
		return isValid;
	}

	/**
	 * 检查用户名
	 */
	private void checkUserName() {
		String username = TextViewUtil.getTextString(et_username);
		
		// An empty name toasts and sends no request.
		if (TextUtils.isEmpty(username)) {
			ToastUtil.toastShort(context, "用户名不能为空");
		} else {
			UserNameCheckParam param = new UserNameCheckParam(username);
			LogUtils.i(JsonUtil.toJson(param));
			
			registerManager.checkUserName(param, new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> arg0) {
					LogUtils.i("result = " + arg0.result);
					
					UserNameCheckResult usernameCheckResult = registerManager.getUserNameCheckResultFromJson(arg0.result);//获取json
					
					// Code 200 only means the check ran; whether the name is free comes from Data
					// in checkUserNameFromServer.
					if (usernameCheckResult.Code == 200) {
						checkUserNameFromServer(usernameCheckResult);
					}else {
						//显示不成功信息
						ToastUtil.toastShort(context, usernameCheckResult.Message);
					}
				
				}

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					LogUtils.i(arg1);
					// On failure the user stays on the first panel.
					ToastUtil.toastShort(context, "网络连接失败~！");
				}
			});
		}
	}

	/**
	 * 上传头像给服务器
	 * 
	 * @param bitmap
	 */
	private boolean uploadImg2Server(Bitmap bitmap) {
		return false;
	}

	/**
	 * 清空文本
	 */
	private void clearText() {
		et_introud_account.clearComposingText();

	}

	/**
	 * 切换Activity
	 */
	private void changeUI(Context context, Class<? extends Activity> clazz) {
		// The intent goes into the shared field before the screen is started.
		intent = new Intent(context, clazz);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result lands here; the industry picker is the one screen this activity starts for
		// a result.
		if (resultCode == RESULT_CODE) {
			String industry = data.getStringExtra("industry");
			et_industry.setText(industry);
			// Kept for initRegisterParam, which falls back to industry id 1 when it is null.
			s_Industry = (S_Industry) data.getSerializableExtra("s_Industry");
		}
	}
	

	/**
	 * 初始化注册参数
	 */
	private RegisterParam initRegisterParam() {
		String user_Name = TextViewUtil.getTextString(et_username);
		String user_Password = TextViewUtil.getTextString(pwd1);
		String user_Mobile = TextViewUtil.getTextString(et_phone_number);
		// Email, terminal type and version are the same fixed values for every registration.
		String user_Email = "";
		int terminal_Type = 1;
		String terminal_Version = "1.0";
		// No industry picked gives 1; otherwise the picked industry's id is used.
		int industry_ID = s_Industry == null ? 1 : s_Industry.getIndustry_ID();
		String storename = TextViewUtil.getTextString(et_storename);
		String recommendInfo = TextViewUtil.getTextString(et_introud_account);
		
		return new RegisterParam (user_Name, user_Password ,user_Mobile, storename, user_Email, terminal_Type, terminal_Version, industry_ID, recommendInfo ) ;
	}

	/**
	 * 初始化密码和用户名
	 */
	private boolean initUserPwd() {
		boolean isValid = false;
		
		String userName = TextViewUtil.getTextString(et_username);
		String pwd1Str = TextViewUtil.getTextString(pwd1);
		String pwd2Str = TextViewUtil.getTextString(pwd2);
		
		if(TextUtils.isEmpty(userName)){
			ToastUtil.toastShort(this, "用户名不能为空");
		}else {
			if (TextUtils.isEmpty(pwd1Str)){
				ToastUtil.toastShort(this, "确认密码不能为空");
			}else {
				// Unlike checkPwd, a mismatch here also empties both password fields.
				if (!pwd1Str.equals(pwd2Str)) {
					ToastUtil.toastShort(this, "对不起,两次密码不一致,请重新输入!");
					pwd1.setText("");
					pwd2.setText("");
				}else {
					
					isValid = true;
				}
			}
		}
		
		
		
		return isValid;
	}
	
	/**
	 * 当用户名不存在时,进入填写手机号码
	 */
	private void checkUserNameFromServer(UserNameCheckResult usernameCheckResult) {
		//取反,用户名是否存在----不存在是true
		isUserNameExist = !usernameCheckResult.Data;
		
		// Passwords are checked only after the server says the name is free; if they fail, the
		// first panel stays.
		if (!isUserNameExist) {
			//判断密码是否相同
			if (checkPwd()) {
				//初始化用户名密码 ---参数
				initUserPwd();
				// 初始化第二界面--手机号码和验证码
				initSecondLayout();
			}
		} else {
			// A taken name clears only the username field; the passwords stay.
			et_username.setText("");
			ToastUtil.toastShort(context, "用户名已经存在,请重新输入!");
		}
	}
	
	/**
	 * 跳转到填写商家信息
	 */
	private void goToAccountRegisterUI() {
		
		initThirdLayout();
		
	}

	/**
	 * 判断输入验证码是否正确
	 */
	private boolean isRightVertifcode() {
		boolean isValid = false;
		String codeFromLocal = TextViewUtil
				.getTextString(et_verification_code);
		
		// Both must be non-empty and must match exactly as strings.
		if (!TextUtils.isEmpty(codeFromLocal) && !TextUtils.isEmpty(codeFromServer)) {
			isValid = codeFromServer.equals(codeFromLocal);
		}
		return isValid;
	}
	
	/**
	 * 获取验证码
	 */
	private void getVertifCode(String phoneNum) {
		// An empty number toasts and starts neither the request nor the countdown.
		boolean ret = checkPhoneNum(phoneNum);// 检查手机号,
		if (ret) {
			getVertiCodeToMob(phoneNum);
			// The toast and the countdown start as soon as the request is sent, whatever its
			// outcome.
			ToastUtil.toastShort(this, "请注意查收验证码!");
			timedif = GlobalParams.MSG_DIFF;
			countDown();
		}
	}
	
	/**
	 * 检查手机号
	 */
	private boolean checkPhoneNum(String phoneNum) {
		boolean isValid = false;
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.toastShort(this, "手机号码不能为空,请重新输入");
		} else {
			isValid = true;
		}
		return isValid;
	}
	
	/**
	 * 从服务器获取验证码
	 */
	private void getVertiCodeToMob(String phoneNum) {
		SMSRegisterParam param = new SMSRegisterParam(phoneNum, "");

		registerManager.sendRegisterSMS(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				SMSResult result = registerManager
						.getSendRegSMSResultFromJson(arg0.result);

				if (result.Code == 200) {
					// Concatenation with "" turns Data into the string that is later compared with
					// the typed code.
					codeFromServer = result.Data + "";

				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A failure leaves codeFromServer as it was.
				ToastUtil.toastShort(context, arg1);
			}
		});
	}

	/**
	 * 验证码倒计时
	 */
	private void countDown() {
		// The decrement comes before posting, so a request starting at MSG_DIFF shows MSG_DIFF
		// minus one after the first second.
		msg = Message.obtain();
		// 秒数递减
		timedif--;
		msg.obj = timedif;
		msg.what = SEND_MESSGE;
		// 1秒后发送该消息
		handler.sendMessageDelayed(msg, 1000);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_agree:
			// Tapping the box sets the same clickability through onClick as well.
			btn_phone_register_ok.setClickable(cb_agree.isChecked());
			break;

		default:
			break;
		}
	}

}
