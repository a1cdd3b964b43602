/*
 * Builds a stock transfer from the current store to another store the user picks. The goods live
 * in TransferManager's shared transfer cart. This screen passes the cart to the goods picker and
 * the scanner, and re-reads it through addGoodsTask each time they return. Saving packs the date,
 * the target store and the cart goods into a Transfer, converts it to an API parameter and posts
 * it; a 200 code clears the cart, the target store and the date choice. Leaving with a non-empty
 * cart asks for confirmation and empties the cart on confirm.
 */
package com.pelvabex.pos.ui.activity.transfer;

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
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.entities.Transfer_Detail;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.entities.api.TransferResult;
import com.misatec.cs.entities.api.Transfer_CreateParam;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.Transfer;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.StoreManagerActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.adapter.transfer.TransferAdapter;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.InterceptListView;
import com.pelvabex.pos.util.LogUtil;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:创建调拨
 */
public class TransferActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {

    protected static final int SUCCESS = 10;
    protected static final int SUCCESS_INSERT = 20;
    /**
     * Request codes that onActivityResult uses to tell a return from goods picking or scanning
     * apart from a return from store choice.
     */
    private static final int INTENT_REQUEST_CODE_GOODS = 1;
    private static final int INTENT_REQUEST_CODE_STORE = 2;
    private ScrollView mScvContainer;
    private TextView mTxtTime, mTxtSend, mTxtAccept;
    private InterceptListView mLsvGoods;
    /**
     * Copy of the cart that addGoodsTask rebuilds and that backs the adapter; a successful save
     * sets it to null until the next task run.
     */
    ArrayList<V_ProductSkuOnSale> allGoods;
    private Context context;
    private LinearLayout mlySave;
    private Goods goods;
    private ArrayList<V_ProductSkuOnSale> list;
    private TransactionLog log;
    private Transfer_Header header;
    private Transfer_Detail detail;
    private List<TransactionLog> logList;
    private List<Transfer_Detail> detailList;
    private Intent mIntent;
    /**
     * Current store's ID, read in onCreate and sent as both the from-store and the store ID in
     * CreateTransfer.
     */
    private long storeId;
    private int MerchantID;
    /**
     * Read when the activity object is constructed, before onCreate, so UserManager must already
     * hold a current user at that point.
     */
    private int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
    private TransferAdapter adapter;
    /**
     * Kept so onActivityResult can reject the current store as the transfer target.
     */
    private String store_Name;
    private CheckBox mCebBillPreview;
    private EditText mEdtPaid;
    /**
     * Once set, Save sends the label text with isCurTime false instead of the current time; a
     * successful save resets it.
     */
    boolean IsClickDate = false;
    /**
     * Target store picked in StoreManagerActivity; it stays null until a valid choice is made, and
     * Save refuses to go on while it is null.
     */
    private Store store;
    /**
     * Extra key and value attached to the store-picker intent opened from the accept row.
     */
    private static final String TRANSFERSTORE = "transferStore";
    private static final int TRANSFERSTORECODE = 256;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Merchant, store ID and store name all come from the logged-in session held by
        // UserManager.
        MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        storeId = UserManager.getInstance().getCurrentStore().getStore_ID();
        store_Name = UserManager.getInstance().getCurrentStore().getStore_Name();
    }

    @Override
    public void addBody(ViewGroup $parent) {
        getLayoutInflater().inflate(R.layout.activity_transfer, $parent);
        // 相应布局文件渲染$parent中
        mTopBar.setTitle(R.string.transfer);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_stock_history, this);
        // Must run before the cart task, because that task's onPostExecute binds to mLsvGoods and
        // mScvContainer.
        findviewbyId();
        // Lists what the shared cart already holds, so a save of it resets the screen too.
        new addGoodsTask().executeOnExecutor(ExecutorUtils.getDBExecutor());
    }

    private void findviewbyId() {
        mScvContainer = (ScrollView) findViewById(R.id.activity_transfer_scvContainer);
        mTxtTime = (TextView) findViewById(R.id.activity_transfer_txtTime);
        mTxtSend = (TextView) findViewById(R.id.activity_transfer_txtSend);
        mTxtAccept = (TextView) findViewById(R.id.activity_transfer_txtAccept);
        mLsvGoods = (InterceptListView) findViewById(R.id.activity_transfer_lsvGoods);
        mlySave = (LinearLayout) findViewById(R.id.activity_transfer_linSave);
        findViewById(R.id.activity_transfer_relTime).setOnClickListener(this);
        findViewById(R.id.activity_transfer_LinSend).setOnClickListener(this);
        findViewById(R.id.activity_transfer_LinAccept).setOnClickListener(this);
        findViewById(R.id.activity_transfer_linAddGoods).setOnClickListener(this);
        findViewById(R.id.activity_transfer_linSave).setOnClickListener(this);
        findViewById(R.id.activity_transfer_scan).setOnClickListener(this);
        // The source store is fixed to the current store, and the date label starts at the current
        // time as formatted by getTimeStrForElevenLen.
        mTxtSend.setText(UserManager.getInstance().getCurrentStore().getStore_Name());
        mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
    }

    @Override
    public void onTopBarRightClick() {
        mIntent = new Intent(this, TransferHistoryActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void onTopBarLeftClick() {
        // Same guard as the back key: a non-empty cart needs confirmation before the screen
        // closes.
        if (TransferManager.getTransferCart().getAllGoods() != null
                && TransferManager.getTransferCart().getAllGoods().size() > 0) {
            showDialog();
        } else {
            finish();
        }
    }

    /** 跳回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TransferManager.getTransferCart().getAllGoods() != null
                    && TransferManager.getTransferCart().getAllGoods().size() > 0) {
                showDialog();
            } else {
                finish();
            }
            // The back key is consumed in both branches, so the default handler never also
            // finishes the activity.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /** 是否取消存货 */
    private void showDialog() {
        SimpleChooseDialog chooseDialog = new SimpleChooseDialog();
        chooseDialog.setTitle(R.string.isCancle_stockin);
        chooseDialog.setButtonName(R.string.sure);
        chooseDialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

            @Override
            public void onConfirm() {
                // Empties the shared cart so the next visit starts blank; without this the goods
                // would outlive the screen.
                TransferManager.getTransferCart().clear(TransferManager.getTransferCart().getAllGoods());
                finish();
            }
        });

        chooseDialog.show(getSupportFragmentManager(), "cancle");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.activity_transfer_relTime:// 日期
            // Set before the dialog is shown, so even a picker dismissed without a choice makes
            // Save use the label text rather than the current time.
            IsClickDate = true;
            PickTimeDialog dialog = new PickTimeDialog();
            dialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {

                @Override
                public void onPickFinish(String $date) {
                    mTxtTime.setText($date);
                }
            });
            dialog.show(getSupportFragmentManager(), "PickTimeDialog");
            break;
            
        case R.id.activity_transfer_LinAccept:
            mIntent = new Intent(this, StoreManagerActivity.class);
            mIntent.putExtra(TRANSFERSTORE, TRANSFERSTORECODE);
            startActivityForResult(mIntent, INTENT_REQUEST_CODE_STORE);
            
            break;
        case R.id.activity_transfer_linAddGoods:
            mIntent = new Intent(this, TransferChooseGoodsActivity.class);
            // Cart goods are attached under the Goods simple-name key only when the cart is
            // non-empty; the picker and the scanner both return under INTENT_REQUEST_CODE_GOODS.
            if (TransferManager.getTransferCart().getAllGoods() != null
                    && TransferManager.getTransferCart().getAllGoods().size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Goods.class.getSimpleName(), TransferManager.getTransferCart().getAllGoods());
                mIntent.putExtras(bundle);
            }
            startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
            break;
        case R.id.activity_transfer_scan:
            mIntent = new Intent(this, CaptureActivity.class);
            mIntent.putExtra(MainActivity.class.getSimpleName(), false);
            // Marks the scan with the TRANSFER business type and the MainActivity flag set to
            // false.
            mIntent.putExtra(BusinessType.class.getSimpleName(), BusinessType.TRANSFER);
            if (TransferManager.getTransferCart().getAllGoods() != null
                    && TransferManager.getTransferCart().getAllGoods().size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(Goods.class.getSimpleName(), TransferManager.getTransferCart().getAllGoods());
                mIntent.putExtras(bundle);
            }
            startActivityForResult(mIntent, INTENT_REQUEST_CODE_GOODS);
            break;
        case R.id.activity_transfer_linSave:
            Transfer transfer = new Transfer();
            // Example: if the date row was never tapped, the time sent is
            // DateTimeUtil.getCurrentTime() turned into a string with isCurTime true; after a
            // pick, the label text is sent with isCurTime false.
            if (!IsClickDate) {
                transfer.setTime(DateTimeUtil.getCurrentTime() + "");
                transfer.setIsCurTime(true);
            } else {
                transfer.setTime(mTxtTime.getText().toString());
                transfer.setIsCurTime(false);
            }
            // Each failed check shows a toast and breaks out of the switch, so no request is sent
            // and the save button stays enabled.
            if (store != null && !store.equals("")) {
                transfer.setStore(store);
            } else {
                ToastUtil.toastShort(context, R.string.please_choose_store);
                break;
            }
            if (TransferManager.getTransferCart().getAllGoods() != null
                    && TransferManager.getTransferCart().getAllGoods().size() != 0) {
                transfer.setGoods(TransferManager.getTransferCart().getAllGoods());
            } else {
                ToastUtil.toastShort(context, R.string.please_choose_goods);
                break;
            }
            // Disabled before the request so repeated taps cannot post the same transfer twice;
            // the error and failure callbacks re-enable it, and on success it is re-enabled inside
            // the reset block.
            mlySave.setEnabled(false);
            showWaitDialog();
            CreateTransfer(transfer);
            break;
        }
    }



    private void CreateTransfer(Transfer transfer) {
        // convertTransToParam builds the body from the Transfer; the session IDs are added here
        // and the paging fields are set to zero.
        Transfer_CreateParam param = TransferManager.convertTransToParam(transfer);
        param.setMerchant_ID(MerchantID);
        param.setPageIndex(0);
        param.setPageSize(0);
        param.setTransfer_Staff(userId);
        param.setTransfer_FromStoreID(storeId);
        param.setTransfer_StoreID(storeId);
        TransferManager.createTransferFromAPI(param, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                TransferResult transferResult = TransferManager.getTransResultFromJoson(arg0.result);
                LogUtil.logD("arg0.result----" + arg0.result);
                // Only Code 200 counts as success; any other code shows the generic
                // transfer-failed text rather than the server's Message.
                if (transferResult.Code == 200) {
                    dismissWaitDialog();
                    mTxtTime.setText(DateTimeUtil.getTimeStrForElevenLen(DateTimeUtil.getCurrentTime()) + "");
                    // The reset runs only when allGoods holds items. It clears the shared cart,
                    // the local copy, the chosen store and the date flag, and nulls allGoods so
                    // the next addGoodsTask run rebuilds it.
                    if (allGoods != null && allGoods.size() > 0) {
                        mTxtAccept.setText("");
                        store = null;
                        TransferManager.getTransferCart().clear(TransferManager.getTransferCart().getAllGoods());
                        allGoods.clear();
                        allGoods = null;
                        IsClickDate = false;
                        adapter.notifyDataSetChanged();
                        mlySave.setEnabled(true);
                    }
                    ToastUtil.toastShort(context, transferResult.Message);
                } else {
                    ToastUtil.toastShort(context,
                            ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.transfer)));
                    mlySave.setEnabled(true);
                    dismissWaitDialog();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Covers transport errors; the request is not retried, and the user can tap Save
                // again.
                ToastUtil.toastShort(context, R.string.check_network);
                mlySave.setEnabled(true);
                dismissWaitDialog();
            }
        });

    }

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case INTENT_REQUEST_CODE_GOODS:
			// Reloads from the cart whatever the result code, so a cancelled picker still
			// refreshes the list.
			new addGoodsTask().executeOnExecutor(ExecutorUtils.getDBExecutor());
			break;
			
		case INTENT_REQUEST_CODE_STORE:
			// Only RESULT_OK is read, so a cancelled store picker keeps the previous target.
			if (resultCode == RESULT_OK) {
				store = (Store) data.getSerializableExtra("STORE");
				if (store == null) {
					ToastUtil.toastShort(context, R.string.no_choose_store);
				} else {
					// Compared by name. Example: with the current store named A, choosing A shows
					// a toast, clears the label and resets store to null; any other name is shown
					// in the accept row.
					if (store_Name.equals(store.getStore_Name())) {
						ToastUtil.toastShort(this, R.string.no_choose_ownstore_transfer);	
						mTxtAccept.setText("");
						store = null;
					} else {
						mTxtAccept.setText(store.getStore_Name());
					}
				}
			}
			break;

		default:
			break;
		}
    }
    
    /**
     * Reads the cart on the database executor, then binds a fresh copy of it on the UI thread.
     */
    private class addGoodsTask extends AsyncTask<Void, Void, ArrayList<V_ProductSkuOnSale>> {

        @Override
        protected ArrayList<V_ProductSkuOnSale> doInBackground(Void... params) {
        	ArrayList<V_ProductSkuOnSale> list = TransferManager.getTransferCart()
                    .getAllGoods();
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
            
            // A new list and adapter are made on each run, so the view shows a snapshot of the
            // cart rather than the cart's own list.
            allGoods = new ArrayList<V_ProductSkuOnSale>();
            adapter = new TransferAdapter(allGoods);
            if (result != null && result.size() > 0) {
                for (V_ProductSkuOnSale goods : result) {
                    allGoods.add(goods);
                }
            }
            
            mLsvGoods.setAdapter(adapter);
            mLsvGoods.setParentScrollView(mScvContainer);
            // Caps the list height at three item rows; for example, a 60 px stock_goods_height
            // gives at most 180 px.
            mLsvGoods.setMaxHeight((int) (3 * itemHeight));
            adapter.notifyDataSetChanged();
        }

    }

}
