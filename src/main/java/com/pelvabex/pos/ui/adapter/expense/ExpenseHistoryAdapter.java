/*
 * Shows expense history as an expandable list in which each group is one day's ExpenseListModel
 * and its children are that day's VoucherHeader entries. Group rows show the week name, the day of
 * the month and the day total. Child rows show the time, item name, an outlay or income label and
 * the amount. getGroupView expands every group as it is drawn, using the list view passed to the
 * constructor. One ViewHolder class serves both row layouts and looks up all eight TextViews;
 * findViewById returns null for any id the inflated layout lacks.
 */
package com.pelvabex.pos.ui.adapter.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.entities.VoucherHeader;
import com.misatec.cs.ui.entity.ExpenseHistory;
import com.misatec.cs.ui.entity.ExpenseListModel;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

public class ExpenseHistoryAdapter extends BaseExpandableListAdapter {
	private List<ExpenseListModel> mList;
	private LayoutInflater mInflater;
	/**
	 * Held only so that getGroupView can expand each group as it is bound.
	 */
	private ExpandableListView mLsvHistory;

	public ExpenseHistoryAdapter(List<ExpenseListModel> mHistoryList, ExpandableListView lsvHistory) {
		this.mList = mHistoryList;
		this.mLsvHistory = lsvHistory;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getGroupCount() {
		// A null list yields zero groups, so the view asks for no groups or children.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose data list is null reports zero children, so getChild and getChildView are
		// never called for it.
		return mList.get(groupPosition).getData() == null ? 0 : mList.get(groupPosition).getData().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).getData().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions; because hasStableIds returns false, the list does not rely on
		// them staying with the same data after a change.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Expanding while binding means every day's vouchers are shown without a tap, and the user
		// cannot keep a group collapsed.
		mLsvHistory.expandGroup(groupPosition);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder created when it was first inflated, so no
			// second view lookup is needed.
			holder = (ViewHolder) convertView.getTag();
		}

		ExpenseListModel listModel = mList.get(groupPosition);
		List<VoucherHeader> list = listModel.getData();
		double dayAmount = listModel.getDayAmount();
		String transDate = listModel.getTransDate();
		String weekName = listModel.getWeekName();

		holder.mTxtWeekDay.setText(weekName);
		// The date cell shows the day part extracted from transDate with the localized day suffix
		// appended.
		holder.mTxtDate.setText(DateTimeUtil.getDayFromDateString(transDate) + ResUtil.getString(R.string.day));
		holder.mTxtPayAmount.setText(R.string.expense_amount);
		// The group's right-hand value is the precomputed dayAmount, not a sum of the child rows.
		holder.mTxtPayValue.setText(NumUtil.getNumString(dayAmount));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_child_item_sales_history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		List<VoucherHeader> list = mList.get(groupPosition).getData();
		VoucherHeader voucherHeader = list.get(childPosition);
		holder.mTxtItemTime.setText(DateTimeUtil.getHMFromTime(voucherHeader.getVH_TransDate()));
		holder.mTxtProductName.setText(voucherHeader.getBalanceItem_Name());
		// Only a VH_PR of exactly 1 is labelled outlay; every other value, including 0, is
		// labelled income.
		if(voucherHeader.getVH_PR() == 1){
			holder.mTxtPGtype.setText(R.string.outlay);
		}else{
			holder.mTxtPGtype.setText(R.string.income);
		}
		holder.mTxtExpenseValue.setText(NumUtil.getNumString(voucherHeader.getVD_TransAmount()));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public interface OnDeleteListener {
		void onDelete(ExpenseHistory history);
	}

	/**
	 * Created once per inflated row and stored in the view's tag, so rebinding only sets text.
	 */
	private class ViewHolder {

		private TextView mTxtDate;
		private TextView mTxtWeekDay;
		private TextView mTxtPayAmount;
		private TextView mTxtPayValue;
		
		private TextView mTxtItemTime;
		private TextView mTxtProductName;
		private TextView mTxtPGtype;
		private TextView mTxtExpenseValue;

		public ViewHolder(View convertView) {
			mTxtDate = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate);
			mTxtWeekDay = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
			mTxtPayAmount = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
			mTxtPayValue = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);

			mTxtItemTime = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_time);
			mTxtProductName = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_product_name);
			mTxtPGtype = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_pay_type);
			mTxtExpenseValue = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_amount_value);
		}

	}



}
