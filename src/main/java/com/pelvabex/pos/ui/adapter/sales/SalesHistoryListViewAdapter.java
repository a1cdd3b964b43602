/*
 * Feeds an expandable list of sales history in which each group is one day's ListModel and its
 * children are the sales order headers returned by that model's getData. Group rows show the day
 * of month with a day suffix, the week name, a fixed label and the day's total. Child rows show
 * the order's time, top product name, payment method and planned amount. Both row kinds recycle
 * views through holders kept in the view's tag, and getCount adds up the children of all groups to
 * give the total number of orders.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.misatec.cs.biz.api.sales.ListModel;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.sql.Timestamp;
import java.util.List;

/**
 * @Description 销售历史
 */
public class SalesHistoryListViewAdapter extends BaseExpandableListAdapter {
    private List<ListModel> mList;
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show once the list is
     * told to redraw.
     */
    public SalesHistoryListViewAdapter(List<ListModel> mListHistory) {
        mList = mListHistory;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Group and child indexes come from the expandable list, which stays within the counts
        // reported by getGroupCount and getChildrenCount.
        return mList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getData is null reports no children, so the list asks for no child views
        // under it.
        return mList.get(groupPosition).getData() == null ? 0 : mList.get(groupPosition).getData().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within one group and repeat across groups, which fits
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_child_item_sales_history_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The cast requires every element of getData to be a V_SOHeader; any other type throws
        // ClassCastException when that child is drawn.
        V_SOHeader childItem = (V_SOHeader) mList.get(groupPosition).getData().get(childPosition);
        Timestamp time = childItem.getSO_Date();
        String timeString = DateTimeUtil.getHMFromTime(time);
        String txtName = childItem.getTopProductSkuName();
        String txtPayType = childItem.getPaymentMethod_Name();
        String txtAmount = NumUtil.getNum(childItem.getSO_PlanAmount()) + "";

        holder.txtTime.setText(timeString);
        holder.txtName.setText(txtName);
        holder.txtPayType.setText(txtPayType);
        holder.txtAmount.setText(txtAmount);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    /**
     * Totals the children of all groups, skipping null groups and null data lists; for example
     * groups holding 3, null and 2 orders give 5, and a null list gives 0.
     */
    public int getCount() {
        int count = 0;
        if (mList != null) {
            for (ListModel listModel : mList) {
                if (listModel != null && listModel.getData() != null) {
                    count += listModel.getData().size();
                }
            }
            return count;
        }
        return count;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        ListModel groupItem = mList.get(groupPosition);
        // The day number taken from the transaction date string is followed by a fixed day suffix,
        // and the fixed label text is set again on every bind.
        String txtDate = DateTimeUtil.getDayFromDateString(groupItem.getTransDate()) + "日";
        String txtWeekDay = groupItem.getWeekName();
        String txtPayAmount = "卖货总额";
        String txtPayAmountValue = NumUtil.getNum(groupItem.getDayAmount()) + "";
        holder.txtDate.setText(txtDate);
        holder.txtWeekDay.setText(txtWeekDay);
        holder.txtPayAmount.setText(txtPayAmount);
        holder.txtPayAmountValue.setText(txtPayAmountValue);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift when the list changes, so they are declared unstable.
        return false;
    }

    private class ChildViewHolder {
        private TextView txtTime;
        private TextView txtName;
        private TextView txtPayType;
        private TextView txtAmount;


        public ChildViewHolder(View convertView) {
            txtTime = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_time);
            txtName = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_product_name);
            txtPayType = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_pay_type);
            txtAmount = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_amount_value);
        }

    }

    private class GroupViewHolder {
        private TextView txtDate;
        private TextView txtWeekDay;
        private TextView txtPayAmount;
        private TextView txtPayAmountValue;

        public GroupViewHolder(View convertView) {
            txtDate = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate);
            txtWeekDay = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
            txtPayAmount = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
            txtPayAmountValue = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
        }
    }
}
