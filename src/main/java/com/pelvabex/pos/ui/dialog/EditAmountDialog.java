/*
 * Reads a number typed into a text field. When OK is pressed, it closes and passes the parsed
 * value to the listener's onCountChange. The dialog is dismissed first, and the field is read
 * after that through the stored EditText reference. A missing listener, empty text, or text that
 * Double cannot parse all end with no callback.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvabex.pos.R;
import com.pelvabex.pos.util.TextViewUtil;

/**
 * Describe: 编辑商品的Dialog
 */
public class EditAmountDialog extends DialogFragment implements
		View.OnClickListener {
	private EditText mEdtAmount;
	private OnGoodsEditListener mStatusListener;

	/**
	 * Only stores the listener. It must be set before OK is pressed to receive the value.
	 */
	public void setOnAmountChangeDialog(OnGoodsEditListener listener) {
		this.mStatusListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setStyle(STYLE_NORMAL, R.style.pop_dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the layout_ attributes of the layout's root element are
		// ignored.
		View view = inflater.inflate(R.layout.dialog_edit_amount, null);
		mEdtAmount = (EditText) view
				.findViewById(R.id.dialog_edit_amount_edtAmount);

		view.findViewById(R.id.dialog_edit_amount_btnOk).setOnClickListener(
				this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_edit_amount_btnOk:
			dismiss();
			if (this.mStatusListener != null) {
				String amount = TextViewUtil.getTextString(mEdtAmount);
				// Empty input closes the dialog with no callback. Text that is not a number, such
				// as "1.2.3", also closes the dialog with no callback.
				if (!TextUtils.isEmpty(amount)) {
					double value;
					try {
						// Double.valueOf accepts forms such as "12", "1.5" or "1e2", which gives
						// 100.0. Anything it rejects throws and ends the handler.
						value = Double.valueOf(amount);
					} catch (NumberFormatException e) {
						return;
					}
					mStatusListener.onCountChange(value);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * onCountChange receives the parsed field value when OK is pressed.
	 */
	public interface OnGoodsEditListener {
		void onCountChange(double amount);

		void onPriceChange(double price);
	}
}
