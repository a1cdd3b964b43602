/*
 * Lists the goods lines of one purchase-return record, one row per ViewReturnPOHistoryDetail,
 * showing name, returned quantity, purchase price, amount and picture. getView inflates a row once
 * and keeps its views in a ViewHolder tag. It then rebinds those views from the item at the given
 * position each time the row is shown.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.api.purchasereturn.ViewReturnPOHistoryDetail;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

public class RefundPurchaseHistoryDetailAdapter extends BaseAdapter {
    /**
     * May be null, which getCount reports as zero rows; getItem and getView expect a non-null list
     * and a position within its range.
     */
    private List<ViewReturnPOHistoryDetail> historyItemDetails;
    /**
     * Built from the application context when the adapter is created, so the adapter holds no
     * activity reference.
     */
    private LayoutInflater inflater = LayoutInflater.from(StoreApplication.getContext());

    public RefundPurchaseHistoryDetailAdapter(List<ViewReturnPOHistoryDetail> purchaseGoodsList) {
        this.historyItemDetails = purchaseGoodsList;
    }

    @Override
    public int getCount() {
        return historyItemDetails == null ? 0 : historyItemDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return historyItemDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its holder in the tag, so view lookups happen only when a new row
        // is inflated.
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.listitem_refund_purchase_history_, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ViewReturnPOHistoryDetail historyItemDetail = (ViewReturnPOHistoryDetail) historyItemDetails.get(position);
        String txtGoodsName = historyItemDetail.getProductSku_Name();
        String txtAmount = NumUtil.getNumString(historyItemDetail.getRD_Quantiy());
        String txtUnitPrice = NumUtil.getNumString(historyItemDetail.getRD_PurchasePrice());
        // The line amount is taken from getAmount as it is, not computed here from quantity times
        // price.
        String txtMoney = NumUtil.getNumString(historyItemDetail.getAmount());
        String picture = historyItemDetail.getProductSku_Image();

        holder.txtGoodsName.setText(txtGoodsName);
        holder.txtAmount.setText(txtAmount);
        holder.txtUnitPrice.setText(txtUnitPrice);
        holder.txtMoney.setText(txtMoney);
        // Picture loading is left to ImgUtil.showImg, which is given the image name and the
        // default goods drawable.
        ImgUtil.showImg(holder.imgPicture, picture, R.drawable.ic_goods_default, 3);

        return convertView;
    }

    /**
     * Holds the five views of one row so that each bind skips findViewById.
     */
    private class ViewHolder {
        private TextView txtGoodsName;
        private TextView txtAmount;
        private TextView txtUnitPrice;
        private TextView txtMoney;
        private ImageView imgPicture;

        public ViewHolder(View convertView) {
            this.txtGoodsName = (TextView) convertView
                    .findViewById(R.id.stock_history_item_txtGoodsName);
            this.txtAmount = (TextView) convertView
                    .findViewById(R.id.stock_history_item_txtAmount);
            this.txtUnitPrice = (TextView) convertView
                    .findViewById(R.id.stock_history_item_txtPrice);
            this.txtMoney = (TextView) convertView
                    .findViewById(R.id.stock_history_item_txtMoney);
            this.imgPicture = (ImageView) convertView.findViewById(R.id.stock_history_item_imgPic);
        }
    }
}
