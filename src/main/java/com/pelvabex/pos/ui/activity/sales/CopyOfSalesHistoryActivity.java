/*
 * Shows a list of sales records and lets the user open one or void one. On creation and on each
 * restart, initData queries page 1 of the records on the database executor. Work on that thread
 * reports back by sending message codes to a handler on the main thread, which shows toasts and
 * reloads the list after a successful void. The confirmation-dialog method refuses to void a
 * record that has a sales return or a voucher. Otherwise it builds stock transaction log entries
 * from the record's detail lines and passes them, with the record id, to SalesManager. The
 * guide-help callbacks read and clear a per-user flag.
 */
package com.pelvabex.pos.ui.activity.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import com.pelvabex.pos.ui.adapter.sales.SalesHistoryAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 说明:销售记录Activity<br>
 */

public class CopyOfSalesHistoryActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, AdapterView.OnItemClickListener, SalesHistoryAdapter.OnGroupListener, GuideHelpDelegate {

    /**
     * Reset to 0 by initData, together with mRefundIndex and pageIndex.
     */
    private int visibleLastIndex = 0;
    private SwipeMenuListView mLsvHistory;
    private SalesHistoryAdapter mHistoryAdapter;
    /**
     * Replaced as a whole on the executor thread by initData, then indexed on the UI thread by
     * onItemClick using the list position.
     */
    private ArrayList<SalesHistoryItem> mListHistory;
    private Context context;
    /**
     * Set by onItemClick; the void confirmation reads its SO_ID on the executor thread, so the
     * record acted on is the one clicked last.
     */
    private SalesHistoryItem historyItem;
    private Intent intent;
    private int mRefundIndex = 0;
    // 页数
    private int pageIndex = 1;
    /**
     * initData passes this as the page size and always asks for page 1.
     */
    private static final int PageSize = 100;

    /**
     * Message codes share one what space with HAS_SALES_RETURN (1) and HAS_SALES_VOUCHER (2), so a
     * new code must not reuse 1, 2, 10, 20, 30 or 40.
     */
    private static final int FAILED    = 20;
    private static final int SUCCESS = 10;
    private static final int GET_LIST_FINSIH = 30;
    private static final int NODATA    = 40;//没有数据
    /** 作废有销售退货单据 */
    protected static final int HAS_SALES_RETURN = 1;
    /** 作废有收款单 */
    protected static final int HAS_SALES_VOUCHER = 2;

    /**
     * Built when the activity is constructed on the UI thread, so the callback runs on the main
     * looper. Runnables on the executor send codes here so that toasts and reloads happen on the
     * UI thread. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A successful void reloads page 1, so the list shows the record's new status.
                case SUCCESS://作废成功,刷新数据列表
                    ToastUtil.toastLong(CopyOfSalesHistoryActivity.this, "单据状态作废成功!");
                    initData();
                    break;
                case FAILED:
                    ToastUtil.toastLong(CopyOfSalesHistoryActivity.this, "单据状态作废失败!");
                    break;
                case GET_LIST_FINSIH:
                    break;
                case HAS_SALES_RETURN://作废有销售退货单据
                    ToastUtil.toastLong(CopyOfSalesHistoryActivity.this, "单据已有退货,不能作废!");
                    break;
                case HAS_SALES_VOUCHER://作废有收款单
                    ToastUtil.toastLong(CopyOfSalesHistoryActivity.this, "单据已有欠款,不能作废!");
                    break;
                case NODATA:
                    ToastUtil.toastShort(CopyOfSalesHistoryActivity.this, R.string.no_data);
                    break;
            }
            return false;
        }
    });

    /**
     * The activity passes itself as the guide delegate, so isShowHelp, saveHelpSetting and
     * getGuideHelpImg below decide whether help appears, record that it was seen, and supply its
     * image.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showGuideHelp(this);
    }

    /**
     * The body layout is inflated into $parent before the list view is looked up in it. context is
     * stored before initData starts the first load.
     */
    @Override public void addBody(ViewGroup $parent) {
        this.getLayoutInflater().inflate(R.layout.activity_history, $parent);

        mTopBar.setTitle(R.string.sale_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mLsvHistory = (SwipeMenuListView)$parent.findViewById(R.id.activity_history_lsvHistory);
        mLsvHistory.setDividerHeight(0);
        context = this;
        initData();
    }

    /**
     * Reloads whenever the activity returns from being stopped, for example after the detail
     * screen, so the list reflects changes made elsewhere.
     */
    @Override protected void onRestart() {
        initData();
        super.onRestart();
    }

    /** 数据初始化 */
    private void initData() {
        visibleLastIndex = 0;
        mRefundIndex = 0;
        pageIndex = 1;
        // The query runs off the UI thread. mListHistory is assigned there before GET_LIST_FINSIH
        // is sent.
        ExecutorUtils.getDBExecutor().execute(new Runnable() {
            @Override public void run() {
                Message msg = Message.obtain();
                mListHistory = (ArrayList<SalesHistoryItem>)SalesManager
                        .getAllSalesHistoryItemOutOfThread(PageSize, 1);
                msg.what = GET_LIST_FINSIH;
                handler.sendMessage(msg);
            }
        });
    }

    @Override public void onTopBarLeftClick() {
        finish();
    }

    /**
     * The record's SO_ID goes out as a long extra keyed by Long's simple name, "Long".
     */
    @Override public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        intent = new Intent(this, SalesHistoryDetailActivity.class);
        historyItem = mListHistory.get(position);
        intent.putExtra(Long.class.getSimpleName(), historyItem.getSO_ID());
        startActivity(intent);
    }

    @Override public void onDelete(V_SOHeader v_SOHeader) {

    }

