/*
 * Shows one month of receipt history as an expandable list fetched from OweApi, together with that
 * month's total. init and the date picker both go through setRequestDate and then resetData, which
 * sets the page index to 1 and calls getAllHistory. A successful reply replaces mHistoryList and
 * builds a new adapter. Groups do not react to taps, and a child row opens VoucherDetailActivity.
 * If that detail screen returns RESULT_OK, this screen sets RESULT_OK too and reloads.
 */
package com.pelvabex.pos.ui.activity.owe;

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
import com.pelvabex.pos.ui.adapter.owe.VIPReceiveHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ReceiveHistoryActivity extends BaseFragmentTitleTopBarActivity
        implements BaseTopBar.OnTopBarLeftClickListener, ExpandableListView.OnChildClickListener, View.OnClickListener,
        ExpandableListView.OnGroupClickListener {

    private ExpandableListView mLsvHistory;
    /**
     * Only resetData assigns it, always to 1, so each request asks for the first page.
     */
    private int mPageIndex;
    /**
     * Year and month joined by "-", with no zero padding. Calendar month index 2 becomes the year
     * followed by "-3".
     */
    private String mPickDate;

    private TextView mTxtTotalAmount;
    private TextView mTxtTotalValue;
    private TextView mTxtYear,mTxtMonth;
    // adapter
    private VIPReceiveHistoryAdapter mHistoryAdapter;

    /**
     * Replaced as a whole on each successful load. onChildClick reads it by group and child
     * position, so it must match what the adapter is showing.
     */
    private List<OweHistoryResult.OweHistoryHeader.OweHistoryGroup> mHistoryList;
    @Override
    public void addBody(ViewGroup parent) {
        getLayoutInflater().inflate(R.layout.activity_history, parent);
        mTopBar.setTitle(R.string.receive_history);
        mTopBar.setLeftButton(R.drawable.btn_back, this);

        mLsvHistory = (ExpandableListView) parent.findViewById(R.id.activity_history_lsvHistory);
        mTxtTotalAmount = (TextView) parent.findViewById(R.id.tv_aty_sale_history_salesAmount);// 总额显示
        mTxtTotalValue = (TextView) parent.findViewById(R.id.tv_aty_sale_history_salesAmount_value);

        mTxtYear = (TextView) parent.findViewById(R.id.tv_aty_history_year_value);
        mTxtMonth = (TextView) parent.findViewById(R.id.tv_aty_history_month_value);
        findViewById(R.id.ll_aty_history_chose_date).setOnClickListener(this);

        // The profit row and the list header are hidden on this screen, and the total label is
        // changed to the current-month receipt text.
        findViewById(R.id.ly_aty_sale_historyprofit).setVisibility(View.GONE);
        findViewById(R.id.activity_history_lsvHistory_header).setVisibility(View.GONE);
        mTxtTotalAmount.setText(R.string.current_month_receive_amount);
        init();
    }

    private void init() {
        // Opens on the current month in the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        setRequestDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        resetData();
    }

    /**
     * Calendar months start at 0, so both the shown month and the request string add 1.
     */
    private void setRequestDate(int year, int month) {
        mTxtYear.setText(String.valueOf(year));
        mTxtMonth.setText(String.valueOf(month + 1));
        mPickDate = new StringBuilder().append(year).append("-").append(month + 1).toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_aty_history_chose_date:
                new MyDatePickerDialog(ReceiveHistoryActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // The day the user picks is ignored; only the year and month
                                // select what to load.
                                setRequestDate(year, monthOfYear);
                                resetData();
                            }
                        }).show();
                break;

            default:
                break;
        }
    }

    private void resetData() {
        mPageIndex = 1;
        getAllHistory();
    }

    /**
     * Builds a new adapter every time data loads instead of updating the old one. Setting the
     * indicator to null removes the default expand arrow.
     */
    private void setAdapter() {
        mLsvHistory.setOnGroupClickListener(this);
        mLsvHistory.setGroupIndicator(null);
        mLsvHistory.setDividerHeight(0);
        mLsvHistory.setOnChildClickListener(this);

        mHistoryAdapter = new VIPReceiveHistoryAdapter(mHistoryList, mLsvHistory);
        mLsvHistory.setAdapter(mHistoryAdapter);
    }

    // 获取所选月份的收款记录
    private void getAllHistory() {
        showWaitDialog();
        OweApi.getVIPReceiveHistoryFromAPI(mPageIndex, mPickDate, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                OweHistoryResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, OweHistoryResult.class);
                // Only code 200 updates the total and the list. Any other code leaves the previous
                // month's data on screen and shows no message.
                if (result.Code == 200) {
                    mTxtTotalValue.setText(NumUtil.getNumString(result.Data.getTotalAmt()));
                    mHistoryList = result.Data.getData();
                    setAdapter();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.logD(msg);
                dismissWaitDialog();
                ToastUtil.toastLong(ReceiveHistoryActivity.this, R.string.check_network);
            }

        });
    }

    @Override
    public void onTopBarLeftClick() {
        finish();
    }

    /**
     * Sends the voucher ID and total under the simple names of Long and Double, which the detail
     * screen must read with the same keys. Request code 0 is not checked in onActivityResult.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        OweHistory header = (OweHistory) mHistoryList.get(groupPosition).getData().get(childPosition);
        Intent intent = new Intent(this, VoucherDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(Long.class.getSimpleName(), header.getVH_ID());
        bundle.putDouble(Double.class.getSimpleName(), header.getVH_TransTotal());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        return false;
    }

    /**
     * Returning true consumes the tap, so the list does not do its default expand or collapse on a
     * group click.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        return true;
    }

    /**
     * Acts on the result code whatever the request was. RESULT_OK marks this screen's own result
     * as OK and reloads the selected month from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                resetData();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
