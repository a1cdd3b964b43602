/*
 * A cart-style list for a goods transfer. Each row shows one selected SKU with its image, name,
 * retail price and quantity, plus minus and plus buttons. The buttons call subChooseAmount and
 * addChooseAmount, which change the quantity through the cart returned by
 * TransferManager.getTransferCart(), refresh the list, and report the cart's new total count and
 * total money to the add/sub listener when one is set. The rows come from the getAllGoods list of
 * the TransferCart passed to the constructor. That list is read on every getCount and getView
 * call. Three listener interfaces are declared, each with its own setter.
 */
package com.pelvabex.pos.ui.adapter.transfer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.ui.entity.TransferCart;
import com.pelvabex.pos.R;

import java.util.ArrayList;

/**
 * @Description: 商品调拨 - 总价&购物车Adapter
 * 
 */

public class TransferCartAdapter extends BaseAdapter {
	private ArrayList<V_ProductSkuOnSale> mList;
	private LayoutInflater mInflater;
	private Context mContext;
	private OnTranferGoodsChangeListener mOnGoodsChangeListener;
	private OnTranferGoodsStockPriceChangeListener mOnGoodsStockPriceChangeListener;
	private TransferCart transferCart;
	/**
	 * Receives the new totals after each effective minus or plus click. It may stay null, and
	 * clicks still update the cart and redraw the list.
	 */
	private OnTranferGoodsChangeListenerAddOrSub mOnGoodsChangeListenerAddOrSub;

	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 * @param transferCart 调拨商品集合
	 */
	public TransferCartAdapter(Context context, TransferCart transferCart) {
		// The row list is taken from this cart's getAllGoods once, while the quantity changes
		// below go through TransferManager.getTransferCart(). The rows show whatever that list
		// holds at the time of each redraw.
		this.transferCart = transferCart;
		mList = transferCart.getAllGoods();
		mContext = context;
		mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		// A null goods list counts as empty, so no rows are shown.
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

		// g is final so the anonymous click listeners can capture it. Each bind installs new
		// listeners, so a recycled row's buttons act on the item it now shows, not the one it
		// showed before.
		final V_ProductSkuOnSale g = mList.get(position);
		String picture = g.getProductSku_Image();

		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(vh.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			vh.imgPic.setImageResource(R.drawable.ic_goods_default);
		}
		vh.txtName.setText(g.getProductSku_Name());
		vh.txtPrice.setText(NumUtil.getNumString(g.getRetail_Price()));
		vh.txtAmount.setText(NumUtil.getNumString(g.getQuantiy()));

		vh.imgSub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				subChooseAmount(g);
			}
		});
		vh.imgAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				addChooseAmount(g);
			}
		});

		return convertView;
	}

	/**
	 * 减少调拨项数量，数量为0时移除该项
	 * 
	 * @param good 调拨项
	 */
	private void subChooseAmount(V_ProductSkuOnSale good) {
		// A click on an item whose quantity is already 0 does nothing: nothing is decremented, no
		// listener is called and nothing is redrawn.
		if (good.getQuantiy() != 0) {
			TransferManager.getTransferCart().subAmount(good);
			notifyDataSetChanged();
			// 刷新购物车商品列表和商品总价
			if (mOnGoodsChangeListenerAddOrSub != null) {
				// The totals are read after subAmount, so the listener receives the reduced count
				// and money.
				mOnGoodsChangeListenerAddOrSub.onGoodsChangeAddOrSub(
						TransferManager.getTransferCart().getTotalCount(), TransferManager.getTransferCart().getTotalMoney());
			}
			// The quantity is checked again after the decrement. For example, 1 becomes 0, the
			// item is removed from the cart's getGoods list, and notifyDataSetChanged runs a
			// second time to redraw with the removal. The listener was called before the removal.
			if (good.getQuantiy() == 0) {
				TransferManager.getTransferCart().getGoods().remove(good);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * 增加调拨项数量
	 * 
	 * @param good 调拨项
	 */
	private void addChooseAmount(V_ProductSkuOnSale good) {
		// No bound is checked here. Each click calls addAmount once, redraws the list and reports
		// the totals, in the same order as the minus path.
		TransferManager.getTransferCart().addAmount(good);
		notifyDataSetChanged();
		// 刷新购物车商品列表和商品总价
		if (mOnGoodsChangeListenerAddOrSub != null) {
			mOnGoodsChangeListenerAddOrSub.onGoodsChangeAddOrSub(
					TransferManager.getTransferCart().getTotalCount(), TransferManager.getTransferCart().getTotalMoney());
		}
	}


	/**
	 * 设置商品列表下的接口
	 * @param l 接口
	 */
	public void setOnGoodsChangeListener(OnTranferGoodsChangeListener l) {
		// Stores the listener for quantity changes of goods-list items. The click handlers in this
		// class call only the add/sub listener.
		mOnGoodsChangeListener = l;
	}

	/**
	 * 设置移除项下的接口
	 * @param onGoodsChangeListenerAddOrSub 接口
	 */
	public void setOnGoodsChangeListenerAddOrSub(OnTranferGoodsChangeListenerAddOrSub onGoodsChangeListenerAddOrSub) {
		// Registers the receiver that subChooseAmount and addChooseAmount call with the cart's
		// total count and total money after each change.
		mOnGoodsChangeListenerAddOrSub = onGoodsChangeListenerAddOrSub;
	}

	/**
	 * 设置价格变化接口
	 * @param onGoodsStockPriceChangeListener 接口
	 */
	public void setOnGoodsStockPriceChangeListener(OnTranferGoodsStockPriceChangeListener onGoodsStockPriceChangeListener) {
		// Stores the listener for price changes. It is kept in mOnGoodsStockPriceChangeListener,
		// and the click handlers in this class do not call it.
		mOnGoodsStockPriceChangeListener = onGoodsStockPriceChangeListener;
	}


	/**
	 * @Description: 商品项：调拨数量点击累加的监听
	 * 
	 */
	public interface OnTranferGoodsChangeListener {
		/**
		 * 商品项：调拨数量变化
		 * 
		 * @param totalAmount 总数量
		 * @param totalPrice 总价格
		 */
		void onGoodsChange(double totalAmount, double totalPrice);

	}

	/**
	 * @Description: 移除项：调拨项的加减变化
	 * 
	 */
	public interface OnTranferGoodsChangeListenerAddOrSub {
		/**
		 * 移除项：调拨项的加减变化
		 * 
		 * @param totalAmount 总数量
		 * @param totalPrice 总价格
		 */
		void onGoodsChangeAddOrSub(double totalAmount, double totalPrice);

	}

	/**
	 * @Description: 调拨策略价格变动监听口
	 * 
	 */
	public interface OnTranferGoodsStockPriceChangeListener {
		/**
		 * 调拨策略价格变动
		 * @param totalAmount 总数量
		 * @param totalPrice 总价格
		 */
		void onPriceChange(double totalAmount, double totalPrice);
	}

	/**
	 * @Description: 控制 ItemView的标签
	 * 
	 */
	@SuppressWarnings("unused")
	private class ViewHolder {
		private ImageView imgPic, imgSub, imgAdd;
		private TextView txtName, txtPrice, txtAmount;

		/**
		 * imgSub and imgAdd are looked up here so that getView can attach fresh click listeners to
		 * them on every bind.
		 */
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
