/*
 * Edits an existing role and sends the change to the server. addBody inflates the create-role
 * layout, then calls initView, initData and setListener in that order: initData writes into the
 * views initView found, and it stores the S_Role that updateRole later reads. Pressing save builds
 * a RoleUpdateParam and posts it through RoleManager. A 200 reply opens RoleManagerActivity with
 * the result and closes this screen.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.RoleManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Role;
import com.misatec.cs.entities.api.RoleCUDResult;
import com.misatec.cs.entities.api.RoleUpdateParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.LineEditText;
import com.pelvabex.pos.util.TextViewUtil;

/**角色更新界面*/
public class RoleUpdateActivity extends BaseTitleTopBarActivity implements View.OnClickListener,
		BaseTopBar.OnTopBarLeftClickListener,CompoundButton.OnCheckedChangeListener {
	private LineEditText myet_role_name;
	private CheckBox cb_role_status;
	/**
	 * Status sent on save. It stays 1 unless initData copies the role's own status or the checkbox
	 * is toggled.
	 */
	private int role_Status=1;
	private Context context=this;
	private Intent intent;
	private S_Role s_Role;
	protected static final int UPDATE_SUCCESS=40;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_stock_linSave:
			updateRole();
			break;

		default:
			break;
		}

	}

	/**更新角色*/
	private void updateRole() {
		// The merchant and modifier IDs come from the logged-in user, the role ID from the S_Role
		// passed in, and the name from the edit field. The description is always sent empty and
		// action is always sent as 3.
		int merchant_ID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		long role_ID = s_Role.getRole_ID();
		String role_Name = TextViewUtil.getTextString(myet_role_name);
		String role_Des="";
		int action=3;
		int modify_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		RoleUpdateParam roleUpdateParam=
				new RoleUpdateParam(merchant_ID, role_ID, role_Name, role_Des, action, role_Status, modify_ID);
		RoleManager.updateRoleFromApi(roleUpdateParam, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonResult = responseInfo.result;
				RoleCUDResult roleCudResult = RoleManager.getRoleCudResultFromAPI(jsonResult);
				// Only codes 200 and 500 produce feedback; any other code leaves the screen as it
				// is.
				if (roleCudResult.Code==200) {
					ToastUtil.toastShort(context, roleCudResult.Message);
					LogUtils.i("角色更新返回:"+jsonResult);
					// finish() after starting the list screen removes this screen from the back
					// stack.
					Intent intent=new Intent(context, RoleManagerActivity.class);
					intent.putExtra("RoleUpdateReturn", roleCudResult);
					startActivity(intent);
					finish();
				}
				if (roleCudResult.Code==500) {
					ToastUtil.toastShort(context, roleCudResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.toastShort(context, error.getMessage());

			}
		});
	}
	
	private void initView() {
		myet_role_name=(LineEditText) findViewById(R.id.myet_role_name);
		cb_role_status=(CheckBox) findViewById(R.id.cb_role_status);
	}
	
	private void initData() {
		// Requires the S_Role extra. When its name is empty, the field, the checkbox and
		// role_Status keep their defaults.
		s_Role=(S_Role)getIntent().getSerializableExtra("S_Role");
		if (!TextUtils.isEmpty(s_Role.getRole_Name())) {
			myet_role_name.setText(s_Role.getRole_Name());
			cb_role_status.setChecked(s_Role.getRole_Status()==1);
			role_Status=s_Role.getRole_Status();
		}
	}
	
	private void setListener() {
		findViewById(R.id.activity_stock_linSave).setOnClickListener(this);
		// Attached after initData, so the setChecked call there does not fire onCheckedChanged.
		// That is why initData also sets role_Status itself.
		cb_role_status.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.activity_role_create, parent);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setTitle(R.string.modify_role);
		initView();
		initData();
		setListener();

	}

	@Override
	public void onTopBarLeftClick() {
		finish();
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked maps to status 1 and unchecked to status 2, so unticking the box saves the role
		// with status 2.
		if (isChecked) {
			role_Status=1;
		}else {
			role_Status=2;
		}
		
	}

}
