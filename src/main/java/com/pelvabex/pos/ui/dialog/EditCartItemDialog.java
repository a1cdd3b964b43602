/*
 * Edits the price and quantity of a cart item. The caller sets the starting values and a listener
 * before showing the dialog. onCreateView copies the values into two boxes, and the OK button
 * parses the boxes and passes the results to the listener.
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

import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;

/**
 * Describe: 编辑购物车商品的Dialog. Shows the item's price and quantity; OK closes and reports
 * both, or stays open if a box holds text that is not a number. A box left empty reports the
 * value it was opened with.
 */
public class EditCartItemDialog extends DialogFragment implements View.OnClickListener {
	private EditText mEdtPrice;
	private EditText mEdtQuantity;
	/**
	 * Starting values. They must be set before the view is created, since onCreateView reads them
	 * once, and they are reported again for any box left empty.
	 */
	private double mPrice;
	private double mQuantity;
	private OnGoodsEditListener mGoodsEditListener;

	public void setPrice(double price) {
		this.mPrice = price;
	}

	public void setQuantity(double quantity) {
		this.mQuantity = quantity;
	}

	public void setOnGoodsEditListener(OnGoodsEditListener listener) {
		this.mGoodsEditListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// setStyle has to take effect before the base class builds the dialog, so it runs here
		// ahead of the super call.
		setStyle(STYLE_NORMAL, R.style.pop_dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_edit_cart_item, null);
		mEdtPrice = (EditText) view.findViewById(R.id.dialog_edit_cart_item_edtPrice);
		mEdtQuantity = (EditText) view.findViewById(R.id.dialog_edit_cart_item_edtQuantity);
		mEdtPrice.setText(NumUtil.getNumString(mPrice));
		mEdtQuantity.setText(NumUtil.getNumString(mQuantity));
		view.findViewById(R.id.dialog_edit_cart_item_btnOk).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_edit_cart_item_btnOk:
			if (mGoodsEditListener != null) {
				String price = mEdtPrice.getText().toString().trim();
				String quantity = mEdtQuantity.getText().toString().trim();
				// Text that is not a number makes Double.valueOf throw NumberFormatException;
				// the dialog then stays open so the entry can be corrected.
				double currentPrice;
				double count;
				try {
					// Example: opened with quantity 3, a price box holding "12.5" and an empty
					// quantity box report 12.5 and 3. A box of spaces counts as empty because of
					// the trim.
					currentPrice = TextUtils.isEmpty(price) ? mPrice : Double.valueOf(price);
					count = TextUtils.isEmpty(quantity) ? mQuantity : Double.valueOf(quantity);
				} catch (NumberFormatException e) {
					return;
				}
				// The dialog is dismissed before the listener runs, so the callback sees it
				// already closing.
				dismiss();
				mGoodsEditListener.onItemChange(currentPrice, count);
			} else {
				// Without a listener, OK just closes the dialog and the boxes are never parsed.
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	public interface OnGoodsEditListener {
		void onItemChange(double price, double count);
	}
}
