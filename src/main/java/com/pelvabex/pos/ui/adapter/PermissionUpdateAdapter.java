/*
 * Shows prepared role modules as rows of a module name and a checkbox that is checked only when
 * the status equals 1. Rows are recycled through the holder stored in the view tag, so each call
 * rewrites both the text and the checked state. The list is read by position and is neither copied
 * nor changed here.
 */
package com.pelvabex.pos.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.misatec.cs.ui.entity.ViewRoleModule;
import com.pelvabex.pos.R;

import java.util.ArrayList;

public class PermissionUpdateAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ViewRoleModule> viewRoleModules;

	public PermissionUpdateAdapter(Context context,
			ArrayList<ViewRoleModule> viewRoleModules) {
		super();
		this.context = context;
		this.viewRoleModules = viewRoleModules;

	}

	@Override
	public int getCount() {
		// A null list is shown as an empty list rather than failing.
		return viewRoleModules == null ? 0 : viewRoleModules.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int postion, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is given. The holder caches the two
		// child views so later calls skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.permission_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txt_permission.setText(viewRoleModules.get(postion).getModule_Name());
		
		boolean checkStatus = viewRoleModules.get(postion).getRoleModule_Status() == 1 ? true
				: false;
		holder.cb_permission_status.setChecked(checkStatus);
		return convertView;
	}

	private class ViewHolder {
		private TextView txt_permission;
		private CheckBox cb_permission_status;

		public ViewHolder(View convertView) {
			txt_permission = (TextView) convertView
					.findViewById(R.id.txt_permission);
			cb_permission_status = (CheckBox) convertView
					.findViewById(R.id.cb_permission_status);
		}
	}

}
