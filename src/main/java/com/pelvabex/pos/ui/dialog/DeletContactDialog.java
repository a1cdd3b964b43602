/*
 * Asks the user to confirm or cancel and passes each choice to its own optional OnChooseListener
 * before closing. Both buttons close the dialog whether or not a listener is set. A listener has
 * to be set before its button is pressed to be called.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvabex.pos.R;

public class DeletContactDialog extends DialogFragment implements
		View.OnClickListener {

	/**
	 * Public, and also set through setOnSureListener. When it is null, the confirm button only
	 * closes the dialog.
	 */
	public OnChooseListener mOnSureListener;
	public OnChooseListener mOnCancleListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style has to be set before super.onCreateDialog builds the dialog.
		setStyle(STYLE_NORMAL, R.style.dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_tips, container);
		view.findViewById(R.id.dialog_delet).setOnClickListener(this);
		view.findViewById(R.id.dialog_ok).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_delet:
			// The cancel button also reports through onConfirm, the interface's only method, so
			// only the listener instance tells which button was pressed.
			if (mOnCancleListener != null) {
				mOnCancleListener.onConfirm();
			}
			dismiss();
			break;
		case R.id.dialog_ok:
			if (mOnSureListener != null) {
				mOnSureListener.onConfirm();
			}
			dismiss();
			break;

		default:
			break;
		}
	}

	public void setOnSureListener(OnChooseListener chooseListener) {
		mOnSureListener = chooseListener;
	}

	public void setOnCancleListener(OnChooseListener chooseListener) {
		mOnCancleListener = chooseListener;
	}

	public interface OnChooseListener {
		void onConfirm();
	}
}
