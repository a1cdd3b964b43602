/*
 * Shows the detail of one stock-in or stock-out record and lets the user void it. addBody reads
 * the record ID and a direction flag from the intent extras, binds the views, loads the merchant,
 * user and store IDs from UserManager, creates an empty list adapter and then requests the record.
 * The IsStockOut flag picks one of two parallel request methods for both loading and deleting.
 * Each response is parsed with getStockResultFromJson, and only Code 200 counts as success. A
 * successful delete returns RESULT_OK to the caller and closes the page.
 */
package com.pelvabex.pos.ui.activity.stockinorout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StockInOrOutManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.StockResult;
import com.misatec.cs.ui.entity.ParamStockProduct;
import com.misatec.cs.ui.entity.V_StockHeader;
import com.misatec.cs.ui.entity.ViewStockHistoryDetail;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.StockInOrOutSingleAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

//单个出入库单详情页面
public class StockInOrOutSingleActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {
    public static final int SUCCESSRESULT = 0;

    private StockInOrOutSingleAdapter adapter;
    /**
     * Rows shown by the list; handed to the adapter at construction, then filled by the response
     * handlers, which call notifyDataSetChanged after each append.
     */
    private List<ParamStockProduct> histories;
    /**
     * Set to this in initBaseData so the anonymous request callbacks can pass the activity to
     * ToastUtil, where their own this would be the callback object.
     */
    private StockInOrOutSingleActivity context;
    /**
     * stockID comes from the intent extras; storeID is read from the current store and is only
     * sent by the delete requests.
     */
    private long storeID, stockID;
    private int user_ID;
    private UserManager userManager;
    private int merchantID;
    private TextView mTxtDate, mTxtBill, mTxtSend, mTxtAccept;
    private Button mBtnCancle;
    private ListView mLsv;
    private LinearLayout mLyInvalid, mLyCancle;
    /**
     * Overwritten in addBody from the extras; Bundle.getBoolean returns false when the key is
     * absent, so a missing flag makes the page treat the record as stock-in.
     */
    private boolean IsStockOut = true;//true代表出库,false代表入库

    @Override
    public void addBody(ViewGroup container) {
        getLayoutInflater().inflate(R.layout.activity_transfer_history, container);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The key is the simple class name of the history activity; getLong yields 0 if the caller
        // did not put it.
        stockID = bundle.getLong(StockInOrOutHistoryActivity.class.getSimpleName());//获取出入库单据的ID
        IsStockOut = bundle.getBoolean("MISSTOCKOUT");//获取是否为出库状态
        //若为出库单
        if (IsStockOut) {
            mTopBar.setTitle(R.string.stockoutDetail);//设置TopBar的主标题
        } else {
            mTopBar.setTitle(R.string.stockinDetail);//设置TopBar的主标题
        }
        // The back button calls onTopBarLeftClick through this listener.
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTxtSend = (TextView) container.findViewById(R.id.transfer_history_txtSend);
        mTxtBill = (TextView) container.findViewById(R.id.transfer_history_txtBill);
        mTxtDate = (TextView) container.findViewById(R.id.transfer_history_txtDate);
        mTxtAccept = (TextView) container.findViewById(R.id.transfer_history_txtAccept);
        mLsv = (ListView) container.findViewById(R.id.activity_transfer_history_lsvHistory);
        mLyInvalid = (LinearLayout) container.findViewById(R.id.activity_transfer_history_detail_invalid);
        // Only the invalid row is wired to onClick; it starts the void flow.
        mLyInvalid.setOnClickListener(this);
        // Order matters: the IDs must be loaded and the list and adapter created before
        // getStockData, because the request uses merchantID and its callback appends to histories.
        initBaseData();//数据的初始化
        initData();//显示初始化
        getStockData();
    }

    //数据的初始化
    private void initBaseData() {
        context = this;
        userManager = UserManager.getInstance();
        // The IDs are read once from the current user and store; later changes to the session are
        // not seen by this page.
        merchantID = userManager.getCurrentUser().getMerchant_ID();
        user_ID = userManager.getCurrentUser().getUser_ID();
        storeID = userManager.getCurrentStore().getStore_ID();
    }

