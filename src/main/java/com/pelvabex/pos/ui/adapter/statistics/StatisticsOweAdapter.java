/*
 * Lists receivable or payable balances, one Statistics row each, with the counterpart's name and
 * three amounts formatted by getNumString. The views of a recycled row are found again on every
 * bind.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * Money owed by customers (receivable) or to suppliers (payable): name, the bills' planned amount, what was paid and what is left.
 */
public class StatisticsOweAdapter extends BaseAdapter {
	private List<Statistics> mList;
	private LayoutInflater mInflater;

	public StatisticsOweAdapter(List<Statistics> list) {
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
			convertView = mInflater.inflate(R.layout.statistics_owe_item, null);
		}
		// A non-null VIP_Name marks a customer row; otherwise the supplier name is shown, which
		// lets one adapter serve both reports. Plan, actual and remaining amounts are all read
		// from the item, and remaining is not computed here as plan minus actual.
		Statistics item = mList.get(position);
		((TextView) convertView.findViewById(R.id.statistics_owe_item_txtName)).setText(item.getVIP_Name() != null ? item.getVIP_Name() : item.getSupplier_Name());
		((TextView) convertView.findViewById(R.id.statistics_owe_item_txtPlan)).setText(NumUtil.getNumString(item.getPlanAmount()));
		((TextView) convertView.findViewById(R.id.statistics_owe_item_txtActual)).setText(NumUtil.getNumString(item.getActualAmount()));
		((TextView) convertView.findViewById(R.id.statistics_owe_item_txtRemain)).setText(NumUtil.getNumString(item.getRemainAmount()));
		return convertView;
	}
}
