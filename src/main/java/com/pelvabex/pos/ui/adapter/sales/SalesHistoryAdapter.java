/*
 * Binds a list of per-day sales summaries to list rows, showing each day's transaction date, week
 * name and total amount formatted by NumUtil. Rows are recycled through a ViewHolder kept in the
 * view's tag. The adapter shares the caller's list, so a caller changes that list in place and
 * then calls refresh to redraw.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.biz.api.sales.ListModel;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SalesHistoryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private OnGroupListener mOnSlideListener;
    private Set<Integer> mSelectItem;
    private ArrayList<ListModel> mList;
    private boolean isCalculator;

    /**
     * The cast requires the caller to pass an ArrayList or null; any other List implementation
     * throws ClassCastException here. The list is kept, not copied.
     */
    public SalesHistoryAdapter(List<ListModel> mListHistory) {
        mList = (ArrayList<ListModel>) mListHistory;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
        mSelectItem = new HashSet<>();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view has no positions to ask getView or
        // getItem for.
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
            convertView = mInflater.inflate(R.layout.my_sale_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ListModel history = mList.get(position);
        holder.txtDate.setText(history.getTransDate());
        holder.txtTitle.setText(history.getWeekName());
        // The day amount is formatted by NumUtil.getNum and turned into a string before it is
        // shown.
        holder.txtAmount.setText(NumUtil.getNum(history.getDayAmount()) + "");
        return convertView;
    }

    /**
     * Each call flips the position's membership in mSelectItem and then triggers a redraw.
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
        private TextView txtTitle;
        private TextView txtPayType;
        private TextView txtCancle;
        private TextView txtAmount;
        private RelativeLayout relDelete;

        /**
         * Looks up the child views once per inflated row, so rebinding a recycled row only sets
         * text.
         */
        public ViewHolder(View convertView) {
            txtDate = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtDate);
            txtTitle = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtTitle);
            txtPayType = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtPayType);
            txtCancle = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtCancle);
            txtAmount = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtAmount);
            relDelete = (RelativeLayout) convertView.findViewById(R.id.my_sale_history_swipe_item_relDelete);
        }

    }

    /**
     * Redraws from the current contents of the shared list, which the caller may have changed in
     * place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }

    public interface OnGroupListener {
        public void onDelete(V_SOHeader history);
    }
}
