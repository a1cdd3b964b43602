/*
 * Lists the items in the sales shopping cart, with plus and minus buttons that change quantities
 * in place. Minus lowers the item's count and drops it from the list at zero. Plus hands the item
 * back to the cart's add method. After either, the adapter reports the cart's new total count and
 * money to an optional listener and then redraws itself. The shared state is the cart and the item
 * list it returned, and the adapter edits both directly.
 */
package com.pelvabex.pos.ui.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;

import java.util.List;

/**
 * 销售购物车的商品行：名称、折后价、数量，加减按钮（加时检查库存），数量减到0时移除
 */
public class SalesShoppingCartAdapter extends BaseAdapter {

	private OnGoodsChangeListener mOnGoodsChangeListener;
	private LayoutInflater mInflater;
	private SalesShoppingCart shoppingCart;
	/**
	 * The list the cart returned at construction. The minus button removes emptied items from this
	 * same list.
	 */
	private List<V_ProductSkuOnSale> mList;

	public SalesShoppingCartAdapter(Context context, SalesShoppingCart salesShoppingCart) {
		this.shoppingCart = salesShoppingCart;
		this.mList = shoppingCart.getSaleShoppingCartItemList();
		this.mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.my_sales_shopping_cart_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final V_ProductSkuOnSale item = mList.get(position);
		holder.txtName.setText(item.getProductSku_Name());
		holder.txtPrice.setText(NumUtil.getNumString(item.getPricePromotional()));
		holder.txtAmount.setText(NumUtil.getNumString(item.getQuantiy()));

		// Listeners are set again on every bind because a recycled row's buttons must act on the
		// item now at this position, which the final variable captures.
		holder.imgSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.reduceCount();
				if (item.getQuantiy() == 0) {
					// The double count is compared with == 0, so the item is removed only if
					// reduceCount lands exactly on zero.
					mList.remove(item);
				}
				// Totals are reported first, read from the cart after the change, and only then is
				// the list redrawn.
				notifyGoodsChange();
				notifyDataSetChanged();
			}
		});
		holder.imgAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 购物车里已有此商品，加入即数量加一（不允许负库存时会检查库存）
				shoppingCart.addShoppingCartItem(item);
				notifyGoodsChange();
				notifyDataSetChanged();
			}
		});

		String picture = item.getProductSku_Image();
		// With no picture name, the default drawable is set directly, so a recycled row drops the
		// previous item's image.
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			holder.imgPic.setImageResource(R.drawable.ic_goods_default);
		}
		return convertView;
	}

	private void notifyGoodsChange() {
		if (mOnGoodsChangeListener != null) {
			// The cart's total count is passed as the listener's totalAmount and its total money
			// as totalPrice.
			mOnGoodsChangeListener.onGoodsChange(shoppingCart.getTotalCount(), shoppingCart.getTotalMoney());
		}
	}

	/**
	 * Optional. With none set, button taps still change the cart and redraw the list.
	 */
	public void setOnGoodsChangeListener(OnGoodsChangeListener onGoodsChangeListener) {
		this.mOnGoodsChangeListener = onGoodsChangeListener;
	}

	/**
	 * 商品数量或价格改变后回调总数量和总金额
	 */
	public interface OnGoodsChangeListener {
		void onGoodsChange(double totalAmount, double totalPrice);
	}

	private class ViewHolder {
		private ImageView imgPic;
		private TextView txtName;
		private TextView txtPrice;
		private TextView txtAmount;
		private ImageView imgSub;
		private ImageView imgAdd;

		public ViewHolder(View convertView) {
			imgPic = (ImageView) convertView.findViewById(R.id.cart_item_imgPic);
			txtName = (TextView) convertView.findViewById(R.id.cart_item_txtGoodsName);
			txtPrice = (TextView) convertView.findViewById(R.id.cart_item_txtPrice);
			txtAmount = (TextView) convertView.findViewById(R.id.cart_item_txtAmount);
			imgSub = (ImageView) convertView.findViewById(R.id.cart_item_imgSub);
			imgAdd = (ImageView) convertView.findViewById(R.id.cart_item_imgAdd);
		}
	}
}
