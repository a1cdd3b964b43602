/*
 * Shows the merchant's roles in a swipe-menu list. From it the user can open a role's permissions,
 * start role creation, or delete a role after confirming. initData empties the current list and
 * calls RoleManager.getAllRolesFromApi. On code 200 it rebuilds both RoleInfoAdapter and the
 * role_names index that item clicks depend on. The list reloads on onRestart, on a result code of
 * UPDATE_SUCCESS, and after a successful delete. Rows are mapped back to roles by name, so
 * role_names and roleGetListResult must come from the same response.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.RoleManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Role;
import com.misatec.cs.entities.api.RoleCUDResult;
import com.misatec.cs.entities.api.RoleDeleteParam;
import com.misatec.cs.entities.api.RoleGetListResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.RoleInfoAdapter;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: RoleManagerActivity
 * @Description: 角色中心
 */
public class RoleManagerActivity extends BaseFragmentTitleTopBarActivity implements AdapterView.OnItemClickListener, BaseTopBar.OnTopBarRightClickListener, BaseTopBar.OnTopBarLeftClickListener, RoleInfoAdapter.OnGroupListener {
	private Context context = this;
	private Intent intent;
	private SwipeMenuListView lv_role_info;
	/**
	 * Role names in response order, rebuilt by getData on each successful load. onItemClick uses
	 * it to turn a row position into a role.
	 */
	private ArrayList<String> role_names;
	/**
	 * The latest list response. The adapter and getS_RoleByName both read it, and the clear step
	 * at the start of each reload empties it.
	 */
	private RoleGetListResult roleGetListResult;
	private int MerchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
	private S_Role s_Role;
	private RoleInfoAdapter adapter;
	/**
	 * Request code for the create screen. CREATE_SUCCESS matches the value RoleCreateActivity
	 * sets, and UPDATE_SUCCESS is the only result code onActivityResult acts on.
	 */
	private static final int CREATE_ROLE_REQUEST_CODE = 110;
	private static final int CREATE_SUCCESS = 10;
	private static final int UPDATE_SUCCESS = 20;

	private void initView() {
		lv_role_info = (SwipeMenuListView) findViewById(R.id.lv_role_info);
	}

	private void initData() {
		if (roleGetListResult != null) {
			// Clearing the old data and notifying the adapter empties the visible list while the
			// new request is in progress.
			roleGetListResult.Data.clear();
			// 更新适配器
			adapter.notifyDataSetChanged();
		}
		// Both callbacks dismiss the wait dialog.
		showWaitDialog();
		RoleManager.getAllRolesFromApi(MerchantID, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				dismissWaitDialog();
				roleGetListResult = RoleManager.getAllRolesListFromApi(arg0.result);
				
				// If the activity was started with a "RoleUpdateReturn" extra, the fetched list is
				// patched before display. For example, if the response has role 7 named A and the
				// extra carries role 7 named B, the list shows B.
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
				
				if (roleGetListResult.Code==200) {
					// 设置适配器
					adapter = new RoleInfoAdapter(roleGetListResult, context);
					// Registering as group listener is what routes swipe-menu deletes to onDelete.
					adapter.setOnGroupListener(RoleManagerActivity.this);
					lv_role_info.setAdapter(adapter);
					LogUtils.i("初始化所有角色返回-"+arg0.result);
					// The return value is not used here; the call is made to rebuild role_names
					// for onItemClick.
					getData(roleGetListResult);
				}
				if (roleGetListResult.Code==500) {
					ToastUtil.toastShort(context, roleGetListResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(context, arg1);
				dismissWaitDialog();
			}
		});

	}
	
	private ArrayList<String> getData(RoleGetListResult roleGetListResult) {
		role_names = new ArrayList<String>();
		List<S_Role> roles = roleGetListResult.Data;
		for (S_Role s_Role : roles) {
			role_names.add(s_Role.getRole_Name());
		}
		return role_names;
	}

	/**
	 * Linear search that returns the first role whose name equals name exactly, or null if none
	 * does. With duplicate names, the earlier role in the list is always returned.
	 */
	private S_Role getS_RoleByName(String name) {
		List<S_Role> s_Roles = roleGetListResult.Data;
		for (S_Role s_Role : s_Roles) {
			if (name.equals(s_Role.getRole_Name())) {
				return s_Role;
			}
		}
		return null;
	}

