/*
 * Sync settings screen that loads the last download time on the DB executor and shows it through a
 * main-thread handler. It lets the user pick a new download time and switch sync-after-login and
 * background sync on or off. Each toggle saves the local setting, records a Y/N entry in
 * storeStaffParameterMap, which is shared with UserManager, and updates UserManager's flag.
 * Background sync also starts or stops SyncService. On back press the collected entries are sent
 * with UpdateStoreStaffParameterAction, and the screen closes after success or when nothing
 * changed.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.PswdManager;
import com.misatec.cs.activity.manager.SyncManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.UpdateStoreStaffParameterAction;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.VersionNameResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.service.SyncService;
import com.pelvabex.pos.ui.dialog.PickTimeDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.HashMap;
import java.util.Map;

public class SettingMessge_SyncSettingActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, UpdateStoreStaffParameterAction.OnBindStoreStaffParameterListener{
	private static final int GET_LASTDOWNLOADTIME_COMPLETE = 1;
	private Context mContext;
	private ToggleButton mTbtnIsNegativeRemind;
	private TextView mTxtPrint;
	private SettingMessge_SyncSettingActivity context;
	private ToggleButton mTbtnIsNegativeStockSale;
	private TextView mTxtAlerm;
	private ToggleButton mTbtnIsAutoSync;
	private TextView mTxtSyncTime;
	private LoginManager loginManager;
	private PswdManager pswdManager;
	private SyncManager syncManager;
	/**
	 * Maps parameter names to "Y" or "N". A key toggled several times keeps only its latest value;
	 * for example, on then off leaves SyncAfterLogin=N. The same map object is passed to
	 * UserManager.
	 */
	private Map<String, String>  storeStaffParameterMap;
	private VersionNameResult versionResult = null;
	private ToggleButton mTbtnIsSyncAfterLogin;

	@Override
	public void addBody(ViewGroup $parent) {
		mContext = this;
		getLayoutInflater()
		.inflate(R.layout.activity_setting_syncsetting_layout, $parent);	
		mTopBar.setTitle(R.string.sync_setting);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTbtnIsSyncAfterLogin = (ToggleButton) findViewById(R.id.setting_tBtnLoginIsAutoSync);
		mTbtnIsAutoSync = (ToggleButton) findViewById(R.id.setting_tBtnIsAutoSync);
		mTxtSyncTime = (TextView) findViewById(R.id.setting_txtSyncStartTime);
		findViewById(R.id.activity_setting_RelSyncStartTime).setOnClickListener(this);
		// initIsAutoSync runs before initData, but the toggle listeners fire only on user input,
		// and by then initData has created the map.
		initIsAutoSync();
		initData();
	}

	private void initIsAutoSync() {
		boolean isSyncAfterLogin = UserManager.getInstance().isSyncAfterLogin();
		boolean isSyncBackground = UserManager.getInstance().isSyncBackground();
		// Checked states are applied before the listeners are attached, so the saved values do not
		// trigger updates or map entries on load.
		mTbtnIsSyncAfterLogin.setChecked(isSyncAfterLogin);
		mTbtnIsAutoSync.setChecked(isSyncBackground);
		mTbtnIsSyncAfterLogin.setOnCheckedChangeListener(this);
		mTbtnIsAutoSync.setOnCheckedChangeListener(this);
	}

	private void initData() {
		context = this;
		loginManager = ManagerFactory.getLoginManager();
		pswdManager = ManagerFactory.getPswdManager();
		syncManager = ManagerFactory.getSyncManager();
		// The wait dialog stays up until the handler receives GET_LASTDOWNLOADTIME_COMPLETE.
		showWaitDialog();
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				//获取上次下载的时间
				String TimeStr = DateTimeUtil.getTimeStrForElevenLen(syncManager.getLastDownloadTime());
				// The database read runs off the main thread. The formatted time is posted to
				// handler so the TextView is updated on the thread that owns it.
				handler.obtainMessage(GET_LASTDOWNLOADTIME_COMPLETE, TimeStr).sendToTarget();
			}
		});
		storeStaffParameterMap = new HashMap<String, String>();;
	}

	@Override
	public void onTopBarLeftClick() {
		// An empty map means neither toggle changed, so the screen closes without a server call.
		if(storeStaffParameterMap!=null && storeStaffParameterMap.size()>0){
			showWaitDialog("正在保存设置");	
			UpdateStoreStaffParameterAction updateStoreStaffParameterAction = new UpdateStoreStaffParameterAction("User", storeStaffParameterMap);
			updateStoreStaffParameterAction.setOnBindStoreStaffParameterListener(this);
			updateStoreStaffParameterAction.execute();
		}else{
			finish();
		}
			
	}

	/**
	 * The field is initialized during construction with the creating thread's looper, so it exists
	 * before addBody queues the background read.
	 */
	private Handler handler = new Handler( new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_LASTDOWNLOADTIME_COMPLETE:{
				String TimeStr = (String)msg.obj;
				mTxtSyncTime.setText(TimeStr);
				dismissWaitDialog();
				break;
			}
			default:
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_setting_RelSyncStartTime:
		{
			PickTimeDialog syncDialog = new PickTimeDialog();
			syncDialog.setOnTimePickListener(new PickTimeDialog.onDatePickListener() {
				
				@Override
				public void onPickFinish(final String $date) {
					// The label changes right away. The picked text is turned into a timestamp and
					// stored on the DB executor without waiting for the write to finish.
					mTxtSyncTime.setText($date);
					ExecutorUtils.getDBExecutor().execute(new Runnable() {
						
						@Override
						public void run() {
							syncManager.updateDownloadTime(DateTimeUtil.getSimpleTimestampFromString($date));
						}
					});
				}
			});
			syncDialog.show(getSupportFragmentManager(), "PickTimeDialog");
			break;
		}
		default:
			break;
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.setting_tBtnIsAutoSync:
			//后台自动同步设置
			updateAutoSyncSetting(isChecked);
			break;
		case R.id.setting_tBtnLoginIsAutoSync:
			//登陆后自动同步设置
			updateSyncAfterLoginSetting(isChecked);
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the choice in three places: the saved setting, the upload map and UserManager's own
	 * sync-after-login flag.
	 */
	private void updateSyncAfterLoginSetting(boolean isChecked) {
		//设置是否登陆后自动同步
		UserManager.getInstance().getSetting().setSyncAfterLogin(isChecked);
		UserManager.getInstance().saveSetting();
		if(isChecked){
			storeStaffParameterMap.put("SyncAfterLogin","Y");
			UserManager.getInstance().setCurrentParameterMap(storeStaffParameterMap);
			UserManager.getInstance().setSyncAfterLogin(true);
		}else{
			storeStaffParameterMap.put("SyncAfterLogin","N");
			UserManager.getInstance().setCurrentParameterMap(storeStaffParameterMap);
			UserManager.getInstance().setSyncAfterLogin(false);
		}
	}

	private void updateAutoSyncSetting(boolean isChecked) {
		//后台自动同步设置
		UserManager.getInstance().getSetting().setAutoSync(isChecked);
		//设置是否自动同步
		UserManager.getInstance().saveSetting();
		// Turning background sync on starts SyncService with a null second argument, and turning
		// it off stops the service at once, before any upload.
		if(isChecked){
			storeStaffParameterMap.put("SyncBackground","Y");
			UserManager.getInstance().setCurrentParameterMap(storeStaffParameterMap);
			UserManager.getInstance().setSyncBackground(true);
			SyncService.sync(context, null);
		}else{
			storeStaffParameterMap.put("SyncBackground","N");
			UserManager.getInstance().setCurrentParameterMap(storeStaffParameterMap);
			UserManager.getInstance().setSyncBackground(false);
			SyncService.stopService(context);
		}
	}



	@Override
	public void onBindSuccess() {
		dismissWaitDialog();		
		finish();
	}


	@Override
	public void onBindFail(String msg) {
		dismissWaitDialog();		
		// Failure leaves the screen and the map as they are, so pressing back again retries the
		// upload.
		ToastUtil.toastLong(context, msg);
	}

	
}
