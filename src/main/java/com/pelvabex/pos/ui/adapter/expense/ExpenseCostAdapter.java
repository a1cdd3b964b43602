/*
 * Lists BalanceItem cost items as activity_expense_cost_item rows showing the item name and a
 * delete text. Rows are recycled through a ViewHolder filled once at inflation. Each bind attaches
 * a new click handler that passes that row's BalanceItem to the OnDeleteListener, if one is set;
 * the adapter never removes the item from its list itself.
 */
package com.pelvabex.pos.ui.adapter.expense;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.entities.BalanceItem;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

/**
 * Rows of cost items: the name, and the delete menu that a swipe uncovers.
 */
public class ExpenseCostAdapter extends BaseAdapter {

    /**
     * Must be non-null, because getCount calls size() on it directly.
     */
    private ArrayList<BalanceItem> mListItem;
    private OnDeleteListener mListener;

    public ExpenseCostAdapter(ArrayList<BalanceItem> listItem) {
        this.mListItem = listItem;
    }

    @Override
    public int getCount() {
        return mListItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mListItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated from the application context with no parent, so the row takes the
            // application's theme and the XML root's layout params are not applied.
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.activity_expense_cost_item, null);
            holder = new ViewHolder();
            holder.txtName = (TextView) convertView.findViewById(R.id.activity_expense_cost_item_txtName);
            holder.txtDelete = (TextView) convertView.findViewById(R.id.activity_expense_cost_item_txtDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item itself is captured, not its position, so the handler deletes the item bound at
        // this moment. Rebinding a recycled row replaces the handler with one for its new item.
        final BalanceItem item = mListItem.get(position);
        holder.txtName.setText(item.getBalanceItem_Name());
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(item);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView txtName;
        private TextView txtDelete;
    }

    /**
     * Read when delete is tapped, so it can be set after the list is shown. Passing null turns
     * delete taps off.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the cost item whose delete text was tapped.
     */
    public interface OnDeleteListener {
        public void onDelete(BalanceItem balanceItem);
    }
}
