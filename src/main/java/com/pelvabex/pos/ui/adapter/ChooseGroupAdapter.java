/*
 * Lists ProductGroup names in goods_group_item rows, reading the list passed in on every call.
 */
package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.entities.ProductGroup;
import com.pelvabex.pos.R;

import java.util.ArrayList;

/**
 * One row per product group, showing its name.
 */
public class ChooseGroupAdapter extends BaseAdapter {
	private ArrayList<ProductGroup> mList;

	public ChooseGroupAdapter(ArrayList<ProductGroup> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list gives an empty list view instead of a failure.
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
			// Inflated against the parent without attaching, so the row gets the parent's layout
			// params; the list view adds it itself.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_group_item, parent, false);
		}
		// The name view is looked up on every bind, including for reused rows.
		TextView txtName = (TextView) convertView.findViewById(R.id.goods_group_item_txtName);
		txtName.setText(mList.get(position).getPG_Name());
		return convertView;
	}
}
