/*
 * Binds History records to history_item rows. The bill number goes through the bill_f format
 * string, the date through DateTimeUtil.getTimeStrForElevenLen, and the partner column shows the
 * associate's company.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.History;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;

/**
 * Bills of a history or report detail: number, date and partner.
 */
public class HistoryAdapter extends BaseAdapter {
	private ArrayList<History> mList;
	private LayoutInflater mInflater;

	public HistoryAdapter(ArrayList<History> list) {
		mList = list;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	public int getCount() {
		// A null list shows no rows.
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
			// Rows are reused without a holder, so the three views are looked up on each bind.
			convertView = mInflater.inflate(R.layout.history_item, null);
		}
		// Every field is set on each bind, so a reused row keeps nothing of the bill it showed
		// before; a bill with no associate gets an empty partner column.
		History item = mList.get(position);
		((TextView) convertView.findViewById(R.id.history_item_txtBill)).setText(ResUtil.getFormatString(R.string.bill_f, item.getBillNum()));
		((TextView) convertView.findViewById(R.id.history_item_txtDate)).setText(DateTimeUtil.getTimeStrForElevenLen(item.getDate()));
		((TextView) convertView.findViewById(R.id.history_item_txtSupplier)).setText(item.getAssociate() == null ? "" : item.getAssociate().getCompany());
		return convertView;
	}
}
