/*
 * Shows one month of income or outgoing vouchers for the current store in an expandable list, with
 * the month's total amount above it. addBody uses an intent flag to choose the mode, then initData
 * sets the range to the current month and calls HistoryData. HistoryData sends the paged request,
 * and the reply appends groups to mHistoryList and rebuilds the adapter. Picking a new month in
 * the date dialog, or getting RESULT_OK back from ExpenseSingleActivity, calls refreshData, which
 * clears the list and fetches again. startDate and endDate are shared state: setRequestTime must
 * run before HistoryData reads them.
 */
package com.pelvabex.pos.ui.activity.expense;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ExpenseManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.VoucherHeader;
import com.misatec.cs.entities.api.ExpenseHistoryResultData;
import com.misatec.cs.entities.api.ExpenseResult;
import com.misatec.cs.entities.api.Expense_GetHistoryListParam;
import com.misatec.cs.ui.entity.ExpenseListModel;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.expense.ExpenseHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ExpenseHistoryActivity extends BaseFragmentTitleTopBarActivity
		implements BaseTopBar.OnTopBarLeftClickListener, AbsListView.OnScrollListener, View.OnClickListener,
		ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {

	/**
	 * Total record count from the latest reply; it only decides whether the no-data toast is
	 * shown.
	 */
	private int totalCount;
	private TextView mTxtExpenseAmount;
	private TextView mTxtExpenseValue;
	private TextView mTxtYear;
	private TextView mTxtMonth;
	private LinearLayout mLyChooseDate;
	private ExpandableListView mLsvHistory;
	private LinearLayout mLyHeader;
	private ExpenseHistoryAdapter mHistoryAdapter;
	private int merchantID;
	private long storeID;
	private UserManager userManager;
	private Context context;
	private ExpenseManager expenseManager;
	private List<ExpenseListModel> mHistoryList;
	private int visibleLastIndex;
	private int pageCount = 0;
	public static final int DELETEITEM = 1;
	private Timestamp startDate;
	private Timestamp endDate;
	private boolean inCome;
	/**
	 * With pageIndex reset to 1 before each load, one request asks for up to 100000 records of the
	 * month.
	 */
	private int pageSize = 100000;
	private int pageIndex=1;
	private int user_ID;

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_expense_history, parent);
		Intent intent = getIntent();
		// The extra key is the simple class name "ExpenseHistoryActivity"; a missing extra means
		// income mode.
		inCome = intent.getBooleanExtra(ExpenseHistoryActivity.class.getSimpleName(), true);

		if (inCome) {
			mTopBar.setTitle(R.string.incomehistory);
		} else {
			mTopBar.setTitle(R.string.outhistory);
		}
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mLsvHistory = (ExpandableListView) parent.findViewById(R.id.expense_activity_history_lsvHistory);
		mTxtExpenseAmount = (TextView) parent.findViewById(R.id.expense_tv_aty_sale_history_salesAmount);
		mTxtExpenseValue = (TextView) parent.findViewById(R.id.expense_tv_aty_sale_history_salesAmount_value);
		mTxtYear = (TextView) parent.findViewById(R.id.expense_tv_aty_history_year_value);
		mTxtMonth = (TextView) parent.findViewById(R.id.expense_tv_aty_history_month_value);
		mLyChooseDate = (LinearLayout) parent.findViewById(R.id.expense_ll_aty_history_chose_date);
		mLyHeader = (LinearLayout) parent.findViewById(R.id.expense_activity_history_lsvHistory_header);
		mLyHeader.setVisibility(View.GONE);
		mLyChooseDate.setOnClickListener(this);
		// initBaseData must come after the view lookups because it sets mTxtExpenseAmount's text,
		// and initData must come after initBaseData because the request uses merchantID and
		// storeID.
		initBaseData();
		initData();
	}

	private void initBaseData() {
		context = this;
		userManager = UserManager.getInstance();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		user_ID = userManager.getCurrentUser().getUser_ID();
		storeID = userManager.getCurrentStore().getStore_ID();
		expenseManager = new ExpenseManager();
		mHistoryList = new ArrayList<ExpenseListModel>();
		if (inCome) {
			mTxtExpenseAmount.setText(R.string.current_month_income_amount);
		} else {
			mTxtExpenseAmount.setText(R.string.current_month_out_amount);
		}
	}
	/**
	 * Builds the request from the shared merchant, store, page and date-range fields, then picks
	 * the income or outgoing endpoint by inCome.
	 */
	private void HistoryData() {
		Expense_GetHistoryListParam listParam = new Expense_GetHistoryListParam();
		listParam.setMerchant_ID(merchantID);
		listParam.setVH_StoreID(storeID);
		listParam.setPageIndex(pageIndex);
		listParam.setPageSize(pageSize);
		listParam.setStartDate(startDate);
		listParam.setEndDate(endDate);
		if (inCome) {
			getExpenseINHistory(listParam);
		} else {
			getExpenseOutHistory(listParam);
		}
	}
	/**
	 * On Code 200, a zero totalCount still shows the toast but processing continues, so the total
	 * label is updated and the adapter is rebuilt even when the month is empty.
	 */
	private void getExpenseINHistory(Expense_GetHistoryListParam listParam) {
		showWaitDialog();
		ExpenseManager.getExpenseINHistoryFromAPI(listParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ExpenseResult expenseResult=APIParamsUtil.getHttpResultFromJson(responseInfo.result,ExpenseResult.class);
				LogUtil.logD("arg0.result----------"+responseInfo.result);
				if (expenseResult.Code == 200) {
					ExpenseHistoryResultData historyResultData = expenseResult.Data;
					totalCount = historyResultData.getTotalCount();
					if (totalCount == 0) {
						ToastUtil.toastShort(context, R.string.no_data);
					}
					dismissWaitDialog();
					double curAmount = historyResultData.getTotalAmt();
					setCurMonthSub(curAmount);
					List<ExpenseListModel> list = historyResultData.getData();
					// A null Data list leaves both mHistoryList and the adapter as they were.
					if (list != null) {
						for (ExpenseListModel expenseListModel : list) {
							mHistoryList.add(expenseListModel);
						}
						setAdapter();
					}
				} else {
					ToastUtil.toastShort(context, expenseResult.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}
		});
	}
	/**
	 * Handles the reply exactly as getExpenseINHistory does; only the endpoint differs.
	 */
	private void getExpenseOutHistory(Expense_GetHistoryListParam listParam) {
		showWaitDialog();
		ExpenseManager.getExpenseOUTHistoryFromAPI(listParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				ExpenseResult expenseResult=APIParamsUtil.getHttpResultFromJson(responseInfo.result,ExpenseResult.class);
				LogUtil.logD("arg0.result----------"+responseInfo.result);
				if (expenseResult.Code == 200) {
					ExpenseHistoryResultData historyResultData = expenseResult.Data;
					totalCount = historyResultData.getTotalCount();
					if (totalCount == 0) {
						ToastUtil.toastShort(context, R.string.no_data);
					}
					dismissWaitDialog();
					double curAmount = historyResultData.getTotalAmt();
					setCurMonthSub(curAmount);
					List<ExpenseListModel> list = historyResultData.getData();
					if (list != null) {
						for (ExpenseListModel expenseListModel : list) {
							mHistoryList.add(expenseListModel);
						}
						setAdapter();
					}
				} else {
					ToastUtil.toastShort(context, expenseResult.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();				
			}
		});
	}
	private void initData() {
		pageIndex=1;
		initRequestTime();
		HistoryData();
	}

	private void initRequestTime() {

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

		setRequestTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
	}

	// query range: first day of the given month up to the first day of the next month
	private void setRequestTime(int year, int month) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		calendar.set(year, month, 1, 0, 0, 0);

		LogUtils.i(calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH));

		startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());

		mTxtYear.setText(year + "");
		mTxtMonth.setText((month + 1) + "");

		calendar.add(Calendar.MONTH, 1);
		// endDate is the start of the next month, so the range covers exactly one calendar month.
		endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.expense_ll_aty_history_chose_date:
			MyDatePickerDialog dialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// The day the user picked is ignored; only the year and month set the range.
					setRequestTime(year, monthOfYear);
					refreshData();
				}
			});
			dialog.show();
			break;

		default:
			break;
		}
	}
	private void setCurMonthSub(double curAmount) {
		mTxtExpenseValue.setText(NumUtil.getNumString(curAmount));
	}
	private void setAdapter() {
		// A new adapter is built on every successful load over the same shared list.
		mHistoryAdapter = new ExpenseHistoryAdapter(mHistoryList, mLsvHistory);
		mLsvHistory.setAdapter(mHistoryAdapter);
		mLsvHistory.setGroupIndicator(null);
		mLsvHistory.setDividerHeight(0);
		mLsvHistory.setOnGroupClickListener(this);
		mLsvHistory.setOnChildClickListener(this);
		mHistoryAdapter.notifyDataSetChanged();
	}
	@Override
	public void onTopBarLeftClick() {
		finish();

	}
	private void refreshData() {
		pageIndex = 1;
		if (mHistoryList != null) {
			mHistoryList.clear();
			if (mHistoryAdapter != null) {
				mHistoryAdapter.notifyDataSetChanged();
			}
		}
		HistoryData();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

	}
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
		// Returning true consumes the tap, so tapping a group header neither expands nor collapses
		// it.
		return true;
	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition,
			long id) {
		// Each group's child data is cast to VoucherHeader; its VH_ID opens the detail screen, and
		// the "COST" flag passes the current mode along.
		long vh_ID = ((VoucherHeader) mHistoryList.get(groupPosition).getData().get(childPosition)).getVH_ID();
		Intent intent = new Intent(context, ExpenseSingleActivity.class);
		intent.putExtra(ExpenseSingleActivity.class.getSimpleName(), vh_ID);
		intent.putExtra("COST", inCome);
		// DELETEITEM identifies this request in onActivityResult.
		startActivityForResult(intent, DELETEITEM);
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case DELETEITEM:
			// Any other result code leaves the list as it is; RESULT_OK from the detail screen
			// clears the list and fetches the month again.
			if (resultCode == RESULT_OK) {
				refreshData();
			}
			break;
		default:
			break;
		}

	}
}
