/*
 * Binds transaction details to receipt preview rows. Each inflated row keeps a ViewHolder in its
 * tag, so its four text views are looked up only once, and every later bind just overwrites their
 * texts.
 */
package com.pelvabex.pos.ui.adapter.receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.biz.sale.V_TransactionDetail;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 小票预览的商品行：名称、数量、单价、金额
 */
public class ReceiptPreViewAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the caller makes show after notifyDataSetChanged. Null means
	 * no rows.
	 */
	private List<V_TransactionDetail> mList;
	private LayoutInflater mInflater = LayoutInflater.from(StoreApplication.getContext());

	public ReceiptPreViewAdapter(List<V_TransactionDetail> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout parameters of the row layout are not
			// applied.
			convertView = mInflater.inflate(R.layout.listitem_receipt_preview_product, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		V_TransactionDetail detail = mList.get(position);
		holder.txtName.setText(detail.getProductSku_Name());
		// Quantity is formatted by getNumString, but price and amount by getDecimal. The money
		// columns can therefore be formatted differently from the quantity column.
		holder.txtQty.setText(NumUtil.getNumString(detail.getTransQty()));
		holder.txtPrice.setText(NumUtil.getDecimal(detail.getTransPrice()));
		holder.txtAmount.setText(NumUtil.getDecimal(detail.getTransAmount()));
		return convertView;
	}

	private class ViewHolder {
		private TextView txtName, txtQty, txtPrice, txtAmount;

		public ViewHolder(View convertView) {
			txtName = (TextView) convertView.findViewById(R.id.tv_receipt_product_name);
			txtQty = (TextView) convertView.findViewById(R.id.tv_receipt_product_qty);
			txtPrice = (TextView) convertView.findViewById(R.id.tv_receipt_product_price);
			txtAmount = (TextView) convertView.findViewById(R.id.tv_receipt_product_amount);
		}
	}
}
