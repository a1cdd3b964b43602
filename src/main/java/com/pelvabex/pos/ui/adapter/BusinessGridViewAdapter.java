/*
 * Binds a list of Module entries to grid cells. Each cell shows the module's name and an icon that
 * PermissionManager picks from the module code, and a holder caches the two views for reused
 * cells.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.R;
import com.pelvabex.pos.util.PermissionManager;

import java.util.ArrayList;

/**
 * 首页 生意助手: one cell (icon and name) per module.
 */
public class BusinessGridViewAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Kept as given; changes to it show after notifyDataSetChanged.
	 */
	private ArrayList<Module> moduleList;

	public BusinessGridViewAdapter(Context context, ArrayList<Module> moduleList) {
		this.moduleList = moduleList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return moduleList.size();
	}

	@Override
	public Object getItem(int position) {
		return moduleList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.business_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.business_item_img);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.business_item_txtName);
			// The holder rides on the cell as its tag and is read back when the cell is reused.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Module module = moduleList.get(position);
		viewHolder.tv_name.setText(module.getModule_Name());
		// The icon depends only on the module code, so modules that share a code share an icon.
		viewHolder.iv_icon.setImageResource(PermissionManager.getBusinessModuleIconId(module.getModule_Code()));
		return convertView;
	}

	private static class ViewHolder {
		ImageView iv_icon;
		TextView tv_name;
	}
}
