/*
 * Shows one month of inventory-check history as an expandable grouped list, with the month's total
 * amount and count in a header. addBody binds the views, then initBaseData must run before
 * initData, because the request reads the merchant and store IDs cached from the current user and
 * store. initData sets the current month as the date range and fetches it. Picking a date in the
 * dialog switches the range to that month, clears the list and fetches again. Each successful
 * response appends its groups to mHistoryList and rebuilds the adapter, and tapping a child record
 * opens CheckSingleActivity with that record's Invent_ID.
 */
package com.pelvabex.pos.ui.activity.invent;

import android.app.DatePickerDialog;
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
import com.misatec.cs.activity.manager.InventManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.InventHeadResultData;
import com.misatec.cs.entities.api.InventResult;
import com.misatec.cs.entities.api.Invent_GetHistoryListParam;
import com.misatec.cs.ui.entity.InventListModel;
import com.misatec.cs.ui.entity.V_InventHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.CheckHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.util.LogUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 盘点历史
 * 
 */
public class CheckHistoryActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,
		ExpandableListView.OnChildClickListener, AbsListView.OnScrollListener, View.OnClickListener,
		ExpandableListView.OnGroupClickListener {

	/**
	 * Set in initBaseData. The request callback uses it for toasts because inside the anonymous
	 * callback this would be the callback, not the activity.
	 */
	private CheckHistoryActivity context;

	// -------------- 列表数据 -------------------
	private List<InventListModel> mHistoryList;// 盘点历史分组数据
	private CheckHistoryAdapter mHistoryAdapter;
	private ExpandableListView mLsvHistory;// ListView
	private InventManager inventManager;
	private TextView mTxtInventValue;// 总额
	private TextView mTxtInventQuantity;// 数量文字
	private TextView mTxtInventCount;// 数量
	private TextView mTxtYear;
	private TextView mTxtMonth;
	private LinearLayout mLyChooseDate;
	private LinearLayout mLyHeader;
	private TextView mTxtInventAmount;
	private int merchantID;
	private int user_ID;
	private UserManager userManager;
	private Invent_GetHistoryListParam listParam;

	// 用于获取列表的参数
	private int visibleLastIndex = 0; // ListView中最后一个可见条目的索引
	/**
	 * The request always uses this page size with page index mIndex, which only initData sets (to
	 * 1), so a whole month comes back as one page.
	 */
	private int pageSize = 100000;// 每页显示多少条
	private int mIndex = 1;// 页数
	private long storeID;

	/**
	 * The start is the first day of the chosen month at 00:00:00, and the end is the first day of
	 * the following month. Both are set together by setRequestTime.
	 */
	private Timestamp startDate;
	private Timestamp endDate;
	/**
	 * Filled from each response; zero triggers the no-data toast.
	 */
	private int totalCount;

	@Override
	public void addBody(ViewGroup $parent) {

		this.getLayoutInflater().inflate(R.layout.activity_history, $parent);

		mTopBar.setTitle(R.string.check_history);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

		mLsvHistory = (ExpandableListView) $parent.findViewById(R.id.activity_history_lsvHistory);// ListView
		mTxtInventAmount = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_salesAmount);
		mTxtInventValue = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_salesAmount_value);
		mTxtInventQuantity = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_profit);
		mTxtInventCount = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_profit_value);
		mTxtYear = (TextView) $parent.findViewById(R.id.tv_aty_history_year_value);
		mTxtMonth = (TextView) $parent.findViewById(R.id.tv_aty_history_month_value);
		mLyChooseDate = (LinearLayout) $parent.findViewById(R.id.ll_aty_history_chose_date);
		mLyHeader = (LinearLayout) $parent.findViewById(R.id.activity_history_lsvHistory_header);

		mLyHeader.setVisibility(View.GONE);
		mLyChooseDate.setOnClickListener(this);

		// The order matters: initData fetches at once, and that request needs the IDs initBaseData
		// caches. setRequestTime also writes to mTxtYear and mTxtMonth, which are bound above.
		initBaseData();
		initData();

	}

	/**
	 * Assumes UserManager already has a current user and store; the IDs are read once here and
	 * reused for every later request.
	 */
	private void initBaseData() {

		context = this;
		mTxtInventAmount.setText(R.string.check_current_month_amount);
		mTxtInventQuantity.setText(R.string.check_current_month_quantity);
		userManager = UserManager.getInstance();
		merchantID = userManager.getCurrentUser().getMerchant_ID();
		user_ID = userManager.getCurrentUser().getUser_ID();
		storeID = userManager.getCurrentStore().getStore_ID();
		inventManager = new InventManager();
		// The same list instance is handed to every adapter built in setAdapter, and refreshData
		// clears it in place instead of replacing it.
		mHistoryList = new ArrayList<InventListModel>();
	}

	/** 为ListView设置适配器，并设置监听 */
	private void setAdapter() {

		// Runs after every successful load, so listeners are set again and a new adapter wrapping
		// mHistoryList replaces the previous one.
		mLsvHistory.setOnScrollListener(this);
		mLsvHistory.setOnGroupClickListener(this);
		mLsvHistory.setGroupIndicator(null);
		mLsvHistory.setDividerHeight(0);
		mLsvHistory.setOnChildClickListener(this);

		mHistoryAdapter = new CheckHistoryAdapter(mHistoryList, mLsvHistory);
		mLsvHistory.setAdapter(mHistoryAdapter);
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ll_aty_history_chose_date:

			// The day picked is ignored; only the year and the zero-based month reach
			// setRequestTime.
			MyDatePickerDialog mMyDatePickerDialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

					setRequestTime(year, monthOfYear);
					// refreshData empties the list first, so the new month's groups replace the
					// old ones rather than being appended to them.
					refreshData();
				}
			});
			mMyDatePickerDialog.show();
			break;
		}
	}

	private void initData() {
		visibleLastIndex = 0;
		mIndex = 1;
		initRequestTime();
		getListData();
	}

	private void refreshData() {
		// The adapter is still null until the first successful load, hence the checks.
		if (mHistoryList != null) {
			mHistoryList.clear();
		}
		if (mHistoryAdapter != null) {
			mHistoryAdapter.notifyDataSetChanged();
		}
		getListData();
	}

	// 初始化参数时间
	private void initRequestTime() {

		// Reads the current year and zero-based month from the device's default time zone, so the
		// first load shows the current month.
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);
		setRequestTime(curYear, curMonth);
	}

	private void setRequestTime(int year, int month) {

		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		calendar.set(year, month, 1, 0, 0, 0);
		LogUtils.i(calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH));
		startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
		mTxtYear.setText(year + "");
		// Calendar months are zero-based, so month index 0 is shown as 1 and index 11 as 12.
		mTxtMonth.setText((month + 1) + "");

		// Adding one month rolls the year when needed: month index 11 becomes index 0 of the next
		// year, so a December range ends at the start of January.
		calendar.add(Calendar.MONTH, 1);
		endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
	}

	/** 获取盘点历史列表 */
	private void getListData() {

		// A fresh parameter object is built for each request from the cached IDs and the current
		// date range.
		listParam = new Invent_GetHistoryListParam();
		listParam.setMerchant_ID(merchantID);
		listParam.setPageIndex(mIndex);
		listParam.setPageSize(pageSize);
		listParam.setStore_ID(storeID);
		listParam.setStartDate(startDate);
		listParam.setEndDate(endDate);

		// Every branch of both callbacks dismisses this dialog, some of them more than once.
		showWaitDialog();
		InventManager.getInventHistoryListFromAPI(listParam, new RequestCallBack<String>() {

			private double curTotalAmount;
			private List<V_InventHeader> list;
			private double curTotalCount;

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {

				List<InventListModel> listModels;
				InventResult.V_InventHeaderdata inventResult = InventManager.getInventHistoryListResultFromJoson(arg0.result);
				LogUtil.logD("arg0.result----" + arg0.result);
				// 200 means success; any other code shows the server's Message instead.
				if (inventResult.Code == 200) {
					InventHeadResultData data = inventResult.Data;
					curTotalAmount = data.getTotalAmt();
					curTotalCount = data.getCount();

					setCurMonthSub(curTotalAmount, curTotalCount);

					data.getPage();
					totalCount = data.getTotalCount();

					// Only a toast: the list data below is still processed even when the total is
					// zero.
					if (totalCount == 0) {
						ToastUtil.toastShort(context, R.string.no_data);
					}

					dismissWaitDialog();
					listModels = data.getData();

					// Groups are appended to the shared list; a null list gets the no-data toast
					// and leaves the adapter as it was.
					if (listModels != null) {
						for (InventListModel inventListModel : listModels) {
							mHistoryList.add(inventListModel);
						}
						setAdapter();
					} else {
						dismissWaitDialog();
						ToastUtil.toastShort(context, R.string.no_data);
					}
					totalCount = data.getTotalCount();
					LogUtil.logD("mHistoryList----" + String.valueOf(mHistoryList));

					dismissWaitDialog();
				} else {
					ToastUtil.toastShort(context, inventResult.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {

				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();

			}

		});

	}

	/**
	 * 设置本月小计
	 * 
	 * @param curAmount
	 * @param curQuantity
	 */
	private void setCurMonthSub(double curAmount, double curQuantity) {
		mTxtInventValue.setText(NumUtil.getNumString(curAmount));
		mTxtInventCount.setText(NumUtil.getNumString(curQuantity));
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Index of the last visible row, e.g. first visible 3 with 5 visible gives 7.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The group's child data is cast to V_InventHeader to read its ID. The ID is put under
		// this class's simple name, the key CheckSingleActivity reads.
		long invent_ID = ((V_InventHeader) mHistoryList.get(groupPosition).getData().get(childPosition)).getInvent_ID();
		Intent intent = new Intent(context, CheckSingleActivity.class);
		intent.putExtra(CheckHistoryActivity.class.getSimpleName(), invent_ID);
		startActivity(intent);
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning true consumes the click, so tapping a group header does not expand or collapse
		// it.
		return true;
	}
}
