/*
 * Shows a list of statistics detail records for a StatisticsFilter passed in as an intent extra,
 * with the data source, list adapter and click target all chosen by the filter's numeric
 * statistics type. addBody reads the filter and calls resetData, which sets page 1 and calls
 * getStatisticsDetail. That method either sends a StatisticsApi request answered by the shared
 * callback, or reads the local DAO directly for types 16 and 17. On a successful response the body
 * is parsed into the list field for that type and setAdapter binds it. onItemClick reads those
 * same list fields, so the type groupings in the switch statements and if chains must stay in
 * step.
 */
package com.pelvabex.pos.ui.activity.statistics;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.biz.api.StatisticsApi;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.RTV_Header;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.statistics.ExpenseStatisticsDetailListResult;
import com.misatec.cs.entities.api.statistics.OweStatisticsDetailListResult;
import com.misatec.cs.entities.api.statistics.PurchaseReturnStatisticsResult;
import com.misatec.cs.entities.api.statistics.PurchaseStatisticsResults;
import com.misatec.cs.entities.api.statistics.StatisticsDetailListResult;
import com.misatec.cs.entities.biz.V_HeaderForPay;
import com.misatec.cs.entities.biz.V_VoucherHeader;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.History;
import com.misatec.cs.ui.entity.ProductVO;
import com.misatec.cs.ui.entity.StatisticsFilter;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseHistoryProdListActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.refund.RefundSalesHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.sales.Calculator_SalesHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryDetailActivity;
import com.pelvabex.pos.ui.adapter.HistoryAdapter;
import com.pelvabex.pos.ui.adapter.sales.CalSalesHistoryAdapter;
import com.pelvabex.pos.ui.adapter.statistics.OweDetailStatisticsAdapter;
import com.pelvabex.pos.ui.adapter.statistics.PurchaseDetailStatisticsAdapter;
import com.pelvabex.pos.ui.adapter.statistics.PurchaseReturnDetailStatisticsAdapter;
import com.pelvabex.pos.ui.adapter.statistics.SaleDetailStatisticsAdapter;
import com.pelvabex.pos.ui.adapter.statistics.StatisticsExpenseDetailAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The types 1, 2, 8 and 9 share the sale header list, 5 and 6 share the owed list, and any type
 * not matched elsewhere falls back to the generic History list.
 */
public class StatisticsDetailActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, AdapterView.OnItemClickListener {
	/**
	 * Page number written into the filter before each request. resetData sets it back to 1.
	 */
	private int mPageIndex;
	/**
	 * Holds the type, the chosen date, the SKU and the paging. initFilterDate and
	 * getStatisticsDetail change it in place before requests.
	 */
	private StatisticsFilter mFilter;
	private ListView mLsvHistory;
	private OweDetailStatisticsAdapter mOweAdapter;
	private PurchaseDetailStatisticsAdapter mPurchaseAdapter;
	private PurchaseReturnDetailStatisticsAdapter mPurchaseReturnAdapter;
	private HistoryAdapter mHistoryAdapter;
	private SaleDetailStatisticsAdapter mSaleHistoryAdapter;
	private StatisticsExpenseDetailAdapter mExPenseHistoryAdapter;
	private CalSalesHistoryAdapter mCalSaleHistoryAdapter;

	/**
	 * One callback instance is reused for every remote request.
	 */
	private StatisticsDetailCallBack mCallBack;

