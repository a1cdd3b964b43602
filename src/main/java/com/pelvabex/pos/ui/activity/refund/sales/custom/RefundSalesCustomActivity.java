/*
 * Runs the Android screen that records a customer sales return from the refund cart held by
 * RefundSalesManager. addBody inflates the layout and binds views, then initBaseData loads that
 * cart, fills the goods list and sets both payable and paid to the cart total. The time row sets
 * SO_Date, and the customer row opens VIPActivity, whose result sets vipID in onActivityResult.
 * Save checks the paid amount in setPaid, then posts the header and line items through
 * SaleReturnApi.createReturnSOHeader. The save button stays disabled while that request is
 * pending.
 */
package com.pelvabex.pos.ui.activity.refund.sales.custom;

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
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.salesreturn.CreateReturnSOHeaderParam;
import com.misatec.cs.biz.api.salesreturn.CreateReturnSOHeaderResult;
import com.misatec.cs.biz.api.salesreturn.ParamSellersProduct;
import com.misatec.cs.biz.api.salesreturn.SaleReturnApi;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.enumType.TransType;
import com.misatec.cs.biz.refund.sales.RefundSalesManager;
import com.misatec.cs.biz.refund.sales.custom.RefundSalesCustomShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.associate.VIPActivity;
import com.pelvabex.pos.ui.activity.refund.sales.RefundSalesShoppingCartActivity;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.TextViewUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class RefundSalesCustomActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private Context context;
	/**
	 * Request code for picking a customer in VIPActivity; onActivityResult reads the chosen
	 * Associate from the "sale_choose_vip" extra.
	 */
	private static final int INTENT_REQUEST_CODE_SUPPLIER = 1;
	private static final int REQUEST_CODE_FOR_CART = 33;
	private static final int SALES_DOCUMENT_SAVE_SUCCESS = 17;
	/**
	 * Evaluates to 18, one above the save message, so the handler cases stay distinct from each
	 * other and from HAS_REFUND_SALES_VOUCHER (3).
	 */
	private static final int GET_REFUNDABLE_SALES_SHEETITEM_COMPLETE = SALES_DOCUMENT_SAVE_SUCCESS + 1;
	protected static final int HAS_REFUND_SALES_VOUCHER = 3; // 查询该单据，是否有欠款

	private List<V_ProductSkuOnSale> refundableSheetItems;

	private ScrollView mScvContainer;
	private TextView mTxtTime;
	private TextView mTxtSupplier;
	private InterceptListView mLsvGoods;

	private TextView mTxtPayable;// 应付
	private EditText mEdtPaid;// 实付

	/**
	 * Copy of the cart total; setPaid compares the typed amount against it.
	 */
	private double pay = 0;// 应付
	private double paid = 0;// 实得

	private LinearLayout mllSaveBtn;
	private Timestamp SO_Date;// 时间

	/**
	 * Stays 0 until a customer is picked, and setPaid treats any value of 0 or below as no
	 * customer when paid is short.
	 */
	private long vipID = 0; // 供应商ID
	private Intent mIntent;
	private RefundSalesCustomShoppingCart shoppingCart;

	private Associate associate;
	private LinearLayout llRefNumber;

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case SALES_DOCUMENT_SAVE_SUCCESS:
				clearViewData();
				finishView();
				break;
			case GET_REFUNDABLE_SALES_SHEETITEM_COMPLETE:
				refrashActivityData();
				break;
			case HAS_REFUND_SALES_VOUCHER:
				ToastUtil.toastLong(RefundSalesCustomActivity.this,
						"单据已有欠款,不能退货!");
				break;
			}
			// Returning false tells Handler that this callback did not fully handle the message,
			// so Handler's own handleMessage also runs.
			return false;
		}
	});

	@Override
	public void addBody(ViewGroup parent) {
		// The layout must be inflated before findviewbyId looks views up, and initBaseData comes
		// last because it writes into those views.
		getLayoutInflater().inflate(R.layout.activity_refund_sale, parent);

		initTitle();
		findviewbyId();
		initBaseData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Android does not replace getIntent() here, so getIntentData still reads the launching
		// intent; both of its branches reload the cart anyway.
		initBaseData();
	}

	private void finishView() {
		finish();
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.refund_sale);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	private void initBaseData() {
		context = this;

		getIntentData();
	}

	public void getIntentData() {

		Bundle bundle = this.getIntent().getExtras();
		// Either branch ends in initShoppingCartData, since refrashActivityData only delegates to
		// it, so a bundle does not change what is loaded.
		if (bundle != null) {
			initShoppingCartData();
		} else {
			refrashActivityData();
		}
	}

	protected void initViewData() {
		initDate();

		llRefNumber.setVisibility(View.GONE);
		setadpter();
		calculateTotalMoney();
	}

	private void initDate() {

		mTxtTime.setText(DateTimeUtil.getSimpleTimeString());
		// The shown text and the timestamp sent on save are set together so they always match.
		SO_Date = DateTimeUtil.getCurrentTime();
	}

	private void resetDate(String date) {
		mTxtTime.setText(date);
		// The picked string is parsed back into the timestamp, so its format must match what
		// DateTimeUtil's simple parser accepts.
		SO_Date = DateTimeUtil.getSimpleTimestampFromString(date);
	}

	private void refrashActivityData() {

		initShoppingCartData();
	}

	private void initShoppingCartData() {
		shoppingCart = RefundSalesManager.getInstance().getCustomShoppingCart();
		// With no cart the views and SO_Date stay unset, and the save branch in onClick returns
		// early because shoppingCart is null.
		if (shoppingCart != null) {
			refundableSheetItems = shoppingCart.getSaleShoppingCartItemList();
			initViewData();
		}
	}

	private void findviewbyId() {
		mScvContainer = (ScrollView) findViewById(R.id.activity_sale_scvContainer);

		llRefNumber = (LinearLayout) findViewById(R.id.ll_aty_refund_history_ref_number);
		mTxtTime = (TextView) findViewById(R.id.activity_sale_txtTime);
		mTxtSupplier = (TextView) findViewById(R.id.activity_sale_txtSupplier);
		mLsvGoods = (InterceptListView) findViewById(R.id.activity_sale_lsvGoods);

		mTxtPayable = (TextView) findViewById(R.id.activity_sale_txtPayable);

		mEdtPaid = (EditText) findViewById(R.id.activity_sale_edtPaid);

		mllSaveBtn = (LinearLayout) findViewById(R.id.activity_sale_linSave);

		findViewById(R.id.activity_sale_relTime).setOnClickListener(this);
		findViewById(R.id.activity_sale_LinSupplier).setOnClickListener(this);
		findViewById(R.id.activity_sale_linAddGoods).setOnClickListener(this);
		findViewById(R.id.activity_sale_linSave).setOnClickListener(this);
		mllSaveBtn.setOnClickListener(this);

        llRefNumber.setOnClickListener(this);

		// Lets the paid field take at most two decimal places.
		TextViewUtil.addInputLimitTwoDecimal(mEdtPaid);

		findViewById(R.id.ll_activity_sale_linAddGoods).setVisibility(
				View.GONE);

	}

	private void initTotalMoney() {
		// Paid starts equal to payable, so an untouched save passes setPaid with no debt; a cart
		// total of 120.5 shows 120.5 in both fields.
		double pay = shoppingCart.getTotalMoney();
		setTotalMoney(pay, pay);
	}

	private void setTotalMoney(double pay, double paid) {
		this.pay = pay;
		this.paid = paid;

		mTxtPayable.setText(NumUtil.getNumString(pay));
		mEdtPaid.setText(NumUtil.getNumString(paid));
	}

	private void calculateTotalMoney() {
		initTotalMoney();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishView();
			break;
		default:
			break;
		}
		// Returning false after finish() leaves the key event unconsumed.
		return false;
	}

	@Override
	public void onTopBarLeftClick() {
		finishView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_sale_relTime:
			PickTimeDialog mPickTimeDialog = new PickTimeDialog();
			mPickTimeDialog
					.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
						@Override
						public void onPickFinish(String timeString) {
							resetDate(timeString);
						}
					});
			mPickTimeDialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		case R.id.activity_sale_LinSupplier:
			mIntent = new Intent(this, VIPActivity.class);
			mIntent.putExtra("choose_associate", 7);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_SUPPLIER);
			break;
		case R.id.activity_sale_linAddGoods:
			RefundSalesShoppingCartActivity.startActivityForResult(this, REQUEST_CODE_FOR_CART,
					BusinessType.REFUND_SALL);
			break;
		case R.id.activity_sale_linSave:
            if(shoppingCart == null){
                break;
            }

			List<V_ProductSkuOnSale> shoppingCartItemList = shoppingCart.getSaleShoppingCartItemList();

			if(shoppingCartItemList == null || shoppingCartItemList.size() == 0){
				ToastUtil.toastLong(context, "请先选择商品");
				break;
			}
			// Disabled to block a second submit; the catch below or the request callback enables
			// it again.
			mllSaveBtn.setEnabled(false);

			try {
				// setPaid throws with a user-facing message, and the catch shows it; it also
				// catches anything createSalesReturn throws before the request starts.
				setPaid();
				createSalesReturn(shoppingCart, paid , SO_Date);
			} catch (Exception e) {
				ToastUtil.toastShort(context, e.getMessage());

				mllSaveBtn.setEnabled(true);
			}

			break;
		default:
			break;
		}
	}

	private void createSalesReturn(RefundSalesCustomShoppingCart shoppingCart, double ActualAmount,Timestamp sO_Date) {

		int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		long store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
		// An SO_ID of 0 is sent for a new return document.
		long SO_ID = 0;

		BusinessType salesType = shoppingCart.getSalesType();
		long vIP_ID = (vipID);
		// 单据类型: 3 退货, 5 批发退货
		int sO_Type = TransType.SALE.getValue();
		// REFUND_SALL maps to type 3 and REFUND_WHOLE_SALL to 5; any other sales type keeps
		// TransType.SALE's value.
		if (salesType == BusinessType.REFUND_SALL) {
			sO_Type = 3;
		}else if (salesType == BusinessType.REFUND_WHOLE_SALL) {
			sO_Type = 5;
		}

		List<ParamSellersProduct> sellersProductList = new ArrayList<>();
		List<V_ProductSkuOnSale> shoppingCartItemList = shoppingCart.getSaleShoppingCartItemList();

		// Each cart item becomes one request line, with the item's fixed cost sent as SD_Cost.
		for (V_ProductSkuOnSale sheetItem : shoppingCartItemList) {
			ParamSellersProduct sellersProduct = new ParamSellersProduct();

			sellersProduct.setProductSku_ID(sheetItem.getProductSku_ID());
			sellersProduct.setSD_Cost(sheetItem.getFixed_Cost());
			sellersProduct.setSD_PriceOrignial(sheetItem.getPriceOrignial());
			sellersProduct.setSD_PricePromotional(sheetItem.getPricePromotional());
			sellersProduct.setSD_Quantiy(sheetItem.getQuantiy());

			sellersProductList.add(sellersProduct);
		}


		CreateReturnSOHeaderParam param = new CreateReturnSOHeaderParam();
		param.setMerchant_ID(merchant_ID);
		param.setSO_ActualAmount(ActualAmount);
		param.setSO_Date(sO_Date);
		param.setSO_ID(SO_ID);
		param.setSO_Type(sO_Type);
		param.setStore_ID(store_ID);
		param.setUser_ID(user_ID);
		param.setVIP_ID(vIP_ID);
		param.setSellersProduct(sellersProductList);

		SaleReturnApi.createReturnSOHeader(param, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, msg);
				mllSaveBtn.setEnabled(true);
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				CreateReturnSOHeaderResult result = SalesAPI.getAPIResultFromJson(arg0.result, CreateReturnSOHeaderResult.class);
				// 200 and 500 show the server message, and other codes show nothing; the button is
				// enabled again in every case.
				if (result.Code == 200) {
					ToastUtil.toastShort(context, result.Message);
					// Clears the manager's shared cart so the next refund starts empty before the
					// screen closes.
					RefundSalesManager.clearData();
					finishView();
				} else if (result.Code == 500) {
					ToastUtil.toastShort(context, result.Message);
				}
				mllSaveBtn.setEnabled(true);
			}
		});
	}

	private void setPaid() throws Exception {
		// Commas are stripped first, so "1,200.00" parses as 1200.0.
		String paidString = TextViewUtil.trimPriceComma(TextViewUtil.getTextString(mEdtPaid));
		double paid;
		try {
			paid = Double.parseDouble(paidString);

		} catch (NumberFormatException e) {
			throw new Exception("实付输入错误", e);
		}

		// Underpaying is allowed only with a customer picked, and overpaying is never allowed.
		// With pay 100 and paid 80, a vipID of 0 throws, while vipID 12 passes and stores 80.
		if (paid - pay < 0) {
			if (vipID <= 0) {
				throw new Exception("老板,欠款需要选择客户！");
			}
		}else if(paid - pay > 0){
			throw new Exception("老板,您的实付大于应付了！");
		}
		// The field is written only after every check passes; a throw leaves the earlier value in
		// place.
		this.paid = paid;

	}

	private void clearViewData() {
		if (shoppingCart != null){
			// The list is told to redraw after the cart is emptied so it stops showing the removed
			// items.
			shoppingCart.clearShoppingCart();
			((BaseAdapter) mLsvGoods.getAdapter()).notifyDataSetChanged();
		}

		mTxtSupplier.setText("");
		mTxtPayable.setText("0");
		mEdtPaid.setText("0");
		RefundSalesManager.clearData();
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// With no items there is nothing to total, so the recalculation and list refresh are
		// skipped.
		if (refundableSheetItems == null || refundableSheetItems.size() == 0) {
			return;
		}

		calculateTotalMoney();
		((RefundSalesAdapter) mLsvGoods.getAdapter()).notifyDataSetChanged();
	}

	private void setadpter() {
		float itemHeight = ResUtil.getDimens(R.dimen.stock_goods_height);

		final RefundSalesAdapter adapter = new RefundSalesAdapter(
				refundableSheetItems);

		mLsvGoods.setAdapter(adapter);
		mLsvGoods.setParentScrollView(mScvContainer);
		// The list is capped at three item heights and hands scrolling over to the surrounding
		// ScrollView.
		mLsvGoods.setMaxHeight((int) (itemHeight * 3));

		calculateTotalMoney();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case INTENT_REQUEST_CODE_SUPPLIER:
			// Returning from VIPActivity without a result, such as with back, leaves the current
			// customer unchanged.
			if (data == null) {
				return;
			}

			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}

			associate = (Associate) data
					.getSerializableExtra("sale_choose_vip");

			if (associate != null) {
				// vipID is overwritten even when it is not positive; only the label waits for a
				// positive ID, so a bad pick still makes setPaid refuse debt.
				vipID = associate.getAssciate_VIPID();
				if (vipID > 0) {
					mTxtSupplier.setText(associate.getCompany());
				}
			}
			break;
		case REQUEST_CODE_FOR_CART:

			switch (resultCode) {
			case RESULT_OK:
			// Both results reload from the manager, because the cart screen may have changed the
			// shared cart either way.
			case RESULT_CANCELED:
				initShoppingCartData();
				break;
			}
			break;
		}
	}





}
