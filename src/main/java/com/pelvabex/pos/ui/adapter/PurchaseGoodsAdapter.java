/*
 * Shows goods for purchasing, one goods_item row per V_ProductSkuOnSale, with its purchase price
 * and on-hand quantity. getView reuses a recycled row through the ViewHolder kept in its tag, then
 * fills the captions, name, figures and picture from the item at that position. A stock alarm icon
 * shows when the current user's setting has a stock alert level at or above the on-hand quantity.
 * The list is held by reference, so changes made to it appear after notifyDataSetChanged.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;

import java.util.ArrayList;

/**
 * 进货商品列表: each goods item with its purchase price and quantity on hand.
 */
public class PurchaseGoodsAdapter extends BaseAdapter {

    private ArrayList<V_ProductSkuOnSale> mList;
    private LayoutInflater mInflater;

    public PurchaseGoodsAdapter(Context context, ArrayList<V_ProductSkuOnSale> list) {
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so an adapter built with null shows nothing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its ViewHolder caches the
        // child lookups so later binds skip findViewById.
        if (convertView == null) {
            // Inflated with no parent, so the layout params written on the XML root are not
            // applied to the row.
            convertView = mInflater.inflate(R.layout.goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        V_ProductSkuOnSale goods = mList.get(position);
        // 库存预警
        if (UserManager.getInstance().getSetting() != null
                && UserManager.getInstance().getSetting().getStockQtyAlert() >= goods.getOnhand_Quantity()) {
            // The test is inclusive: with an alert level of 5, a goods item with 5 on hand shows
            // the icon and one with 6 hides it. With no setting loaded, the icon is always hidden.
            holder.imgAlarm.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the visibility because a recycled row may still show the icon from
            // the item it held before.
            holder.imgAlarm.setVisibility(View.GONE);
        }
        // The captions are set in code on every bind, so this row labels its two figures as stock
        // price and inventory rather than whatever the layout holds.
        holder.txtPriceName.setText(R.string.stockprice);
        holder.txtTagAmount.setText(R.string.inventory);
        holder.txtName.setText(goods.getProductSku_Name());
        holder.txtPrice.setText(NumUtil.getNumString(goods.getPurchase_Price()));
        holder.txtAmount.setText(NumUtil.getNumString(goods.getOnhand_Quantity()));
        String picture = goods.getProductSku_Image();
        // A non-empty image name is turned into a server path and loaded by ImgUtil. Otherwise the
        // default goods drawable is set, which also clears a picture left on a recycled row.
        if (!TextUtils.isEmpty(picture)) {
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated and reused on every
     * later bind of that row.
     */
    private class ViewHolder {
        private ImageView imgPic;
        private ImageView imgAlarm;
        private TextView txtName;
        private TextView txtPrice;
        private TextView txtAmount;
        private TextView txtPriceName;
        private TextView txtTagAmount;

        public ViewHolder(View convertView) {
            imgPic = (ImageView) convertView.findViewById(R.id.goods_item_imgPic);
            imgAlarm = (ImageView) convertView.findViewById(R.id.goods_item_imgAlarm);
            txtName = (TextView) convertView.findViewById(R.id.goods_item_txtName);
            txtPrice = (TextView) convertView.findViewById(R.id.goods_item_txtPrice);
            txtAmount = (TextView) convertView.findViewById(R.id.goods_item_txtAmount);
            txtPriceName = (TextView) convertView.findViewById(R.id.goods_item_txtpriceName);
            txtTagAmount = (TextView) convertView.findViewById(R.id.goods_item_txtTagAmount);
        }
    }
}
