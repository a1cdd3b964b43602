/*
 * A TimePicker for use from XML layouts, with no extra behaviour.
 */
package com.pelvabex.pos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class MyTimePicker extends TimePicker {

	public MyTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
