/*
 * A settings row pairing a description label with an image shown as the background of an
 * ImageView. The widget remembers the last drawable ID it displayed so callers can read it back.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class SettingItem_Type_2 extends RelativeLayout {

	private TextView tv_desc;

	private ImageView iv_show;

	/**
	 * Last drawable ID set, or 0 until one is.
	 */
	private int bitmapId;

	public SettingItem_Type_2(Context context) {
		super(context);
		initView(context);
	}

	public SettingItem_Type_2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public SettingItem_Type_2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		View.inflate(context, R.layout.setting_item2, this);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		iv_show = (ImageView) findViewById(R.id.iv_show);

	}

	/**
	 * desc is a string resource and bitmap a drawable resource; the ID is stored after it is
	 * displayed.
	 */
	public void setDescAndContent(int desc, int bitmap) {
		tv_desc.setText(desc);
		iv_show.setBackgroundResource(bitmap);
		bitmapId = bitmap;
	}

	public int getBitmapId() {
		return bitmapId;
	}

	/**
	 * Only the stored value changes; the displayed image stays as it was.
	 */
	public void setBitmapId(int bitmapId) {
		this.bitmapId = bitmapId;
	}
}
