/*
 * Same wait-dialog rule as the plain base class: at most one dialog is held, and a show while one
 * is held is ignored until dismissWaitDialog clears it. It adds showGuideHelp, which adds a
 * GuideHelpDialog through the support fragment manager when the delegate asks for it.
 */
package com.pelvabex.pos.ui.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.pelvabex.pos.interfaces.GuideHelpDelegate;
import com.pelvabex.pos.ui.dialog.GuideHelpDialog;
import com.pelvabex.pos.ui.dialog.WaitProgressDialog;

/**
 * Base of the fragment screens: the wait dialog, reading an edit box and the first-use help
 * overlay.
 */
public class BaseFragmentActivity extends FragmentActivity {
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
		// Because a call while a dialog is held is ignored, its message and cancelable flag stay
		// as first given.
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
			// Cleared so the next show builds a new dialog; dismiss with no dialog held does
			// nothing.
			mWaitDialog = null;
		}
	}

	/**
	 * The text of an EditText or TextView, trimmed.
	 */
	public String getEdtText(TextView textView) {
		return textView.getText().toString().trim();
	}

	/**
	 * Shows the delegate's help image once, while its setting says it is still to be shown. A
	 * tap on the image saves the setting and closes it.
	 */
	public void showGuideHelp(GuideHelpDelegate delegate) {
		// The delegate alone decides; this method does not change its setting.
		if (delegate.isShowHelp()) {
			GuideHelpDialog dialog = new GuideHelpDialog();
			dialog.setGuideHelpDelegate(delegate);
			// Tagged with the dialog's simple name. No existing dialog is looked up, so each call
			// made while isShowHelp is true adds another one.
			dialog.show(getSupportFragmentManager(), GuideHelpDialog.class.getSimpleName());
		}
	}
}
