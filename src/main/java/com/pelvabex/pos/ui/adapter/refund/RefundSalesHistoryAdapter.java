/*
 * Backs an expandable list of refund history. Each group is a ListModel whose header shows the day
 * of its transaction date, its weekday name, a fixed total label and its day amount. The group's
 * children are the V_SOHeader records in its data list, showing time, top product name, item count
 * and planned amount. Both view methods reuse convertView through holders stored as the view tag,
 * and group and child ids are plain positions. selectItem keeps a toggled set of group positions
 * and refreshes the list.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.misatec.cs.biz.api.sales.ListModel;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 售货--售货历史Adapter
 */
public class RefundSalesHistoryAdapter extends BaseExpandableListAdapter {

    /**
     * Group source. It may be null, in which case getGroupCount and getCount report 0. Each
     * element's getData() must hold V_SOHeader objects, because getChildView casts every child to
     * that type.
     */
    private List<ListModel> mList;
    private LayoutInflater mInflater;
    private OnGroupListener mOnSlideListener;

    /**
     * Holds group positions, not ListModel objects, so after the list changes an entry refers to
     * whatever group now sits at that index.
     */
    private Set<Integer> selectItem;

    public RefundSalesHistoryAdapter(List<ListModel> list) {
        mList = list;
        // The inflater comes from the application context rather than from the hosting Activity.
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        selectItem = new HashSet<Integer>();
    }


    /**
     * Toggles one group position: calling it twice with 2 first adds 2 and then removes it again.
     * Every call refreshes the whole list through notifyDataSetChanged.
     */
    public void selectItem(int groupPosition) {
        if (!selectItem.contains(groupPosition)) {
            selectItem.add(groupPosition);
        } else {
            selectItem.remove(Integer.valueOf(groupPosition));
        }
        notifyDataSetChanged();
    }

    /**
     * 销售历史动作监听接口
     */
    public interface OnGroupListener {
        void onDelete(RefundHistorySheet sheet);

    }

    /**
     * Replaces any listener set before; only one can be held at a time.
     */
    public void setOnGroupListener(OnGroupListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getData().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null data list counts as a group with no children, so a date without records still
        // shows its header.
        return mList.get(groupPosition).getData() == null ? 0 : mList.get(groupPosition).getData().size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_child_item_sales_history_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Children are cast to V_SOHeader, so any other element type in getData() throws
        // ClassCastException here.
        final V_SOHeader childItem = (V_SOHeader) mList.get(groupPosition).getData().get(childPosition);

        final Timestamp time = childItem.getSO_Date();
        final String timeString = DateTimeUtil.getHMFromTime(time);

        holder.txtTime.setText(timeString);
        holder.txtName.setText(childItem.getTopProductSkuName());
        // The quantity is shown with a fixed unit suffix appended to the number.
        holder.txtPayType.setText(childItem.getTotalQuantiy() + "件");
        holder.txtAmount.setText(NumUtil.getNum(childItem.getSO_PlanAmount()) + "");

        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    /**
     * Counts the children across all groups; this is not part of the expandable adapter API. Null
     * groups and null data lists are skipped, so groups with 3, null and 2 children give 5.
     */
    public int getCount() {

        int count = 0;
        if (mList != null) {
            for (ListModel listModel : mList) {
                if (listModel != null && listModel.getData() != null) {
                    count += listModel.getData().size();
                }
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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final ListModel groupItem = mList.get(groupPosition);

        // Builds the day label from getTransDate followed by a fixed day character; the empty
        // string in between adds nothing.
        final String txtDate = new StringBuilder(DateTimeUtil.getDayFromDateString(groupItem.getTransDate()) + ("") + "日").toString();
        final String txtWeekDay = groupItem.getWeekName();
        // The header label is fixed text; only the value beside it varies, taken from
        // getDayAmount.
        final String txtPayAmount = "退货总额";
        final String txtPayAmountValue = NumUtil.getNum(groupItem.getDayAmount()) + "";

        holder.txtDate.setText(txtDate);
        holder.txtWeekDay.setText(txtWeekDay);
        holder.txtPayAmount.setText(txtPayAmount);
        holder.txtPayAmountValue.setText(txtPayAmountValue);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they change whenever the data changes and must be reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the four group header text views so that recycled group rows skip findViewById.
     */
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

    /**
     * Does the same for child rows; txtPayType receives the quantity text.
     */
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

}
