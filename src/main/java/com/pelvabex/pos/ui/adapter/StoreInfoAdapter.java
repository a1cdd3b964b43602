/*
 * Lists stores by name in store_info_item rows, each with a delete area. getView recycles rows
 * through a ViewHolder, sets the name, and attaches a new click handler that hands the store at
 * that position to the OnGroupListener. Without a listener, delete taps are ignored, and the
 * adapter never removes a store from its list itself.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.entities.Store;
import com.pelvabex.pos.R;

import java.util.List;

/**
 * Adapter for store rows showing the store name. Tapping a row's delete area passes that row's
 * Store to the listener.
 */
public class StoreInfoAdapter extends BaseAdapter {
    private Context context;

    /**
     * The stores shown, held by reference. A null list displays no rows.
     */
    private List<Store> storeList;
    private OnGroupListener mOnSlideListener;

    public StoreInfoAdapter(List<Store> storeList, Context context) {
        this.storeList = storeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return storeList == null ? 0 : storeList.size();
    }

    @Override
    public Object getItem(int postion) {
        return storeList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.store_info_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.store_name.setText(storeList.get(postion).getStore_Name());

        // Reassigned on every bind so that a recycled row's delete area targets the store now at
        // postion, not the one it showed before.
        holder.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(storeList.get(postion));
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the name view and the delete area, found once per inflated row.
     */
    private class ViewHolder {
        private TextView store_name;
        private RelativeLayout relDelete;

        public ViewHolder(View convertView) {
            this.store_name = (TextView) convertView.findViewById(R.id.txt_store_name);
            this.relDelete = (RelativeLayout) convertView.findViewById(R.id.list_swipe_item_relDelete);
        }
    }

    /**
     * Receives the Store whose delete area was tapped.
     */
    public interface OnGroupListener {
        void onDelete(Store store);
    }

    /**
     * Stored in mOnSlideListener and read when a delete is tapped, so setting it after the list is
     * shown still works. Passing null turns delete taps off.
     */
    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }
}
