/*
 * Goods order settings screen whose three rows each open GoodsOrderActivity with a different
 * STORAGE extra (9, 8 or 7). Only the purchase row starts it for a result, under
 * INTENT_REQUEST_CODE_EDIT_ORDER. Back simply finishes, since there is nothing to save here.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.misatec.cs.entities.api.VersionNameResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class SettingMessge_General_OrderActivity extends BaseFragmentTitleTopBarActivity	implements BaseTopBar.OnTopBarLeftClickListener,
View.OnClickListener {
	private Context mContext;
	private SettingMessge_General_OrderActivity context;
	private Intent mIntent;

	
	private VersionNameResult versionResult = null;
	private final static int  INTENT_REQUEST_CODE_EDIT_ORDER=0x133; //  请求码	
	@Override
	public void addBody(ViewGroup parent) {
		mContext = this;
		getLayoutInflater().inflate(R.layout.activity_setting_message_genaral_order_layout, parent);
		mTopBar.setTitle(R.string.goods_order);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		findViewById(R.id.activity_setting_general_sal_Order).setOnClickListener(this);
		findViewById(R.id.activity_setting_general_purchase_Order).setOnClickListener(this);
		findViewById(R.id.activity_setting_general_storage_Order).setOnClickListener(this);

		initData();
	}

	private void initData() {
		// context is set here, after the click listeners are wired, and onClick builds every
		// intent from it.
		context = this;

	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_setting_general_sal_Order:
			// mIntent is replaced on each click, so it holds only the most recent intent.
			mIntent = new Intent(context, GoodsOrderActivity.class);
			mIntent.putExtra("STORAGE", 9);
			startActivity(mIntent);
			break;
		case R.id.activity_setting_general_purchase_Order:
			mIntent = new Intent(context, GoodsOrderActivity.class);
			mIntent.putExtra("STORAGE", 8);
			// Started for a result, unlike the other two rows, with request code 0x133.
			startActivityForResult(mIntent,INTENT_REQUEST_CODE_EDIT_ORDER);
			break;
		case R.id.activity_setting_general_storage_Order:
			mIntent = new Intent(context, GoodsOrderActivity.class);
			mIntent.putExtra("STORAGE", 7);
			startActivity(mIntent);
			break;
		default:
			break;
		}
	}

}
