/*
 * Shows menu items from a list of maps: each row takes its icon resource from key "iv" and its
 * label from key "tv". Rows are recycled, but the two child views are looked up again on every
 * bind because no holder is kept.
 */
package com.pelvabex.pos.ui.adapter.capture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvabex.pos.R;

import java.util.List;
import java.util.Map;

/**
 * 扫码界面底部菜单：每项是 {"tv": 名称, "iv": 图标}
 */
public class CaptureAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Each map must hold an Integer drawable id under "iv" and a String under "tv". A missing "iv"
	 * gives null, which fails when unboxed to int, and a value of another type fails the cast.
	 */
	private List<Map<String, Object>> mList;

	public CaptureAdapter(Context context, List<Map<String, Object>> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
			// Inflated with no parent, so the XML root's layout params are not applied.
			convertView = mInflater.inflate(R.layout.gvitem_capture_scan_adapter, null);
		}
		Map<String, Object> item = mList.get(position);
		((ImageView) convertView.findViewById(R.id.iv_capture_scan_item)).setImageResource((Integer) item.get("iv"));
		((TextView) convertView.findViewById(R.id.tv_capture_scan_item)).setText((String) item.get("tv"));
		return convertView;
	}
}
