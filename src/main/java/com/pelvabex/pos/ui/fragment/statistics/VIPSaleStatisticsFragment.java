/*
 * Shows sales statistics per VIP member from a statistics API, with totals for sales amount,
 * quantity and profit. show() loads page 1 with an empty filter, while setCondition() loads with a
 * given filter. A 200 response stores the rows, sets a new adapter and recomputes the three
 * totals. Tapping a row puts that member's VIP ID into the filter and opens the detail screen. The
 * loads depend on views that are found only in onActivityCreated.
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
import com.pelvabex.pos.ui.adapter.statistics.StatisticsVIPSaleAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.LogUtil;

import java.util.List;

public class VIPSaleStatisticsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private ListView mLsvStatistics;
	/**
	 * These three fields show the summed TotalAmt, TotalQty and TotalProfit of all rows.
	 */
	private TextView mTxtTotalIncome;
	private TextView mTxtTotalAmount;
	private TextView mTxtTotalProfit;
	/**
	 * Rows from the latest 200 response, read by position in onItemClick and summed in
	 * calculateTotal.
	 */
	private List<Statistics> mListStatistics;
	private StatisticsFilter mFilter;
	/**
	 * Set to 1 only by resetData and copied into the filter before each request; it stays 0 until
	 * show() first runs.
	 */
	private int mPageIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statistics_sale,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Drops any earlier condition by building a new filter, then loads page 1.
	 */
	public void show() {
		mFilter = new StatisticsFilter();
		resetData();
	}

	private void initView() {
		mLsvStatistics = (ListView) getView().findViewById(
				R.id.fragment_statistics_sale_lsvstatistics);
		mTxtTotalIncome = (TextView) getView().findViewById(
				R.id.fragment_statistics_sale_txtTotalIncome);
		mTxtTotalAmount = (TextView) getView().findViewById(
				R.id.fragment_statistics_sale_txtTotalAmount);
		mTxtTotalProfit = (TextView) getView().findViewById(
				R.id.fragment_statistics_sale_txtTotalProfit);
		mLsvStatistics.setOnItemClickListener(this);
		// The sale statistics layout is reused here, so its daily and monthly buttons are hidden.
		getView().findViewById(R.id.fragment_statistics_sale_btnShowDaily)
				.setVisibility(View.GONE);
		getView().findViewById(R.id.fragment_statistics_sale_btnShowMonth)
				.setVisibility(View.GONE);
	}

	private void resetData() {
		mPageIndex = 1;
		getAllStatistics();
	}

	private void setAdapter() {
		// A new adapter per response means only the latest page is listed; totals follow from the
		// same list.
		mLsvStatistics.setAdapter(new StatisticsVIPSaleAdapter(mListStatistics));
		calculateTotal();
	}

	private void getAllStatistics() {
		showWaitDialog();
		// The filter carries the page number to the request.
		mFilter.setPageIndex(mPageIndex);
		StatisticsApi.getVipSaleStatisticsFromAPI(mFilter,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtil.logD(responseInfo.result);
						// Closed before parsing, so the dialog goes away whatever code comes back.
						dismissWaitDialog();
						StatisticsResult httpResult = APIParamsUtil
								.getHttpResultFromJson(responseInfo.result,
										StatisticsResult.class);
						// Only code 200 stores Data and rebuilds the adapter and totals. Code 500
						// shows the server message, and other codes only close the dialog, keeping
						// the current adapter and its list.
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
			mListStatistics = StatisticsManager.getVIPSaleStatistics(mFilter);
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
			mLsvStatistics.setAdapter(new StatisticsVIPSaleAdapter(
					mListStatistics));
			calculateTotal();
			super.onPostExecute(result);
		}
	}

    /**
     * Sums three fields across every row without filtering by type. For example, rows with amount
     * 100.0 and 50.0, quantity 2 and 1, and profit 30.0 and 10.0 show 150.0, 3 and 40.0; an empty
     * list shows zeros.
     */
    private void calculateTotal() {
		double sale = 0;
		double amount = 0;
		double profit = 0;
		for (int i = 0; i < mListStatistics.size(); i++) {
			sale += mListStatistics.get(i).getTotalAmt();
			amount += mListStatistics.get(i).getTotalQty();
			profit += mListStatistics.get(i).getTotalProfit();
		}
		mTxtTotalIncome.setText(NumUtil.getNumString(sale));
		mTxtTotalAmount.setText(NumUtil.getNumString(amount));
		mTxtTotalProfit.setText(NumUtil.getNumString(profit));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Type 8 and a new Associate holding the row's VIP ID are set on the shared filter itself,
		// so they stay on mFilter for later requests until it is replaced.
		mFilter.setStatisticsType(8);
		Associate vip = new Associate();
		vip.setAssciate_VIPID(mListStatistics.get(position).getVIP_ID());
		mFilter.setAssociate(vip);
		Intent goSaleDetail = new Intent(getActivity(),
				StatisticsDetailActivity.class);
		// Passed under the simple class name, the key the detail screen reads it back by.
		goSaleDetail.putExtra(StatisticsFilter.class.getSimpleName(), mFilter);
		getActivity().startActivity(goSaleDetail);
	}

	/**
	 * Unlike show(), this skips resetData, so the request uses the current page index, which is 0
	 * if show() has never run. It also keeps a reference to the caller's filter object, so later
	 * taps here change that object.
	 */
	public void setCondition(StatisticsFilter filter) {
		mFilter = filter;
		getAllStatistics();
	}
}
