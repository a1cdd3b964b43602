/*
 * Scroll listener that records when a list has scrolled to its final row and, on scroll-state
 * changes, finds the group behind a stored first-visible flat position. The state handler needs
 * the scrolled view to be an ExpandableListView whose adapter is a SalesHistoryListViewAdapter,
 * otherwise the casts throw.
 */
package com.pelvabex.pos.ui.widget;

import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.pelvabex.pos.ui.adapter.sales.SalesHistoryListViewAdapter;

public class MyScrollListView implements AbsListView.OnScrollListener {

	AbsListView absListView = null;
	private int PageSize;
	private int firstVisibleItem;
	private int visibleItemCount;
	private boolean isLastRow;
	private Object visibleLastIndex;
	private Object mRefundIndex;
	private int pageIndex;
	private AdapterView<ListAdapter> mAdapter;

	public MyScrollListView(AbsListView aListView) {

		absListView = aListView;
	}

	public void setAdapter(ListAdapter mAdapter) {
		absListView.setAdapter(mAdapter);
	}

	public void getAdapter() {
		absListView.getAdapter();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int itemsLastIndex = absListView.getLastVisiblePosition(); // 最后一个可见条目的索引
		// For example, first 10, visible 5 and total 15 give 15 == 15, so the last row is on
		// screen; an empty list never counts.
		if (((firstVisibleItem + visibleItemCount) == totalItemCount)
				&& (totalItemCount > 0)) {

			isLastRow = true;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		visibleLastIndex = firstVisibleItem + visibleItemCount - 1;// 可见scrollview当前窗口的最后一个条目的索引
		final ExpandableListView listview = (ExpandableListView) view;
		// Flat positions count group and child rows together; the packed result is split into
		// group and child indices below.
		final long position1 = listview.getExpandableListPosition(firstVisibleItem);
		final int group = ExpandableListView.getPackedPositionGroup(position1);
		final int child = ExpandableListView.getPackedPositionChild(listview.getExpandableListPosition(firstVisibleItem + 0));
		final int child1 = ExpandableListView.getPackedPositionChild(listview.getExpandableListPosition(firstVisibleItem + 1));
		// Get the adpapter
		SalesHistoryListViewAdapter adpapter = (SalesHistoryListViewAdapter) listview.getExpandableListAdapter();

		if (group > -1) {
			
			Object o=adpapter.getGroup(group);
			String b = o.toString();
		}
	}

}
