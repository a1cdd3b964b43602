/*
 * Shows outstanding-payment or outstanding-goods records as rows with a bill number, a date and a
 * counterparty. Each row is bound from a V_HeaderForPay taken from a caller-owned list, and
 * recycled views keep their ViewHolder in the tag.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.biz.V_HeaderForPay;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.List;

/**
 * 欠款统计 欠货统计Adapter
 *
 */
public class OweDetailStatisticsAdapter extends BaseAdapter {
	/**
	 * Shared with the caller, with no copy made; a null list gives zero rows.
	 */
	private List<V_HeaderForPay> mList;
	private LayoutInflater mInflater;

	/**
	 * 删除时回调
	 */
	public interface OnDeleteListener {
		/**
		 * Receives the record of the row being deleted.
		 */
		void onDelete(V_HeaderForPay history);
	}

	public OweDetailStatisticsAdapter(List<V_HeaderForPay> historyList) {
		mList = historyList;
		// Inflates through the application context, so no Activity context is needed.
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		V_HeaderForPay history = mList.get(position);
		holder.txtBill.setText(ResUtil.getFormatString(R.string.bill_f, history.getTransNumber()));
		// The transaction date is converted with toString before formatting, so a null date throws
		// here.
		holder.txtDate.setText(DateTimeUtil.getTimeStrForElevenLen(history.getTransDate().toString()));
		// Rows with a VIP name are labelled as customer records; otherwise the supplier name is
		// shown under the supplier label.
		if (!TextUtils.isEmpty(history.getVIP_Name())) {
			holder.txtSupplier.setText(ResUtil.getFormatString(R.string.customer_f, history.getVIP_Name()));
		} else {
			holder.txtSupplier.setText(ResUtil.getFormatString(R.string.supplier_f, history.getSupplier_Name()));
		}

		return convertView;
	}

	/**
	 * Holds the three text views of history_item, looked up once per inflated row.
	 */
	private class ViewHolder {
		private TextView txtBill, txtDate, txtSupplier;

		public ViewHolder(View convertView) {
			txtBill = (TextView) convertView.findViewById(R.id.history_item_txtBill);
			txtDate = (TextView) convertView.findViewById(R.id.history_item_txtDate);
			txtSupplier = (TextView) convertView.findViewById(R.id.history_item_txtSupplier);
		}
	}
}
