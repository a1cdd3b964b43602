/*
 * Shows the purchase-return history as an expandable list: each ListModel is a day group, and its
 * getData entries are that day's return sheets, cast to V_RTVHeaderV2 when drawn. getGroupView
 * shows the day of the month, the week name, a fixed total-returns label and the day's amount.
 * getChildView shows each sheet's time, top product name, total quantity and planned amount. Both
 * reuse recycled views through tagged holders, and the inflater comes from the application
 * context.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.misatec.cs.biz.api.purchasereturn.ListModel;
import com.misatec.cs.biz.api.purchasereturn.V_RTVHeaderV2;
import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RefundPurchaseHistoryAdapter extends BaseExpandableListAdapter {

    private LayoutInflater mInflater;
    /**
     * Days in display order; may be null, which getGroupCount and getCount treat as empty.
     */
    private List<ListModel> mList;

    /**
     * Positions toggled by selectItem.
     */
    private Set<Integer> mSelectItem;

    private OnGroupListener mOnSlideListener;

    public RefundPurchaseHistoryAdapter(List<ListModel> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(StoreApplication.getContext());
        this.mSelectItem = new HashSet<Integer>();
    }

    /**
     * Toggles the position: the first call adds it, a second call with the same value removes it,
     * and each call redraws the list. Example: calling selectItem(2) twice leaves 2 out of the
     * set.
     */
    public void selectItem(int position) {

        if (!this.mSelectItem.contains(position)) {
            this.mSelectItem.add(position);
        } else {
            this.mSelectItem.remove(position);
        }
        this.notifyDataSetChanged();
    }

    public void setOnGroupListener(OnGroupListener onSlideListener) {
        this.mOnSlideListener = onSlideListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A day whose data list is null has no children, so only its header is drawn.
        return mList.get(groupPosition).getData() == null ? 0 : mList.get(groupPosition).getData().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within a group, so two groups can share the same child id;
        // hasStableIds reports false.
        return childPosition;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_child_item_sales_history_item, null);
            childHolder = new ChildViewHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // Each child is cast to V_RTVHeaderV2, so every entry in a day's data list must be of that
        // type or binding throws ClassCastException.
        V_RTVHeaderV2 childItem=(V_RTVHeaderV2) mList.get(groupPosition).getData().get(childPosition);
        Timestamp time = childItem.getRTV_Date();
        String timeString = DateTimeUtil.getHMFromTime(time);
        String txtName = childItem.getTopProductSkuName();
        // The pay-type view shows the sheet's total quantity followed by the 件 suffix.
        String txtPayType =  childItem.getTotalQuantiy()+"件";
        // Concatenating with an empty string turns the NumUtil.getNum result into text for
        // setText.
        String txtAmount = "" + NumUtil.getNum(childItem.getRTV_PlanAmount());

        childHolder.txtTime.setText(timeString);
        childHolder.txtName.setText(txtName);
        childHolder.txtPayType.setText(txtPayType);
        childHolder.txtAmount.setText(txtAmount);

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    /**
     * Counts the return sheets across all days, skipping null days and days without data. Example:
     * days holding 3, null and 2 sheets give 5.
     */
    public int getCount() {
        int count = 0;
        if (mList != null) {
            for (ListModel listModel : mList) {
                if (listModel == null || listModel.getData() == null)
                    continue;
                count += listModel.getData().size();
            }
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

    @SuppressWarnings("deprecation")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_group_item_sales_history_item, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        final ListModel groupItem = mList.get(groupPosition);
        // The group title is the day of the month taken from the transaction date string, followed
        // by 日.
        String txtDate = DateTimeUtil.getDayFromDateString(groupItem.getTransDate()) + "日";
        String txtWeekDay = groupItem.getWeekName();
        // Fixed label; only the value beside it changes from day to day.
        String txtPayAmount = "退货总额";
        String txtPayAmountValue = "" + NumUtil.getNum(groupItem.getDayAmount());

        groupHolder.txtDate.setText(txtDate);
        groupHolder.txtWeekDay.setText(txtWeekDay);
        groupHolder.txtPayAmount.setText(txtPayAmount);
        groupHolder.txtPayAmountValue.setText(txtPayAmountValue);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every return-sheet row accepts clicks.
        return true;
    }

    private class GroupViewHolder {
        private TextView txtDate;
        private TextView txtWeekDay;
        private TextView txtPayAmount;
        private TextView txtPayAmountValue;

        public GroupViewHolder(View convertView) {
            this.txtDate = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate);
            this.txtWeekDay = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
            this.txtPayAmount = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
            this.txtPayAmountValue = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
        }
    }

    @SuppressWarnings("unused")
    private class ChildViewHolder {
        private TextView txtTime;
        private TextView txtName;
        private TextView txtPayType;
        private TextView txtAmount;

        public ChildViewHolder(View convertView) {
            this.txtTime = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_time);
            this.txtName = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_product_name);
            this.txtPayType = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_pay_type);
            this.txtAmount = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_amount_value);
        }
    }

    public interface OnGroupListener {
        /**
         * Receives the RefundHistorySheet chosen for deletion.
         */
        public void onDelete(RefundHistorySheet sales);
    }
}
