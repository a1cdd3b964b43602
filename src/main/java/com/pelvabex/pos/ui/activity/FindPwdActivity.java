/*
 * Handles the password-recovery screen: it sends an SMS verification code to a phone number and
 * checks the code the user types before opening the reset screen. Tapping the code button
 * validates the phone, requests an SMS, and on success stores the returned code and phone number
 * in the shared fields. It also starts a 60-second countdown that locks the button. Tapping OK
 * checks the typed phone and code against those stored values, then launches ResetPwdActivity with
 * the phone number. When that screen returns RESULT_OK, this activity closes too.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.RegularUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.SMSFindPswdParam;
import com.misatec.cs.entities.api.SMSResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.SimpleConfirmDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * 找回密码
 */
public class FindPwdActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

    private EditText mEdtPhone, mEdtAuthCode;
    /**
     * Code returned by the server for the last successful SMS request; it stays null until one
     * succeeds, so checkAuthCode rejects every input before that.
     */
    private String mCodeFromServer;
    /**
     * Phone number the stored code was sent to, kept so a code cannot be used with a different
     * number typed in afterwards.
     */
    private String mCodePhone;
    private Button mBtnAuthCode;

    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_findpwd, parent);
        mTopBar.setTitle(R.string.find_pwd);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mEdtPhone = (EditText) findViewById(R.id.activity_findpwd_edtAccount);
        mEdtAuthCode = (EditText) findViewById(R.id.activity_findpwd_edtAuthCode);
        mBtnAuthCode = (Button) findViewById(R.id.activity_findpwd_btnAuthCode);
        // Both buttons go to onClick, which tells them apart by view id.
        findViewById(R.id.activity_findpwd_btnOk).setOnClickListener(this);
        mBtnAuthCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_findpwd_btnAuthCode:
                getAuthCode();
                break;
            case R.id.activity_findpwd_btnOk:
                // checkAuthCode shows its own toast on failure, so nothing else is done here when
                // it returns false.
                if (checkAuthCode()) {
                    Intent intent = new Intent(this, ResetPwdActivity.class);
                    // The phone number is passed under the key "String" (the simple class name),
                    // so the receiving activity must read it with that same key.
                    intent.putExtra(String.class.getSimpleName(), getEdtText(mEdtPhone));
                    // The result comes back in onActivityResult, where RESULT_OK closes this
                    // screen as well.
                    startActivityForResult(intent, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        final String phone = getEdtText(mEdtPhone);
        // An invalid phone is reported by checkPhone's toast and no request is sent.
        if (checkPhone(phone)) {
            showWaitDialog();
            // 获取验证码
            SMSFindPswdParam param = new SMSFindPswdParam(phone);
            ManagerFactory.getRegisterManager().sendFindPswdSMS(param, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    dismissWaitDialog();
                    SMSResult result = ManagerFactory.getRegisterManager().getSendRegSMSResultFromJson(responseInfo.result);

                    // Only Code 200 counts as success; any other code shows the server's Message
                    // to the user.
                    if (result.Code == 200) {// 成功
                        // The countdown starts only after a successful send, so a failed request
                        // leaves the button usable at once.
                        countDown();
                        // Data is kept as a string so it can be compared directly with the text
                        // the user enters.
                        mCodeFromServer = String.valueOf(result.Data);
                        mCodePhone = phone;
                        LogUtil.logD("验证码发送成功====");
                        SimpleConfirmDialog confirmDialog = new SimpleConfirmDialog();
                        confirmDialog.setTitle(R.string.auth_code_sent); // 提示
                        confirmDialog.show(getSupportFragmentManager(), "AuthCode");
                    } else {
                        LogUtil.logD("验证码发送失败=====" + result.Data);
                        dismissWaitDialog();
                        ToastUtil.toastLong(FindPwdActivity.this, result.Message);
                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    dismissWaitDialog();
                    LogUtil.logD("验证码发送失败=====" + s);
                    ToastUtil.toastLong(FindPwdActivity.this, R.string.check_network);
                }
            });
        }
    }

    /**
     * 验证手机号合法性
     *
     * @param phone
     * @return 验证通过为true, 反之为false
     */
    private boolean checkPhone(String phone) {
        boolean flag = false;
        if (!isTextNull(phone, R.string.phone_not_null)) {
            if (!RegularUtil.isMobileNum(phone)) {
                ToastUtil.toastLong(this, R.string.phone_is_wrong);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 验证短信验证码合法性
     *
     * @return 验证通过为true, 反之为false
     */
    private boolean checkAuthCode() {
        boolean flag = false;
        String phone = getEdtText(mEdtPhone);
        String authCode = getEdtText(mEdtAuthCode);
        if (checkPhone(phone)) {
            if (!isTextNull(authCode, R.string.authcode_not_null)) {
                // Both must match: the typed code must equal the server code, and the current
                // phone must equal the one the code was sent to. For example, requesting a code
                // for one number and then editing the phone field makes this fail even if the code
                // is right.
                if (!authCode.equals(mCodeFromServer) || !phone.equals(mCodePhone)) {// 验证码不一致
                    ToastUtil.toastLong(this, R.string.auth_code_error);
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * 验证输入内容是否为空
     *
     * @param sInputText editText内容
     * @param iTips      提示信息资源id值
     * @return 为空为true, 反之为false
     */
    private boolean isTextNull(String sInputText, int iTips) {
        boolean isWrong = false;
        // Only null or an exact empty string count as empty; the toast is shown before returning
        // true.
        if (sInputText == null || sInputText.equals("")) {
            ToastUtil.toastLong(this, iTips);
            isWrong = true;
        }
        return isWrong;
    }

    /**
     * 验证码发送计时
     */
    private void countDown() {
        CountDownTask countDownTask = new CountDownTask();
        // The task runs on the shared ExecutorUtils executor instead of AsyncTask's default one.
        countDownTask.executeOnExecutor(ExecutorUtils.EXECUTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 获取验证码延时
     */
    private class CountDownTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Seconds remaining; the button shows this value as its label while the countdown runs.
         */
        private int mDownTime = 60;

        @Override
        protected Void doInBackground(Void... params) {
            // Each pass sleeps one second, then decrements and publishes. From 60 the labels go
            // 59, 58 … 0, about 60 seconds in all, and the break at 0 ends the loop.
            while (mDownTime > 0) {
                try {
                    Thread.sleep(1000);
                    mDownTime--;
                    publishProgress(mDownTime);
                    if (mDownTime == 0) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background loop: the button is locked and greyed
            // and shows the starting value.
            mBtnAuthCode.setClickable(false);
            mBtnAuthCode.setBackgroundResource(R.drawable.corners_grey_bg);
            mBtnAuthCode.setText(String.valueOf(60));
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread once the loop ends: the blue background and original label
            // come back and the button can be tapped again.
            mBtnAuthCode.setBackgroundResource(R.drawable.corners_blue_bg);
            mBtnAuthCode.setText(R.string.auth_code);
            mBtnAuthCode.setClickable(true);
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mBtnAuthCode.setText(String.valueOf(values[0]));
            super.onProgressUpdate(values);
        }
    }


}
