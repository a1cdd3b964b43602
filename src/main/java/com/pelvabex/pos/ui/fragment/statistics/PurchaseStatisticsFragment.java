/*
 * Shows purchase or purchase-return statistics by day or by month, with quantity and amount
 * totals, and opens a detail screen for a tapped row. showStockType and showStockReturnType each
 * start a fresh filter in daily mode with the chosen return flag and reload from page 1. The daily
 * and month buttons change mIsShowDaily and the filter together, and reload only when the mode
 * actually changes. Every request goes through getAllStatistics, whose success callback replaces
 * the rows, rebinds them with the current daily flag and refreshes the totals. setCondition and
 * onItemClick copy mIsShowDaily and mIsReturnStatus into the filter, so these fields must stay in
 * step with mFilter.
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
import com.pelvabex.pos.ui.adapter.statistics.StatisticsStockAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class PurchaseStatisticsFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Mirrors the filter's daily/month setting and is also handed to the adapter together with the
     * rows.
     */
    private boolean mIsShowDaily = true;
    /**
     * Chooses return statistics over normal ones and picks detail type 4 or 3 in onItemClick; both
     * show methods set it explicitly before loading.
     */
    private boolean mIsReturnStatus = true;
    private int mPageIndex;

    /**
     * Null until showStockType, showStockReturnType or setCondition runs, so the buttons and row
     * taps need one of them called first.
     */
    private StatisticsFilter mFilter;
    private List<Statistics> mListStatistics;

    private TextView mTxtTotalCount;
    private TextView mTxtTotalAmount;

    private ListView mLsvStatistics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With a null parent, layout parameters on the layout's root element are not applied from
        // a container.
        View view = inflater.inflate(R.layout.fragment_statistics_stock, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }

    private void initView() {

        mLsvStatistics = (ListView) getView().findViewById(R.id.fragment_statistics_stock_lsvstatistics);
        mTxtTotalCount = (TextView) getView().findViewById(R.id.fragment_statistics_stock_txtTotalCount);
        mTxtTotalAmount = (TextView) getView().findViewById(R.id.fragment_statistics_stock_txtTotalAmount);

        mLsvStatistics.setOnItemClickListener(this);

        // Both toggles route to onClick, which tells them apart by view id.
        getView().findViewById(R.id.fragment_statistics_stock_btnShowDaily).setOnClickListener(this);
        getView().findViewById(R.id.fragment_statistics_stock_btnShowMonth).setOnClickListener(this);

    }

    public void showStockType() {
        // The return flag, the daily flag and the new filter are set together so the fields and
        // the filter agree before resetData sends the request.
        mIsReturnStatus = false;
        mFilter = new StatisticsFilter();
        mFilter.setShowDaily(true);
        mIsShowDaily = true;
        mFilter.setReturnType(false);
        resetData();
    }

    public void showStockReturnType() {
        mIsReturnStatus = true;
        mFilter = new StatisticsFilter();
        mFilter.setShowDaily(true);
        mIsShowDaily = true;
        mFilter.setReturnType(true);
        resetData();
    }

    private void resetData() {
        mPageIndex = 1;
        getAllStatistics();
    }

    private void setAdapter() {
        // The adapter takes mIsShowDaily when it is built, so a mode change only shows once a
        // response rebinds the list.
        mLsvStatistics.setAdapter(new StatisticsStockAdapter(mListStatistics, mIsShowDaily));
        calculateTotal();
    }

    private void getAllStatistics() {
        showWaitDialog();

        // Toggles and setCondition do not touch mPageIndex, so they request whatever page is
        // current.
        mFilter.setPageIndex(mPageIndex);
        StatisticsApi.getPurchaseStatisticsFromAPI(mFilter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();

                StatisticsResult result = (StatisticsResult)APIParamsUtil.getHttpResultFromJson(responseInfo.result, StatisticsResult.class);
                // Only code 200 replaces the list and rebinds it.
                if (result.Code == 200) {
                    mListStatistics = result.Data;
                    setAdapter();
                } else if (result.Code == 500) {
                    // Code 500 toasts the server's message, and any other code leaves the list
                    // unchanged with no message.
                    ToastUtil.toastLong(getActivity(), result.Message);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtil.logD(msg);
                dismissWaitDialog();

                ToastUtil.toastLong(getActivity(), R.string.check_network);
            }
        });
    }

    /**
     * For example, rows with quantities 2 and 3 and amounts 30.0 and 45.5 give totals 5 and 75.5
     * before NumUtil formats them; an empty list shows 0 for both.
     */
    private void calculateTotal() {
        double totalCount = 0;
        double totalAmount = 0;

        for (int i = 0; i < mListStatistics.size(); i++) {
            totalCount += mListStatistics.get(i).getTotalQty();
            totalAmount += mListStatistics.get(i).getTotalAmount();
        }

        mTxtTotalCount.setText(NumUtil.getNumString(totalCount));
        mTxtTotalAmount.setText(NumUtil.getNumString(totalAmount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.fragment_statistics_stock_btnShowDaily:
            // A reload happens only on a real switch, so tapping the mode already shown sends no
            // request.
            if (mIsShowDaily == false) {
                mIsShowDaily = true;
                mFilter.setShowDaily(true);
                getAllStatistics();
            }

            break;
        case R.id.fragment_statistics_stock_btnShowMonth:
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
        // 4: stock return detail, 3: stock detail
        if (mIsReturnStatus) {
            mFilter.setStatisticsType(4);
        } else {
            mFilter.setStatisticsType(3);
        }

        // The tapped row's transaction date narrows the detail screen to that row; the same
        // mFilter is kept, so later requests also carry this date and type.
        mFilter.setChooseTransDate(mListStatistics.get(position).getTransdate());

        // to detail page
        Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
        // The detail activity must read the filter under this same class-name key.
        intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
        getActivity().startActivity(intent);
    }

    /**
     * The caller's filter is adopted, but its daily and return flags are overwritten with this
     * fragment's current mode so the list, the adapter and the detail type stay consistent.
     */
    public void setCondition(StatisticsFilter filter) {
        mFilter = filter;
        mFilter.setShowDaily(mIsShowDaily);
        mFilter.setReturnType(mIsReturnStatus);
        getAllStatistics();
    }

    /**
     * Loads rows through StatisticsManager on a background thread, choosing the normal or the
     * return call by mIsReturnStatus, then rebinds and re-totals on the UI thread.
     */
    private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if (mIsReturnStatus == false) {
                mListStatistics = StatisticsManager.getStockStatistics(mFilter);
            } else {
                mListStatistics = StatisticsManager.getStockReturnStatistics(mFilter);
            }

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
            mLsvStatistics.setAdapter(new StatisticsStockAdapter(mListStatistics, mIsShowDaily));
            calculateTotal();
            super.onPostExecute(result);
        }

    }
}
