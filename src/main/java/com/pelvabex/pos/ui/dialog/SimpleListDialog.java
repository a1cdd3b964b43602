/*
 * A titled list picker. The caller supplies a title resource, a ListAdapter and an item click
 * listener before showing it, and onCreateView binds them to the inflated ListView. A tap on a row
 * forwards the adapter view, row view, position and id to the caller's listener, then dismisses
 * the dialog.
 */
package com.pelvabex.pos.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvabex.pos.R;

public class SimpleListDialog extends DialogFragment implements AdapterView.OnItemClickListener {

	private int mTitle;

	private ListView mLsvList;
	private TextView mTxtTitle;

	private ListAdapter mAdapter;
	/**
	 * Must be set before any row can be tapped, because onItemClick calls it without a null check.
	 */
	private AdapterView.OnItemClickListener mItemClickListener;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		setStyle(DialogFragment.STYLE_NORMAL, R.style.pop_dialog_theme);

		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_list, null);
		mLsvList = (ListView) view.findViewById(R.id.dialog_list_listview);
		mTxtTitle = (TextView) view.findViewById(R.id.dialog_list_txtTitle);

		// A null adapter leaves the list empty.
		mLsvList.setAdapter(mAdapter);
		mLsvList.setOnItemClickListener(this);
		mTxtTitle.setText(mTitle);

		return view;
	}

	public void setTitle(int title) {
		this.mTitle = title;
	}

	public void setListAdapter(ListAdapter adapter) {
		this.mAdapter = adapter;
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View viewItem, int position,
			long id) {
		// Position and id come straight from the ListView, so they refer to rows of the caller's
		// adapter.
		mItemClickListener.onItemClick(adapterView, viewItem, position, id);
		dismiss();
	}

}
