/*
 * Shows an array of strings as text rows, one per element, with the string as the item and its
 * index as the id.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvabex.pos.R;

/**
 * One text row per string, for the pick lists in popups and dialogs.
 */
public class SimpleTextAdapter extends BaseAdapter {
	private String[] mTexts;

	public SimpleTextAdapter(String[] texts) {
		this.mTexts = texts;
	}

	@Override
	public int getCount() {
		// A null array gives zero rows.
		return mTexts == null ? 0 : mTexts.length;
	}

	@Override
	public Object getItem(int position) {
		return mTexts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent with attachToRoot false, so the layout's own params
			// apply while the list attaches the row itself. No holder is kept, so the TextView is
			// looked up on every bind.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simaple_text_item, parent, false);
		}
		TextView txtName = (TextView) convertView.findViewById(R.id.simaple_text_item_txtName);
		txtName.setText(mTexts[position]);
		return convertView;
	}
}
