/*
 * Holds at most one progress dialog: showWaitDialog creates and shows it only when none exists,
 * and dismissWaitDialog closes it and clears the field so the next call builds a new one.
 */
package com.pelvabex.pos.ui.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pelvabex.pos.R;

public class BaseFragment extends Fragment{
	private ProgressDialog mProDialog;
	
	/**
	 * 显示加载的等待框
	 */
	protected void showWaitDialog(String info) {
		if (mProDialog == null) {
			mProDialog = new ProgressDialog(getActivity(), R.style.pop_dialog_theme);
			
			mProDialog.show();
			
			mProDialog.setMessage(info);
			mProDialog.setCancelable(true);
		}
	}
	
	
	/**
	 * 显示加载的等待框
	 */
	protected void showWaitDialog() {
		showWaitDialog("");
	}

	
	/**
	 * 隐藏加载等待框
	 */
	protected void dismissWaitDialog() {
		if (mProDialog != null) {
			
			mProDialog.dismiss();
			mProDialog = null;
		}
	}
	
	/**
	 * The manager that shows this fragment's dialogs (the activity's).
	 */
	public FragmentManager getChildFragmentManager() {
		return getFragmentManager();
	}

}
