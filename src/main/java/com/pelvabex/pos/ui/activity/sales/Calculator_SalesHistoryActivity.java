/*
 * Shows a sales-order history list whose rows open a detail screen or can be voided from a swipe
 * menu. Background work runs on the shared DB executor and reports back by posting integer codes
 * to a Handler, which turns them into toasts or a reload. Voiding passes a confirm dialog first,
 * then a status check, then checks for sales returns and sales vouchers off the UI thread.
 * initData resets paging state and runs again on restart, on a new intent and after a successful
 * void. The GuideHelpDelegate methods control the first-run help image.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.enumType.SOType;
import com.misatec.cs.biz.enumType.TransType;
import com.misatec.cs.biz.sale.SalesHistoryItem;
import com.misatec.cs.biz.sale.SalesHistoryItemDetail;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.TransactionLog;
import com.pelvabex.pos.R;
import com.pelvabex.pos.interfaces.GuideHelpDelegate;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.sales.CalSalesHistoryAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;

public class Calculator_SalesHistoryActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
        AdapterView.OnItemClickListener, CalSalesHistoryAdapter.OnGroupListener, GuideHelpDelegate {
    private static final int PageSize = 100;
    /**
     * Message codes for the handler below. They share one space with the two protected codes (1
     * and 2), so every value must stay distinct or the switch would mix up outcomes.
     */
    private static final int SUCCESS = 10;
    protected static final int HAS_SALES_RETURN = 1;
    protected static final int HAS_SALES_VOUCHER = 2;
    private static final int FAILED = 20;
    private static final int GET_LIST_FINSIH = 30;
    private static final int NODATA = 40;
    private CalSalesHistoryAdapter mHistoryAdapter;
    private SwipeMenuListView mLsvHistory;
    private ArrayList<V_SOHeader> mListHistory;
    private V_SOHeader historyItem;
    private Intent intent;
    private int visibleLastIndex = 0; // 最后的可视项索引
    /**
     * Paging state that initData resets. pageIndex is 1-based, so a fresh load starts at page 1,
     * not 0.
     */
    private int mRefundIndex = 0;
    private int pageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGuideHelp(this);
    }

    @Override
    public void addBody(ViewGroup $parent) {
        getLayoutInflater().inflate(R.layout.activity_history, $parent);
        mTopBar.setTitle(R.string.cal_sale_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mLsvHistory = (SwipeMenuListView) $parent.findViewById(R.id.activity_history_lsvHistory);
        mLsvHistory.setDividerHeight(0);
        initData();
    }

    /**
     * Resets the three paging counters on the calling thread, then posts GET_LIST_FINSIH from the
     * DB executor. The handler delivers that code back on its own thread, so callers return at
     * once.
     */
    private void initData() {
        visibleLastIndex = 0;
        mRefundIndex = 0;
        pageIndex = 1;
        ExecutorUtils.getDBExecutor().execute(new Runnable() {

            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = GET_LIST_FINSIH;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Built during field initialisation with only a Callback, so it binds to the looper of the
     * thread that creates the activity. Returning false lets Handler's own handleMessage run after
     * the callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // After a successful void, initData runs again so paging starts over from page 1.
                case SUCCESS:
                    ToastUtil.toastLong(Calculator_SalesHistoryActivity.this, "单据状态作废成功!");
                    initData();
                    break;
                case NODATA:
                    ToastUtil.toastShort(Calculator_SalesHistoryActivity.this, R.string.no_data);
                    break;
                case HAS_SALES_RETURN:
                    ToastUtil.toastLong(Calculator_SalesHistoryActivity.this, "单据已有退货,不能作废!");
                    break;
                case HAS_SALES_VOUCHER:
                    ToastUtil.toastLong(Calculator_SalesHistoryActivity.this, "单据已有欠款,不能作废!");
                    break;
                case FAILED:
                    ToastUtil.toastLong(Calculator_SalesHistoryActivity.this, "单据状态作废失败!");
                    break;
            }
            return false;
        }
    });

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
        intent = new Intent(Calculator_SalesHistoryActivity.this, Calculator_SalesHistoryDetailActivity.class);
        intent.putExtra(Long.class.getSimpleName(), ((V_SOHeader) adapter.getItemAtPosition(position)).getSO_ID());
        startActivity(intent);
    }

    @Override
    public void onDelete(final V_SOHeader salesHistoryItem) {
        mLsvHistory.setHiddenSwipeMenu(true);
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.confirm_delete_this_voucher);
        dialog.setButtonName(R.string.invalid);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

            @Override
            public void onConfirm() {
                // Only status 1 may be voided. Any other status gets the "already voided" toast
                // and skips the background checks.
                if (salesHistoryItem.getSO_Status() != 1) {
                    ToastUtil.toastShort(Calculator_SalesHistoryActivity.this, "已作废的单据不能重复作废");
                } else {
                    ExecutorUtils.getDBExecutor().execute(new Runnable() {

                        @Override
                        public void run() {
                            // Keeps the chosen order in the field on the worker thread before the
                            // checks run.
                            historyItem = salesHistoryItem;
                            Message msg = Message.obtain();
                            boolean hasSalesReturn = SalesManager.hasDeleteSalesReturnOutUIThread(historyItem.getSO_ID());
                            boolean hasSalesVoucher = SalesManager.hasDeleteSalesVoucherOutUIThread(historyItem.getSO_ID());
                            // A sales return takes precedence. If both a return and a voucher
                            // exist, only HAS_SALES_RETURN is posted.
                            if (hasSalesReturn) {
                                msg.what = HAS_SALES_RETURN;
                                handler.sendMessage(msg);
                            } else if (hasSalesVoucher) {
                                msg.what = HAS_SALES_VOUCHER;
                                handler.sendMessage(msg);
                            }
                        }
                    });
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "delete");
    }

    /**
     * Builds one stock log entry per detail line of the given order. The parameter is a
     * SalesHistoryItem and hides the V_SOHeader field of the same name. If the detail lookup
     * returns null, the result is an empty list, not null.
     */
    private ArrayList<TransactionLog> initTransactionLogList(SalesHistoryItem historyItem) {
        int Merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
        ArrayList<SalesHistoryItemDetail> historyItemDetails = (ArrayList<SalesHistoryItemDetail>) SalesManager.getSalesHistoryItemDetailOutOfThread(historyItem
                .getSO_ID());
        ArrayList<TransactionLog> transactionLogList = new ArrayList<TransactionLog>();
        if (historyItemDetails != null) {
            for (SalesHistoryItemDetail salesHistoryItemDetail : historyItemDetails) {
                TransactionLog transactionLog = new TransactionLog();
                transactionLog.setMerchant_ID(Merchant_ID);
                transactionLog.setTLog_ID(IDUtil.getID());
                transactionLog.setTLog_AffectStock((byte) 1);
                transactionLog.setTLog_TransactionId(historyItem.getSO_ID());
                transactionLog.setTLog_TransactionNumber(historyItem.getSO_Number());
                // Only SALE and WHOLESALE order types are mapped. For any other type, the
                // transaction type stays at the TransactionLog default.
                if (historyItem.getSO_Type() == SOType.SALE.getValue()) {
                    transactionLog.setTLog_TransactionType(TransType.SALE.getValue());
                } else if (historyItem.getSO_Type() == SOType.WHOLESALE.getValue()) {
                    transactionLog.setTLog_TransactionType(TransType.WHOLESALE.getValue());
                }
                transactionLog.setTLog_PostingDate(historyItem.getSO_Date());
                transactionLog.setTLog_StoreID(historyItem.getStore_ID());
                transactionLog.setTLog_ProductSku(salesHistoryItemDetail.getProductSku_ID());
                // The sold quantity is negated, so a line that sold 3 units records a stock change
                // of -3, reversing the sale.
                transactionLog.setTLog_StockQuantity(-salesHistoryItemDetail.getSD_Quantiy());
                transactionLog.setTLog_CostPrice(salesHistoryItemDetail.getSD_Cost());

                transactionLog.setTLog_PriceOrignial(salesHistoryItemDetail.getSD_PriceOrignial());
                transactionLog.setTLog_PricePromotional(salesHistoryItemDetail.getSD_PricePromotional());
                transactionLog.setTLog_PriceSold(salesHistoryItemDetail.getSD_PriceSold());

                // Each entry is marked as local and active, and the current user is recorded
                // through setCreateEntitySync.
                transactionLog.setTLog_IsLocal((byte) 1);
                transactionLog.setTLog_Status((byte) 1);
                transactionLog.setCreateEntitySync(userID);
                transactionLogList.add(transactionLog);
            }
            return transactionLogList;
        }
        return transactionLogList;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    @Override
    public boolean isShowHelp() {
        // Read by the guide-help logic started in onCreate, which decides whether to show the help
        // image.
        return UserManager.getInstance().getGuideSetting().isShowSaleHistoryHelp();
    }

    @Override
    public void saveHelpSetting() {
        UserManager.getInstance().getGuideSetting().setShowSaleHistoryHelp(false);
        UserManager.getInstance().saveGuideSetting();
    }

    @Override
    public int getGuideHelpImg() {
        return R.drawable.help4;
    }
}
