/*
 * Binds each Statistics record of the stock statistics list to a statistics_stock_item row,
 * showing the period as a year label over a date label, plus the formatted total quantity and
 * total amount. The transaction date string is parsed as yyyy-MM-dd and then re-formatted into
 * these two labels. The daily flag given to the constructor decides whether the lower label shows
 * month and day or only the month. Row views are recycled through a ViewHolder stored in each
 * view's tag.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 库存 - 列表Adapter
 * 
 */

public class StatisticsStockAdapter extends BaseAdapter {
	private List<Statistics> mList;
	private LayoutInflater mInflater;
	/**
	 * Set once in the constructor: when true the lower label shows MM-dd, otherwise only MM.
	 */
	private boolean mIsShowDaily;

	/**
	 * 构造函数
	 *
	 * @param list 列表数据
	 * @param isShowDaily 是否以日为单位统计
	 */
	public StatisticsStockAdapter(List<Statistics> list, boolean isShowDaily) {
		mList = list;
		mIsShowDaily = isShowDaily;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
		ViewHolder vh;
		// Only a fresh view is inflated and given a ViewHolder; a recycled view brings its holder
		// back through the tag, so findViewById runs once per view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.statistics_stock_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Statistics item = mList.get(position);

		// parse(String) reads only the leading yyyy-MM-dd part, so any text after the date in the
		// transdate value is ignored.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date d = null;
		try {
			d = f.parse(item.getTransdate());

		} catch (ParseException e) {
			e.printStackTrace();

		}

		SimpleDateFormat fYear = new SimpleDateFormat("yyyy", Locale.getDefault());
		String year = fYear.format(d);

		String month;
		// Both branches read from the same parsed Date, so the year label and the lower label
		// always describe the same day.
		if (mIsShowDaily) {
			SimpleDateFormat fDay = new SimpleDateFormat("MM-dd", Locale.getDefault());
			month = fDay.format(d);
		} else {
			SimpleDateFormat fMonth = new SimpleDateFormat("MM", Locale.getDefault());
			month = fMonth.format(d);
		}

		vh.txtYear.setText(year);
		vh.txtDate.setText(month);
		vh.txtCount.setText(NumUtil.getNumString(item.getTotalQty()));
		vh.txtCost.setText(NumUtil.getNumString(item.getTotalAmount()));

		return convertView;
	}

	/**
	 * @Description: 控制ViewHolder
	 * 
	 */
	private class ViewHolder {
		private TextView txtYear, txtDate, txtCount, txtCost;

		public ViewHolder(View convertView) {
			// The layout's upper title holds the year and the lower title holds the month or day,
			// matching the ids' Above and Below suffixes.
			txtYear = (TextView) convertView.findViewById(R.id.statistics_stock_item_txtTitleAbove);
			txtDate = (TextView) convertView.findViewById(R.id.statistics_stock_item_txtTitleBelow);
			txtCount = (TextView) convertView.findViewById(R.id.statistics_stock_item_txt1);
			txtCost = (TextView) convertView.findViewById(R.id.statistics_stock_item_txt2);

		}

	}
}
