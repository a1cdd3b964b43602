/*
 * Binds per-product sales statistics to a list view, one row per Statistics entry showing product
 * name, quantity, sales, cost and profit amounts and a product picture. The constructor keeps the
 * caller's list and an inflater from the application context. getView inflates a row layout only
 * when no view is recycled, caches its child views in a ViewHolder stored as the view's tag, and
 * then fills them from the entry at that position.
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
import com.misatec.cs.ui.entity.Statistics;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.DataUtil;

import java.util.ArrayList;

/**
 * 按商品统计界面商品销售的adapter
 */

public class StatisticsProductSaleAdapter extends BaseAdapter {

    /**
     * The caller's list itself, read on every call, so later changes to it show once the list view
     * redraws; it may be null.
     */
    private ArrayList<Statistics> mList = null;
    private LayoutInflater mInflater = null;

    /**
     * 构造函数
     */
    public StatisticsProductSaleAdapter(ArrayList<Statistics> list) {
        this.mList = list;
        this.mInflater = LayoutInflater.from(StoreApplication.getContext());
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items or views from it.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row and holder are built only when no recycled view is offered; the else branch
        // reads that holder back from the tag, which works because every view this adapter returns
        // was built here.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.statistics_productsale_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Statistics sale = this.mList.get(i);

        // 显示商品名称
        holder.txtName.setText(sale.getProductSku_Name());

        // 显示销售商品数量
        holder.txtCount.setText(DataUtil.getFormatString(sale.getTotalQty()));

        // 显示销售金额
        holder.txtIncome.setText(DataUtil.getFormatString(sale.getTotalAmount()));

        // 显示成本金额
        holder.txtCost.setText(DataUtil.getFormatString(sale.getTotalCost()));

        // 显示利润金额
        holder.txtProfit.setText(DataUtil.getFormatString(sale.getTotalProfit()));

        // 如果有图片加载图片
        String image = sale.getProductSku_Image();
        if (!TextUtils.isEmpty(image)) {
            ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(image));
        } else {
            // Resetting to the default picture matters on recycled rows, which would otherwise
            // keep the image of the product shown there before.
            holder.imgPic.setImageResource(R.drawable.ic_goods_default);
        }

        return convertView;
    }

    /**
     * ListView滚动用
     */
    private class ViewHolder {
        private ImageView imgPic = null;
        private TextView txtName = null;
        private TextView txtCount = null;
        private TextView txtIncome = null;
        private TextView txtCost = null;
        private TextView txtProfit = null;

        public ViewHolder(View v) {
            // 初始化图片
            this.imgPic = (ImageView) v.findViewById(R.id.statistics_productsale_item_imgPic);
            // 初始化商品名称
            this.txtName = (TextView) v.findViewById(R.id.statistics_productsale_item_txtName);
            // 初始化销售数量
            this.txtCount = (TextView) v.findViewById(R.id.statistics_productsale_item_txt1);
            // 初始化销售金额
            this.txtIncome = (TextView) v.findViewById(R.id.statistics_productsale_item_txt2);
            // 初始化成本金额
            this.txtCost = (TextView) v.findViewById(R.id.statistics_productsale_item_txt3);
            // 初始化利润金额
            this.txtProfit = (TextView) v.findViewById(R.id.statistics_productsale_item_txt4);
        }
    }
}
