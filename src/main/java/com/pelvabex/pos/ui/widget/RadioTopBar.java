/*
 * Puts a two-option RadioGroup in the center of a BaseTopBar and turns checked changes into left
 * or right calls on a listener. The text colors follow the checked state through showChecked,
 * which runs once at setup and again on every change.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelvabex.pos.R;

/**
 * Top bar whose center body is a pair of options; the left one starts selected. The listener
 * hears only changes the user makes after it is set.
 */
public class RadioTopBar extends BaseTopBar implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup mRgpOption;
	private RadioButton mRbtnLeft;
	private RadioButton mRbtnRight;
	private OnTopBarOptionChangeListener mOptionListener;

	public RadioTopBar(Context context) {
		super(context);
		// BaseTopBar's constructor has already inflated the bar, so init can place the options in
		// its center.
		init();
	}

	public RadioTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// attachToRoot is false so that setCenterBody adds the group exactly once, with its own
		// layout params.
		mRgpOption = (RadioGroup) LayoutInflater.from(getContext()).inflate(
				R.layout.widget_topbar_radio, this, false);
		mRbtnLeft = (RadioButton) mRgpOption.findViewById(R.id.widget_topbar_radio_rbtnLeft);
		mRbtnRight = (RadioButton) mRgpOption.findViewById(R.id.widget_topbar_radio_rbtnRight);
		setCenterBody(mRgpOption);
		// Colors the starting check state that comes from the layout.
		showChecked();
		mRgpOption.setOnCheckedChangeListener(this);
	}

	public void setLeftOptionText(int stringId) {
		mRbtnLeft.setText(stringId);
	}

	public void setRightOptionText(int stringId) {
		mRbtnRight.setText(stringId);
	}

	public void setOnOptionChangeListener(OnTopBarOptionChangeListener listener) {
		mOptionListener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Colors are updated before the null check, so they follow the selection even when no
		// listener is set.
		showChecked();
		if (mOptionListener == null) {
			return;
		}
		// Any other id is ignored; that includes -1, which a RadioGroup reports when its check is
		// cleared.
		if (checkedId == R.id.widget_topbar_radio_rbtnLeft) {
			mOptionListener.onTopBarLeftOptionSelect();
		} else if (checkedId == R.id.widget_topbar_radio_rbtnRight) {
			mOptionListener.onTopBarRightOptionSelect();
		}
	}

	/**
	 * The selected option is white, the other one light blue.
	 */
	private void showChecked() {
		mRbtnLeft.setTextColor(getResources().getColor(mRbtnLeft.isChecked() ? R.color.white : R.color.app_light_blue));
		mRbtnRight.setTextColor(getResources().getColor(mRbtnRight.isChecked() ? R.color.white : R.color.app_light_blue));
	}

	public interface OnTopBarOptionChangeListener {
		void onTopBarLeftOptionSelect();

		void onTopBarRightOptionSelect();
	}
}
