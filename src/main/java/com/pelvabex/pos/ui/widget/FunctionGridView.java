/*
 * Makes a GridView measure itself tall enough for all its rows, so it can sit in a scrolling
 * parent without scrolling on its own.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that shows all its rows at full height, for use inside a scrolling list.
 */
public class FunctionGridView extends GridView {

	public FunctionGridView(Context context) {
		super(context);
	}

	public FunctionGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FunctionGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a measure spec hold the mode, so MAX_VALUE >> 2 is the largest size
		// a spec can carry. AT_MOST with that size lets the grid take the full height of its rows.
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
