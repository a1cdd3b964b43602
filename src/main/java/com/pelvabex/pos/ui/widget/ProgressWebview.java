/*
 * Adds a horizontal ProgressBar as a child of the WebView. A WebChromeClient installed at
 * construction drives the bar from the page load progress.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top that shows page loading and hides when the page
 * is loaded.
 */
@SuppressWarnings("deprecation")
public class ProgressWebview extends WebView {
	private ProgressBar mProgressBar;

	public ProgressWebview(Context context) {
		super(context);
		init();
	}

	public ProgressWebview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
		// 3 dp converted to pixels: at density 2.0 the bar is 6 px tall.
		int height = (int) (3 * getResources().getDisplayMetrics().density);
		// WebView places its children by absolute position; x and y of 0 pin the bar to the top.
		mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(mProgressBar);
		// A WebChromeClient set later replaces this one, and the bar then stops updating.
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress runs from 0 to 100. At 100 the bar hides, and any lower value shows it
				// again for the next load.
				if (newProgress == 100) {
					mProgressBar.setVisibility(View.GONE);
				} else {
					if (mProgressBar.getVisibility() == View.GONE) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
					mProgressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
	}
}
