/*
 * Binds a list of sales order headers to list rows, one row per order, showing its date, planned
 * amount and a marker whose visibility depends on the order status. getView reuses recycled rows
 * through a ViewHolder stored as the view's tag. Each bind installs a fresh click handler on the
 * delete area that hands the row's order to the OnGroupListener registered with
 * setOnGroupListener. The adapter keeps the caller's list, so changes made to that list appear
 * after notifyDataSetChanged.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CalSalesHistoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private OnGroupListener mOnSlideListener;
    private Set<Integer> mSelectItem;
    private ArrayList<V_SOHeader> mList;
    private boolean isCalculator;

    /**
     * Stores the given list itself rather than a copy; a null list is allowed and simply gives
     * zero rows.
     */
    public CalSalesHistoryAdapter(ArrayList<V_SOHeader> mListHistory) {
        mList = mListHistory;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        mSelectItem = new HashSet<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with no parent means the layout attributes on the item layout's root are
            // not applied to the row.
            convertView = mInflater.inflate(R.layout.cal_sale_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        V_SOHeader history = mList.get(position);
        String time = DateTimeUtil.getTimeStrForElevenLen(history.getSO_Date());
        // getTimeStrForElevenLen already gives "MM-dd HH:mm".
        String historyDate = time;
        holder.txtDate.setText(historyDate);
        holder.txtAmount.setText(history.getSO_PlanAmount() + "");
        // Status 1 hides the marker and every other value shows it; both branches set visibility
        // because a recycled row may still carry the previous order's setting.
        if (history.getSO_Status() == 1) {
            holder.txtCancle.setVisibility(View.GONE);
        } else {
            holder.txtCancle.setVisibility(View.VISIBLE);
        }
        // The handler is replaced on every bind because rows are recycled. It reads mList at click
        // time, so it passes whatever order sits at that index then, and does nothing until a
        // listener has been set.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(mList.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Toggles the position in mSelectItem: the first call adds it, a second call removes it, and
     * each call asks the list to redraw.
     */
    public void selectItem(int position) {
        if (!mSelectItem.contains(position)) {
            mSelectItem.add(position);
        } else {
            mSelectItem.remove(position);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView txtDate;
        private TextView txtPayType;
        private TextView txtCancle;
        private TextView txtAmount;
        private ImageView imgRemark;
        private ImageView imgVoice;
        private RelativeLayout relDelete;

        /**
         * Resolves the row's child views once per inflated row, so binding a recycled row skips
         * the lookups.
         */
        public ViewHolder(View convertView) {
            txtDate = (TextView) convertView.findViewById(R.id.cal_sale_history_item_txtDate);
            txtPayType = (TextView) convertView.findViewById(R.id.cal_sale_history_item_txtPayType);
            txtCancle = (TextView) convertView.findViewById(R.id.cal_sale_history_item_txtCancle);
            txtAmount = (TextView) convertView.findViewById(R.id.cal_sale_history_item_txtAmount);
            relDelete = (RelativeLayout) convertView.findViewById(R.id.cal_sale_history_swipe_item_relDelete);
            imgRemark = (ImageView) convertView.findViewById(R.id.cal_sale_history_item_imgRemark);
            imgVoice = (ImageView) convertView.findViewById(R.id.cal_sale_history_item_imgVoice);
        }

    }

    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }

    public interface OnGroupListener {
        public void onDelete(V_SOHeader history);
    }
}
