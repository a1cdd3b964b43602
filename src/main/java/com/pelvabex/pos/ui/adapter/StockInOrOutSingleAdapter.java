/*
 * Feeds a ListView with one ParamStockProduct per row, showing its amount, quantity, price,
 * product name and picture. Rows are recycled through a ViewHolder kept in each view's tag, and
 * the picture is loaded by ImgUtil.showImg, with the default goods drawable passed as the
 * fallback.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.ParamStockProduct;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

public class StockInOrOutSingleAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ParamStockProduct> mList;
    /**
     * Holds the item most recently bound in getView; it is overwritten on every call, so it does
     * not refer to any particular row.
     */
    private ParamStockProduct history;

    public StockInOrOutSingleAdapter(List<ParamStockProduct> historyList) {
        mList = historyList;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        // A null list yields an empty ListView rather than an exception.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.transfer_history_single, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A recycled row already carries its holder in the tag, so the view lookups run once
            // per inflated row.
            vh = (ViewHolder) convertView.getTag();
        }

        // The index comes from the ListView and is always below getCount, so no range check is
        // needed here.
        history = mList.get(position);
        vh.txtAmount.setText(NumUtil.getNumString(history.getAmount()));
        vh.txtQuantiy.setText(NumUtil.getNumString(history.getStock_Quantity()));
        vh.txtPrice.setText(NumUtil.getNumString(history.getStock_Price()));
        vh.txtGoodsName.setText(history.getProductSku_Name());
        String picture = history.getProductSku_Image();
        // The drawable passed here is the fallback used when the image name is missing or cannot
        // be loaded.
        ImgUtil.showImg(vh.imgPicture, picture, R.drawable.ic_goods_default, 3);
        return convertView;
    }

    private class ViewHolder {
        private TextView txtBill;
        private TextView txtCostPrice;
        private TextView txtNum;
        private TextView txtProductID;
        private TextView txtProductName;
        private TextView txtAmount;
        private TextView txtPrice;
        private TextView txtQuantiy;
        private TextView txtGoodsName;
        private ImageView imgPicture;

        /**
         * Looks up only the five views of the transfer_history_single row that getView fills in.
         */
        public ViewHolder(View convertView) {
            txtAmount = (TextView) convertView
                    .findViewById(R.id.history_single_item_txtAmount);
            txtPrice = (TextView) convertView
                    .findViewById(R.id.history_single_item_txtPrice);
            txtQuantiy = (TextView) convertView.findViewById(R.id.history_single_item_txtQuantiy);
            txtGoodsName = (TextView) convertView.findViewById(R.id.history_single_item_txtGoodsName);
            imgPicture = (ImageView) convertView.findViewById(R.id.history_single_item_imgPic);
        }
    }

}
