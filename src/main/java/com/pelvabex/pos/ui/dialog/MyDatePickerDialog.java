/*
 * Wraps a DatePickerDialog that opens on the current date in the default time zone and locale.
 * Each time the dialog is shown, part of the picker's view tree is hidden. The dialog is created
 * once in the constructor and reused across show and dismiss calls, and the listener setters and
 * onDateChanged forward to it. Callers must show it through this class so that the hiding runs.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MyDatePickerDialog {
	// 日期选择器
	DatePickerDialog datePickerDialog = null;

	public MyDatePickerDialog(Context context,
			DatePickerDialog.OnDateSetListener callback) {
		// 获取日历对象
		Calendar calendar = Calendar.getInstance(TimeZone.getDefault(),
				Locale.getDefault());
		// Calendar.MONTH is zero-based, so March is 2. That matches the month argument
		// DatePickerDialog expects.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// 初始化日期选择器
		datePickerDialog = new DatePickerDialog(context, 3, callback, year,
				month, day) {

			// Replaces DatePickerDialog's onStop with an empty body, so whatever the platform
			// class does when the dialog stops is skipped.
			protected void onStop() {
			}
		};

	}

	public void show() {
		datePickerDialog.show();
		// Hiding runs after show, once the dialog's window holds its view tree.
		hideDayDatePicker();
	}

	public void dismiss(){
		 datePickerDialog.dismiss(); 
	}

	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Forwards to onDateChanged on the wrapped dialog, so an outside caller can drive the date
		// change.
		datePickerDialog.onDateChanged(view, year, monthOfYear, dayOfMonth);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		datePickerDialog.setOnCancelListener(onCancelListener);
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		datePickerDialog.setOnDismissListener(onDismissListener);
	}

	public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
		datePickerDialog.setOnKeyListener(onKeyListener);
	}

	public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
		datePickerDialog.setOnShowListener(onShowListener);
	}

	private void hideDayDatePicker() {
		// Searches from the window's decor view for the first DatePicker, then hides the view at
		// index 2 inside the picker's first child's first child. That path assumes a specific
		// nested layout inside DatePicker.
		DatePicker dp = findDatePicker((ViewGroup) datePickerDialog.getWindow()
				.getDecorView());
		// If no DatePicker is found, the picker stays fully visible.
		if (dp == null) {
			return;
		}
		((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0)).getChildAt(
				2).setVisibility(View.GONE);
	}

	/**
	 * Depth-first search that returns the first DatePicker found in child order. A null group or a
	 * tree with no DatePicker returns null.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			// j holds the child count, read once before the loop.
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

}
