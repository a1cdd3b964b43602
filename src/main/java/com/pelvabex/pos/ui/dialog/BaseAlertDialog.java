/*
 * Gives subclasses one way to show an inner AlertDialog with a progress theme, set its layout and
 * close it. open must run before setHeart or close, because both act on mAlertDialog and only open
 * creates it. Each call to open builds and shows a new inner dialog and replaces the reference to
 * the previous one.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.misatec.cs.common.utils.LogUtil;
import com.pelvabex.pos.R;

public abstract class BaseAlertDialog extends AlertDialog {

	/**
	 * The inner dialog built by open; it stays null until open runs.
	 */
	protected AlertDialog mAlertDialog;

	protected Context mContext;

	public BaseAlertDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public BaseAlertDialog(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * 打开dialog
	 */
	public void open() {
		mAlertDialog = new AlertDialog.Builder(mContext,
				R.style.progress_dialog_theme).create();
		mAlertDialog.show();
	}

	/**
	 * 打开dialog，有参数
	 */
	public void open(boolean isCancelable) {
		mAlertDialog = new AlertDialog.Builder(mContext,
				R.style.progress_dialog_theme).create();
		mAlertDialog.setCancelable(isCancelable);
		mAlertDialog.show();
	}

	/**
	 * 设置layout界面
	 * 
	 * @param layout
	 */
	public void setHeart(int layout) {
		// Called after open, so the layout replaces the content of a dialog that is already
		// showing.
		mAlertDialog.setContentView(layout);
	}

	/**
	 * 关闭dialog
	 */
	public void close() {
		// Any exception, including the one raised when open has not run yet, is logged and not
		// passed on.
		try {
			mAlertDialog.dismiss();
			mAlertDialog.cancel();
		} catch (Exception e) {
			LogUtil.logD(e.toString());
		}
	}
}
