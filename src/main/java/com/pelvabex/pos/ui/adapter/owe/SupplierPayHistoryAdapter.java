/*
 * Drives an ExpandableListView of payment history. Each group is one OweHistoryGroup showing its
 * day of month, week name and day total, and each child is one OweHistory entry showing its time,
 * partner name and total. Group views expand their own group as they are drawn, which is why the
 * constructor needs the ExpandableListView. The caption of the total and the partner name come
 * from amountTitle and partnerName, which subclasses can override to reuse these layouts for
 * another kind of history.
 */
package com.pelvabex.pos.ui.adapter.owe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.entities.api.owe.OweHistoryResult;
import com.misatec.cs.ui.entity.OweHistory;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * Payments to suppliers grouped by day: each group is one day with its total, its children that day's payment vouchers.
 */
public class SupplierPayHistoryAdapter extends BaseExpandableListAdapter {
	/**
	 * Groups in display order. A null list gives no groups, and a group whose getData is null
	 * gives no children.
	 */
	private List<OweHistoryResult.OweHistoryHeader.OweHistoryGroup> mList;
	private LayoutInflater mInflater;
	/**
	 * The list this adapter feeds, kept only so that getGroupView can expand each group.
	 */
	private ExpandableListView mLsvHistory;

	public SupplierPayHistoryAdapter(List<OweHistoryResult.OweHistoryHeader.OweHistoryGroup> list, ExpandableListView lsvHistory) {
		this.mList = list;
		this.mLsvHistory = lsvHistory;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getGroupCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose data is null reports zero children, so the list never asks getChild or
		// getChildView for any of them.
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
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat from group to group. Because hasStableIds returns false, the list does
		// not match views by these ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Every day stays open.
		mLsvHistory.expandGroup(groupPosition);
		if (convertView == null) {
			// Reuses the sales-history group layout; its pay-amount views carry this adapter's
			// caption and day total.
			convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
		}
		// The day from DateTimeUtil is joined with the R.string.day suffix. The total's caption
		// comes from amountTitle, so a subclass can change it without touching this method.
		OweHistoryResult.OweHistoryHeader.OweHistoryGroup group = mList.get(groupPosition);
		((TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate))
				.setText(DateTimeUtil.getDayFromDateString(group.getTransDate()) + ResUtil.getString(R.string.day));
		((TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay)).setText(group.getWeekName());
		((TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount)).setText(amountTitle());
		((TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue))
				.setText(NumUtil.getNumString(group.getDayAmount()));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.owe_history_child_item, null);
		}
		// Only the hour and minute of the voucher time are shown, because the group header already
		// gives the day.
		OweHistory history = mList.get(groupPosition).getData().get(childPosition);
		((TextView) convertView.findViewById(R.id.owe_history_child_item_txtDate))
				.setText(DateTimeUtil.getHMFromTime(history.getVH_TransDate()));
		((TextView) convertView.findViewById(R.id.owe_history_child_item_txtAssociate)).setText(partnerName(history));
		((TextView) convertView.findViewById(R.id.owe_history_child_item_txtAmount))
				.setText(NumUtil.getNumString(history.getVH_TransTotal()));
		return convertView;
	}

	/** The title of a day's total. */
	protected int amountTitle() {
		// Default caption for a day's total; subclasses override this to change the label.
		return R.string.current_month_pay_amount;
	}

	/** The partner a voucher was made with. */
	protected String partnerName(OweHistory history) {
		// Returns the supplier name by default; a subclass for another kind of history can return
		// a different partner field.
		return history.getSupplier_Name();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report themselves selectable, so the list can deliver child clicks to its
		// listener.
		return true;
	}
}
