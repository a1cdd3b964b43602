/*
 * Drives an expandable list of transfer history. Each TransferListModel is a day group, and its
 * getData list holds that day's V_TransferHeader entries. Group rows and child rows use different
 * layouts but one ViewHolder class, which looks up the ids of both; for an id absent from the
 * inflated layout, findViewById returns null and that field goes unused. Drawing a group also
 * expands it, so every day appears open with its children shown without a tap.
 */
package com.pelvabex.pos.ui.adapter.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.ui.entity.TransferListModel;
import com.misatec.cs.ui.entity.V_TransferHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 调拨历史: one group a day (date, weekday, the day's total) holding that day's transfers.
 */
public class TransferHistoryAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List<TransferListModel> mList;
    /**
     * Needed only so getGroupView can expand each group as it is drawn.
     */
    private ExpandableListView mLsvHistory;

    /**
     * The list is kept by reference; views are inflated with the application context.
     */
    public TransferHistoryAdapter(List<TransferListModel> listHeader, ExpandableListView listView) {
        mList = listHeader;
        mLsvHistory = listView;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getGroupCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day whose data list is null counts as having no transfers. The group itself must not
        // be null.
        return (mList.get(groupPosition).getData() == null) ? 0 : mList.get(groupPosition).getData().size();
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
        // Child ids are just positions within the group. Since hasStableIds returns false, the
        // list does not rely on them across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Called on every bind, so a collapsed group opens again whenever it is redrawn.
        mLsvHistory.expandGroup(groupPosition);
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TransferListModel listModel = mList.get(groupPosition);
        vh.mTxtWeekDay.setText(listModel.getWeekName());
        vh.mTxtDate.setText(DateTimeUtil.getDayFromDateString(listModel.getTransDate()) + ResUtil.getString(R.string.day));
        // The pay-amount views of the sales history group layout are reused here for the transfer
        // total: a fixed label plus the day's amount.
        vh.mTxtPayAmount.setText(R.string.transfer_total_amount);
        vh.mTxtPayValue.setText(NumUtil.getNumString(listModel.getDayAmount()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_child_item_sales_history_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Positions come from the list view and stay below getGroupCount and getChildrenCount. A
        // day with a null data list reports zero children, so getData is non-null whenever this
        // runs.
        V_TransferHeader item = mList.get(groupPosition).getData().get(childPosition);
        vh.mTxtItemTime.setText(DateTimeUtil.getHMFromTime(item.getTransfer_Date()));
        vh.mTxtProductName.setText(item.getTopProductSkuName());
        // Quantity gets the pcs suffix. The product column shows only the top product SKU name of
        // the transfer.
        vh.mTxtStockAmount.setText(NumUtil.getNumString(item.getTotalQuantiy()) + ResUtil.getString(R.string.pcs));
        vh.mTxtStockValue.setText(NumUtil.getNumString(item.getTotalAmount()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach the list's click listener.
        return true;
    }

    /**
     * Holds the views of both row types. Group rows fill the first four fields and child rows the
     * last four; the rest stay null.
     */
    private class ViewHolder {
        private TextView mTxtDate;
        private TextView mTxtWeekDay;
        private TextView mTxtPayAmount;
        private TextView mTxtPayValue;
        private TextView mTxtItemTime;
        private TextView mTxtProductName;
        private TextView mTxtStockAmount;
        private TextView mTxtStockValue;

        public ViewHolder(View convertView) {
            mTxtDate = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate);
            mTxtWeekDay = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
            mTxtPayAmount = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
            mTxtPayValue = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
            mTxtItemTime = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_time);
            mTxtProductName = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_product_name);
            mTxtStockAmount = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_pay_type);
            mTxtStockValue = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_amount_value);
        }
    }
}
