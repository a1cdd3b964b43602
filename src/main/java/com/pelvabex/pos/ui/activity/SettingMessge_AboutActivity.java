/*
 * Settings screen that offers an About entry and a manual version check. Tapping the update row
 * fetches version JSON through VersionManager. On code 200, hasHighVersion compares the server and
 * installed versions as dot-stripped integers, and a higher server version opens a dialog whose
 * confirm runs the Umeng update flow in updateApp. Pressing back sends storeStaffParameterMap
 * through UpdateStoreStaffParameterAction when it holds entries, and onBindSuccess or onBindFail
 * then closes the screen or shows the error; otherwise back just finishes.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.misatec.cs.activity.manager.AppManager;
import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.PswdManager;
import com.misatec.cs.activity.manager.SyncManager;
import com.misatec.cs.activity.manager.VersionManager;
import com.misatec.cs.biz.action.UpdateStoreStaffParameterAction;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.VersionNameResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.HashMap;
import java.util.Map;

public class SettingMessge_AboutActivity extends BaseFragmentTitleTopBarActivity  implements BaseTopBar.OnTopBarLeftClickListener,
        View.OnClickListener, UpdateStoreStaffParameterAction.OnBindStoreStaffParameterListener  {
	private Context mContext;
	private SettingMessge_AboutActivity context;
	private ToggleButton mTbtnIsNegativeRemind;
	private ToggleButton mTbtnIsAutoSync;
	private ToggleButton mTbtnIsNegativeStockSale;
	private TextView mTxtAlerm;
	private TextView mTxtSyncTime;
	private TextView mTxtPrint;
	
	private LoginManager loginManager;
	private PswdManager pswdManager;
	private SyncManager syncManager;
	
	private Map<String, String> storeStaffParameterMap;
	
	private static final int GET_LASTDOWNLOADTIME_COMPLETE = 1;
	
	private VersionNameResult versionResult = null;
	
	/**
	 * Every message, GET_LASTDOWNLOADTIME_COMPLETE included, reaches break, and returning false
	 * lets the Handler's own handleMessage run as well.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_LASTDOWNLOADTIME_COMPLETE:
			default:
				break;
			}
			
			return false;
		}
	});

	@Override
	public void addBody(ViewGroup parent) {
		// Set first because the Umeng listener in updateApp shows its toasts and starts the
		// download with mContext.
		mContext = this;
		getLayoutInflater().inflate(
				R.layout.activity_setting_message_about_layout, parent);
		
        mTopBar.setTitle(R.string.about);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
		findViewById(R.id.activity_setting_about).setOnClickListener(this);
		findViewById(R.id.activity_setting_versionupdate).setOnClickListener(this);

		
		// Runs after the click listeners are wired; it is the only place context is set, and the
		// version-check toasts and onBindFail use it.
		initData();
	}
	
	private void initData() {
		context = this;
		loginManager = ManagerFactory.getLoginManager();
		pswdManager = ManagerFactory.getPswdManager();
		syncManager = ManagerFactory.getSyncManager();
		
		storeStaffParameterMap = new HashMap<String, String>();
		
	}

	@Override
	public void onTopBarLeftClick() {
		// Only a non-empty map is sent to the server; a null or empty map skips the save and
		// closes the screen at once.
		if(storeStaffParameterMap != null 
				&& storeStaffParameterMap.size() > 0) {
			// The wait dialog stays up until onBindSuccess or onBindFail dismisses it.
			showWaitDialog("正在保存设置");
			
			UpdateStoreStaffParameterAction updateStoreStaffParameterAction = new UpdateStoreStaffParameterAction("User", storeStaffParameterMap);
			updateStoreStaffParameterAction.setOnBindStoreStaffParameterListener(this);
			updateStoreStaffParameterAction.execute();
		} else {
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_setting_versionupdate:
			// 检查版本更新
			getLatestVersionFromServer();
			break;
		case R.id.activity_setting_about:
			startActivity(new Intent(SettingMessge_AboutActivity.this, AboutActivity.class));
			break;
		default:
			break;
		}
	}

	private void getLatestVersionFromServer() {
		VersionManager.GetVersionfromAPI(new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				// Kept in a field because hasHighVersion reads the server version from it rather
				// than taking a parameter.
				versionResult = VersionManager.getVersionFromJsonResult(resultInfo.result);
				LogUtils.i(resultInfo.result);
				if (versionResult.Code == 200) {
					// 服务器有更高版本,进行更新
					if (hasHighVersion()) {
						SimpleChooseDialog dialog = new SimpleChooseDialog();
						dialog.setTitle(R.string.new_version_update);
						dialog.setButtonName(R.string.update);
						// Back presses and outside touches do not close the update prompt.
						dialog.setCancelable(false);
						dialog.setOnConfirmListener(new SimpleChooseDialog.OnChooseListener() {
							
							@Override
							public void onConfirm() {
								// 下载更新
								updateApp();
							}
						});
						dialog.show(getSupportFragmentManager(), "update");
					}
					else {
						ToastUtil.toastLong(context, "已是最新版本了");
					}
				}
				else {
					// Only 500 shows the server's Message; any code other than 200 or 500 gives
					// the user no feedback.
					if (versionResult.Code == 500){
						ToastUtil.toastLong(context, versionResult.Message);
					}
				}
			}
			
			@Override
			public void onFailure(HttpException exception, String msg) {
				ToastUtil.toastLong(context, "网络连接失败！");
			}
		});
	}

	/**
	 * Strips the dots and compares the versions as integers: server 1.2.3 becomes 123 and local
	 * 1.2.2 becomes 122, so the result is true. Equal versions give false. A version that is not
	 * all digits once the dots are removed logs the error and returns false.
	 */
	private boolean hasHighVersion() {
		boolean flag = false;
		try {
			String serVersion = versionResult.Data.VersionNumber.replace(".", "");
			String localVersion = AppManager.getInstance().getAppVersionName(this).replace(".", "");
			
			int sCode = Integer.parseInt(serVersion);
			int lCode = Integer.parseInt(localVersion);
			
			if (sCode > lCode) {
				flag = true;
			}
			else {
				flag = false;
			}
		} catch (NumberFormatException e) {
			LogUtils.i("获取版本号异常");
			e.printStackTrace();
		}
		return flag;
	}
	
	private void updateApp(){
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setSlotId("YOUR_UMENG_SLOT_ID");
		// With auto popup off, Umeng shows no dialog of its own, so the listener below decides
		// what happens for each status.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setRichNotification(true);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				// A status outside 0 to 3 matches no case and shows nothing.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.startDownload(mContext, updateInfo);
					break;
				case 1: // has no update
					Toast.makeText(mContext, "没有更新", Toast.LENGTH_SHORT)
							.show();
					break;
				case 2: // none wifi
					Toast.makeText(mContext, "没有wifi连接， 只在wifi下更新",
							Toast.LENGTH_SHORT).show();
					break;
				case 3: // time out
					Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
		});
		// Called after the listener is registered so that the check's result reaches it.
		UmengUpdateAgent.update(mContext);
	}

	@Override
	public void onBindSuccess() {
		dismissWaitDialog();
		
		finish();
	}

	@Override
	public void onBindFail(String msg) {
		dismissWaitDialog();
		
		ToastUtil.toastLong(context, msg);
	}

}
