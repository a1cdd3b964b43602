/*
 * Shows PurchaseHistory entries as ListView rows, reusing the my_sale_history_item layout. Each
 * row shows a trimmed order date, the top product name, the planned amount, and a cancel marker
 * unless the status is 1. A delete area in each row hands that row's entry to the OnGroupListener.
 * The listener can be set at any time, and clicks that happen while none is set are ignored.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.ui.entity.PurchaseHistory;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

public class StockPurchaseHistoryAdapter extends BaseAdapter {
    /**
     * Inflater taken from the application context when the adapter is created, so no Activity
     * context is needed.
     */
    private LayoutInflater mInflater = LayoutInflater.from(StoreApplication
            .getContext());
    private List<PurchaseHistory> mList;
    private OnGroupListener mOnSlideListener;

    public StockPurchaseHistoryAdapter(List<PurchaseHistory> mList) {
        this.mList = mList;
    }

    /**
     * Callback that receives the PurchaseHistory entry whose delete area was tapped.
     */
    public interface OnGroupListener {
        void onDelete(PurchaseHistory v);
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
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
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.my_sale_history_item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final PurchaseHistory history = mList.get(position);
        String timeString = history.getPO_Date();
        // Keeps the text from just after the first '-' up to the second ':'. A value shaped
        // "YYYY-MM-DD hh:mm:ss" becomes "MM-DD hh:mm". The string must contain two ':' characters,
        // otherwise the end index is -1 and substring throws.
        String historyDate = timeString.substring(timeString.indexOf("-") + 1,
                timeString.indexOf(":", (timeString.indexOf(":") + 1)));
        vh.txtDate.setText(historyDate);
        vh.txtTitle.setText(history.getTopProductSkuName());
        // The shared sale-history layout has a pay-type field that purchase rows do not use.
        vh.txtPayType.setVisibility(View.GONE);
        // The planned amount is shown through plain string concatenation, not NumUtil formatting,
        // so it keeps Java's default number rendering.
        vh.txtAmount.setText("" + history.getPO_PlanAmount());
        // Visibility is set in both branches because a recycled row may still show the previous
        // row's cancel marker; status 1 hides it and any other value shows it.
        if (history.getPO_Status() == 1) {
            vh.txtCancle.setVisibility(View.GONE);
        } else {
            vh.txtCancle.setVisibility(View.VISIBLE);
        }
        // A new click handler is attached on each bind and captures this row's entry, so a
        // recycled view reports its current item; the listener is read at click time.
        vh.relDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSlideListener != null) {
                    mOnSlideListener.onDelete(history);
                }
            }
        });
        return convertView;
    }

    public void setOnGroupListener(OnGroupListener listener) {
        this.mOnSlideListener = listener;
    }

    /**
     * Holds the views of one my_sale_history_item row, including the swipe delete area.
     */
    private class ViewHolder {
        private TextView txtDate;
        private TextView txtTitle;
        private TextView txtPayType;
        private TextView txtCancle;
        private TextView txtAmount;
        private RelativeLayout relDelete;

        public ViewHolder(View convertView) {
            txtDate = (TextView) convertView
                    .findViewById(R.id.my_sale_history_item_txtDate);
            txtTitle = (TextView) convertView
                    .findViewById(R.id.my_sale_history_item_txtTitle);
            txtPayType = (TextView) convertView
                    .findViewById(R.id.my_sale_history_item_txtPayType);
            txtCancle = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtCancle);
            txtAmount = (TextView) convertView
                    .findViewById(R.id.my_sale_history_item_txtAmount);
            relDelete = (RelativeLayout) convertView
                    .findViewById(R.id.my_sale_history_swipe_item_relDelete);
        }
    }
}
