/*
 * Takes a quick sale of a single amount: it shows the amount from the launching intent beside a
 * cash or card image or the merchant's QR code for the chosen pay mode, and the collect button
 * records the sale online as one line item. After the server accepts the sale, control passes
 * through an optional WX receipt dialog and then an optional receipt print, and the screen closes
 * with result COLLECT_MONEY. The two checkboxes start from the "Config" shared preferences and are
 * written back there whenever the screen closes through finishView. transID is set when the sale
 * is sent, and every later receipt and print step uses it as the sales order ID.
 */
package com.pelvabex.pos.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ReceiptManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.sales.ParamSellersProduct;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.sales.SellsResult;
import com.misatec.cs.biz.bloothprint.PrintManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.biz.sale.V_TransactionDetail;
import com.misatec.cs.biz.sale.V_TransactionHeader;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ImgUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.api.WXReceiptParam;
import com.misatec.cs.entities.api.WXReceiptResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.activity.sales.SalesPrintManger;
import com.pelvabex.pos.ui.dialog.WXReceiptSendDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 收钱
 */
public class CollectMoneyActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener ,View.OnClickListener,WXReceiptSendDialog.OnWXReceiptSendEditFinishListener,GuideHelpDelegate{
	/**
	 * Result code set on each successful finish, so the caller can tell that a sale was recorded.
	 */
	private static final int COLLECT_MONEY = 2;
	private TextView tv_need_pay;
	private Button btn_collect_money;
	private ImageView iv_img;
	/**
	 * Read from the intent extra "payMode". setQR and initDefultPaymethod both switch on this
	 * value to pick the image and the payment method.
	 */
	private int payMode;
	private S_Merchant merchant;
	private PaymentMethod currentPaymentMethod;
	/**
	 * The amount after NumUtil.getNum. It is used as the displayed total, as the item's original
	 * and promotional price, and as the sale total.
	 */
	private double collectMoney;
	private CheckBox cb_wx_ticket, cb_wx_print;
	private TextView tv_desc;
	private WXReceiptSendDialog sendDialog;
	private Context context;
	private SharedPreferences sp;
	/**
	 * Both flags are replaced from preferences in initSendWXSetting, kept in step with their
	 * checkboxes by listeners, and saved in setSendWXSetting.
	 */
	private boolean isSendWX=true;
	private boolean isPrint=true;
	/**
	 * Stays 0 until sales() takes a new ID from IDUtil.getID() just before the online request.
	 */
	private long transID = 0L;
	private int merchant_ID;
	private BluetoothDevice  currentDevice;
	private SalesReceipt  receipt;
	protected ArrayList<V_TransactionDetail> detailList;
	protected V_TransactionHeader header;
	SalesShoppingCart salesShoppingCart;

