/*
 * The reusable top bar that the radio and title bars extend: a layout with four button slots and a
 * center container. Each slot is a TextView that setImage or setText turns into either an icon or
 * a label and makes visible. Each setter that pairs a resource with a listener also replaces that
 * slot's click handler. Subclasses place their own view in the center through setCenterBody.
 * Callers reach the slot views through the getters for anything the setters do not cover.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvabex.pos.R;

/**
 * Top bar with four button slots (left, behind-left, front-right, right) and a center body.
 * Each slot shows either an image or a text and stays hidden until it is set.
 */
public class BaseTopBar extends RelativeLayout {
	private TextView mBtnLeft;
	private TextView mBtnBehindLeft;
	private TextView mBtnFrontRight;
	private TextView mBtnRight;
	private LinearLayout mLinCenter;

	public BaseTopBar(Context context) {
		super(context);
		initView();
	}

	public BaseTopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		// Inflates into this view itself, so the slots become children of the bar. The lookups
		// below need this step, and subclass constructor code relies on mLinCenter being set by
		// the time it runs.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_topnavbar, this);
		mBtnLeft = (TextView) findViewById(R.id.widget_topnavbar_btnLeft);
		mBtnBehindLeft = (TextView) findViewById(R.id.widget_topnavbar_btnBehindLeft);
		mBtnFrontRight = (TextView) findViewById(R.id.widget_topnavbar_btnFrontRight);
		mBtnRight = (TextView) findViewById(R.id.widget_topnavbar_btnRight);
		mLinCenter = (LinearLayout) findViewById(R.id.widget_topnavbar_linCenter);
	}

	/**
	 * Replaces whatever the center held before.
	 */
	public void setCenterBody(View view) {
		mLinCenter.removeAllViews();
		// The new center view wraps its content rather than filling the center area.
		mLinCenter.addView(view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	// ---- left ----

	public void setLeftButton(int drawableId, final OnTopBarLeftClickListener listener) {
		// The listener must not be null, because the click calls it without a check; the same
		// holds for every slot setter.
		setImage(mBtnLeft, drawableId);
		mBtnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarLeftClick();
			}
		});
	}

	public void setLeftText(int stringId, final OnTopBarLeftClickListener listener) {
		setText(mBtnLeft, stringId);
		mBtnLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarLeftClick();
			}
		});
	}

	public TextView getLeftButton() {
		return mBtnLeft;
	}

	/**
	 * Changes visibility only: the image or text and the listener set earlier are kept, so a slot
	 * that was hidden comes back as it was.
	 */
	public void showLeft() {
		mBtnLeft.setVisibility(View.VISIBLE);
	}

	public void dismisLeft() {
		mBtnLeft.setVisibility(View.GONE);
	}

	// ---- behind left ----

	public void setBehindLeftButton(int drawableId, final OnTopBarBehindLeftClickListener listener) {
		// The behind-left slot has only an image form; use getBehindLeftButton for any other
		// change.
		setImage(mBtnBehindLeft, drawableId);
		mBtnBehindLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarBehindLeftClick();
			}
		});
	}

	public TextView getBehindLeftButton() {
		return mBtnBehindLeft;
	}

	// ---- right ----

	public void setRightButton(int drawableId, final OnTopBarRightClickListener listener) {
		// Sets the image through the image-only overload, then replaces the click handler.
		setRightButton(drawableId);
		mBtnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarRightClick();
			}
		});
	}

	/**
	 * Changes the image only; the listener set before stays.
	 */
	public void setRightButton(int drawableId) {
		setImage(mBtnRight, drawableId);
	}

	public void setRightText(int stringId, final OnTopBarRightClickListener listener) {
		setText(mBtnRight, stringId);
		mBtnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarRightClick();
			}
		});
	}

	public TextView getRightButton() {
		return mBtnRight;
	}

	public void showRight() {
		mBtnRight.setVisibility(View.VISIBLE);
	}

	public void dismisRight() {
		mBtnRight.setVisibility(View.GONE);
	}

	// ---- front right ----

	public void setFrontRightButton(int drawableId, final OnTopBarFrontRightClickListener listener) {
		setImage(mBtnFrontRight, drawableId);
		mBtnFrontRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarFrontRightClick();
			}
		});
	}

	public void setFrontRightText(int stringId, final OnTopBarFrontRightClickListener listener) {
		setText(mBtnFrontRight, stringId);
		mBtnFrontRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTopBarFrontRightClick();
			}
		});
	}

	public TextView getFrontRightButton() {
		return mBtnFrontRight;
	}

	private void setImage(TextView button, int drawableId) {
		// Clearing the text keeps a label from an earlier setText from showing beside the icon.
		// The icon goes in the left drawable position.
		button.setText("");
		button.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
		button.setVisibility(View.VISIBLE);
	}

	private void setText(TextView button, int stringId) {
		// Removing every drawable keeps an icon from an earlier setImage from showing beside the
		// label.
		button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		button.setText(stringId);
		button.setVisibility(View.VISIBLE);
	}

	public interface OnTopBarLeftClickListener {
		void onTopBarLeftClick();
	}

	public interface OnTopBarBehindLeftClickListener {
		void onTopBarBehindLeftClick();
	}

	public interface OnTopBarRightClickListener {
		void onTopBarRightClick();
	}

	public interface OnTopBarFrontRightClickListener {
		void onTopBarFrontRightClick();
	}
}
