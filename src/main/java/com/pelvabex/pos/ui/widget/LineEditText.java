/*
 * Draws an EditText with no background and a single grey underline along its bottom edge.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelvabex.pos.R;

/**
 * EditText drawn as a line: no box, one line along its bottom.
 */
public class LineEditText extends EditText {
	private Paint mPaint;

	public LineEditText(Context context) {
		super(context);
		init();
	}

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Removing the background drops the default box, leaving only the line drawn in onDraw.
		setBackgroundDrawable(null);
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(2);
		mPaint.setColor(getResources().getColor(R.color.grey_line));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The canvas uses scrolled content coordinates, so the scroll offsets are added to keep
		// the line at the visible bottom. With height 40 and no scroll, it is drawn at y 39.
		int y = getHeight() - 1 + getScrollY();
		canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, mPaint);
	}
}