	/**
	 * These stay null until initPaymentMethod finds a non-empty payment method list and
	 * initDefultPaymethod matches codes against it.
	 */
	private PaymentMethod cashPaymentMethod;
	private PaymentMethod wxPaymentMethod;
	private PaymentMethod aliPaymentMethod;
	private PaymentMethod cardPaymentMethod;
	private static final int SET_PRINT = 67;
	private static final int SET_ALIPAY = 6;
	private static final int SET_WX = 7;
	/**
	 * Result code, not request code, that PaymentActivity returns; onActivityResult reacts to it
	 * by reloading the QR image.
	 */
	private static final int PAYMENT_ACTIVITY_BACK = 115;//PaymentActivity返回时用到
	protected static final int GET_MERCHANT_COMPLETE = 0;
	protected static final int GET_GROUP_COMPLETE = 1;
	protected static final int PAYMENT_BY_COMPLETE = 5;
	protected static final int FAIL_MESSAGE = 8;
	protected static final int UPLOAD_SUCCESS = 9;
	protected static final int INIT_RECEIPT_FROM_DB_SUCCESS = 16;
	protected static final int INIT_RECEIPT_FROM_DB_FAIL = 17;
	protected static final int PRINT_FINISH = 18;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guide uses isShowHelp, getGuideHelpImg and saveHelpSetting, all defined below.
		showGuideHelp(this);
	}
	
	@Override
	public void addBody(ViewGroup body) {
		initTitle(body);
		// initView must run before initData, because initSendWXSetting and setAmount write into
		// the views found there.
		initView();
		initData();
	}

	private void initTitle(ViewGroup body) {
		getLayoutInflater().inflate(R.layout.activity_collect_money, body);
		mTopBar.setTitle(R.string.indicator_0);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	private void initView() {
		iv_img = (ImageView) findViewById(R.id.iv_img);
		tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
		btn_collect_money = (Button) findViewById(R.id.btn_collect_money);
		cb_wx_ticket = (CheckBox) findViewById(R.id.cb_wx_ticket);
		cb_wx_print = (CheckBox) findViewById(R.id.cb_wx_print);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		
		iv_img.setOnClickListener(this);
		btn_collect_money.setOnClickListener(this);
	}

	private void initData() {
		merchant_ID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		context = this;

		initSendWXSetting();

		Intent intent = getIntent();
		
		setPayMode(intent);
		setAmount(intent);

	}

	public void setPayMode(Intent intent) {
		// When the extra is missing, the default 119 takes the cash image branch of setQR.
		payMode = intent.getIntExtra("payMode", 119);
		setQR(payMode);
	}
	
	public void setAmount(Intent intent){
		collectMoney = intent.getDoubleExtra("collect_money", 0);
		collectMoney = NumUtil.getNum(collectMoney);
		// The double is concatenated as is, so 12.5 shows as "¥12.5".
		tv_need_pay.setText("¥"+collectMoney);
	}
	
	public void setQR(int payMode){
		merchant = UserManager.getInstance()
				.getCurrentMerchant();
		// sales() later resets currentPaymentMethod through initPaymentMethod, so the value set
		// here is provisional. In the QR cases a null merchant falls back to the payment_default
		// image.
		switch (payMode) {
		case 119:
			iv_img.setImageResource(R.drawable.cash_img);
			currentPaymentMethod = cashPaymentMethod;
			tv_desc.setVisibility(View.INVISIBLE);
			break;

		case 54:
			if (merchant == null) {
				iv_img.setImageResource(R.drawable.payment_default);
			} else {
				ImgUtil.showBigImg(iv_img,
						merchant.getAliPay_QR(),
						R.drawable.payment_default, 2);
			}
			currentPaymentMethod = aliPaymentMethod;
			tv_desc.setVisibility(View.VISIBLE);
			break;
			
		case 137:
			if (merchant == null) {
				iv_img.setImageResource(R.drawable.payment_default);
			} else {
				ImgUtil.showBigImg(iv_img,
						merchant.getWX_QR(),
						R.drawable.payment_default, 2);
			}
			currentPaymentMethod = wxPaymentMethod;
			tv_desc.setVisibility(View.VISIBLE);
			break;
			
		case 68:
			iv_img.setImageResource(R.drawable.card_img);
			currentPaymentMethod = cashPaymentMethod;
			tv_desc.setVisibility(View.INVISIBLE);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Codes match ignoring case, so "cash" and "CASH" both fill cashPaymentMethod. A later entry
	 * with the same code replaces an earlier one, and each entry needs a non-null code.
	 */
	private void initDefultPaymethod(List<PaymentMethod> paymentMethodList) {
		for (PaymentMethod paymentMethod : paymentMethodList) {
			String paymentMethod_Code = paymentMethod.getPaymentMethod_Code();
			if (paymentMethod_Code.equalsIgnoreCase("Cash")) {
				cashPaymentMethod = paymentMethod;
			} else if (paymentMethod_Code
					.equalsIgnoreCase("WX")) {
				wxPaymentMethod = paymentMethod;
			} else if (paymentMethod_Code
					.equalsIgnoreCase("Ali")) {
				aliPaymentMethod = paymentMethod;
			} else if (paymentMethod_Code
					.equalsIgnoreCase("Card")) {
				cardPaymentMethod = paymentMethod;
			}
		}

		// Unlike setQR, this switch maps 68 to cardPaymentMethod. A payMode outside the four cases
		// leaves currentPaymentMethod unchanged.
		switch (payMode) {
		case 54:
			currentPaymentMethod = aliPaymentMethod;
			break;
		case 119:
			currentPaymentMethod = cashPaymentMethod;
			break;
		case 68:
			currentPaymentMethod = cardPaymentMethod;
			break;
		case 137:
			currentPaymentMethod = wxPaymentMethod;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_img:
			settingQR();
			break;
		case R.id.btn_collect_money:
			sales();
			break;
		default:
			break;
		}
	}
	
	private void settingQR(){
		Intent intent;
		// Only the two QR modes open PaymentActivity. The request code is also passed as the
		// intent flags. Tapping the cash or card image does nothing.
		switch (payMode) {
		case 54:
			intent = new Intent(this, PaymentActivity.class);
			intent.setFlags(SET_ALIPAY);
			startActivityForResult(intent, SET_ALIPAY);
			break;
		case 137:
			intent = new Intent(this, PaymentActivity.class);
			intent.setFlags(SET_WX);
			startActivityForResult(intent, SET_WX);
			break;

		default:
			break;
		}
	}
	

	@Override
	public void onTopBarLeftClick() {
		finishView();
	}

	private void finishView() {
		// Saves the checkbox choices before closing, so every exit through finishView keeps them.
		setSendWXSetting();
		finish();
	}

	private void initSendWXSetting() {
		sp = getSharedPreferences("Config",MODE_PRIVATE);
		// A missing key reads as false, so the field initializers of true never survive
		// initialization.
		isSendWX = sp.getBoolean("IS_SENDWX_ON_QUICKSALES", false);
		cb_wx_ticket.setChecked(isSendWX);
		
		isPrint = sp.getBoolean("IS_PRINT_ON_QUICKSALES", false);
		cb_wx_print.setChecked(isPrint);
		cb_wx_ticket
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isSendWX = isChecked;
					}
				});
		
		cb_wx_print
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				isPrint = isChecked;
			}
		});
	}

	private void setSendWXSetting() {
		if(sp!=null){
			// Two separate edits, each written synchronously by commit().
			sp.edit().putBoolean("IS_SENDWX_ON_QUICKSALES", isSendWX)
					.commit();
			sp.edit().putBoolean("IS_PRINT_ON_QUICKSALES", isPrint)
			.commit();
		}
	}
	

	private void checkWXTicket() {
		// Reads the checkbox itself rather than isSendWX; the listener keeps both equal.
		boolean needSentWX = cb_wx_ticket.isChecked();
		if (needSentWX) {
			showWXTicketDailog();
		} else {
			// Without a WX receipt, the flow goes straight to the print decision for the same
			// order.
			checkNeedPrint(transID);
		}
	}
	
	private void checkNeedPrint(long SO_ID) {
		boolean needPrint = cb_wx_print.isChecked();
		if (needPrint) {
			// A print can still fail; OnPrintFailure below then opens printer setup.
			printRecipt(SO_ID);
		} else {
			ToastUtil.toastShort(context, "收钱成功");
			setResult(COLLECT_MONEY);
			finishView();
		}
	}

	/**
	 * 
	 * @param SO_ID
	 *            销售单ID
	 */
	private void printRecipt(long SO_ID) {
		showWaitDialog();
		// Disabled so no second sale starts while printing. Only OnSuccess enables it again; the
		// other outcomes close the screen or open printer setup.
		btn_collect_money.setEnabled(false);
		new SalesPrintManger(new SalesPrintManger.PrintCallBack() {

			@Override
			public void OnSuccess() {
				dismissWaitDialog();
				ToastUtil.toastShort(context, "收钱成功");
				btn_collect_money.setEnabled(true);
				setResult(COLLECT_MONEY);
				finishView();
			}

			@Override
			public void OnReadyFailure(String msg) {
				// If the print could not be prepared, the sale is already recorded, so the screen
				// closes without printing.
				ToastUtil.toastShort(context, msg);
				dismissWaitDialog();
				setResult(COLLECT_MONEY);
				finishView();
			}

			@Override
			public void OnPrintFailure(String msg) {
				// The setup result comes back through onActivityResult under SET_PRINT, which
				// retries printRecipt with transID on RESULT_OK.
				Intent intent = new Intent(context, BluePrintActivity.class);
				startActivityForResult(intent, SET_PRINT);
				dismissWaitDialog();
			}
		}).print(SO_ID);
	}

	private void showWXTicketDailog() {
		// The dialog is built once and reused, so showing it again (for example after a 500 reply)
		// keeps the same listener. It cannot be cancelled, so it closes only through these
		// callbacks.
		if (sendDialog == null) {
			sendDialog = new WXReceiptSendDialog();
			sendDialog.setCancelable(false);

			sendDialog
					.setOnWXReceiptSendEditFinishDialogListener(new WXReceiptSendDialog.OnWXReceiptSendEditFinishListener() {

						@Override
						public void onSendFinish(String str) {
							String WXCode = str;
							// An empty code shows a toast and leaves the dialog open for another
							// entry.
							if (TextUtils.isEmpty(WXCode)) {
								ToastUtil.toastShort(context, "请填写验证码");
							} else {
								sendWXRecepit(transID, WXCode);
							}
						}

						@Override
						public void onSendCancel() {
							sendDialog.dismiss();
							// Cancelling skips the receipt but still asks whether to print.
							checkNeedPrint(transID);
						}
					});
		}
		sendDialog.show(getSupportFragmentManager(), "WXReceiptSendDialog");
	}

	private void sendWXRecepit(long SO_ID, String WX_Code) {
		showWaitDialog();
		btn_collect_money.setEnabled(false);
		WXReceiptParam param = new WXReceiptParam();
		// This local shadows the field and reads the merchant ID again from the current user.
		int merchant_ID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		param.setMerchant_ID(merchant_ID);
		param.setSO_ID(SO_ID);
		param.setCode(WX_Code);
		ReceiptManager.sendWXReceipt(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				dismissWaitDialog();
				WXReceiptResult result = BaseAPI.getAPIResultFromJson(
						responseInfo.result, WXReceiptResult.class);
				// On 200 the flow moves on to printing. On 500 checkWXTicket shows the dialog
				// again so a new code can be entered. Any other code only dismisses the wait
				// dialog.
				if (result.Code == 200) {
					ToastUtil.toastShort(context, result.Message);
					checkNeedPrint(transID);
				} else if (result.Code == 500) {
					ToastUtil.toastShort(context, result.Message);
					checkWXTicket();
				}
			}

			@Override
			public void onFailure(HttpException error, String message) {
				dismissWaitDialog();
				String msgString = ResUtil
						.getString(R.string.msg_network_connect_fail);
				ToastUtil.toastShort(context, msgString);
				// On a network failure the receipt is skipped and the flow still goes on to
				// printing, since the sale is already recorded.
				checkNeedPrint(transID);
			}
		});
	}

	/**
	 * 销售
	 */
	private void sales() {
		// Stays disabled while the request runs. It is enabled again only on a non-200 reply or a
		// failure; on 200 the receipt and print steps follow.
		btn_collect_money.setEnabled(false);
		// Refreshes the payment method fields so that currentPaymentMethod matches payMode before
		// its ID is read below.
		initPaymentMethod(); // 支付方式

		S_User currentUser = UserManager.getInstance().getCurrentUser();
		int merchant_ID = currentUser.getMerchant_ID();
		int user_ID = currentUser.getUser_ID();
		long store_ID = UserManager.getInstance().getCurrentStore()
				.getStore_ID();
		// No VIP, and fixed order type and discount values. Only the amount, the store, the user
		// and the payment method vary per sale.
		long vip_ID = 0;

		Timestamp SO_Date = DateTimeUtil.getCurrentTime();
		int SO_Type = 0;
		int discount_Type = 2;
		double discount_Amount = 0.0;
		double discount_Percent = 1.0;
		long paymentMethod_ID = currentPaymentMethod.getPaymentMethod_ID();

		ParamSellersProduct paramSellersProduct = new ParamSellersProduct();
		// One line item with a fixed SKU ID, zero cost and quantity 1 at collectMoney. For 12.5
		// the line is 1 × 12.5, which equals the total passed to salesOnLine.
		paramSellersProduct.setProductSku_ID(2015010100000000000L);
		paramSellersProduct.setSD_Cost(0);
		paramSellersProduct.setSD_PriceOrignial(collectMoney);
		paramSellersProduct.setSD_PricePromotional(collectMoney);
		paramSellersProduct.setSD_Quantiy(1);

		List<ParamSellersProduct> sellersProduct = new ArrayList<ParamSellersProduct>();
		sellersProduct.add(paramSellersProduct);

		// The ID is generated on the device before the request, so the receipt and print steps can
		// refer to the same order afterwards.
		transID = IDUtil.getID();
		SalesManager.salesOnLine(merchant_ID, user_ID, vip_ID, store_ID,
				SO_Date, transID, SO_Type, discount_Type, discount_Amount,
				discount_Percent, paymentMethod_ID, sellersProduct,
				collectMoney, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i(responseInfo.result);

						SellsResult result = SalesAPI.getAPIResultFromJson(
								responseInfo.result, SellsResult.class);
						// Only a 200 reply counts as success and starts the receipt and print
						// flow.
						if (result.Code == 200) {
							LogUtils.i(result.Message);
							checkWXTicket();
						} else {
							ToastUtil.toastShort(context, result.Message);
							btn_collect_money.setEnabled(true);
						}
					}

					@Override
					public void onFailure(HttpException error, String message) {
						ToastUtil.toastShort(context, message);
						btn_collect_money.setEnabled(true);
					}
				});
	}
	
	public void initPaymentMethod() {
		List<PaymentMethod> paymentMethodList = UserManager.getInstance()
				.getCurrentPaymentMethodList();
		if (paymentMethodList != null && paymentMethodList.size() > 0) {
			initDefultPaymethod(paymentMethodList);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK from printer setup the print is retried for transID. Any other result shows
		// a toast and closes the screen.
		switch (requestCode) {
		case SET_PRINT:
			if (resultCode == RESULT_OK) {
				printRecipt(transID);
			} else {
				ToastUtil.toastShort(context, "打印设置未成功！");
				finishView();
			}
			break;
		default:
			break;
		}
		// This check runs separately from the request-code switch. PAYMENT_ACTIVITY_BACK reruns
		// setQR, which reloads the current merchant's QR image.
		switch(resultCode){
		case PAYMENT_ACTIVITY_BACK:
			setQR(payMode);
		default:break;
		}
	}
	
	@Override
	public void onSendFinish(String str) {
		if (TextUtils.isEmpty(str)) {
			ToastUtil.toastShort(this, "验证码为空，请输入验证码");
		}
	}

	@Override
	public void onSendCancel() {
		// Closes with COLLECT_MONEY without asking about printing.
		sendDialog.dismiss();
		
		Intent intent = new Intent();
		setResult(COLLECT_MONEY, intent);
		
		finishView();
	}

	@Override
	public boolean isShowHelp() {
		// Reads the shared guide setting kept by UserManager.
		return UserManager.getInstance().getGuideSetting().isShowWithdrawPayHelp();
	}

	@Override
	public void saveHelpSetting() {
		// Clears the flag and saves it, so the guide does not appear again.
		UserManager.getInstance().getGuideSetting().setShowWithdrawPayHelp(false);
		UserManager.getInstance().saveGuideSetting();
	}
	@Override
	public int getGuideHelpImg() {
		return R.drawable.help1;
	}
	
	public void printData() {
		// With printing off, PRINT_FINISH is posted at once, and the handler continues with
		// checkWXTicket.
		if (isPrint) {

			currentDevice = PrintManager.getInstance()
					.getCurrentRemoteDevice();
			// A new, empty SalesReceipt; nothing in this method fills it before printing or
			// passing it on.
			receipt = new SalesReceipt();

			if (currentDevice != null) {
				// The Bluetooth write runs on the DB executor, off the UI thread. Completion goes
				// through the handler so that checkWXTicket runs on the main thread. When no
				// stream is obtained, it only logs, and no message is sent.
				ExecutorUtils.getDBExecutor().execute(new Runnable() {

					@Override
					public void run() {
						OutputStream os = PrintManager
								.getOutputStreamOutUIThread(currentDevice);
						if (os != null && receipt != null) {
							int paperWidth = UserManager.getInstance()
									.getSetting().getPrintModelType();
							int printCount = UserManager.getInstance()
									.getSetting().getPrintCount();
							receipt.printOutUIThread(os,
									paperWidth, printCount);
							PrintManager.closeBluetoothPrintStream();

							LogUtils.i("打印完成");
							handler.obtainMessage(PRINT_FINISH).sendToTarget();
						} else {
							LogUtils.i("流获取失败，打印失败！");
						}
					}
				});
			} else {
				// With no current device, the receipt goes to BluePrintActivity, serialized under
				// SalesReceipt's simple class name, and the result comes back as SET_PRINT.
				startActivityForPrint(receipt);
			}
		} else {
			handler.obtainMessage(PRINT_FINISH).sendToTarget();
		}
	}
	
	public void startActivityForPrint(SalesReceipt receipt) {
		Intent intent = new Intent(context, BluePrintActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(SalesReceipt.class.getSimpleName(), receipt);
		intent.putExtras(bundle);
		startActivityForResult(intent, SET_PRINT);
	}
	/**
	 * Created with the activity on the main thread, so messages posted from the executor are
	 * handled on the UI thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Both a receipt load failure and a finished print lead into the WX receipt step.
			switch (msg.what) {
			case INIT_RECEIPT_FROM_DB_FAIL:
				checkWXTicket();
				break;
			case INIT_RECEIPT_FROM_DB_SUCCESS:
				printData();
				break;
				
			case PRINT_FINISH:
				checkWXTicket();
				break;
			default:
				break;
			}
		}
	};
}
