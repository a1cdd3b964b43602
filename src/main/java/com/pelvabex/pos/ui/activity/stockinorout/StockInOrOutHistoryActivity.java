/*
 * Loads and shows one month of stock-in or stock-out records for the current merchant and store,
 * with that month's amount and quantity totals above an expandable list. addBody reads the "IsOut"
 * extra to choose the direction and labels, then initData sets the date range to the current month
 * and fetches it. The date picker and the top-bar options change the month or direction and call
 * refreshData, which empties the shared mListHeader before fetching again. Each successful
 * response appends its records to mListHeader and rebinds the adapter. Tapping a child record
 * opens StockInOrOutSingleActivity, and a RESULT_OK on return reloads the list.
 */
package com.pelvabex.pos.ui.activity.stockinorout;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.StockInOrOutManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.StockHeadResultData;
import com.misatec.cs.entities.api.StockResult;
import com.misatec.cs.entities.api.Stock_GetHistoryListParam;
import com.misatec.cs.ui.entity.StockListModel;
import com.misatec.cs.ui.entity.V_StockHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.StockInOrOutHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.RadioTopBar;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 描述:入库/退货/历史
 */
public class StockInOrOutHistoryActivity
        extends
            BaseFragmentTitleTopBarActivity
    implements
            RadioTopBar.OnTopBarOptionChangeListener,
            BaseTopBar.OnTopBarLeftClickListener,
            AbsListView.OnScrollListener,
            View.OnClickListener,
            ExpandableListView.OnGroupClickListener,
            ExpandableListView.OnChildClickListener {
    /** 是否为出货 */
    private boolean mIsStockOut;
    /**
     * Null until the first response with a non-null record list reaches setAdapter, which is why
     * refreshData checks it before notifying.
     */
    private StockInOrOutHistoryAdapter mHistoryAdapter;
    /**
     * Group data shared by both request callbacks and the adapter; created in initBaseData, grown
     * only by appends in the callbacks, and emptied only by refreshData.
     */
    private List<StockListModel> mListHeader;

    /** 每页条数 */
    private int pageSize = 100000;
    /** 当前页码 */
    private int pageIndex = 1;
    /** 总条数 */
    private int totalCount;
    /**
     * Merchant and store ids come from UserManager in initBaseData and are what getListData sends
     * with each request.
     */
    private long store_ID;
    private int user_ID;
    private int merchant_ID;
    /** 最后可见的item */
    private int visibleLastIndex = 0;
    private Context context;
    private Intent intent;
    /**
     * Bounds of the requested month, both written by setRequestTime: midnight on the 1st of the
     * chosen month and midnight on the 1st of the following month.
     */
    private Timestamp startDate;
    private Timestamp endDate;

    // 库存头
    private ExpandableListView mLsvHistory;
    private TextView mTxtInventAmount;
    private TextView mTxtInventQuantity;
    private TextView mTxtInventCount;
    private TextView mTxtInventValue;
    private TextView mTxtYear;
    private TextView mTxtMonth;

    private LinearLayout mLyChooseDate;
    private LinearLayout mLyHeader;

    private Intent mIntent;
    /**
     * Request code for the detail screen, passed in onChildClick and matched in onActivityResult.
     */
    public static final int DELETESTOCK = 0X3;

    @Override
    public void addBody(ViewGroup v) {
        getLayoutInflater().inflate(R.layout.activity_history, v);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        context = this;
        intent = getIntent();
        // A missing "IsOut" extra defaults to true, so the screen then shows stock-out history.
        mIsStockOut = intent.getBooleanExtra("IsOut", true);
        mLsvHistory = (ExpandableListView) v
            .findViewById(R.id.activity_history_lsvHistory);
        mTxtInventAmount = (TextView) v
            .findViewById(R.id.tv_aty_sale_history_salesAmount);
        mTxtInventValue = (TextView) v
            .findViewById(R.id.tv_aty_sale_history_salesAmount_value);
        mTxtInventQuantity = (TextView) v
            .findViewById(R.id.tv_aty_sale_history_profit);
        mTxtInventCount = (TextView) v
            .findViewById(R.id.tv_aty_sale_history_profit_value);
        mTxtYear = (TextView) v.findViewById(R.id.tv_aty_history_year_value);
        mTxtMonth = (TextView) v.findViewById(R.id.tv_aty_history_month_value);
        mLyChooseDate = (LinearLayout) v
            .findViewById(R.id.ll_aty_history_chose_date);
        mLyHeader = (LinearLayout) v
            .findViewById(R.id.activity_history_lsvHistory_header);

        // The list header row is hidden; totals appear only in the summary labels.
        mLyHeader.setVisibility(View.GONE);
        mLyChooseDate.setOnClickListener(this);
        // The direction picks the title and the two caption labels; the matching value labels are
        // filled later by setCurMonthSub.
        if (mIsStockOut) {
            mTopBar.setTitle(R.string.stockout);
            mTxtInventAmount.setText(R.string.stockout_current_month_amount);
            mTxtInventQuantity.setText(R.string.stockout_current_month_quantity);
        }
        else {
            mTopBar.setTitle(R.string.stockin);
            mTxtInventAmount.setText(R.string.stockin_current_month_amount);
            mTxtInventQuantity.setText(R.string.stockin_current_month_quantity);
        }
        // initBaseData must run first: getListData reads the ids it sets, and the callbacks append
        // to the list it creates.
        initBaseData();
        initData();
    }

    private void initBaseData() {
        merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
        user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
        mListHeader = new ArrayList<>();
    }

    /**
     * Builds the request from the ids, paging fields and the startDate/endDate range, so
     * setRequestTime must have run before it; the direction flag then picks the stock-out or
     * stock-in endpoint.
     */
    private void getListData() {
        Stock_GetHistoryListParam listParam = new Stock_GetHistoryListParam();
        listParam.setMerchant_ID(merchant_ID);
        listParam.setStore_ID(store_ID);
        listParam.setPageIndex(pageIndex);
        listParam.setPageSize(pageSize);
        listParam.setStartDate(startDate);
        listParam.setEndDate(endDate);
        if (mIsStockOut) {
            getStockOutList(listParam);
        }
        else {
            getStockInList(listParam);
        }
    }

    private void initData() {
        // Resets scroll and page state, sets the range to the current month, and makes the first
        // request.
        visibleLastIndex = 0;
        pageIndex = 1;
        initRequestTime();
        getListData();
    }

    /**
     * Creates a new adapter over the same mListHeader each time it runs, so the view always
     * reflects the shared list; the group indicator and dividers are removed, and group taps go to
     * onGroupClick.
     */
    private void setAdapter() {
        mHistoryAdapter = new StockInOrOutHistoryAdapter(mListHeader, mLsvHistory, mIsStockOut);
        mLsvHistory.setAdapter(mHistoryAdapter);
        mLsvHistory.setOnScrollListener(this);
        mLsvHistory.setGroupIndicator(null);
        mLsvHistory.setDividerHeight(0);
        mLsvHistory.setOnGroupClickListener(this);
        mLsvHistory.setOnChildClickListener(this);
        mHistoryAdapter.notifyDataSetChanged();
    }

    private void getStockOutList(Stock_GetHistoryListParam listParam) {
        // The wait dialog is dismissed on each outcome: after the totals on success, after the
        // message toast on a non-200 code, and on network failure.
        showWaitDialog();
        StockInOrOutManager.GetStockOutHistoryListFromAPI(listParam,
            new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    StockResult.V_StockHeaderdata stockHeaderdata = StockInOrOutManager
                        .getStockHistoryResultFromJson(arg0.result);
                    LogUtil.logD("arg0.result----" + arg0.result);
                    // Only code 200 is treated as success; any other code shows the server's
                    // Message text.
                    if (stockHeaderdata.Code == 200) {
                        StockHeadResultData data = stockHeaderdata.Data;
                        data.getPage();
                        // A total of zero shows a no-data toast but does not stop processing, so
                        // the totals are still written and a null list shows the toast a second
                        // time.
                        totalCount = data.getTotalCount();
                        if (totalCount == 0) {
                            ToastUtil.toastShort(context, R.string.no_data);
                        }
                        // Amount and record count for the month come straight from the response
                        // and are formatted into the value labels.
                        double curAmount = data.getTotalAmt();
                        double curQuantity = data.getCount();
                        setCurMonthSub(curAmount, curQuantity);
                        dismissWaitDialog();
                        List<StockListModel> list = data.getData();
                        if (list == null) {
                            ToastUtil.toastShort(context, R.string.no_data);
                            return;
                        }
                        // Each record is appended and the adapter rebuilt after each append; an
                        // empty list appends nothing and leaves the adapter as it was.
                        for (StockListModel stockListModel : list) {
                            mListHeader.add(stockListModel);
                            setAdapter();
                        }

                    }
                    else {
                        ToastUtil.toastShort(context, stockHeaderdata.Message);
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

    /**
     * Same handling as getStockOutList, but against the stock-in history endpoint.
     */
    private void getStockInList(Stock_GetHistoryListParam listParam) {
        showWaitDialog();
        StockInOrOutManager.GetStockInHistoryListFromAPI(listParam,
            new RequestCallBack<String>() {

                @Override
                public void onSuccess(ResponseInfo<String> arg0) {
                    StockResult.V_StockHeaderdata stockHeaderdata = StockInOrOutManager
                        .getStockHistoryResultFromJson(arg0.result);
                    LogUtil.logD("arg0.result----" + arg0.result);
                    if (stockHeaderdata.Code == 200) {
                        StockHeadResultData data = stockHeaderdata.Data;
                        data.getPage();
                        totalCount = data.getTotalCount();
                        if (totalCount == 0) {
                            ToastUtil.toastShort(context, R.string.no_data);
                        }
                        double curAmount = data.getTotalAmt();
                        double curQuantity = data.getCount();
                        setCurMonthSub(curAmount, curQuantity);
                        dismissWaitDialog();
                        List<StockListModel> list = data.getData();
                        if (list == null) {
                            ToastUtil.toastShort(context, R.string.no_data);
                            return;
                        }
                        for (StockListModel stockListModel : list) {
                            mListHeader.add(stockListModel);
                            setAdapter();
                        }

                    }
                    else {
                        ToastUtil.toastShort(context, stockHeaderdata.Message);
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

    /** 刷新 */
    private void refreshData() {
        // Clearing and notifying before the request keeps the previous month's rows off screen
        // while loading and lets the callback's appends start from an empty list.
        pageIndex = 1;
        // 清除现有数据 重新获取
        if (mListHeader != null) {
            mListHeader.clear();
            if (mHistoryAdapter != null) {
                mHistoryAdapter.notifyDataSetChanged();
            }
        }
        getListData();
    }

    private void setCurMonthSub(double curAmount, double curQuantity) {
        // NumUtil formats both values the same way, including the record count passed as a double.
        mTxtInventValue.setText(NumUtil.getNumString(curAmount));
        mTxtInventCount.setText(NumUtil.getNumString(curQuantity));
    }

    /**
     * The left option switches to stock-out and the right to stock-in; either one reloads the same
     * month range in the new direction.
     */
    @Override
    public void onTopBarLeftOptionSelect() {
        mIsStockOut = true;
        refreshData();
    }

    @Override
    public void onTopBarRightOptionSelect() {
        mIsStockOut = false;
        refreshData();
    }

    @Override
    public void onTopBarLeftClick() {
        // The top bar's back button closes the screen.
        finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
            int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {
        // Index of the last row on screen; for example, with the first visible row at 3 and 5 rows
        // visible, it is 3 + 5 - 1 = 7.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_aty_history_chose_date:
        {

            // Only the year and month picked are used; the day is dropped, so any day selects that
            // whole month.
            MyDatePickerDialog datePickerDialog = new MyDatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view,
                            int year,
                            int monthOfYear,
                            int dayOfMonth) {
                        setRequestTime(year, monthOfYear);
                        refreshData();
                    }
                });
            datePickerDialog.show();

            break;
        }
        default:
            break;
        }
    }

    // 初始化为当前月的起止时间
    private void initRequestTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(),
            Locale.getDefault());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        // The calendar month is zero-based and is passed on unchanged to setRequestTime, which
        // expects the same base.
        setRequestTime(year, month);
    }

    private void setRequestTime(int year, int month) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(),
            Locale.getDefault());
        // Fixes the start at day 1, 00:00:00 of the chosen month in the default time zone.
        calendar.set(year, month, 1, 0, 0, 0);
        LogUtils.i(new StringBuilder().append(calendar.get(Calendar.YEAR))
            .append(" ")
            .append(calendar.get(Calendar.MONTH))
            .toString());
        startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
        mTxtYear.setText(year + "");
        // Shows month + 1 because Calendar months start at 0; for example, 0 displays as 1.
        mTxtMonth.setText((month + 1) + "");
        // Adding one month rolls over the year, so month 11 of a year ends at the 1st of month 0
        // of the next year.
        calendar.add(Calendar.MONTH, 1);
        endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent,
            View v,
            int groupPosition,
            long id) {
        // Returning true consumes group taps, so tapping a group header does not run the list's
        // default expand or collapse.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent,
            View v,
            int groupPosition,
            int childPosition,
            long id) {
        // Each group holds its records in getData(); the child at childPosition is cast to
        // V_StockHeader to read the id of the document that was tapped.
        long Stock_ID = ((V_StockHeader) mListHeader.get(groupPosition)
            .getData()
            .get(childPosition)).getStock_ID();
        mIntent = new Intent(this, StockInOrOutSingleActivity.class);
        Bundle bundle = new Bundle();
        // Both branches store the id under this class's simple name and set "MISSTOCKOUT" to the
        // current direction, so the detail screen reads the same keys either way.
        if (mIsStockOut) {
            bundle.putLong(StockInOrOutHistoryActivity.class.getSimpleName(),
                Stock_ID);
            bundle.putBoolean("MISSTOCKOUT", true);
            mIntent.putExtras(bundle);
        }
        else {
            bundle.putLong(StockInOrOutHistoryActivity.class.getSimpleName(),
                Stock_ID);
            bundle.putBoolean("MISSTOCKOUT", false);
            mIntent.putExtras(bundle);
        }
        // 打开单据详情
        startActivityForResult(mIntent, DELETESTOCK);
        // Returning false reports the child click as not handled.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode,
            int resultCode,
            Intent data) {
        switch (requestCode) {
        case DELETESTOCK:
            // A RESULT_OK from the detail screen reloads the current month; any other result
            // leaves the list unchanged.
            if (resultCode == RESULT_OK) {
                refreshData();
            }
            break;
        default:
            break;
        }
        // The superclass is called for every request code, including DELETESTOCK.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
