/*
 * Lists expense statistics in either receive or pay mode and shows the sum of their transaction
 * amounts. onActivityCreated only binds views, so nothing loads until the host calls
 * showReceiveType, showPayType or setCondition. The switch button also flips between the two
 * modes. Each of these calls sets mFilter and calls getAllStatistics, whose 200 reply replaces
 * mListStatistics, the adapter and the total. Tapping a row sends the shared filter, extended with
 * that row's transaction, to StatisticsDetailActivity.
 */
package com.pelvabex.pos.ui.fragment.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.pelvabex.pos.ui.adapter.statistics.StatisticsExpenseAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class ExpenseStatisticsFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView mLsvStatistics;
    private List<Statistics> mListStatistics;
    private TextView mTxtTagTotalActual;
    private TextView mTxtTagActual;
    private TextView mTxtTotalActual;
    private Button mBtnSwitch;
    /**
     * True for receive mode and false for pay mode; the switch button toggles it and setCondition
     * copies it onto any incoming filter.
     */
    private boolean mIsReceiveStatus = true;

    /**
     * Shared by every request and by the detail screen; it stays null until showReceiveType,
     * showPayType or setCondition assigns it, and getAllStatistics and onItemClick dereference it.
     */
    private StatisticsFilter mFilter;
    /**
     * Written into the filter before each request; only resetData sets it, always to 1.
     */
    private int mPageIndex;

    public ExpenseStatisticsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_expense, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mLsvStatistics = (ListView) getView().findViewById(R.id.fragment_statistics_expense_lsvstatistics);
        mTxtTagTotalActual = (TextView) getView().findViewById(R.id.fragment_statistics_expense_txtTagTotalActual);
        mTxtTagActual = (TextView) getView().findViewById(R.id.fragment_statistics_expense_txtTagActual);
        mTxtTotalActual = (TextView) getView().findViewById(R.id.fragment_statistics_expense_txtTotalActual);
        mBtnSwitch = (Button) getView().findViewById(R.id.fragment_statistics_expense_btnSwitch);
        mLsvStatistics.setOnItemClickListener(this);
        mBtnSwitch.setOnClickListener(this);
    }

    public void showReceiveType() {
        mIsReceiveStatus = true;
        // The button is labelled with the other mode, since pressing it switches to that mode.
        mBtnSwitch.setText(R.string.actual_paid_expense_statistics);
        // A new filter drops any conditions set earlier through setCondition, keeping only the
        // receive flag.
        mFilter = new StatisticsFilter();
        mFilter.setReceiveType(true);
        resetData();
        mTxtTagTotalActual.setText(R.string.total_actual_receive);
        mTxtTagActual.setText(R.string.received);

    }

    public void showPayType() {
        mIsReceiveStatus = false;
        mBtnSwitch.setText(R.string.actual_received_expense_statistics);
        mFilter = new StatisticsFilter();
        mFilter.setReceiveType(false);
        resetData();
        mTxtTagTotalActual.setText(R.string.total_paid);
        mTxtTagActual.setText(R.string.paid);
    }

    private void setAdapter() {
        mLsvStatistics.setAdapter(new StatisticsExpenseAdapter(mListStatistics));
        // Runs after the adapter is replaced, so the total is always computed from the rows just
        // shown.
        calculateTotal();
    }

    private void resetData() {
        mPageIndex = 1;
        getAllStatistics();
    }

    private void getAllStatistics() {
        showWaitDialog();
        // The setCondition path does not reset the page, so it reuses the last value, or 0 if
        // resetData has not yet run.
        mFilter.setPageIndex(mPageIndex);
        StatisticsApi.getExpenseStatisticsFromAPI(mFilter, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtil.logD(responseInfo.result);
                dismissWaitDialog();
                StatisticsResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, StatisticsResult.class);
                // Only 200 stores Data and refreshes the list and total, and only 500 shows the
                // server message.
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
     * Adds getTransAmount over all rows; for rows of 12.5 and 7.5 it shows NumUtil's formatting of
     * 20.0, and an empty list shows 0.0.
     */
    private void calculateTotal() {
        double ActualAmount = 0.0;
        for (int i = 0; i < mListStatistics.size(); i++) {
            ActualAmount += mListStatistics.get(i).getTransAmount();
        }
        mTxtTotalActual.setText(NumUtil.getNumString(ActualAmount));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 7 and the row's VD_TransID are written into mFilter itself, so they remain on the
        // shared filter for later requests too.
        mFilter.setStatisticsType(7);
        mFilter.setChooseTransDetailID(mListStatistics.get(position).getVD_TransID());
        Intent intent = new Intent(getActivity(), StatisticsDetailActivity.class);
        // The filter travels under the key formed by StatisticsFilter's simple class name.
        intent.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
        getActivity().startActivity(intent);
    }

    /**
     * Keeps the caller's filter object rather than a copy and overrides its receive flag with the
     * current mode, so a condition change never switches mode.
     */
    public void setCondition(StatisticsFilter filter) {
        mFilter = filter;
        mFilter.setReceiveType(mIsReceiveStatus);
        getAllStatistics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_statistics_expense_btnSwitch:
                if (mIsReceiveStatus) {
                    showPayType();
                } else {
                    showReceiveType();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Background variant that reads the list from StatisticsManager.getExpenseStatistics, then
     * sets the adapter and total on the UI thread as setAdapter does.
     */
    private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            mListStatistics = StatisticsManager.getExpenseStatistics(mFilter);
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
            mLsvStatistics.setAdapter(new StatisticsExpenseAdapter(mListStatistics));
            calculateTotal();
            super.onPostExecute(aVoid);
        }
    }
}