	/**
	 * Each list is replaced by a load and read back by setAdapter and onItemClick for its matching
	 * type. A list stays null until its type has loaded data.
	 */
	private ArrayList<V_SOHeader> mListSaleHistory;
	private ArrayList<PO_Header> mListPurchaseHistory;
	private List<RTV_Header> mListPurchaseReturnHistory;
	private List<V_HeaderForPay> mListOweHistory;
	private ArrayList<History> mListHistory;
	private List<V_VoucherHeader> mListExpenseHistory;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.layout_listview, parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.statistics_detail);
		mLsvHistory = (ListView) parent.findViewById(R.id.layout_slidelist_ListView);
		mLsvHistory.setOnItemClickListener(this);

		// getExtras() is used without a null check, so the caller must put the filter under the
		// class's simple name.
		mFilter = (StatisticsFilter) getIntent().getExtras()
				.getSerializable(StatisticsFilter.class.getSimpleName());
		mCallBack = new StatisticsDetailCallBack();
		resetData();
	}

	private void resetData() {
		mPageIndex = 1;
		getStatisticsDetail();
	}

	/**
	 * Turns the chosen date into a start and end range with an exclusive end. In daily mode a date
	 * on the 15th gives start the 15th and end the 16th. Otherwise the range runs from the 1st of
	 * that month to the 1st of the next.
	 */
	private void initFilterDate() {
		try {
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd",
					Locale.getDefault());
			Date date = dateformat.parse(mFilter.getChooseTransDate());

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			if (mFilter.isShowDaily()) {
				mFilter.setStartTime(dateformat.format(calendar.getTime()));
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				mFilter.setEndTime(dateformat.format(calendar.getTime()));
			} else {
				// Setting the day to 1 before adding a month means a date on the 31st gives the
				// 1st of the next month. It never lands on a clamped day such as the 30th.
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				mFilter.setStartTime(dateformat.format(calendar.getTime()));
				calendar.add(Calendar.MONTH, 1);
				mFilter.setEndTime(dateformat.format(calendar.getTime()));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new adapter over the current list field each time it is called. The adapter chosen
	 * for each type must match the list that onGetDetailsSuccess or the DAO fills for that type.
	 */
	private void setAdapter() {
		if (mFilter.getStatisticsType() == 7) {
			mExPenseHistoryAdapter = new StatisticsExpenseDetailAdapter(
					mListExpenseHistory);
			mLsvHistory.setAdapter(mExPenseHistoryAdapter);
		} else if (mFilter.getStatisticsType() == 17) {
			mCalSaleHistoryAdapter = new CalSalesHistoryAdapter(
					mListSaleHistory);
			mLsvHistory.setAdapter(mCalSaleHistoryAdapter);
		} else if (mFilter.getStatisticsType() == 1
				|| mFilter.getStatisticsType() == 2
				|| mFilter.getStatisticsType() == 9
				|| mFilter.getStatisticsType() == 8) {
			mSaleHistoryAdapter = new SaleDetailStatisticsAdapter(
					mListSaleHistory);
			mLsvHistory.setAdapter(mSaleHistoryAdapter);
		} else if (mFilter.getStatisticsType() == 3) {
			mPurchaseAdapter = new PurchaseDetailStatisticsAdapter(
					mListPurchaseHistory);
			mLsvHistory.setAdapter(mPurchaseAdapter);
		} else if (mFilter.getStatisticsType() == 4) {
			mPurchaseReturnAdapter = new PurchaseReturnDetailStatisticsAdapter(
					mListPurchaseReturnHistory);
			mLsvHistory.setAdapter(mPurchaseReturnAdapter);
		} else if (mFilter.getStatisticsType() == 6
				|| mFilter.getStatisticsType() == 5) {
			mOweAdapter = new OweDetailStatisticsAdapter(mListOweHistory);
			mLsvHistory.setAdapter(mOweAdapter);
		} else {
			mHistoryAdapter = new HistoryAdapter(mListHistory);
			mLsvHistory.setAdapter(mHistoryAdapter);
		}
	}

	//获取统计明细数据
	private void getStatisticsDetail() {
		// The dialog is dismissed in the callback for remote types, and inline below for the two
		// local types.
		showWaitDialog();
		mFilter.setPageIndex(mPageIndex);
		switch (mFilter.getStatisticsType()) {
		case 1:
		case 2:
			// Only types 1 to 4 and 17 recompute the date range. The other types send whatever
			// start and end times the filter already holds.
			initFilterDate();
			StatisticsApi.getSaleDetailListStatisticsFromAPI(mFilter, mCallBack);
			break;
		case 3:
			initFilterDate();
			StatisticsApi.getPurchaseDetailListStatisticsFromAPI(mFilter,
					mCallBack);
			break;
		case 4:
			initFilterDate();
			StatisticsApi.getPurchaseReturnDetailListStatisticsFromAPI(mFilter,
					mCallBack);
			break;
		case 5:
		case 6:
			StatisticsApi.getOweDetailListStatisticsFromAPI(mFilter, mCallBack);
			break;
		case 7:
			StatisticsApi
					.getExpenseDetailListStatisticsFromAPI(mFilter, mCallBack);
			break;
		case 8:
			StatisticsApi
					.getVipSaleDetailListStatisticsFromAPI(mFilter, mCallBack);
			break;
		case 9:
			// The product-sale request takes the SKU wrapped in a ProductVO set on the filter, not
			// the bare ID.
			ProductVO product = new ProductVO();
			product.setProductSku_ID(mFilter.getChooseProductSkuID());
			mFilter.setProduct(product);
			StatisticsApi.getProductSaleDetailListStatisticsFromAPI(mFilter,
					mCallBack);
			break;
		case 16:
			// Types 16 and 17 query the local DAO synchronously on the calling thread. They skip
			// the callback and bind the list at once.
			mListHistory = ManagerFactory.getStatisticsDetailListDao()
					.getAllTransDetailStatisticsDetail(mFilter);
			dismissWaitDialog();
			setAdapter();
			break;
		case 17:
			initFilterDate();
			mListSaleHistory = ManagerFactory
					.getStatisticsDetailListDao().getAllWithdrawStatisticsDetail(
					mFilter);
			dismissWaitDialog();
			setAdapter();
			break;
		}
	}

	/**
	 * Parses the JSON body into the result class for the current type and stores its Data in that
	 * type's list. It binds the list only when the code is 200. A 500 shows the server message,
	 * and any other code changes nothing on screen.
	 */
	private void onGetDetailsSuccess(ResponseInfo<String> responseInfo) {
		BaseResult result = null;
		switch (mFilter.getStatisticsType()) {
		case 1:
		case 2:
		case 8:
		case 9:
			result = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
					StatisticsDetailListResult.class);
			mListSaleHistory = (ArrayList<V_SOHeader>) ((StatisticsDetailListResult) result).Data;
			break;
		case 3:
			result = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
					PurchaseStatisticsResults.class);
			mListPurchaseHistory = (ArrayList<PO_Header>) ((PurchaseStatisticsResults) result).Data;
			break;
		case 4:
			result = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
					PurchaseReturnStatisticsResult.class);
			mListPurchaseReturnHistory = ((PurchaseReturnStatisticsResult) result).Data;
			break;
		case 5:
		case 6:
			result = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
					OweStatisticsDetailListResult.class);
			// Owed results nest the rows one level deeper. If Data is null, the previous owed list
			// is kept.
			if (((OweStatisticsDetailListResult) result).Data != null) {
				mListOweHistory = ((OweStatisticsDetailListResult) result).Data
						.getData();
			}
			break;
		case 7:
			result = APIParamsUtil.getHttpResultFromJson(responseInfo.result,
					ExpenseStatisticsDetailListResult.class);
			mListExpenseHistory = ((ExpenseStatisticsDetailListResult) result).Data;
			break;
		}
		// Types with no case here, such as 16 or 17, leave result null and nothing happens.
		if (result != null) {
			if (result.Code == 200) {
				setAdapter();
			} else if (result.Code == 500) {
				ToastUtil.toastLong(this, result.Message);
			}
		}
	}

	@Override
	public void onTopBarLeftClick() {
		this.finish();
	}

	//从本地数据库读取统计明细
	private class GetAllHistoryTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			showWaitDialog();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			switch (mFilter.getStatisticsType()) {
			case 1:
			case 2:
				// initFilterDate changes mFilter here, off the main thread.
				initFilterDate();
				mListSaleHistory = (ArrayList<V_SOHeader>) ManagerFactory
						.getStatisticsDetailListDao()
						.getAllSaleStatisticsDetail(mFilter);
				break;
			case 3:
				initFilterDate();
				mListHistory = ManagerFactory.getStatisticsDetailListDao()
						.getAllPurchaseStatisticsDetail(mFilter);
				break;
			case 4:
				initFilterDate();
				mListHistory = ManagerFactory.getStatisticsDetailListDao()
						.getAllPurchaseReturnStatisticsDetail(mFilter);
				break;
			case 5:
			case 6:
				mListHistory = ManagerFactory.getStatisticsDetailListDao()
						.getAllOweStatisticsDetail(mFilter);
				break;
			case 8:
				mListHistory = ManagerFactory.getStatisticsDetailListDao()
						.getAllVIPSaleStatisticsDetail(mFilter);
				break;
			case 9:
				// Local product queries take the SKU wrapped in a Goods object, not a ProductVO.
				Goods goods = new Goods();
				goods.setSkuId(mFilter.getChooseProductSkuID());
				mFilter.setGoods(goods);
				mListHistory = ManagerFactory.getStatisticsDetailListDao()
						.getAllProductSaleStatisticsDetail(mFilter);
				break;
			case 16:
				mListHistory = ManagerFactory.getStatisticsDetailListDao()
						.getAllTransDetailStatisticsDetail(mFilter);
				break;
			case 17:
				initFilterDate();
				mListSaleHistory = ManagerFactory
						.getStatisticsDetailListDao()
						.getAllWithdrawStatisticsDetail(mFilter);
				break;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground, so the wait dialog is closed before
			// the freshly filled list is bound.
			dismissWaitDialog();
			setAdapter();
			super.onPostExecute(result);
		}
	}

	/**
	 * Bridges xUtils HTTP results back into the activity. Both paths close the wait dialog.
	 */
	private class StatisticsDetailCallBack extends RequestCallBack<String> {

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogUtil.logD(responseInfo.result);
			// The dialog is closed before parsing, so it also closes when the result code is not
			// 200.
			dismissWaitDialog();
			onGetDetailsSuccess(responseInfo);
		}

		@Override
		public void onFailure(HttpException httpException, String msg) {
			LogUtil.logD(msg);
			dismissWaitDialog();
			// On failure only a network toast is shown. The list fields and the adapter are left
			// as they were.
			ToastUtil.toastLong(StatisticsDetailActivity.this, R.string.check_network);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (mFilter.getStatisticsType() == 7) {
		} else if (mFilter.getStatisticsType() == 17) {
			// Withdraw rows (type 17) always open the calculator sales detail screen, whatever
			// their number prefix is.
			Intent intent = new Intent(this,
					Calculator_SalesHistoryDetailActivity.class);
			intent.putExtra(Long.class.getSimpleName(),
					mListSaleHistory.get(arg2).getSO_ID());
			startActivity(intent);
		} else if (mFilter.getStatisticsType() == 1
				|| mFilter.getStatisticsType() == 2
				|| mFilter.getStatisticsType() == 9
				|| mFilter.getStatisticsType() == 8) {
			V_SOHeader bean = mListSaleHistory.get(arg2);
			toBusinessDetail(bean.getSO_Number(), bean.getSO_ID());
		} else if (mFilter.getStatisticsType() == 3) {
			PO_Header bean = mListPurchaseHistory.get(arg2);
			toBusinessDetail(bean.getPO_Number(), bean.getPO_ID());
		} else if (mFilter.getStatisticsType() == 4) {
			RTV_Header bean = mListPurchaseReturnHistory.get(arg2);
			toBusinessDetail(bean.getRTV_Number(), bean.getRTV_ID());
		} else if (mFilter.getStatisticsType() == 6
				|| mFilter.getStatisticsType() == 5) {
			V_HeaderForPay arrear = mListOweHistory.get(arg2);
			toBusinessDetail(arrear.getTransNumber(), arrear.getTransID());
		} else {
			History bean = mListHistory.get(arg2);
			toBusinessDetail(bean.getBillNum(), bean.getId());
		}
	}

	/**
	 * The type parameter holds a bill number, and its prefix chooses the screen. For example, a
	 * number starting with SR opens the refund sales detail, and one starting with PX opens the
	 * purchase product list.
	 */
	private void toBusinessDetail(String type, long id) {//按单号前缀跳转到对应详情界面
		// This default means any unmatched prefix also opens the purchase product list.
		Intent intent = new Intent(this, PurchaseHistoryProdListActivity.class);
        if (type.startsWith("PX")) {
			intent = new Intent(this, PurchaseHistoryProdListActivity.class);
		} else if (type.startsWith("PR")) {
			intent = new Intent(this, RefundPurchaseHistoryDetailActivity.class);
		} else if (type.startsWith("SX") || type.startsWith("WX")
				|| type.startsWith("KX")) {
			intent = new Intent(this, SalesHistoryDetailActivity.class);
		} else if (type.startsWith("SR") || type.startsWith("WR")) {
			intent = new Intent(this, RefundSalesHistoryDetailActivity.class);
		}
		// The ID goes under the key Long's simple name. The voided button flag is always false
		// when opened from statistics.
		intent.putExtra(Long.class.getSimpleName(), id);
		intent.putExtra("is_show_voided_button", false);
		startActivity(intent);
	}
}
