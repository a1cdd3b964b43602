/*
 * Binds voucher detail lines to voucher_detail_item rows. Each row shows the line's transaction
 * number, its top product SKU name and its transaction amount formatted by NumUtil. Rows are
 * inflated from the application context and recycled through a ViewHolder that is filled once at
 * inflation.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.biz.V_VoucherDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * The lines of a voucher: the bill settled, its first goods and the amount.
 */
public class VoucherDetailAdapter extends BaseAdapter {

    private List<V_VoucherDetail> mList;

    public VoucherDetailAdapter(List<V_VoucherDetail> list) {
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
            // The inflater comes from StoreApplication's context, not the parent's, so the row
            // takes the application's theme and not that of the hosting activity. No parent is
            // given either.
            convertView = LayoutInflater.from(StoreApplication.getContext()).inflate(R.layout.voucher_detail_item, null);
            holder = new ViewHolder();
            holder.txtBill = (TextView) convertView.findViewById(R.id.voucher_detail_item_txtBill);
            holder.txtGoods = (TextView) convertView.findViewById(R.id.voucher_detail_item_txtGoods);
            holder.txtAmount = (TextView) convertView.findViewById(R.id.voucher_detail_item_txtAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are set on every bind, overwriting whatever a recycled row showed.
        V_VoucherDetail item = mList.get(position);
        holder.txtBill.setText(item.getTransNumber());
        holder.txtGoods.setText(item.getTopProductSkuName());
        holder.txtAmount.setText(NumUtil.getNumString(item.getVD_TransAmount()));
        return convertView;
    }

    /**
     * The fields are filled in getView when the row is inflated; there is no constructor.
     */
    private class ViewHolder {
        private TextView txtBill;
        private TextView txtGoods;
        private TextView txtAmount;
    }
}
