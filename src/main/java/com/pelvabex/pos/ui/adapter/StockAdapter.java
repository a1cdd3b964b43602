/*
 * Shows stock lines, each with the product image, name, purchase price, quantity and a total of
 * quantity times price. Rows are recycled through a holder kept in the view's tag. Every text
 * field and the image request are set again on each bind. The list is held by reference, and a
 * null list counts as empty.
 */
package com.pelvabex.pos.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

public class StockAdapter extends BaseAdapter {

    private ArrayList<V_ProductSkuOnSale> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public StockAdapter(Context context, ArrayList<V_ProductSkuOnSale> list) {
        mContext = context;
        mList = list;
        // Inflates with the application context rather than the context passed to the constructor.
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

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.stock_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        V_ProductSkuOnSale goods = mList.get(position);
        holder.txtName.setText(goods.getProductSku_Name());
        holder.txtPrice.setText(NumUtil.getNumString(goods.getPurchase_Price()));
        holder.txtAmount.setText(NumUtil.getNumString(goods.getQuantiy()));
        //总价
        holder.txtTotalMoney.setText(NumUtil.getNumString(goods.getQuantiy() * goods.getPurchase_Price()));
        String picture = goods.getProductSku_Image();
        // Called on every bind so a recycled row requests the image of its current product, with
        // ic_goods_default handed to ImgUtil as the fallback resource.
        ImgUtil.showImg(holder.imgPic, picture, R.drawable.ic_goods_default, 3);
        return convertView;
    }

    /**
     * Caches the row's child views so lookups happen once per inflated row.
     */
    private class ViewHolder {
        private ImageView imgPic;//图片
        private TextView txtName;//商品名
        private TextView txtPrice;//单价
        private TextView txtAmount;//数量
        private TextView txtTotalMoney;//总金额

        public ViewHolder(View convertView) {
            imgPic = (ImageView) convertView.findViewById(R.id.stock_item_imgPic);
            txtName = (TextView) convertView.findViewById(R.id.stock_item_txtName);
            txtPrice = (TextView) convertView.findViewById(R.id.stock_item_txtPrice);
            txtAmount = (TextView) convertView.findViewById(R.id.stock_item_txtAmount);
            txtTotalMoney = (TextView) convertView.findViewById(R.id.stock_item_txtTotalMoney);
        }
    }
}
