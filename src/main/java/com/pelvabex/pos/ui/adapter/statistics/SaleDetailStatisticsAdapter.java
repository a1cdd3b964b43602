/*
 * Lists sales orders as swipeable rows showing date, top product, payment method, amount and a
 * cancelled marker. getView binds each V_SOHeader and attaches a delete click that forwards the
 * row's order to the OnGroupListener set through setOnGroupListener. selectItem keeps a set of
 * toggled positions and redraws the list. The caller owns the list and calls refresh after
 * changing it.
 */
package com.pelvabex.pos.ui.adapter.statistics;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 销售记录
 *
 */
public class SaleDetailStatisticsAdapter extends BaseAdapter {
	private List<V_SOHeader> mList;
	/** 是否为计算器流水 */
	private boolean isCalculator;
	private LayoutInflater mInflater;
	/**
	 * Positions toggled on and off by selectItem.
	 */
	private Set<Integer> mSelectItem;
	/**
	 * Null until setOnGroupListener is called; delete clicks are ignored while it is null.
	 */
	private OnGroupListener mOnSlideListener;
	
	/**
	 * 点击删除时回调
	 */
	public interface OnGroupListener {
		void onDelete(V_SOHeader history);
	}

	public SaleDetailStatisticsAdapter(List<V_SOHeader> historyList) {
		mList = historyList;
		mInflater = LayoutInflater.from(StoreApplication.getContext());
		mSelectItem = new HashSet<Integer>();
	}

	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_sale_history_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		V_SOHeader history = mList.get(position);
		// The raw order date is shortened for display.
		String time = DateTimeUtil.getTimeStrForElevenLen(history.getSO_Date());
		String historyDate = "";
		// An empty formatted time leaves the date text blank, so a recycled row never shows a
		// stale date.
		if (!TextUtils.isEmpty(time)) {
			// getTimeStrForElevenLen already gives "MM-dd HH:mm".
			historyDate = time;
		}
		
		holder.txtDate.setText(historyDate);
		holder.txtTitle.setText(history.getTopProductSkuName());
		holder.txtPayType.setText(history.getPaymentMethod_Name());
		// The amount is concatenated with an empty string to turn the number into text.
		holder.txtAmount.setText("" + NumUtil.getNum(history.getSO_PlanAmount()));

		// Status 1 hides the cancelled label; every other status shows it.
		if (history.getSO_Status() == 1) {
			holder.txtCancle.setVisibility(View.GONE);
		} else {
			holder.txtCancle.setVisibility(View.VISIBLE);
		}
		
		// A new listener is attached on every bind, replacing the one a recycled view held before,
		// so the click always uses this row's position.
		holder.relDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnSlideListener != null) {
					// The order is looked up when the click happens, so it reflects the list as it
					// is at that moment.
					mOnSlideListener.onDelete(mList.get(position));
				}
			}
		});
		return convertView;
	}

	/**
	 * Toggles membership: calling it twice with position 4 adds 4 and then removes it.
	 */
	public void selectItem(int position) {
		if (!mSelectItem.contains(position)) {
			mSelectItem.add(position);
		} else {
			mSelectItem.remove(position);
		}
		// Redraw after every toggle.
		notifyDataSetChanged();
	}

	/**
	 * 刷新数据
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
	
	
	/**
	 * Only one listener is kept; a later call replaces the earlier one, and null turns delete
	 * callbacks off.
	 */
	public void setOnGroupListener(OnGroupListener onGroupListener) {
		mOnSlideListener = onGroupListener;
	}

	/**
	 * Caches the text views and the delete area of my_sale_history_item.
	 */
	private class ViewHolder {
		private TextView txtDate, txtTitle, txtPayType, txtCancle, txtAmount;
		private RelativeLayout relDelete;

		public ViewHolder(View convertView) {
			txtDate = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtDate);
			txtTitle = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtTitle);
			txtPayType = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtPayType);
			txtCancle = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtCancle);
			txtAmount = (TextView) convertView.findViewById(R.id.my_sale_history_item_txtAmount);
			relDelete = (RelativeLayout) convertView.findViewById(R.id.my_sale_history_swipe_item_relDelete);
		}
	}
}
