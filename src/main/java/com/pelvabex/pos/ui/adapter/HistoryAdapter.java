package com.pelvabex.pos.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.ui.entity.History;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.util.ResUtil;

import java.util.ArrayList;

/**
 * 单据列表: each bill with its number, date and partner.
 */
public class HistoryAdapter extends BaseAdapter {
	private ArrayList<History> mList;
	private LayoutInflater mInflater;

	public HistoryAdapter(ArrayList<History> list) {
		mList = list;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
	}

	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		History history = mList.get(position);
		holder.txtBill.setText(ResUtil.getFormatString(R.string.bill_f, history.getBillNum()));
		holder.txtDate.setText(DateTimeUtil.getTimeStrForElevenLen(history.getDate()));
		holder.txtSupplier.setText(history.getAssociate().getCompany());
		return convertView;
	}

	private class ViewHolder {
		private TextView txtBill, txtDate, txtSupplier;

		public ViewHolder(View convertView) {
			txtBill = (TextView) convertView.findViewById(R.id.history_item_txtBill);
			txtDate = (TextView) convertView.findViewById(R.id.history_item_txtDate);
			txtSupplier = (TextView) convertView.findViewById(R.id.history_item_txtSupplier);
		}
	}
}
