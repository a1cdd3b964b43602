/*
 * Lists the products of a return, one row per V_ProductSkuOnSale with picture, name, quantity,
 * promotional unit price and promotional amount. The row layout and its stock_history_item_* ids
 * are shared with the sales history detail list. A recycled row keeps its ViewHolder in the tag.
 */
package com.pelvabex.pos.ui.adapter.refund;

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

import java.util.List;

/**
 * 退货单商品列表：名称、数量、单价、金额
 */
public class RefundSalesAdapter extends BaseAdapter {

	/**
	 * Kept by reference; getCount treats null as empty.
	 */
	private List<V_ProductSkuOnSale> mList;

	private LayoutInflater inflater = LayoutInflater.from(StoreApplication.getContext());

	public RefundSalesAdapter(List<V_ProductSkuOnSale> list) {
		this.mList = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// The ViewHolder needs all five stock_history_item_* views from this layout; removing
			// one from the layout leaves that field null.
			convertView = inflater.inflate(R.layout.listitem_refund_purchase_history_, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		V_ProductSkuOnSale item = mList.get(position);
		holder.txtGoodsName.setText(item.getProductSku_Name());
		holder.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));
		// Unit price and line amount are the promotional figures, and both go through
		// getNumString, like the quantity.
		holder.txtUnitPrice.setText(NumUtil.getNumString(item.getPricePromotional()));
		holder.txtMoney.setText(NumUtil.getNumString(item.getAmountPromotional()));
		// The image is set on every bind, so a recycled row gets this product's picture rather
		// than keeping the last one; ic_goods_default is the fallback drawable.
		ImgUtil.showImg(holder.imgPicture, item.getProductSku_Image(), R.drawable.ic_goods_default, 3);

		return convertView;
	}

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
