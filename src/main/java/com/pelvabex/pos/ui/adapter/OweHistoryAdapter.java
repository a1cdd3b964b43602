/*
 * Shows voucher headers as history rows with the number, date, related name and status. Each row's
 * delete area passes its header to an optional OnDeleteListener. A separate set of selected
 * positions is toggled through selectItem, which redraws the list after each change.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.entities.biz.V_VoucherHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class OweHistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<V_VoucherHeader> mList;

    private Set<Integer> mSelectItem;


    /**
     * list may be null, and getCount then reports zero rows. The inflater uses the application
     * context instead of an activity.
     */
    public OweHistoryAdapter(ArrayList<V_VoucherHeader> list) {
        mList = list;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are read from mList by position, so changes to the shared list show up after
        // notifyDataSetChanged.
        V_VoucherHeader history = mList.get(position);
        //对应的数据
        holder.txtBill.setText(ResUtil.getFormatString(R.string.bill_f, history.getVH_Number()));

        holder.txtDate.setText(ResUtil.getFormatString(R.string.date_f, history.getVH_TransDate()));

        holder.txtSupplier.setText(ResUtil.getFormatString(R.string.supplier_f, history.getRelatedName()));

        // A status of 1 shows as normal, and every other value shows as invalid.
        int statusId = history.getVH_Status() == 1 ? R.string.normal : R.string.invalid;
        holder.txtStatus.setText(ResUtil.getFormatString(R.string.bill_status, ResUtil.getString(statusId)));

        // A new click handler is set on every bind, so a recycled row deletes the item at its
        // current position. The listener is read when the click happens, so one set after binding
        // still receives the event.
        holder.holderDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null)
                    mOnSlideListener.onDelete(mList.get(position));
            }
        });
        return convertView;
    }

    /**
     * Calling this twice for the same position returns the set to its earlier state. For example,
     * 3 is added on the first call and removed on the second.
     */
    public void selectItem(int position) {
        if (!mSelectItem.contains(position))
            mSelectItem.add(position);
        else
            mSelectItem.remove(position);

        notifyDataSetChanged();
    }

    /**
     * While this is null, taps on the delete area are ignored.
     */
    private OnDeleteListener mOnSlideListener;

    public void setOnDeleteListener(OnDeleteListener listener){
        mOnSlideListener=listener;
    }

    public interface OnDeleteListener {
        void onDelete(V_VoucherHeader header);
    }

    /**
     * Looks up the row's views once per inflated layout, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView txtBill;
        private TextView txtDate;
        private TextView txtSupplier;
        private TextView txtStatus;
        private ViewGroup holderDelete;
        public ViewHolder(View convertView) {
            txtBill = (TextView) convertView.findViewById(R.id.history_item_txtBill);
            txtDate = (TextView) convertView.findViewById(R.id.history_item_txtDate);
            txtSupplier = (TextView) convertView.findViewById(R.id.history_item_txtSupplier);
            txtStatus = (TextView) convertView.findViewById(R.id.history_item_txtStatus);
            holderDelete = (ViewGroup) convertView.findViewById(R.id.swipe_item_relDelete);
        }
    }
}
