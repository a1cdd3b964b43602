/*
 * Shows a list of transaction detail statistics fetched from a statistics API, with an expense
 * total and a receive total underneath. show() or setCondition() sets the filter and loads page 1.
 * A 200 response stores the rows, sets a new adapter and recomputes the totals. Tapping a row
 * changes the same filter and opens the detail screen with it. The loads depend on views that are
 * found only in onActivityCreated.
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
import com.pelvabex.pos.ui.adapter.statistics.StatisticsTransDetailSaleAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class TransDetailStatisticsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private ListView mLsvStatistics;
	private TextView mTxtTotalExpense;
	private TextView mTxtTotalReceive;
	/**
	 * Sent with every request and passed to the detail screen. show() and setCondition() replace
	 * it, and paging and row taps change it in place.
	 */
	private StatisticsFilter mFilter;
	/**
	 * Rows from the latest 200 response; calculateTotal and onItemClick read it by position, so it
	 * must be set before either runs.
	 */
	private List<Statistics> mListStatistics;
	/**
	 * Written into the filter before each request; resetData sets it to 1 and no shown code
	 * advances it.
	 */
	private int mPageIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statistics_transdetail,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found here because initView reads them through getView(), which holds the
		// inflated view only after onCreateView has returned.
		initView();
	}

	private void initView() {
		mLsvStatistics = (ListView) getView().findViewById(
				R.id.fragment_statistics_transdetail_lsvstatistics);
		mTxtTotalExpense = (TextView) getView().findViewById(
				R.id.fragment_statistics_transdetail_txtTotalExpense);
		mTxtTotalReceive = (TextView) getView().findViewById(
				R.id.fragment_statistics_transdetail_txtTotalReceive);
		mLsvStatistics.setOnItemClickListener(this);
	}

	/**
	 * Starts over with an empty filter, dropping any condition set earlier, and loads page 1.
	 */
	public void show() {
		mFilter = new StatisticsFilter();
		resetData();
	}

	private void setAdapter() {
		// A new adapter is built for every response, so the list shows only the latest page; the
		// totals are then recomputed from the same list.
		mLsvStatistics.setAdapter(new StatisticsTransDetailSaleAdapter(
				mListStatistics));
		calculateTotal();
	}

	private void resetData() {
		mPageIndex = 1;
		getAllStatistics();
	}

	private void getAllStatistics() {
		showWaitDialog();
		// Copied into the filter so the request carries the current page.
		mFilter.setPageIndex(mPageIndex);
		StatisticsApi.getTransStatisticsFromAPI(mFilter,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtil.logD(responseInfo.result);
						// The dialog is closed before the result is parsed, so it closes whatever
						// code comes back.
						dismissWaitDialog();
						StatisticsResult httpResult = APIParamsUtil
								.getHttpResultFromJson(responseInfo.result,
										StatisticsResult.class);
						// Only code 200 stores Data and rebuilds the adapter and totals. Code 500
						// shows the server message, and any other code only closes the dialog,
						// leaving the current adapter and its list on screen.
						if (httpResult.Code == 200) {
							mListStatistics = httpResult.Data;
							setAdapter();
						} else if (httpResult.Code == 500) {
							ToastUtil.toastLong(getActivity(),
									httpResult.Message);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.logD(msg);
						// The list and totals keep their previous contents, and a network-check
						// message is shown.
						dismissWaitDialog();
						ToastUtil.toastLong(getActivity(),
								R.string.check_network);
					}
				});
	}

	@SuppressWarnings("unused")
	private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			mListStatistics = StatisticsManager.getTransDetailStatistics(mFilter);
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
			mLsvStatistics
					.setAdapter(new StatisticsTransDetailSaleAdapter(mListStatistics));
			calculateTotal();
			super.onPostExecute(result);
		}
	}

    /**
     * Splits amounts by transaction type: PX, SR and WR add to expense, and every other type adds
     * to receive. For example, PX 50.0, SR 20.0 and one other row of 30.0 give expense 70.0 and
     * receive 30.0; an empty list shows 0 for both.
     */
    private void calculateTotal() {
		double totalExpense = 0;
		double totalReceive = 0;
		for (int i = 0; i < mListStatistics.size(); i++) {
			Statistics stat = mListStatistics.get(i);
			if (stat.getTransType().equals("PX")
					|| stat.getTransType().equals("SR")
					|| stat.getTransType().equals("WR")) {
				totalExpense += mListStatistics.get(i).getTransAmount();
			} else {
				totalReceive += mListStatistics.get(i).getTransAmount();
			}
		}
		mTxtTotalExpense.setText(NumUtil.getNumString(totalExpense));
		mTxtTotalReceive.setText(NumUtil.getNumString(totalReceive));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Type 16 and the row's detail ID are written into the shared filter itself, so they stay
		// on mFilter for later requests until show() or setCondition() replaces it.
		mFilter.setStatisticsType(16);
		mFilter.setChooseTransDetailID(mListStatistics.get(position)
				.getTransDetailID());
		Intent goSaleDetail = new Intent(getActivity(),
				StatisticsDetailActivity.class);
		// The key is the simple class name "StatisticsFilter", and the detail screen reads the
		// filter back under that key.
		goSaleDetail.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
		getActivity().startActivity(goSaleDetail);
	}

	/**
	 * Keeps a reference to the caller's filter object, so later changes here affect that object
	 * too, and reloads from page 1.
	 */
	public void setCondition(StatisticsFilter filter) {
		mFilter = filter;
		resetData();
	}
}
