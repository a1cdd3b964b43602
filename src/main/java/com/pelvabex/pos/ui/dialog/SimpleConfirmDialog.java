/*
 * Shows a single notice title with an OK button that closes the dialog; nothing is reported back.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvabex.pos.R;

/**
 * One-button notice: shows the title and closes on OK. Call setTitle before the dialog is shown.
 */
public class SimpleConfirmDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Holds a string resource id, not text. onCreateView passes it to setText, which looks the
	 * string up.
	 */
	private int mTitle;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		setStyle(STYLE_NORMAL, R.style.dialog_theme);
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_confirm, null);
		TextView txtTitle = (TextView) view.findViewById(R.id.dialog_confirm_txtTitle);
		txtTitle.setText(mTitle);
		view.findViewById(R.id.dialog_confirm_btnOk).setOnClickListener(this);
		return view;
	}

	public void setTitle(int title) {
		this.mTitle = title;
	}

	@Override
	public void onClick(View v) {
		// Every click closes the dialog, since OK is the only view given this listener.
		dismiss();
	}
}
