/*
 * Lets the cashier pick a day on a date picker and hands that day to a listener as text. The
 * picker is found in onCreateView and read only when OK is pressed, so the listener gets the day
 * shown at that moment. Cancel closes the dialog with no report.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.pelvabex.pos.R;

import java.util.Locale;

/**
 * Date picker opening on today. OK reports the picked day as "yyyy-MM-dd" and closes; cancel
 * only closes.
 */
public class PickTimeDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Set in onCreateView and read in onClick, which can only happen once the view exists.
	 */
	private DatePicker mDatePicker;
	private onDatePickListener mOnDatePickListener;

	public void setOnTimePickListener(onDatePickListener listener) {
		this.mOnDatePickListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The theme is set before super creates the dialog so that it applies to that dialog.
		setStyle(STYLE_NORMAL, R.style.pop_dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_picktime, null);
		mDatePicker = (DatePicker) view.findViewById(R.id.dialog_picktime_datePicker);
		view.findViewById(R.id.dialog_picktime_btnOk).setOnClickListener(this);
		view.findViewById(R.id.dialog_picktime_btnCancel).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_picktime_btnOk:
			dismiss();
			if (mOnDatePickListener != null) {
				// DatePicker months count from 0.
				String date = String.format(Locale.US, "%04d-%02d-%02d", mDatePicker.getYear(),
						mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
				// With month index 0 and day 5 the text ends in -01-05. %02d pads one-digit
				// values, %04d pads the year, and Locale.US keeps the digits ASCII.
				mOnDatePickListener.onPickFinish(date);
			}
			break;
		case R.id.dialog_picktime_btnCancel:
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface onDatePickListener {
		void onPickFinish(String date);
	}
}
