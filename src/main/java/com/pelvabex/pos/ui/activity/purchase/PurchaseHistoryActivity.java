/*
 * Shows one month of purchase history as a paged list of day groups, each kept expanded over its
 * purchase rows, with the month's total amount and count above it. addBody binds the views and
 * then initData sets the current month's range and loads page one. onRestart and the date picker
 * clear the list and reload from page one. getPurchaseHistoryList fetches page pageIndex for
 * startDate..endDate and merges the result into mListHistory, which the adapter displays.
 * Scrolling to the bottom while idle fetches the next page, and onScroll keeps a pinned header
 * showing the day of the first visible group.
 */
package com.pelvabex.pos.ui.activity.purchase;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.PurchaseHistoryListResult;
import com.misatec.cs.ui.entity.PurchaseHistory;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.PurchaseHistoryAdapter;
import com.pelvabex.pos.ui.adapter.StockPurchaseHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuExpandableListView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class PurchaseHistoryActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, StockPurchaseHistoryAdapter.OnGroupListener, AbsListView.OnScrollListener, ExpandableListView.OnChildClickListener, View.OnClickListener {

	protected static final int HAS_SALES_RETURN = 1;
	protected static final int HAS_SALES_VOUCHER = 2;
	private LinearLayout mLLayoutHistoryHeader;
	private LinearLayout mLLayoutChoseDate;
	/**
	 * tvTotalAmt and tvTotalProfit hold the value views that each successful page response
	 * overwrites with TotalAmt and Count.
	 */
	private TextView tvDate, tvMonth, tvYear, tvTotalAmt, tvTotalProfit;
	private TextView tvWeekDay;
	private TextView tvPayAmountValue;
	private PurchaseHistoryAdapter mHistoryAdapter;
	private SwipeMenuExpandableListView mLsvHistory;
	private Context context;

	/**
	 * Day groups in display order; setAdapter hands this same list instance to
	 * PurchaseHistoryAdapter, so every change here must be followed by notifyDataSetChanged.
	 */
	private ArrayList<PurchaseHistoryListResult.PurchaseHistoryHeader> mListHistory = new ArrayList<>();

	/**
	 * Flat position of the last visible row, written by onScroll and read by onScrollStateChanged
	 * to detect the list bottom.
	 */
	private int visibleLastIndex = 0;
	/**
	 * 1-based number of the next page to request; clearData resets it and each accepted page
	 * response advances it.
	 */
	private int pageIndex = 1;

	/**
	 * startDate is midnight on the first of the chosen month and endDate is the first of the
	 * following month; both are sent with every page request.
	 */
	private Timestamp startDate;
	private Timestamp endDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void addBody(ViewGroup parentView) {
		getLayoutInflater().inflate(R.layout.activity_history, parentView);
		mTopBar.setTitle(R.string.stock_history);
		mTopBar.setLeftButton(R.drawable.btn_back, this);

		// This header sits above the list and copies the first visible group row, so scrolling
		// rows never hide the current day.
		mLLayoutHistoryHeader = (LinearLayout) parentView.findViewById(R.id.activity_history_lsvHistory_header);
		tvDate = (TextView) mLLayoutHistoryHeader.findViewById(R.id.group_item_sale_history_item_txtDate);
		tvWeekDay = (TextView) mLLayoutHistoryHeader.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
		tvPayAmountValue = (TextView) mLLayoutHistoryHeader
				.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);

		mLLayoutChoseDate = (LinearLayout) parentView.findViewById(R.id.ll_aty_history_chose_date);
		tvYear = (TextView) mLLayoutChoseDate.findViewById(R.id.tv_aty_history_year_value);
		tvMonth = (TextView) mLLayoutChoseDate.findViewById(R.id.tv_aty_history_month_value);

		tvTotalAmt = (TextView) parentView.findViewById(R.id.tv_aty_sale_history_salesAmount_value);
		tvTotalProfit = (TextView) parentView.findViewById(R.id.tv_aty_sale_history_profit_value);
		// Only relabels the static captions of a layout shared with sales history; the value views
		// bound above keep their ids.
		initPurchaseView(parentView, mLLayoutHistoryHeader);
		mLLayoutChoseDate.setOnClickListener(this);
		mLsvHistory = (SwipeMenuExpandableListView) parentView.findViewById(R.id.activity_history_lsvHistory);
		mLsvHistory.setGroupIndicator(null);
		mLsvHistory.setDividerHeight(0);
		// Consuming group clicks keeps every group expanded, because the list code expands all
		// groups itself.
		mLsvHistory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;// true表示什么都不做，false表示执行展开或者收缩操作。
			}
		});
		mLsvHistory.setOnChildClickListener(this);
		// Must run after the views are bound, since setRequestTime writes tvYear and tvMonth.
		initData();
	}

	public void initPurchaseView(ViewGroup parentView, LinearLayout mLLayoutHistoryHeader) {
		TextView tvTotalAmt = (TextView) parentView.findViewById(R.id.tv_aty_sale_history_salesAmount);
		TextView tvTotalProfit = (TextView) parentView.findViewById(R.id.tv_aty_sale_history_profit);
		tvTotalAmt.setText("本月进货金额(元)");
		tvTotalProfit.setText("本月进货数量(件)");

		TextView tvPayAmount = (TextView) mLLayoutHistoryHeader
				.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
		tvPayAmount.setText("进货总额：");
	}

	/**
	 * Returns paging to page one and empties the shared list; the adapter is notified so stale
	 * rows disappear before the new request returns.
	 */
	public void clearData() {
		visibleLastIndex = 0;
		pageIndex = 1;
		mListHistory.clear();
		if (mHistoryAdapter != null) {
			mHistoryAdapter.notifyDataSetChanged();
		}
	}

	private void initData() {
		// Kept for the toasts shown from the network callbacks.
		context = this;
		initRequestTime();
		initPurchaseHistoryList();

	}

	private void initPurchaseHistoryList() {
		clearData();
		getPurchaseHistoryList();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads from page one on return, so a screen opened from a row cannot leave stale data
		// behind.
		initPurchaseHistoryList();
	}

	private Intent intent;
	private PurchaseHistory history;

	@Override
	public void onDelete(final PurchaseHistory history) {
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.confirm_delete_this_voucher);
		dialog.setButtonName(R.string.dialog_ok);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				invalidPurchaseHistory(history);
			}
		});
		dialog.show(getSupportFragmentManager(), "delete");

	}

	/**
	 * Calls the invalidation API with the purchase's id, number and date; only a Code of 200
	 * triggers a full reload, and the server's message is toasted in both cases.
	 */
	public void invalidPurchaseHistory(final PurchaseHistory history) {
		PurchaseAPI.invalidPurchaseHistoyFromAPI(history.getPO_ID(), history.getPO_Number(), history.getPO_Date(),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtil.logD(responseInfo.result);
						BaseResult result = PurchaseAPI.getInvalidPurchaseHistoryFromJsonResult(responseInfo.result);
						if (result.Code == 200) {
							clearData();
							getPurchaseHistoryList();
						}
						ToastUtil.toastShort(context, result.Message);

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.logD(msg);
						ToastUtil.toastShort(context, "服务器异常，请联系客服");
					}
				});

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// mHistoryAdapter is never null here because the scroll listener is registered only in
		// setAdapter. The bottom test compares against getCount() - 1 plus getGroupCount(); with
		// getCount() 10 and 3 groups, the next page loads when flat row 12 is the last visible
		// one.
		int presentLastIndex = mHistoryAdapter.getCount() - 1;
		// 滑动停止且已到列表底部时加载下一页
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == presentLastIndex + mHistoryAdapter.getGroupCount()) {
			addPurchaseHistoryList();
		}
	}

	/**
	 * Unlike initPurchaseHistoryList, nothing is cleared first, so the next page is appended.
	 */
	private void addPurchaseHistoryList() {
		getPurchaseHistoryList();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 可见范围内的最后一个view的id
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		ExpandableListView listView = (ExpandableListView) view;
		// gid and cid locate the first visible row, and nid is the child index of the row below
		// it; a child index of -1 marks a group row.
		int gid = ExpandableListView
				.getPackedPositionGroup(listView.getExpandableListPosition(firstVisibleItem));
		int cid = ExpandableListView
				.getPackedPositionChild(listView.getExpandableListPosition(firstVisibleItem));
		int nid = ExpandableListView
				.getPackedPositionChild(listView.getExpandableListPosition(firstVisibleItem + 1));
		PurchaseHistoryAdapter adapter = (PurchaseHistoryAdapter) listView.getExpandableListAdapter();

		if (gid > -1) {
			adapter.getGroup(gid).toString();
		}
		// The header is hidden when both rows are group rows, or when the first visible row is a
		// group's last child, so the next real group row can scroll into its place; otherwise it
		// shows group gid.
		if (cid == -1 && nid == -1) {
			mLLayoutHistoryHeader.setVisibility(View.GONE);
		} else if (nid == -1 && cid >= 0) {
			mLLayoutHistoryHeader.setVisibility(View.GONE);
		} else {

			mLLayoutHistoryHeader.setVisibility(View.VISIBLE);
			if (mListHistory != null && mListHistory.size() > 0) {
				// gid indexes mListHistory directly because the adapter's groups are this same
				// list.
				PurchaseHistoryListResult.PurchaseHistoryHeader listModel = mListHistory.get(gid);
				tvDate.setText(DateTimeUtil.getDayFromDateString(listModel.TransDate) + "日");
				tvWeekDay.setText(listModel.WeekName);
				tvPayAmountValue.setText(NumUtil.getNum(listModel.DayAmount) + "");
				mLLayoutHistoryHeader.postInvalidate();
			}
		}
	}

	public void getPurchaseHistoryList() {
		// Each outcome of the callback below dismisses the wait dialog when it finishes.
		showWaitDialog("获取数据中..");
		PurchaseAPI.getPurchaseHistoyListFromAPI(pageIndex, startDate, endDate, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtil.logD("=================" + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				LogUtil.logD(arg0.result);
				PurchaseHistoryListResult result = PurchaseAPI.getPurchaseHistoryListFromJsonResult(arg0.result);
				if (result != null) {
					if (result.Code == 200) {
						dismissWaitDialog();
						if (mHistoryAdapter != null) {
							mHistoryAdapter.notifyDataSetChanged();
						}
						LogUtil.logD("进货历史列表请求成功");
						PurchaseHistoryListResult.PurchaseHistoryListResultData ResultData = result.Data;
						if (ResultData == null) {
							ToastUtil.toastShort(context, "没有数据");
							dismissWaitDialog();
						} else {
							// page is treated as the last available page: with page 3, a request
							// for pageIndex 4 shows the no-more-data toast and leaves the list
							// unchanged.
							int page = result.Data.Page;
							tvTotalAmt.setText(ResultData.TotalAmt + "");
							tvTotalProfit.setText(ResultData.Count+ "");
							if (pageIndex > page) {
								dismissWaitDialog();
								ToastUtil.toastShort(context, "没有更多数据啦!");
							} else {

								// Advanced before the header list is checked, so an empty page is
								// still counted as read.
								pageIndex++;
								ArrayList<PurchaseHistoryListResult.PurchaseHistoryHeader> headerList = ResultData.Data;
								if (headerList == null || headerList.size() <= 0) {
									ToastUtil.toastShort(context, "没有数据");
									dismissWaitDialog();
								} else {
									// A day can be split across two pages. When the first new
									// header equals one already held, its purchases go to the last
									// existing header and the duplicate header is dropped, which
									// assumes the repeated day is the last group loaded.
									if(mListHistory.contains(headerList.get(0))){
										mListHistory.get(mListHistory.size() - 1).Data.addAll(headerList.get(0).Data);
										headerList.remove(0);
									}
									mListHistory.addAll(headerList);
									if (mHistoryAdapter != null) {
										mHistoryAdapter.notifyDataSetChanged();
										// Groups added after the adapter was created start
										// collapsed, so all of them are expanded again.
										for (int i = 0; i < mListHistory.size(); i++) {
											mLsvHistory.expandGroup(i);
										}
									} else {
										// The first page that has data creates the adapter, and
										// this also turns on paging by scroll.
										setAdapter(mListHistory);
									}
								}
								
							}
						}
					} else {
						LogUtil.logD(result.Code + "进货历史列表请求失败:" + result.Message);
						ToastUtil.toastShort(context, result.Message);
						dismissWaitDialog();
					}
				}

			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				LogUtil.logD(arg1);
				ToastUtil.toastShort(context, arg1);
				dismissWaitDialog();
			}
		});

	}

	private void setAdapter(ArrayList<PurchaseHistoryListResult.PurchaseHistoryHeader> mListHistory) {
		// The adapter wraps the field list itself, so later addAll and clear calls show up in the
		// list after a notify.
		mHistoryAdapter = new PurchaseHistoryAdapter(mListHistory);
		mLsvHistory.setAdapter(mHistoryAdapter);
		// 展开所有group
		for (int i = 0; i < mListHistory.size(); i++) {
			mLsvHistory.expandGroup(i);
		}
		mLsvHistory.setOnScrollListener(this);
	}

	private void initRequestTime() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		setRequestTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
	}

	private void setRequestTime(int year, int month) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		// month is 0-based, as Calendar uses it; tvMonth adds one for display. Adding one month to
		// month 11 rolls endDate into January of the next year.
		calendar.set(year, month, 1, 0, 0, 0);
		LogUtils.i(calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH));
		startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
		tvYear.setText(year + "");
		tvMonth.setText((month + 1) + "");
		calendar.add(Calendar.MONTH, 1);
		endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition,
			long id) {
		intent = new Intent(this, PurchaseHistoryProdListActivity.class);
		// Group and child positions map straight onto mListHistory and its Data lists, because the
		// adapter shows them in the same order.
		history = this.mListHistory.get(groupPosition).Data.get(childPosition);
		// The order id travels under the key "Long", from Long.class.getSimpleName(); the
		// receiving screen has to read it with that same key.
		intent.putExtra(Long.class.getSimpleName(), history.getPO_ID());
		startActivity(intent);
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_aty_history_chose_date:
			MyDatePickerDialog dialog = new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// The chosen day is ignored: the range always covers the picked month from its
					// first day, and the list restarts at page one.
					setRequestTime(year, monthOfYear);
					initPurchaseHistoryList();
				}
			});
			dialog.show();
			break;
		}
	}

}
