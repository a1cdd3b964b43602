/*
 * Binds the goods of a PurchaseCart to cart_item rows and lets the row buttons change quantities
 * in place. The list is taken from the cart once, in the constructor. The minus and plus buttons
 * change the quantity on the item itself, redraw the list, and then report the cart's new totals
 * through the add-or-sub listener. An item's picture is loaded from the server when it names one,
 * and the default picture is shown otherwise.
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

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.purchase.PurchaseCart;

import java.util.ArrayList;

/**
 * 进货购物车Adapter: each goods item in the purchase cart with its purchase price and quantity, and
 * buttons that take one off or add one. An item taken down to 0 leaves the cart.
 */
public class PurchaseCartAdapter extends BaseAdapter {
	/**
	 * Fetched once from the cart; getView and getCount read this reference, not the cart.
	 */
	private ArrayList<V_ProductSkuOnSale> mList;
	private LayoutInflater mInflater;
	private PurchaseCart purchaseCart;
	private OnGoodsChangeListener mOnGoodsChangeListener;
	private OnGoodsChangeListenerAddOrSub mOnGoodsChangeListenerAddOrSub;
	private OnGoodsStockPriceChangeListener mOnGoodsStockPriceChangeListener;

	public PurchaseCartAdapter(Context context, PurchaseCart purchaseCart) {
		this.purchaseCart = purchaseCart;
		mList = purchaseCart.getAllPurchaseGoods();
		mInflater = LayoutInflater.from(context);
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
		ViewHolder vh;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.cart_item, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final V_ProductSkuOnSale g = mList.get(position);
		// An empty or null image name shows the default picture; setting it explicitly keeps a
		// reused row from showing the previous item's image.
		String picture = g.getProductSku_Image();
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(vh.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			vh.imgPic.setImageResource(R.drawable.ic_goods_default);
		}
		vh.txtName.setText(g.getProductSku_Name());
		vh.txtPrice.setText(NumUtil.getNumString(g.getPurchase_Price()));
		vh.txtAmount.setText(NumUtil.getNumString(g.getQuantiy()));
		// Listeners are replaced on every bind and capture this row's item, so a reused row acts
		// on the goods it now shows.
		vh.imgSub.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				subChooseAmount(g);
			}
		});
		vh.imgAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addChooseAmount(g);
			}
		});
		return convertView;
	}

	/**
	 * 减少进货数量，数量为0时移除该项
	 */
	private void subChooseAmount(V_ProductSkuOnSale good) {
		// At 0 a press does nothing and no totals are sent.
		if (good.getQuantiy() != 0) {
			good.setQuantiy(good.getQuantiy() - 1);
			// A quantity of 1 drops to 0 and the item is taken off the cart's list; a quantity of
			// 3 drops to 2 and the row stays.
			if (good.getQuantiy() <= 0) {
				purchaseCart.getAllPurchaseGoods().remove(good);
			}
			// The list is redrawn first; the listener then reads totals from the cart, which
			// already reflect the change.
			notifyDataSetChanged();
			if (mOnGoodsChangeListenerAddOrSub != null) {
				mOnGoodsChangeListenerAddOrSub.onGoodsChangeAddOrSub(purchaseCart.getTotalCount(), purchaseCart.getTotalMoney());
			}
		}
	}

	/**
	 * 增加进货数量
	 */
	private void addChooseAmount(V_ProductSkuOnSale good) {
		// There is no upper limit; each press adds one.
		good.setQuantiy(good.getQuantiy() + 1);
		notifyDataSetChanged();
		if (mOnGoodsChangeListenerAddOrSub != null) {
			// Both totals are computed by the cart after the quantity has changed.
			mOnGoodsChangeListenerAddOrSub.onGoodsChangeAddOrSub(purchaseCart.getTotalCount(), purchaseCart.getTotalMoney());
		}
	}

	public void setOnGoodsChangeListener(OnGoodsChangeListener l) {
		mOnGoodsChangeListener = l;
	}

	public void setOnGoodsChangeListenerAddOrSub(OnGoodsChangeListenerAddOrSub l) {
		mOnGoodsChangeListenerAddOrSub = l;
	}

	public void setOnGoodsStockPriceChangeListener(OnGoodsStockPriceChangeListener l) {
		mOnGoodsStockPriceChangeListener = l;
	}

	/**
	 * 商品数量变化: the cart's total quantity and money.
	 */
	public interface OnGoodsChangeListener {
		void onGoodsChange(double totalAmount, double totalPrice);
	}

	/**
	 * 加减按钮改变数量后: the cart's total quantity and money.
	 */
	public interface OnGoodsChangeListenerAddOrSub {
		void onGoodsChangeAddOrSub(double totalAmount, double totalPrice);
	}

	/**
	 * 进价变化: the cart's total quantity and money.
	 */
	public interface OnGoodsStockPriceChangeListener {
		void onPriceChange(double totalAmount, double totalPrice);
	}

	private class ViewHolder {
		/**
		 * Views are looked up once per inflated row and kept as its tag.
		 */
		private ImageView imgPic, imgSub, imgAdd;
		private TextView txtName, txtPrice, txtAmount;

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