    /**
     * Asks for confirmation and then runs the checks and the void on the database executor,
     * reporting each outcome through the handler.
     */
    private void ShowDeleteDialog() {
        final SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.remind);
        dialog.setMessage("您确定要作废该收款单么？");
        dialog.setButtonName(R.string.sure);//确定
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

            @Override public void onConfirm() {
                ExecutorUtils.getDBExecutor().execute(new Runnable() {
                    @Override public void run() {
                        Message msg = Message.obtain();
                        boolean hasSalesReturn =
                                SalesManager.hasDeleteSalesReturnOutUIThread(historyItem.getSO_ID());
                        boolean hasSalesVoucher =
                                SalesManager.hasDeleteSalesVoucherOutUIThread(historyItem.getSO_ID());
                        // A sales return is checked first, so when a record has both a return and
                        // a voucher, only HAS_SALES_RETURN is reported and nothing is changed.
                        if (hasSalesReturn) {//有销售退货单
                            msg.what = HAS_SALES_RETURN;
                            handler.sendMessage(msg);
                        } else if (hasSalesVoucher) {//有收款单
                            msg.what = HAS_SALES_VOUCHER;
                            handler.sendMessage(msg);
                        } else {//删除->作废
                            // The log entries are built from the stored detail lines before the
                            // delete call, and SalesManager receives them together with the id.
                            ArrayList<TransactionLog> transactionLogList = initTransactionLogList(historyItem) ;
                            boolean ret = SalesManager.deleteSalesHistoryOutUIThread(historyItem.getSO_ID(), transactionLogList);
                            if(ret) {
                                msg.what = SUCCESS;
                            } else {
                                msg.what = FAILED;
                            }
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
        });

        dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "delete");
    }

    /**
     * 作废操作需要更新库存,更新TransactionLog
     */
    private  ArrayList<TransactionLog> initTransactionLogList(SalesHistoryItem historyItem){
        // Merchant and user ids come from the current user and are stamped on every entry.
        int Merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        int userID = UserManager.getInstance().getCurrentUser().getUser_ID();

        ArrayList<SalesHistoryItemDetail> historyItemDetails = (ArrayList<SalesHistoryItemDetail>)SalesManager.getSalesHistoryItemDetailOutOfThread(historyItem.getSO_ID());
        ArrayList<TransactionLog> transactionLogList = new ArrayList<TransactionLog>();
        // When the detail query returns null, an empty list is returned. Otherwise there is one
        // entry per detail line, numbered upward from one generated id: with base N and three
        // lines, the ids are N, N+1 and N+2.
        if (historyItemDetails != null) {
            long tLog_ID = IDUtil.getID();
            for( SalesHistoryItemDetail salesHistoryItemDetail : historyItemDetails){
                TransactionLog transactionLog = new TransactionLog();
                transactionLog.setMerchant_ID(Merchant_ID);
                transactionLog.setTLog_ID(tLog_ID);
                transactionLog.setTLog_AffectStock((byte)1); //是否影响库存
                transactionLog.setTLog_TransactionId(historyItem.getSO_ID()); // 业务id
                transactionLog.setTLog_TransactionNumber(historyItem.getSO_Number()); //业务编号
                // When SO_Type matches neither SALE nor WHOLESALE, the entry's transaction type is
                // left unset.
                if (historyItem.getSO_Type() == SOType.SALE.getValue()) {
                    transactionLog.setTLog_TransactionType(TransType.SALE.getValue());
                } else if (historyItem.getSO_Type() == SOType.WHOLESALE.getValue()) {
                    transactionLog.setTLog_TransactionType(TransType.WHOLESALE.getValue());
                }
                transactionLog.setTLog_PostingDate(historyItem.getSO_Date()); // 业务日期
                transactionLog.setTLog_StoreID(historyItem.getStore_ID()); //  营业门店id
                transactionLog.setTLog_ProductSku(salesHistoryItemDetail.getProductSku_ID()); // 商品skuid
                // The detail quantity is negated, so a line that sold 3 is logged as -3. The entry
                // is also flagged as affecting stock.
                transactionLog.setTLog_StockQuantity(-salesHistoryItemDetail.getSD_Quantiy());  // 影响库存数量
                transactionLog.setTLog_CostPrice(salesHistoryItemDetail.getSD_Cost());  // 成本价
                transactionLog.setTLog_PriceOrignial(salesHistoryItemDetail.getSD_PriceOrignial()); // 原价
                transactionLog.setTLog_PricePromotional(salesHistoryItemDetail.getSD_PricePromotional());   // 优惠价
                transactionLog.setTLog_PriceSold(salesHistoryItemDetail.getSD_PriceSold());  //成交价
                transactionLog.setTLog_IsLocal((byte)1);  // 是否本地 1是本地,0不是
                transactionLog.setTLog_Status((byte)1);  // 1已录入，0已作废
                transactionLog.setCreateEntitySync(userID);
                transactionLogList.add(transactionLog);
                tLog_ID++;
            }
            return transactionLogList;
        }
            return transactionLogList;
    }

    /**
     * Help is shown only while the current user's sale-history help flag is set.
     */
    @Override public boolean isShowHelp() {
        return UserManager.getInstance().getGuideSetting().isShowSaleHistoryHelp();
    }

    /**
     * Clears the flag and persists it, so isShowHelp returns false from then on.
     */
    @Override public void saveHelpSetting() {
        UserManager.getInstance().getGuideSetting().setShowSaleHistoryHelp(false);
        UserManager.getInstance().saveGuideSetting();
    }

    @Override public int getGuideHelpImg() {
        return R.drawable.help4;
    }
}
