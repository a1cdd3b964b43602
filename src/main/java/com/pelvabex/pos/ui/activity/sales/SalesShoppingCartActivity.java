/*
 * Shows and edits the shared sales cart from SalesManager, creating one for the user's current
 * sales type if none exists. The adapter changes quantities and reports new totals through
 * onGoodsChange. Tapping a row opens a dialog that sets price and quantity and removes the row at
 * quantity 0. Both top bar buttons only close the screen and leave the cart in SalesManager for
 * the product list to read on resume. A static instance lets finishAty close this screen from
 * elsewhere.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.sales.SalesShoppingCartAdapter;
import com.pelvabex.pos.ui.dialog.EditCartItemDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.List;

/**
 * 销售购物车：加减数量，点一行改价格和数量，数量为0时移除
 */
public class SalesShoppingCartActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		SalesShoppingCartAdapter.OnGoodsChangeListener, AdapterView.OnItemClickListener {

	/** 销售保存成功后由小票界面关闭本界面 */
	private static SalesShoppingCartActivity instance = null;

	private ListView mLsvGoods;
	private TextView mTxtTotalAmount;
	private TextView mTxtTotalMoney;
	private TextView mTxtCartTotalAmount;
	private TextView mTxtCartTotalMoney;

	private SalesShoppingCart salesShoppingCart;
	private List<V_ProductSkuOnSale> mListGoods;
	private SalesShoppingCartAdapter mAdapter;

	/**
	 * Does nothing when no cart screen is registered.
	 */
	public static void finishAty() {
		if (instance != null) {
			instance.finish();
		}
	}

	@Override
	public void addBody(ViewGroup bodyLayout) {
		// Registered on creation. onDestroy clears it only if it still points to this screen, so
		// an older screen being destroyed cannot unregister a newer one.
		instance = this;
		getLayoutInflater().inflate(R.layout.activity_cart, bodyLayout);
		mTopBar.setTitle(R.string.sale);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.finish, this);

		mLsvGoods = (ListView) bodyLayout.findViewById(R.id.activity_cart_lsvGoods);
		mTxtTotalAmount = (TextView) bodyLayout.findViewById(R.id.activity_choose_goods_txtAmount);
		mTxtTotalMoney = (TextView) bodyLayout.findViewById(R.id.activity_choose_goods_txtMoney);
		mTxtCartTotalAmount = (TextView) bodyLayout.findViewById(R.id.activity_cart_txtTotalAmount);
		mTxtCartTotalMoney = (TextView) bodyLayout.findViewById(R.id.activity_cart_txtTotalMoney);
		LinearLayout payItem = (LinearLayout) bodyLayout.findViewById(R.id.ll_aty_cart_pay_item);
		// The payment row of the shared layout is hidden on this screen.
		payItem.setVisibility(View.GONE);
		mLsvGoods.setOnItemClickListener(this);

		salesShoppingCart = SalesManager.getInstance().getSalesShoppingCart();
		if (salesShoppingCart == null) {
			salesShoppingCart = new SalesShoppingCart(UserManager.getInstance().getCurrentSalesType());
			SalesManager.setSalesShoppingCart(salesShoppingCart);
		}
		// Rows are looked up and removed through the list the cart returns.
		mListGoods = salesShoppingCart.getSaleShoppingCartItemList();
		mAdapter = new SalesShoppingCartAdapter(this, salesShoppingCart);
		mAdapter.setOnGoodsChangeListener(this);
		mLsvGoods.setAdapter(mAdapter);
		// Shows the cart's current totals before any edit.
		onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final V_ProductSkuOnSale item = mListGoods.get(position);
		EditCartItemDialog dialog = new EditCartItemDialog();
		dialog.setPrice(item.getPricePromotional());
		dialog.setQuantity(item.getQuantiy());
		dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
			@Override
			public void onItemChange(double currentPrice, double count) {
				// Price, count and their product must all pass NumUtil.checkPrice. Any failure
				// shows its message and leaves the item unchanged.
				try {
					NumUtil.checkPrice(currentPrice);
					NumUtil.checkPrice(count);
					NumUtil.checkPrice(currentPrice * count);
				} catch (Exception e) {
					ToastUtil.toastShort(SalesShoppingCartActivity.this, e.getMessage());
					return;
				}
				// The price is stored even when the stock check below rejects the new quantity.
				item.setPricePromotional(NumUtil.getNum(currentPrice));
				// 不允许负库存销售时，数量不能超过库存
				if (UserManager.getInstance().getSetting() != null
						&& !UserManager.getInstance().getSetting().isNegativeStockSale()
						&& item.getOnhand_Quantity() - count < 0) {
					ToastUtil.toastShort(SalesShoppingCartActivity.this, R.string.negative_stock_sale_not_allow);
				} else {
					item.setQuantiy(NumUtil.getNum(count));
				}
				// A row set to 0 is removed. Totals are then read from the cart and the list is
				// redrawn.
				if (count == 0) {
					mListGoods.remove(item);
				}
				onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
				mAdapter.notifyDataSetChanged();
			}
		});
		dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
	}

	@Override
	public void onGoodsChange(double count, double money) {
		// The same formatted totals fill both the bar and the cart summary.
		String totalAmount = NumUtil.getNumString(count);
		String totalMoney = NumUtil.getNumString(money);
		mTxtTotalAmount.setText(totalAmount);
		mTxtTotalMoney.setText(totalMoney);
		mTxtCartTotalAmount.setText(totalAmount);
		mTxtCartTotalMoney.setText(totalMoney);
	}

	@Override
	public void onTopBarRightClick() {
		finish();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}
}
