/*
 * Binds a list of StockListModel day groups to an ExpandableListView. Each group row shows a
 * weekday, the day of the month, an in/out total label and the day's amount, and each child row
 * shows one V_StockHeader entry's time, top product name, quantity and amount. The mIsStockOut
 * flag given at construction only changes which label text the group header shows. Group and child
 * rows share one ViewHolder class, and each row type reads only the four views that belong to its
 * own layout. Binding a group header also asks the list view to expand that group, so groups are
 * drawn open.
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
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.ui.entity.StockListModel;
import com.misatec.cs.ui.entity.V_StockHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 出入库查询
 */
public class StockInOrOutHistoryAdapter extends BaseExpandableListAdapter {
    /**
     * Built from the application context rather than the parent's context, so inflated rows take
     * the application theme.
     */
    private LayoutInflater mInflater;
    private List<StockListModel> mList; // 扩展List
    /**
     * Kept only so getGroupView can expand each group as it is bound.
     */
    private ExpandableListView mLsvHistory;
    /**
     * True for a stock-out listing and false for stock-in; only the group label text depends on
     * it.
     */
    private boolean mIsStockOut;
    private OnDeleteListener mOnSlideListener;

    public StockInOrOutHistoryAdapter(List<StockListModel> mListHeader, ExpandableListView listView,
                                      boolean IsStockOut) {
        // The caller's list is held by reference, so later changes to it appear after
        // notifyDataSetChanged.
        mList = mListHeader;
        mLsvHistory = listView;
        mIsStockOut = IsStockOut;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    /**
     * Callback type carrying the V_StockHeader chosen for deletion; it is registered through
     * setOnDeleteListener.
     */
    public interface OnDeleteListener {
        void onDelete(V_StockHeader v);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mOnSlideListener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the child lookups below are never reached with a null
        // mList.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data list is null counts as having zero children, which also keeps
        // getChild from being asked about it.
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
        // Ids are plain positions, and hasStableIds returns false, so the list view cannot keep
        // identity across data changes; child ids restart at 0 in every group.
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
     * Total number of child entries across all groups, skipping null groups and null data lists;
     * for example, groups holding 3, null and 2 entries give 5.
     */
    public int getCount() {
        int count = 0;
        if (mList != null) {
            for (StockListModel listModel : mList) {
                if (listModel != null && listModel.getData() != null) {
                    count += listModel.getData().size();
                }
            }
            return count;
        }
        return count;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Expands the group every time its header is bound, so a group the user collapses opens
        // again the next time its header is redrawn.
        mLsvHistory.expandGroup(groupPosition);
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_group_item_sales_history_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // Recycled views carry the holder in their tag, which avoids repeating the
            // findViewById lookups.
            vh = (ViewHolder) convertView.getTag();
        }
        StockListModel listModel = mList.get(groupPosition);
        List<V_StockHeader> mListHeader = listModel.getData();
        double dayAmount = listModel.getDayAmount();
        String transDate = listModel.getTransDate();
        String weekName = listModel.getWeekName();
        vh.mTxtWeekDay.setText(weekName);
        // Shows the day part of the group's transDate string followed by the localized
        // R.string.day suffix.
        vh.mTxtDate.setText(DateTimeUtil.getDayFromDateString(transDate)
                + ResUtil.getString(R.string.day));
        // The header label switches between the stock-out and stock-in total wording; the amount
        // beside it is the same dayAmount in both cases.
        if (mIsStockOut) {
            vh.mTxtPayAmount.setText(R.string.stockout_pay_amount);
        } else {
            vh.mTxtPayAmount
                    .setText(R.string.stockin_pay_amount);
        }
        vh.mTxtPayValue.setText(NumUtil.getNumString(dayAmount));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.list_child_item_sales_history_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        List<V_StockHeader> listOrder = mList.get(groupPosition)
                .getData();
        V_StockHeader item = listOrder.get(childPosition);
        // Only the hour and minute of the entry's transaction time are shown, because the date
        // already appears in the group header.
        vh.mTxtItemTime.setText(DateTimeUtil.getHMFromTime(item
                .getStock_TransDate()));
        vh.mTxtProductName.setText(item.getTopProductSkuName());
        // The quantity is followed by the literal unit "件", which is not taken from a string
        // resource.
        vh.mTxtStockAmount.setText(NumUtil.getNumString(item
                .getTotalQuantiy())
                + "件");
        vh.mTxtStockValue.setText(NumUtil.getNumString(item
                .getTotalAmount()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Shared by both row layouts: the first four views belong to the group layout and the last
     * four to the child layout.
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
            mTxtDate = (TextView) convertView
                    .findViewById(R.id.group_item_sale_history_item_txtDate);
            mTxtWeekDay = (TextView) convertView
                    .findViewById(R.id.group_item_sale_history_item_txtWeekDay);
            mTxtPayAmount = (TextView) convertView
                    .findViewById(R.id.group_item_sale_history_item_txtPayAmount);
            mTxtPayValue = (TextView) convertView
                    .findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);

            // Child-row views; the quantity goes into the view whose id names a pay type, which
            // the child layout reuses.
            mTxtItemTime = (TextView) convertView
                    .findViewById(R.id.txt_child_item_sales_history_time);
            mTxtProductName = (TextView) convertView
                    .findViewById(R.id.txt_child_item_sales_history_product_name);
            mTxtStockAmount = (TextView) convertView
                    .findViewById(R.id.txt_child_item_sales_history_pay_type);
            mTxtStockValue = (TextView) convertView
                    .findViewById(R.id.txt_child_item_sales_history_amount_value);
        }
    }

}
