/*
 * General settings screen whose three rows open the sales settings, Bluetooth print settings and
 * goods order screens. Back works as on the About screen: a non-empty storeStaffParameterMap is
 * saved through UpdateStoreStaffParameterAction behind a wait dialog. The bind callbacks then
 * close the screen on success or show the message on failure, and an empty map finishes at once.
 * PrintItemClickListener, once attached to a list of print models, writes the chosen position into
 * the user setting and saves it.
 */
package com.pelvabex.pos.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.misatec.cs.activity.manager.LoginManager;
import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.PswdManager;
import com.misatec.cs.activity.manager.SyncManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.UpdateStoreStaffParameterAction;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.VersionNameResult;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.util.HashMap;
import java.util.Map;

public class SettingMessge_GeneralActivity extends BaseFragmentTitleTopBarActivity  implements BaseTopBar.OnTopBarLeftClickListener,
        View.OnClickListener, UpdateStoreStaffParameterAction.OnBindStoreStaffParameterListener  {
	private Context mContext;
	private SettingMessge_GeneralActivity context;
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
	 * Returns false for every message, so the Handler's own handleMessage also runs.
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
		mContext = this;
		getLayoutInflater().inflate(
				R.layout.activity_setting_message_genaral_layout, parent);
		
        mTopBar.setTitle(R.string.setting_general);
        mTopBar.setLeftButton(R.drawable.btn_back, this);
		
		findViewById(R.id.activity_setting_general_RlSalsetting).setOnClickListener(this);
		findViewById(R.id.activity_setting_general_RlPrintsetting).setOnClickListener(this);
		findViewById(R.id.activity_setting_general_goodsOrder).setOnClickListener(this);
		
		// Sets context, which the goods order intent in onClick and the toast in onBindFail use;
		// both run only after this call.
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
		// A null or empty map means there is nothing to save, so back closes the screen directly.
		if(storeStaffParameterMap != null 
				&& storeStaffParameterMap.size() > 0) {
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
		case R.id.activity_setting_general_goodsOrder:
			startActivity(new Intent(context,SettingMessge_General_OrderActivity.class));
			break;
		case R.id.activity_setting_general_RlSalsetting:
			// 销售管理设置
			startActivity(new Intent(SettingMessge_GeneralActivity.this, SettingMessge_SalSettingActivity.class));
			break;
		case R.id.activity_setting_general_RlPrintsetting:
			// 打印设置
			Intent intent = new Intent(mContext, BluePrintActivity.class);
			startActivity(intent);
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
		// The wait dialog is dismissed and the screen stays open, so the user can retry by
		// pressing back again.
		dismissWaitDialog();
		
		ToastUtil.toastLong(context, msg);
	}
	
	
	private class PrintItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The adapter's items must be CharSequence values or this cast throws; the selected
			// text is shown in mTxtPrint.
			mTxtPrint.setText((CharSequence) ((Adapter) parent.getAdapter())
					.getItem(position));
			// The list position itself is stored as the print model type, so the order of the list
			// items decides which type each row selects.
			UserManager.getInstance().getSetting().setPrintModelType(position);
			
			// Saved right away on each selection, apart from the save that runs on back.
			UserManager.getInstance().saveSetting();
		}
	}

}
