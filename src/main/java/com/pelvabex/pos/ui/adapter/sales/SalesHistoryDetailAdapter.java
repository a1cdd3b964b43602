/*
 * Lists the product lines of one past sale, turning each SalesHistoryItemDetail into a row with
 * picture, name, quantity, unit price and total. getView inflates a row only when it is given no
 * view to recycle, stores the ViewHolder in the view's tag, and then rebinds every field from the
 * detail at that position. It shares the purchase history row layout with the refund product list,
 * so both depend on the same view ids.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.sale.SalesHistoryItemDetail;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 销售单详情的商品行：名称、数量、单价、金额
 */

public class SalesHistoryDetailAdapter extends BaseAdapter {

    /**
     * May be null. getCount then reports no rows, so getItem and getView are not called.
     */
    private List<SalesHistoryItemDetail> historyItemDetails;

    /**
     * Inflates with the application context rather than an activity, so rows get the application
     * theme.
     */
    private LayoutInflater inflater = LayoutInflater.from(StoreApplication.getContext());

    /**
     * The list is stored by reference, not copied. Changes made by the caller show up once
     * notifyDataSetChanged is called.
     */
    public SalesHistoryDetailAdapter(List<SalesHistoryItemDetail> historyItemDetails) {
        this.historyItemDetails = historyItemDetails;
    }

    @Override
    public int getCount() {
        return historyItemDetails == null ? 0 : historyItemDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check here. The position must be below getCount, which is zero for a
        // null list.
        return historyItemDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items are removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // ViewHolder looks up the stock_history_item_* views, so this layout must contain all
            // five of them.
            convertView = inflater.inflate(R.layout.listitem_refund_purchase_history_, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its ViewHolder from the tag, which is always set when the row
            // is first inflated above.
            holder = (ViewHolder) convertView.getTag();
        }

        final SalesHistoryItemDetail historyItemDetail = historyItemDetails.get(position);//获取每一个商品记录

        holder.txtGoodsName.setText(historyItemDetail.getProductSku_Name()); //商品名字
        // Each row shows quantity, promotional unit price and line amount, all formatted by
        // NumUtil.getNumString.
        holder.txtAmount.setText(NumUtil.getNumString(historyItemDetail.getSD_Quantiy()));//显示数量
        holder.txtUnitPrice.setText(NumUtil.getNumString(historyItemDetail.getSD_PricePromotional()));//单价
        // The total comes from getAmount rather than being computed here from quantity and price.
        holder.txtMoney.setText(NumUtil.getNumString(historyItemDetail.getAmount()));//总计

        String picture = historyItemDetail.getProductSku_Image();
        // Image loading is left to ImgUtil, with ic_goods_default as the fallback picture.
        ImgUtil.showImg(holder.imgPicture, picture, R.drawable.ic_goods_default, 3);

        return convertView;
    }

    /**
     * Caches the five views of one row so findViewById runs once per inflated view instead of on
     * every bind.
     */
    private class ViewHolder {

        private TextView txtGoodsName, txtAmount, txtUnitPrice, txtMoney;

        private ImageView imgPicture;

        public ViewHolder(View convertView) {
            txtGoodsName = (TextView) convertView.findViewById(R.id.stock_history_item_txtGoodsName);
            txtAmount = (TextView) convertView.findViewById(R.id.stock_history_item_txtAmount);
            txtUnitPrice = (TextView) convertView.findViewById(R.id.stock_history_item_txtPrice);
            txtMoney = (TextView) convertView.findViewById(R.id.stock_history_item_txtMoney);
            imgPicture = (ImageView) convertView.findViewById(R.id.stock_history_item_imgPic);
        }
    }
}
