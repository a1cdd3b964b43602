/*
 * Collects a role name and an enabled checkbox, checks them, and sends a create-role request
 * through RoleManager using the current user's merchant and user IDs. The base class calls
 * addBody, which inflates the layout and wires the widgets. initView must run before setListener
 * and before any save click, because createRole reads those widgets. When the server returns code
 * 200, the new S_Role goes back to the caller with result CREATE_SUCCESS and the screen closes.
 * When it returns code 500, only the server message is shown.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.RoleManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.S_Role;
import com.misatec.cs.entities.api.RoleCUDResult;
import com.misatec.cs.entities.api.RoleCreateParam;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.LineEditText;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.NetUtil;

/** 
 * @ClassName: RoleCreateActivity
 * @Description: 创建角色
 */
@SuppressLint("HandlerLeak") 
public class RoleCreateActivity extends BaseTitleTopBarActivity implements View.OnClickListener, BaseTopBar.OnTopBarLeftClickListener {
	
	private Context context=this;
	private Intent intent;
	/**
	 * Result code passed to setResult after a successful create. A caller must compare against
	 * this same value (10) to recognise it.
	 */
	protected static final int CREATE_SUCCESS = 10;
	private Handler handelr = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private LineEditText myet_role_name;
	private CheckBox cb_role_status;
	/**
	 * Read once when the activity object is constructed, so it holds the merchant of the user who
	 * was current at that moment.
	 */
	private int MerchantID=UserManager.getInstance().getCurrentUser().getMerchant_ID();
	private int create_ID;
	
	private void initView() {
		myet_role_name = (LineEditText)findViewById(R.id.myet_role_name);
		cb_role_status = (CheckBox) findViewById(R.id.cb_role_status);
		// New roles start as enabled. createRole maps a checked box to status 1 and an unchecked
		// box to 2.
		cb_role_status.setChecked(true);
	}

	private void setListener() {
    	findViewById(R.id.activity_stock_linSave).setOnClickListener(this);
		
	}

	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_stock_linSave:	
			createRole();
			break;

		default:
			break;
		}
	}
	
	private void createRole() {
		// Returns without sending anything if the network check fails. Because && short-circuits,
		// isContentValid and its empty-name toast only run when the network check passes.
		if (!(NetUtil.checkNet(context)&&isContentValid())) {
			return;
		}
		String role_Name = TextViewUtil.getTextString(myet_role_name);
		String role_Description = "";
		// The type is fixed at 3 for every role created here, and the description is always sent
		// empty.
		int role_Type = 3;
		int i = cb_role_status.isChecked()?1:2;
		// The creator ID is read at save time, unlike MerchantID, which is captured at
		// construction.
		create_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		RoleCreateParam roleCreateParam = new RoleCreateParam(MerchantID,IDUtil.getID(),role_Name,role_Description,role_Type,i,create_ID);
		RoleManager.createRoleFromApi(roleCreateParam,new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				LogUtil.logD(arg0.result);
				// Only codes 200 and 500 are acted on. Any other code leaves the screen open and
				// shows no message.
				RoleCUDResult roleCUDResult = RoleManager.getRoleCudResultFromAPI(arg0.result);
				if (roleCUDResult.Code==200) {
					ToastUtil.toastShort(context, roleCUDResult.Message);
					Intent intent = new Intent();
					S_Role s_Role = roleCUDResult.Data;
					intent.putExtra("S_Role", s_Role);
					// The caller's onActivityResult receives CREATE_SUCCESS, with the new role
					// under the key "S_Role".
					setResult(CREATE_SUCCESS,intent);
					finish();
				}
				if (roleCUDResult.Code==500) {
					ToastUtil.toastShort(context, roleCUDResult.Message);
				}
			}

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// A transport failure leaves the screen open, so the user can tap save again.
				LogUtil.logD(arg0.getMessage()+"||"+arg1);
				ToastUtil.toastShort(context, arg0.getMessage());
				
			}
		});
	}
	
	private boolean isContentValid() {
		boolean flag = true;
		// TextUtils.isEmpty treats both null and "" as empty, so either one blocks the request.
		if (TextUtils.isEmpty(TextViewUtil.getTextString(myet_role_name))) {
			ToastUtil.toastShort(context, "角色名不能为空..."); 
			flag = false;
		} else {
			flag = true;
		}

		return flag;
	}

	@Override
	public void addBody(ViewGroup container) {
		// 将布局加载到容器，以便在基类显示
		getLayoutInflater().inflate(R.layout.activity_role_create, container);
		// Passing this registers onTopBarLeftClick as the back handler.
		mTopBar.setLeftButton(R.drawable.btn_back,this);
		mTopBar.setTitle(R.string.role_create);
		initView();
		setListener();
	}

	@Override
	public void onTopBarLeftClick() {
		// Back starts a new RoleManagerActivity and closes this screen without setting a result,
		// so no CREATE_SUCCESS is delivered on this path.
		intent = new Intent(this,RoleManagerActivity.class);
		startActivity(intent);
		finish();
	}
	
}
