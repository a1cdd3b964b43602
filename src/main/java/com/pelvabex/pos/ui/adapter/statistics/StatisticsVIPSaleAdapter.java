/*
 * Binds each Statistics member-sales summary to a statistics_vipsale_item row, showing the member
 * name and the formatted total quantity, income (from getTotalAmt), cost and profit. There is no
 * date handling here. Each row simply copies stored totals into the text views held by a
 * ViewHolder that is recycled through the view tag.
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
 * @Description: 会员销售详情 - 列表Adapter
 * 
 */
public class StatisticsVIPSaleAdapter extends BaseAdapter {
	private List<Statistics> mList;
	private LayoutInflater mInflater;

	/**
	 * 构造函数
	 * 
	 * @param list 会员销售详情列表集合
	 */
	public StatisticsVIPSaleAdapter(List<Statistics> list) {
		mList = list;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.statistics_vipsale_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		Statistics item = mList.get(position);

		vh.txtAssociate.setText(item.getVIP_Name());
		vh.txtCount.setText(NumUtil.getNumString(item.getTotalQty()));
		// Income, cost and profit are each read from the record. Profit is not computed here as
		// income minus cost, so the columns agree only as far as the source data does.
		vh.txtIncome.setText(NumUtil.getNumString(item.getTotalAmt()));

		vh.txtCost.setText(NumUtil.getNumString(item.getTotalCost()));
		vh.txtProfit.setText(NumUtil.getNumString(item.getTotalProfit()));

		return convertView;
	}

	/**
	 * @Description: 控制ViewHolder
	 * 
	 */
	private class ViewHolder {
		private TextView txtAssociate, txtCount, txtIncome, txtCost, txtProfit;

		/**
		 * The numbered ids txt1 to txt4 carry quantity, income, cost and profit, in that order.
		 */
		public ViewHolder(View convertView) {
			txtAssociate = (TextView) convertView.findViewById(R.id.statistics_vipsale_item_txtAssociate);
			txtCount = (TextView) convertView.findViewById(R.id.statistics_vipsale_item_txt1);
			txtIncome = (TextView) convertView.findViewById(R.id.statistics_vipsale_item_txt2);
			txtCost = (TextView) convertView.findViewById(R.id.statistics_vipsale_item_txt3);
			txtProfit = (TextView) convertView.findViewById(R.id.statistics_vipsale_item_txt4);

		}

	}
}
