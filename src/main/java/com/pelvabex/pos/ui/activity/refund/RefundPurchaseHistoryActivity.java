/*
 * Shows purchase-return history as an expandable list grouped by day, filling in the list-loading,
 * adapter, click and scroll hooks of RefundHistoryActivity. getListFromServer fetches pages of 100
 * headers. On a first load it replaces mListHistory and builds the adapter; on a later page it
 * appends to the list, refreshes the adapter and advances pageIndex. onScroll keeps a pinned group
 * header in step with the topmost visible group. onScrollStateChanged asks for the next page once
 * the list stops on its last row, and tapping a child row opens
 * RefundPurchaseHistoryDetailActivity for that header.
 */
package com.pelvabex.pos.ui.activity.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderHistoryListParam;
import com.misatec.cs.biz.api.purchasereturn.GetReturnPOHeaderHistoryListResult;
import com.misatec.cs.biz.api.purchasereturn.ListModel;
import com.misatec.cs.biz.api.purchasereturn.PurchaseReturnApi;
import com.misatec.cs.biz.api.purchasereturn.V_RTVHeaderV2;
import com.misatec.cs.biz.sale.SalesHistoryItem;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.refund.RefundPurchaseHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购退货历史单据activity类
 */
public class RefundPurchaseHistoryActivity extends RefundHistoryActivity {

	// 数据
	protected RefundPurchaseHistoryAdapter mHistoryAdapter;
	/**
	 * Day groups returned by the server; each ListModel's getData() holds the headers shown as its
	 * children. It is replaced on a first load and appended to on later pages.
	 */
	protected List<ListModel> mListHistory;
	protected V_RTVHeaderV2 historyItem;

	public RefundPurchaseHistoryActivity() {
		condition = " AND TransType = 'PR'";
	}

	// 获取列表弹出详细界面
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

		intent = new Intent(RefundPurchaseHistoryActivity.this, RefundPurchaseHistoryDetailActivity.class);
		// The group position picks the day's ListModel and the child position the header inside
		// it; the cast assumes every child entry is a V_RTVHeaderV2.
		historyItem = (V_RTVHeaderV2) mListHistory.get(groupPosition).getData().get(childPosition);

		Bundle bundle = new Bundle();
		// 将对象传给下一个activity
		bundle.putSerializable(SalesHistoryItem.class.getSimpleName(), historyItem);
		intent.putExtra(Bundle.class.getSimpleName(), bundle);

		// The detail activity reads only this Long-keyed RTV_ID from the extras and reloads the
		// document with it, so the serialized header in the bundle is not what fills that screen.
		intent.putExtra(Long.class.getSimpleName(), historyItem.getRTV_ID());
		startActivity(intent);

