/*
 * Shows which modules a role may use and saves the choices back to the server. addBody sets up the
 * views and reads the role from the launching intent, then requests every module of the merchant;
 * only after that list arrives are the role's module bindings requested. If the role already has a
 * complete binding, the list is shown at once. Otherwise one disabled entry per module is built
 * and posted through bindModule before the list is shown. Tapping rows changes the status held in
 * batchRoleModule, and the save button posts that list again.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.RoleManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.RoleAPI;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Module;
import com.misatec.cs.entities.S_Role;
import com.misatec.cs.entities.S_RoleModule;
import com.misatec.cs.entities.api.BatchRoleModuleParam;
import com.misatec.cs.entities.api.GetModuleListResult;
import com.misatec.cs.entities.api.RoleModuleGetResult;
import com.misatec.cs.ui.entity.ViewRoleModule;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.adapter.PermissionAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the permission list and is its own listener for the list rows, the save button and both
 * top bar buttons.
 */
public class PermissionActivity extends BaseFragmentTitleTopBarActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		BaseTopBar.OnTopBarLeftClickListener,
		BaseTopBar.OnTopBarRightClickListener {

	private Context context;
	private ListView lv_permissions;
	private PermissionAdapter permissionAdapter;
	private Intent intent;

	/**
	 * Status value last written by onItemClick: 1 when the row's checkbox ends up checked, 2 when
	 * it ends up unchecked.
	 */
	private int roleModule_Status;
	private S_Role s_Role;
	private List<S_Module> s_ModuleLists;
	/**
	 * True once the role has a server-side binding for every entry; bindModule uses it to tell a
	 * first-time bind (show the list) from a later save (close the screen).
	 */
	private boolean isBind = false;
	/**
	 * Stays false until the role's bindings have loaded, so the top bar's right button does
	 * nothing before then.
	 */
	private boolean canEdit = false;
	/**
	 * Role-to-module entries that the adapter shows and onItemClick edits by row position; this is
	 * the list that bindModule posts.
	 */
	private List<S_RoleModule> batchRoleModule;
	private BatchRoleModuleParam batchRoleModuleParam;
	/**
	 * Read when the activity object is built, so a current user must already be set before this
	 * screen is opened.
	 */
	private int MerchantID = UserManager.getInstance().getCurrentUser()
			.getMerchant_ID();
	private ArrayList<ViewRoleModule> updateAdapterViewRoleModules;
	private LinearLayout saveButton;
	private String jsonResult;

	private void initView() {
		lv_permissions = (ListView) findViewById(R.id.lv_permissions);
		saveButton = (LinearLayout) findViewById(R.id.activity_stock_linSave);
	}

	private void initData() {
		canEdit = false;
		s_Role = (S_Role) getIntent().getSerializableExtra("S_Role");

		// Starts the request chain; getRoleModuleData runs only from this request's success
		// callback.
		getAllModuleListFromServer();
	}

	private void setListener() {
		saveButton.setOnClickListener(this);
		lv_permissions.setOnItemClickListener(this);
	}

	/**
	 * 访问所有模块信息
	 */
	private void getAllModuleListFromServer() {
		showWaitDialog("", false);
		RoleAPI.getAllModuleUnderMerch(MerchantID,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						GetModuleListResult result = BaseAPI
								.getAPIResultFromJson(responseInfo.result,
										GetModuleListResult.class);
						if (null != result) {
							if (result.Code == 200) {
								s_ModuleLists = result.Data;
								// A null Data becomes an empty list, so initCreateModuleData and
								// the adapter never see null.
								if (s_ModuleLists == null)
									s_ModuleLists = new ArrayList<S_Module>();
								dismissWaitDialog();
								// The bindings are requested only after the modules are stored,
								// because initCreateModuleData and setAdapter both read
								// s_ModuleLists.
								getRoleModuleData();
							} else {
								ToastUtil
										.toastShort(context, result.Message);
								dismissWaitDialog();
							}
						}
					}

					@Override
					public void onFailure(HttpException exception, String msg) {
						// 网络连接失败
						String msgString = ResUtil
								.getString(R.string.msg_network_connect_fail);
						ToastUtil.toastShort(context, msgString);
						dismissWaitDialog();
					}
				});
	}

	/**
	 * 修改保存数据
	 */
	private void bindModule() {
		showWaitDialog("", false);
		// Kept disabled while the request is pending so a second tap cannot post the same batch
		// twice; both callbacks enable it again.
		saveButton.setEnabled(false);
		batchRoleModuleParam = new BatchRoleModuleParam(MerchantID,
				batchRoleModule);
		RoleManager.batchBindRoleModule(batchRoleModuleParam,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						ToastUtil.toastShort(context, exception.getMessage());
						dismissWaitDialog();
						saveButton.setEnabled(true);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						jsonResult = responseInfo.result;
						RoleModuleGetResult roleModuleGetResult = RoleManager
								.getRoleModuleBindFromAPI(jsonResult);

						if (roleModuleGetResult.Code == 200) {
							// First-time bind: the returned Data replaces the locally built
							// entries, and the list is shown for the first time.
							if (!isBind) {
								isBind = true;
								batchRoleModule = roleModuleGetResult.Data;
								setAdapter();
								LogUtils.i("角色批量绑定模块返回:" + jsonResult);
							} else {
								LogUtils.i("角色批量绑定模块修改返回:" + jsonResult);
								ToastUtil.toastShort(context,
										roleModuleGetResult.Message);
								finishView();
							}
						}

						dismissWaitDialog();
						saveButton.setEnabled(true);
					}
				});
	}

	/**
	 * 访问角色模块关联数据
	 */
	private void getRoleModuleData() {
		showWaitDialog("", false);
		saveButton.setEnabled(false);
		// The save button stays disabled until the bindings are either shown or re-posted through
		// bindModule.
		RoleManager.getRoleModuleFromAPI(MerchantID, s_Role.getRole_ID(),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						ToastUtil.toastShort(context, exception.getMessage());
						dismissWaitDialog();
						saveButton.setEnabled(true);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						jsonResult = responseInfo.result;
						LogUtils.i(jsonResult);
						RoleModuleGetResult roleModuleGetResult = RoleManager
								.getRoleModuleBindFromAPI(jsonResult);
						if (roleModuleGetResult.Code != 200) {
							ToastUtil.toastShort(context, roleModuleGetResult.Message);
							dismissWaitDialog();
							return;
						}
						// isBind ends up true only when Data is non-empty and every entry has an
						// ID above zero. For example, IDs 5, 7 and 0 stop the loop at the third
						// entry with isBind false, so default entries are built and posted.
						if (roleModuleGetResult.Data == null
								|| roleModuleGetResult.Data.size() == 0) {
							isBind = false;
						} else {
							isBind = true;
							batchRoleModule = roleModuleGetResult.Data;
							for (S_RoleModule roleModule : batchRoleModule) {
								if (roleModule.getRoleModule_ID() > 0)
									continue;
								isBind = false;
								break;
							}
						}

						if (isBind) {
							batchRoleModule = roleModuleGetResult.Data;
							setAdapter();
							dismissWaitDialog();
							saveButton.setEnabled(true);
						} else {
							// This replaces batchRoleModule before bindModule reads it to build
							// the request.
							initCreateModuleData();
							// 重新绑定数据
							bindModule();
						}

						// Reached on every 200 response, whether or not a bind is still pending.
						canEdit = true;
					}

					/**
					 * 初始model数据
					 */
					public void initCreateModuleData() {
						// Builds one entry per loaded module for the current role, each with
						// status 2, so a role starts with every module disabled until rows are
						// checked.
						int merchant_ID = UserManager.getInstance()
								.getCurrentUser().getMerchant_ID();
						List<S_Module> s_Modules = s_ModuleLists;
						List<S_RoleModule> temRoleModules = new ArrayList<S_RoleModule>();
						S_RoleModule roleModule;
						for (S_Module module : s_Modules) {
							roleModule = new S_RoleModule();
							roleModule
									.setRoleModule_Status((byte) 2);
							roleModule.setMerchant_ID(merchant_ID);
							roleModule.setModule_ID(module.getModule_ID());
							roleModule.setModule_Name(module.getModule_Name());
							roleModule.setRole_ID(s_Role.getRole_ID());
							temRoleModules.add(roleModule);
						}
						batchRoleModule = temRoleModules;
					}
				});

	}

	private void setAdapter() {
		permissionAdapter = new PermissionAdapter(context, batchRoleModule,
				s_ModuleLists);
		lv_permissions.setAdapter(permissionAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The checkbox is toggled here rather than by its own click, so a tap anywhere on the row
		// flips it.
		CheckBox cb_permission_status = (CheckBox) view
				.findViewById(R.id.cb_permission_status);
		cb_permission_status.toggle();
		boolean checkState = cb_permission_status.isChecked();
		// 1 表示启用, 2 表示禁用
		roleModule_Status = checkState ? 1 : 2;

		// Row position is used as the index into batchRoleModule, so the adapter rows must stay in
		// the same order as this list.
		S_RoleModule roleModule = batchRoleModule.get(position);
		roleModule.setRoleModule_Status((byte) roleModule_Status);
	}

	@Override
	public void addBody(ViewGroup body) {
		getLayoutInflater().inflate(R.layout.activity_permission, body);

		// Set before initData because every network callback shows its toasts with this context.
		context = this;
		// 给标题设值
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.permission);
		mTopBar.setRightText(R.string.modify_role, this);

		initView();
		initData();
		setListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Saving posts the whole current batchRoleModule list, with every status change the rows
		// have made.
		case R.id.activity_stock_linSave:
			bindModule();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTopBarLeftClick() {
		finishView();
	}

	/**
	 * Also called by bindModule after a save on a role that was already bound.
	 */
	public void finishView() {
		s_ModuleLists = null;
		if (updateAdapterViewRoleModules != null)
			updateAdapterViewRoleModules.clear();
		this.finish();
	}

	@Override
	public void onTopBarRightClick() {
		// 跳转到修改页面
		if (canEdit) {
			// Opens the role edit screen for the same role, then closes this one, but only after
			// the bindings have loaded.
			intent = new Intent(context, RoleUpdateActivity.class);
			intent.putExtra("S_Role", s_Role);
			startActivity(intent);
			this.finish();
		}
	}
}
