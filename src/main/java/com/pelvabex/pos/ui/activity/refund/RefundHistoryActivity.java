/*
 * Shows one month of refund records as an expandable list grouped by day, loaded page by page from
 * the server, with month totals and a header pinned over the list. addBody inflates and binds the
 * views, and initData then sets the month range to the current month and requests the first page;
 * onResume runs initData again. Scrolling to the bottom while idle asks for the next page, which
 * is appended to mListHistory. The date picker swaps startDate/endDate and reloads. pageIndex and
 * isFisrtInitListData decide whether a response replaces the list or is appended to it.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.sales.ListModel;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.salesreturn.GetReturnSOHeaderHistoryListParam;
import com.misatec.cs.biz.api.salesreturn.GetReturnSOHeaderHistoryListResult;
import com.misatec.cs.biz.api.salesreturn.SaleReturnApi;
import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.misatec.cs.biz.sale.SalesHistoryItem;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundHistoryAdapter;
import com.pelvabex.pos.ui.adapter.refund.RefundSalesHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.CustomPopupWindow;
import com.pelvabex.pos.ui.widget.SwipeMenuExpandableListView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 退货记录
 *
 */
public class RefundHistoryActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, RefundHistoryAdapter.OnGroupListener,
		BaseTopBar.OnTopBarRightClickListener, AbsListView.OnScrollListener,
		ExpandableListView.OnChildClickListener, View.OnClickListener {

	protected LinearLayout mLLayoutChoseDate;
	protected Context context;
	protected int visibleLastIndex = 0; // 最后的可视项索引
	protected SwipeMenuExpandableListView mLsvHistory;
	protected LinearLayout mLLayoutHistoryHeader;
	protected TextView tvDate;
	protected TextView tvWeekDay;
	protected TextView tvPayAmount;
	protected TextView tvPayAmountValue;
	/**
	 * Day groups shown by the list; each group's getData() items are cast to V_SOHeader in
	 * onChildClick.
	 */
	protected List<ListModel> mListHistory;
	protected RefundSalesHistoryAdapter mHistoryAdapter;
	/**
	 * what codes handled by the handler below; SUCCESS and FAILED show status toasts, and NODATA
	 * shows the no-data toast.
	 */
	protected final static int SUCCESS = 10;
	protected final static int FAILED = 20;
	protected final static int GET_LIST_FINSIH = 30;
	protected final static int NODATA = 40;

	/**
	 * Also what codes for the handler; both show the same toast.
	 */
	protected final static int HAS_REFUND_PURCHASE_VOUCHER = 1;
	protected final static int HAS_REFUND_SALES_VOUCHER = 2;
	protected V_SOHeader historyItem;
	protected Intent intent;

	/**
	 * Item-count threshold, set on scroll to pageIndex * PageSize.
	 */
	protected int mRefundIndex = 0;

	/**
	 * Last page already appended, starting at 1; the next request asks for pageIndex + 1.
	 */
	protected int pageIndex = 1;
	protected static final int PageSize = 100;
	/**
	 * True for a fresh load, which replaces the list; false for a scroll load, which appends to
	 * it.
	 */
	protected boolean isFisrtInitListData;
	protected int merchant_ID;
	protected long store_ID;
	/**
	 * Query range: startDate is the first of the chosen month at 00:00:00 and endDate is one month
	 * later; both are set in setRequestTime.
	 */
	protected Timestamp startDate;
	protected Timestamp endDate;

	protected CustomPopupWindow mPopStatu;
	/**
	 * Filter clause on TransType, chosen in showFilter; empty means no filter.
	 */
	protected String condition = "";

	/**
	 * Views are bound before initData because initData writes to tvTotalAmountLabel, tvYear and
	 * tvMonth.
	 */
	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_history, parent);
		context = this;
		initTitle();
		initView(parent);
		initData();

	}

	private void initView(ViewGroup parent) {
		mLsvHistory = (SwipeMenuExpandableListView) parent
				.findViewById(R.id.activity_history_lsvHistory);
		mLLayoutHistoryHeader = (LinearLayout) parent
				.findViewById(R.id.activity_history_lsvHistory_header);

		tvDate = (TextView) mLLayoutHistoryHeader
				.findViewById(R.id.group_item_sale_history_item_txtDate);
		tvWeekDay = (TextView) mLLayoutHistoryHeader
				.findViewById(R.id.group_item_sale_history_item_txtWeekDay);
		tvPayAmount = (TextView) mLLayoutHistoryHeader
				.findViewById(R.id.group_item_sale_history_item_txtPayAmount);
		tvPayAmountValue = (TextView) mLLayoutHistoryHeader
				.findViewById(R.id.group_item_sale_history_item_txtPayAmountValue);
		tvTotalAmountLabel = (TextView) parent
				.findViewById(R.id.tv_aty_sale_history_salesAmount);
		tvTotalAmountProfitLabel = (TextView) parent
				.findViewById(R.id.tv_aty_sale_history_profit);
		mLLayoutChoseDate = (LinearLayout) parent
				.findViewById(R.id.ll_aty_history_chose_date);
		tvYear = (TextView) mLLayoutChoseDate
				.findViewById(R.id.tv_aty_history_year_value);
		tvMonth = (TextView) mLLayoutChoseDate
				.findViewById(R.id.tv_aty_history_month_value);
		tvTotalAmt = (TextView) parent
				.findViewById(R.id.tv_aty_sale_history_salesAmount_value);
		tvTotalProfit = (TextView) parent
				.findViewById(R.id.tv_aty_sale_history_profit_value);

		mLLayoutChoseDate.setOnClickListener(this);
		mLsvHistory.setGroupIndicator(null);
		mLsvHistory.setDividerHeight(0);
		// Returning true consumes group clicks, so groups can't collapse; setAdapter and
		// refreshAdapter expand every group.
		mLsvHistory.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
		});

		mLsvHistory.setOnChildClickListener(this);
		mLsvHistory.setOnScrollListener(this);
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.refund_history);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	@Override
	protected void onResume() {
		LogUtils.i("onResume");
		// Resets to the current month and first page each time, so returning from the detail
		// screen reloads the list.
		initData();
		super.onResume();
	}

	/**
	 * Resets paging fields and the month range, then starts a fresh request through
	 * initListViewData, which resets paging again.
	 */
	private void initData() {
		tvTotalAmountLabel.setText("本月退货金额(元)");
		tvTotalAmountProfitLabel.setText("本月退货数量(件)");
		visibleLastIndex = 0; // 最后的可视项索引
		mRefundIndex = 0;
		pageIndex = 1;
		initRequestTime();
		initListViewData();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onTopBarRightClick() {
		showFilter();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		intent = new Intent(this, RefundSalesHistoryDetailActivity.class);
		// groupPosition indexes mListHistory and childPosition indexes that day's getData() list.
		historyItem = (V_SOHeader) mListHistory.get(groupPosition).getData()
				.get(childPosition);
		Bundle bundle = new Bundle();
		bundle.putSerializable(SalesHistoryItem.class.getSimpleName(),
				historyItem);
		intent.putExtra(Bundle.class.getSimpleName(), bundle);
		// The detail screen gets the header both as a Bundle under the SalesHistoryItem simple
		// name and as its SO_ID under the Long simple name.
		intent.putExtra(Long.class.getSimpleName(), historyItem.getSO_ID());
		startActivity(intent);
		return true;
	}

	@Override
	public void onDelete(RefundHistorySheet refundHistorySheet) {

		// A trans status other than 1 gets a toast instead of the confirm dialog.
		if (refundHistorySheet.getTransStatus() != 1) {
			ToastUtil.toastShort(this, "已作废的单据不能重复作废");
		} else {
			ShowDeleteDialog();
		}

	}

	private void resetPageData() {
		visibleLastIndex = 0; // 最后的可视项索引
		mRefundIndex = 0;
		pageIndex = 1;
	}

	/**
	 * Fresh load: the flag is set before the request so the callback replaces mListHistory instead
	 * of appending.
	 */
	protected void initListViewData() {
		isFisrtInitListData = true;
		resetPageData();
		getListFromServer();
	}

	protected void addListViewData() {
		isFisrtInitListData = false;
		getListFromServer();
	}

	/**
	 * Merchant and store are read from UserManager on each call, so a store switch applies to the
	 * next page.
	 */
	protected void getListFromServer() {
		GetReturnSOHeaderHistoryListParam param = new GetReturnSOHeaderHistoryListParam();
		merchant_ID = UserManager.getInstance().getCurrentUser()
				.getMerchant_ID();
		store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
		param.setMerchant_ID(merchant_ID);
		// Example: a fresh load asks for page 1; after one appended page (pageIndex 2), a scroll
		// load asks for page 3.
		param.setPageIndex(isFisrtInitListData ? pageIndex : pageIndex + 1);
		param.setPageSize(PageSize);
		param.setStore_ID(store_ID);
		param.setStartDate(startDate);
		param.setEndDate(endDate);
		SaleReturnApi.getReturnSOHeaderHistoryList(param,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						GetReturnSOHeaderHistoryListResult result = SalesAPI
								.getAPIResultFromJson(responseInfo.result,
										GetReturnSOHeaderHistoryListResult.class);
						if (result.Code == 200) {
							List<ListModel> headers = null;
							GetReturnSOHeaderHistoryListResult.GetReturnSOHeaderHistoryListResultData data = result.Data;
							if (data != null) {
								// Totals update on every successful response, append pages
								// included.
								setTotalAmt(data.getTotalAmt(), data.getCount());
							}
							if (result.Data != null
									&& result.Data.getData() != null) {
								headers = result.Data.getData();
							}
							// A fresh load always rebuilds the adapter, even with an empty list,
							// so the previous month's groups are cleared.
							if (isFisrtInitListData) {
								if (headers == null || headers.size() == 0) {
									headers = new ArrayList<>();
									ToastUtil.toastShort(context,
											R.string.no_data);
								}
								mListHistory = headers;
								setAdapter();
							} else {
								// An empty append page leaves pageIndex unchanged, so the next
								// scroll asks for the same page again.
								if (headers == null || headers.size() == 0) {
									headers = new ArrayList<>();
									ToastUtil.toastShort(context,
											R.string.no_data);
								} else {
									mListHistory.addAll(headers);
									refreshAdapter();
									// pageIndex advances only after rows are appended.
									pageIndex++;
								}
							}
							if (result.Data != null) {
								LogUtils.d("pageTotal = " + result.Data.getPage()
										+ "\r\npageIndex = " + pageIndex
										+ "\r\nPageSize = "
										+ result.Data.getPageSize());
							}
						} else {
							@SuppressWarnings("unused")
							int i = result.Code;
						}
						// The wait dialog is dismissed on both success and failure.
						dismissWaitDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.toastShort(context, msg);
						dismissWaitDialog();
					}
				});
	}

	/**
	 * totalCount is a double and is formatted the same way as the amount.
	 */
	protected void setTotalAmt(double totalAmt, double totalCount) {
		tvTotalAmt.setText(NumUtil.getNumString(totalAmt));
		tvTotalProfit.setText(NumUtil.getNumString(totalCount));
	}

	/**
	 * Re-expands every group after an append so newly added days open expanded.
	 */
	protected void refreshAdapter() {
		mHistoryAdapter.notifyDataSetChanged();
		for (int i = 0; i < mListHistory.size(); i++) {
			mLsvHistory.expandGroup(i);
		}
	}

	protected void setAdapter() {
		mHistoryAdapter = new RefundSalesHistoryAdapter(mListHistory);
		mLsvHistory.setAdapter(mHistoryAdapter);
		for (int i = 0; i < mListHistory.size(); i++) {
			mLsvHistory.expandGroup(i);
		}

	}

	/**
	 * Callback on the main thread's Handler that turns status codes into toasts; SUCCESS also
	 * reloads through initData.
	 */
	protected Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case SUCCESS:
				ToastUtil.toastLong(RefundHistoryActivity.this, "单据状态作废成功!");
				initData();
				break;
			case FAILED:
				ToastUtil.toastLong(RefundHistoryActivity.this, "单据状态作废失败!");
				break;

			case HAS_REFUND_PURCHASE_VOUCHER:
				ToastUtil.toastLong(RefundHistoryActivity.this, "单据已有欠款,不能作废!");
				break;
			case HAS_REFUND_SALES_VOUCHER:
				ToastUtil.toastLong(RefundHistoryActivity.this, "单据已有欠款,不能作废!");
				break;
			case NODATA:
				ToastUtil.toastShort(RefundHistoryActivity.this,
						R.string.no_data);
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, and this plain
			// Handler does not override it.
			return false;
		}
	});

	@SuppressWarnings("deprecation")
	private void ShowDeleteDialog() {
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.remind);
		dialog.setMessage("您确定要作废该收款单么？");
		dialog.setButtonName(R.string.sure);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
			}
		});
		dialog.show(((FragmentActivity) context).getSupportFragmentManager(),
				"delete");
	}

	/**
	 * Builds a popup list from a string array; a tap sets condition, reloads through initData and
	 * closes the popup.
	 */
	private void showFilter() {
		ListView listView = (ListView) getLayoutInflater().inflate(
				R.layout.layout_listview, null);
		listView.setDivider(null);
		listView.setBackgroundResource(R.color.panel_bg);
		listView.setAdapter(new SimpleTextAdapter(ResUtil
				.getStringArrays(R.array.aty_refund_history_sel_selector)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					condition = " AND (TransType = 'SR' OR TransType = 'WR' )";
					break;
				case 1:
					condition = " AND TransType = 'PR'";
					break;
				case 2:
					condition = "";
					break;

				}
				initData();
				if (mPopStatu != null && mPopStatu.isShowing()) {
					mPopStatu.dismiss();
				}
			}
		});
		// The popup is anchored under the top bar against the right edge: with a 1080 px screen
		// and popWidth 300, x is 780.
		int popWidth = ResUtil.getDimens(R.dimen.goods_status_width);
		mPopStatu = new CustomPopupWindow(this, listView, popWidth);
		mPopStatu.setAnimationStyle(R.style.scale_from_right);
		mPopStatu
				.showMenu(mTopBar, getWindowManager().getDefaultDisplay()
						.getWidth() - popWidth, 0);
	}

	/**
	 * Page loads are triggered only once scrolling stops on the last row.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mHistoryAdapter == null) {
			return;
		}
		int lastIndex = mHistoryAdapter.getCount() - 1;
		// Last flat position is taken as getCount() - 1 plus one row per group: with 3 groups and
		// getCount() 10 that is 12.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& visibleLastIndex == lastIndex
						+ mHistoryAdapter.getGroupCount()) {
			// Example: pageIndex 1 gives 100; if getCount() reaches 100 the next page is
			// requested, otherwise NODATA shows a toast.
			mRefundIndex = pageIndex * PageSize;
			if (mHistoryAdapter.getCount() >= mRefundIndex)
				addListViewData();
			else
				handler.sendEmptyMessage(NODATA);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stored for onScrollStateChanged to compare against the last flat position.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		ExpandableListView listView = (ExpandableListView) view;
		// getPackedPositionChild returns -1 for a group row, which tells group rows from child
		// rows for the pinned header.
		int groupId = ExpandableListView
				.getPackedPositionGroup(listView
						.getExpandableListPosition(firstVisibleItem));
		int childId = ExpandableListView.getPackedPositionChild(listView
				.getExpandableListPosition(firstVisibleItem));
		int nextChildId = ExpandableListView.getPackedPositionChild(listView
				.getExpandableListPosition(firstVisibleItem + 1));
		// Hides the pinned header when the top two rows are both group rows, since the real group
		// row is on screen.
		if (childId == -1 && nextChildId == -1) {
			mLLayoutHistoryHeader.setVisibility(View.GONE);
		} else if (nextChildId == -1 && childId >= 0) {
			mLLayoutHistoryHeader.setVisibility(View.GONE);
		} else {
			mLLayoutHistoryHeader.setVisibility(View.VISIBLE);
			// Otherwise the header shows the day, weekday and day total of the group that owns the
			// first visible row.
			if (mListHistory != null && mListHistory.size() > 0) {
				ListModel groupItem = mListHistory.get(groupId);
				String txtDate = DateTimeUtil
						.getDayFromDateString(groupItem.getTransDate())
						+ "日";
				String txtWeekDay = groupItem.getWeekName();
				String txtPayAmount = "退货总额";
				String txtPayAmountValue = "" + NumUtil.getNum(groupItem.getDayAmount());
				tvDate.setText(txtDate);
				tvWeekDay.setText(txtWeekDay);
				tvPayAmount.setText(txtPayAmount);
				tvPayAmountValue.setText(txtPayAmountValue);
				mLLayoutHistoryHeader.postInvalidate();
			}
		}
	}

	protected TextView tvTotalAmountLabel;
	protected TextView tvTotalAmountProfitLabel;
	protected TextView tvYear;
	protected TextView tvMonth;
	protected TextView tvTotalAmt;
	protected TextView tvTotalProfit;

	/**
	 * Uses the device's default time zone and locale to pick the current year and month.
	 */
	private void initRequestTime() {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(),
				Locale.getDefault());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		setRequestTime(year, month);
	}

	private void setRequestTime(int year, int month) {
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(),
				Locale.getDefault());
		// month is zero-based, as Calendar uses it, so tvMonth shows month + 1.
		calendar.set(year, month, 1, 0, 0, 0);
		LogUtils.i(calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH));
		startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());

		tvYear.setText(year + "");
		tvMonth.setText((month + 1) + "");
		// Adding one month rolls the year: month 11 gives an endDate of month 0 of the next year.
		calendar.add(Calendar.MONTH, 1);
		endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_aty_history_chose_date:
			new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {
					// Only year and month are used; the picked day is ignored and the list reloads
					// from page 1.
					setRequestTime(year, monthOfYear);
					initListViewData();
				}
			}).show();
			break;

		default:
			break;
		}
	}

}
