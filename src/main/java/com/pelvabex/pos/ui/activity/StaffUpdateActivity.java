/*
 * Edits an existing staff member. addBody inflates the form, initView binds each row, and initData
 * fills the fields from the "UserStaff" extra. initData also fetches the staff's current role and
 * store bindings asynchronously and passes them to the handler, which updates the labels. The role
 * and store pickers report back through onActivityResult, keyed by resultCode, which builds batch
 * bind params by diffing the new choice against the fetched bindings. Saving runs update, then
 * bindRole, then bindStore as a chain; only the bindStore step sets result 30 with the updated
 * UserStaff before finishing.
 */
package com.pelvabex.pos.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.StaffManager;
import com.misatec.cs.activity.manager.TransDataManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.MD5Util;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.BatchStaffBindRoleGetListResult;
import com.misatec.cs.entities.api.BatchStaffBindRoleParam;
import com.misatec.cs.entities.api.BatchStaffBindStoreParam;
import com.misatec.cs.entities.api.StaffCUDResult;
import com.misatec.cs.entities.api.StaffUpdateParam;
import com.misatec.cs.entities.api.ViewStaffRoleGetListResult;
import com.misatec.cs.entities.api.ViewStaffStoreGetListResult;
import com.misatec.cs.ui.entity.StaffRoleVO;
import com.misatec.cs.ui.entity.StoreStaffVO;
import com.misatec.cs.ui.entity.UserStaff;
import com.misatec.cs.ui.entity.ViewStaffRole;
import com.misatec.cs.ui.entity.ViewStaffStore;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.BaseTopBar;
import com.pelvabex.pos.ui.widget.LineEditText;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class StaffUpdateActivity extends BaseTitleTopBarActivity implements View.OnClickListener,BaseTopBar.OnTopBarLeftClickListener {

	/**
	 * Holds the activity itself so the update callback can show a toast, since inside that
	 * callback `this` is the callback object.
	 */
	private Context context=this;
	/**
	 * Row containers that share one layout, so each row's myet_content and tv_desc children are
	 * looked up inside that row rather than from the activity.
	 */
	private View staff_loginName, staff_pwd, staff_mobile, staff_code,
			staff_name;
	private CheckBox cb_staff_status;
	private LineEditText et_staff_mobile, et_staff_code, et_staff_loginName,
			et_staff_pwd, et_staff_name;

	//角色
	private TextView tv_staff_role;
	private View staff_role;

	//门店
	private TextView tv_staff_store;
	private View staff_store;

	private Intent intent;
	private ArrayList<String> storeOpenList;
	private StaffCUDResult staffCUDResult;
	private UserStaff userStaff;

	/**
	 * Read once, when the activity object is built, from the logged-in user; both fetches and both
	 * bind params use this value.
	 */
	private int MerchantID=UserManager.getInstance().getCurrentUser().getMerchant_ID();
	/**
	 * The role binding with status 1 most recently posted to the handler; it stays null until the
	 * role fetch delivers one, and then the picker receives Role_ID -1.
	 */
	private ViewStaffRole mViewStaffRole;
	/**
	 * Active store bindings (status 1) from the fetch; null until loaded, and used as the baseline
	 * that CreateBatchBindStoreParams diffs against.
	 */
	private List<ViewStaffStore> mViewStaffStoreList;
	/**
	 * Built only when the user returns from the store picker; whether it is non-null decides if
	 * bindStore runs after saving.
	 */
	private BatchStaffBindStoreParam batchBindStoreParams;
	private BatchStaffBindRoleParam batchStaffBindRoleParam;
	/**
	 * All role bindings from the fetch, including inactive ones, so the role diff can deactivate
	 * every other role.
	 */
	private List<ViewStaffRole> viewStaffRoles;
	private List<ViewStaffStore> viewStaffStores;
	private List<StoreStaffVO> storeStaffVOList;
	/**
	 * 200 and 300 are handler message codes; 70 and 100 are result codes the pickers send back; 30
	 * is the result code this activity returns.
	 */
	protected static final int GET_VIEWSTAFFROLE = 200;
	protected static final int GET_VIEWSTAFFSTORE = 300;
	private static final int GET_STORE_OPEN_SUCCESS = 70;
	private static final int UPDATE_SUCCESS = 30;
	private static final int GET_STAFF_ROLE_SUCCESS = 100;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GET_VIEWSTAFFROLE:
				// If several roles have status 1, each one posts a message and the last to be
				// handled wins both the label and mViewStaffRole.
				mViewStaffRole=(ViewStaffRole) msg.obj;
				tv_staff_role.setText(mViewStaffRole.getRole_Name());
				break;
			case GET_VIEWSTAFFSTORE:
				mViewStaffStoreList=(List<ViewStaffStore>) msg.obj;
				// Joins the active store names with a trailing space, e.g. stores A and B give "A
				// B ".
				String str="";
				for (ViewStaffStore viewStaffStore : mViewStaffStoreList) {
					if (viewStaffStore.getStoreStaff_Status()==1) {
						str+=viewStaffStore.getStore_Name()+" ";
					}
				}
				tv_staff_store.setText(str);
		
				break;

			default:
				break;
			}
		};
	};

	/**
	 * Every findViewById here requires the layout inflated in addBody, so initView must run after
	 * the inflate.
	 */
	private void initView() {
		staff_loginName = findViewById(R.id.staff_loginName);
		et_staff_loginName = (LineEditText) staff_loginName
				.findViewById(R.id.myet_content);
		// Login name is shown but not editable, and updateStaff never sends it.
		et_staff_loginName.setEnabled(false);
		TextView tv_staff_loginName = (TextView) staff_loginName
				.findViewById(R.id.tv_desc);
		tv_staff_loginName.setText(getResources().getString(
				R.string.staff_login_name));

		staff_pwd = findViewById(R.id.staff_pwd);
		et_staff_pwd = (LineEditText) staff_pwd.findViewById(R.id.myet_content);
		et_staff_pwd.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		TextView tv_staff_pwd = (TextView) staff_pwd.findViewById(R.id.tv_desc);
		tv_staff_pwd.setText(getResources().getString(R.string.staff_pwd));

		staff_mobile = findViewById(R.id.staff_mobile);
		et_staff_mobile = (LineEditText) staff_mobile
				.findViewById(R.id.myet_content);
		et_staff_mobile.setInputType(InputType.TYPE_CLASS_PHONE);
		TextView tv_staff_mobile = (TextView) staff_mobile
				.findViewById(R.id.tv_desc);
		tv_staff_mobile.setText(getResources().getString(R.string.staff_mobile));

		staff_code = findViewById(R.id.staff_code);
		et_staff_code = (LineEditText) staff_code
				.findViewById(R.id.myet_content);
		TextView tv_staff_code = (TextView) staff_code
				.findViewById(R.id.tv_desc);
		tv_staff_code.setText(getResources().getString(R.string.staff_code));

		staff_name = findViewById(R.id.staff_name);
		et_staff_name = (LineEditText) staff_name
				.findViewById(R.id.myet_content);
		TextView tv_staff_name = (TextView) staff_name
				.findViewById(R.id.tv_desc);
		tv_staff_name.setText(getResources().getString(R.string.staff_name));

		staff_role = findViewById(R.id.staff_role);
		// Unlike the text rows, the role label is looked up from the whole activity rather than
		// inside its row.
		tv_staff_role = (TextView) findViewById(R.id.tv_staff_role);
		staff_role.findViewById(R.id.activity_expense_imgArrow)
		.setVisibility(View.VISIBLE);
		TextView tv_desc = (TextView) staff_role.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.staff_role));

		staff_store = findViewById(R.id.staff_store);
		tv_staff_store = (TextView) findViewById(R.id.tv_staff_store);
		staff_store.findViewById(R.id.activity_expense_store_imgArrow)
		.setVisibility(View.VISIBLE);
		TextView tv_store_desc = (TextView) staff_store
				.findViewById(R.id.tv_store_desc);
		tv_store_desc.setText(getResources().getString(R.string.staff_store));

		cb_staff_status = (CheckBox) findViewById(R.id.cb_staff_status);
	}

	@SuppressWarnings("deprecation")
	private void initData() {

		et_staff_pwd.setHint("必填");
		et_staff_pwd.setHintTextColor(getResources().getColor(R.color.app_red));
		et_staff_name.setHint("必填");
		et_staff_name.setHintTextColor(getResources().getColor(R.color.app_red));

		userStaff = (UserStaff) getIntent().getSerializableExtra("UserStaff");
		if (userStaff != null) {
			et_staff_loginName.setText(userStaff.getStaff_LoginName());
			// The password field is prefilled with the stored value, and updateStaff compares
			// against it to decide whether to hash.
			et_staff_pwd.setText(userStaff.getUser_Password());
			et_staff_mobile.setText(userStaff.getStaff_Mobile());
			et_staff_code.setText(userStaff.getStaff_Code());
			et_staff_name.setText(userStaff.getStaff_Name());
			// Staff status 1 means checked; updateStaff maps it back to 1 or 2.
			cb_staff_status.setChecked(userStaff.getStaff_Status() == 1);
			tv_staff_role.setText("");
			tv_staff_store.setText("");
			
		}
		// The role fetch result goes through the handler instead of being written to the views
		// directly.
		StaffManager.getStaffRoleFromApi(MerchantID, userStaff.getStaff_ID(),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.i(getLocalClassName(), error.getMessage());
					}

					@Override
					public void onSuccess(ResponseInfo<String> info) {
						String result = info.result;
						LogUtils.d(info.result);
						ViewStaffRoleGetListResult viewStaffRoleGetListResult = StaffManager.getViewStaffRoleFromJsonResult(result);
						viewStaffRoles = viewStaffRoleGetListResult.Data;
						//取Status为1的出来显示
						for (ViewStaffRole viewStaffRole : viewStaffRoles) {
							// Only bindings with status 1 are shown; the full list, inactive
							// entries included, stays in viewStaffRoles for the diff.
							if (viewStaffRole.getStaffRole_Status()==1) {
								Message msg=Message.obtain();
								msg.what=GET_VIEWSTAFFROLE;
								msg.obj=viewStaffRole;
								handler.sendMessage(msg);
							}
						}
					}
				});
		StaffManager.getStaffStoreFromAPI(MerchantID,userStaff.getStaff_ID(), new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i(getLocalClassName(), error.getMessage());
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				String result = info.result;
				ViewStaffStoreGetListResult viewStaffStoreomJsonResult = StaffManager.getViewStaffStoreomJsonResult(result);
				// Only Code 200 is used. Otherwise the message is logged and mViewStaffStoreList
				// stays null, which makes the store row ignore clicks.
				if (viewStaffStoreomJsonResult.Code==200) {
					viewStaffStores=viewStaffStoreomJsonResult.Data;
					List<ViewStaffStore> viewStaffStoreList=new ArrayList<ViewStaffStore>();
					for (ViewStaffStore viewStaffStore : viewStaffStores) {
						if (viewStaffStore.getStoreStaff_Status()==1) {
							viewStaffStoreList.add(viewStaffStore);
						}
					}
					Message msg=Message.obtain();
					msg.what=GET_VIEWSTAFFSTORE;
					msg.obj=viewStaffStoreList;
					handler.sendMessage(msg);
				}else {
					Log.i(getLocalClassName(), viewStaffStoreomJsonResult.Message);
				}
				
			}
		});
	}

	/**
	 * Must run after initView, because staff_store and staff_role are assigned there.
	 */
	private void setListener() {
		findViewById(R.id.activity_stock_linSave).setOnClickListener(this);

		//门店信息
		staff_store.setOnClickListener(this);

		//角色信息
		staff_role.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//角色
		case R.id.staff_role:
			// The picker opens only after the role fetch has stored the list. Request code 40 is
			// not checked on return; onActivityResult reads resultCode 100.
			if (viewStaffRoles == null) {
				break;
			}
			intent = new Intent(StaffUpdateActivity.this, RoleSelectActivity.class);
			if (mViewStaffRole==null) {
				intent.putExtra("Role_ID", -1);
			}else {
				intent.putExtra("Role_ID", mViewStaffRole.getRole_ID());
			}
			startActivityForResult(intent, 40);
			break;

			//门店
		case R.id.staff_store:
			// Requires the store fetch to have succeeded. The TransDataManager singleton is
			// cleared first so earlier keys do not mix with the current IDs. Request code 50; the
			// picker answers with resultCode 70.
			if (mViewStaffStoreList == null) {
				break;
			}
			intent=new Intent(StaffUpdateActivity.this, StoreSelectActivity.class);
			TransDataManager.getInstance().clearData();
			ArrayList<Long> store_IDList = getStore_IDFromList(mViewStaffStoreList);
			TransDataManager.getInstance().setData("store_IDList", store_IDList);
			startActivityForResult(intent, 50);
		
			break;
		case R.id.activity_stock_linSave:
			//修改员工信息，需要返回修改
			updateStaff();
			break;
		}
	}

	/**
	 * Widens each Store_ID to long for the picker; an empty list gives an empty result.
	 */
	private ArrayList<Long> getStore_IDFromList(
			List<ViewStaffStore> mViewStaffStoreList) {
		ArrayList<Long> store_IDList=new ArrayList<Long>();
		for (ViewStaffStore viewStaffStore : mViewStaffStoreList) {
			store_IDList.add((long) viewStaffStore.getStore_ID());
		}
		return store_IDList;
	}

	private void updateStaff() {
		// The network check comes first, so when offline the password check and its toast are
		// skipped.
		if (isNetOk() && isContentValid()) {
			int merchant_ID =  UserManager.getInstance().getCurrentUser().getMerchant_ID();
			String Password;
			//如果密码没修改，就传过来之前的密码，否则，传md5加密的密码
			if (et_staff_pwd.getText().toString().trim().equals(userStaff.getUser_Password())) {
				Password=TextViewUtil.getTextString(et_staff_pwd);
			}else {
				String MD5Code = MD5Util.GetMD5Code(TextViewUtil.getTextString(et_staff_pwd));
				Password=MD5Code;
			}
			String Name = TextViewUtil.getTextString(et_staff_name);
			String Code = TextViewUtil.getTextString(et_staff_code);
			String Mobile = TextViewUtil.getTextString(et_staff_mobile);
			// Checked sends 1 and unchecked sends 2, matching the mapping in initData.
			int Status = cb_staff_status.isChecked() ? 1 : 2;
			// These fields are always sent fixed: empty print name, email and address, gender 1
			// and IS_SelectStore 1.
			String PrintName="";
			int Gender=1;
			String Email="";
			String Address="";
			int IS_SelectStore=1;

			int Staff_ID = userStaff.getStaff_ID();
			// The default store is the logged-in user's current store, not one chosen on this
			// screen.
			long DefStore_ID=UserManager. getInstance().getCurrentStore().getStore_ID();
			int Modify_ID=UserManager.getInstance().getCurrentUser().getUser_ID();
			StaffUpdateParam staffUpdateParam=new StaffUpdateParam(merchant_ID, Staff_ID, Password, Name, PrintName, Code, Gender, Mobile, Email, Address, Status, DefStore_ID, IS_SelectStore,  Modify_ID);

			StaffManager.update(staffUpdateParam, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					Log.i(getLocalClassName(), error.getMessage());
				}

				@Override
				public void onSuccess(ResponseInfo<String> info) {
					LogUtils.d(info.result);
					staffCUDResult = StaffManager.getStaffCUDResult(info.result);
					// Any server reply is toasted; only Code 200 goes on to copy the result and
					// bind.
					ToastUtil.toastShort(context, staffCUDResult.Message);
					if (staffCUDResult.Code == 200) {
						userStaff = setUserStaff(staffCUDResult);
						Intent intent = new Intent();
						intent.putExtra("UserStaff", userStaff);
						LogUtils.i("修改返回："+info.result);
						//更新角色信息、门店信息
						if (batchStaffBindRoleParam!=null) {
							bindRole(intent);
						}else if (batchBindStoreParams!=null) {
							bindStore(intent);
						}else {
							finish();
						}

					}
				}

			});
		}
	}

	/**
	 * Only the password is required; name, code and mobile may be empty.
	 */
	private boolean isContentValid() {
		boolean isOk = true;
		if (TextUtils.isEmpty(TextViewUtil.getTextString(et_staff_pwd))) {
			ToastUtil.toastLong(this, "密码不能为空!");
			isOk = false;
		}
		return isOk;
	}

	private boolean isNetOk() {
		return NetUtil.checkNet(this);
	}

	/**
	 * Starts the given activity, then closes this one.
	 */
	private void changeUI(Context pack, Class<? extends Activity> cls) {
		Intent intent = new Intent(pack, cls);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.i(resultCode+"");
		switch (resultCode) {
		case GET_STAFF_ROLE_SUCCESS:
			// -1 means no role was picked, and then the label and params are left as they were.
			long Role_ID = data.getLongExtra("Role_ID", -1);
			if (Role_ID!=-1) {
				String Role_Name = data.getStringExtra("Role_Name");
				tv_staff_role.setText(Role_Name);
				// Rebuilt on every return from the picker, so only the last role choice is sent.
				batchStaffBindRoleParam = CreateBatchBindRoleParams(MerchantID,Role_ID);
			}
			break;
		case GET_STORE_OPEN_SUCCESS:
			// The picker hands back its selection through TransDataManager under "StoreList". An
			// empty or missing list keeps the previous params and label.
			ArrayList<Store> storeList = (ArrayList<Store>) TransDataManager.getInstance().getData("StoreList");
			if (storeList!=null&&storeList.size()>0) {
				ArrayList<Long> store_IDList = StaffCreateActivity.getStore_IDFromList(storeList);
				batchBindStoreParams = CreateBatchBindStoreParams(MerchantID,store_IDList);
				String str="";
				for (Store store : storeList) {
					str+=store.getStore_Name()+" ";
				}
				tv_staff_store.setText(str);
			}
			
			break;
		case UPDATE_SUCCESS://仍然resultCode 30，已经处理成finish了
			break;
		}
	}

	/**
	 * Turns the picked store IDs into one batch of bindings. Example: existing bindings store 1
	 * (StoreStaff_ID 11) and store 2 (12), selection {2,3}. Store 2 keeps ID 12 with status 1,
	 * store 3 is new with ID 0 and status 1, and leftover store 1 is sent as ID 11 with status 2.
	 */
	private BatchStaffBindStoreParam CreateBatchBindStoreParams(
			int MerchantID, ArrayList<Long> store_IDList) {
		//1、把之前的门店转换为StoreStaffVo对象
		ArrayList<StoreStaffVO> BatchStoreStaffData=new ArrayList<StoreStaffVO>();
		//需要复制一遍，否则删除时出错
		ArrayList<ViewStaffStore> mViewStaffStoreListOld=new ArrayList<ViewStaffStore>();
		// The removals happen on this copy while the loop below iterates mViewStaffStoreList, and
		// the baseline stays whole for the next pick.
		mViewStaffStoreListOld.addAll(mViewStaffStoreList);
		//2、添加之前没有的门店
		for (Long store_ID : store_IDList) {
			//先判断，如果之前没有，直接添加
			boolean result = isHaveStore_ID(store_ID);
			//如果result为false，那么就代表是新增的
			if (result==false) {
				StoreStaffVO storeStaffVO=new StoreStaffVO();
				storeStaffVO.setMerchant_ID(MerchantID);
				storeStaffVO.setStaff_ID(userStaff.getStaff_ID());
				storeStaffVO.setStore_ID(store_ID);
				// StoreStaff_ID 0 marks a binding that does not exist yet.
				storeStaffVO.setStoreStaff_ID(0);
				storeStaffVO.setStoreStaff_Status(1);
				BatchStoreStaffData.add(storeStaffVO);
			}else {
				//如果在之前的里面查到，那么就应该只是更新这一条。
				for (ViewStaffStore viewStaffStore : mViewStaffStoreList) {
					if (store_ID==viewStaffStore.getStore_ID()) {
						StoreStaffVO storeStaffVO=new StoreStaffVO();
						storeStaffVO.setMerchant_ID(MerchantID);
						storeStaffVO.setStaff_ID(userStaff.getStaff_ID());
						storeStaffVO.setStore_ID(store_ID);
						storeStaffVO.setStoreStaff_ID(viewStaffStore.getStoreStaff_ID());
						storeStaffVO.setStoreStaff_Status(1);
						BatchStoreStaffData.add(storeStaffVO);
						// Whatever remains in the copy after this loop was not picked again, and
						// step 3 deactivates it.
						mViewStaffStoreListOld.remove(viewStaffStore);
					}
				}
			}
		}
		//3、修改之前选过的门店，设置为删除
		for (ViewStaffStore viewStaffStore : mViewStaffStoreListOld) {
			StoreStaffVO storeStaffVO=new StoreStaffVO();
			storeStaffVO.setMerchant_ID(MerchantID);
			// Deactivated entries take Staff_ID from the existing binding, while new and kept
			// entries take it from userStaff.
			storeStaffVO.setStaff_ID(viewStaffStore.getStaff_ID());
			storeStaffVO.setStore_ID(viewStaffStore.getStore_ID());
			storeStaffVO.setStoreStaff_ID(viewStaffStore.getStoreStaff_ID());
			storeStaffVO.setStoreStaff_Status(2);
			BatchStoreStaffData.add(storeStaffVO);
		}
		//4、生成参数请求
		BatchStaffBindStoreParam batchStaffBindStoreParam=new BatchStaffBindStoreParam(MerchantID, BatchStoreStaffData);
		return batchStaffBindStoreParam;
	}

	/**
	 * Linear scan over the active bindings only, so a store whose binding is inactive is treated
	 * as new and gets StoreStaff_ID 0.
	 */
	private boolean isHaveStore_ID(Long store_ID) {
		boolean result = false;
		for (ViewStaffStore mViewStaffStore : mViewStaffStoreList) {
			if (store_ID==mViewStaffStore.getStore_ID()) {
				return true;
			}
		}
		return result;
	}

	/**
	 * A successful reply, whatever its Code, moves on to the store bind or finishes. A network
	 * failure only logs, and the activity stays open.
	 */
	public void bindRole(final Intent intent){
		StaffManager.batchBindStaffRole(batchStaffBindRoleParam,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("批量绑定角色失败，返回："+error.getMessage());
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				String result=info.result;
				LogUtils.i("批量返回数据"+result);
				BatchStaffBindRoleGetListResult batchBindStaffRoleFromJsonResult = StaffManager.getBatchBindStaffRoleFromJsonResult(result);
				if (batchBindStaffRoleFromJsonResult.Code==200) {
					LogUtils.i("批量绑定角色成功，返回："+batchBindStaffRoleFromJsonResult.Message);
					if (batchBindStoreParams!=null) {
						bindStore(intent);
					}else {
						finish();
					}
				}else {
					LogUtils.i("批量绑定角色失败500，返回："+batchBindStaffRoleFromJsonResult.Message);
					if (batchBindStoreParams!=null) {
						bindStore(intent);
					}else {
						finish();
					}
				}
			}

			
		});;
	}
	/**
	 * Any parsed reply sets result 30 with the updated UserStaff and finishes. A network failure
	 * only logs and leaves the activity open. The reply is parsed with the role-batch result
	 * parser.
	 */
	public void bindStore(final Intent intent){
		StaffManager.batchBindStaffStore(batchBindStoreParams,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtils.i("批量绑定门店失败"+error.getMessage());
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				String result=info.result;
				LogUtils.i("批量返回数据"+result);
				BatchStaffBindRoleGetListResult batchBindStaffRoleFromJsonResult = StaffManager.getBatchBindStaffRoleFromJsonResult(result);
				if (batchBindStaffRoleFromJsonResult.Code==200) {
					LogUtils.i("批量绑定门店成功，返回："+batchBindStaffRoleFromJsonResult.Message);
					setResult(UPDATE_SUCCESS,intent);
					finish();
				}else {
					setResult(UPDATE_SUCCESS,intent);
					finish();
					LogUtils.i("批量绑定门店失败500，返回："+batchBindStaffRoleFromJsonResult.Message);

				}
			}
		});;
		
	}

	/**
	 * Makes the picked role the only active one. Example: bindings role 5 (StaffRole_ID 50) and
	 * role 7 (70). Picking 7 gives 5 with status 2 and 7 reusing ID 70 with status 1. Picking 9
	 * adds 9 with ID 0 and status 1, and sends both 5 and 7 with status 2.
	 */
	private BatchStaffBindRoleParam CreateBatchBindRoleParams(int MerchantID,
			long Role_ID) {
		ArrayList<StaffRoleVO> BatchStaffRoleData=new ArrayList<StaffRoleVO>();
		boolean result = isHaveRole_ID(Role_ID);
		if (result==false) {
			StaffRoleVO staffRoleVO=new StaffRoleVO();
			//1、如果没有，就创建新的
			staffRoleVO.setMerchant_ID(MerchantID);
			staffRoleVO.setRole_ID(Role_ID);
			staffRoleVO.setStaff_ID(userStaff.getStaff_ID());
			staffRoleVO.setStaffRole_ID(0);
			staffRoleVO.setStaffRole_Status(1);
			BatchStaffRoleData.add(staffRoleVO);
		}
		//2、把之前的都设置为不关联
		for (ViewStaffRole viewStaffRole : viewStaffRoles) {
			StaffRoleVO staffRoleVO=new StaffRoleVO();
			if (Role_ID==viewStaffRole.getRole_ID()) {
				staffRoleVO.setMerchant_ID(MerchantID);
				staffRoleVO.setRole_ID(Role_ID);
				staffRoleVO.setStaff_ID(viewStaffRole.getStaff_ID());
				staffRoleVO.setStaffRole_ID(viewStaffRole.getStaffRole_ID());
				staffRoleVO.setStaffRole_Status(1);
			}else {
				// Entries being deactivated keep the Merchant_ID stored on the binding, while the
				// picked role uses the screen's MerchantID.
				staffRoleVO.setMerchant_ID(viewStaffRole.getMerchant_ID());
				staffRoleVO.setRole_ID(viewStaffRole.getRole_ID());
				staffRoleVO.setStaff_ID(viewStaffRole.getStaff_ID());
				staffRoleVO.setStaffRole_ID(viewStaffRole.getStaffRole_ID());
				staffRoleVO.setStaffRole_Status(2);
			}
			BatchStaffRoleData.add(staffRoleVO);
		}
		BatchStaffBindRoleParam batchStaffBindRoleParam=new BatchStaffBindRoleParam(MerchantID, BatchStaffRoleData);
		return batchStaffBindRoleParam;
	}

	/**
	 * Searches all role bindings, inactive included, so choosing a role that was unbound before
	 * reuses its StaffRole_ID.
	 */
	private boolean isHaveRole_ID(long role_ID) {
		boolean result = false;
		for (ViewStaffRole viewStaffRole : viewStaffRoles) {
			if (role_ID==viewStaffRole.getRole_ID()) {
				return true;
			}
		}
		return result;
	}

	/**
	 * 方法不使用
	 */
	private void setStaffRole(Intent data) {
	
				
	}

	/**
	 * Reads StoreOpenList and shows one name, or the first name followed by "..." when there are
	 * more. An empty list leaves the label unchanged, and a null list clears it.
	 */
	private void setStaffStore(Intent data) {
		storeOpenList = data
				.getStringArrayListExtra("StoreOpenList");

		if (storeOpenList != null) {
			if (storeOpenList.size() == 1) {
				tv_staff_store.setText(storeOpenList.get(0));
			}
			if (storeOpenList.size() > 1) {
				tv_staff_store.setText(storeOpenList.get(0) + "...");
			}
		} else {
			tv_staff_store.setText("");
		}
	}

	/**
	 * Copies only ID, status, login name and mobile from the server reply. Name, code and password
	 * keep the values loaded from the intent.
	 */
	private UserStaff setUserStaff(StaffCUDResult staffCUDResult) {
		userStaff.setStaff_ID(staffCUDResult.Data.Staff.getStaff_ID());
		userStaff.setStaff_Status(staffCUDResult.Data.Staff.getStaff_Status());
		userStaff.setStaff_LoginName(staffCUDResult.Data.Staff.getStaff_LoginName());
		userStaff.setStaff_Mobile(staffCUDResult.Data.Staff.getStaff_Mobile());

		return userStaff;
	}

	@Override
	public void addBody(ViewGroup viewGroup) {
		getLayoutInflater().inflate(R.layout.activity_update_staff, viewGroup);
		mTopBar.setLeftButton(R.drawable.btn_back, StaffUpdateActivity.this);
		mTopBar.setTitle(R.string.updateemployee);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		initView();
		initData();
		setListener();
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

}
