/*
 * Lets a list sit inside a ScrollView. It measures to the height of its rows, capped when
 * setMaxHeight is given. While a finger is on it, it asks the parent ScrollView not to take the
 * gesture. Both features take effect only once the caller has set them; with no parent given,
 * touch handling is plain ListView behavior.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * ListView inside a ScrollView. It grows with its rows up to the max height (all rows when no max
 * height is set) and, while touched, keeps the outer ScrollView from taking its scrolling.
 */
public class InterceptListView extends ListView {
	private ScrollView mParentScrollView;
	private int mMaxHeight;

	public InterceptListView(Context context) {
		super(context);
	}

	public InterceptListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setParentScrollView(ScrollView parentScrollView) {
		mParentScrollView = parentScrollView;
	}

	public void setMaxHeight(int maxHeight) {
		mMaxHeight = maxHeight;
		// requestLayout makes the new cap apply on the next measure.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a max of 500 px, the list takes its rows' height up to 500 and scrolls beyond that.
		// Zero or less means no cap.
		int heightSpec = mMaxHeight > 0
				? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST)
				: View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mParentScrollView != null) {
			switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// From touch down until up or cancel, the parent may not intercept, so the list's
				// own scrolling receives the moves.
				mParentScrollView.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mParentScrollView.requestDisallowInterceptTouchEvent(false);
				break;
			default:
				break;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
