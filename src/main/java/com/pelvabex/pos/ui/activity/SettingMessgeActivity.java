/*
 * Settings menu: addBody inflates the rows, sets the title and back button and sends all seven row
 * clicks to onClick. onClick starts one screen per row with a plain intent and no extras. A row
 * tap never finishes this screen, so back from any of those screens returns here, and only the top
 * bar's back button closes it.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;

/**
 * The settings screen of the main screen's 我的 tab: one row for each settings screen, the merchant
 * profile (where the merchant logs out) and the message centre.
 */
public class SettingMessgeActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		View.OnClickListener {

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_setting_message_layout, parent);
		mTopBar.setTitle(R.string.setting);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		findViewById(R.id.activity_setting_message_merchant).setOnClickListener(this);
		findViewById(R.id.activity_setting_message_general).setOnClickListener(this);
		findViewById(R.id.activity_setting_message_sync).setOnClickListener(this);
		findViewById(R.id.activity_setting_message_remind).setOnClickListener(this);
		findViewById(R.id.activity_setting_message_password).setOnClickListener(this);
		findViewById(R.id.activity_setting_message_message).setOnClickListener(this);
		findViewById(R.id.activity_setting_message_about).setOnClickListener(this);
	}

	@Override
	public void onTopBarLeftClick() {
		// Closes only this screen, going back to the one that opened it, such as MainActivity's
		// tabs.
		finish();
	}

	@Override
	public void onClick(View v) {
		// A new row needs both a listener in addBody and a case here; a view with no case does
		// nothing.
		switch (v.getId()) {
		case R.id.activity_setting_message_merchant:
			startActivity(new Intent(this, MerchantActivity.class));
			break;
		case R.id.activity_setting_message_general:
			startActivity(new Intent(this, SettingMessge_GeneralActivity.class));
			break;
		case R.id.activity_setting_message_sync:
			startActivity(new Intent(this, SettingMessge_SyncSettingActivity.class));
			break;
		case R.id.activity_setting_message_remind:
			startActivity(new Intent(this, ActivityRemind.class));
			break;
		case R.id.activity_setting_message_password:
			startActivity(new Intent(this, UpdateActivity.class));
			break;
		case R.id.activity_setting_message_message:
			startActivity(new Intent(this, MessageCenter_WebActivity.class));
			break;
		case R.id.activity_setting_message_about:
			startActivity(new Intent(this, SettingMessge_AboutActivity.class));
			break;
		default:
			break;
		}
	}
}
