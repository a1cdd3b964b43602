/*
 * Lists products for stock-in purchasing with image, name, retail price and on-hand quantity, and
 * marks rows whose stock is at or below the store's alert threshold. Each bind reads the current
 * setting from UserManager, so a changed threshold shows after the next redraw. The price and
 * amount captions are set to fixed strings on every bind. The image comes from a server path when
 * the product has a picture name, and from a local default otherwise.
 */
package com.pelvabex.pos.ui.adapter;

import android.annotation.SuppressLint;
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
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

public class StockInGoodsPurchaseAdapter extends BaseAdapter {

    private ArrayList<V_ProductSkuOnSale> mList;
    private LayoutInflater mInflater;

    public StockInGoodsPurchaseAdapter(ArrayList<V_ProductSkuOnSale> list) {
        mList = list;
        mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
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

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.goods_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        V_ProductSkuOnSale goods = mList.get(position);
        // Without a setting there is no threshold to compare against, so the alarm stays hidden.
        if (UserManager.getInstance().getSetting() != null) {
            // Inclusive check: with an alert level of 5, an on-hand quantity of 5 shows the alarm
            // and 6 hides it.
            if (UserManager.getInstance().getSetting().getStockQtyAlert() >= goods.getOnhand_Quantity()) {
                holder.imgAlarm.setVisibility(View.VISIBLE);
            } else {
                holder.imgAlarm.setVisibility(View.GONE);
            }
        } else {
            holder.imgAlarm.setVisibility(View.GONE);
        }
        // The goods_item layout's captions are relabelled here to read as sale price and
        // inventory.
        holder.txtPriceName.setText(R.string.sale_price);
        holder.txtTagAmount.setText(R.string.inventory);
        holder.txtName.setText(goods.getProductSku_Name());
        holder.txtPrice.setText(NumUtil.getNumString(goods.getRetail_Price()));
        holder.txtAmount.setText(NumUtil.getNumString(goods.getOnhand_Quantity()));
        String picture = goods.getProductSku_Image();
        // An empty or null picture name uses the default drawable. This branch also replaces a
        // recycled row's previous picture.
        if (!TextUtils.isEmpty(picture)) {
            // The stored picture name is turned into a server path by ImgUtil before it is shown.
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
        } else {
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }
        return convertView;
    }

    /**
     * Caches the row's child views, including the alarm icon, so they are looked up once per
     * inflated row.
     */
    private class ViewHolder {
        private ImageView imgPic;//图片
        private ImageView imgAlarm;//警报
        private TextView txtName;//商品名
        private TextView txtPrice;//单价
        private TextView txtAmount;//数量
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
