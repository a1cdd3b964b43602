/*
 * Loads the lines still returnable on one purchase order, lets the user adjust them and saves them
 * as a purchase return to that order's supplier. addBody reads the order ID from the intent before
 * getRefundableSheet fetches the header and detail. The detail becomes a
 * RefundPurchaseShoppingCart that is shared through RefundPurchaseManager, so the cart screen and
 * onActivityResult work on the same cart. Saving first runs setPaid to check the actual refund
 * against the payable total, then createPurchaseReturn builds and posts the request.
 */
package com.pelvabex.pos.ui.activity.refund.purchase;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.purchasereturn.CreateReturnPOHeaderParam;
import com.misatec.cs.biz.api.purchasereturn.CreateReturnPOHeaderResult;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderDetailParam;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderDetailResult;
import com.misatec.cs.biz.api.purchasereturn.ParamPOProduct;
import com.misatec.cs.biz.api.purchasereturn.PurchaseReturnApi;
import com.misatec.cs.biz.api.purchasereturn.V_ReturnPOHeader;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseManager;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.TextViewUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 按采购单退货：原采购单中还可退的商品（数量默认为可退数量），在购物车中调整后保存为采购退货单
 */
public class RefundPurchaseActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {

	/**
	 * Matched in onActivityResult to recognise the return from the cart screen.
	 */
	private static final int REQUEST_CODE_FOR_CART = 33;

	private Context context;

	private ScrollView mScvContainer;
	private TextView mTxtRefNumber;
	private TextView mTxtTime;
	private TextView mTxtSupplier;
	private InterceptListView mLsvGoods;
	private TextView mTxtPayable;// 应退
	private EditText mEdtPaid;// 实退
	private LinearLayout mllSaveBtn;

	/**
	 * pay is the cart's payable total. paid is reset to pay whenever totals are set, and is
	 * replaced by setPaid only after the entered amount passes its checks.
	 */
	private double pay = 0;
	private double paid = 0;
	/**
	 * Starts as the current time and changes only through the time picker; it is sent as the
	 * return date.
	 */
	private Timestamp SO_Date;

