/*
 * Lists expense vouchers with a bill number, a date, an expense name and an amount labelled as
 * payout or income. Each row binds one V_VoucherHeader from the caller's list, and the payout or
 * income icon is chosen from its VH_PR flag. Recycled views reuse the ViewHolder stored in their
 * tag.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.biz.V_VoucherHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.List;

public class StatisticsExpenseDetailAdapter extends BaseAdapter {
	/**
	 * Shared with the caller without copying; a null list gives zero rows.
	 */
	private List<V_VoucherHeader> mList;
	private LayoutInflater mInflater;

	public StatisticsExpenseDetailAdapter(List<V_VoucherHeader> mHistoryList) {
		mList = mHistoryList;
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

	/**
	 * Both branches below set the icon and the amount, so a recycled row never keeps the previous
	 * voucher's type.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 引入列表item的布局
		ViewHolder viewHoder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.expense_statistics_detail_item, null);
			viewHoder = new ViewHolder(convertView);
			convertView.setTag(viewHoder);
		}
		else {
			viewHoder = (ViewHolder) convertView.getTag();
		}
		V_VoucherHeader history = mList.get(position);
		
		// VH_PR equal to 1 is shown as a payout, with the payout icon and the payamount format;
		// any other value is shown as income.
		if(history.getVH_PR() == 1){
			viewHoder.imgvExpenseType.setBackgroundResource(R.drawable.ic_expense_payout);
			// The amount is formatted by NumUtil first and then placed into the localized
			// template.
			viewHoder.txtPayAmount.setText(ResUtil.getFormatString(R.string.payamount,NumUtil.getNumString(history.getVD_TransAmount())));
		}else {
			viewHoder.imgvExpenseType.setBackgroundResource(R.drawable.ic_expense_income);
			viewHoder.txtPayAmount.setText(ResUtil.getFormatString(R.string.inamount,NumUtil.getNumString(history.getVD_TransAmount())));
		}
		// The bill number, date and expense name are each placed into a string resource template.
		viewHoder.txtBill.setText(ResUtil.getFormatString(R.string.bill_f, history.getVH_Number()));
		viewHoder.txtDate.setText(DateTimeUtil.getTimeStrForElevenLen(history.getVH_TransDate()));
		// The expense name shown is the voucher's top product SKU name.
		viewHoder.txtExpenseName.setText(ResUtil.getFormatString(R.string.expensename, history.getTopProductSkuName()));
		
		
		return convertView;
	}

	/**
	 * Looks up the views of expense_statistics_detail_item once for each inflated row.
	 */
	private class ViewHolder {
		private ImageView imgvCancle;

		private TextView txtCancleType;
		private TextView txtBill, txtDate, txtExpenseName, txtPayAmount;
		private LinearLayout linDrawer;
		private ImageView imgvExpenseType;

		public ViewHolder(View convertView) {
			txtBill = (TextView) convertView.findViewById(R.id.expense_history_item_txtBill);
			txtDate = (TextView) convertView.findViewById(R.id.expense_history_item_txtDate);
			txtExpenseName = (TextView) convertView.findViewById(R.id.expense_history_item_txtExpenseName);
			txtPayAmount = (TextView) convertView.findViewById(R.id.expense_history_item_txtPayAmount);
			linDrawer = (LinearLayout) convertView.findViewById(R.id.expense_history_item_linDrawer);
			imgvExpenseType = (ImageView) convertView.findViewById(R.id.expense_history_img_type);
		}
	}
}
