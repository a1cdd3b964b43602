/*
 * Turns an AccountsTotal into a two-level list. The constructor flattens its six periods into
 * mAccounts, group rows show the period names from mTopics, and child rows look up each figure by
 * position through getAmount. The period and figure orders are fixed by this code, so both string
 * arrays must list their names in the same order.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.Accounts;
import com.misatec.cs.ui.entity.AccountsTotal;
import com.pelvabex.pos.R;

/**
 * The management accounts: one group per period (today, yesterday, this week, last week, this
 * month, last month, in the order of R.array.accounts_topic_name), each with the figures named in
 * R.array.accounts_item_name. A null total shows nothing.
 */
public class AccountsAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater;
	private String[] mTopics;
	private String[] mItems;
	/**
	 * Null when the total was null, which makes getGroupCount 0; otherwise it has six entries, and
	 * a null entry shows as 0 through getAmount.
	 */
	private Accounts[] mAccounts;

	public AccountsAdapter(Context context, AccountsTotal total) {
		mInflater = LayoutInflater.from(context);
		mTopics = context.getResources().getStringArray(R.array.accounts_topic_name);
		mItems = context.getResources().getStringArray(R.array.accounts_item_name);
		if (total != null) {
			mAccounts = new Accounts[] { total.getToday(), total.getYesterday(), total.getThisWeek(), total.getLastWeek(),
					total.getThisMonth(), total.getLastMonth() };
		}
	}

	@Override
	public int getGroupCount() {
		return mAccounts == null ? 0 : mAccounts.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every period has the same figures, one per name in R.array.accounts_item_name.
		return mItems.length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mAccounts[groupPosition];
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The figure is returned as a boxed Double.
		return getAmount(mAccounts[groupPosition], childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.accounts_item, null);
		}
		((TextView) convertView.findViewById(R.id.accounts_item_txtName)).setText(mTopics[groupPosition]);
		((TextView) convertView.findViewById(R.id.accounts_item_txtAmount)).setText("");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.accounts_item, null);
		}
		((TextView) convertView.findViewById(R.id.accounts_item_txtName)).setText(mItems[childPosition]);
		((TextView) convertView.findViewById(R.id.accounts_item_txtAmount))
				.setText(NumUtil.getNumString(getAmount(mAccounts[groupPosition], childPosition)));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are for display only, and no child can be picked.
		return false;
	}

	/** The figure in the place of R.array.accounts_item_name; 0 for a period with no figures. */
	private double getAmount(Accounts accounts, int item) {
		if (accounts == null) {
			return 0;
		}
		// Item 2 of group 2 is this week's purchase amount; any item from 5 up reads the outlay.
		switch (item) {
		case 0:
			return accounts.getSaleAmount();
		case 1:
			return accounts.getSaleReturnAmount();
		case 2:
			return accounts.getPurchaseAmount();
		case 3:
			return accounts.getPurchaseReturnAmount();
		case 4:
			return accounts.getIncomeAmount();
		default:
			return accounts.getOutlayAmount();
		}
	}
}
