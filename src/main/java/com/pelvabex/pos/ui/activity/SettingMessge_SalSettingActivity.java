/*
 * Sales settings screen that shows the saved stock alert quantity and the negative-stock-sale
 * switch from UserManager's settings. Each change is written to local settings as soon as it is
 * made. Pressing back sends storeStaffParameterMap to the server through
 * UpdateStoreStaffParameterAction when it holds entries, and otherwise just closes. While the
 * upload runs, a wait dialog stays up until onBindSuccess or onBindFail arrives.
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
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.VersionNameResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.dialog.SimpleEditNumberDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own listener for the top bar back button, row clicks, toggle changes and the result
 * of the server update.
 */
public class SettingMessge_SalSettingActivity extends BaseFragmentTitleTopBarActivity implements BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, UpdateStoreStaffParameterAction.OnBindStoreStaffParameterListener{
	private static final int GET_LASTDOWNLOADTIME_COMPLETE = 1;
	private Context mContext;
	private ToggleButton mTbtnIsNegativeRemind;
	private TextView mTxtPrint;
	private SettingMessge_SalSettingActivity context;
	private ToggleButton mTbtnIsNegativeStockSale;
	private TextView mTxtAlerm;
	private ToggleButton mTbtnIsAutoSync;
	private TextView mTxtSyncTime;
	private LoginManager loginManager;
	private PswdManager pswdManager;
	private SyncManager syncManager;
	/**
	 * Parameters to upload on back press; initData creates it empty, and only a non-empty map
	 * starts the upload.
	 */
	private Map<String, String>  storeStaffParameterMap;
	private VersionNameResult versionResult = null;

	@Override
	public void addBody(ViewGroup $parent) {
		mContext = this;
		getLayoutInflater()
		.inflate(R.layout.activity_setting_salsetting_layout, $parent);	
		mTopBar.setTitle(R.string.sal_setting);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTbtnIsNegativeStockSale = (ToggleButton) findViewById(R.id.setting_iv_show);
		mTxtAlerm = (TextView) findViewById(R.id.setting_txtstockalermnum);
		findViewById(R.id.activity_setting_stockalerm).setOnClickListener(this);
		// The alert quantity comes from the locally saved setting and is formatted by NumUtil for
		// display.
		mTxtAlerm.setText(NumUtil.getNumString(UserManager.getInstance().getSetting().getStockQtyAlert()));
		// The checked state is set before the listener is attached, so loading the saved value
		// does not fire onCheckedChanged and save it again.
		mTbtnIsNegativeStockSale.setChecked(UserManager.getInstance().getSetting().isNegativeStockSale());
		mTbtnIsNegativeStockSale.setOnCheckedChangeListener(this);
		initData();
	}


	private void initData() {
		context = this;
		loginManager = ManagerFactory.getLoginManager();
		pswdManager = ManagerFactory.getPswdManager();
		syncManager = ManagerFactory.getSyncManager();
		storeStaffParameterMap = new HashMap<String, String>();;
	}

	@Override
	public void onTopBarLeftClick() {
		// A null or empty map means nothing to upload, so the screen closes at once. Otherwise it
		// stays open until the action calls back.
		if(storeStaffParameterMap!=null && storeStaffParameterMap.size()>0){
			showWaitDialog("正在保存设置");	
			UpdateStoreStaffParameterAction updateStoreStaffParameterAction = new UpdateStoreStaffParameterAction("User", storeStaffParameterMap);
			updateStoreStaffParameterAction.setOnBindStoreStaffParameterListener(this);
			updateStoreStaffParameterAction.execute();
		}else{
			finish();
		}
			
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_setting_stockalerm:
		{
			SimpleEditNumberDialog dialog = new SimpleEditNumberDialog();
			dialog.setTitle(R.string.set_stockalerm);
			dialog.setOnEditFinishDialog(new SimpleEditNumberDialog.EditNumberFinishListener() {

				@Override
				public void onFinish(String $str) {
					// The label shows the raw dialog text, which is then parsed; for example "12"
					// is stored as 12.0. Double.valueOf throws NumberFormatException on text that
					// is not a number.
					mTxtAlerm.setText($str);
					UserManager.getInstance().getSetting().setStockQtyAlert(Double.valueOf($str));
					UserManager.getInstance().saveSetting();
				}
			});
			dialog.show(getSupportFragmentManager(), "stockalerm");
			break;
		}

		default:
			break;
		}
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.setting_iv_show:
			// The toggle is saved locally right away, and no server parameter is queued here.
			UserManager.getInstance().getSetting().setNegativeStockSale(isChecked);
			UserManager.getInstance().saveSetting();
			break;
		default:
			break;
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
		// On failure the activity stays open with the map unchanged, so pressing back again
		// retries the same upload.
		ToastUtil.toastLong(context, msg);
	}
	
}
