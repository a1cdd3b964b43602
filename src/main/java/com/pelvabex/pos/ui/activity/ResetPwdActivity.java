/*
 * Presents a password-reset form for a user name passed in by the launching Intent, checks that
 * the new and confirm fields are both filled and equal, then sends the change request through the
 * password manager. addBody builds the views and wires the listeners, so it must run before any
 * click can reach updatePwd. A server reply with Code 200 returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.biz.AsyncTask.AsyncTaskCallBack;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.PswdChangeParam;
import com.misatec.cs.entities.api.PswdChangeResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.TextViewUtil;

public class ResetPwdActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {


    private EditText   mEdtNewPwd;
    private EditText   mEdtConfirmPwd;
    /**
     * Read from the Intent extra keyed by String's simple name, "String"; it stays null if the
     * caller supplied no such extra.
     */
    private String     mUserName;

    @Override public void addBody(ViewGroup bodyViewGroup) {
        getLayoutInflater().inflate(R.layout.activity_resetpwd, bodyViewGroup);
        // top bar
        mTopBar.setTitle(R.string.reset_pwd);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // Lookups come after inflating the layout into bodyViewGroup, since before that these ids
        // are not in the view tree.
        mEdtNewPwd = (EditText)findViewById(R.id.activity_resetpwd_edtNewPwd);
        mEdtConfirmPwd = (EditText)findViewById(R.id.activity_resetpwd_edtConfirmPwd);
        findViewById(R.id.activity_resetpwd_btnOk).setOnClickListener(this);

        mUserName   = getIntent().getStringExtra(String.class.getSimpleName());
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_resetpwd_btnOk:
                updatePwd();
                break;
        }
    }

    /**
     * Checks run in order: empty new password, empty confirmation, then mismatch; each failure
     * shows a short toast and sends nothing. For example, "abc" and "abd" both pass the empty
     * checks and reach the mismatch toast.
     */
    private void updatePwd() {
        final String pwd1Str=getEdtText(mEdtNewPwd);
        String pwd2Str=getEdtText(mEdtConfirmPwd);
        if(TextUtils.isEmpty(pwd1Str)){
            ToastUtil.toastShort(this, "新密码不能为空!");
        }else if(TextUtils.isEmpty(pwd2Str)){
            ToastUtil.toastShort(this, "确认密码不能为空!");
        }else if(pwd1Str.equals(pwd2Str)){
            //更新到服务器
            updatePwd2Server(pwd1Str);
        }else{
            ToastUtil.toastShort(this, "对不起,两次密码不一致!");
        }
    }

    private void updatePwd2Server(String pwd) {
        // The password sent is read from the confirm field; updatePwd calls this only after both
        // fields compare equal, so it holds the same text as the new password.
        String userPswd = TextViewUtil.getTextString(mEdtConfirmPwd);
        PswdChangeParam param = new PswdChangeParam(mUserName, userPswd);
        ManagerFactory.getPswdManager().changePassword(param, new RequestCallBack<String>() {
            @Override public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i(responseInfo.result);
                PswdChangeResult result = ManagerFactory.getPswdManager()
                        .getLoginResultFromJson(responseInfo.result);
                // Only Code 200 shows the success toast, sets RESULT_OK and finishes; any other
                // code leaves the screen open.
                if(result.Code == 200){
                    ToastUtil.toastLong(ResetPwdActivity.this, R.string.pwd_update_success);
                    setResult(Activity.RESULT_OK);
                    finish();
                }

            }
            @Override public void onFailure(HttpException e, String s) {
                // Transport failures show the exception's message in a short toast and leave both
                // fields as they were.
                ToastUtil.toastShort(ResetPwdActivity.this, e.getMessage());
            }
        });
    }
    /**
     * Stores result.Data locally through the password manager; the callback sets RESULT_OK and
     * finishes only when the store reports true.
     */
    private void updateLocalPswd(PswdChangeResult result){
        ManagerFactory.getPswdManager().doUpdateLocalPassword(result.Data,
                new AsyncTaskCallBack<Boolean>() {
                    @Override public void afterExcute(Boolean result) {
                        if(result){
                            ToastUtil.toastLong(ResetPwdActivity.this, R.string.pwd_update_success);
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

}
