/*
 * Shows and edits the sales-return cart held by RefundSalesManager. The BusinessType passed in the
 * launching intent decides whether the standard cart or the custom (whole-order) cart and its
 * adapter are loaded. Tapping a row opens EditCartItemDialog; the new price and quantity are
 * written back to the item, and the totals and list are then refreshed. Finish returns RESULT_OK
 * and keeps the cart, while the top-bar back button clears the standard cart and returns
 * RESULT_CANCELED. The launcher must store the BusinessType extra under the class's simple name,
 * as both static start helpers do.
 */
package com.pelvabex.pos.ui.activity.refund.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.sales.RefundSalesManager;
import com.misatec.cs.biz.refund.sales.RefundSalesShoppingCart;
import com.misatec.cs.biz.refund.sales.custom.RefundSalesCustomShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesCustomShoppingCartAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesShoppingCartAdapter;
import com.pelvabex.pos.ui.adapter.sales.SalesShoppingCartAdapter;
import com.pelvabex.pos.ui.dialog.EditCartItemDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.List;

/**
 * <p>
 * 销售退货购物车
 */
public class RefundSalesShoppingCartActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		SalesShoppingCartAdapter.OnGoodsChangeListener, RefundSalesShoppingCartAdapter.OnGoodsChangeListener,
		RefundSalesCustomShoppingCartAdapter.OnGoodsChangeListener, AdapterView.OnItemClickListener {

	/**
	 * Set to this activity in addBody; used to show toasts from the dialog callback.
	 */
	private Context context;
	/** 购物车ListView */
	private ListView mLsvGoods;
	/**
	 * Hidden in initView, so the pay-item row is never shown on this screen.
	 */
	private LinearLayout mLLPayItem;
	/** 总购物车总数量 */
	private TextView mTxtTotalAmount;
	/** 总购物车总金额 */
	private TextView mTxtTotalMoney;
	/** 购物车商品总数量 */
	private TextView mTxtCartTotalAmount;
	/** 购物车商品总金额 */
	private TextView mTxtCartTotalMoney;

	/** 购物车列表商品 */
	private List<V_ProductSkuOnSale> mListGoods;
	/** 购物车视图Adapter */
	private BaseAdapter mAdapter;
	/** 业务类型 */
	private BusinessType businessType;
	/** 销售退货购物车 */
	private RefundSalesShoppingCart salesShoppingCart;
	/** 销售退货整单购物车 */
	private RefundSalesCustomShoppingCart customShoppingCart;

	@Override
	public void addBody(ViewGroup bodyLayout) {

		// The layout must be inflated before initView looks up views, and initData runs last
		// because it attaches an adapter to mLsvGoods.
		getLayoutInflater().inflate(R.layout.activity_cart, bodyLayout);
		context = this;
		initTitle();
		initView(bodyLayout);
		initData();
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.refund_sale);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.finish, this);
	}

	private void initView(ViewGroup bodyLayout) {
		mLsvGoods = (ListView) bodyLayout.findViewById(R.id.activity_cart_lsvGoods);
		mTxtTotalAmount = (TextView) bodyLayout.findViewById(R.id.activity_choose_goods_txtAmount);
		mTxtTotalMoney = (TextView) bodyLayout.findViewById(R.id.activity_choose_goods_txtMoney);
		mTxtCartTotalAmount = (TextView) bodyLayout.findViewById(R.id.activity_cart_txtTotalAmount);
		mTxtCartTotalMoney = (TextView) bodyLayout.findViewById(R.id.activity_cart_txtTotalMoney);
		mLLPayItem = (LinearLayout) bodyLayout.findViewById(R.id.ll_aty_cart_pay_item);
		mLLPayItem.setVisibility(View.GONE);

		mLsvGoods.setOnItemClickListener(this);
	}

	private void initData() {

		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// The key matches the one used by the start helpers; if the extra is absent,
				// businessType stays null and the list and totals stay empty.
				businessType = (BusinessType) bundle.getSerializable(BusinessType.class.getSimpleName());
				/* 初始化列表数据 */
				if (businessType != null) {
					initListViewData();
				}
			}
		}
	}

	private void initListViewData() {

		// Any other business type leaves mAdapter and mListGoods unset.
		switch (businessType) {
		/* 销售开单退货 */
		case REFUND_BILL:
			/** 初始化购物车数据 */
			initShoppingCartData();
			break;
		/* 散客销售 、 整单销售 退货 */
		case REFUND_SALL:
		case REFUND_WHOLE_SALL:
			/* 初始化自定义购物车数据 */
			initCustomShoppingCartData();
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化购物车数据
	 */
	private void initShoppingCartData() {
		//获取销售退货购物车
		salesShoppingCart = RefundSalesManager.getInstance().getShoppingCart();
		// If the manager holds no cart, no adapter is set and the totals are not written.
		if (salesShoppingCart != null) {
			// onItemClick uses the row position as an index into this list, so its order must
			// match the adapter's rows.
			mListGoods = salesShoppingCart.getShoppingCartItems();

			// The activity is passed as the change listener, so edits made inside the adapter
			// reach onGoodsChange and update the totals.
			mAdapter = new RefundSalesShoppingCartAdapter(this, salesShoppingCart, this);
			mLsvGoods.setAdapter(mAdapter);
			//计算总数量与总价格
			calculateTotal(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
		}
	}

	/**
	 * 初始化自定义购物车数据
	 */
	private void initCustomShoppingCartData() {
		//获取销售退货整单购物车
		customShoppingCart = RefundSalesManager.getInstance().getCustomShoppingCart();
		if (customShoppingCart != null) {
			mListGoods = customShoppingCart.getSaleShoppingCartItemList();

			mAdapter = new RefundSalesCustomShoppingCartAdapter(this, customShoppingCart, this);
			mLsvGoods.setAdapter(mAdapter);
			//计算总数量与总价格
			calculateTotal(customShoppingCart.getTotalCount(), customShoppingCart.getTotalMoney());
		}
	}

	/**
	 * item点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		/**
		 * 商品
		 */
		final V_ProductSkuOnSale shoppingCartItem = mListGoods.get(position);
		//创建一个修改商品的Dialog
		EditCartItemDialog dialog = new EditCartItemDialog();
		//设置这件商品的折后价
		dialog.setPrice(shoppingCartItem.getPricePromotional());
		//设置这件商品的数量
		dialog.setQuantity(shoppingCartItem.getQuantiy());
		//商品被编辑时的回调接口
		dialog.setOnGoodsEditListener(new EditCartItemDialog.OnGoodsEditListener() {
			@Override
			public void onItemChange(double currentPrice, double count) {
				// A failure in any check or setter is caught below; the item is then neither
				// removed nor refreshed.
				try {
					/**
					 * 判断最大可输入的金额，数量
					 */
					NumUtil.checkPrice(currentPrice);
					NumUtil.checkPrice(count);
					// The line total is checked too; for example, price 12.5 and count 4 check 50.
					NumUtil.checkPrice(currentPrice * count);

					switch (businessType) {
					/* 销售开单退货 */
					case REFUND_BILL:
						// Bill returns use the setter overloads that take the business type; the
						// totals are read back from the cart only after both setters have run.
						shoppingCartItem.setPricePromotional(currentPrice, BusinessType.REFUND_BILL);
						shoppingCartItem.setQuantiy(NumUtil.getNum(count), BusinessType.REFUND_BILL);
						/* 商品改变回调 */
						RefundSalesShoppingCartActivity.this.onGoodsChange(salesShoppingCart.getTotalCount(), salesShoppingCart.getTotalMoney());
						break;
					/* 散客销售 、 整单销售 退货 */
					case REFUND_SALL:
					case REFUND_WHOLE_SALL:
						//设置折后价格
						shoppingCartItem.setPricePromotional(currentPrice);
						//设置数量
						shoppingCartItem.setQuantiy(NumUtil.getNum(count));
						/* 商品改变回调 */
						RefundSalesShoppingCartActivity.this.onGoodsChange(customShoppingCart.getTotalCount(), customShoppingCart.getTotalMoney());
						break;

					default:
						break;
					}
				} catch (Exception e) {
					// The exception message is shown and the method returns before any item
					// removal or list refresh.
					ToastUtil.toastShort(context, e.getMessage());
					return;
				}

				/**
				 * 数量为0，删除item
				 */
				if (count == 0) {
					// The item is removed only after a successful update with a count of exactly
					// zero.
					mListGoods.remove(shoppingCartItem);
				}
				//刷新Adapter
				mAdapter.notifyDataSetChanged();
			}
		});

		dialog.show(getSupportFragmentManager(), EditCartItemDialog.class.getSimpleName());
	}

	/**
	 * 商品改变回调
	 */
	@Override
	public void onGoodsChange(double count, double money) {
		//计算总数量和总价格
		calculateTotal(count, money);
	}

	/**
	 * 计算总数量和总价格
	 */
	private void calculateTotal(double count, double money) {
		//获取总数量
		String totalAmount = NumUtil.getNumString(count);
		//获取总价格
		String totalMoney = NumUtil.getNumString(money);
		// The same formatted strings fill both the overall totals and the cart totals.
		mTxtTotalAmount.setText(totalAmount);
		mTxtTotalMoney.setText(totalMoney);

		mTxtCartTotalAmount.setText(totalAmount);
		mTxtCartTotalMoney.setText(totalMoney);
	}


	@Override
	public void onTopBarRightClick() {
		/* 完成 实际上还没有清空购物车数据，点击返回才会真正清空购物车*/
		setResult(RESULT_OK);
		// The cart in RefundSalesManager is left intact so the caller can continue with it.
		finishView();
	}

	@Override
	public void onTopBarLeftClick() {
		//清除购物车
		RefundSalesManager.getInstance().setShoppingCart(null);
		setResult(RESULT_CANCELED);
		finishView();
	}

	/**
	 * 按返回键
	 */
	@Override
	public void onBackPressed() {
		// No result is set here, so a caller expecting a result receives Android's default
		// RESULT_CANCELED, and the cart is not cleared.
		finishView();
	}

	/**
	 * 结束view
	 */
	private void finishView() {
		// Every exit path of this screen goes through this method.
		finish();
	}

	/**
	 * 启动
	 *
	 * @param context
	 * @param businessType
	 */
	public static void startActivity(Context context, BusinessType businessType) {
		Intent intent = new Intent(context, RefundSalesShoppingCartActivity.class);
		// This key must match the one read in initData.
		intent.putExtra(BusinessType.class.getSimpleName(), businessType);
		context.startActivity(intent);
	}

	/**
	 * 启动Result
	 *
	 * @param context
	 * @param businessType
	 */
	public static void startActivityForResult(Context context, int requestCode, BusinessType businessType) {
		// The context is cast to Activity, so a non-activity context throws ClassCastException;
		// the request code comes back with RESULT_OK or RESULT_CANCELED.
		Intent intent = new Intent(context, RefundSalesShoppingCartActivity.class);
		intent.putExtra(BusinessType.class.getSimpleName(), businessType);
		((Activity) context).startActivityForResult(intent, requestCode);
	}
}
