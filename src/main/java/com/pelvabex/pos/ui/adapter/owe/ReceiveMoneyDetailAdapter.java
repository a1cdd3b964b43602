/*
 * Lists SaveOweDetailParam entries in receive_money_detail_item rows, showing each entry's
 * transaction number and the amount from getVD_TransAmount2 formatted by NumUtil. Rows are
 * inflated from the application context and recycled through a ViewHolder filled once at
 * inflation.
 */
package com.pelvabex.pos.ui.adapter.owe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.api.owe.SaveOweDetailParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * The bills of a payment or receipt: number and the amount settled on each (negative for a return).
 */
public class ReceiveMoneyDetailAdapter extends BaseAdapter {

    /**
     * Held by reference, so entries added to it appear after notifyDataSetChanged. A null list
     * shows no rows.
     */
    private List<SaveOweDetailParam> mList;

    public ReceiveMoneyDetailAdapter(List<SaveOweDetailParam> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.receive_money_detail_item, null);
            holder = new ViewHolder();
            holder.txtBill = (TextView) convertView.findViewById(R.id.receive_money_detail_item_txtBill);
            holder.txtAmount = (TextView) convertView.findViewById(R.id.receive_money_detail_item_txtAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SaveOweDetailParam item = mList.get(position);
        // Both texts are set on every bind, so a recycled row shows only the current entry.
        holder.txtBill.setText(item.getVD_TransNumber());
        // The amount shown is getVD_TransAmount2, passed through NumUtil formatting with no other
        // change.
        holder.txtAmount.setText(NumUtil.getNumString(item.getVD_TransAmount2()));
        return convertView;
    }

    private class ViewHolder {
        private TextView txtBill;
        private TextView txtAmount;
    }
}