    public void initData() {
        // Only the bill number and date lines of this layout are filled here, so the send and
        // accept lines are hidden.
        mTxtSend.setVisibility(View.GONE);
        mTxtAccept.setVisibility(View.GONE);
        histories = new ArrayList<ParamStockProduct>();
        adapter = new StockInOrOutSingleAdapter(histories);
        mLsv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //网络请求单据详情的数据
    private void getStockData() {
        // Picks the detail request that matches the record direction.
        if (IsStockOut  ) {//为出库单详情
            getStockOutDetailData();
        } else {
          getStockInDetailData();
        }
    }

    //出库单详情网络请求
    private void getStockOutDetailData() {
        // The wait dialog is dismissed in every branch of the callback: success, server error and
        // network failure.
        showWaitDialog();
        StockInOrOutManager.GetStockOutDetail(merchantID, stockID, new RequestCallBack<String>() {


            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                StockResult stockResult = StockInOrOutManager.getStockResultFromJson(arg0.result);
                LogUtil.logD("arg0.result--------" + arg0.result);
                // Any code other than 200 shows the server's Message instead of data.
                if (stockResult.Code == 200) {
                    dismissWaitDialog();
                    // Data carries both the header, giving bill number and date, and the product
                    // lines.
                    ViewStockHistoryDetail detail = stockResult.Data;
                    V_StockHeader stockHeader = new V_StockHeader();
                    stockHeader = detail.getHeader();
                    List<ParamStockProduct> dList = detail.getDetail();
                    // With no header, the bill and date lines keep their layout text while the
                    // product lines may still be shown.
                    if (stockHeader != null) {
                        mTxtBill.setText(ResUtil.getFormatString(R.string.bill_f, stockHeader.getStock_Number()));
                        LogUtil.logD("stockHeader.getStock_Number()--------" + stockHeader.getStock_Number());
                        // The transaction date is formatted by getTimeStrForElevenLen and then
                        // placed into the date_f format string.
                        String time = DateTimeUtil.getTimeStrForElevenLen(stockHeader.getStock_TransDate());
                        mTxtDate.setText(ResUtil.getFormatString(R.string.date_f, time));
                    }
                    if (dList != null) {
                        // Items are appended to whatever histories already holds rather than
                        // replacing it.
                        for (ParamStockProduct s : dList) {
                            histories.add(s);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.toastShort(context, stockResult.Message);
                    dismissWaitDialog();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Any transport failure shows the generic check_network toast; the list stays
                // empty.
                ToastUtil.toastShort(context, R.string.check_network);
                dismissWaitDialog();
            }
        });
    }

    //入库单详情网络请求
    private void getStockInDetailData() {
        showWaitDialog();
        // Same handling as the stock-out request; only the endpoint differs.
        StockInOrOutManager.GetStockInDetail(merchantID, stockID, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                StockResult stockResult = StockInOrOutManager.getStockResultFromJson(arg0.result);
                LogUtil.logD("arg0.result--------" + arg0.result);
                if (stockResult.Code == 200) {
                    dismissWaitDialog();
                    ViewStockHistoryDetail detail = stockResult.Data;
                    V_StockHeader stockHeader = new V_StockHeader();
                    stockHeader = detail.getHeader();
                    List<ParamStockProduct> dList = detail.getDetail();
                    if (stockHeader != null) {
                        mTxtBill.setText(ResUtil.getFormatString(R.string.bill_f, stockHeader.getStock_Number()));
                        LogUtil.logD("stockHeader.getStock_Number()--------" + stockHeader.getStock_Number());
                        String time = DateTimeUtil.getTimeStrForElevenLen(stockHeader.getStock_TransDate());
                        mTxtDate.setText(ResUtil.getFormatString(R.string.date_f, time));
                    }
                    if (dList != null) {
                        for (ParamStockProduct s : dList) {
                            histories.add(s);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.toastShort(context, stockResult.Message);
                    dismissWaitDialog();
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.toastShort(context, R.string.check_network);
                dismissWaitDialog();
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        // No result is set here, so the caller receives Android's default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_transfer_history_detail_invalid://出入库单废除
                // Disabled so a second tap cannot open another dialog; it is enabled again by the
                // cancel listener or when a delete request completes.
                mLyInvalid.setEnabled(false);
                SimpleChooseDialog dialog = new SimpleChooseDialog();
                dialog.setTitle(R.string.is_delet_expense);
                dialog.setButtonName(R.string.abolish);
                // Confirming starts the delete request; the row stays disabled until that request
                // returns.
                dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        deleteData();
                    }
                });
                // The cancel callback reuses the OnChooseListener interface, so its onConfirm
                // method is what runs on cancel.
                dialog.setOnCancelListener(new SimpleChooseDialog.OnChooseListener() {
                    @Override
                    public void onConfirm() {
                        mLyInvalid.setEnabled(true);
                    }
                });
                // Not cancelable, so the user has to pick one of the two buttons, and each
                // button's listener decides when the row is enabled again.
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(),"delete_stock");
                break;
        }
    }

    //删除出入库单网络请求
    private void deleteData() {
        // Routes to the delete endpoint that matches the record direction.
        if (IsStockOut) {
            deleteStockOut();
        } else {
            deleteStockIn();
        }
    }

    //出库单删除
    private void deleteStockOut() {
        showWaitDialog();
        // The delete sends merchant, store, user and record IDs, all captured in initBaseData and
        // addBody.
        StockInOrOutManager.deleteStockOutFromAPI(merchantID, storeID, user_ID, stockID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                StockResult stockResult = StockInOrOutManager.getStockResultFromJson(arg0.result);
                LogUtil.logD("arg0.result----" + arg0.result);
                // On success the server message is shown and RESULT_OK is set before finish, so
                // the calling activity can tell that the record was voided.
                if (stockResult.Code == 200) {
                    dismissWaitDialog();
                    mLyInvalid.setEnabled(true);
                    ToastUtil.toastShort(context, stockResult.Message);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A server-side failure shows a local message built from data_fail_f and the
                    // dialog_delet string rather than the server's Message; the page stays open.
                    ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.dialog_delet)));
                    dismissWaitDialog();
                    mLyInvalid.setEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.toastShort(context, R.string.check_network);
                dismissWaitDialog();
                // Re-enabling the row after a network failure lets the user retry the void.
                mLyInvalid.setEnabled(true);
            }
        });
    }

    //入库单删除
    private void deleteStockIn() {
        showWaitDialog();
        // Mirror of deleteStockOut using the stock-in endpoint, with the same success and failure
        // handling.
        StockInOrOutManager.deleteStockInFromAPI(merchantID, storeID, user_ID, stockID, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                StockResult stockResult = StockInOrOutManager.getStockResultFromJson(arg0.result);
                LogUtil.logD("arg0.result----" + arg0.result);
                if (stockResult.Code == 200) {
                    dismissWaitDialog();
                    mLyInvalid.setEnabled(true);
                    ToastUtil.toastShort(context, stockResult.Message);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.toastShort(context, ResUtil.getFormatString(R.string.data_fail_f, ResUtil.getString(R.string.dialog_delet)));
                    dismissWaitDialog();
                    mLyInvalid.setEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.toastShort(context, R.string.check_network);
                dismissWaitDialog();
                mLyInvalid.setEnabled(true);
            }
        });
    }
}
