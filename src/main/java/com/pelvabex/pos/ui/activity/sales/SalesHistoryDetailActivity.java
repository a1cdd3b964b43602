/*
 * Detail screen for a saved sales order, read from the local database by the ID passed in the
 * intent. Three fields are shared between worker and UI threads: header and historyItemDetails are
 * set by the load in initData, and receipt is set by getSalesReceipt when printing is requested.
 * The void path starts in onClick, which requires a loaded header with status 1. It goes through a
 * confirmation dialog to a background check and delete that also builds stock log entries from the
 * order's lines. Both the print path and the void path disable their button before background work
 * and rely on a handler message to re-enable it.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.bloothprint.BlueToothPrintManager;
import com.misatec.cs.biz.bloothprint.BlueToothPrintStatus;
import com.misatec.cs.biz.bloothprint.PrintManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.enumType.SOType;
import com.misatec.cs.biz.enumType.TransType;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.biz.refund.V_SOHeader;
import com.misatec.cs.biz.sale.SalesHistoryItemDetail;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.V_TransactionDetail;
import com.misatec.cs.biz.sale.V_TransactionHeader;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.TransactionLog;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.adapter.sales.SalesHistoryDetailAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows one sales order by transaction ID, prints its receipt over Bluetooth, and can void the
 * order. Database and print work run on the DB executor, and results come back as message codes to
 * the handler.
 */
