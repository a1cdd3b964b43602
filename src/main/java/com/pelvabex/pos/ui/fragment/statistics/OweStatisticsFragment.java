/*
 * Lists outstanding amounts in receive mode, keyed by VIP member, or in pay mode, keyed by
 * supplier, with totals of the actual and remaining amounts. Views are bound in onActivityCreated,
 * but data loads only after showReceiveType, showPayType or setCondition sets mFilter and calls
 * getAllStatistics. A 200 reply replaces mListStatistics, rebuilds the adapter and recomputes both
 * totals. Tapping a row opens StatisticsDetailActivity with the shared filter narrowed to that
 * member or supplier. GetStatisticsTask does the same load through StatisticsManager on a
 * background thread.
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
import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.statistics.StatisticsDetailActivity;
import com.pelvabex.pos.ui.adapter.statistics.StatisticsOweAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class OweStatisticsFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView mLsvStatistics;
    private List<Statistics> mListStatistics;
    private TextView mTxtTagTotalActual;
    private TextView mTxtTagTotalRemail;

    private TextView mTxtTagPlan;
    private TextView mTxtTagActual;
    private TextView mTxtTagRemail;
    private TextView mTxtTotalActual;
    private TextView mTxtTotalRemain;
    /**
     * Chooses receive mode (true) or pay mode (false); it drives the labels, the receive flag sent
     * with setCondition, and which ID onItemClick attaches.
     */
    private boolean mIsReceiveStatus = true;

    /**
     * Null until one of the public mode or condition methods runs; getAllStatistics and
     * onItemClick dereference it, so one of those methods must come first.
     */
    private StatisticsFilter mFilter;

    /**
     * Only resetData assigns it, always to 1, before it is copied into the filter.
     */
    private int mPageIndex;

    public OweStatisticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_owe, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No request starts here; the host chooses the first mode or condition.
        initView();

    }

    private void initView() {
        mLsvStatistics = (ListView) getView().findViewById(R.id.fragment_statistics_owe_lsvstatistics);
        mTxtTagTotalActual = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTagTotalActual);
        mTxtTagTotalRemail = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTagTotalRemain);
        mTxtTagPlan = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTagPlan);
        mTxtTagActual = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTagActual);
        mTxtTagRemail = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTagRemain);
        mTxtTotalActual = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTotalActual);
        mTxtTotalRemain = (TextView) getView().findViewById(R.id.fragment_statistics_owe_txtTotalRemain);
        mLsvStatistics.setOnItemClickListener(this);
    }

    /**
     * Starts from a new filter, so earlier conditions are discarded, then relabels all five tags
     * with receivable wording.
     */
    public void showReceiveType() {
        mIsReceiveStatus = true;
        mFilter = new StatisticsFilter();
        mFilter.setReceiveType(mIsReceiveStatus);
        // The request is sent before the labels change; both complete within this call, and the
        // reply is handled in the callback.
        resetData();
        mTxtTagTotalActual.setText(R.string.total_actual_receive);
        mTxtTagTotalRemail.setText(R.string.total_unreceive);
        mTxtTagPlan.setText(R.string.receivable);
        mTxtTagActual.setText(R.string.received);
        mTxtTagRemail.setText(R.string.unreceive);
    }

    /**
     * Mirror of showReceiveType with the flag false and payable wording on the same five tags.
     */
    public void showPayType() {
        mIsReceiveStatus = false;
        mFilter = new StatisticsFilter();
        mFilter.setReceiveType(mIsReceiveStatus);
        resetData();
        mTxtTagTotalActual.setText(R.string.total_paid);
        mTxtTagTotalRemail.setText(R.string.total_unpaid);
        mTxtTagPlan.setText(R.string.payable);
        mTxtTagActual.setText(R.string.paid);
        mTxtTagRemail.setText(R.string.unpaid);
    }

    private void setAdapter() {
        mLsvStatistics.setAdapter(new StatisticsOweAdapter(mListStatistics));
        // Totals are recomputed from the list just placed in the adapter, so the figures always
        // match the shown rows.
        calculateTotal();
    }

    private void resetData() {
        mPageIndex = 1;
        getAllStatistics();
    }

    private void getAllStatistics() {
        showWaitDialog();
        // When reached through setCondition, the page is not reset, so the previous value is sent,
        // or 0 if resetData never ran.
        mFilter.setPageIndex(mPageIndex);
        StatisticsApi.getOweStatisticsFromAPI(mFilter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                StatisticsResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, StatisticsResult.class);
                // Only 200 stores Data and refreshes the list and both totals, and only 500 shows
                // the server message.
                if (result.Code == 200) {
                    mListStatistics = result.Data;
                    setAdapter();
                } else if (result.Code == 500) {
                    ToastUtil.toastLong(getActivity(), result.Message);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.logD(s);
                dismissWaitDialog();
                ToastUtil.toastLong(getActivity(), R.string.check_network);
            }
        });
    }


    /**
     * Sums actual and remaining amounts in one pass; rows with actual 30 and 20 and remaining 10
     * and 5 show 50.0 and 15.0 after NumUtil formatting, and an empty list shows 0.0 for both.
     */
    private void calculateTotal() {
        double ActualAmount = 0.0;
        double RemainAmount = 0.0;
        for (int i = 0; i < mListStatistics.size(); i++) {
            ActualAmount += mListStatistics.get(i).getActualAmount();
            RemainAmount += mListStatistics.get(i).getRemainAmount();
        }
        mTxtTotalActual.setText(NumUtil.getNumString(ActualAmount));
        mTxtTotalRemain.setText(NumUtil.getNumString(RemainAmount));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In receive mode the detail uses type 5 with the row's VIP_ID; in pay mode it uses type 6
        // with the row's Supplier_ID. Only one ID is set on the new Associate.
        Associate associate = new Associate();
        if (mIsReceiveStatus) {
            mFilter.setStatisticsType(5);
            associate.setAssciate_VIPID(mListStatistics.get(position).getVIP_ID());
        } else {
            mFilter.setStatisticsType(6);
            associate.setAssciate_SupplierID(mListStatistics.get(position).getSupplier_ID());
        }
        // These values are written into mFilter itself, so the statistics type and associate stay
        // on the shared filter for later requests.
        mFilter.setAssociate(associate);
        Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
        intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
        getActivity().startActivity(intent);
    }

    /**
     * Uses the caller's filter object as it is and forces its receive flag to the current mode.
     */
    public void setCondition(StatisticsFilter filter) {
        mFilter = filter;
        mFilter.setReceiveType(mIsReceiveStatus);
        getAllStatistics();
    }

    /**
     * Background variant that reads from StatisticsManager.getOweStatistics in doInBackground and
     * updates the list and totals in onPostExecute on the UI thread.
     */
    private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mListStatistics = StatisticsManager.getOweStatistics(mFilter);
            return null;
        }

        @Override
        protected void onPreExecute() {
            showWaitDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dismissWaitDialog();
            mLsvStatistics.setAdapter(new StatisticsOweAdapter(mListStatistics));
            calculateTotal();
            super.onPostExecute(aVoid);
        }
    }
}
