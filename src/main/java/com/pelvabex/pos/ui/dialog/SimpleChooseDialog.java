/*
 * A two-button confirmation dialog. The caller sets a title resource, an optional message,
 * optional button label resources and up to two listeners before showing it. onCreateView copies
 * those values into the inflated layout. Either button runs its listener, if one is set, and then
 * dismisses the dialog. The values are read only once, in onCreateView, so setters called after
 * the view exists have no visible effect.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class SimpleChooseDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * String resource id passed to setText without a check, so it must hold a valid string
	 * resource before the view is created.
	 */
	private int mTitle;
	private String mMessage;
	/**
	 * For both label ids, 0 (the field default) keeps the label defined in the layout.
	 */
	private int mButtonName;
	private int mCancelButtonName;

	private TextView mTxtTitle;
	private TextView mTxtContent;
	private Button mBtnOk;
	private Button mBtnCancel;

	/**
	 * Both buttons share one listener interface, so a tap on the cancel button is also reported
	 * through onConfirm.
	 */
	private OnChooseListener mOnConfirmListener;
	private OnChooseListener mOnCancelListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// The style is set before super.onCreateDialog builds the dialog, so the theme applies to
		// it.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_theme);

		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_choose, null);
		mTxtTitle = (TextView) view.findViewById(R.id.dialog_choose_txtTitle);
		mTxtContent = (TextView) view.findViewById(R.id.dialog_choose_txtMessage);
		mBtnOk = (Button) view.findViewById(R.id.dialog_choose_btnOk);
		mBtnCancel = (Button) view.findViewById(R.id.dialog_choose_btnCancel);

		mTxtTitle.setText(mTitle);
		// A null message leaves whatever text the layout already shows.
		if (mMessage != null) {
			mTxtContent.setText(mMessage);
		}
		if (mButtonName != 0) {
			mBtnOk.setText(mButtonName);
		}
		if (mCancelButtonName != 0) {
			mBtnCancel.setText(mCancelButtonName);
		}
		mBtnOk.setOnClickListener(this);
		// This finds the same cancel button again instead of using mBtnCancel, so both references
		// point at one view.
		view.findViewById(R.id.dialog_choose_btnCancel).setOnClickListener(this);

		return view;
	}

	public void setTitle(int title) {
		this.mTitle = title;
	}

	public void setMessage(String message) {
		mMessage = message;
	}

	public void setButtonName(int buttonName) {
		this.mButtonName = buttonName;
	}

	public void setCancelButtonName(int cancelButtonName) {
		this.mCancelButtonName = cancelButtonName;
	}

	@Override
	public void onClick(View v) {

		// In each branch the matching listener runs first, and the dialog is dismissed even when
		// no listener was set.
		switch (v.getId()) {
			case R.id.dialog_choose_btnCancel:
				if (mOnCancelListener != null) {
					mOnCancelListener.onConfirm();
				}
				dismiss();
				break;
			case R.id.dialog_choose_btnOk:
				if (mOnConfirmListener != null) {
					mOnConfirmListener.onConfirm();
				}
				dismiss();
				break;
		}

	}

	public void setOnConfirmListener(OnChooseListener listener) {
		this.mOnConfirmListener = listener;
	}

	public void setOnCancelListener(OnChooseListener listener) {
		this.mOnCancelListener = listener;
	}

	public interface OnChooseListener {
		void onConfirm();
	}

}
