/*
 * Builds a purchase return from the shared custom return cart held by RefundPurchaseManager. It
 * lists the cart items, shows the payable total, and lets the user pick a supplier and a return
 * date. On save, setPaid checks the entered paid amount against the payable. createPurchaseReturn
 * then turns each cart item into a product line and posts a return header with PO_ID 0 through
 * PurchaseReturnApi. The cart, its item list and the pay, paid and supplierID fields are shared
 * state that is reloaded when the supplier or cart screens return; the save button stays disabled
 * while a request is pending.
 */
package com.pelvabex.pos.ui.activity.refund.purchase.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.purchasereturn.CreateReturnPOHeaderParam;
import com.misatec.cs.biz.api.purchasereturn.CreateReturnPOHeaderResult;
import com.misatec.cs.biz.api.purchasereturn.ParamPOProduct;
import com.misatec.cs.biz.api.purchasereturn.PurchaseReturnApi;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseManager;
import com.misatec.cs.biz.refund.purchase.custom.RefundPurchaseCustomShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.associate.SupplierActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.RefundPurchaseShoppingCartActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.TextViewUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

//自定义退货
public class RefundPurchaseCustomActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Request code for the cart screen; onActivityResult uses the result code to decide between a
	 * light refresh and a full reload.
	 */
	private static final int REQUEST_CODE_FOR_CART = 33;// 购物车
	/**
	 * Message codes read by the handler at the bottom of the class.
	 */
	private static final int SALES_DOCUMENT_SAVE_SUCCESS = 17;// 采购单保存成功
	private static final int GET_REFUNDABLE_SALES_SHEETITEM_COMPLETE = 18;// 获取可退货明细项完成
	protected static final int HAS_REFUND_SALES_VOUCHER = 3;// 已有退货单

	/**
	 * Request code for the supplier picker; its result carries an Associate under
	 * "purchase_choose_supplier".
	 */
	private static final int INTENT_REQUEST_CODE_SUPPLIER = 1;
	private Context mContext;
	private Intent mIntent;

	private ScrollView mScvContainer;
	private TextView mTxtSupplier;
	private LinearLayout llRefNumber;
	private InterceptListView mLsvGoods;
	private EditText mEdtPaid;
	private TextView mTxtPayable;
	private TextView mTxtTime;
	private LinearLayout mllSaveBtn ;

	private RefundSalesAdapter adapter;

	private List<V_ProductSkuOnSale> refundableSheetItems;

	private RefundPurchaseCustomShoppingCart shoppingCart;

	private Associate associate;
	/**
	 * 0 means no supplier is chosen; setPaid only accepts a paid amount below the payable when
	 * this is greater than 0.
	 */
	private long supplierID = 0;// 供应商ID
	private double pay = 0; // 应付
	/**
	 * Starts equal to pay and is overwritten by setPaid only after the entered value passes
	 * validation.
	 */
	private double paid = 0; // 实付
	/**
	 * Sent as RTV_Date; initDate sets it to the current time and resetDate replaces it with the
	 * picked date.
	 */
	private Timestamp SO_Date;

	@Override
	public void addBody(ViewGroup parent) {
		// Views must be looked up before initBaseData, because loading the cart writes to
		// mTxtTime, llRefNumber and the list.
		getLayoutInflater().inflate(R.layout.activity_refund_sale, parent);
		initTitle();
		findviewbyId(parent);
		initBaseData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initBaseData();
	}

	private void finishView() {
		finish();
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.refund_purchase);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	private void initBaseData() {
		mContext = this;
		getIntentData();
	}

	public void getIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			initShoppingCartData();
		} else {
			refrashActivityData();
		}
	}

	/**
	 * setadpter also calls calculateTotalMoney, so totals are computed twice; the second call
	 * gives the same result because it reads the cart total again.
	 */
	protected void initViewData() {
		initDate();
		llRefNumber.setVisibility(LinearLayout.GONE);
		setadpter();
		calculateTotalMoney();
	}

	/**
	 * 显示时间
	 */
	private void initDate() {
		mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
		SO_Date = DateTimeUtil.getCurrentTime();
	}

	/**
	 * The shown text and the stored SO_Date both come from the picker's string, so they stay in
	 * step.
	 */
	private void resetDate(String date) {
		mTxtTime.setText(date);
		SO_Date = DateTimeUtil.getSimpleTimestampFromString(date);
	}

	private void refrashActivityData() {
		initShoppingCartData();
	}

	/**
	 * When the manager has no cart, no view data is filled in and a later save returns at the null
	 * check.
	 */
	private void initShoppingCartData() {
		shoppingCart = RefundPurchaseManager.getInstance().getCustomShoppingCart();
		if (shoppingCart != null) {
			this.refundableSheetItems = shoppingCart.getShoppingCartItems();
			initViewData();
		}
	}

	private void findviewbyId(ViewGroup parent) {
		mScvContainer = (ScrollView) parent.findViewById(R.id.activity_sale_scvContainer);
		llRefNumber = (LinearLayout) parent.findViewById(R.id.ll_aty_refund_history_ref_number);
		mTxtTime = (TextView) parent.findViewById(R.id.activity_sale_txtTime);
		mTxtSupplier = (TextView) parent.findViewById(R.id.activity_sale_txtSupplier);
		mLsvGoods = (InterceptListView) parent.findViewById(R.id.activity_sale_lsvGoods);
		mTxtPayable = (TextView) parent.findViewById(R.id.activity_sale_txtPayable);
		mEdtPaid = (EditText) parent.findViewById(R.id.activity_sale_edtPaid);
		mllSaveBtn = (LinearLayout) findViewById(R.id.activity_sale_linSave);
		// 设置监听
		findViewById(R.id.activity_sale_relTime).setOnClickListener(this);
		findViewById(R.id.activity_sale_LinSupplier).setOnClickListener(this);
		findViewById(R.id.activity_sale_linAddGoods).setOnClickListener(this);
		findViewById(R.id.activity_sale_linSave).setOnClickListener(this);
		mllSaveBtn.setOnClickListener(this);
		llRefNumber.setOnClickListener(this);
		TextViewUtil.addInputLimitTwoDecimal(mEdtPaid);
		((LinearLayout)parent.findViewById(R.id.ll_activity_sale_linAddGoods)).setVisibility(LinearLayout.GONE);
		((TextView)findViewById(R.id.aty_refund_sale_company)).setText(R.string.supplier);
	}

	/**
	 * Payable and paid are both set to the cart total, so the default paid amount passes setPaid;
	 * for a total of 120.5, both fields show 120.5.
	 */
	private void initTotalMoney() {
		double pay = shoppingCart.getTotalMoney();
		setTotalMoney(pay, pay);
	}

	/**
	 * 设置应付与实付
	 */
	private void setTotalMoney(double pay, double paid) {
		this.pay = pay;
		this.paid = paid;
		mTxtPayable.setText(NumUtil.getNumString(pay));
		mEdtPaid.setText(NumUtil.getNumString(paid));
	}

	/**
	 * 计算应付与实付
	 */
	private void calculateTotalMoney() {
		initTotalMoney();
	}

	@Override
	public void onTopBarLeftClick() {
		finishView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen; false is returned for every key, so the event is
		// reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishView();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_sale_relTime:
			PickTimeDialog dialog = new PickTimeDialog();
			dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

				@Override
				public void onPickFinish(String date) {
					resetDate(date);
				}
			});
			dialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		case R.id.activity_sale_LinSupplier:
			mIntent = new Intent(this, SupplierActivity.class);
			// The chosen supplier comes back through onActivityResult under
			// INTENT_REQUEST_CODE_SUPPLIER.
			mIntent.putExtra("choose_associate", 8);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_SUPPLIER);
			break;
		case R.id.activity_sale_linAddGoods:
			RefundPurchaseShoppingCartActivity.startActivityForResult(this, REQUEST_CODE_FOR_CART, BusinessType.REFUND_PURCHASE);

			break;
		case R.id.activity_sale_linSave:
			if (shoppingCart == null) {
				return;
			}
			if (shoppingCart.getShoppingCartItems() == null
					|| shoppingCart.getShoppingCartItems().size() == 0) {
				ToastUtil.toastLong(mContext, "请先选择商品");
				return;
			}
			// The button is disabled before validation and sending to block a second submit; the
			// catch re-enables it when setPaid throws, and the request callbacks re-enable it
			// otherwise.
			mllSaveBtn.setEnabled(false);
			try {
				setPaid();
				createPurchaseReturn(shoppingCart, paid, SO_Date);
			} catch (Exception e) {
				ToastUtil.toastShort(mContext, e.getMessage());
				mllSaveBtn.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	// 创建采购退货单
	private void createPurchaseReturn(RefundPurchaseCustomShoppingCart shoppingCart, double ActualAmount,
			Timestamp sO_Date) {
		// Merchant, user and store IDs come from the current session and are copied into the
		// header.
		int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		long store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
		// A PO_ID of 0 is sent, so the return is not linked to an existing purchase order.
		long SO_ID = 0;
		long vIP_ID = supplierID;
		List<ParamPOProduct> paramPOProductList = new ArrayList<ParamPOProduct>();

		List<V_ProductSkuOnSale> shoppingCartItemList = shoppingCart.getShoppingCartItems();
		ParamPOProduct sellersProduct;
		// Each cart item becomes one product line; the purchase price is taken from
		// getPricePromotional.
		for (V_ProductSkuOnSale sheetItem : shoppingCartItemList) {
			sellersProduct = new ParamPOProduct();
			sellersProduct.setProductSku_ID(sheetItem.getProductSku_ID());
			sellersProduct.setRD_CostPrice(sheetItem.getOriginalCost());
			sellersProduct.setRD_PurchasePrice(sheetItem.getPricePromotional());
			sellersProduct.setRD_RetailPrice(sheetItem.getRetail_Price());
			sellersProduct.setRD_Quantiy(sheetItem.getQuantiy());
			paramPOProductList.add(sellersProduct);
		}

		CreateReturnPOHeaderParam param = new CreateReturnPOHeaderParam();

		param.setMerchant_ID(merchant_ID);
		param.setRTV_ActualAmount(ActualAmount);
		param.setRTV_Date(sO_Date);
		param.setPO_ID(SO_ID);
		param.setStore_ID(store_ID);
		param.setUser_ID(user_ID);
		param.setSupplier_ID(vIP_ID);
		param.setPOProduct(paramPOProductList);

		PurchaseReturnApi.createReturnPOHeader(param, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(mContext, msg);
				mllSaveBtn.setEnabled(true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CreateReturnPOHeaderResult result = BaseAPI.getAPIResultFromJson(responseInfo.result,
						CreateReturnPOHeaderResult.class);
				// Code 200 clears the manager's data and closes the screen. Code 500 shows the
				// server message. Any other code shows nothing, though the button is still
				// re-enabled.
				if (result.Code == 200) {
					ToastUtil.toastShort(mContext, result.Message);
					RefundPurchaseManager.clearData();
					finishView();
				} else if(result.Code == 500){
					ToastUtil.toastShort(mContext, result.Message);
				}
				mllSaveBtn.setEnabled(true);
			}
		});
	}

	/**
	 * 填写实付
	 */
	private void setPaid() throws Exception {
		String str = TextViewUtil.getTextString(mEdtPaid);
		str = TextViewUtil.trimPriceComma(str);
		double supplierPaid;
		try {
			// Text that does not parse becomes an Exception whose message onClick shows in a
			// toast.
			supplierPaid = Double.parseDouble(str);
		} catch (NumberFormatException e) {
			throw new Exception("实付输入错误", e);
		}
		// With a payable of 100: paying 80 needs a supplier or it throws; paying 120 always
		// throws; paying 100 is accepted. Only accepted values are stored in paid.
		if (supplierPaid - pay < 0) { // 少付
			if (supplierID > 0) { // 有供应商
				
			} else {
				throw new Exception("老板,欠款需要选择客户！");
			}
		} else if (supplierPaid - pay > 0) { // 多付
			throw new Exception("老板,您的实付大于应付了！");
		}
		this.paid = supplierPaid;
	}

	/**
	 * 保存成功后清理数据
	 */
	private void clearViewData() {
		// Empties the cart, refreshes the list, blanks the supplier and amounts, and clears the
		// manager's data; the handler calls it on a save-success message.
		if (shoppingCart != null) {
			shoppingCart.clearShoppingCart();
			((BaseAdapter) mLsvGoods.getAdapter()).notifyDataSetChanged();
		}
		mTxtSupplier.setText("");
		mTxtPayable.setText("0");
		mEdtPaid.setText("0");
		RefundPurchaseManager.clearData();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Skipped when there are no items; otherwise the totals are recalculated from the cart,
		// which also resets the paid field to the payable.
		if (refundableSheetItems == null || refundableSheetItems.size() == 0) {
			return;
		}
		calculateTotalMoney();
		RefundSalesAdapter adapter = (RefundSalesAdapter) mLsvGoods.getAdapter();
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置底部listView Adapter
	 */
	private void setadpter() {
		// The list height is capped at three row heights, and the list is given the scroll view it
		// sits in.
		float mHeight = ResUtil.getDimens(R.dimen.stock_goods_height);
		adapter = new RefundSalesAdapter(refundableSheetItems);
		mLsvGoods.setAdapter(adapter);
		mLsvGoods.setParentScrollView(mScvContainer);
		mLsvGoods.setMaxHeight((int) (mHeight * 3));
		calculateTotalMoney();
	}

	private void refreshAdpter() {
		// After the cart screen returns OK, the item list is read again and the totals are
		// recalculated without rebuilding the adapter.
		refundableSheetItems = shoppingCart.getShoppingCartItems();
		adapter.notifyDataSetChanged();
		calculateTotalMoney();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case INTENT_REQUEST_CODE_SUPPLIER: // 选择供应商
			if (data == null || data.getExtras() == null) {
				return;
			}
			associate = (Associate) data
					.getSerializableExtra("purchase_choose_supplier");
			if (associate != null) {
				// supplierID is replaced even when it is not positive, but the supplier name is
				// shown and the paid field enabled only for a positive ID.
				supplierID = associate.getAssciate_SupplierID();
				if (supplierID > 0) {
					mTxtSupplier.setText(associate.getCompany());
					mEdtPaid.setEnabled(true);
				}
			}
			break;
		case REQUEST_CODE_FOR_CART:
			switch (resultCode) {
			case Activity.RESULT_OK:
				refreshAdpter();
				break;
			case Activity.RESULT_CANCELED:
				// A cancelled cart screen triggers a full reload through initViewData, which also
				// resets the return date to the current time.
				initShoppingCartData();
				break;
			default:
				break;
			}
			break;
		}
	}
	

	/**
	 * Handles the message codes above on the main thread; it returns false for every message.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_REFUNDABLE_SALES_SHEETITEM_COMPLETE:
				refrashActivityData();
				break;
			case SALES_DOCUMENT_SAVE_SUCCESS:
				clearViewData();
				finishView();
				break;
			case HAS_REFUND_SALES_VOUCHER:
				ToastUtil.toastLong(RefundPurchaseCustomActivity.this, "单据已有欠款,不能退货!");
				break;
			default:
				break;
			}
			return false;
		}
	});

}
