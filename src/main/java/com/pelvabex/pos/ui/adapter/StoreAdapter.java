/*
 * Shows the stores in a StoreGetResult's Data list, one store_list_item row each. Every row shows
 * the store name and a check box that is checked when the store's status equals 1. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.misatec.cs.entities.api.StoreGetResult;
import com.pelvabex.pos.R;

/**
 * Adapter for store rows showing the store name and a check box, checked for an open store
 * (status 1).
 */
public class StoreAdapter extends BaseAdapter {
    private Context context;
    private StoreGetResult storeGetResult;

    public StoreAdapter(StoreGetResult storeGetResult, Context context) {
        this.storeGetResult = storeGetResult;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null Data list counts as no stores.
        return storeGetResult.Data == null ? 0 : storeGetResult.Data.size();
    }

    @Override
    public Object getItem(int position) {
        return storeGetResult.Data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // View.inflate with a null root creates the row without a parent, so the XML root's
            // layout params are not applied.
            convertView = View.inflate(context, R.layout.store_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.store_name.setText(storeGetResult.Data.get(position).getStore_Name());
        // Set on every bind, true for status 1 and false for any other value, so a recycled row
        // never keeps the previous store's check state. The box only reflects the status: nothing
        // here writes a change back to the store.
        holder.store_status.setChecked(storeGetResult.Data.get(position).getStore_Status() == 1);
        return convertView;
    }

    /**
     * Caches the name and status views, found once per inflated row.
     */
    private class ViewHolder {
        private TextView store_name;
        private CheckBox store_status;

        public ViewHolder(View convertView) {
            this.store_name = (TextView) convertView.findViewById(R.id.txt_store_name);
            this.store_status = (CheckBox) convertView.findViewById(R.id.cb_store_status);
        }
    }
}
