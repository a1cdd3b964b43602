/*
 * Runs the sale screen for the shopping cart held by SalesManager. It lists the cart's items and
 * lets the user pick a date, a customer and a discount, then works out the payable amount. addBody
 * binds the views, reads the launch intent, loads the cart and shows the undiscounted total. Each
 * edit of the discount text goes through the TextWatcher to resetTotalMoney, which recomputes pay
 * and then rewrites both the payable and paid fields. Saving checks the discount, the paid amount
 * and the customer in that order, then hands the figures to ReceiptPreViewActivity; a positive
 * save callback posts to the handler, which clears the cart and views.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.action.sales.SaveSalesDocumentAction;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.enumType.DiscountType;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ArithUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.associate.VIPActivity;
import com.pelvabex.pos.ui.activity.receipt.ReceiptPreViewActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.sales.SalesAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.ResUtil;
import com.pelvabex.pos.util.TextViewUtil;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * 销售界面
 * 
 */
public class SalesActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener,
		View.OnClickListener, SaveSalesDocumentAction.OnSaveSalesDocumentActionListener {
	/**
	 * Set in addBody to the most recently built screen, so finishAty can close it from other
	 * classes.
	 */
	private static SalesActivity instance = null;
	private Intent mIntent;
	private BusinessType businessType;
	private SalesShoppingCart salesShoppingCart;
	private Context context;

	// View
	private TextView mTxtSalesType;
	private CheckBox mCebBillPreview;
	private ImageView mImgScan;
	private RadioButton mRabRetail;
	private TextView mTxtTime, mTxtPayable, mTxtSupplier;
	private EditText mEdtPaid;
	private InterceptListView mLsvGoods;
	private ScrollView mScvContainer;
	private LinearLayout mllSaveBtn;
	private Button mBtnDiscount;
	private EditText mEdtDiscount;

	private static final int INTENT_REQUEST_CODE_VIP = 1;
	private static final int INTENT_REQUEST_CODE_GOODS = 2;
	private static final int REQUEST_CODE_FOR_CART = 33;
	/**
	 * Items of the current cart, read from salesShoppingCart; saving is refused while this is null
	 * or empty.
	 */
	private ArrayList<V_ProductSkuOnSale> mListGoods;
	private boolean isMain = false;
	private static final int SALES_DOCUMENT_SAVE_SUCCESS = 17;

	/**
	 * VIP id of the chosen associate, or 0 when no customer is chosen; it is passed to the receipt
	 * preview on save.
	 */
	private long customID = 0;
	/**
	 * Id reported by the save callback; sendWXReceipt opens the receipt only while it is positive,
	 * then sets it to -1.
	 */
	private long transID = 0;
	private Associate associate;
	private DiscountType discountType = DiscountType.DISCOUNT_AMOUNT;// 折扣类型 默认是折扣额
	/**
	 * changeDiscount keeps only one of these two active: amount mode forces discountPercent to 1,
	 * and percent mode forces discountAmount to 0.
	 */
	private double discountAmount = 0.00;// 折扣额 默认0.00
	private double discountPercent = 1;// 折扣率 默认1
	private double pay = 0.00;// 默认0.00 折扣以后的总金额
	private double paid = 0.00;// 默认实付0.00
	private Timestamp SO_Date = DateTimeUtil.getCurrentTime();// 默认系统当前时间
	private String sO_RemarkText = "";

	/**
	 * Does nothing until addBody has stored an instance.
	 */
	public static void finishAty() {
		if (instance != null) {
			instance.finish();
		}
	}

	/**
	 * Reloads the cart from SalesManager and recomputes payable from the current discount text;
	 * getActivityIntent is not rerun, so the new intent's extras are not read here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		initBaseData();
		resetTotalMoney();
		super.onNewIntent(intent);
	}

	/**
	 * The extras are keyed by the simple class names of MainActivity and BusinessType, which are
	 * the keys getActivityIntent reads back.
	 */
	public static void startActivity(Context context, boolean isFromMain,
			BusinessType type) {
		Intent mIntent = new Intent(context, SalesActivity.class);
		mIntent.putExtra(MainActivity.class.getSimpleName(), isFromMain);
		mIntent.putExtra(BusinessType.class.getSimpleName(), type);
		context.startActivity(mIntent);
	}

	/**
	 * Same extras as startActivity, but context is cast to Activity, so it must be one.
	 */
	public static void startActivityForResult(Context context,
			boolean isFromMain, BusinessType Type, int requestCode) {
		Intent mIntent = new Intent(context, SalesActivity.class);
		mIntent.putExtra(MainActivity.class.getSimpleName(), isFromMain);
		mIntent.putExtra(BusinessType.class.getSimpleName(), Type);
		((Activity) context).startActivityForResult(mIntent, requestCode);
	}

	/**
	 * Order matters: views must be bound before initBaseData writes to mTxtTime and the list, and
	 * initTotalMoney then shows the cart total as both payable and paid, with no discount applied.
	 */
	@Override
	public void addBody(ViewGroup container) {
		instance = this;
		getLayoutInflater().inflate(R.layout.activity_sale, container);
		mTopBar.setTitle(R.string.sale);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
		findviewbyId();
		getActivityIntent();
		initBaseData();
		initTotalMoney();
	}

	/**
	 * Any exception, such as a null extras bundle, is swallowed and leaves businessType and isMain
	 * as they were; initBaseData later replaces businessType with the cart's type anyway.
	 */
	private void getActivityIntent() {
		try {
			Intent lastIntent = this.getIntent();
			Bundle bundle = lastIntent.getExtras();
			BusinessType type = (BusinessType) bundle
					.getSerializable(BusinessType.class.getSimpleName());
			if (type != null) {
				businessType = type;
			}
			isMain = lastIntent.getBooleanExtra(
					MainActivity.class.getSimpleName(), false);
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化基础数据
	 */
	private void initBaseData() {
		// 默认时间
		mTxtTime.setText(DateTimeUtil.getSimpleTimeStringFmtByYYYY_MM_DD(SO_Date));
		context = this;
		// When SalesManager holds no cart, a new retail (SALL) cart is created and registered;
		// otherwise the existing cart's own type takes priority over the type from the intent.
		salesShoppingCart = SalesManager.getInstance().getSalesShoppingCart();
		if (salesShoppingCart == null) {
			businessType = BusinessType.SALL;
			salesShoppingCart = new SalesShoppingCart(businessType);
			SalesManager.setSalesShoppingCart(salesShoppingCart);
		} else {
			businessType = salesShoppingCart.getSalesType();
		}
		initSalesTypeView(businessType);
		mListGoods = salesShoppingCart.getSaleShoppingCartItemList();
		float dimens = ResUtil.getDimens(R.dimen.stock_goods_height);
		SalesAdapter adapter = new SalesAdapter(this, salesShoppingCart,
				mRabRetail);
		mLsvGoods.setAdapter(adapter);
		mLsvGoods.setParentScrollView(mScvContainer);
		// Caps the goods list at three times the stock_goods_height dimension.
		mLsvGoods.setMaxHeight((int) (dimens * 3));
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化组件
	 */
	private void findviewbyId() {
		mScvContainer = (ScrollView) findViewById(R.id.activity_sale_scvContainer);
		mTxtSalesType = (TextView) findViewById(R.id.activity_sale_type);
		mTxtTime = (TextView) findViewById(R.id.activity_sale_txtTime);
		mTxtSupplier = (TextView) findViewById(R.id.activity_sale_txtSupplier);
		mLsvGoods = (InterceptListView) findViewById(R.id.activity_sale_lsvGoods);
		mTxtPayable = (TextView) findViewById(R.id.activity_sale_txtPayable);
		mEdtPaid = (EditText) findViewById(R.id.activity_sale_edtPaid);
		mCebBillPreview = (CheckBox) findViewById(R.id.activity_sale_cebBillPreview);
		mRabRetail = (RadioButton) findViewById(R.id.activity_sale_rabRetail);
		mBtnDiscount = (Button) findViewById(R.id.btn_aty_sales_discount);// 折扣
		mEdtDiscount = (EditText) findViewById(R.id.et_aty_sale_disount);// 折扣编辑框
		mImgScan = (ImageView) findViewById(R.id.activity_sale_imgScan);
		mllSaveBtn = (LinearLayout) findViewById(R.id.activity_sale_linSave);

		findViewById(R.id.activity_sale_relTime).setOnClickListener(this);
		findViewById(R.id.activity_sale_LinSupplier).setOnClickListener(this);
		findViewById(R.id.activity_sale_linAddGoods).setOnClickListener(this);
		mllSaveBtn.setOnClickListener(this);
		mImgScan.setOnClickListener(this);
		mBtnDiscount.setOnClickListener(this);
		mEdtDiscount.addTextChangedListener(mEdtDiscountTextWatcher);// 折扣编辑框改变的监听
		TextViewUtil.addInputLimitTwoDecimal(mEdtPaid);
	}

	/**
	 * 折扣编辑框改变的监听
	 */
	private TextWatcher mEdtDiscountTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each change of the discount text recomputes pay and resets paid to match, then moves
			// the cursor to the end.
			resetTotalMoney();// 重置应付金额
			Editable etext = s;
			Selection.setSelection(etext, etext.length());
		}
	};

	/**
	 * 重置折扣信息和应付金额简便方法
	 */
	private void changeDiscount() {
		// The watcher is detached so that the setText calls below do not re-enter
		// afterTextChanged; every return path attaches it again.
		mEdtDiscount.removeTextChangedListener(mEdtDiscountTextWatcher);
		double defaultValue = 0;
		if (discountType == DiscountType.DISCOUNT_AMOUNT) {
			defaultValue = 0.00;
		} else if (discountType == DiscountType.DISCOUNT_PERCENT) {
			defaultValue = 1;
		}
		double discount = defaultValue;

		// 编辑框异常处理
		try {
			if (discountType == DiscountType.DISCOUNT_AMOUNT) {
				discount = TextViewUtil.getEditTextDoubleValue(mEdtDiscount,
						defaultValue);
			} else if (discountType == DiscountType.DISCOUNT_PERCENT) {
				discount = TextViewUtil.getEditTextIntegerValue(mEdtDiscount,
						defaultValue);
			}
		} catch (NumberFormatException e) {
			ToastUtil.toastShort(context, e.getMessage());
			mEdtDiscount.setText(defaultValue + "");
			mEdtDiscount.addTextChangedListener(mEdtDiscountTextWatcher);
			return;
		} catch (NullPointerException e) {
			ToastUtil.toastShort(context, e.getMessage());
			mEdtDiscount.addTextChangedListener(mEdtDiscountTextWatcher);
			return;
		}
		double totalMoney = salesShoppingCart.getTotalMoney();

		// 折扣金额或者折扣率数据验证
		if (discountType == DiscountType.DISCOUNT_AMOUNT) {// 折扣
			// The amount must lie between 0 and the cart total inclusive; with a total of 200, a
			// discount of 250 is rejected and the text is reset to "0.0".
			if (discount >= 0 && discount <= totalMoney) {
				discountAmount = discount;
				discountPercent = 1;
			} else {
				ToastUtil.toastShort(context, "折扣额输入错误");
				mEdtDiscount.setText(defaultValue + "");
				mEdtDiscount.setSelection(mEdtDiscount.getText().toString()
						.length());
				mEdtDiscount.addTextChangedListener(mEdtDiscountTextWatcher);
				return;
			}
		} else if (discountType == DiscountType.DISCOUNT_PERCENT) {// 折扣率
			// The percent must be above 0 and at most 100; 85 gives discountPercent 0.85, while 0
			// or 120 resets the text to "100.0" (defaultValue 1 times 100).
			if (discount > 0 && discount <= 100) {
				discountAmount = 0;
				discountPercent = ArithUtil.div(discount, 100, 2);
			} else {
				ToastUtil.toastShort(context, "折扣率输入错误");
				mEdtDiscount.setText((defaultValue * 100) + "");
				mEdtDiscount.setSelection(mEdtDiscount.getText().toString()
						.length());
				mEdtDiscount.addTextChangedListener(mEdtDiscountTextWatcher);
				return;
			}
		}

		// 折扣金额或者折扣率计算
		double shouldPay = totalMoney;
		// Worked example: total 200 with an amount of 30 gives pay 170.00; the same total at 85
		// percent gives 200 × 0.85 = 170.00; both results are rounded to two places.
		if (discountType == DiscountType.DISCOUNT_AMOUNT) {// 折扣
			shouldPay = ArithUtil.round(ArithUtil.sub(totalMoney,
					discountAmount), 2);
		} else if (discountType == DiscountType.DISCOUNT_PERCENT) {// 折扣率
			shouldPay = ArithUtil.round(ArithUtil.mul(totalMoney,
					discountPercent), 2);
		}
		pay = shouldPay;
		mEdtDiscount.addTextChangedListener(mEdtDiscountTextWatcher);
	}

	/**
	 * 重置折扣信息为折扣额
	 */
	private void resetDiscoutAmountData() {
		// discountType is switched before setText, so the watcher recomputes pay in amount mode
		// with a value of 0, which yields the full total.
		mBtnDiscount.setText("折扣额");
		discountType = DiscountType.DISCOUNT_AMOUNT;
		mEdtDiscount.setText("0");
		discountAmount = 0.00;
		discountPercent = 1;
	}

	/**
	 * 重置折扣信息为折扣率
	 */
	private void resetDiscoutPercentData() {
		// The button text here has no "%" while onClick sets "折扣率%"; onClick compares only against
		// "折扣额", so either text toggles back to amount mode.
		mBtnDiscount.setText("折扣率");
		discountType = DiscountType.DISCOUNT_PERCENT;
		mEdtDiscount.setText("100");
		discountAmount = 0.00;
		discountPercent = 1;
	}

	/**
	 * 设置应付金额
	 */
	private void resetTotalMoney() {
		// If changeDiscount returns early, pay keeps its last value; in every case paid is
		// overwritten with pay, which discards any amount the user typed.
		changeDiscount();
		setTotalMoney(pay, pay);
	}

	/**
	 * 初始化应付金额
	 */
	private void initTotalMoney() {
		// The local pay shadows the field; setTotalMoney stores the undiscounted total into both
		// pay and paid.
		double pay = salesShoppingCart.getTotalMoney();
		setTotalMoney(pay, pay);
	}

	/**
	 * 设置应付金额
	 * 
	 * @param dsPay
	 *            应付金额
	 * @param dsPaid
	 *            实付金额
	 */
	private void setTotalMoney(double dsPay, double dsPaid) {
		pay = dsPay;
		paid = dsPaid;
		mTxtPayable.setText(NumUtil.getNumString(dsPay));
		mEdtPaid.setText(NumUtil.getNumString(dsPaid));
	}

	@Override
	public void onTopBarRightClick() {
		mIntent = new Intent(this, SalesHistoryActivity.class);
		startActivity(mIntent);
	}

	/**
	 * Back goes to the product selection screen and closes this one, rather than returning to the
	 * previous screen.
	 */
	@Override
	public void onTopBarLeftClick() {
		if (mListGoods != null) {
			mListGoods.size();
		}

		mIntent = new Intent(this, SalesProuductSelActivity.class);
		startActivity(mIntent);
		finishView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_sale_relTime:// 点击日期
			PickTimeDialog dialog = new PickTimeDialog();
			dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

				@Override
				public void onPickFinish(String date) {
					mTxtTime.setText(date);
					// 保存所选交易日期
					SO_Date = DateTimeUtil.getSimpleTimestampFromString(date);
				}
			});
			dialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		case R.id.activity_sale_LinSupplier:// 点击客户
			// Stores the current paid text in paid before leaving for the customer picker.
			setPaid();
			mIntent = new Intent(SalesActivity.this, VIPActivity.class);
			mIntent.putExtra("choose_associate", 7);
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_VIP);
			break;
		case R.id.activity_sale_linAddGoods:
			mIntent = new Intent(this, SalesProuductSelActivity.class);
			startActivity(mIntent);
			finishView();
			break;
		case R.id.activity_sale_linSave:
			// Checks run in order (non-empty cart, non-empty discount, parsable paid, customer
			// rules), and any failure stops before the save button is disabled.
			if (mListGoods == null || mListGoods.size() == 0) {
				ToastUtil.toastLong(context, "请先选择商品");
			} else {
				if (!setDiscount())
					return;// 折扣为空
				if (!setPaid())
					return;// 实付格式错误
				if (!setCustomer())
					return;// 客户选择错误

				// 等待保存成功完成之前暂时屏蔽点击功能
				mllSaveBtn.setEnabled(false);

				// The receipt preview receives every computed figure, and this screen then closes.
				ReceiptPreViewActivity.startActivity(context, discountType,
						discountAmount, discountPercent, pay, paid, customID,
						SO_Date, sO_RemarkText);
				this.finishView();
			}
			break;
		case R.id.activity_sale_imgScan:
			LogUtils.i("扫描");
			CaptureActivity.startActivityForResult(context, false,
					BusinessType.SALL, REQUEST_CODE_FOR_CART);
			break;
		case R.id.btn_aty_sales_discount:
			// The mode is toggled by comparing the button text; setting the edit text fires the
			// watcher, so pay and paid are recomputed at the new mode's neutral value (0 amount or
			// 100 percent).
			if ("折扣额".equals(mBtnDiscount.getText().toString())) {
				mBtnDiscount.setText("折扣率%");
				discountType = DiscountType.DISCOUNT_PERCENT;
				mEdtDiscount.setText("100");
			} else {
				mBtnDiscount.setText("折扣额");
				discountType = DiscountType.DISCOUNT_AMOUNT;
				mEdtDiscount.setText("0");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 折扣错误数据验证
	 * 
	 * @return
	 */
	private boolean setDiscount() {
		// Checks only that the text is not empty; an empty text switches back to amount mode with
		// 0.
		String discountString = TextViewUtil.getTextString(mEdtDiscount);
		if (TextUtils.isEmpty(discountString)) {
			ToastUtil.toastLong(this, "折扣不能为空");
			resetDiscoutAmountData();
			return false;
		}
		return true;
	}

	/**
	 * 实付错误数据验证
	 * 
	 * @return
	 */
	private boolean setPaid() {
		double dsPaid;
		try {
			// pay is the fallback handed to the parser; on a parse error the field is reset to
			// pay, for example "170.0".
			dsPaid = TextViewUtil.getEditTextDoubleValue(mEdtPaid, pay);
		} catch (NumberFormatException e) {
			ToastUtil.toastLong(this, "实付输入错误");
			mEdtPaid.setText(pay + "");
			mEdtPaid.setSelection(mEdtPaid.getText().toString().length());
			return false;
		} catch (NullPointerException e) {
			ToastUtil.toastShort(this, e.getMessage());
			mEdtPaid.setText(pay + "");
			mEdtPaid.setSelection(mEdtPaid.getText().toString().length());
			return false;
		}
		paid = dsPaid;
		return true;
	}

	/**
	 * 客户选择错误验证
	 * 
	 * @return
	 */
	private boolean setCustomer() {
		// With pay 170: paid 150 and no customer is rejected as debt; paid 150 with a customer is
		// accepted; paid 180 is rejected even when a customer is chosen.
		if (associate != null) {
			customID = associate.getAssciate_VIPID();
		} else if ((paid - pay) < 0) { // 客户为空,欠款
			ToastUtil.toastShort(context, "老板,欠款需要选择客户！");
			return false;
		}

		if ((paid - pay) > 0) {
			ToastUtil.toastShort(context, "老板,您的实付大于应付了！");
			return false;
		}
		return true;
	}

	/**
	 * Resets the list, totals, sale type, discount mode and customer, then clears SalesManager's
	 * data; setting the discount text to "0" also fires the watcher.
	 */
	private void clearViewData() {
		mListGoods.clear();
		// 刷新列表
		((SalesAdapter) mLsvGoods.getAdapter()).notifyDataSetChanged();
		// 清空数据
		mTxtPayable.setText("0");
		mEdtPaid.setText("0");

		// 初始化销售类型
		businessType = BusinessType.SALL;
		initSalesTypeView(businessType);

		// 清空折扣信息
		discountType = DiscountType.DISCOUNT_AMOUNT;
		mBtnDiscount.setText("折扣额");
		mEdtDiscount.setText("0");

		// 客户信息置空
		mTxtSupplier.setText("");
		associate = null;
		customID = 0;

		SalesManager.clearData();
	}

	/**
	 * Only SALL and WHOLE_SALL set a label; any other type leaves the previous text.
	 */
	private void initSalesTypeView(BusinessType type) {
		switch (type) {
		case SALL:// 零售
			mTxtSalesType.setText(R.string.retail);
			break;
		case WHOLE_SALL:// 批发
			mTxtSalesType.setText(R.string.wholesale);
			break;
		default:
			break;
		}
	}

	/**
	 * Created while the activity is constructed, so it runs on the main thread's looper; the save
	 * callback posts here, and the view changes run on that thread.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case SALES_DOCUMENT_SAVE_SUCCESS:
				SalesManager.isToastSalesSuccess = true;
				// 等待保存成功完成后重新加载点击功能
				mllSaveBtn.setEnabled(true);
				// 销售成功，清空购物车和商品数据
				clearViewData();
				// 是否发送微信小票
				sendWXReceipt();
				break;

			default:
				break;
			}
			return false;
		}
	});

	/**
	 * 发送微信小票
	 */
	private void sendWXReceipt() {
		// When the preview box is ticked and transID is positive, the receipt opens with transID
		// under the key Long's simple name; setting transID to -1 stops a repeat message from
		// reopening it.
		if (mCebBillPreview.isChecked()) {
			if (transID > 0) {
				mIntent = new Intent(context, ReceiptPreViewActivity.class);
				mIntent.putExtra(Long.class.getSimpleName(), transID);
				startActivity(mIntent);
				transID = -1;
				finishView();
			}
		} else {
			// 初始化
			initBaseData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so each branch runs whether or not the called screen set a
		// result.
		switch (requestCode) {
		case INTENT_REQUEST_CODE_VIP:
			if (data != null && data.getExtras() != null) {
				// Stores the associate and shows its company; customID is taken from its VIP id.
				associate = (Associate) data.getSerializableExtra("sale_choose_vip");
				if (associate != null) {
					customID = associate.getAssciate_VIPID();
					mTxtSupplier.setText(associate.getCompany());
				}
			}
			break;
		case INTENT_REQUEST_CODE_GOODS:
			if (mListGoods != null) {
				// The old list is emptied first; if no extras arrive, the existing cart object is
				// kept.
				mListGoods.clear();
			}
			if (data != null && data.getExtras() != null) {
				salesShoppingCart = (SalesShoppingCart) data.getExtras()
						.getSerializable(SalesShoppingCart.class.getSimpleName());
				mListGoods = salesShoppingCart.getSaleShoppingCartItemList();
			}
			float dimens = ResUtil.getDimens(R.dimen.stock_goods_height);
			SalesAdapter adapter = new SalesAdapter(this, salesShoppingCart,
					mRabRetail);
			mLsvGoods.setAdapter(adapter);
			mLsvGoods.setParentScrollView(mScvContainer);
			mLsvGoods.setMaxHeight((int) (dimens * 3));
			// Shows the new cart's total with no discount applied, unlike the scan branch, which
			// reapplies the current discount.
			initTotalMoney();
			break;
		case REQUEST_CODE_FOR_CART:
			// 初始化
			initBaseData();
			// After a scan, the cart is reloaded from SalesManager and payable is recomputed with
			// the current discount text.
			resetTotalMoney();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存销售单总的数据到数据库成功
	 */
	@Override
	public void onSaveSalesDocumentSuccess(long transID) {
		// transID is stored even when it is not positive, but only a positive id posts the success
		// message.
		this.transID = transID;
		if (transID > 0) {
			handler.obtainMessage(SALES_DOCUMENT_SAVE_SUCCESS).sendToTarget();
		}
	}

	/**
	 * 保存销售单总数据失败
	 */
	@Override
	public void onSaveSalesDocumentFail(String error) {
	}

	/**
	 * 销毁界面
	 */
	private void finishView() {
		finish();
	}
}
