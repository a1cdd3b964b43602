/*
 * Reuses the supplier payment history adapter for customer receipts, changing only two things: the
 * label on each day group's amount, and the partner name shown on each voucher row, which comes
 * from getVIP_Name. The list data and expand behaviour are inherited unchanged.
 */
package com.pelvabex.pos.ui.adapter.owe;

import android.widget.ExpandableListView;

import com.misatec.cs.entities.api.owe.OweHistoryResult;
import com.misatec.cs.ui.entity.OweHistory;
import com.pelvabex.pos.R;

import java.util.List;

/**
 * Receipts from customers grouped by day: each group is one day with its total, its children that day's receipt vouchers.
 */
public class VIPReceiveHistoryAdapter extends SupplierPayHistoryAdapter {

	public VIPReceiveHistoryAdapter(List<OweHistoryResult.OweHistoryHeader.OweHistoryGroup> list, ExpandableListView lsvHistory) {
		super(list, lsvHistory);
	}

	@Override
	protected int amountTitle() {
		return R.string.current_month_receive_amount;
	}

	@Override
	protected String partnerName(OweHistory history) {
		return history.getVIP_Name();
	}
}