		// Returning true marks the child click as handled.
		return true;
	}

	@Override
	protected void getListFromServer() {
		GetReturnPOHeaderHistoryListParam param = new GetReturnPOHeaderHistoryListParam();
		merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();

		param.setMerchant_ID(merchant_ID);
		// A first load requests the current pageIndex; later loads request pageIndex + 1, because
		// pageIndex only advances after a later page returns rows. For example, with pageIndex 1
		// the first load asks for page 1, the next load asks for page 2, and a non-empty page 2
		// makes pageIndex 2.
		param.setPageIndex(isFisrtInitListData ? pageIndex : pageIndex + 1);
		// The page size of 100 is also the factor in the pageIndex * 100 threshold in
		// onScrollStateChanged.
		param.setPageSize(100);
		param.setStore_ID(store_ID);

		param.setStartDate(startDate);
		param.setEndDate(endDate);

		PurchaseReturnApi.getReturnPOHeaderHistoryList(param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> res) {
				GetReturnPOHeaderHistoryListResult result = BaseAPI.getAPIResultFromJson(res.result,
						GetReturnPOHeaderHistoryListResult.class);

				switch (result.Code) {
				case 200:
					GetReturnPOHeaderHistoryListResult.GetReturnPOHeaderHistoryListResultData data = result.Data;
					if (data != null) {
						// Totals are set whenever Data is present, even if its group list is
						// empty.
						setTotalAmt(data.getTotalAmt(), data.getCount());
					}

					List<ListModel> data1 = null;
					if (result.Data != null && result.Data.getData() != null) {
						data1 = result.Data.getData();
					}

					// A missing or empty first result becomes an empty list plus a no-data toast,
					// so mListHistory is not left null before setAdapter reads its size.
					if (isFisrtInitListData) {
						if (data1 == null || data1.size() == 0) {
							data1 = new ArrayList<ListModel>();
							ToastUtil.toastShort(context, R.string.no_data);
						}
						mListHistory = data1;

						setAdapter();
					} else {
						// A later page with no rows only shows a toast; the list, the adapter and
						// pageIndex stay unchanged, so the same page is requested again next time.
						if (data1 == null || data1.size() == 0) {
							data1 = new ArrayList<ListModel>();
							ToastUtil.toastShort(context, R.string.no_data);
						} else {
							mListHistory.addAll(data1);

							refreshAdapter();
							pageIndex++;
						}
					}

					break;

				// Any code other than 200 leaves the list untouched; the wait dialog is still
				// dismissed below.
				default:
					break;
				}
				dismissWaitDialog();
			}

			@Override
			public void onFailure(HttpException arg0, String error) {
				ToastUtil.toastShort(context, error);
				dismissWaitDialog();
			}
		});
	}

	@Override
	protected void setAdapter() {
		mHistoryAdapter = new RefundPurchaseHistoryAdapter(mListHistory);
		mLsvHistory.setAdapter(mHistoryAdapter);
		// Every group is expanded so its child rows show without a tap.
		for (int i = 0; i < mListHistory.size(); i++) {
			mLsvHistory.expandGroup(i);
		}
	}

	@Override
	protected void refreshAdapter() {
		mHistoryAdapter.notifyDataSetChanged();
		// Groups appended by a later page arrive collapsed, so all groups are expanded again after
		// the data change.
		for (int i = 0; i < mListHistory.size(); i++) {
			mLsvHistory.expandGroup(i);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Flat index of the last visible row, read by onScrollStateChanged; for example, a first
		// row of 10 with 8 visible rows gives 17.
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

		ExpandableListView lsvCur = (ExpandableListView) view;
		long packedPos = lsvCur.getExpandableListPosition(firstVisibleItem);
		int gid = ExpandableListView.getPackedPositionGroup(packedPos);
		// A child position of -1 means the flat row is a group row rather than a child.
		int cid = ExpandableListView.getPackedPositionChild(packedPos);

		packedPos = lsvCur.getExpandableListPosition(firstVisibleItem + 1);
		// 显示时只需要考虑Child区分是否显示
		int nid = ExpandableListView.getPackedPositionChild(packedPos);
		// Two group rows at the top, or a child followed directly by a group row, hide the pinned
		// header so the real group row takes its place. Otherwise the pinned header shows group
		// gid of the top row.
		if (cid == -1 && nid == -1) {
			mLLayoutHistoryHeader.setVisibility(View.GONE);// 隐藏组头
		} else if (nid == -1 && cid >= 0) {
			mLLayoutHistoryHeader.setVisibility(View.GONE);
		} else {
			mLLayoutHistoryHeader.setVisibility(View.VISIBLE);
			if (mListHistory != null && mListHistory.size() > 0) {
				ListModel groupItem = mListHistory.get(gid);

				String txtDate = DateTimeUtil.getDayFromDateString(groupItem.getTransDate()) + "日";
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

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With no adapter yet nothing has loaded, so scrolling cannot trigger paging.
		if (mHistoryAdapter == null) {
			return;
		}
		int itemLastIndex = mHistoryAdapter.getCount() - 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Paging proceeds only when scrolling stops and visibleLastIndex equals the adapter's
			// count minus one plus its group count.
			if (visibleLastIndex == (itemLastIndex + mHistoryAdapter.getGroupCount())) {
				// The threshold follows pages of 100: pageIndex 2 gives 200, and a count of at
				// least 200 requests another page through addListViewData. A smaller count sends
				// message 40 to the inherited handler instead.
				mRefundIndex = pageIndex * 100;
				if (mHistoryAdapter.getCount() >= mRefundIndex) {
					addListViewData();
				} else {
					handler.sendEmptyMessage(40);
				}
			}
		}
	}
}
