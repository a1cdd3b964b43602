/*
 * Shows one sales history record and lets the user print its receipt or void it. addBody inflates
 * the layout, binds the views and starts initData, which loads the record header and item details
 * on the DB executor. It then posts GET_DATA_SUCCESS so that refreshView fills the views on the UI
 * thread. Printing builds a SalesReceipt from transID and either streams it to the current
 * Bluetooth device on a worker thread or hands it to BluePrintActivity, then closes the screen.
 * Voiding asks for confirmation, checks for returns and vouchers, builds transaction logs and
 * calls the delete, and each outcome comes back through the single handler as a message code.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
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
import com.misatec.cs.common.utils.AudioUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.TransactionLog;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.SoundMeter;

import java.io.OutputStream;
import java.util.ArrayList;

public class Calculator_SalesHistoryDetailActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener{

    /**
     * Message codes that the worker runnables post to handler, which switches on them on the UI
     * thread; each background task sends exactly one of them.
     */
    private static final int HAS_SALES_RETURN = 2;
    private static final int FINISH_ACTIVITY = 3;
    private static final int HAS_SALES_VOUCHER = 4;
    private static final int INVALID_SUCCESS = 5;
    private static final int INVALID_FAILED = 6;
    private static final int GET_DATA_SUCCESS = 17;

    private TextView tvCompany;
    private TextView tvDate;
    private TextView tvBillNumber;
    private TextView tvContact;
    private TextView tvDiscountPer;
    private TextView tvMoneyPlan;
    private TextView tvDiscountAmount;
    private TextView tvMoneyAct;
    private TextView txtRemark;
    private LinearLayout linVoice;
    private ImageView imgVoice;
    /**
     * Layout that acts as the void button; it is disabled while a void is in progress and
     * re-enabled by the handler cases that report a result.
     */
    private LinearLayout calculator_history_detail_invalid;

    /**
     * Assigned on the DB executor just before GET_DATA_SUCCESS is posted, then read by
     * refreshView, the void confirmation and the voice click.
     */
    private V_SOHeader header;
    /**
     * Filled by the background load; initTransactionLogList does not use it but reloads its own
     * list into a local of the same name.
     */
    private ArrayList<SalesHistoryItemDetail> historyItemDetails;

    /**
     * Tracks voice playback so the same image toggles between play and stop; the completion
     * listener resets it when the clip ends on its own.
     */
    private boolean mIsPlaying;
    private SoundMeter mSensor;
    private BluetoothDevice currentDevice;
    private SalesReceipt receipt;
    /**
     * Record id passed in the intent, 0 when absent; getSalesReceipt builds nothing unless it is
     * positive.
     */
    private long transID;
    /**
     * Holds the activity so anonymous listeners and the handler can reach it where this would
     * refer to the inner object.
     */
    private Calculator_SalesHistoryDetailActivity mContext;

    @Override
    public void addBody(ViewGroup $parent) {
        // The layout must be inflated first because initView looks up views inside it, and
        // initData comes last because its listener and refreshView use those views.
        getLayoutInflater().inflate(R.layout.aty_cal_sales_history_detail, $parent);
        mContext = this;
        mTopBar.setTitle(R.string.history_detail);
        mTopBar.setLeftButton(R.drawable.btn_back,this);
        // The right button prints through printData and the left button closes the screen.
        mTopBar.setRightButton(R.drawable.ic_print_3x,this);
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

    private void initView(){

        tvDate = (TextView) findViewById(R.id.tv_refund_purchase_history_date);
        tvBillNumber = (TextView) findViewById(R.id.tv_refund_purchase_history_number);
        tvDiscountPer = (TextView) findViewById(R.id.tv_refund_purchase_history_discount_per);
        tvDiscountAmount = (TextView) findViewById(R.id.tv_refund_purchase_history_discount_amount);
        tvMoneyPlan = (TextView) findViewById(R.id.tv_refund_purchase_history_payable);
        txtRemark = (TextView) findViewById(R.id.tv_refund_purchase_history_txtRemark);
        linVoice = (LinearLayout) findViewById(R.id.tv_refund_purchase_history_linVoice);
        imgVoice = (ImageView) findViewById(R.id.tv_refund_purchase_history_imgVoice);

        calculator_history_detail_invalid = (LinearLayout) findViewById(R.id.calculator_history_detail_invalid);
        // Tapping the void layout opens the confirmation dialog through onClick and onDelete.
        calculator_history_detail_invalid.setOnClickListener(this);
    }

    private void initData(){
        mSensor = new SoundMeter();
        // When playback finishes by itself, the flag and icon return to the play state, so the
        // next tap starts playback again instead of stopping.
        mSensor.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIsPlaying=false;
                imgVoice.setBackgroundResource(R.drawable.btn_play);
            }
        });
        // The extra key is the simple class name of Long, so the caller must store the id under
        // that key.
        transID = getIntent().getLongExtra(Long.class.getSimpleName(), 0);
            // Both queries run off the UI thread; the handler was created on the main thread, so
            // the posted message brings refreshView back there.
            ExecutorUtils.getDBExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    header = SalesManager.getSalesHistorySO_header(transID);
                    historyItemDetails = (ArrayList<SalesHistoryItemDetail>) SalesManager.getSalesHistoryItemDetailOutOfThread(transID);
                    handler.obtainMessage(GET_DATA_SUCCESS).sendToTarget();
                }
            });
    }

    private void refreshView(){
        tvDate.setText(ResUtil.getFormatString(R.string.date_f, header.getSO_Date()));
        tvBillNumber.setText(ResUtil.getFormatString(R.string.bill_f, header.getSO_Number()));
        tvDiscountPer.setText(ResUtil.getFormatString(R.string.paymethod_f,header.getPaymentMethod_Name()));
        tvDiscountAmount.setText(ResUtil.getFormatString(R.string.payamount_f, header.getSO_PlanAmount()));
        // Only status 1 and status 5 get a status text; any other value leaves that view
        // unchanged. Status 1 is also the only state onDelete will void.
        if(header.getSO_Status() == 1){
            tvMoneyPlan.setText(ResUtil.getFormatString(R.string.paystatus_f, "交易正常"));
        }else if(header.getSO_Status() == 5){
            tvMoneyPlan.setText(ResUtil.getFormatString(R.string.paystatus_f, "交易取消"));
        }

        // Remark text and voice remark are optional and each view is filled only when its value is
        // non-empty.
        if(!TextUtils.isEmpty(header.getSO_RemarkText())){
            txtRemark.setText(ResUtil.getFormatString(R.string.textremark_f, header.getSO_RemarkText()));
        }
        if(!TextUtils.isEmpty(header.getSO_RemarkVoice())){
            linVoice.setVisibility(View.VISIBLE);
            // The play listener is attached only when a voice path exists, so the voice branch of
            // onClick always has a path to play.
            imgVoice.setOnClickListener(this);
        }
    }

    /**
     * 直接打印
     */
    public void printData() {
        // If no receipt can be built, nothing is printed and the activity stays open; otherwise
        // the screen finishes on both paths below.
        currentDevice = PrintManager.getInstance().getCurrentRemoteDevice();
        getSalesReceipt();
        if(receipt != null){
            if(currentDevice != null){
                ExecutorUtils.getDBExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // When no stream can be opened, the print is skipped, but the stream is
                        // still closed and FINISH_ACTIVITY is still posted.
                        OutputStream os = PrintManager.getOutputStreamOutUIThread(currentDevice);
                        if(os != null && receipt != null){
                            // Template style and copy count come from the logged-in user's
                            // settings at the moment of printing.
                            int mTemplateStyle = UserManager.getInstance().getSetting().getPrintModelType();
                            int mPrintCount = UserManager.getInstance().getSetting().getPrintCount();
                            receipt.printOutUIThread(os,mTemplateStyle, mPrintCount);
                        }

                        PrintManager.closeBluetoothPrintStream();
                        LogUtils.i("打印完成");
                        handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();
                    }
                });
            }else{
                // With no connected device, the receipt goes to the Bluetooth print screen and
                // this activity finishes right after launching it.
                startActivityForPrint(receipt);
                handler.obtainMessage(FINISH_ACTIVITY).sendToTarget();

            }
        }
    }

    /**
     * 通过历史单id生成打印小票数据
     */
    private void getSalesReceipt() {
        // A receipt is assigned only when transID is positive and a transaction header exists;
        // otherwise receipt keeps its earlier value, which is null on the first call.
        if(transID > 0){
            V_TransactionHeader v_TransactionHeader =SalesManager.getV_TransactionHeaderOutUIThread(transID);
            ArrayList<V_TransactionDetail> v_TransactionDetailList = (ArrayList<V_TransactionDetail>) SalesManager.getV_TransactionDetailListOutUIThread(transID);
            if(v_TransactionHeader != null){
                receipt = SalesManager.getSalesReceiptOutUIThread(transID);
            }
        }
    }

    public void startActivityForPrint(SalesReceipt receipt) {
        Intent intent = new Intent(this, BluePrintActivity.class);
        Bundle bundle = new Bundle();
        // The receipt travels as a Serializable extra keyed by the SalesReceipt simple class name.
        bundle.putSerializable(SalesReceipt.class.getSimpleName(), receipt);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * 确认后作废当前单据(header:交易单头表)
     */
    public void onDelete() {
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.confirm_delete_this_voucher);
        dialog.setButtonName(R.string.invalid);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                // The button is disabled as soon as the user confirms, so a second tap cannot
                // start another void while the worker runs.
                calculator_history_detail_invalid.setEnabled(false);
                // Only a record with status 1 can be voided, and the check uses the header loaded
                // when the screen opened.
                if (header.getSO_Status() != 1) {
                    ToastUtil.toastShort(mContext, "已作废的单据不能重复作废");
                } else {
                    ExecutorUtils.getDBExecutor().execute(
                            new Runnable() {
                                @Override
                                public void run() {
                                    Message msg = Message.obtain();
                                    // Returns are checked before vouchers, so a record that has
                                    // both reports HAS_SALES_RETURN.
                                    boolean hasSalesReturn = SalesManager.hasDeleteSalesReturnOutUIThread(header.getSO_ID());
                                    boolean hasSalesVoucher = SalesManager.hasDeleteSalesVoucherOutUIThread(header.getSO_ID());

                                    if (hasSalesReturn) {
                                        msg.what = HAS_SALES_RETURN;
                                        handler.sendMessage(msg);
                                    } else if (hasSalesVoucher) {
                                        msg.what = HAS_SALES_VOUCHER;
                                        handler.sendMessage(msg);
                                    } else {
                                        // 得到要作废的历史单中的所有单子项盒式流水表
                                        ArrayList<TransactionLog> transactionLogList = initTransactionLogList(header);
                                        // 进行历史单作废处理(修改单据状态为删除;生成或修改库存记录;生成流水记录)
                                        boolean ret = SalesManager.deleteSalesHistoryOutUIThread(header.getSO_ID(), transactionLogList);
                                        // The delete call's boolean result alone chooses between
                                        // the success and failure messages.
                                        if (ret) {
                                            msg.what = INVALID_SUCCESS;
                                        } else {
                                            msg.what = INVALID_FAILED;
                                        }
                                        handler.sendMessage(msg);
                                    }

                                }
                            }
                    );
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "delete");

    }

    /**
     * Every background result lands here; returning false lets Handler's own handleMessage run as
     * well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HAS_SALES_RETURN:
                    ToastUtil.toastLong(mContext, "单据已有退货,不能作废!");
                    calculator_history_detail_invalid.setEnabled(true);
                    break;
                case INVALID_SUCCESS:
                    ToastUtil.toastLong(mContext, "单据状态作废成功!");
                    calculator_history_detail_invalid.setEnabled(true);
                    // After a successful void the screen closes, so the stale record is not shown
                    // again.
                    mContext.finish();
                    break;
                case INVALID_FAILED:
                    ToastUtil.toastLong(mContext, "单据状态作废失败!");
                    calculator_history_detail_invalid.setEnabled(true);
                    break;
                case HAS_SALES_VOUCHER:
                    ToastUtil.toastLong(mContext, "单据已有欠款,不能作废!");
                    calculator_history_detail_invalid.setEnabled(true);
                    break;
                case FINISH_ACTIVITY:
                    // Posted by both print paths, so the detail screen always closes after a print
                    // attempt that had a receipt.
                    finish();
                    break;
                case GET_DATA_SUCCESS:
                    // The views are filled only after the data load, because header is null until
                    // then.
                    refreshView();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refund_purchase_history_imgVoice:
                if(!mIsPlaying){
                    mIsPlaying=true;
                    imgVoice.setBackgroundResource(R.drawable.btn_pause);
                    // The voice remark path is turned into a playable location by AudioUtil before
                    // playback starts.
                    mSensor.playMusic(AudioUtil.getImgPathFromSev(header.getSO_RemarkVoice()));
                }else{
                    mIsPlaying=false;
                    imgVoice.setBackgroundResource(R.drawable.btn_play);
                    mSensor.stopMusic();
                }
                break;
            case R.id.calculator_history_detail_invalid:
                onDelete();
                break;
            default:
                break;
        }
    }

    /**
     * 生成单子项盒式流水对象
     */
    private ArrayList<TransactionLog> initTransactionLogList(V_SOHeader header) {
        // 取得当前操作的登录用户对象
        int Merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        // The current user supplies the merchant id stored on each log and the user id passed to
        // setCreateEntitySync.
        int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
        // Items are reloaded by SO_ID inside the worker thread rather than taken from the field
        // loaded at start-up.
        ArrayList<SalesHistoryItemDetail> historyItemDetails = (ArrayList<SalesHistoryItemDetail>) SalesManager.getSalesHistoryItemDetailOutOfThread(header.getSO_ID());
        ArrayList<TransactionLog> transactionLogList = new ArrayList<TransactionLog>();
        if (historyItemDetails != null) {
            // Each item produces one log that copies the header's id, number, date and store with
            // the item's SKU and prices. The quantity is negated, so an item with quantity 3 is
            // logged as -3. A sale type maps to TransType.SALE and a wholesale type to
            // TransType.WHOLESALE, and any other type leaves the transaction type unset.
            for (SalesHistoryItemDetail salesHistoryItemDetail : historyItemDetails) {
                // 新生成一个盒式表对象
                TransactionLog transactionLog = new TransactionLog();
                transactionLog.setMerchant_ID(Merchant_ID);
                // A new id from IDUtil for each log, so no two logs share an id within one void.
                transactionLog.setTLog_ID(IDUtil.getID());
                // 是否影响库存,默认是1
                transactionLog.setTLog_AffectStock((byte) 1);
                // 对应的单据ID
                transactionLog.setTLog_TransactionId(header.getSO_ID());
                // 销售单编号
                transactionLog.setTLog_TransactionNumber(header.getSO_Number());
                // 设置交易类型
                if (header.getSO_Type() == SOType.SALE.getValue()) {
                    // 零售销售
                    transactionLog.setTLog_TransactionType(TransType.SALE.getValue());
                } else if (header.getSO_Type() == SOType.WHOLESALE.getValue()) {
                    // 批发销售
                    transactionLog.setTLog_TransactionType(TransType.WHOLESALE.getValue());
                }
                // 交易时间
                transactionLog.setTLog_PostingDate(header.getSO_Date());
                // 对应仓库店铺ID
                transactionLog.setTLog_StoreID(header.getStore_ID());

                // 对应SKU
                transactionLog.setTLog_ProductSku(salesHistoryItemDetail.getProductSku_ID());
                // 库存数量
                transactionLog.setTLog_StockQuantity(-salesHistoryItemDetail.getSD_Quantiy());
                // 成本价
                transactionLog.setTLog_CostPrice(salesHistoryItemDetail.getSD_Cost());
                // 原价
                transactionLog.setTLog_PriceOrignial(salesHistoryItemDetail.getSD_PriceOrignial());
                // 促销价
                transactionLog.setTLog_PricePromotional(salesHistoryItemDetail.getSD_PricePromotional());
                // 实际售价
                transactionLog.setTLog_PriceSold(salesHistoryItemDetail.getSD_PriceSold());
                // 本地创建
                transactionLog.setTLog_IsLocal((byte) 1);
                // 状态
                transactionLog.setTLog_Status((byte) 1);
                transactionLog.setCreateEntitySync(userID);
                // 增加到交易盒式流水表列表中
                transactionLogList.add(transactionLog);
            }
        } else {
            // A null item list yields an empty list, so the delete runs with no logs.
            return transactionLogList;
        }

        return transactionLogList;
    }

}
