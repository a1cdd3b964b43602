/*
 * A fragment that owns a ViewPager and a row of dots. setData fills both from ImageViews the
 * caller makes, the adapter hands those same views to the pager, and onPageSelected keeps
 * currentPosition and the lit dot in step. In cycle mode the caller's list must already contain
 * the two extra end pages. Settling on one of them makes onPageScrollStateChanged jump, without
 * animation, to the real page with the same picture. setData needs onCreateView to have run, and
 * setCycle must be called before setData, which reads it.
 */
package com.pelvabex.pos.slides;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvabex.pos.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告: a pager of pictures with a dot per picture, turning by itself every few seconds
 * (setWheel) and, in cycle mode, wrapping from the last picture to the first. In cycle mode the
 * page list holds one extra page at each end (the last picture before the first, the first
 * after the last), so page i + 1 shows picture i.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

	/**
	 * Each page shows for 5000 ms unless setTime changes it.
	 */
	private static final int DEFAULT_TIME = 5000;

	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private List<ADInfo> infos;
	private ImageView[] indicators;
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private ViewPagerAdapter adapter;
	private CycleViewPagerHandler handler;
	private ImageCycleViewListener mImageCycleViewListener;
	private int time = DEFAULT_TIME;
	/**
	 * Page index in the pager, extra pages included; setData and onPageSelected set it.
	 */
	private int currentPosition = 0;
	private boolean isCycle = false;
	private boolean isWheel = false;
	private boolean scrollable = true;

	/**
	 * Turns to the next page while the wheel is on and the pager is shown.
	 */
	private final Runnable wheelRunnable = new Runnable() {
		@Override
		public void run() {
			if (isWheel && getActivity() != null && imageViews.size() > 1) {
				// The modulo wraps from the last page to page 0. In cycle mode with 5 pages, page
				// 3 (the last picture) turns to page 4, the copy of the first picture, and on
				// settling the pager jumps to page 1. Without cycle mode and 3 pages, page 2 turns
				// back to page 0.
				viewPager.setCurrentItem((currentPosition + 1) % imageViews.size(), true);
				// Reposts itself only while the condition holds. Once the condition fails, the
				// chain ends until setWheel(true) posts it again.
				handler.postDelayed(wheelRunnable, time);
			}
		}
	};

	public interface ImageCycleViewListener {
		/**
		 * @param info the picture tapped
		 * @param position the page of the pager (in cycle mode one more than the picture's index)
		 */
		public void onImageClick(ADInfo info, int position, View imageView);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_cycle_viewpager_contet, null);
		viewPager = (ViewPager) view.findViewById(R.id.layout_viewager_content);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true takes the touch before the pager's own handling, which stops
				// swiping while scrollable is false.
				return !scrollable;
			}
		});
		// The handler exists only from here on, so setWheel(true) called earlier just stores the
		// flag and nothing starts the wheel later.
		handler = new CycleViewPagerHandler(getActivity());
		return view;
	}

	/**
	 * Shows the pages views, one per picture of list (plus the two extra pages in cycle mode).
	 */
	public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
		mImageCycleViewListener = listener;
		infos = list;
		imageViews.clear();
		// With no views the pager is hidden, while the dots, the adapter and currentPosition keep
		// their earlier values.
		if (views.size() == 0) {
			viewPager.setVisibility(View.GONE);
			return;
		}
		viewPager.setVisibility(View.VISIBLE);
		for (final ImageView view : views) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mImageCycleViewListener != null) {
						// Uses currentPosition at the time of the tap, not the view's own place.
						// In cycle mode page 1 maps to info 0, and an index outside infos passes
						// null.
						int index = isCycle ? currentPosition - 1 : currentPosition;
						ADInfo info = index >= 0 && index < infos.size() ? infos.get(index) : null;
						mImageCycleViewListener.onImageClick(info, currentPosition, v);
					}
				}
			});
			imageViews.add(view);
		}

		// Dots count real pictures only: in cycle mode 5 views give 3 dots. With 1 or 2 views the
		// max keeps one dot.
		int count = isCycle ? Math.max(imageViews.size() - 2, 1) : imageViews.size();
		indicatorLayout.removeAllViews();
		indicators = new ImageView[count];
		for (int i = 0; i < count; i++) {
			View dot = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator, null);
			indicators[i] = (ImageView) dot.findViewById(R.id.image_indicator);
			indicatorLayout.addView(dot);
		}

		adapter = new ViewPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// Cycle mode with more than two views starts on page 1, the first real picture; every
		// other case starts on page 0.
		currentPosition = isCycle && imageViews.size() > 2 ? 1 : 0;
		viewPager.setCurrentItem(currentPosition, false);
		// In cycle mode with two views or fewer this passes -1, so no dot is lit.
		setIndicator(isCycle ? currentPosition - 1 : currentPosition);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setCycle(boolean cycle) {
		this.isCycle = cycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * Starts or stops turning the pages by themselves.
	 */
	public void setWheel(boolean wheel) {
		this.isWheel = wheel;
		// Before onCreateView there is no handler, so only the flag changes.
		if (handler == null) {
			return;
		}
		// Removing the pending turn first keeps exactly one pending turn when this is called more
		// than once.
		handler.removeCallbacks(wheelRunnable);
		if (wheel) {
			handler.postDelayed(wheelRunnable, time);
		}
	}

	/**
	 * The time each page shows, in milliseconds.
	 */
	public void setTime(int time) {
		this.time = time;
	}

	public void setIndicatorCenter() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorLayout.setLayoutParams(params);
		indicatorLayout.setGravity(Gravity.CENTER);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the wheel when the view goes away. isWheel stays set, but turning resumes only
		// when setWheel(true) posts again.
		if (handler != null) {
			handler.removeCallbacks(wheelRunnable);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Jumping only when the pager is idle lets the swipe finish on the copy first. The swap is
		// then invisible, because both pages show the same picture.
		if (state == ViewPager.SCROLL_STATE_IDLE && isCycle && imageViews.size() > 2) {
			// on an extra page: jump to the page showing the same picture
			int max = imageViews.size() - 1;
			if (currentPosition == 0) {
				// Page 0 copies the last picture, which is shown for real at max - 1; with 5
				// views, page 0 jumps to page 3.
				viewPager.setCurrentItem(max - 1, false);
			} else if (currentPosition == max) {
				viewPager.setCurrentItem(1, false);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
		int index = position;
		if (isCycle && imageViews.size() > 2) {
			int max = imageViews.size() - 1;
			if (position == 0) {
				// The extra first page lights the last dot. With 5 views, max is 4 and max - 2 is
				// dot 2, the third of three.
				index = max - 2;
			} else if (position == max) {
				// The extra last page lights dot 0, the first picture.
				index = 0;
			} else {
				// Real pages are one ahead of their dot, so page 1 lights dot 0.
				index = position - 1;
			}
		}
		setIndicator(index);
	}

	private void setIndicator(int selected) {
		// Lights exactly the selected dot; an index outside the array lights none.
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setImageResource(i == selected ? R.drawable.icon_point_pre : R.drawable.icon_point);
		}
	}

	private class ViewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The items are the page views themselves, as instantiateItem returns them.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = imageViews.get(position);
			// A view kept in imageViews may still sit in an old container, for example after
			// setData sets a new adapter. It has to be detached first, because addView throws for
			// a view that already has a parent.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view; it stays in imageViews so the page can be added again later.
			container.removeView((View) object);
		}
	}
}
