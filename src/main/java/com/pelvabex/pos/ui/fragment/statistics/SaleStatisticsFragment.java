/*
 * Shows sale or sale-return statistics by day or by month, with income, quantity and profit
 * totals, and opens a detail screen for a tapped row. It loads on its own: onActivityCreated wires
 * the views and then calls showSaleType, so the first request is normal sales in daily mode from
 * page 1. showSaleReturnType and the daily and month buttons change the filter and reload through
 * getAllStatistics, whose success callback replaces the rows, rebinds them with the current daily
 * flag and refreshes the totals. mIsReturnStatus and mIsShowDaily must agree with mFilter, because
 * setCondition and onItemClick copy them into it.
 */
package com.pelvabex.pos.ui.fragment.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.StatisticsManager;
import com.misatec.cs.biz.api.StatisticsApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.statistics.StatisticsResult;
import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.statistics.StatisticsDetailActivity;
import com.pelvabex.pos.ui.adapter.statistics.StatisticsSaleAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class SaleStatisticsFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Mirrors the filter's daily/month setting and is handed to the adapter together with the
     * rows.
     */
    private boolean mIsShowDaily = true;
    /**
     * Picks return statistics over sales and chooses detail type 2 or 1 in onItemClick.
     */
    private boolean mIsReturnStatus = false;
    private int mPageIndex;

    /**
     * Created by showSaleType during onActivityCreated, so it is set before the buttons or row
     * taps can fire.
     */
    private StatisticsFilter mFilter;
    private List<Statistics> mListStatistics;

    private TextView mTxtTotalIncome;
    private TextView mTxtTotalAmount;
    private TextView mTxtTotalProfit;

    private ListView mLsvStatistics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is shared with the product sale screen; here the daily and month toggles stay
        // visible and are wired to onClick.
        View view = inflater.inflate(R.layout.fragment_statistics_sale, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

        // Must run after initView, because the response handler binds into the list view and total
        // labels that initView looks up.
        showSaleType();
    }

    private void initView() {

        mLsvStatistics = (ListView) getView().findViewById(R.id.fragment_statistics_sale_lsvstatistics);
        mTxtTotalIncome = (TextView) getView().findViewById(R.id.fragment_statistics_sale_txtTotalIncome);
        mTxtTotalAmount = (TextView) getView().findViewById(R.id.fragment_statistics_sale_txtTotalAmount);
        mTxtTotalProfit = (TextView) getView().findViewById(R.id.fragment_statistics_sale_txtTotalProfit);

        mLsvStatistics.setOnItemClickListener(this);

        getView().findViewById(R.id.fragment_statistics_sale_btnShowDaily).setOnClickListener(this);
        getView().findViewById(R.id.fragment_statistics_sale_btnShowMonth).setOnClickListener(this);
    }

    public void showSaleType() {
        mIsReturnStatus = false;
        // The return flag, the daily flag and the new filter are set together, so any earlier
        // detail selection or paging is dropped along with the old filter.
        mFilter = new StatisticsFilter();
        mFilter.setReturnType(false);
        mFilter.setShowDaily(true);
        mIsShowDaily = true;
        resetData();
    }

    public void showSaleReturnType() {
        mIsReturnStatus = true;
        mFilter = new StatisticsFilter();
        mFilter.setReturnType(true);
        mFilter.setShowDaily(true);
        mIsShowDaily = true;
        resetData();
    }

    private void resetData() {
        // Only the two show methods reset paging; toggles and setCondition keep the current page.
        mPageIndex = 1;
        getAllStatistics();
    }

    private void setAdapter() {
        // The adapter takes mIsShowDaily when it is built, so a toggle only shows after the next
        // response rebinds.
        mLsvStatistics.setAdapter(new StatisticsSaleAdapter(mListStatistics, mIsShowDaily));
        calculateTotal();
    }

    private void getAllStatistics() {
        // The wait dialog shown here is dismissed in both onSuccess and onFailure.
        showWaitDialog();

        mFilter.setPageIndex(mPageIndex);
        StatisticsApi.getSaleStatisticsFromAPI(mFilter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();

                StatisticsResult result = (StatisticsResult)APIParamsUtil.getHttpResultFromJson(responseInfo.result, StatisticsResult.class);
                // Only 200 stores Data and rebinds the list and totals, and 500 shows the server
                // message.
                if (result.Code == 200) {
                    mListStatistics = result.Data;
                    setAdapter();
                } else if (result.Code == 500) {
                    ToastUtil.toastLong(getActivity(), result.Message);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.logD(msg);
                dismissWaitDialog();

                // Transport failures show a fixed network-check message; msg only goes to the log.
                ToastUtil.toastLong(getActivity(), R.string.check_network);
            }
        });
    }

    /**
     * Income comes from getTotalAmount, and the quantity total goes into the label held by
     * mTxtTotalAmount. For example, rows with amounts 12 and 8, quantities 1 and 2 and profits 3
     * and 1 give 20, 3 and 4; an empty list shows zeros.
     */
    private void calculateTotal() {
        double totalIncome = 0;
        double totalCount = 0;
        double totalProfit = 0;

        for (int i = 0; i < mListStatistics.size(); i++) {
            totalIncome += mListStatistics.get(i).getTotalAmount();
            totalCount += mListStatistics.get(i).getTotalQty();
            totalProfit += mListStatistics.get(i).getTotalProfit();
        }

        mTxtTotalIncome.setText(NumUtil.getNumString(totalIncome));
        mTxtTotalAmount.setText(NumUtil.getNumString(totalCount));
        mTxtTotalProfit.setText(NumUtil.getNumString(totalProfit));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        case R.id.fragment_statistics_sale_btnShowDaily:
            // A reload happens only on a real switch, so tapping the mode already shown sends no
            // request.
            if (mIsShowDaily == false) {
                mIsShowDaily = true;
                mFilter.setShowDaily(true);
                getAllStatistics();
            }

            break;
        case R.id.fragment_statistics_sale_btnShowMonth:
            if (mIsShowDaily == true) {
                mIsShowDaily = false;
                mFilter.setShowDaily(false);
                getAllStatistics();
            }

            break;

        default:

            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 2: sale return detail, 1: sale detail
        if (mIsReturnStatus) {
            // The chosen type and the date below are written into the live mFilter, so later
            // requests from this screen also carry them.
            mFilter.setStatisticsType(2);
        } else {
            mFilter.setStatisticsType(1);
        }

        // The tapped row's transaction date narrows the detail screen to that row; position
        // matches the adapter because both come from mListStatistics.
        mFilter.setChooseTransDate(mListStatistics.get(position).getTransdate());

        // to detail
        Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
        // The detail activity must read the filter under this same class-name key.
        intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
        getActivity().startActivity(intent);
    }

    /**
     * The caller's filter is stored, but its return and daily flags are overwritten with this
     * fragment's current mode so the flags, the adapter and the detail type stay consistent.
     */
    public void setCondition(StatisticsFilter filter) {
        mFilter = filter;
        mFilter.setReturnType(mIsReturnStatus);
        mFilter.setShowDaily(mIsShowDaily);
        getAllStatistics();
    }

    /**
     * Loads sale rows through StatisticsManager on a background thread; onPostExecute then
     * refreshes the totals on the UI thread.
     */
    private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mListStatistics = StatisticsManager.getSaleStatistics(mFilter);

            return null;
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissWaitDialog();
            calculateTotal();
            super.onPostExecute(result);
        }
    }
}
