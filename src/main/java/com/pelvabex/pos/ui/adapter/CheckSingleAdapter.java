/*
 * Supplies a plain ListView with rows built from the transfer_history_single layout, one row per
 * entry of the ViewInventHistoryDetail list given to the constructor. getCount and getItem read
 * that list. getView fills each row from the TransferHistory held in the history field, showing
 * the amount, quantity, price, product name and an image. Row views are recycled through a
 * ViewHolder stored as the view's tag.
 */
package com.pelvabex.pos.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.TransferHistory;
import com.misatec.cs.ui.entity.ViewInventHistoryDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

public class CheckSingleAdapter extends BaseAdapter {

    /**
     * Decides only how many rows exist and what getItem returns; the row contents come from
     * history.
     */
    private List<ViewInventHistoryDetail> mList;
    private LayoutInflater mInflater;
    /**
     * Source of the values that getView writes into each row.
     */
    private TransferHistory history;

    public CheckSingleAdapter(List<ViewInventHistoryDetail> historyDetailList) {
        this.mList = historyDetailList;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            // Inflated without a parent; the holder is created once per new view and then reused
            // through the tag.
            convertView = mInflater.inflate(R.layout.transfer_history_single, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtAmount.setText(NumUtil.getNumString(history.getAmount()));
        holder.txtQuantiy.setText(NumUtil.getNumString(history.getTransfer_Quantiy()));
        holder.txtPrice.setText(NumUtil.getNumString(history.getTransfer_Price()));
        holder.txtGoodsName.setText((history.getProductSku_Name()));

        String picture = history.getProductSku_Image();
        // A null or empty image name shows the default goods picture. Setting an image in both
        // branches keeps a recycled row from showing its previous picture.
        if(!TextUtils.isEmpty(picture)){
            // ImgUtil turns the stored name into a server path before loading it.
            ImgUtil.show(holder.imgPicture, ImgUtil.getImgPathFromSev(picture));
        }else{
            holder.imgPicture.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
    }

    /**
     * Only the five fields assigned in the constructor are bound to views, and getView uses only
     * those.
     */
    private class ViewHolder {

        private TextView txtBill;
        private TextView txtProductName;
        private TextView txtNum;
        private TextView txtProductID;
        private TextView txtCostPrice;
        private TextView txtAmount;
        private TextView txtPrice;
        private TextView txtQuantiy;
        private TextView txtGoodsName;
        private ImageView imgPicture;


        public ViewHolder(View convertView) {

            txtAmount= (TextView) convertView.findViewById(R.id.history_single_item_txtAmount);
            txtPrice= (TextView) convertView.findViewById(R.id.history_single_item_txtPrice);
            txtQuantiy= (TextView) convertView.findViewById(R.id.history_single_item_txtQuantiy);
            txtGoodsName= (TextView) convertView.findViewById(R.id.history_single_item_txtGoodsName);
            imgPicture= (ImageView) convertView.findViewById(R.id.history_single_item_imgPic);
        }
    }
}
