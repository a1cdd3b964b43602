/*
 * Shows a payment QR code in a themed dialog and talks to the caller through two listeners that
 * are set before showing. The view listener gets the image view to fill while the layout is built.
 * The finish listener hears PAY_SUCCESS after OK has closed the dialog. Cancel closes the dialog
 * and reports nothing.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvabex.pos.R;

/**
 * Shows the merchant's payment QR code for the customer to scan. The caller fills the image in
 * onCreateView. OK closes and reports the payment as done; cancel only closes.
 */
public class PayDialog extends DialogFragment implements View.OnClickListener {
	/** What onPayFinish reports when the cashier confirms the payment. */
	public static final String PAY_SUCCESS = "SUCCESS";

	/**
	 * Both listeners are optional; when one is null, its step is skipped.
	 */
	private OnPayFinishDialogListener mPayFinishListener;
	private OnCreateViewListener mCreateViewListener;

	public void setOnPayFinishDialogListener(OnPayFinishDialogListener listener) {
		this.mPayFinishListener = listener;
	}

	public void setOnCreateViewListener(OnCreateViewListener listener) {
		this.mCreateViewListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The style has to be set before super builds the dialog, because the theme is read when
		// the dialog is created.
		setStyle(STYLE_NORMAL, R.style.pop_dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_wx_pay, null);
		ImageView imgQRCode = (ImageView) view.findViewById(R.id.dialog_wx_pay_imgQRCode);
		if (mCreateViewListener != null) {
			// Runs on every view creation, so the image is filled again whenever the view is
			// rebuilt.
			mCreateViewListener.onCreateView(imgQRCode);
		}
		view.findViewById(R.id.dialog_wx_pay_btnOk).setOnClickListener(this);
		view.findViewById(R.id.dialog_wx_pay_btnCancel).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_wx_pay_btnOk:
			// The dialog is closed first and the report follows on the same click.
			dismiss();
			if (mPayFinishListener != null) {
				mPayFinishListener.onPayFinish(PAY_SUCCESS);
			}
			break;
		case R.id.dialog_wx_pay_btnCancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface OnPayFinishDialogListener {
		void onPayFinish(String payResult);
	}

	public interface OnCreateViewListener {
		void onCreateView(ImageView mImageView);
	}
}