	/** 原采购单ID */
	private long transID;
	/** 原采购单 */
	private V_ReturnPOHeader header;
	/**
	 * Stays null until the detail request succeeds, which is why the add-goods and save clicks
	 * check it first.
	 */
	private RefundPurchaseShoppingCart shoppingCart;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_refund_purchase, parent);
		context = this;
		initTitle();
		findviewbyId();
		// Read under the same key that startActivity writes; if the extra is missing the ID is 0.
		transID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
		getRefundableSheet();
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.refund_purchase);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	private void findviewbyId() {
		mScvContainer = (ScrollView) findViewById(R.id.activity_sale_scvContainer);
		mTxtRefNumber = (TextView) findViewById(R.id.tv_aty_refund_sale_ref_number);
		mTxtTime = (TextView) findViewById(R.id.activity_sale_txtTime);
		mTxtSupplier = (TextView) findViewById(R.id.activity_sale_txtSupplier);
		mLsvGoods = (InterceptListView) findViewById(R.id.activity_sale_lsvGoods);
		mTxtPayable = (TextView) findViewById(R.id.activity_sale_txtPayable);
		mEdtPaid = (EditText) findViewById(R.id.activity_sale_edtPaid);
		mllSaveBtn = (LinearLayout) findViewById(R.id.activity_sale_linSave);

		findViewById(R.id.activity_sale_relTime).setOnClickListener(this);
		findViewById(R.id.activity_sale_linAddGoods).setOnClickListener(this);
		mllSaveBtn.setOnClickListener(this);

		TextViewUtil.addInputLimitTwoDecimal(mEdtPaid);
		findViewById(R.id.ll_activity_sale_linAddGoods).setVisibility(View.GONE);

		// The shown time and SO_Date both start from the current time, so the default date sent
		// matches what is displayed.
		mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
		SO_Date = DateTimeUtil.getCurrentTime();
	}

	/**
	 * 取原采购单还可退的商品
	 */
	private void getRefundableSheet() {
		// The wait dialog is dismissed on both the success and failure paths below.
		showWaitDialog();
		GetReturnPOHeaderDetailParam param = new GetReturnPOHeaderDetailParam();
		param.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
		param.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
		param.setPO_ID(transID);
		PurchaseReturnApi.getReturnPOHeaderDetail(param, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				GetReturnPOHeaderDetailResult result = BaseAPI.getAPIResultFromJson(responseInfo.result,
						GetReturnPOHeaderDetailResult.class);
				// Header and cart are replaced only on code 200 with data and a header present.
				// Otherwise the server message is shown and the previous state is kept, which on
				// first load leaves the cart null.
				if (result.Code == 200 && result.Data != null && result.Data.getHeader() != null) {
					header = result.Data.getHeader();
					shoppingCart = new RefundPurchaseShoppingCart(result.Data.getDetail());
					// Publishing the cart here lets RefundPurchaseShoppingCartActivity edit this
					// same instance.
					RefundPurchaseManager.getInstance().setShoppingCart(shoppingCart);
					initViewData();
				} else {
					ToastUtil.toastShort(context, result.Message);
				}
				dismissWaitDialog();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, msg);
				dismissWaitDialog();
			}
		});
	}

	private void initViewData() {
		mTxtRefNumber.setText(ResUtil.getFormatString(R.string.bill_f, header.getTransNumber()));
		mTxtSupplier.setText(header.getRelatedName());
		mLsvGoods.setAdapter(new RefundSalesAdapter(shoppingCart.getShoppingCartItemList()));
		mLsvGoods.setParentScrollView(mScvContainer);
		// The goods list is capped at three rows of stock_goods_height; beyond that it scrolls
		// inside the outer ScrollView.
		mLsvGoods.setMaxHeight((int) (ResUtil.getDimens(R.dimen.stock_goods_height) * 3));
		setTotalMoney(shoppingCart.getTotalMoney());
	}

	/**
	 * 实退默认等于应退
	 */
	private void setTotalMoney(double pay) {
		// Any amount typed earlier is overwritten. For example, a cart total of 120.5 sets both
		// the payable label and the paid field to NumUtil's string for 120.5.
		this.pay = pay;
		this.paid = pay;
		mTxtPayable.setText(NumUtil.getNumString(pay));
		mEdtPaid.setText(NumUtil.getNumString(pay));
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_sale_relTime:
			PickTimeDialog mPickTimeDialog = new PickTimeDialog();
			mPickTimeDialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
				@Override
				public void onPickFinish(String timeString) {
					mTxtTime.setText(timeString);
					SO_Date = DateTimeUtil.getSimpleTimestampFromString(timeString);
				}
			});
			mPickTimeDialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		case R.id.activity_sale_linAddGoods:
			if (shoppingCart != null) {
				RefundPurchaseShoppingCartActivity.startActivityForResult(this, REQUEST_CODE_FOR_CART,
						BusinessType.REFUND_BILL);
			}
			break;
		case R.id.activity_sale_linSave:
			if (shoppingCart == null) {
				break;
			}
			// Saving needs at least one line and a positive total count.
			if (shoppingCart.getShoppingCartItemList().size() == 0 || shoppingCart.getTotalCount() <= 0) {
				ToastUtil.toastLong(context, "请先选择商品");
				break;
			}
			// Disabling the button prevents a double submit. It is enabled again on a validation
			// exception, on an HTTP failure, and after any server response.
			mllSaveBtn.setEnabled(false);
			try {
				setPaid();
				createPurchaseReturn();
			} catch (Exception e) {
				ToastUtil.toastShort(context, e.getMessage());
				mllSaveBtn.setEnabled(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Commas are removed from the field before parsing. With pay 100, an input of 100 is accepted,
	 * 80 is accepted only if the header has a supplier ID above 0, and 120 throws. The local paid
	 * shadows the field, so the field changes only when every check passes.
	 */
	private void setPaid() throws Exception {
		String paidString = TextViewUtil.trimPriceComma(TextViewUtil.getTextString(mEdtPaid));
		double paid;
		try {
			paid = Double.parseDouble(paidString);
		} catch (NumberFormatException e) {
			throw new Exception("实付输入错误", e);
		}
		if (paid - pay < 0) {
			if (header.getSupplier_ID() <= 0) {
				throw new Exception("老板,欠款需要选择客户！");
			}
		} else if (paid - pay > 0) {
			throw new Exception("老板,您的实付大于应付了！");
		}
		this.paid = paid;
	}

	private void createPurchaseReturn() {
		List<ParamPOProduct> paramPOProductList = new ArrayList<ParamPOProduct>();
		for (V_ProductSkuOnSale sheetItem : shoppingCart.getShoppingCartItemList()) {
			// Lines reduced to zero or less in the cart are left out of the request.
			if (sheetItem.getQuantiy() <= 0) {
				continue;
			}
			ParamPOProduct product = new ParamPOProduct();
			product.setProductSku_ID(sheetItem.getProductSku_ID());
			product.setRD_CostPrice(sheetItem.getOriginalCost());
			// The purchase price sent is the item's promotional price; cost and retail come from
			// their own fields.
			product.setRD_PurchasePrice(sheetItem.getPricePromotional());
			product.setRD_RetailPrice(sheetItem.getRetail_Price());
			product.setRD_Quantiy(sheetItem.getQuantiy());
			paramPOProductList.add(product);
		}

		CreateReturnPOHeaderParam param = new CreateReturnPOHeaderParam();
		param.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
		param.setUser_ID(UserManager.getInstance().getCurrentUser().getUser_ID());
		param.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
		// 按采购单退货：PO_ID 为原采购单，退给原供应商
		param.setPO_ID(transID);
		param.setSupplier_ID(header.getSupplier_ID());
		// The date sent is the default current time or the picked one, and the amount is the one
		// setPaid validated.
		param.setRTV_Date(SO_Date);
		param.setRTV_ActualAmount(paid);
		param.setPOProduct(paramPOProductList);

		PurchaseReturnApi.createReturnPOHeader(param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, msg);
				mllSaveBtn.setEnabled(true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CreateReturnPOHeaderResult result = BaseAPI.getAPIResultFromJson(responseInfo.result,
						CreateReturnPOHeaderResult.class);
				// On success the shared cart is cleared so a later return starts fresh, and the
				// screen closes. A code other than 200 or 500 shows no message, but the button is
				// enabled in every case.
				if (result.Code == 200) {
					ToastUtil.toastShort(context, result.Message);
					RefundPurchaseManager.getInstance().setShoppingCart(null);
					finish();
				} else if (result.Code == 500) {
					ToastUtil.toastShort(context, result.Message);
				}
				mllSaveBtn.setEnabled(true);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_FOR_CART) {
			// 购物车返回键会清空按单退货购物车，此时重新取原单
			shoppingCart = RefundPurchaseManager.getInstance().getShoppingCart();
			if (shoppingCart == null) {
				// Refetching rebuilds header, cart and adapter through initViewData.
				getRefundableSheet();
			} else {
				((BaseAdapter) mLsvGoods.getAdapter()).notifyDataSetChanged();
				setTotalMoney(shoppingCart.getTotalMoney());
			}
		}
	}

	/**
	 * Stores the order ID under the key that addBody reads back.
	 */
	public static void startActivity(Context context, long transID) {
		Intent intent = new Intent(context, RefundPurchaseActivity.class);
		intent.putExtra(Long.class.getSimpleName(), transID);
		context.startActivity(intent);
	}
}
