/*
 * Lets the current user set a new password by entering it twice and sending it to the server. The
 * save button runs updatePwd, which checks both fields and, when they match, locks the button,
 * shows a wait dialog and calls updatePwd2Server. The server callback unlocks the button and
 * dismisses the dialog; on code 200 updateLocalPswd hands UserManager a new LocalLoginParam with
 * the new password and closes the screen. userPswd carries the password from the request to that
 * last step.
 */
package com.pelvabex.pos.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.PswdManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.misatec.cs.entities.api.PswdChangeParam;
import com.misatec.cs.entities.api.PswdChangeResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.TextViewUtil;

public class UpdateActivity extends BaseTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		View.OnClickListener {

	private UpdateActivity context;

	private EditText mEdtNewpass;
	private EditText mEdtSure;
	private LinearLayout mLySure;

	private LoginManager loginManager;
	private PswdManager pswdManager;
	/**
	 * Set when the request is sent and read in updateLocalPswd after the server confirms.
	 */
	private String userPswd;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_updatepassword, parent);
		mTopBar.setTitle(R.string.updatepassword);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mEdtNewpass = (EditText) findViewById(R.id.et_pswd_new);
		mEdtSure = (EditText) findViewById(R.id.et_pswd_new_retry);
		mLySure = (LinearLayout) findViewById(R.id.pawd_change_lysave);
		mLySure.setOnClickListener(this);
		initData();
	}

	private void initData() {
		context = this;
		loginManager = ManagerFactory.getLoginManager();
		pswdManager = ManagerFactory.getPswdManager();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pawd_change_lysave:
			updatePwd();
			break;

		}
	}

	/**
	 * Checks run in order: empty new password, empty confirmation, then equality. For example
	 * "abc" and "abd" pass both empty checks but get the mismatch toast and send nothing.
	 */
	private void updatePwd() {
		String pwd1Str = TextViewUtil.getTextString(mEdtNewpass);
		String pwd2Str = TextViewUtil.getTextString(mEdtSure);
		if (TextUtils.isEmpty(pwd1Str)) {
			ToastUtil.toastShort(context, "新密码不能为空!");
			return;
		} else if (TextUtils.isEmpty(pwd2Str)) {
			ToastUtil.toastShort(context, "确认密码不能为空!");
			return;
		} else if (pwd1Str.equals(pwd2Str)) {
			showWaitDialog();
			// The button stays disabled until a callback runs, so one pending request cannot be
			// joined by more; every callback branch enables it again.
			mLySure.setEnabled(false);
			updatePwd2Server(pwd1Str);
		} else {
			ToastUtil.toastShort(context, "对不起,两次密码不一致!");
		}
	}

	private void updatePwd2Server(String pwd) {
		String userName = UserManager.getInstance().getCurrentUser().getUser_Name();
		// Reads the confirmation field rather than the pwd argument; updatePwd only calls this
		// after checking that the two fields are equal.
		userPswd = TextViewUtil.getTextString(mEdtSure);
		PswdChangeParam param = new PswdChangeParam(userName, userPswd);
		pswdManager.changePassword(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogUtils.i(responseInfo.result);
				PswdChangeResult result = pswdManager.getLoginResultFromJson(responseInfo.result);
				// Only code 200 counts as success; any other code shows the server's message and
				// keeps the screen open.
				if (result.Code == 200) {
					dismissWaitDialog();
					mLySure.setEnabled(true);
					updateLocalPswd(result);
				} else {
					dismissWaitDialog();
					mLySure.setEnabled(true);
					ToastUtil.toastShort(context, result.Message);
					LogUtils.i(result.Message);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, error.getMessage());
				mLySure.setEnabled(true);
				dismissWaitDialog();
			}
		});
	}

	private void updateLocalPswd(PswdChangeResult result) {
		String userName = UserManager.getInstance().getCurrentUser().getUser_Name();
		int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		// The merchant ID and user name come from the current user, and the password is the one
		// just sent to the server.
		UserManager.getInstance().setLocalLoginParam(new LocalLoginParam(merchantID, userName, userPswd));
		ToastUtil.toastShort(this, R.string.pwd_update_success);
		finish();
	}
}
