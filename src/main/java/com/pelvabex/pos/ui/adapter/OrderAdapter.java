/*
 * Binds a list of strings to simaple_text_item rows; the list passed in is read on every call, so
 * later changes show after notifyDataSetChanged.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvabex.pos.R;

import java.util.List;

/**
 * The choices of one ordering spinner, one text row each.
 */
public class OrderAdapter extends BaseAdapter {
	private List<String> mList;

	public OrderAdapter(List<String> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives no choices.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with the parent for layout params but not attached; a recycled row only has
			// its text replaced.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simaple_text_item, parent, false);
		}
		TextView txtName = (TextView) convertView.findViewById(R.id.simaple_text_item_txtName);
		txtName.setText(mList.get(position));
		return convertView;
	}
}
