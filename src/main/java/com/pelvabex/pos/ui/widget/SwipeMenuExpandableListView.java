/*
 * An ExpandableListView subclass that declares state for tracking horizontal swipes over its rows
 * and animating a right-side menu. The two shorter constructors delegate to the three-argument one
 * with a null attribute set and a zero default style, so every instance goes through the same
 * superclass constructor.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class SwipeMenuExpandableListView extends ExpandableListView {

	// 记录手指按下时的横坐标。
	private float mFirstX;
	// 记录手指按下时的纵坐标。
	private float mFirstY;
	// 用于判断滑动的方向（水平 / 垂直），此变量为空表示尚未进行判断，true 表示水平滑动，false 表示垂直滑动。
	private Boolean mIsHorizontal;
	private View mPreItemView;
	// 当前手指触摸的子项。
	private View mCurrentItemView;

	// 菜单项的宽度。
	private int mRightViewWidth;
	// 手指按下时记录当前菜单的状态，为展开或关闭。
	private boolean mIsShown;

	// 在展开和关闭菜单动画执行过程中的时间。
	private final int mDuration = 100;
	// 展开和关闭菜单时，模拟重复触摸动作的时间间隔。
	private final int mDurationStep = 10;

	public SwipeMenuExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwipeMenuExpandableListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeMenuExpandableListView(Context context) {
		this(context, null);
	}

}