public class SalesHistoryDetailActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar
        .OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener, BlueToothPrintManager
        .OnBlueToothPrintStatusChangeListener {

    /**
     * Set to this activity in initView. It is the toast context and is cast to FragmentActivity to
     * show the void dialog.
     */
    private Context mContext;
    private TextView tvDate;
    private TextView tvBillNumber;
    private TextView tvCompany;
    private TextView tvContact;
    private TextView tvDiscountPer;
    private TextView tvDiscountAmount;
    private TextView tvMoneyPlan;
    private TextView tvMoneyAct;
    private ListView SalesHistoryItemDetailListView;
    /**
     * The void button. It is disabled while a void is in progress and re-enabled by each void
     * result message.
     */
    private LinearLayout mllInvalidBtn;

    // 本地默认打印设备
    private BluetoothDevice currentDevice;

    /**
     * Order lines from the background load in initData; setAdapter hands this list to a new
     * adapter on the UI thread.
     */
    private ArrayList<SalesHistoryItemDetail> historyItemDetails;
    private SalesHistoryDetailAdapter detailAdapter;
    /**
     * Order ID from the intent. It is used for the load, the receipt, and the return and voucher
     * checks made before a void.
     */
    private long transID;
    /**
     * Null until the background load finishes. onClick checks it before opening the void dialog,
     * and refreshView reads it after GET_DATA_SUCCESS.
     */
    private V_SOHeader header;
    /**
     * Built by getSalesReceipt on the DB executor and kept between print requests. The print
     * screen and the failure callbacks pass on whatever it holds at that moment.
     */
    private SalesReceipt receipt;
    /**
     * Message codes that background tasks send to the handler; each code maps to one branch in
     * handleMessage.
     */
    private static final int GET_DATA_SUCCESS = 1;
    private static final int FINISH_ACTIVITY = 2;
    private static final int HAS_SALES_RETURN = 3;
    private static final int HAS_SALES_VOUCHER = 4;
    private static final int INVALID_SUCCESS = 5;
    private static final int INVALID_FAILED = 6;

    /**
     * Created in a field initializer, so it is bound to the activity's thread. Background tasks
     * only send message codes, and all view changes happen here.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Unknown codes are ignored. Returning false also lets the Handler's own handleMessage
            // run, which does nothing for a plain Handler.
            switch (msg.what) {
                case GET_DATA_SUCCESS:
                    refreshView();
                    break;
                // Sent after a direct print finishes or after falling back to the print screen. It
                // re-enables the print button that printData disabled.
                case FINISH_ACTIVITY:
                    // 右键打印可操作
                    mTopBar.getRightButton().setEnabled(true);
                    finish();
                    break;
                // Every void outcome re-enables the button that onConfirm disabled, so a refused
                // or failed void can be retried.
                case HAS_SALES_RETURN:
                    ToastUtil.toastLong(mContext, "单据已有退货,不能作废!");
                    mllInvalidBtn.setEnabled(true);
                    break;
                case HAS_SALES_VOUCHER:
                    ToastUtil.toastLong(mContext, "单据已有欠款,不能作废!");
                    mllInvalidBtn.setEnabled(true);
                    break;
                case INVALID_SUCCESS:
                    ToastUtil.toastLong(mContext, "单据状态作废成功!");
                    mllInvalidBtn.setEnabled(true);
                    // finishView closes the detail screen after the toast, so the voided order is
                    // no longer shown.
                    finishView();
                    break;
                case INVALID_FAILED:
                    ToastUtil.toastLong(mContext, "单据状态作废失败!");
                    mllInvalidBtn.setEnabled(true);
                    break;
            }
            return false;
        }
    });

    @Override
    public void addBody(ViewGroup $parent) {
        // initView must run before initData, because the GET_DATA_SUCCESS message from the load
        // calls refreshView, which writes to these views.
        getLayoutInflater().inflate(R.layout.aty_sales_history_detail, $parent);
        // The print icon on the right calls onTopBarRightClick, which starts printData.
        mTopBar.setTitle(R.string.history_detail);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.ic_print_3x, this);
        initView();
        initData();
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onTopBarRightClick() {
        printData();
    }

    private void initView() {
        mContext = this;
        tvDate = (TextView) findViewById(R.id.tv_refund_purchase_history_date);
        tvBillNumber = (TextView) findViewById(R.id.tv_refund_purchase_history_number);
        tvCompany = (TextView) findViewById(R.id.tv_refund_purchase_history_supplier);
        tvContact = (TextView) findViewById(R.id.tv_refund_purchase_history_contact);
        tvDiscountPer = (TextView) findViewById(R.id.tv_refund_purchase_history_discount_per);
        tvDiscountAmount = (TextView) findViewById(R.id.tv_refund_purchase_history_discount_amount);
        tvMoneyPlan = (TextView) findViewById(R.id.tv_refund_purchase_history_payable);
        tvMoneyAct = (TextView) findViewById(R.id.tv_refund_purchase_history_paid);
        SalesHistoryItemDetailListView = (ListView) findViewById(R.id.lsv_refund_purchase_history_detail);
        mllInvalidBtn = (LinearLayout) findViewById(R.id.aty_sale_history_detail_invalid);
        // A tap on the void button goes to onClick, which checks the loaded header first.
        mllInvalidBtn.setOnClickListener(this);

        // The default is true, so the void button stays visible unless the caller passes false.
        if (!getIntent().getBooleanExtra("is_show_voided_button", true))
            mllInvalidBtn.setVisibility(View.GONE);
    }

    private void initData() {
        // The extra is keyed by the simple name "Long". If it is absent, transID is 0, and
        // getSalesReceipt builds no receipt for any value of 0 or less.
        transID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
        // header and historyItemDetails are written on the worker thread. The UI thread reads them
        // only after GET_DATA_SUCCESS arrives.
        ExecutorUtils.getDBExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Both reads run on the DB executor, and the handler message is sent only after
                // both have returned.
                header = SalesManager.getSalesHistorySO_header(transID);
                historyItemDetails = (ArrayList<SalesHistoryItemDetail>) SalesManager
                        .getSalesHistoryItemDetailOutOfThread(transID);
                handler.obtainMessage(GET_DATA_SUCCESS).sendToTarget();
            }
        });
    }

    private void refreshView() {
        // Each header field is placed into its formatted resource string; money and discount
        // values go through NumUtil.getNumString first.
        tvDate.setText(ResUtil.getFormatString(R.string.date_f, header.getSO_Date()));
        tvBillNumber.setText(ResUtil.getFormatString(R.string.bill_f, header.getSO_Number()));
        tvCompany.setText(ResUtil.getFormatString(R.string.supplier_f, header.getVIP_Name()));
        tvContact.setText(ResUtil.getFormatString(R.string.linkman_f, header.getVIP_Contact()));

        tvDiscountPer.setText(ResUtil.getFormatString(R.string.discount_per_f, NumUtil.getNumString(header
                .getDiscount_Percent())));
        tvDiscountAmount.setText(ResUtil.getFormatString(R.string.discount_amount_f, NumUtil.getNumString(header
                .getDiscount_Amount())));
        tvMoneyPlan.setText(ResUtil.getFormatString(R.string.receivable_f, NumUtil.getNumString(header
                .getSO_PlanAmount())));
        tvMoneyAct.setText(ResUtil.getFormatString(R.string.received_f, NumUtil.getNumString(header
                .getSO_ActualAmount())));
        // The list is bound last, after all header text is set.
        setAdapter();

    }

    public void setAdapter() {
        // A new adapter is created on each call, so another refreshView rebinds the list to the
        // current historyItemDetails.
        detailAdapter = new SalesHistoryDetailAdapter(historyItemDetails);
        SalesHistoryItemDetailListView.setAdapter(detailAdapter);
    }

    /**
     * With a remembered device, printing runs in the background and the print button is disabled
     * until FINISH_ACTIVITY. The listener is registered first, so a connection or stream failure
     * goes to onBlueToothPrintStatusChange, which opens the print screen instead. With no device,
     * the receipt is built in the background and the print screen then opens with it.
     */
    public void printData() {
        // The remembered device is read again on every print request, not cached from an earlier
        // one.
        currentDevice = PrintManager.getInstance().getCurrentRemoteDevice();
        if (currentDevice != null) {
            // The listener is set through a static PrintManager method, so status callbacks for
            // this print come to this activity.
            PrintManager.setStatusChangeListener(this);

            mTopBar.getRightButton().setEnabled(false);
            // 已有打印设备
            ExecutorUtils.getDBExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // 构建小票
                    getSalesReceipt();

                    // If no receipt is built, no message is posted, the activity stays open and
                    // the print button stays disabled.
                    if (receipt != null) {
                        // The stream is opened on the worker thread; when it is null, nothing is
                        // printed.
                        OutputStream stream = PrintManager.getOutputStreamOutUIThread(currentDevice);
                        if (stream != null && receipt != null) {
                            // The print layout type and the number of copies come from the current
                            // user's settings.
                            int printModelType = UserManager.getInstance().getSetting().getPrintModelType();
                            int printCount = UserManager.getInstance().getSetting().getPrintCount();
                            receipt.printOutUIThread(stream, printModelType, printCount);
                        }

                        // Runs whether or not a stream was obtained.
                        PrintManager.closeBluetoothPrintStream();

                        LogUtils.i("打印完成");
                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                }
            });
        } else { // 没有打印设备
            ExecutorUtils.getDBExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // 构建小票
                    getSalesReceipt();
                    // Starting an activity is moved to the UI thread. The print screen opens even
                    // when getSalesReceipt built nothing, and it carries whatever receipt holds.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivityForPrint(receipt);

                            // Posting FINISH_ACTIVITY closes this detail screen once the print
                            // screen has been started.
                            handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取销售单
     */
    private void getSalesReceipt() {
        // When transID is 0 or less, or no header is found, receipt keeps its previous value.
        if (transID > 0) {
            // A non-null transaction header for transID is the condition for building the receipt;
            // getSalesReceiptOutUIThread then loads the receipt by the same ID.
            V_TransactionHeader header = SalesManager.getV_TransactionHeaderOutUIThread(transID);
            ArrayList<V_TransactionDetail> v_TransactionDetailListOutUIThread = (ArrayList<V_TransactionDetail>)
                    SalesManager.getV_TransactionDetailListOutUIThread(transID);
            if (header != null) {
                receipt = SalesManager.getSalesReceiptOutUIThread(transID);
            }
        }

    }

    /**
     * 跳转到蓝牙打印界面
     *
     * @param receipt 要打印的小票
     */
    public void startActivityForPrint(SalesReceipt receipt) {
        // The receipt goes in under its class's simple name, so BluePrintActivity must read it
        // with the same key.
        Intent intent = new Intent(this, BluePrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(SalesReceipt.class.getSimpleName(), receipt);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 初始化交易日志列表
     *
     * @param historyItem 销售单头
     * @return 返回交易日志列表
     */
    private ArrayList<TransactionLog> initTransactionLogList(V_SOHeader historyItem) {
        // 获取当前用户信息
        int Merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        // Merchant and user IDs come from the user logged in at the time of the void, not from the
        // order.
        int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
        // This local reloads the lines from the database by SO_ID. It shadows the field loaded in
        // initData.
        ArrayList<SalesHistoryItemDetail> historyItemDetails =
                (ArrayList<SalesHistoryItemDetail>) SalesManager.getSalesHistoryItemDetailOutOfThread(historyItem
                        .getSO_ID());
        // A null result from the detail query also yields an empty list.
        ArrayList<TransactionLog> transactionLogList = new ArrayList<>();
        if (historyItemDetails != null) {
            // IDs are consecutive from a single IDUtil value. For example, a base of 1000 and
            // three lines give 1000, 1001 and 1002. When there are no lines, the result is an
            // empty list.
            long tLog_ID = IDUtil.getID();
            for (SalesHistoryItemDetail
                    salesHistoryItemDetail : historyItemDetails) {
                TransactionLog transactionLog = new TransactionLog();
                transactionLog.setMerchant_ID(Merchant_ID);
                transactionLog.setTLog_ID(tLog_ID);
                // TLog_AffectStock, TLog_IsLocal and TLog_Status are set to 1 on every entry.
                transactionLog.setTLog_AffectStock((byte) 1);
                // Each entry links back to the order by its SO_ID and SO_Number.
                transactionLog.setTLog_TransactionId(historyItem.getSO_ID());
                transactionLog.setTLog_TransactionNumber(historyItem.getSO_Number());
                // For any SO type other than SALE or WHOLESALE, the transaction type is left
                // unset.
                if (historyItem.getSO_Type() == SOType.SALE.getValue()) {
                    transactionLog.setTLog_TransactionType(TransType.SALE.getValue());
                } else if (historyItem.getSO_Type() == SOType.WHOLESALE.getValue()) {
                    transactionLog.setTLog_TransactionType(TransType.WHOLESALE.getValue());
                }
                // Posting date and store come from the original order, so the log entries carry
                // the sale's date rather than the void's.
                transactionLog.setTLog_PostingDate(historyItem.getSO_Date());
                transactionLog.setTLog_StoreID(historyItem.getStore_ID());
                transactionLog.setTLog_ProductSku(salesHistoryItemDetail.getProductSku_ID());
                // Each entry stores the line quantity negated, so a line of 3 is logged as -3.
                transactionLog.setTLog_StockQuantity(-salesHistoryItemDetail.getSD_Quantiy());
                // Cost and the three prices are copied from the line unchanged; only the quantity
                // is negated.
                transactionLog.setTLog_CostPrice(salesHistoryItemDetail.getSD_Cost());
                transactionLog.setTLog_PriceOrignial(salesHistoryItemDetail.getSD_PriceOrignial());
                transactionLog.setTLog_PricePromotional(salesHistoryItemDetail.getSD_PricePromotional());
                transactionLog.setTLog_PriceSold(salesHistoryItemDetail.getSD_PriceSold());
                transactionLog.setTLog_IsLocal((byte) 1);
                transactionLog.setTLog_Status((byte) 1);
                // createEntitySync receives the current user's ID.
                transactionLog.setCreateEntitySync(userID);
                transactionLogList.add(transactionLog);
                //ID变更
                tLog_ID = tLog_ID + 1;
            }
            return transactionLogList;

        } else return transactionLogList;
    }

    private void finishView() {
        finish();
    }

    /**
     * On confirm, returns are checked before vouchers. The logs are built and the order deleted
     * only when neither exists. Each branch posts exactly one result code.
     */
    private void ShowDeleteDialog() {
        // Only a confirm listener is set on this dialog.
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.remind);
        dialog.setMessage("您确定要作废该收款单么？");
        dialog.setButtonName(R.string.sure);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                // Disabled on the UI thread before any work is queued, so a second tap cannot
                // start another void while this one runs.
                mllInvalidBtn.setEnabled(false);
                // The outer task only queues the inner one on the same DB executor; the check and
                // the delete run in the inner task.
                ExecutorUtils.getDBExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        ExecutorUtils.getDBExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // Both flags are read up front. When both are true, only
                                // HAS_SALES_RETURN is posted.
                                boolean hasSalesReturn = SalesManager.hasDeleteSalesReturnOutUIThread(transID);
                                boolean hasSalesVoucher = SalesManager.hasDeleteSalesVoucherOutUIThread(transID);
                                if (hasSalesReturn) {
                                    handler.obtainMessage(HAS_SALES_RETURN).sendToTarget();
                                } else if (hasSalesVoucher) {
                                    handler.obtainMessage(HAS_SALES_VOUCHER).sendToTarget();
                                } else {
                                    // header is non-null here, because onClick opens this dialog
                                    // only after the load has set it.
                                    ArrayList<TransactionLog> transactionLogList = initTransactionLogList(header);
                                    // The delete receives the order's SO_ID together with the log
                                    // entries built above; its boolean result chooses between
                                    // INVALID_SUCCESS and INVALID_FAILED.
                                    boolean ret = SalesManager
                                            .deleteSalesHistoryOutUIThread(header
                                                    .getSO_ID(), transactionLogList);
                                    if (ret) {
                                        handler.obtainMessage(INVALID_SUCCESS).sendToTarget();
                                    } else {
                                        handler.obtainMessage(INVALID_FAILED).sendToTarget();
                                    }
                                }
                            }
                        });
                    }
                });

            }
        });
        // mContext is this activity, set in initView.
        dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "delete");
    }

    @Override
    public void onClick(View v) {
        // Only the void button is routed here; other clicks are ignored.
        switch (v.getId()) {
            case R.id.aty_sale_history_detail_invalid:
                // header stays null until the background load finishes, so a tap before then only
                // logs.
                if (header == null) {
                    LogUtils.d("选择的单据为null");
                } else {
                    // 状态 1 为正常单据
                    if (header.getSO_Status() != 1) {
                        ToastUtil.toastShort(mContext, "已作废的单据不能重复作废");
                    } else {
                        // Only a loaded order with status 1 reaches the confirmation dialog.
                        ShowDeleteDialog();
                    }

                }
                break;
        }

    }

    /**
     * Every failure status shows a toast, opens the manual print screen and finishes through
     * FINISH_ACTIVITY. It goes through runOnUiThread before touching views or starting the
     * activity. Other statuses are ignored.
     */
    @Override
    public void onBlueToothPrintStatusChange(final BlueToothPrintStatus status) {
        switch (status) {
            case SOCKET_CONNECT_FAIL:
                // Each failure is logged first. The toast, the print screen and the finish message
                // are then queued on the UI thread.
                LogUtils.d("与设备的连接失败！");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShort(mContext, "与设备的连接失败！");
                        // Passes the receipt field as it stands when this runnable runs.
                        startActivityForPrint(receipt);

                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
                break;
            case STREAM_WRITE_FAIL:
                LogUtils.d("打印失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShort(mContext, "打印失败！");
                        startActivityForPrint(receipt);

                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
                break;
            case STREAM_OPEN_FAIL:
                LogUtils.d("打印流连接失败！");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastShort(mContext, "打印流连接失败！");
                        startActivityForPrint(receipt);

                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
                break;
        }
    }


	public static void startActivity(Context context, long SO_ID) {
		Intent intent = new Intent(context, SalesHistoryDetailActivity.class);
		// Stored under the simple name "Long", the key initData reads the order ID back from.
		intent.putExtra(Long.class.getSimpleName(), SO_ID);
		context.startActivity(intent);
	}
}
