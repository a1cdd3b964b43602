/*
 * Shows the current store's stock transfers for one month, either the ones it sent or the ones it
 * received, as groups in an expandable list with the month's total amount and quantity above it.
 * addBody finds the views, then initBaseData and initData set the month range to the current month
 * and request the first page. The two top bar options switch mIsSendout and call refreshData,
 * which clears the shared list and asks again. The date picker moves the range to the chosen month
 * and refreshes. Tapping a child row opens TransferSingleActivity, and a RESULT_OK coming back
 * from it triggers a reload.
 */
package com.pelvabex.pos.ui.activity.transfer;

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
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.TransferHeadResultData;
import com.misatec.cs.entities.api.TransferResult;
import com.misatec.cs.entities.api.Transfer_GetHistoryListParam;
import com.misatec.cs.ui.entity.TransferListModel;
import com.misatec.cs.ui.entity.V_TransferHeader;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseRadioTopBarFragmentActivity;
import com.pelvabex.pos.ui.adapter.transfer.TransferHistoryAdapter;
import com.pelvabex.pos.ui.dialog.MyDatePickerDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.RadioTopBar;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TransferHistoryActivity extends BaseRadioTopBarFragmentActivity implements RadioTopBar.OnTopBarOptionChangeListener, BaseTopBar.OnTopBarLeftClickListener, ExpandableListView.OnGroupClickListener, AbsListView.OnScrollListener, View.OnClickListener, ExpandableListView.OnChildClickListener
{
	/**
	 * Set to this activity in addBody before any request is made, so the network callbacks can use
	 * it to show toasts.
	 */
	private Context context;
	/** 发起转货 **/
	private boolean mIsSendout = true;
	/**
	 * Request code for the detail screen; onActivityResult reloads the list only for this code.
	 */
	public static final int DELETETRANSFER=2;
	/**
	 * Bundle key for the direction flag; TransferSingleActivity declares the same string and reads
	 * it back.
	 */
	public static final String ACCEPTTRANSFER="accept";
	private LinearLayout mLyHeader;
	private TextView mTxtYear;
	private TextView mTxtMonth;
	private TextView mTxtInventAmount;
	private TextView mTxtInventValue;
	private TextView mTxtInventQuantity;
	private TextView mTxtInventCount;
	private ExpandableListView mLsvHistory;
	/**
	 * Backing list for the adapter; each successful response appends its groups here, and
	 * refreshData clears it first.
	 */
	private ArrayList<TransferListModel> mListHeader;
	private LinearLayout mLyChooseDate;
	private TransferHistoryAdapter mTransferHistoryAdapter;
	private Intent mIntent;

	private int merchant_ID;
	private long store_ID;
	/**
	 * One very large page is requested, and pageIndex is set back to 1 before every load and never
	 * advanced here, so a single request is expected to bring the whole month.
	 */
	private int pageSize = 100000;
	private int pageIndex = 1;
	/**
	 * Start and end of the queried month, both filled by setRequestTime; endDate is the first
	 * instant of the following month.
	 */
	private Timestamp startDate;
	private Timestamp endDate;
	private Transfer_GetHistoryListParam listParam;
	private int mHistoryCount = 0;
	private int visibleLastIndex = 0;
	private String acceptStore;
	/**
	 * totalCount and pageCount are copied from each successful response.
	 */
	private int totalCount;
	private int pageCount;

	
	@Override
	public void addBody(ViewGroup $parent)
	{
		getLayoutInflater().inflate(R.layout.activity_history, $parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setOnOptionChangeListener(this);
		mTopBar.setLeftOptionText(R.string.send);
		mTopBar.setRightOptionText(R.string.accept);

		mLsvHistory = (ExpandableListView) $parent.findViewById(R.id.activity_history_lsvHistory);

		mTxtInventAmount = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_salesAmount);
		mTxtInventValue = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_salesAmount_value);
		mTxtInventQuantity = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_profit);
		mTxtInventCount = (TextView) $parent.findViewById(R.id.tv_aty_sale_history_profit_value);
		mTxtYear = (TextView) $parent.findViewById(R.id.tv_aty_history_year_value);
		mTxtMonth = (TextView) $parent.findViewById(R.id.tv_aty_history_month_value);
		mLyChooseDate = (LinearLayout) $parent.findViewById(R.id.ll_aty_history_chose_date);
		mLyHeader=(LinearLayout)$parent.findViewById(R.id.activity_history_lsvHistory_header);
		// The list header row stays hidden.
		mLyHeader.setVisibility(View.GONE);
		
		mLyChooseDate.setOnClickListener(this);
		
		// Must come before initData, because the response callbacks that initData starts use
		// context for their toasts.
		context=this;
		initBaseData();
		initData();
	}

	private void initBaseData()
	{
		// Merchant and store IDs come from the logged-in user and the current store, and they are
		// used in every request.
		merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();
		mListHeader = new ArrayList<TransferListModel>();
		mTxtInventAmount.setText(R.string.transfer_current_month_amount);
		mTxtInventQuantity.setText(R.string.transfer_current_month_quantity);
	}

	private void initData()
	{
		pageIndex = 1;
		initRequestTime();
		getListData();
	}

	private void getListData()
	{
		// A fresh parameter object is built for each request; getTransferList then adds the
		// from/to store fields for the chosen direction.
		Transfer_GetHistoryListParam listParam = new Transfer_GetHistoryListParam();
		listParam.setMerchant_ID(merchant_ID);
		listParam.setPageIndex(pageIndex);
		listParam.setPageSize(pageSize);
		listParam.setTransfer_StoreID(store_ID);
		listParam.setStartDate(startDate);
		listParam.setEndDate(endDate);
		getTransferList(listParam);
	}

	/** 设置筛选时间为当月 **/
	private void initRequestTime()
	{
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, and setRequestTime keeps it that way.
		int month = calendar.get(Calendar.MONTH);
		setRequestTime(year, month);
	}

	/** 设置筛选时间区间为当年当月，年份或月份变化时调用 **/
	private void setRequestTime(int year, int month)
	{
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
		// Moves to the first day of the month at 00:00:00, so the day of the month and the time of
		// day have no effect on startDate.
		calendar.set(year, month, 1, 0, 0, 0);
		LogUtils.i(calendar.get(Calendar.YEAR) + " " + calendar.get(Calendar.MONTH));
		startDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
		mTxtYear.setText(year + "");
		// Adds 1 for display, so zero-based month 0 is shown as 1.
		mTxtMonth.setText((month + 1) + "");
		// Calendar carries the year over, so month 11 gives an end date in January of the next
		// year.
		calendar.add(Calendar.MONTH, 1);
		endDate = DateTimeUtil.getTimeFromDate(calendar.getTime());
	}

	/** 获取发起或接受转货历史记录信息 **/
	private void getTransferList(Transfer_GetHistoryListParam listParam)
	{
		// Sent history filters on this store as the sender and passes 0 as the receiver; received
		// history does the reverse.
		if (mIsSendout)
		{
			listParam.setTransfer_FromStoreID(store_ID);
			listParam.setTransfer_ToStoreID(0);
			getSendTransferHistory(listParam);
		}
		else
		{
			listParam.setTransfer_FromStoreID(0);
			listParam.setTransfer_ToStoreID(store_ID);
			getAcceptTransferHistory(listParam);
		}
	}

	/** 从API获取接受转货历史记录 **/
	private void getAcceptTransferHistory(Transfer_GetHistoryListParam listParam)
	{
		// Each branch of both callbacks dismisses this dialog.
		showWaitDialog();
		TransferManager.getTransferAcceptHistoryListFromAPI(listParam, new RequestCallBack<String>()
		{
			private TransferHeadResultData data;

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				TransferResult.V_TransferHeaderdata listResultFromJoson = TransferManager.getTransHistoryListResultFromJoson(arg0.result);
				LogUtil.logD("arg0.result---" + arg0.result);
				// Only code 200 counts as success; any other code shows the server's Message and
				// leaves the list and totals unchanged.
				if (listResultFromJoson.Code == 200)
				{
					data = listResultFromJoson.Data;
					totalCount = data.getTotalCount();
					pageCount = data.getPage();
					// A zero count still falls through, so the totals are still written and an
					// empty list is still handled below.
					if(totalCount==0){
						ToastUtil.toastShort(context, R.string.no_data);
					}
					//设置本月金额、数量
					double curAmount = data.getTotalAmt();
					double curQuantity = data.getCount();
					setCurMonthSub(curAmount, curQuantity);
					dismissWaitDialog();
					List<TransferListModel> list = data.getData();
					if(list!=null){
						for (TransferListModel transferListModel : list)
						{
							mListHeader.add(transferListModel);
							// The adapter is rebuilt after each appended group, which leaves the
							// same final state as one call after the loop; if the list is empty,
							// the adapter from the last refresh stays bound to the now-cleared
							// list.
							setAdapter();
						}
						LogUtil.logD("mListHeader.size()------"+mListHeader.size());
					}else{
						ToastUtil.toastShort(context, R.string.no_data);
					}
				}
				else
				{
					ToastUtil.toastShort(context, listResultFromJoson.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}
		});
	}

	/** 从API获取发出转货历史记录 **/
	private void getSendTransferHistory(Transfer_GetHistoryListParam listParam)
	{
		showWaitDialog();
		// Handled the same way as the received history; only the API call differs.
		TransferManager.getTransferSendHistoryListFromAPI(listParam, new RequestCallBack<String>()
		{
			private TransferHeadResultData data;

			@Override
			public void onSuccess(ResponseInfo<String> arg0)
			{
				TransferResult.V_TransferHeaderdata listResultFromJoson = TransferManager.getTransHistoryListResultFromJoson(arg0.result);
				LogUtil.logD("arg0.result---" + arg0.result);
				if (listResultFromJoson.Code == 200)
				{
					data = listResultFromJoson.Data;
					totalCount = data.getTotalCount();
					pageCount = data.getPage();
					if(totalCount==0){
						ToastUtil.toastShort(context, R.string.no_data);
					}
					//设置本月金额、数量
					double curAmount = data.getTotalAmt();
					double curQuantity = data.getCount();
					setCurMonthSub(curAmount, curQuantity);
					dismissWaitDialog();
					List<TransferListModel> list = data.getData();
					if(list!=null){
						for (TransferListModel transferListModel : list)
						{
							mListHeader.add(transferListModel);
							setAdapter();
						}
						LogUtil.logD("mListHeader.size()------"+mListHeader.size());
					}else{
						ToastUtil.toastShort(context, R.string.no_data);
					}
				}
				else
				{
					ToastUtil.toastShort(context, listResultFromJoson.Message);
					dismissWaitDialog();
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1)
			{
				ToastUtil.toastShort(context, R.string.check_network);
				dismissWaitDialog();
			}
		});
	}

	private void setCurMonthSub(double curAmount, double curQuantity)
	{
		
		// Totals are formatted by NumUtil before display.
		mTxtInventValue.setText(NumUtil.getNumString(curAmount));
		mTxtInventCount.setText(NumUtil.getNumString(curQuantity));
	}

	private void setAdapter()
	{
		// The adapter wraps the same mListHeader instance, so clearing it in refreshData and
		// calling notify empties the view.
		mTransferHistoryAdapter = new TransferHistoryAdapter(mListHeader, mLsvHistory);
		// A null indicator hides the default expand arrow on each group.
		mLsvHistory.setGroupIndicator(null);
		mLsvHistory.setDividerHeight(0);//Android 隐藏ExpandableListView系统自带的分割线
		mLsvHistory.setOnGroupClickListener(this);
		mLsvHistory.setOnChildClickListener(this);
		mLsvHistory.setOnScrollListener(this);
		mLsvHistory.setAdapter(mTransferHistoryAdapter);
		mTransferHistoryAdapter.notifyDataSetChanged();
	}

	private void refreshData()
	{
		pageIndex = 1;
		// Clears the list and notifies the adapter before the new request, so old rows disappear
		// while the response is awaited.
		if (mListHeader != null)
		{
			mListHeader.clear();
			if (mTransferHistoryAdapter != null)
				mTransferHistoryAdapter.notifyDataSetChanged();
		}
		getListData();
	}

	@Override
	public void onTopBarLeftOptionSelect()
	{
		mIsSendout = true;
		refreshData();
	}

	@Override
	public void onTopBarRightOptionSelect()
	{
		mIsSendout = false;
		refreshData();
	}

	@Override
	public void onTopBarLeftClick()
	{
		finish();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Index of the last visible row; for example, first 3 with 5 visible gives 7.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ll_aty_history_chose_date:
				MyDatePickerDialog dialog=new MyDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Only the year and month are used; the chosen day is ignored because the
						// range always covers a whole month.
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

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
	{
		// Returning true consumes group taps, so tapping a group header does nothing.
		return true;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		// Child items are stored as V_TransferHeader inside each group's data list, indexed by
		// group and child position.
		V_TransferHeader header = (V_TransferHeader) mListHeader.get(groupPosition).getData().get(childPosition);
		mIntent = new Intent(this, TransferSingleActivity.class);
		Bundle bundle=new Bundle();
		// The key is this class's simple name; TransferSingleActivity builds the same key to read
		// the ID.
		bundle.putLong(TransferHistoryActivity.class.getSimpleName(), header.getTransfer_ID());
		// The detail screen reads this flag as its own sent flag and shows the void button only
		// when it is true.
		if(mIsSendout){
			bundle.putBoolean(ACCEPTTRANSFER, true);
		}else{
			bundle.putBoolean(ACCEPTTRANSFER, false);
		}
		mIntent.putExtras(bundle);
		startActivityForResult(mIntent, DELETETRANSFER);
		return false;
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2)
	{
		super.onActivityResult(arg0, arg1, arg2);
		switch (arg0)
		{
		case DELETETRANSFER:
			// The detail screen sets RESULT_OK only after a successful delete, so a plain back
			// press does not reload.
			if(arg1==RESULT_OK){
				refreshData();
			}
			break;

		default:
			break;
		}
	}
}
