/*
 * Reads a price typed into a text field. When OK is pressed, it closes and passes the parsed value
 * to the listener's onPriceChange. The dialog is dismissed first, and the field is read after that
 * through the stored EditText reference. A missing listener, empty text, or text that Double
 * cannot parse all end with no callback.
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
 * Describe: 修改价格的Dialog
 */
public class EditPriceDialog extends DialogFragment implements
		View.OnClickListener {
	private EditText mEdtPrice;
	private OnGoodsPriceEditListener mStatusListener;

	/**
	 * Only stores the listener. It must be set before OK is pressed to receive the price.
	 */
	public void setOnPriceChangeDialog(OnGoodsPriceEditListener listener) {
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
		View view = inflater.inflate(R.layout.dialog_edit_price, null);
		mEdtPrice = (EditText) view
				.findViewById(R.id.dialog_edit_price_edtAmount);
		view.findViewById(R.id.dialog_edit_price_btnOk).setOnClickListener(
				this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_edit_price_btnOk:
			dismiss();
			if (this.mStatusListener != null) {
				String price = TextViewUtil.getTextString(mEdtPrice);
				// Empty input closes the dialog with no callback. Text that is not a number also
				// closes the dialog with no callback.
				if (!TextUtils.isEmpty(price)) {
					double amount;
					try {
						amount = Double.valueOf(price);
					} catch (NumberFormatException e) {
						// break leaves the switch here, so a parse failure ends the handler
						// exactly as the normal path does.
						break;
					}
					mStatusListener.onPriceChange(amount);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * onPriceChange receives the parsed price when OK is pressed.
	 */
	public interface OnGoodsPriceEditListener {
		void onPriceChange(double amount);
	}
}
