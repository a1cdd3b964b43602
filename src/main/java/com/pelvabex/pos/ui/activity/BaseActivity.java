/*
 * Gives plain Activities at most one wait dialog at a time. showWaitDialog builds and opens one
 * only when none is held, and dismissWaitDialog closes it and forgets it. Each show therefore
 * needs a dismiss before the next show has any effect.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.widget.TextView;

import com.pelvabex.pos.ui.dialog.WaitProgressDialog;

/**
 * Base of the plain (non-fragment) screens: the wait dialog and reading an edit box.
 */
public class BaseActivity extends Activity {
	private WaitProgressDialog mWaitDialog;

	/**
	 * 显示加载的等待框
	 */
	public void showWaitDialog() {
		showWaitDialog("", true);
	}

	public void showWaitDialog(String info) {
		showWaitDialog(info, true);
	}

	public void showWaitDialog(boolean cancelable) {
		showWaitDialog("", cancelable);
	}

	/**
	 * While one wait dialog is showing, a second call leaves it as it is.
	 */
	public void showWaitDialog(String info, boolean cancelable) {
		if (mWaitDialog == null) {
			mWaitDialog = new WaitProgressDialog(this);
			mWaitDialog.open(cancelable);
			mWaitDialog.setMessage(info);
		}
	}

	/**
	 * 隐藏加载等待框
	 */
	public void dismissWaitDialog() {
		if (mWaitDialog != null) {
			mWaitDialog.close();
			// Cleared so the next show builds a new dialog. Calling dismiss with no dialog held
			// does nothing.
			mWaitDialog = null;
		}
	}

	/**
	 * The text of an EditText or TextView, trimmed.
	 */
	public String getEdtText(TextView textView) {
		return textView.getText().toString().trim();
	}
}
