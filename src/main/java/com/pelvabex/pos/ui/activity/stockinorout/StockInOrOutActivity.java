/*
 * Builds a stock-out or stock-in document from a goods cart and submits it to the server. The
 * boolean "STOCKTYPE" extra picks the mode. Stock-out uses the TransferManager transfer cart and
 * stock-in uses the PurchasesManager purchase cart. Goods are added in a picker or scanner
 * activity; when that returns, addGoodsTask reloads the cart into allGoods and a fresh adapter.
 * Save turns allGoods into ParamStockProduct entries and posts them through StockInOrOutManager,
 * and a successful response clears both the cart and the list. Leaving with a non-empty cart first
 * asks whether to discard it.
 */
package com.pelvabex.pos.ui.activity.stockinorout;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StockInOrOutManager;
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.entities.api.StockResult;
import com.misatec.cs.entities.api.Stock_CreateParam;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.ParamStockProduct;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchasesManager;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferChooseGoodsActivity;
import com.pelvabex.pos.ui.adapter.transfer.TransferAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class StockInOrOutActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {

	private InterceptListView mLsvGoods;
	private ScrollView mScvContainer;
	// 小票预览
	private CheckBox mCebBillPreview;
	private EditText mEdtPaid;
	private TextView mTxtAccept, mTxtSend, mTxtTime;
	private Intent mIntent;
	/**
	 * Shared by the goods picker and the scanner, so returning from either one triggers the same
	 * cart reload.
	 */
	private static final int INTENT_REQUEST_CODE_GOODS = 1;
	private TransferAdapter adapter;
	/**
	 * Rows shown in the list and the source for save; it is rebuilt on each reload and set to null
	 * by clearData after a successful submit.
	 */
	ArrayList<V_ProductSkuOnSale> allGoods;
	private V_ProductSkuOnSale goods;
	private Stock_Header header;
	private LinearLayout mlySave;
	private long storeId;
	private int userId;
	private Context context;
	/**
	 * True for stock-out (transfer cart), false for stock-in (purchase cart); fixed once addBody
	 * has read the intent.
	 */
	private boolean IsStockOut;
	private String store_Name;
	private int MerchantID;
	private SimpleChooseDialog chooseDialog;
	/**
	 * Set when the time row is tapped, not when a date is picked; save sends the displayed time
	 * only when this is true.
	 */
	private boolean IsClickDate = false;
	private int merchant_ID ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Dereferences the current user and store directly, so both must already be set in
		// UserManager before this screen opens.
		MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();		
		storeId = UserManager.getInstance().getCurrentStore().getStore_ID();
		store_Name = UserManager.getInstance().getCurrentStore().getStore_Name();
		userId = UserManager.getInstance().getCurrentUser().getUser_ID();
		context = this;

	}

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_stockinorout, parent);
		// The default is true, so an intent without the extra opens in stock-out mode.
		IsStockOut = this.getIntent().getBooleanExtra("STOCKTYPE", true);
		if (IsStockOut) {
			mTopBar.setTitle(R.string.stockout);
		}else {
			mTopBar.setTitle(R.string.stockin);
		}
		mTopBar.setRightButton(R.drawable.btn_stock_history, this);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		findviewbyId();
	}

	/**
	 * 控件初始化
	 */
	private void findviewbyId() {
		mScvContainer = (ScrollView) findViewById(R.id.activity_stockinorout_scvContainer);
		mTxtTime = (TextView) findViewById(R.id.activity_stockinorout_txtTime);
		mLsvGoods = (InterceptListView) findViewById(R.id.activity_stockinorout_lsvGoods);
		mlySave = (LinearLayout) findViewById(R.id.activity_stockinorout_linSave);
		
		findViewById(R.id.activity_stockinorout_relTime).setOnClickListener(this);
		findViewById(R.id.activity_stockinorout_linAddGoods).setOnClickListener(this);
		findViewById(R.id.activity_stockinorout_scan).setOnClickListener(this);
		findViewById(R.id.activity_stockinorout_linSave).setOnClickListener(this);
		// The time starts as the current time; save re-reads the current time anyway unless the
		// row was tapped.
		mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case INTENT_REQUEST_CODE_GOODS:
			// Runs whatever the resultCode is, so backing out of the picker or scanner also
			// refreshes the list from the cart.
			new addGoodsTask().executeOnExecutor(ExecutorUtils.getDBExecutor());
			break;

		default:
			break;
		}
	}

	/**
	 * Reads the mode's cart on the DB executor; onPostExecute then runs on the UI thread to bind
	 * the result.
	 */
	private class addGoodsTask extends AsyncTask<Void, Void, ArrayList<V_ProductSkuOnSale>> {
		private ArrayList<V_ProductSkuOnSale> list;
		@Override
		protected ArrayList<V_ProductSkuOnSale> doInBackground(Void... params) {
			if (IsStockOut) {
				list = TransferManager.getTransferCart().getAllGoods();
			}else {
				list = PurchasesManager.getPurchaseCart().getAllPurchaseGoods();
			}
			return list;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		protected void onPostExecute(ArrayList<V_ProductSkuOnSale> result) {
			super.onPostExecute(result);
			
			float itemHeight = ResUtil.getDimens(R.dimen.stock_goods_height);
			// A new list and adapter are made on each reload, and the cart goods are copied in, so
			// clearing allGoods later leaves the cart list itself untouched.
			allGoods = new ArrayList<V_ProductSkuOnSale>();
			adapter = new TransferAdapter(allGoods);

			if (result != null && result.size() > 0) {
				for (V_ProductSkuOnSale goods : result) {
					allGoods.add(goods);
				}
			}
			mLsvGoods.setAdapter(adapter);
			mLsvGoods.setParentScrollView(mScvContainer);
			// Caps the list at three rows, e.g. a 60px row dimension gives a 180px maximum; more
			// goods scroll inside the outer ScrollView passed above.
			mLsvGoods.setMaxHeight((int) (itemHeight * 3));
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onTopBarRightClick() {
		// Opens the history screen for the same mode, passed under the "IsOut" key.
		mIntent = new Intent(this, StockInOrOutHistoryActivity.class);
		mIntent.putExtra("IsOut", IsStockOut);
		startActivity(mIntent);
	}

	@Override
	public void onTopBarLeftClick() {
		// Asks for confirmation only when the mode's cart holds goods; an empty or null cart
		// closes the screen at once.
		if (IsStockOut) {
			if (TransferManager.getTransferCart().getAllGoods() != null && TransferManager.getTransferCart().getAllGoods().size() > 0) {
				showDialog();
			}else {
				finish();
			}
		}else {
			if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() != null && PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() > 0) {
				showDialog();
			}else {
				finish();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Same check as the top-bar back button; returning true consumes the key, so the system
		// does not finish the activity on its own.
		case KeyEvent.KEYCODE_BACK:
			if (IsStockOut) {
				if (TransferManager.getTransferCart().getAllGoods() != null && TransferManager.getTransferCart().getAllGoods().size() > 0) {
					showDialog();
				}else {
					finish();
				}
			}else {
				if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() != null && PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() > 0) {
					showDialog();
				}else {
					finish();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirming clears the mode's cart and then finishes; dismissing the dialog leaves the cart
	 * and the screen unchanged. The title string is the same for both modes.
	 */
	private void showDialog() {
		chooseDialog = new SimpleChooseDialog();
		chooseDialog.setTitle(R.string.isCancle_stockin);
		chooseDialog.setButtonName(R.string.sure);
		chooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
			
			@Override
			public void onConfirm() {
				if (IsStockOut) {
					TransferManager.getTransferCart().clear(TransferManager.getTransferCart().getAllGoods());
				}else {
					PurchasesManager.getPurchaseCart().clear(PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
				}
				finish();
			}
		});
		chooseDialog.show(getSupportFragmentManager(), "cancle");
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_stockinorout_relTime:	
			IsClickDate = true;
			PickTimeDialog dialog = new PickTimeDialog();
			// Only updates the displayed text; IsClickDate was already set above, so a dismissed
			// picker still makes save send the displayed time.
			dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
				@Override
				public void onPickFinish(String date) {
					mTxtTime.setText(date);
				}
			});
			dialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		case R.id.activity_stockinorout_linAddGoods:
			// The current cart is passed under the Goods simple-name key only when it holds goods,
			// so the picker receives no goods extra for an empty cart.
			if (IsStockOut) {
				mIntent = new Intent(this, TransferChooseGoodsActivity.class);	
				if (TransferManager.getTransferCart().getAllGoods() == null || TransferManager.getTransferCart().getAllGoods().size() == 0) {
					
				}else {
					Bundle bundle = new Bundle();
					bundle.putSerializable(Goods.class.getSimpleName(), TransferManager.getTransferCart().getAllGoods());
					mIntent.putExtras(bundle);
				}
			}else {
				mIntent = new Intent(this, StockInChooseGoodsActivity.class);
				if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() == null || PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() == 0) {
					
				}else {
					Bundle bundle = new Bundle();
					bundle.putSerializable(Goods.class.getSimpleName(), PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
					mIntent.putExtras(bundle);
				}
			}
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
			break;
		case R.id.activity_stockinorout_scan:
			mIntent = new Intent(this, CaptureActivity.class);
		// Stock-out puts its extras straight on the intent: the MainActivity flag set to false and
		// BusinessType.TRANSFER.
		if (IsStockOut) {	
			mIntent.putExtra(MainActivity.class.getSimpleName(), false);
			mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.TRANSFER);
			if (TransferManager.getTransferCart().getAllGoods() == null || TransferManager.getTransferCart().getAllGoods().size() == 0) {
				
			}else {
				Bundle bundle = new Bundle();
				bundle.putSerializable(Goods.class.getSimpleName(), TransferManager.getTransferCart().getAllGoods());
				mIntent.putExtras(bundle);
			}
		}else {
			// Stock-in sends BusinessType.PURCHASE plus a flag keyed by
			// StockInChooseGoodsActivity's simple name; the later putExtras with the cart bundle
			// adds to these extras and does not replace them.
			Bundle bundle = new Bundle();
			bundle.putBoolean(MainActivity.class.getSimpleName(), false);
			bundle.putSerializable(BusinessType.class.getSimpleName(), BusinessType.PURCHASE);
			bundle.putBoolean(StockInChooseGoodsActivity.class.getSimpleName(), true);
			mIntent.putExtras(bundle);
			if (PurchasesManager.getPurchaseCart().getAllPurchaseGoods() == null || PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size() == 0) {
				
			}else {
				Bundle bundleCart = new Bundle();
				bundleCart.putSerializable(Goods.class.getSimpleName(), PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
				mIntent.putExtras(bundleCart);
			}
		
		}
			startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
			break;
		case R.id.activity_stockinorout_linSave:
			Stock_CreateParam createParam = new Stock_CreateParam();
			// The parameters are filled in before the empty-goods check, but they are only sent
			// when allGoods has entries.
			String time = mTxtTime.getText().toString();
			createParam.setMerchant_ID(MerchantID);
			createParam.setStore_ID(storeId);
			createParam.setUser_ID(userId);
			// Without a tap on the time row, the current time is taken again at save, so a screen
			// left open for a while still sends the moment of saving.
			if (!IsClickDate) {
				createParam.setStock_TransDate(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()));
			} else {
				createParam.setStock_TransDate(time);
			}
			List<ParamStockProduct> list = new ArrayList<ParamStockProduct>();
			// allGoods is null before the first reload and after a successful submit, so in both
			// cases save only shows a toast and sends nothing.
			if (allGoods == null || allGoods.size() <= 0) {
				ToastUtil.toastShort(context, R.string.please_choose_goods);
			}else {
				// Each goods row maps fixed cost to stock cost, retail price to stock price, and
				// getQuantiy to stock quantity.
				for (int i = 0; i < allGoods.size(); i++) {
					ParamStockProduct stockProduct = new ParamStockProduct();
					goods = allGoods.get(i);
					stockProduct.setProductSku_ID(goods.getProductSku_ID());
					stockProduct.setStock_Cost(goods.getFixed_Cost());
					stockProduct.setStock_Price(goods.getRetail_Price());
					stockProduct.setStock_Quantity(goods.getQuantiy());
					list.add(stockProduct);
				}
				createParam.setStockProduct(list);
				// Disabling save blocks a second submission while the request runs; every callback
				// path below enables it again.
				mlySave.setEnabled(false);
				showWaitDialog();
				if (IsStockOut) {
					createStockOut(createParam);				
				}else {
					createStockIn(createParam);	
				}
			}
			break;
		default:
			break;
		}
	}

	// 创建出货单
	private void createStockOut(Stock_CreateParam createParam) {
		// Success means the parsed Code is 200: the server Message is shown and the data is
		// cleared. Any other code shows the formatted failure text for stock-out. A transport
		// failure shows the network hint. Each path dismisses the wait dialog.
		StockInOrOutManager.CreateStockOutFromAPI(createParam, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						StockResult stockResult = StockInOrOutManager.getStockResultFromJson(arg0.result);
						LogUtil.logD("arg0.result----" + arg0.result);
						if (stockResult.Code == 200) {
							dismissWaitDialog();
							ToastUtil.toastShort(context,stockResult.Message);
							clearData();
							mlySave.setEnabled(true);
						} else {
							ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.stockout)));
							mlySave.setEnabled(true);
							dismissWaitDialog();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.toastShort(context,R.string.check_network);
						mlySave.setEnabled(true);
						dismissWaitDialog();
					}
				});
	}
	
	// 创建入货单
	private void createStockIn(Stock_CreateParam createParam) {
		// Mirrors createStockOut, but posts to the stock-in endpoint and names stock-in in the
		// failure message.
		StockInOrOutManager.CreateStockInFromAPI(createParam, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						StockResult stockResult = StockInOrOutManager.getStockResultFromJson(arg0.result);
						LogUtil.logD("arg0.result----" + arg0.result);
						if (stockResult.Code == 200) {
							dismissWaitDialog();
							ToastUtil.toastShort(context,stockResult.Message);					
							clearData();
							mlySave.setEnabled(true);
						} else{
							ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.stockin)));
							mlySave.setEnabled(true);
							dismissWaitDialog();
						}
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.toastShort(context, R.string.check_network);
						mlySave.setEnabled(true);
						dismissWaitDialog();
					}
				});
	}
	
	/**
	 * Does nothing when allGoods is already null. Otherwise it empties the mode's cart and then
	 * allGoods, which the adapter still holds, so the notify redraws an empty list. Setting
	 * allGoods to null makes the next save ask for goods until the list is reloaded. The date flag
	 * and the displayed time are reset as well.
	 */
	private void clearData() {
		if (allGoods != null) {
			if (IsStockOut) {
				TransferManager.getTransferCart().clear(TransferManager.getTransferCart().getAllGoods());
			}else {
				PurchasesManager.getPurchaseCart().clear(PurchasesManager.getPurchaseCart().getAllPurchaseGoods());
			}
			allGoods.clear();
			allGoods = null;
			adapter.notifyDataSetChanged();
			IsClickDate = false;
			mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
		}
	}
}
