/*
 * Lists the merchant's enabled roles so one can be picked, and marks the role whose ID arrived in
 * the "Role_ID" extra. The chosen role's ID and name are returned with result code 100. addBody
 * runs initView, initData and setListener in that order. initData reads the preselected ID and
 * starts the fetch, and the adapter is attached only when a code 200 response arrives.
 * RoleSelectAdapter reads roleGetListResult directly and prunes it to roles with status 1, so a
 * row position indexes the same entry in roleGetListResult.Data. Pressing back also returns code
 * 100, with a Role_ID of -1.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.RoleManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Role;
import com.misatec.cs.entities.api.RoleCUDResult;
import com.misatec.cs.entities.api.RoleGetListResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectActivity extends BaseTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener,AdapterView.OnItemClickListener {
	private long role_ID;
	/**
	 * Result code 100 is used for both a pick and back. The caller tells them apart by the Role_ID
	 * extra, which is -1 on back.
	 */
	private int GET_STAFF_ROLE_SUCCESS = 100;
	private TextView tv_back;
	private ListView lv_role_info;
	private RoleGetListResult roleGetListResult;
	private ArrayList<String> role_names;
	private ArrayAdapter<String> adapter;
	private int MerchantID=UserManager.getInstance().getCurrentUser().getMerchant_ID();

	void initView() {
		lv_role_info = (ListView) findViewById(R.id.lv_role_info);
	}
	
	void initData() {
		// Defaults to -1 when the extra is absent, so no row is marked as selected.
		role_ID = getIntent().getLongExtra("Role_ID", -1);
		getRoleList();
	}
	
	private void getRoleList() {
		if (roleGetListResult!=null) {
			roleGetListResult.Data.clear();
		}
		RoleManager.getAllRolesFromApi(MerchantID, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				roleGetListResult = RoleManager.getAllRolesListFromApi(arg0.result);
				// When a "RoleUpdateReturn" extra is present, any role with the same ID takes the
				// updated name before the list is shown.
				RoleCUDResult roleCudResult = (RoleCUDResult) getIntent().getSerializableExtra("RoleUpdateReturn");
				if (roleCudResult!=null) {
					int size = roleGetListResult.Data.size();
					List<S_Role> s_Roles = roleGetListResult.Data;
					for (int i = 0; i < size; i++) {
						if (s_Roles.get(i).getRole_ID()==(roleCudResult.Data.getRole_ID())) {
							s_Roles.get(i).setRole_Name(roleCudResult.Data.getRole_Name());
						}
					}
				}
				// Codes other than 200 and 500 attach no adapter and show no message.
				if (roleGetListResult.Code==200) {
					RoleSelectAdapter adapter = new RoleSelectAdapter();
					lv_role_info.setAdapter(adapter);
					LogUtils.i("初始化所有角色返回-"+arg0.result);
				}
				if (roleGetListResult.Code==500) {
					ToastUtil.toastShort(RoleSelectActivity.this, "连接服务器失败"+roleGetListResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(RoleSelectActivity.this, "获取角色数据失败"+arg0.getMessage());
			}
		});
	}
	void setListener() {
		lv_role_info.setOnItemClickListener(this);
	}
	
	/**
	 * Uses the same status-1 filter as the adapter and collects only the names of enabled roles.
	 */
	private ArrayList<String> getData(RoleGetListResult roleGetListResult) {
		role_names = new ArrayList<String>();
		List<S_Role> roles = roleGetListResult.Data;
		for (S_Role s_Role : roles) {
			if (s_Role.getRole_Status()==1) {				
				role_names.add(s_Role.getRole_Name());
			}
		}
		return role_names;
	}
	
	/**
	 * Returns the first role whose ID equals Role_ID, or null if none matches.
	 */
	private S_Role getS_RoleById(int Role_ID) {
		List<S_Role> s_Roles = roleGetListResult.Data;
		for (S_Role s_Role : s_Roles) {
			if (Role_ID==s_Role.getRole_ID()) {
				return s_Role;
			}
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes roleGetListResult.Data, which getCount has already pruned to enabled
		// roles, so it matches the row that was tapped.
		intent.putExtra("Role_ID", roleGetListResult.Data.get(position).getRole_ID());
		intent.putExtra("Role_Name", roleGetListResult.Data.get(position).getRole_Name());
		setResult(GET_STAFF_ROLE_SUCCESS, intent);
		finish();
	}

	@Override
	public void addBody(ViewGroup $parent) {
		getLayoutInflater().inflate(R.layout.activity_role_selecter, $parent);
		mTopBar.setTitle(R.string.role_title);
		mTopBar.setLeftButton(R.drawable.btn_back,this);
		initView();
		initData();
		setListener();
		
	}

	@Override
	public void onTopBarLeftClick() {
		Intent intent = new Intent();
		intent.putExtra("Role_ID", -1L);
		setResult(100,intent);
		finish();
	}
	
	
	/**
	 * Adapter that reads roleGetListResult directly instead of holding its own copy, so any change
	 * to that list is what the rows show.
	 */
	private class RoleSelectAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			List<S_Role> data = roleGetListResult.Data;
			// Walks backwards so that removing an entry does not shift indexes still to be
			// checked. For example, statuses [1,2,2,1] lose index 2 and then index 1, leaving two
			// rows. The removal edits the shared list, so the pruning also holds for getView and
			// onItemClick.
			for (int i = data.size()-1; i >=0; i--) {
				if (data.get(i).getRole_Status()!=1) {
					data.remove(i);
				}
			}
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			// A recycled row reuses the ViewHolder stored in its tag. A new row is inflated and
			// tagged once.
			if (convertView!=null) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}else {
				view = View.inflate(RoleSelectActivity.this, R.layout.item_role_selecter, null);
				holder = new ViewHolder();
				holder.tv_rolename = (TextView) view.findViewById(R.id.tv_rolename);
				holder.iv_isselect = (ImageView) view.findViewById(R.id.iv_isselect);
				view.setTag(holder);
			}
			// Repeats getCount's status check. The marker is visible only on the row whose ID
			// equals the incoming role_ID and is hidden on every other row, so recycled views do
			// not keep a stale mark.
			if (roleGetListResult.Data.get(position).getRole_Status()==1) {//启用状态
				holder.tv_rolename.setText(roleGetListResult.Data.get(position).getRole_Name());
				if (role_ID==roleGetListResult.Data.get(position).getRole_ID()) {
					holder.iv_isselect.setVisibility(View.VISIBLE);
				}else {
					holder.iv_isselect.setVisibility(View.INVISIBLE);
				}
			}
			return view;
		} 
		
	}
	
	/**
	 * Caches a row's two child views so getView does not call findViewById again on recycled rows.
	 */
	public class ViewHolder{
		public TextView tv_rolename;
		public ImageView iv_isselect;
	}
}
