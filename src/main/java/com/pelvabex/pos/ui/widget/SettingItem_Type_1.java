/*
 * A settings row that inflates a layout holding a description and a content label, and lets
 * callers fill both labels with resource IDs or with plain strings.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class SettingItem_Type_1 extends RelativeLayout {

	private TextView tv_content;
	private TextView tv_desc;

	public SettingItem_Type_1(Context context) {
		super(context);
		initView(context);
	}

	public SettingItem_Type_1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SettingItem_Type_1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * All three constructors end here, so both labels are bound before either setter can run.
	 */
	private void initView(Context context) {
		View.inflate(context, R.layout.setting_item1, this);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		tv_content = (TextView) findViewById(R.id.tv_content);
	}

	/**
	 * Both arguments are string resource IDs, resolved by TextView.setText(int).
	 */
	public void setDescAndContent(int desc, int content) {
		tv_desc.setText(desc);
		tv_content.setText(content);
	}

	public void setDescAndContent(String desc, String content) {
		tv_desc.setText(desc);
		tv_content.setText(content);
	}
}
