/*
 * Settings screen with one toggle under a title bar whose back button closes it. The toggle
 * mirrors the user manager's ProductImportAlat setting, and each change is written and saved at
 * once.
 */
package com.pelvabex.pos.ui.activity;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class ActivityRemind extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, CompoundButton.OnCheckedChangeListener{
    private ToggleButton mTbtnIsNegativeRemind;
    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_remind_layout, parent);
        mTopBar.setTitle(R.string.remind);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTbtnIsNegativeRemind = (ToggleButton) findViewById(R.id.setting_iv_remind);
        // The value is set before the listener is attached, so loading the stored value does not
        // trigger a save.
        mTbtnIsNegativeRemind.setChecked(UserManager.getInstance().getSetting().isProductImportAlat());
        mTbtnIsNegativeRemind.setOnCheckedChangeListener(this);
    }

    @Override
    public void onTopBarLeftClick() {
       finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(buttonView.getId()){
            case R.id.setting_iv_remind:
                UserManager.getInstance().getSetting().setProductImportAlat(isChecked);
                // saveSetting runs after every change, with no separate confirm step.
                UserManager.getInstance().saveSetting();
                break;
        }
    }
}
