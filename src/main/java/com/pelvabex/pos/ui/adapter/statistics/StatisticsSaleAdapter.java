/*
 * Shows sales totals grouped by period, with each row split into a year title and a month-day or
 * month title. The flag given to the constructor decides whether rows are daily or monthly. Each
 * Statistics entry's transaction date is parsed as yyyy-MM-dd and then formatted again into the
 * two titles. Row views are recycled through the ViewHolder kept in the tag.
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
 * 销售统计Adapter
 *
 */
public class StatisticsSaleAdapter extends BaseAdapter {
	private List<Statistics> mList;
	private LayoutInflater mInflater;
	/**
	 * True gives daily rows (MM-dd under the year); false gives monthly rows (MM only).
	 */
	private boolean mIsShowDaily;

	public StatisticsSaleAdapter(List<Statistics> list, boolean isShowDaily) {
		mList = list;
		mIsShowDaily = isShowDaily;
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
		// 引入列表item的布局
		ViewHolder viewHoder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.statistics_sale_item, null);
			viewHoder = new ViewHolder(convertView);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHolder) convertView.getTag();
		}
		Statistics statistics = mList.get(position);
		// Transaction dates must be in yyyy-MM-dd form; the formatters are created again on every
		// bind.
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date date = null;
		try {
			date = dateformat.parse(statistics.getTransdate());
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat month = new SimpleDateFormat("yyyy", Locale.getDefault());
		// The year always goes in the upper title, whichever granularity is chosen.
		String year = month.format(date);
		String days;
		// The lower title depends on the period: daily rows show month and day, monthly rows show
		// only the month.
		if (mIsShowDaily) {
			SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.getDefault());
			days = day.format(date);
		}
		else {
			SimpleDateFormat day = new SimpleDateFormat("MM", Locale.getDefault());
			days = day.format(date);
		}
		// 为控件赋值
		viewHoder.txtYear.setText(year);
		viewHoder.txtDate.setText(days);
		viewHoder.txtCount.setText(NumUtil.getNumString(statistics.getTotalQty()));
		// Income comes from getTotalAmount here, while the product adapter uses getTotalAmt.
		viewHoder.txtIncome.setText(NumUtil.getNumString(statistics.getTotalAmount()));
		viewHoder.txtCost.setText(NumUtil.getNumString(statistics.getTotalCost()));
		viewHoder.txtProfit.setText(NumUtil.getNumString(statistics.getTotalProfit()));

		return convertView;
	}

	/**
	 * Maps the year and date titles and the four total columns of statistics_sale_item.
	 */
	private class ViewHolder {
		private TextView txtYear;
		private TextView txtDate;
		private TextView txtCount, txtIncome, txtCost, txtProfit;

		public ViewHolder(View convertView) {
			txtYear = (TextView) convertView.findViewById(R.id.statistics_sale_item_txtTitleAbove);
			txtDate = (TextView) convertView.findViewById(R.id.statistics_sale_item_txtTitleBelow);
			txtCount = (TextView) convertView.findViewById(R.id.statistics_sale_item_txt1);
			txtIncome = (TextView) convertView.findViewById(R.id.statistics_sale_item_txt2);
			txtCost = (TextView) convertView.findViewById(R.id.statistics_sale_item_txt3);
			txtProfit = (TextView) convertView.findViewById(R.id.statistics_sale_item_txt4);
		}
	}
}
