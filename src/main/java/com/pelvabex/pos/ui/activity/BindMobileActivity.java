/*
 * Lets the current user bind a mobile number and password to their merchant account. The user
 * first requests an SMS code, and the code the server returns is kept together with the phone it
 * was sent to. The bind request is sent only when the typed phone and code equal those stored
 * values. A successful send starts a 60-second countdown that locks the code button, and a
 * successful bind closes the screen with RESULT_OK.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.MerchantManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.RegularUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.BindMobileParam;
import com.misatec.cs.entities.api.SMSRegisterParam;
import com.misatec.cs.entities.api.SMSResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;
import com.pelvabex.pos.ui.dialog.SimpleConfirmDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import org.apache.http.HttpStatus;

public class BindMobileActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        View.OnClickListener {

    private EditText et_mobilenum;
    private EditText et_password;
    private Button btn_bind;
    private EditText et_AuthCode;
    private Button btn_AuthCode;
    private Context mContext;
    /**
     * Code from the last successful SMS request. It stays null until one succeeds, so
     * checkAuthCode rejects every code before that, because equals against null is false.
     */
    private String mCodeFromServer;
    /**
     * Phone that the stored code was sent to. A code is rejected if the number field has been
     * edited since the code was requested.
     */
    private String mPhoneForCode;

    /**
     * Called by the base onCreate after mTopBar is found. initView must run first, because it
     * inflates the layout that the view lookups and listeners depend on.
     */
    @Override
    public void addBody(ViewGroup parent) {
        initView(parent);
        initData();
        initListener();
    }

    private void initListener() {
        btn_bind.setOnClickListener(this);
        btn_AuthCode.setOnClickListener(this);// 点击获取验证码
    }

    /**
     * Returns true only when both fields are non-empty and the number passes
     * RegularUtil.isMobileNum. Each failure shows its own toast, and the empty-field check wins
     * over the format check.
     */
    protected boolean checkText(String mobileNum, String password) {
        boolean isPass = false;

        if(TextUtils.isEmpty(mobileNum) || TextUtils.isEmpty(password)) {
            ToastUtil.toastShort(mContext, "手机和密码不能为空");
        } else if (!RegularUtil.isMobileNum(mobileNum)) {
            ToastUtil.toastLong(this, R.string.phone_is_wrong);
        } else {
            isPass = true;
        }

        return isPass;

    }

    //手机号绑定
    protected void bindMobile(String mobileNum, String password) {
        // The wait dialog and the disabled bind button block a second tap while the request is
        // pending. Both callbacks undo these two steps.
        showWaitDialog(false);
        btn_bind.setEnabled(false);

        // 1.准备好封装请求参数的对象
        int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
        int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        BindMobileParam bindMobileParam = new BindMobileParam(
                userId, password, mobileNum, merchant_ID);
        MerchantActivity.printLog(bindMobileParam.toString());

        // 2.请求绑定
        MerchantManager.bindMobile(bindMobileParam, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // 主线程解析json，并判断请求结果，并提示用户
                BaseResult result = BaseAPI.getAPIResultFromJson(
                                            responseInfo.result,
                                            BaseResult.class);

                // Code uses HTTP status numbers. 200 means bound, and the screen closes with
                // RESULT_OK; any other code shows the server's Message and leaves the screen open
                // for another try.
                if(result.Code == HttpStatus.SC_OK) {
                    LogUtils.i("商户手机绑定成功");
                    ToastUtil.toastShort(mContext, "绑定成功");
                    finishActivity();
                } else {
                    LogUtils.i("商户手机绑定失败 ！ " + "状态码：" + result.Code + " 内容：" + result.Message);
                    ToastUtil.toastShort(mContext, result.Message);
                }

                dismissWaitDialog();
                btn_bind.setEnabled(true);
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                LogUtils.i("商户手机绑定失败 ！:" + message);
                ToastUtil.toastShort(mContext, "绑定失败");

                dismissWaitDialog();
                btn_bind.setEnabled(true);
            }
        });

    }

    private void initData() {
        mContext = this;
    }

    /**
     * initTitle inflates the layout into parent first; before that, the findViewById calls below
     * would return null.
     */
    private void initView(ViewGroup parent) {
        initTitle(parent);
        et_mobilenum = (EditText) findViewById(R.id.et_mobilenum);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_bind = (Button) findViewById(R.id.btn_bind);
        et_AuthCode = (EditText) findViewById(R.id.et_AuthCode);
        btn_AuthCode = (Button) findViewById(R.id.btn_AuthCode);
    }

    private void initTitle(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_bindmobile, parent);
        mTopBar.setTitle(R.string.merchant_bindmobile);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
    }

    @Override
    public void onTopBarLeftClick() {
        finishActivity();
    }

    /**
     * Back navigation and a successful bind both end here, so the caller receives RESULT_OK in
     * both cases.
     */
    private void finishActivity() {
        // 设置一个结果码
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        String mobileNum = et_mobilenum.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        // This runs for every click, including the code button, so its toasts can appear there
        // too. Only the bind case uses the result.
        boolean checkTextResult = checkText(mobileNum, password);

        switch (v.getId()) {
            case R.id.btn_AuthCode://获取验证码
                getAuthCode();
                break;
            case R.id.btn_bind:
                // Because && short-circuits, checkAuthCode and its toasts are skipped once
                // checkText has failed.
                if ((checkTextResult) && checkAuthCode()) {
                    bindMobile(mobileNum, password);
                }
                break;
            default:
                break;
        }
    }

    private void getAuthCode() {
        final String phone = getEdtText(et_mobilenum);
        // Nothing is sent and no countdown starts unless the phone is non-empty and well formed.
        if (checkPhone(phone)) {
            showWaitDialog();
            //封装参数
            SMSRegisterParam param = new SMSRegisterParam(phone, "");
            //获取安全码
            ManagerFactory.getRegisterManager().sendRegisterSMS(param, new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    dismissWaitDialog();
                    SMSResult result = ManagerFactory.getRegisterManager().getSendRegSMSResultFromJson(responseInfo.result);
                    //判断返回状态
                    if(result.Code == HttpStatus.SC_OK) {
                        countDown();
                        //记录服务器生成的验证码
                        mCodeFromServer = String.valueOf(result.Data);
                        mPhoneForCode = phone;
                        LogUtil.logD("验证码发送成功====");
                        //展示对话框
                        SimpleConfirmDialog confirmDialog = new SimpleConfirmDialog();
                        confirmDialog.setTitle(R.string.auth_code_sent);
                        confirmDialog.show(getSupportFragmentManager(), "AuthCode");
                    }
                    else {
                        LogUtil.logD("验证码发送失败=====" + result.Data);
                        dismissWaitDialog();
                        ToastUtil.toastLong(mContext, result.Message);
                    }
                }

                @Override
                public void onFailure(HttpException exception, String message) {
                    dismissWaitDialog();
                    LogUtil.logD("验证码发送失败=====" + message);
                    // No countdown starts on failure, so the code button stays clickable for a
                    // retry.
                    ToastUtil.toastLong(mContext, R.string.check_network);
                }
            });
        }
    }

    /**
     * An empty phone shows phone_not_null. A non-empty phone that fails isMobileNum shows
     * phone_is_wrong. The result is true only when neither toast fires.
     */
    private boolean checkPhone(String phone) {
        boolean result = false;
        boolean isNull = isTextNull(phone, R.string.phone_not_null);
        if (!isNull) {
            boolean isMobileNum = RegularUtil.isMobileNum(phone);
            if(isMobileNum) {
                result = true;
            } else {
                ToastUtil.toastLong(this, R.string.phone_is_wrong);
            }
        }

        return result;
    }

    /**
     * Needs a valid phone, a non-empty code, and both equal to the pair stored by the last
     * successful send. For example, a code requested for one number, followed by an edit of the
     * number field, gives auth_code_error even when the code is right.
     */
    private boolean checkAuthCode() {
        boolean result = false;
        String phone = getEdtText(et_mobilenum);
        String authCode = getEdtText(et_AuthCode);

        if ((checkPhone(phone))
                && (!isTextNull(authCode, R.string.authcode_not_null))) {
            if (!authCode.equals(mCodeFromServer) || !phone.equals(mPhoneForCode)) {
                ToastUtil.toastLong(this, R.string.auth_code_error);
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * 检测输入框是否为空，为空返回true
     */
    private boolean isTextNull(String text, int resToast) {
        boolean result = false;
        // 区分null("")和空格(" ")
        if ((text == null) || (text.equals(""))) {
            ToastUtil.toastLong(this, resToast);
            result = true;
        }
        return result;
    }

    /**
     * The background loop sleeps one second per step and publishes the remaining seconds. The
     * UI-thread callbacks write that number onto the code button.
     */
    private class CountDownTask extends AsyncTask<Void, Integer, Void> {
        private int mDownTime = 60;

        @Override
        protected Void doInBackground(Void... params) {
            // Starting from 60, each pass decrements and publishes 59, 58 and so on down to 0, so
            // the loop ends after about 60 seconds. An interrupted sleep skips that pass's
            // decrement, and the loop simply tries again.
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
            // Runs on the UI thread before the loop, so the button is locked and shows 60 before
            // the first tick arrives.
            btn_AuthCode.setClickable(false);
            btn_AuthCode.setBackgroundResource(R.drawable.corners_grey_bg);
            btn_AuthCode.setText(String.valueOf(60));

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // Restores the clickable blue button with its normal label once the background loop
            // returns.
            btn_AuthCode.setBackgroundResource(R.drawable.corners_blue_bg);
            btn_AuthCode.setText(R.string.auth_code);
            btn_AuthCode.setClickable(true);

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            btn_AuthCode.setText(String.valueOf(values[0]));
            super.onProgressUpdate(values);
        }
    }

    private void countDown() {
        // Runs on ExecutorUtils.EXECUTOR, not on the default AsyncTask executor.
        new CountDownTask().executeOnExecutor(
                ExecutorUtils.EXECUTOR);
    }

}
