/*
 * Shows returnable sales or purchase documents in one list. Each row reads the number, date and
 * counterpart name from whichever of the two header types its item is. The list is untyped so that
 * one adapter can serve both kinds, and rows are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.pelvabex.pos.ui.adapter.refund;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatec.cs.biz.api.purchasereturn.V_ReturnPOHeader;
import com.misatec.cs.biz.api.salesreturn.V_ReturnSOHeader;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.sql.Timestamp;
import java.util.List;

/**
 * 可退货单据列表（销售单 V_ReturnSOHeader 或采购单 V_ReturnPOHeader）：单号、日期、客户或供应商
 */
public class RefundAdapter extends BaseAdapter {

	/**
	 * Elements are expected to be V_ReturnSOHeader or V_ReturnPOHeader. The type is checked per
	 * row, so one list may mix both.
	 */
	private List<?> mList;

	private LayoutInflater inflater = LayoutInflater.from(StoreApplication.getContext());

	public RefundAdapter(List<?> list) {
		this.mList = list;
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
			convertView = inflater.inflate(R.layout.refund_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Object item = mList.get(position);
		// These start as null so every bind overwrites all three fields. An item of neither header
		// type then gets an empty number and name rather than the values left over from the row's
		// previous document.
		String number = null;
		Timestamp date = null;
		String name = null;
		if (item instanceof V_ReturnSOHeader) {
			number = ((V_ReturnSOHeader) item).getTransNumber();
			date = ((V_ReturnSOHeader) item).getTransDate();
			name = ((V_ReturnSOHeader) item).getRelatedName();
		} else if (item instanceof V_ReturnPOHeader) {
			number = ((V_ReturnPOHeader) item).getTransNumber();
			date = ((V_ReturnPOHeader) item).getTransDate();
			name = ((V_ReturnPOHeader) item).getRelatedName();
		}
		holder.txtNumber.setText(number);
		holder.txtDate.setText(DateTimeUtil.getTimeStrForElevenLen(date));
		holder.txtName.setText(name);

		return convertView;
	}

	private class ViewHolder {

		private TextView txtNumber, txtDate, txtName;

		public ViewHolder(View convertView) {
			txtNumber = (TextView) convertView.findViewById(R.id.refund_item_txtNumber);
			txtDate = (TextView) convertView.findViewById(R.id.refund_item_txtDate);
			txtName = (TextView) convertView.findViewById(R.id.refund_item_txtName);
		}
	}
}
