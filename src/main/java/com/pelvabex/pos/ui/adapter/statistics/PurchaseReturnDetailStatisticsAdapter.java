/*
 * Lists the return-to-vendor headers behind one purchase return report row. It shares the
 * history_item layout with the purchase detail list, so return rows and purchase rows look alike.
 * Bill number and supplier go into the bill_f and supplier_f format strings, and the date is
 * formatted by getTimeStrForElevenLen.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.RTV_Header;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.List;

/**
 * The purchase returns behind one row of the purchase return report: number, date and supplier.
 */
public class PurchaseReturnDetailStatisticsAdapter extends BaseAdapter {
	/**
	 * Kept by reference; a null list shows no rows.
	 */
	private List<RTV_Header> mList;
	private LayoutInflater mInflater;

	public PurchaseReturnDetailStatisticsAdapter(List<RTV_Header> list) {
		mList = list;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// No ViewHolder is kept: the three text views are looked up on each bind. All three
			// are overwritten, so a recycled row holds nothing from its last return.
			convertView = mInflater.inflate(R.layout.history_item, null);
		}
		RTV_Header item = mList.get(position);
		((TextView) convertView.findViewById(R.id.history_item_txtBill)).setText(ResUtil.getFormatString(R.string.bill_f, item.getRTV_Number()));
		((TextView) convertView.findViewById(R.id.history_item_txtDate)).setText(DateTimeUtil.getTimeStrForElevenLen(item.getRTV_Date()));
		((TextView) convertView.findViewById(R.id.history_item_txtSupplier)).setText(ResUtil.getFormatString(R.string.supplier_f, item.getSupplier_Name()));
		return convertView;
	}
}
