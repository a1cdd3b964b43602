/*
 * Shows an about screen inside a top-bar activity shell. The body layout is inflated, the title
 * and back button are set, and the version label is filled from the app's version name. Tapping
 * the phone label opens a call dialog that is given that label's text.
 */
package com.pelvabex.pos.ui.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misatec.cs.activity.manager.AppManager;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.CallPhoneDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class AboutActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,View.OnClickListener{

    private TextView mTxtPhone;
    private TextView mTxtVersion;

    /**
     * Views are looked up only after the layout is inflated into $parent, and the version label is
     * filled only after mTxtVersion is bound.
     */
    @Override
    public void addBody(ViewGroup $parent) {
        getLayoutInflater().inflate(R.layout.activity_about_cloudstore, $parent);
        mTopBar.setTitle(R.string.about);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTxtPhone = (TextView) findViewById(R.id.activity_about_phone);
        mTxtVersion = (TextView) findViewById(R.id.tv_version_value);
        mTxtPhone.setOnClickListener(this);
        // 设置版本号
        setVersionValue();

    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    private void setVersionValue(){
       String versionName = AppManager.getInstance().getAppVersionName(AboutActivity.this);
       // The name is prefixed with "V", so 1.2.0 is shown as V1.2.0.
       mTxtVersion.setText("V"+versionName);
    }

    @Override
    public void onClick(View v) {
        // A new dialog is created on each tap, and the phone label's displayed text is passed
        // under the "phone" argument key.
        DialogFragment dialog = new CallPhoneDialog();
        Bundle bundle = new Bundle();
        bundle.putString("phone",mTxtPhone.getText().toString());
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "dialog");
    }

}
