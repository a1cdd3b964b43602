/*
 * Shows a paged list of refund sheets, lets the user filter them by transaction type, open a
 * sheet's detail screen, or void a sheet. Each database query runs on the DB executor, and its
 * result returns to the main thread through the shared handler, either as a what-code message or
 * as a posted runnable. Paging state (pageIndex, mRefundIndex, visibleLastIndex) and the filter
 * string condition are shared by the resume, scroll and filter paths, and each of those paths
 * restarts loading at page 1. Voiding first checks the sheet for reductions, then builds
 * negative-quantity TransactionLog rows and passes them to the RefundManager delete call.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.enumType.TransType;
import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.misatec.cs.biz.refund.RefundPurchaseHistoryItem;
import com.misatec.cs.biz.refund.RefundSalesHistoryItem;
import com.misatec.cs.biz.refund.manager.RefundManager;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.TransactionLog;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundHistoryAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;

/**
 * 退货历史
 */
public class CopyOfRefundHistoryActivity extends BaseFragmentTitleTopBarActivity implements
        BaseTopBar.OnTopBarLeftClickListener, AdapterView.OnItemClickListener, RefundHistoryAdapter.OnGroupListener, BaseTopBar.OnTopBarRightClickListener {
    /**
     * Message what-codes read by the handler below; HAS_REFUND_PURCHASE_VOUCHER and
     * HAS_REFUND_SALES_VOUCHER are sent when the pre-void check refuses the void.
     */
    private static final int SUCCESS = 10;
    private static final int FAILED = 20;
    private static final int GET_LIST_FINSIH = 30;
    private static final int NODATA = 40;
    protected static final int HAS_REFUND_PURCHASE_VOUCHER = 1;
    protected static final int HAS_REFUND_SALES_VOUCHER = 2;

    /**
     * Rows per page, used both as the query's page size and as the threshold in the load-more
     * test.
     */
    private static final int PageSize = 100;
    private SwipeMenuListView mLsvHistory;
    private CustomPopupWindow mPopStatu;
    private RefundHistoryAdapter mHistoryAdapter;
    private ArrayList<RefundHistorySheet> mListHistory;
    /**
     * Written by onScroll and compared with the adapter's last position to detect that the user
     * reached the bottom.
     */
    private int visibleLastIndex = 0; // 最后的可视项索引
    /**
     * Recomputed as pageIndex * PageSize before each load-more attempt, e.g. 1 * 100 = 100 after
     * the first page.
     */
    private int mRefundIndex = 0;//已加载页数对应的条数,用于分页加载更多
    /**
     * initData always queries page 1 itself; this counter is only incremented before each
     * load-more query.
     */
    private int pageIndex = 1;// 加载更多时,调用getRefundHistory方法时,所传的页码参数

    private Context context;
    /**
     * SQL fragment passed to the refund query; the empty string means no type filter, and the
     * filter popup replaces it.
     */
    protected String condition = "";//条件
    private Intent intent;
    /**
     * Row last clicked or chosen for voiding; ShowDeleteDialog reads it from here.
     */
    private RefundHistorySheet historyItem;//被点击的一行

    @Override
    public void addBody(final ViewGroup container) {
        getLayoutInflater().inflate(R.layout.activity_history, container);

        mTopBar.setTitle(R.string.refund_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        mTopBar.setRightButton(R.drawable.btn_filter, this);
        //初始化控件
        mLsvHistory = (SwipeMenuListView) container.findViewById(R.id.activity_history_lsvHistory);
        // Kept so ShowDeleteDialog can cast it to FragmentActivity and get the support fragment
        // manager.
        context = this;
    }

    @Override
    protected void onResume() {
        LogUtils.i("onResume");
        // Paging restarts every time the screen comes back to the foreground, e.g. after returning
        // from a detail screen, so the list is reloaded from page 1.
        visibleLastIndex = 0;
        mRefundIndex = 0;
        pageIndex = 1;
        initData();
        super.onResume();
    }

    /**
     * Page 1 is queried on the DB executor and handed to the main thread by GET_LIST_FINSIH.
     * mListHistory is replaced on the main thread when that message carries rows.
     */
    private void initData() {
        ExecutorUtils.getDBExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The query result, which can be null or empty, travels in msg.obj and is cast
                // back in the GET_LIST_FINSIH case.
                Message msg = Message.obtain();
                msg.obj = RefundManager.getAllRefundHistoryItemOutUIThread(condition, CopyOfRefundHistoryActivity.PageSize, 1);

                msg.what = GET_LIST_FINSIH;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so every message and posted
     * runnable below runs there; returning false lets Handler's own handleMessage run after this
     * callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HAS_REFUND_PURCHASE_VOUCHER:
                    ToastUtil.toastLong(CopyOfRefundHistoryActivity.this, "单据已有欠款,不能作废!");
                    break;
                case HAS_REFUND_SALES_VOUCHER:
                    ToastUtil.toastLong(CopyOfRefundHistoryActivity.this, "单据已有欠款,不能作废!");
                    break;
                case GET_LIST_FINSIH:
                    ArrayList<RefundHistorySheet> list = (ArrayList<RefundHistorySheet>) msg.obj;
                    // A null or empty result leaves the current list, adapter and listeners as
                    // they are.
                    if (list != null && list.size() > 0) {
                        mListHistory = list;
                        // Each reload builds a new adapter around the new list and installs a new
                        // scroll listener, so load-more works on the newest list.
                        mHistoryAdapter = new RefundHistoryAdapter(mListHistory);
                        mHistoryAdapter.setOnGroupListener(CopyOfRefundHistoryActivity.this);
                        mLsvHistory.setAdapter(mHistoryAdapter);
                        mLsvHistory.setOnItemClickListener(CopyOfRefundHistoryActivity.this);

                        mLsvHistory.setOnScrollListener(new AbsListView.OnScrollListener() {

                            // 滚动停止
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                // Load-more runs only when scrolling stops and the last visible
                                // position equals the adapter's last position, e.g. 99 of 100
                                // rows.
                                int lastIndex = mHistoryAdapter.getCount() - 1;
                                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
                                    mRefundIndex = CopyOfRefundHistoryActivity.this.pageIndex * PageSize;
                                    // Example: after page 1 with 100 rows, 100 >= 1 * 100, so page
                                    // 2 is requested; if page 2 adds 37 rows, the next check is
                                    // 137 >= 2 * 100, which fails and sends NODATA.
                                    if (mHistoryAdapter.getCount() >= mRefundIndex) {//还有数据可以加载
                                        // The list, adapter, next page number and filter are
                                        // captured now on the main thread, so the worker and the
                                        // posted update use these values even if a filter change
                                        // replaces the fields meanwhile.
                                        final ArrayList<RefundHistorySheet> target = mListHistory;
                                        final RefundHistoryAdapter adapter = mHistoryAdapter;
                                        final int page = ++CopyOfRefundHistoryActivity.this.pageIndex;
                                        final String cond = condition;
                                        ExecutorUtils.getDBExecutor().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                final ArrayList<RefundHistorySheet> allRefundHistoryItemOutUIThread =
                                                        RefundManager.getAllRefundHistoryItemOutUIThread(cond, PageSize, page);
                                                // post moves the append and notify back to the main
                                                // thread, where the adapter's list is changed.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        target.addAll(allRefundHistoryItemOutUIThread);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        });
                                    } else {//数据已经全部加载完毕
                                        handler.sendEmptyMessage(NODATA);
                                    }
                                }
                            }

                            /**
                             * 滚动时调用
                             */
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // Index of the last visible row, e.g. first 90 plus 10 visible
                                // gives 99.
                                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
                            }
                        });
                        mHistoryAdapter.notifyDataSetChanged();
                        LogUtils.i("notifyDataSetChanged");
                    }
                    break;
                case NODATA:
                    ToastUtil.toastShort(CopyOfRefundHistoryActivity.this, R.string.no_data);
                    break;
                case SUCCESS:
                    //重新加载listview
                    ToastUtil.toastLong(CopyOfRefundHistoryActivity.this, "单据状态作废成功!");
                    // After a successful void, the first page is queried again with the current
                    // condition.
                    initData();
                    break;
                case FAILED:
                    ToastUtil.toastLong(CopyOfRefundHistoryActivity.this, "单据状态作废失败!");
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
    public void onTopBarRightClick() {
        showFilter();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position indexes mListHistory, the same list the current adapter shows.
        historyItem = mListHistory.get(position);

        // "PR" sheets open the purchase detail screen; "SR" and "WR" sheets open the sales detail
        // screen.
        if (historyItem.getTransType().equals("PR")) {
            intent = new Intent(CopyOfRefundHistoryActivity.this, RefundPurchaseHistoryDetailActivity.class);
        } else if (historyItem.getTransType().equals("SR") || historyItem.getTransType().equals("WR")) {
            intent = new Intent(CopyOfRefundHistoryActivity.this, RefundSalesHistoryDetailActivity.class);
        }

        // The transaction ID goes into the extra whose key is the string "Long", the simple name
        // of the Long class.
        intent.putExtra(Long.class.getSimpleName(), historyItem.getTransID());
        startActivity(intent);
    }

    @Override
    public void onDelete(RefundHistorySheet refundHistorySheet) {
        // The swipe menu is hidden before the status check, whatever the outcome.
        mLsvHistory.setHiddenSwipeMenu(true);
        // Only sheets with status 1 can be voided; any other status shows the already-voided
        // toast.
        if (refundHistorySheet.getTransStatus() != 1) {
            ToastUtil.toastShort(this, "已作废的单据不能重复作废");
        } else {
            // Kept in the field because ShowDeleteDialog reads historyItem, not this parameter.
            historyItem = refundHistorySheet;
            ShowDeleteDialog();
        }
    }

    private void ShowDeleteDialog() {
        // This local final copy is captured by the runnables, so later changes to the field do not
        // change which sheet gets voided.
        final RefundHistorySheet historyItem = this.historyItem;
        SimpleChooseDialog dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.remind);
        dialog.setMessage("您确定要作废该收款单么？");
        dialog.setButtonName(R.string.sure);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {//确定
                // The confirm handler queues a task that queues the real work onto the same DB
                // executor, so the check and the void never run on the UI thread.
                ExecutorUtils.getDBExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        //修改退货单号的状态
                        ExecutorUtils.getDBExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // One message is reused for whichever outcome ends the task:
                                // refusal, success or failure.
                                Message msg = Message.obtain();
                                //在这儿作废
                                boolean ret = false;
                                // The reduction check must come first; when it reports true, the
                                // task sends the refusal code and returns before any logs are
                                // built or anything is deleted.
                                if (historyItem.getTransType().equals("PR")) {
                                    //先做检查,退货单没有被冲减
                                    boolean hasRefundPurchaseReturn = RefundManager.hasDeleteRefundPurchaseVoucherOutUIThread(historyItem.getTransID());
                                    if (hasRefundPurchaseReturn) {
                                        msg.what = HAS_REFUND_PURCHASE_VOUCHER;
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                    //如果没有冲减,就做作废,并且生成TransactionLog
                                    ArrayList<TransactionLog> purchaseTransactionLogList = initPurchaseTransactionLogList(historyItem);
                                    ret = RefundManager.deleteRefundPurchaseHistory(historyItem.getTransID(), purchaseTransactionLogList);
                                } else if (historyItem.getTransType().equals("SR") || historyItem.getTransType().equals("WR")) {
                                    //先做检查,退货单没有被冲减
                                    boolean hasRefundSalesReturn = RefundManager.hasDeleteRefundSalesVoucherOutUIThread(historyItem.getTransID());
                                    if (hasRefundSalesReturn) {
                                        msg.what = HAS_REFUND_SALES_VOUCHER;
                                        handler.sendMessage(msg);
                                        return;
                                    }
                                    //如果没有冲减,就做作废,并且生成TransactionLog
                                    ArrayList<TransactionLog> salesTransactionLogList = initSalesTransactionLogList(historyItem);
                                    ret = RefundManager.deleteRefundSalesHistory(historyItem.getTransID(), salesTransactionLogList);
                                }

                                // ret stays false when the type matches neither branch, which
                                // reports FAILED.
                                if (ret) {
                                    msg.what = SUCCESS;
                                } else {
                                    msg.what = FAILED;
                                }
                                handler.sendMessage(msg);
                            }
                        });

                    }
                });
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "delete");

    }

    /**
     * 初始化交易日志列表,用于作废按钮
     */
    private ArrayList<TransactionLog> initSalesTransactionLogList(RefundHistorySheet historyItem) {
        // The current user's merchant and user IDs stamp every log row built below.
        int Merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
        ArrayList<TransactionLog> transactionLogList = new ArrayList<>();
        ArrayList<RefundSalesHistoryItem> historyItemDetails = RefundManager.getAllRefundSalesHistoryItemOutUIThread(historyItem.getTransID());
        if (historyItemDetails != null) {
            for (RefundSalesHistoryItem salesHistoryItemDetail : historyItemDetails) {
                TransactionLog transactionLog = new TransactionLog();
                transactionLog.setMerchant_ID(Merchant_ID);
                // Each sales log row gets its own ID from IDUtil.getID().
                transactionLog.setTLog_ID(IDUtil.getID());
                transactionLog.setTLog_AffectStock((byte) 1);
                transactionLog.setTLog_TransactionId(historyItem.getTransID());
                transactionLog.setTLog_TransactionNumber(historyItem.getTransNumber());

                // endsWith selects SALE_RETURN for "SR" and WHOLESALE_RETURN for "WR"; any other
                // type leaves the transaction type unset.
                if (historyItem.getTransType().endsWith("SR")) {//退货单
                    transactionLog.setTLog_TransactionType(TransType.SALE_RETURN.getValue());
                } else if (historyItem.getTransType().endsWith("WR")) {
                    transactionLog.setTLog_TransactionType(TransType.WHOLESALE_RETURN.getValue());
                }
                transactionLog.setTLog_PostingDate(historyItem.getTransDate());
                transactionLog.setTLog_StoreID(historyItem.getStoreID());
                transactionLog.setTLog_ProductSku(salesHistoryItemDetail.getProductSku_ID());
                // The detail quantity is stored negated, e.g. 3 becomes -3.
                transactionLog.setTLog_StockQuantity((-salesHistoryItemDetail.getSD_Quantiy()));

                transactionLog.setTLog_CostPrice(salesHistoryItemDetail.getSD_Cost());
                transactionLog.setTLog_PriceOrignial(salesHistoryItemDetail.getSD_PriceOrignial());//原价
                transactionLog.setTLog_PricePromotional(salesHistoryItemDetail.getSD_PricePromotional());
                transactionLog.setTLog_PriceSold(salesHistoryItemDetail.getSD_PriceSold());
                transactionLog.setTLog_IsLocal((byte) 1);
                transactionLog.setTLog_Status((byte) 1);
                transactionLog.setCreateEntitySync(userID);
                transactionLogList.add(transactionLog);
            }
        }
        return transactionLogList;
    }

    /**
     * 初始化交易日志列表,用于作废按钮
     */
    private ArrayList<TransactionLog> initPurchaseTransactionLogList(RefundHistorySheet historyItem) {
        int Merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
        ArrayList<TransactionLog> transactionLogList = new ArrayList<>();
        ArrayList<RefundPurchaseHistoryItem> historyItemDetails = RefundManager.getAllRefundPurchaseHistoryItemOutUIThread(historyItem.getTransID());
        if (historyItemDetails != null) {
            // The purchase rows take one ID from IDUtil and increment it per row, e.g. base N
            // gives N, N+1, N+2 for three items.
            long tLog_ID = IDUtil.getID();
            for (RefundPurchaseHistoryItem salesHistoryItemDetail : historyItemDetails) {
                TransactionLog transactionLog = new TransactionLog();
                transactionLog.setMerchant_ID(Merchant_ID);
                transactionLog.setTLog_ID(tLog_ID);
                transactionLog.setTLog_AffectStock((byte) 1);
                transactionLog.setTLog_TransactionId(historyItem.getTransID());
                transactionLog.setTLog_TransactionNumber(historyItem.getTransNumber());

                transactionLog.setTLog_TransactionType(2);
                transactionLog.setTLog_PostingDate(historyItem.getTransDate());
                transactionLog.setTLog_StoreID(historyItem.getStoreID());
                transactionLog.setTLog_ProductSku(salesHistoryItemDetail.getProductSku_ID());
                transactionLog.setTLog_StockQuantity((-salesHistoryItemDetail.getRD_Quantiy()));

                transactionLog.setTLog_CostPrice(salesHistoryItemDetail.getRD_CostPrice());
                // Purchase rows have no original or promotional price, so both are 0.0, and the
                // sold price carries the purchase price.
                transactionLog.setTLog_PriceOrignial(0.0);//原价
                transactionLog.setTLog_PricePromotional(0.0);
                transactionLog.setTLog_PriceSold(salesHistoryItemDetail.getRD_PurchasePrice());//入库价
                transactionLog.setTLog_IsLocal((byte) 1);
                transactionLog.setTLog_Status((byte) 1);
                transactionLog.setCreateEntitySync(userID);
                transactionLogList.add(transactionLog);
                tLog_ID++;
            }
        }
        return transactionLogList;
    }

    /**
     * 显示筛选选择popupwindow
     */
    private void showFilter() {
        // Inflated with no parent because the list becomes the popup's content view.
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.layout_listview, null);
        listView.setDivider(null);
        listView.setBackgroundResource(R.color.panel_bg);
        listView.setAdapter(new SimpleTextAdapter(ResUtil.getStringArrays(R.array.aty_refund_history_sel_selector)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each position selects a condition that begins with " AND", so it is appended to
                // the refund query's existing clause; position 2 clears the filter.
                switch (position) {
                    case 0://销售及批发退货
                        condition = " AND (TransType = 'SR' OR TransType = 'WR' )";
                        break;
                    case 1://采购退货
                        condition = " AND TransType = 'PR'";
                        break;
                    case 2://所有
                        condition = "";
                        break;
                }
                // The page counter is reset so that the next load-more after the reload asks for
                // page 2 again.
                pageIndex = 1;
                initData();
                // The popup is dismissed only if it was created and is still showing.
                if (mPopStatu != null && mPopStatu.isShowing()) {
                    mPopStatu.dismiss();
                }
            }
        });

        int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);
        mPopStatu = new CustomPopupWindow(this, listView, popWidth);
        mPopStatu.setAnimationStyle(R.style.scale_from_right);
        // x = screen width - popup width puts the popup against the right edge below the top bar,
        // e.g. 1080 - 300 = 780.
        mPopStatu.showMenu(mTopBar, getWindowManager().getDefaultDisplay().getWidth() - popWidth, 0);
    }
}
