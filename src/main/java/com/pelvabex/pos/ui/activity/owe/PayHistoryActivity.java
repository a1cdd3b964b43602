/*
 * Lists supplier payment history for one month in an expandable list and shows that month's total
 * amount. init starts with the current year and month. Picking a date in the dialog changes the
 * month through setRequestDate and reloads through resetData, which resets to page 1 before
 * getAllHistory queries the API. A 200 reply replaces the group list, sets the total and rebuilds
 * the adapter. Tapping a child opens VoucherDetailActivity, and a RESULT_OK from it is passed up
 * and triggers a reload.
 */
package com.pelvabex.pos.ui.activity.owe;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.OweApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.owe.OweHistoryResult;
import com.misatec.cs.ui.entity.OweHistory;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.owe.SupplierPayHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class PayHistoryActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, ExpandableListView.OnChildClickListener,
        View.OnClickListener, ExpandableListView.OnGroupClickListener {
    private ExpandableListView mLsvHistory;
    private SupplierPayHistoryAdapter mHistoryAdapter;
    private List<OweHistoryResult.OweHistoryHeader.OweHistoryGroup> mHistoryList;
    private TextView mTxtTotalAmount;
    private TextView mTxtTotalValue;
    private TextView mTxtYear;
    private TextView mTxtMonth;

    /**
     * Page number sent with each request; resetData sets it back to 1 before every fetch.
     */
    private int mPageIndex;
    /**
     * Month filter built by setRequestDate as the year, a dash and the one-based month.
     */
    private String mPickDate;

    @Override
    public void addBody(ViewGroup $parent) {
        // 加载布局文件
        getLayoutInflater().inflate(R.layout.activity_history, $parent);
        // 设置Title
        mTopBar.setTitle(R.string.pay_history);
        // 设置左上角图标
        mTopBar.setLeftButton(R.drawable.btn_back, this);
        // 获取控件
        mLsvHistory = (ExpandableListView) $parent
                .findViewById(R.id.activity_history_lsvHistory);
        mTxtTotalAmount = (TextView) $parent
                .findViewById(R.id.tv_aty_sale_history_salesAmount);
        mTxtTotalValue = (TextView) $parent
                .findViewById(R.id.tv_aty_sale_history_salesAmount_value);
        mTxtYear = (TextView) $parent
                .findViewById(R.id.tv_aty_history_year_value);
        mTxtMonth = (TextView) $parent
                .findViewById(R.id.tv_aty_history_month_value);

        // 设置监听
        findViewById(R.id.ll_aty_history_chose_date).setOnClickListener(this);
        // The shared history layout also holds a profit row and a list header, both hidden here,
        // and its amount caption is relabelled for this month's payments.
        findViewById(R.id.ly_aty_sale_historyprofit).setVisibility(View.GONE);
        findViewById(R.id.activity_history_lsvHistory_header).setVisibility(View.GONE);
        mTxtTotalAmount.setText(R.string.current_month_pay_amount);

        // 加载数据
        init();
    }

    /**
     * 加载数据
     */
    private void init() {
        // 获取当前时间
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // Calendar.MONTH is zero-based; setRequestDate adds one for both the label and the
        // request.
        setRequestDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        // 获取全部历史记录
        resetData();
    }

    /**
     * 设置请求时间
     *
     * @param $year  年
     * @param $month 月
     */
    private void setRequestDate(int $year, int $month) {
        mTxtYear.setText(String.valueOf($year));
        mTxtMonth.setText(String.valueOf($month + 1));
        // For Calendar month 2, the label shows 3 and mPickDate ends in "-3", with no zero
        // padding.
        mPickDate = $year + "-" + ($month + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_aty_history_chose_date:
                new MyDatePickerDialog(PayHistoryActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker $view, int $year,
                                          int $monthOfYear, int $dayOfMonth) {
                        // Only the year and month of the picked date are used; the day is ignored.
                        setRequestDate($year, $monthOfYear);
                        resetData();
                    }
                }).show();
                break;
        }
    }

    /**
     * 加载数据
     */
    private void resetData() {
        // 设置请求第一页数据
        mPageIndex = 1;
        // 获取全部历史记录
        getAllHistory();
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        // The group indicator is removed and the dividers get zero height. The listeners are set
        // again on each rebuild, and each call replaces the previous one.
        mLsvHistory.setOnGroupClickListener(this);
        mLsvHistory.setGroupIndicator(null);
        mLsvHistory.setDividerHeight(0);
        mLsvHistory.setOnChildClickListener(this);
        // A new adapter is built from the latest list each time, and it also receives the list
        // view itself.
        mHistoryAdapter = new SupplierPayHistoryAdapter(mHistoryList, mLsvHistory);
        mLsvHistory.setAdapter(mHistoryAdapter);
    }

    /**
     * 获取全部历史记录
     */
    private void getAllHistory() {
        showWaitDialog();
        OweApi.getSupplierPayHistoryFromAPI(mPageIndex, mPickDate, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                OweHistoryResult result = APIParamsUtil
                        .getHttpResultFromJson(responseInfo.result,
                                OweHistoryResult.class);

                // Only code 200 updates the screen; any other code leaves the previous total and
                // list in place with no message.
                if (result.Code == 200) {
                    mTxtTotalValue.setText(NumUtil.getNumString(result
                            .Data.getTotalAmt()));
                    mHistoryList = result.Data.getData();
                    setAdapter();
                }
            }

            @Override
            public void onFailure(HttpException $error, String $strMsg) {
                LogUtil.logD($strMsg);
                dismissWaitDialog();
                ToastUtil.toastLong(PayHistoryActivity.this,
                        R.string.check_network);
            }
        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Children are cast to OweHistory. The voucher ID goes under the key "Long" and its
        // transaction total under "Double" for VoucherDetailActivity.
        OweHistory header = (OweHistory) mHistoryList.get(groupPosition).getData().get(childPosition);
        Intent intent = new Intent(this, VoucherDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(Long.class.getSimpleName(), header.getVH_ID());
        bundle.putDouble(Double.class.getSimpleName(), header.getVH_TransTotal());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        // Returning false reports the child click as not handled.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true consumes every group click, so tapping a group does not expand or
        // collapse it.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A RESULT_OK from the voucher screen is passed on to this activity's caller, and
                // the selected month is reloaded from page 1.
                setResult(Activity.RESULT_OK);
                // 刷新数据
                resetData();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
