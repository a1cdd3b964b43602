/*
 * Shows customer settlement rows in owe_item, with the customer name, phone and remaining amount
 * formatted by NumUtil. Rows are inflated from the application context and recycled through a
 * ViewHolder filled once at inflation. Every bind overwrites all three texts, so recycled rows
 * carry nothing over.
 */
package com.pelvabex.pos.ui.adapter.owe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.biz.V_VIPSettle;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * Customers with money owed: name, phone and what is left to receive.
 */
public class OweReceiveAdapter extends BaseAdapter {

    /**
     * Held by reference. A null list shows no rows.
     */
    private List<V_VIPSettle> mList;

    public OweReceiveAdapter(List<V_VIPSettle> list) {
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
            // Uses the same owe_item layout and ids as OwePayAdapter, so both owe lists share one
            // row design.
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.owe_item, null);
            holder = new ViewHolder();
            holder.txtAssociate = (TextView) convertView.findViewById(R.id.owe_item_txtAssociate);
            holder.txtPhone = (TextView) convertView.findViewById(R.id.owe_item_txtPhone);
            holder.txtRemain = (TextView) convertView.findViewById(R.id.owe_item_txtRemain);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        V_VIPSettle item = mList.get(position);
        holder.txtAssociate.setText(item.getVIP_Name());
        holder.txtPhone.setText(item.getVIP_Phone());
        // The remaining amount goes only through NumUtil formatting; no sign or label is added
        // here.
        holder.txtRemain.setText(NumUtil.getNumString(item.getRemainAmount()));
        return convertView;
    }

    private class ViewHolder {
        private TextView txtAssociate;
        private TextView txtPhone;
        private TextView txtRemain;
    }
}
