/*
 * Drives the refund cart list: each V_ProductSkuOnSale from the RefundSalesShoppingCart becomes a
 * row with name, promotional price, quantity and picture, plus minus, plus and quantity controls.
 * Every click goes through MyOnClick, which routes by view id to subCount, changeCount or
 * addCount. Each of those changes the item, asks the cart for its total count and money, and
 * passes both to OnGoodsChangeListener when one is set. An item whose quantity reaches 0 is
 * removed from the list.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.sales.RefundSalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.EditAmountDialog;

import java.util.List;

/**
 * 售货页面----购物车Adapter
 */
public class RefundSalesShoppingCartAdapter extends BaseAdapter {

	/**
	 * Taken from the cart once, in the constructor. Removals made here act on whatever list
	 * getShoppingCartItems returned.
	 */
	private List<V_ProductSkuOnSale> mList; // 商品集合（购物车），也是ListView数据源

	/**
	 * Also cast to FragmentActivity when the quantity dialog is shown, so it must be one for
	 * changeCount to work.
	 */
	private Context mContext;

	private LayoutInflater mInflater;

	/**
	 * Read for the totals after every change; this adapter never adds up the rows itself.
	 */
	private RefundSalesShoppingCart salesShoppingCart;

	private OnGoodsChangeListener mOnGoodsChangeListener;


	public RefundSalesShoppingCartAdapter(Context context, RefundSalesShoppingCart salesShoppingCart, OnGoodsChangeListener listener) {
		this.salesShoppingCart = salesShoppingCart;
		this.mList = salesShoppingCart.getShoppingCartItems();
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mOnGoodsChangeListener = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_sales_shopping_cart_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final V_ProductSkuOnSale shoppingCartItem = mList.get(position);
		String txtName = shoppingCartItem.getProductSku_Name();
		String txtAmount = NumUtil.getNumString(shoppingCartItem.getQuantiy());
		String txtPrice = NumUtil.getNumString(shoppingCartItem.getPricePromotional());
		String picture = shoppingCartItem.getProductSku_Image();

		holder.txtName.setText(txtName);
		holder.txtPrice.setText(txtPrice);
		holder.txtAmount.setText(txtAmount);

		// New listeners are attached on every bind, so a recycled row acts on the item it now
		// shows and not on the one it showed before.
		holder.imgSub.setOnClickListener(new MyOnClick(shoppingCartItem, holder));
		holder.imgAdd.setOnClickListener(new MyOnClick(shoppingCartItem, holder));
		holder.txtAmount.setOnClickListener(new MyOnClick(shoppingCartItem, holder));

		// A null or empty picture path falls back to the default goods drawable; otherwise the
		// server path is resolved through ImgUtil.
		if (!TextUtils.isEmpty(picture)) {
			ImgUtil.show(holder.imgPic, ImgUtil.getImgPathFromSev(picture));
		} else {
			holder.imgPic.setImageResource(R.drawable.ic_goods_default);
		}
		return convertView;
	}

	public void setOnGoodsChangeListener(OnGoodsChangeListener onGoodsChangeListener) {
		this.mOnGoodsChangeListener = onGoodsChangeListener;
	}

	/**
	 * 接口，商品数据变化监听接口
	 */
	public interface OnGoodsChangeListener {
		void onGoodsChange(double totalCount, double totalMoney);
	}


	/**
	 * 修改商品数量
	 */
	private void changeCount(final V_ProductSkuOnSale shoppingCartItem) {

			// Opens the edit dialog. Its callbacks run later, after the user confirms, and update
			// the captured item in place.
			final EditAmountDialog dialog = new EditAmountDialog();

			dialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {

				@Override
				public void onPriceChange(double currentPrice) {

					// The price is written only when a listener is set, but the list refreshes
					// either way.
					if (mOnGoodsChangeListener != null) {
						shoppingCartItem.setPricePromotional(currentPrice);
						mOnGoodsChangeListener.onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
					}
					notifyDataSetChanged();
				}

				@Override
				public void onCountChange(double count) {
					if (mOnGoodsChangeListener != null) {
						// setQuantiy may throw for a quantity it rejects. The message is then
						// shown as a toast, and the totals are not sent again.
						try {
							shoppingCartItem.setQuantiy(count, BusinessType.REFUND_BILL);
							mOnGoodsChangeListener.onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());

						} catch (Exception e) {
							ToastUtil.toastShort(mContext, e.getMessage());
						}

					}
					//如果数量为0，表示没了，这种情况下就要删除购物车
					if (count == 0) {
						// This runs even when setQuantiy threw, so entering 0 removes the row in
						// every case.
						mList.remove(shoppingCartItem);
					}
					notifyDataSetChanged();
				}
			});

			// The tag names this dialog in the support fragment manager.
			dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "EditAmountDialog");

	}

	/**
	 * 添加商品数量
	 */
	private void addCount(ViewHolder holder, V_ProductSkuOnSale shoppingCartItem) throws Exception {
		// May throw. MyOnClick catches the exception and shows its message as a toast, and the
		// displayed quantity then stays as it was.
		shoppingCartItem.increaseCount(BusinessType.REFUND_BILL);

		if (mOnGoodsChangeListener != null) {
			mOnGoodsChangeListener.onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
		}

		// Only this row's text is updated; no full refresh is needed because the row stays in the
		// list.
		holder.txtAmount.setText(NumUtil.getNumString(shoppingCartItem.getQuantiy()));
	}

	/**
	 * 减少商品数量
	 */
	private void subCount(ViewHolder holder, V_ProductSkuOnSale shoppingCartItem) {
		shoppingCartItem.reduceCount();
		// Totals are sent before any removal, so the listener gets the cart totals read just after
		// the reduction.
		if (mOnGoodsChangeListener != null) {
			mOnGoodsChangeListener.onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
		}
		//如果数量变为0 ， 则移除
		if (shoppingCartItem.getQuantiy() == 0) {
			// A full refresh is needed only here, because the row set shrinks; otherwise the text
			// update below is enough.
			mList.remove(shoppingCartItem);
			this.notifyDataSetChanged();
		}

		// Also runs after a removal, writing 0 into a holder whose view the refresh will rebind.
		holder.txtAmount.setText(NumUtil.getNumString(shoppingCartItem.getQuantiy()));
	}

	/**
	 * One instance is made for each control on each bind, holding that row's item and holder.
	 */
	private class MyOnClick implements View.OnClickListener {

		private V_ProductSkuOnSale item = null;
		private ViewHolder holder = null;

		public MyOnClick(V_ProductSkuOnSale item, ViewHolder holder) {
			this.item = item;
			this.holder = holder;
		}

		@Override
		public void onClick(View v) {
			// Ids not listed are ignored. Only the addCount call is wrapped in try/catch, because
			// only addCount declares an exception.
			switch (v.getId()) {
				case R.id.cart_item_imgSub:
					subCount(holder, item);
					break;
				case R.id.cart_item_txtAmount:
					changeCount(item);
					break;
				case R.id.cart_item_imgAdd:
					try {
						addCount(holder, item);
					} catch (Exception e) {
						ToastUtil.toastShort(mContext, e.getMessage());
					}
					break;
			}
		}
	}

	/**
	 * Caches the picture, name, price and quantity views plus the minus and plus buttons, whose
	 * ids MyOnClick switches on.
	 */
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
