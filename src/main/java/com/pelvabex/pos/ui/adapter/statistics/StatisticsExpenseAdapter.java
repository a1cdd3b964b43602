/*
 * Lists one row per cost item, with its name and its transaction amount formatted by getNumString.
 * No ViewHolder is kept, so recycled rows are rebound by looking up both text views again.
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
 * Income or outlay by cost item: the item and its amount.
 */
public class StatisticsExpenseAdapter extends BaseAdapter {
	/**
	 * Kept by reference; null means no rows.
	 */
	private List<Statistics> mList;
	private LayoutInflater mInflater;

	public StatisticsExpenseAdapter(List<Statistics> list) {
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
			convertView = mInflater.inflate(R.layout.statistics_expense_item, null);
		}
		// The amount is only formatted here. The same row layout serves income and outlay, so any
		// sign comes from the data itself.
		Statistics item = mList.get(position);
		((TextView) convertView.findViewById(R.id.statistics_expense_item_txtName)).setText(item.getBalanceItem_Name());
		((TextView) convertView.findViewById(R.id.statistics_expense_item_txtAmount)).setText(NumUtil.getNumString(item.getTransAmount()));
		return convertView;
	}
}
