/*
 * Pages through five fixed guide drawables, making a fresh ImageView for each page the pager asks
 * for and removing it when the page is dropped.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvabex.pos.R;

/**
 * 指导页: one page per guide picture.
 */
public class GuideAdapter extends PagerAdapter {

	/**
	 * Sets the page order; the page count follows the array length.
	 */
	private static final int[] GUIDE_IMAGES = { R.drawable.guide_0, R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4 };

	private Context context;

	public GuideAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return GUIDE_IMAGES.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the ImageView itself, so the test is identity.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(GUIDE_IMAGES[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
