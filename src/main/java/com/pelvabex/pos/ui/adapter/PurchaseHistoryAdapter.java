/*
 * Feeds an expandable list of purchase history grouped by day: each header is a group, and the
 * records in its Data list are its children. Group rows show the day of the month with a 日 suffix,
 * the week name, a fixed total label and the formatted day amount. Child rows show an hour-minute
 * time parsed from the order date, the top product SKU name, the planned amount and the total
 * quantity with a pieces suffix. Both row types are recycled through holders kept in the view tag,
 * and getCount adds up child records over all groups.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.api.PurchaseHistoryListResult;
import com.misatec.cs.ui.entity.PurchaseHistory;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.sql.Timestamp;
import java.util.List;

public class PurchaseHistoryAdapter extends BaseExpandableListAdapter {

    private List<PurchaseHistoryListResult.PurchaseHistoryHeader> mList;
    private LayoutInflater mInflater;

    public PurchaseHistoryAdapter(List<PurchaseHistoryListResult.PurchaseHistoryHeader> headerList
                                   ){
        mList = headerList;
        // The inflater comes from the application context, so the adapter needs no Activity.
        // Layouts are inflated with a null parent.
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with null Data counts as having no children, so it shows as an empty group.
        return mList.get(groupPosition).Data == null ? 0 : mList.get(groupPosition).Data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).Data.get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs are positions within their group, so the same ID repeats across groups and
        // changes when the data moves.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child IDs are positions, so they change whenever the list changes; false tells
        // the list view not to rely on them.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_group_item_sales_history_item, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        PurchaseHistoryListResult.PurchaseHistoryHeader groupItem = mList.get(groupPosition);
        // TransDate is reduced to its day of the month, so the header shows only the day and not
        // the month or year.
        holder.txtDate.setText(DateTimeUtil.getDayFromDateString(groupItem.TransDate) + "日");
        holder.txtWeekDay.setText(groupItem.WeekName);
        holder.txtPayAmount.setText(NumUtil.getNum(groupItem.DayAmount)+"");
        holder.tvPayAmountText.setText("进货总额：");
        holder.txtPayAmount.setText(NumUtil.getNum(groupItem.DayAmount)+"");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.list_child_item_sales_history_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        PurchaseHistory childItem = mList.get(groupPosition).Data.get(childPosition);
        String time = childItem.getPO_Date();
        // The order date string becomes a Timestamp and then an hour-minute string, so the child
        // row shows only the time of day while its group header carries the day.
        Timestamp timestamp = DateTimeUtil.getTimestampFromString(time);
        String timeString = DateTimeUtil.getHMFromTime(timestamp);
        holder.txtTime.setText(timeString); //Order time
        holder.txtName.setText(childItem.getTopProductSkuName()); //ProductName.
        holder.txtAmount.setText(NumUtil.getNum(childItem.getPO_PlanAmount())+"");  //Planned amount.
        holder.txtPayType.setText(childItem.getTotalQuantiy() + ResUtil.getString(R.string.pcs)); //Total quantity

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    /**
     * Counts records across every group rather than counting groups. Example: headers holding 2
     * records, null Data and 3 records give 5. Null headers and null Data lists are skipped, and a
     * null list gives 0.
     */
    public int getCount(){
        int count =0;
        if(mList !=null){
            for(PurchaseHistoryListResult.PurchaseHistoryHeader listModel:mList){
                if(listModel != null && listModel.Data!= null ){
                    count+= listModel.Data.size();
                }
            }
        }
        return count;
    }

    /**
     * Caches the four header text views. The total label and its value are separate views, so the
     * label text is set on its own.
     */
    private class GroupViewHolder {
        private TextView txtDate;
        private TextView txtWeekDay;
        private TextView txtPayAmount;
        private TextView tvPayAmountText;

        public GroupViewHolder(View convertView) {
            txtDate = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtDate);
            txtWeekDay = (TextView) convertView.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
            txtPayAmount = (TextView)convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
            tvPayAmountText = (TextView)convertView.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
        }
    }

    private class ChildViewHolder {
        private TextView txtTime;
        private TextView txtName;
        private TextView txtAmount;
        private TextView txtPayType;

        public ChildViewHolder(View convertView) {
            txtTime = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_time);
            txtName = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_product_name);
            txtAmount = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_amount_value);
            txtPayType = (TextView) convertView.findViewById(R.id.txt_child_item_sales_history_pay_type);
        }
    }

}
