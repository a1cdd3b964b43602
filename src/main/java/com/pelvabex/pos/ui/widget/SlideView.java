package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.pelvabex.pos.R;

/**
 * List row that slides left to uncover an edit and a delete area (view_slide_relEdit,
 * view_slide_relDelete) to the right of its content. A tap that does not slide counts as a tap
 * on the row of the list it sits in.
 */
public class SlideView extends LinearLayout {
	/** closed */
	public static final int SLIDE_STATUS_OFF = 0;
	/** being slid */
	public static final int SLIDE_STATUS_START_SCROLL = 1;
	/** open */
	public static final int SLIDE_STATUS_ON = 2;

	private LinearLayout mViewContent;
	private View mViewHolder;
	private OnSlideListener mOnSlideListener;
	private final int mTouchSlop;

	private float mDownX;
	private float mDownY;
	private int mDownScroll;
	private boolean mIsSliding;

	public SlideView(Context context) {
		this(context, null);
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(getContext(), R.layout.view_slide, this);
		mViewContent = (LinearLayout) findViewById(R.id.view_slide_linContent);
		mViewHolder = findViewById(R.id.view_slide_linHolder);
	}

	/**
	 * Puts the row's own view in front of the edit and delete areas.
	 */
	public void setContentView(View view) {
		mViewContent.addView(view);
	}

	public void setOnSlideListener(OnSlideListener onSlideListener) {
		mOnSlideListener = onSlideListener;
	}

	/**
	 * Closes the row.
	 */
	public void shrink() {
		if (getScrollX() != 0) {
			scrollTo(0, 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, SLIDE_STATUS_OFF);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mDownScroll = getScrollX();
			mIsSliding = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (isSlideStart(ev)) {
				startSlide();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Taken so the moves come here; a plain tap is passed on to the list in ACTION_UP.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mIsSliding && isSlideStart(ev)) {
				startSlide();
			}
			if (mIsSliding) {
				int x = mDownScroll + (int) (mDownX - ev.getX());
				scrollTo(Math.max(0, Math.min(x, mViewHolder.getWidth())), 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (mIsSliding) {
				finishSlide();
			} else if (getScrollX() != 0) {
				shrink();
			} else {
				performRowClick();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (mIsSliding) {
				finishSlide();
			}
			return true;
		default:
			return true;
		}
	}

	private boolean isSlideStart(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
	}

	private void startSlide() {
		mIsSliding = true;
		getParent().requestDisallowInterceptTouchEvent(true);
		if (mOnSlideListener != null) {
			mOnSlideListener.onSlide(this, SLIDE_STATUS_START_SCROLL);
		}
	}

	/**
	 * Past half of the holder the row opens fully, otherwise it closes.
	 */
	private void finishSlide() {
		mIsSliding = false;
		int holderWidth = mViewHolder.getWidth();
		if (getScrollX() > holderWidth / 2) {
			scrollTo(holderWidth, 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, SLIDE_STATUS_ON);
			}
		} else {
			scrollTo(0, 0);
			if (mOnSlideListener != null) {
				mOnSlideListener.onSlide(this, SLIDE_STATUS_OFF);
			}
		}
	}

	private void performRowClick() {
		if (getParent() instanceof AbsListView) {
			AbsListView list = (AbsListView) getParent();
			int position = list.getPositionForView(this);
			if (position != AbsListView.INVALID_POSITION) {
				list.performItemClick(this, position, list.getItemIdAtPosition(position));
			}
		} else {
			performClick();
		}
	}

	public interface OnSlideListener {
		/**
		 * status is one of SLIDE_STATUS_OFF, SLIDE_STATUS_START_SCROLL and SLIDE_STATUS_ON.
		 */
		void onSlide(View view, int status);
	}
}
