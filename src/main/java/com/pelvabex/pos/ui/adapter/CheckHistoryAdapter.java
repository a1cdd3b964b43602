/*
 * Feeds an ExpandableListView with inventory-count history grouped by day. Each group is an
 * InventListModel, and its getData list supplies the V_InventHeader child rows. Group rows show
 * the week name, the day number followed by the R.string.day text, and the day total. Child rows
 * show the time, the top product name, the total quantity and the total amount. Group and child
 * rows inflate different layouts but share one ViewHolder class, and getGroupView expands its
 * group on the list passed to the constructor, so every drawn group appears open.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.InventListModel;
import com.misatec.cs.ui.entity.V_InventHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.List;

/**
 * 盘点历史适配器
 */
public class CheckHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Day groups as passed in by the caller; the adapter reads this same list on every call, so
     * changes to it appear once the list is redrawn.
     */
    private List<InventListModel> mList;
    private LayoutInflater mInflater;
    /**
     * Held only so that getGroupView can expand each group as it is drawn.
     */
    private ExpandableListView mLsvHistory;

    public CheckHistoryAdapter(List<InventListModel> historyList, ExpandableListView lsvHistory) {
        this.mList = historyList;
        this.mLsvHistory = lsvHistory;
        // The inflater comes from the application context, not from the list's own context.
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the view shows nothing rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data list is null reports no children, but the group row itself is still
        // shown.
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
        // Ids are plain positions and hasStableIds returns false, so the view cannot follow rows
        // by id across data changes.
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

    /**
     * Total number of child records across all groups; this is not part of the expandable adapter
     * contract. Null models and null data lists are skipped, and a null list gives 0. For example,
     * groups with 3, null and 2 records count 5.
     */
    public int getCount() {
        int count = 0;
        if (mList != null) {
            for (InventListModel listModel : mList) {
                if (listModel != null && listModel.getData() != null) {
                    count = count + listModel.getData().size();
                }
            }
            return count;
        } else {
            return count;
        }

    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Expanding on every draw keeps all groups open, even after the user collapses one.
        mLsvHistory.expandGroup(groupPosition);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the root of the layout file are not
            // applied.
            convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InventListModel listModel = mList.get(groupPosition);
        List<V_InventHeader> dataList = listModel.getData();
        double dayAmount = listModel.getDayAmount();
        String transDate = listModel.getTransDate();
        String weekName = listModel.getWeekName();
        holder.mTxtWeekDay.setText(weekName);
        // Shows only the day part that DateTimeUtil.getDayFromDateString takes from transDate,
        // followed by the localized day suffix.
        holder.mTxtDate.setText(new StringBuilder().append(DateTimeUtil.getDayFromDateString(transDate)).append(ResUtil.getString(R.string.day)).toString());
        // The label is a fixed string resource; only the value beside it changes from group to
        // group.
        holder.mTxtPayAmount.setText(R.string.check_pay_amount);
        holder.mTxtPayValue.setText(NumUtil.getNumString(dayAmount));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Child rows use their own layout, so a convertView here is an earlier child row whose
            // tag holds the ViewHolder set below.
            convertView = mInflater.inflate(R.layout.list_child_item_sales_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        List<V_InventHeader> inventHeaders = mList.get(groupPosition).getData();
        V_InventHeader inventHeader = inventHeaders.get(childPosition);

        holder.mTxtItemTime.setText(DateTimeUtil.getHMFromTime(inventHeader.getInvent_Date()));
        holder.mTxtProductName.setText(inventHeader.getTopProductSkuName());
        // The quantity is formatted by NumUtil and given a fixed unit suffix; the amount line
        // below has none.
        holder.mTxtInventAmount.setText(NumUtil.getNumString(inventHeader.getTotalQuantiy()) + "件");
        holder.mTxtInventValue.setText(NumUtil.getNumString(inventHeader.getTotalAmount()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One holder type serves both row layouts. Ids absent from the inflated layout leave their
     * fields null, so group code uses only the first four fields and child code only the last
     * four.
     */
    private class ViewHolder {

        private TextView mTxtDate;
        private TextView mTxtWeekDay;
        private TextView mTxtPayAmount;
        private TextView mTxtPayValue;
        private TextView mTxtItemTime;
        private TextView mTxtProductName;
        private TextView mTxtInventAmount;
        private TextView mTxtInventValue;

        public ViewHolder(View convertView) {
            mTxtDate = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate);
            mTxtWeekDay = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
            mTxtPayAmount = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
            mTxtPayValue = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
            mTxtItemTime = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_time);
            mTxtProductName = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_product_name);
            mTxtInventAmount = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_pay_type);
            mTxtInventValue = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_amount_value);
        }
    }
}
