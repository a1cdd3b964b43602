/*
 * Shows the four fixed scan modes, each with its icon and name, and colours the selected mode's
 * name with a highlight while the others stay white. The constructor takes the starting selection
 * from the user's saved scan business type, and setSelectPosition changes it afterwards. NAMES and
 * ICONS are matched by index, and that order must match the type-to-position mapping in the
 * constructor.
 */
package com.pelvabex.pos.ui.adapter.capture;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.pelvabex.pos.R;

/**
 * 主界面扫码的模式列表：卖货、进货、商品、盘点，当前模式高亮
 */
public class CaptureScanAdapter extends BaseAdapter {

	private static final String[] NAMES = { "卖货", "进货", "商品", "盘点" };
	/**
	 * ICONS[i] is the icon for NAMES[i]. Both arrays must keep the same length, because getCount
	 * uses NAMES alone.
	 */
	private static final int[] ICONS = { R.drawable.ic_scan_xiaoshou, R.drawable.ic_scan_caigou,
			R.drawable.ic_scan_shangping, R.drawable.ic_scan_pandian };

	private LayoutInflater mInflater;
	private int selectPosition;

	public CaptureScanAdapter(Context context, boolean isMain) {
		mInflater = LayoutInflater.from(context);
		// PURCHASE maps to 1, PRODUCT to 2 and CHECK to 3. Any other type, including null, falls
		// through to 0.
		BusinessType type = UserManager.getInstance().getScanSetBusinessType();
		if (type == BusinessType.PURCHASE) {
			selectPosition = 1;
		} else if (type == BusinessType.PRODUCT) {
			selectPosition = 2;
		} else if (type == BusinessType.CHECK) {
			selectPosition = 3;
		} else {
			selectPosition = 0;
		}
	}

	/**
	 * Does not redraw by itself: call notifyDataSetChanged afterwards so getView recolours the
	 * names. A value outside 0 to 3 leaves every name white.
	 */
	public void setSelectPosition(int position) {
		this.selectPosition = position;
	}

	@Override
	public int getCount() {
		return NAMES.length;
	}

	@Override
	public Object getItem(int position) {
		return NAMES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.gvitem_capture_scan_adapter, null);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_capture_scan_item);
		TextView tv = (TextView) convertView.findViewById(R.id.tv_capture_scan_item);
		iv.setImageResource(ICONS[position]);
		tv.setText(NAMES[position]);
		// One of the two colours is set on every bind, so a recycled cell never keeps the
		// highlight of the position it showed before.
		tv.setTextColor(position == selectPosition ? Color.rgb(0xFF, 0x8C, 0x00) : Color.WHITE);
		return convertView;
	}
}
