/*
 * Shows stock or stock-return statistics as a list, with summed quantity and amount totals beneath
 * it. A caller picks the mode with showStockType or showStockReturnType, or applies a filter with
 * setCondition, and each builds a fresh condition and starts a background load. GetStatisticsTask
 * runs the StatisticsManager query off the UI thread, stores the rows in mListStatistics, then
 * installs a new adapter and recomputes the totals on the UI thread. These entry points rely on
 * views bound in onActivityCreated, and the daily and monthly buttons expect a condition to exist
 * already.
 */
package com.pelvabex.pos.ui.fragment.statistics;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.StatisticsManager;
import com.misatec.cs.biz.dao.condition.StockConditionInterface;
import com.misatec.cs.biz.dao.condition.StockReturnStatisticsCondition;
import com.misatec.cs.biz.dao.condition.StockStatisticsCondition;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.StatisticsStockAdapter;
import com.pelvabex.pos.ui.fragment.BaseFragment;
import com.pelvabex.pos.util.DataUtil;

import java.util.ArrayList;

public class StockStatisticsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView						mLsvStatistics;
	private StatisticsFilter				mFilter;
	private ArrayList<Statistics>			mListStatistics;
	private TextView						mTxtTotalCount;
	private TextView						mTxtTotalAmount;
	/**
	 * Replaced with a new object whenever the mode or filter changes; onClick only switches its
	 * daily or monthly grouping in place.
	 */
	private StockConditionInterface			mFilterCondition;
	/**
	 * Chooses daily versus monthly grouping, and is passed to the adapter together with the rows.
	 */
	private boolean							mIsShowDaily		= true;
	/**
	 * True selects stock statistics and false selects stock returns, both for the condition class
	 * and for the StatisticsManager call.
	 */
	private boolean							mIsReturnStatus		= true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_statistics_stock, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Uses getView(), which returns the inflated layout only after onCreateView has finished.
	 */
	private void initView() {
		mLsvStatistics = (ListView) getView().findViewById(R.id.fragment_statistics_stock_lsvstatistics);
		mTxtTotalCount = (TextView) getView().findViewById(R.id.fragment_statistics_stock_txtTotalCount);
		mTxtTotalAmount = (TextView) getView().findViewById(R.id.fragment_statistics_stock_txtTotalAmount);
		mLsvStatistics.setOnItemClickListener(StockStatisticsFragment.this);
		getView().findViewById(R.id.fragment_statistics_stock_btnShowDaily).setOnClickListener(StockStatisticsFragment.this);
		getView().findViewById(R.id.fragment_statistics_stock_btnShowMonth).setOnClickListener(StockStatisticsFragment.this);
	}

	/**
	 * Drops any filter values applied earlier through setCondition, because the new condition
	 * receives only the daily setting.
	 */
	public void showStockType() {
		mIsReturnStatus = true;
		mIsShowDaily = true;
		mFilterCondition = new StockStatisticsCondition();
		mFilterCondition.setShowDaily();
		getAllStatistics();
	}

	public void showStockReturnType() {
		mIsReturnStatus = false;
		mIsShowDaily = true;
		mFilterCondition = new StockReturnStatisticsCondition();
		mFilterCondition.setShowDaily();
		getAllStatistics();
	}

	private void getAllStatistics() {
		new GetStatisticsTask().executeOnExecutor(ExecutorUtils.EXECUTOR);
	}

	/**
	 * Sums over every loaded row; for example, quantities 2 and 3.5 with amounts 10 and 4.25
	 * display as 5.5 and 14.25, and an empty list displays 0.
	 */
	private void calculateTotal() {
		double totalCount = 0;
		double totalAmount = 0;

		for (int i = 0; i < mListStatistics.size(); i++) {
			totalCount += mListStatistics.get(i).getTotalQty();
			totalAmount += mListStatistics.get(i).getTotalAmount();
		}

		mTxtTotalCount.setText(DataUtil.getFormatString(totalCount));
		mTxtTotalAmount.setText(DataUtil.getFormatString(totalAmount));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_statistics_stock_btnShowDaily:
			// Skips the reload when daily grouping is already active, so the same query is not run
			// twice.
			if (!mIsShowDaily) {
				mIsShowDaily = true;
				mFilterCondition.setShowDaily();
				getAllStatistics();
			}
			break;
		case R.id.fragment_statistics_stock_btnShowMonth:
			// Reloads only when switching from daily to monthly grouping.
			if (mIsShowDaily) {
				mIsShowDaily = false;
				mFilterCondition.setShowMonth();
				getAllStatistics();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	private class GetStatisticsTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Reads the mode when the task runs, not when it was created.
			if (mIsReturnStatus) {
				mListStatistics = StatisticsManager.getStockStatistics(mFilterCondition);
			} else {
				mListStatistics = StatisticsManager.getStockReturnStatistics(mFilterCondition);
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
			// Creates a new adapter for each load and reads mIsShowDaily at this moment, when the
			// rows arrive.
			mLsvStatistics.setAdapter(new StatisticsStockAdapter(mListStatistics, mIsShowDaily));
			calculateTotal();
			super.onPostExecute(result);
		}
	}

	/**
	 * Builds the condition from scratch for the current mode and grouping, copies across only the
	 * filter fields that are set, then reloads.
	 */
	public void setCondition(StatisticsFilter filter) {
		mFilter = filter;
		if (mIsReturnStatus) {
			mFilterCondition = new StockStatisticsCondition();
		} else {
			mFilterCondition = new StockReturnStatisticsCondition();
		}
		if (mIsShowDaily) {
			mFilterCondition.setShowDaily();
		} else {
			mFilterCondition.setShowMonth();
		}
		// Applies a start or end time only when it is neither null nor empty.
		if (mFilter.getStartTime() != null && !mFilter.getStartTime().equals("")) {
			mFilterCondition.setStartTime(mFilter.getStartTime());
		}
		if (mFilter.getEndTime() != null && !mFilter.getEndTime().equals("")) {
			mFilterCondition.setEndTime(mFilter.getEndTime());
		}
		if (mFilter.getGoods() != null) {
			// The selected goods contribute their SKU id as the product criterion.
			mFilterCondition.setProduct(mFilter.getGoods().getSkuId());
		}
		if (mFilter.getAssociate() != null) {
			mFilterCondition.setAssociate(mFilter.getAssociate().getAssciate_SupplierID());
		}
		getAllStatistics();
	}

}
