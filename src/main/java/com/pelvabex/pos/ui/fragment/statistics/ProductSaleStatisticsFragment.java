/*
 * Shows product sale statistics as a list with income, quantity and profit totals, and opens a
 * detail screen for a tapped row. onActivityCreated only wires the views and loads nothing, so a
 * caller must call show() or setCondition() to create or supply the filter before any request.
 * getAllStatistics sends mFilter to the statistics API, and a code 200 response replaces
 * mListStatistics, which setAdapter binds and calculateTotal sums into the labels. onItemClick
 * writes into the same mFilter before handing it to the detail activity, so later requests carry
 * those changes.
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
import com.pelvabex.pos.ui.adapter.statistics.StatisticsProductSaleAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.ArrayList;

public class ProductSaleStatisticsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Page number copied into the filter at the start of every request; resetData sets it to 1.
     */
    private int mPageIndex;

    /**
     * Sent with every request and forwarded to the detail screen; it is null until show() or
     * setCondition() runs, so getAllStatistics and onItemClick depend on one of them having been
     * called first.
     */
    private StatisticsFilter mFilter;
    /**
     * Rows from the last code 200 response, read by the adapter, calculateTotal and onItemClick,
     * where the tapped position indexes this list directly.
     */
    private ArrayList<Statistics> mListStatistics;

    private TextView mTxtTotalIncome;
    private TextView mTxtTotalAmount;
    private TextView mTxtTotalProfit;

    private ListView mLsvStatistics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_statistics_sale, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreateView because getView() only returns the inflated view
        // after onCreateView has returned.
        initView();
    }

    public void show() {
        // A fresh filter drops the criteria and the SKU and statistics type left over from earlier
        // row taps.
        mFilter = new StatisticsFilter();
        getAllStatistics();
    }

    private void initView() {

        mLsvStatistics = (ListView) getView().findViewById(R.id.fragment_statistics_sale_lsvstatistics);
        mTxtTotalIncome = (TextView) getView().findViewById(R.id.fragment_statistics_sale_txtTotalIncome);
        mTxtTotalAmount = (TextView) getView().findViewById(R.id.fragment_statistics_sale_txtTotalAmount);
        mTxtTotalProfit = (TextView) getView().findViewById(R.id.fragment_statistics_sale_txtTotalProfit);

        mLsvStatistics.setOnItemClickListener(this);

        // The layout is shared with the sale statistics screen, and this fragment has no
        // daily/month switching, so both toggles are hidden.
        getView().findViewById(R.id.fragment_statistics_sale_btnShowDaily).setVisibility(View.GONE);
        getView().findViewById(R.id.fragment_statistics_sale_btnShowMonth).setVisibility(View.GONE);
    }

    private void resetData() {
        mPageIndex = 1;
        getAllStatistics();
    }

    private void setAdapter() {
        // A new adapter is built for each response so the list always reflects the latest
        // mListStatistics.
        mLsvStatistics.setAdapter(new StatisticsProductSaleAdapter(mListStatistics));
        calculateTotal();
    }

    private void getAllStatistics() {
        // The wait dialog shown here is dismissed in both onSuccess and onFailure.
        showWaitDialog();

        mFilter.setPageIndex(mPageIndex);
        StatisticsApi.getProductSaleStatisticsFromAPI(mFilter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();

                StatisticsResult result = (StatisticsResult)APIParamsUtil.getHttpResultFromJson(responseInfo.result, StatisticsResult.class);
                // Only 200 stores Data and rebinds the list and totals. Codes other than 200 and
                // 500 give the user no feedback.
                if (result.Code == 200) {
                    mListStatistics = (ArrayList<Statistics>) result.Data;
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
     * Sums over all rows, for example amounts 10.5 and 4.5 give 15 before NumUtil formats it, and
     * an empty list leaves all three totals at 0.
     */
    private void calculateTotal() {
        double totalIncome = 0;
        double totalCount = 0;
        double totalProfit = 0;

        for (int i = 0; i < mListStatistics.size(); i++) {
            totalIncome += mListStatistics.get(i).getTotalAmt();
            totalCount += mListStatistics.get(i).getTotalQty();
            totalProfit += mListStatistics.get(i).getTotalProfit();
        }

        mTxtTotalIncome.setText(NumUtil.getNumString(totalIncome));
        // The quantity total goes into the label held by mTxtTotalAmount.
        mTxtTotalAmount.setText(NumUtil.getNumString(totalCount));
        mTxtTotalProfit.setText(NumUtil.getNumString(totalProfit));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // product sale detail
        mFilter.setStatisticsType(9);
        // The tapped row's SKU narrows the detail screen to that product; position matches the
        // adapter's rows because both are built from mListStatistics.
        mFilter.setChooseProductSkuID(mListStatistics.get(position).getProductSku_ID());
        //to detail
        Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
        // The detail activity must read the filter under this same class-name key.
        intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
        getActivity().startActivity(intent);
    }

    /**
     * The caller's object is stored rather than copied, so later row taps write the statistics
     * type and SKU into it.
     */
    public void setCondition(StatisticsFilter filter) {
        mFilter = filter;
        getAllStatistics();
    }

    /**
     * Loads the rows through StatisticsManager on a background thread and binds them in
     * onPostExecute, which runs on the UI thread.
     */
    private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mListStatistics = (ArrayList<Statistics>) StatisticsManager
                    .getProductSaleStatistics(mFilter);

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
            mLsvStatistics.setAdapter(new StatisticsProductSaleAdapter(mListStatistics));
            calculateTotal();
            super.onPostExecute(result);
        }

    }
}
