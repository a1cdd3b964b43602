/*
 * A top bar whose centre body is a white title TextView built in code. Callers set the title text
 * and can attach a click listener, which also adds a drop-down arrow to the right of the title.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.pelvabex.pos.R;
import com.pelvabex.pos.util.ResUtil;

public class TitleTopBar extends BaseTopBar {
	private TextView mTxtTitle;

	public TitleTopBar(Context context) {
		super(context);
		init();
	}

	public TitleTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The text size is applied in pixels because the dimension resource is read through ResUtil as
	 * a raw value.
	 */
	private void init() {
		mTxtTitle = new TextView(getContext());
		mTxtTitle.setTextColor(ResUtil.getColor(R.color.white));
		mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimens(R.dimen.topic_text_size));
		setCenterBody(mTxtTitle);
	}

	public void setTitle(int stringId) {
		mTxtTitle.setText(stringId);
	}

	public void setTitle(String title) {
		mTxtTitle.setText(title);
	}

	/**
	 * A null listener leaves the title unchanged. Otherwise, a square arrow of store_drop_size is
	 * set as the right drawable, and the title is limited to one line ending in an ellipsis so the
	 * arrow stays visible. Calling this again replaces the click listener.
	 */
	public void setTitleClickListener(final OnTopBarTitleClickListener listener) {
		if (listener != null) {
			Drawable d = getResources().getDrawable(R.drawable.ic_drop_down);// 图片获取
			int dropSize = (int) ResUtil.getDimens(R.dimen.store_drop_size);
			d.setBounds(0, 0, dropSize, dropSize);// 设置图片宽高
			mTxtTitle.setCompoundDrawables(null, null, d, null);// 设置drawableRight
			mTxtTitle.setEllipsize(TextUtils.TruncateAt.END);// 设置省略模式
			mTxtTitle.setSingleLine(true);
			mTxtTitle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onTopBarTitleClick();
				}
			});
		}
	}

	/**
	 * Callback for taps on the title, registered through setTitleClickListener.
	 */
	public interface OnTopBarTitleClickListener {
		void onTopBarTitleClick();
	}
}
