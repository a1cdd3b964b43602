/*
 * Landing screen that pages through guide content in a ViewPager and offers login, registration or
 * a trial account. The trial button starts ExpLoginAction, which reports back through the listener
 * interfaces this activity implements. A successful login hands the result to LoginAfterManager,
 * which can close this screen through the finishView callback. The trial button stays disabled
 * while a login is in progress.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.misatec.cs.biz.action.ExpLoginAction;
import com.misatec.cs.biz.action.LoginAction;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.LoginResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.login.LoginAfterManager;
import com.pelvabex.pos.service.ExpLoginService;
import com.pelvabex.pos.ui.adapter.GuideAdapter;

/**
 * 指导页面
 */
public class GuideActivity extends BaseActivity implements ExpLoginService.OnExpLoginListener , ExpLoginAction.OnExpLoginAtionListener ,LoginAction.OnLoginAtionListener{
    private ViewPager mViewPager;
    private GuideAdapter mGuideAdapter;
    private Button mBtnExperience;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mViewPager = (ViewPager) findViewById(R.id.activity_guide_viewpager);
        mBtnExperience = (Button) findViewById(R.id.activity_guide_btnExperience);
        mGuideAdapter = new GuideAdapter(this);
        mViewPager.setAdapter(mGuideAdapter);
    }

    /**
     * Branches on the clicked view's id: login and register open their screens, and the trial
     * button starts the trial login.
     */
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_guide_btnLogin:
            startActivity(new Intent(this, LoginActivity.class));
            break;
        case R.id.activity_guide_btnRegister:
            startActivity(new Intent(this, RegistActivity.class));
            break;
        case R.id.activity_guide_btnExperience:
            expLogin();
            break;
        }
    }
    
    /**
     * The button is disabled before the action runs so it cannot be pressed twice;
     * onExpLoginSuccess, onLoginSuccess and onLoginFail enable it again.
     */
    private void expLogin() {
        mBtnExperience.setEnabled(false);
        ExpLoginAction expLoginAction = new ExpLoginAction(this);
        expLoginAction.execute();
    }

    @Override
    public void onExpLoginSuccess() {
        // Tells the user they are on a trial account whose data cannot sync to the server.
        ToastUtil.toastLong(this, "亲,您当前使用的是体验账号,数据不能同步到服务器!"); 
        mBtnExperience.setEnabled(true);
    }

    @Override
    public void onExpLoginFail(String msg) {
        
    }

    @Override
    public void onLoginSuccess(LoginResult loginResult) {
        // LoginAfterManager gets this activity as its context and a way to finish it, and
        // continues the post-login steps with the result.
        new LoginAfterManager(new LoginAfterManager.LoginFrom() {
            @Override
            public void finishView() {
                GuideActivity.this.finish();
            }
            @Override
            public Activity getActivity() {
                return GuideActivity.this;
            }
        }, this).goOnLogin(loginResult);
        mBtnExperience.setEnabled(true);
    }
    
    @Override
    public void onLoginFail(String msg) {
        // The failure message is shown as-is, and the trial button is enabled again for another
        // try.
        ToastUtil.toastLong(this, msg);
        mBtnExperience.setEnabled(true);
    }
}
