/*
 * Read-only list of the products in the sales cart on the order screen, one row per item showing
 * picture, name, quantity, promotional price and amount. The adapter keeps the list the cart
 * returned at construction. Cart changes show only if they are made to that same list and
 * notifyDataSetChanged is called afterwards. Rows are recycled with a ViewHolder in the view tag.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;

import java.util.List;

/**
 * 开单界面的商品清单：名称、数量、单价、金额
 */
public class SalesAdapter extends BaseAdapter {

	/**
	 * Built from the context passed in, so rows take that context's theme, unlike the adapters
	 * here that inflate with the application context.
	 */
	private LayoutInflater mInflater;
	private List<V_ProductSkuOnSale> mList;
	/** 零售选项，开单界面的销售类型 */
	private RadioButton mRabRetail;

	public SalesAdapter(Context context, SalesShoppingCart salesShoppingCart, RadioButton rabRetail) {
		this.mInflater = LayoutInflater.from(context);
		// Read once here; getCount and getView always use this same reference, so a different list
		// returned later by the cart is never seen.
		this.mList = salesShoppingCart.getSaleShoppingCartItemList();
		this.mRabRetail = rabRetail;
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
			convertView = mInflater.inflate(R.layout.my_sales_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		V_ProductSkuOnSale item = mList.get(position);
		holder.txtName.setText(item.getProductSku_Name());
		holder.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));
		holder.txtPrice.setText(NumUtil.getNumString(item.getPricePromotional()));
		holder.txtMoney.setText(NumUtil.getNumString(item.getAmountPromotional()));
		// The picture is set on every bind, so a recycled row gets this product's image instead of
		// the previous one's, with ic_goods_default as the fallback drawable.
		ImgUtil.showImg(holder.imgPic, item.getProductSku_Image(), R.drawable.ic_goods_default, 3);
		return convertView;
	}

	private class ViewHolder {
		private ImageView imgPic;
		private TextView txtName, txtAmount, txtPrice, txtMoney;

		public ViewHolder(View convertView) {
			imgPic = (ImageView) convertView.findViewById(R.id.sales_item_imgPic);
			txtName = (TextView) convertView.findViewById(R.id.sales_item_txtName);
			txtAmount = (TextView) convertView.findViewById(R.id.sales_item_txtAmount);
			txtPrice = (TextView) convertView.findViewById(R.id.sales_item_txtPrice);
			txtMoney = (TextView) convertView.findViewById(R.id.sales_item_txtMoney);
		}
	}
}