	@Override
	public void addBody(ViewGroup container) {
		// 将布局加载到容器，以便在基类显示
		getLayoutInflater().inflate(R.layout.activity_role_center, container);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.role_title);
		mTopBar.setRightText(R.string.increase, this);
		// initView must come first, because setListener and initData both use lv_role_info.
		init();
	}

	private void init() {
		initView();
		setListener();
		initData();
	}

	private void setListener() {
		lv_role_info.setOnItemClickListener(this);
	}

	@Override
	public void onTopBarRightClick() {
		intent = new Intent(this, RoleCreateActivity.class);
		// Started for a result under request code 110. What this screen does next depends on the
		// result code in onActivityResult.
		startActivityForResult(intent, CREATE_ROLE_REQUEST_CODE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(this, PermissionActivity.class);
		// The position is looked up through role_names rather than read from the list directly. If
		// the lookup returns null, the tap is ignored.
		S_Role s_Role = getS_RoleByName(role_names.get(position));
		if (s_Role != null) {
			intent.putExtra("S_Role", s_Role);
			startActivityForResult(intent, 50);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, whatever the requestCode. Any code other than
		// UPDATE_SUCCESS leaves the list as it is here.
		switch (resultCode) {
		case UPDATE_SUCCESS:
			initData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs whenever the activity comes back from the stopped state, for example after a
		// full-screen child activity finishes.
		initData();
	}

	// 重新获取角色列表，并追加新创建的角色
	private void refreshData(Intent data) {
		// Reloads the list and appends the S_Role carried under "S_Role" in the given intent.
		// Unlike initData, it shows no wait dialog and sets no group listener on the new adapter.
		if (roleGetListResult != null) {
			roleGetListResult.Data.clear();
		}
		s_Role = (S_Role) data.getSerializableExtra("S_Role");
		RoleManager.getAllRolesFromApi(MerchantID, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.toastShort(context, arg0.getMessage());
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				roleGetListResult = RoleManager.getAllRolesListFromApi(arg0.result);
				if (roleGetListResult.Code == 200) {
					roleGetListResult.Data.add(s_Role);
					// 设置适配器
					adapter = new RoleInfoAdapter(roleGetListResult, context);
					lv_role_info.setAdapter(adapter);
					LogUtils.i("创建角色返回-" + arg0.result);
				}
				if (roleGetListResult.Code == 500) {
					ToastUtil.toastShort(context, roleGetListResult.Message);
				}
			}
		});
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	public void onDelete(final S_Role s_Role) {
		// Closes the open swipe menu before showing the confirmation dialog.
		lv_role_info.setHiddenSwipeMenu(true);
		SimpleChooseDialog dialog = new SimpleChooseDialog();
		dialog.setTitle(R.string.is_del_staff);
		dialog.setButtonName(R.string.dialog_delet);
		dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {

			@Override
			public void onConfirm() {
				// Types 1 and 2 are refused locally with a toast and no request is sent. Any other
				// type is deleted with the merchant ID, the role ID and the current user ID.
				byte role_Type = s_Role.getRole_Type();
				if (role_Type==1 ||role_Type==2) {
					ToastUtil.toastShort(context, "老板角色和员工角色无法删除...");
				}else {					
					long role_ID = s_Role.getRole_ID();
					int modify_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
					RoleDeleteParam roleDeleteParam = new RoleDeleteParam(MerchantID, role_ID, modify_ID);
					RoleManager.deleteRoleFromApi(roleDeleteParam, new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							RoleCUDResult roleCUDResult = RoleManager.getRoleCudResultFromAPI(arg0.result);
							if (roleCUDResult.Code == 200) {
								ToastUtil.toastShort(context, roleCUDResult.Message);
								// A successful delete triggers a full reload rather than removing
								// the row locally.
								initData();
							}
							if (roleCUDResult.Code == 500) {
								ToastUtil.toastShort(context, roleCUDResult.Message);
							}
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							ToastUtil.toastShort(context, arg0.getMessage());
						}
					});
				}
			}
		});
		// The dialog is shown as a fragment under the tag "delete", which is why this activity
		// uses the support fragment manager.
		dialog.show(getSupportFragmentManager(), "delete");
	}

}
