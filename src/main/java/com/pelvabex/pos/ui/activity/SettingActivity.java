/*
 * Settings screen for the app version, stock alarm threshold, three on/off toggles, printer model
 * and report reminder. onCreate inflates the layout, then initView finds the items and inflates
 * the stock-alarm and printer-type popup contents once. initData restores saved values, and
 * setListener routes item clicks to onClick and printer rows to onItemClick. Toggles flip a
 * drawable ID and persist it through changeSelPic, the alarm button validates and saves a number,
 * and a printer row saves its position into the user's Setting. The preferences field is
 * reassigned by several handlers, so the store it points at depends on the last action.
 */
package com.pelvabex.pos.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.activity.manager.VersionManager;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.misatec.cs.entities.api.VersionNameResult;
import com.misatec.cs.ui.entity.Setting;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.widget.SettingItem_Type_1;
import com.pelvabex.pos.ui.widget.SettingItem_Type_2;
import com.pelvabex.pos.util.TextViewUtil;
import com.pelvabex.pos.xujie.SPKeyInstant;

public class SettingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private ImageView iv_back_2_home;// 返回首页
	private SettingItem_Type_1 sit_1_version_update;// 版本更新
	private SettingItem_Type_1 sit_1_stock_alarm;// 库存预警
	private SettingItem_Type_2 sit_2_negative_sale;// 负销售
	private SettingItem_Type_2 sit_2_show_pic;// 显示图片
	private SettingItem_Type_2 sit_2_auto_login;// 自动登录
	private SettingItem_Type_1 sit_1_print_setting;// 设置打印机参数
	private SettingItem_Type_1 sit_1_report_form_remind; // 报表提醒
	private View contentView_stock_alarm;
	private View contentView_blueTooth_type;
	private Button btn_stock_alarm_set;
	private EditText et_stock_num_input;
	private ListView lv_blue_tooth_type;
	private PopupWindow popupWindow;
	private LinearLayout ll_setting_center;
	private BlueToothTypeAdapter adapter;
	/**
	 * Row labels for the printer popup. A row's position (0, 1 or 2) is the value onItemClick
	 * stores as the print model type.
	 */
	private String[] bluetooths = { "58MM蓝牙打印机", "80MM蓝牙打印机", "110MM蓝牙打印机" };
	private PreferencesUtil preferences;
	/**
	 * Key of the alarm number in the SPKeyInstant.STOCK_ALARM store. The alarm button writes it
	 * and initData reads it back.
	 */
	protected static final String STOCK_NUM = "STOCK_NUM";
	/**
	 * These three keys receive string copies of the toggle IDs in onClick. initData instead reads
	 * the int values that changeSelPic writes under lowercase keys.
	 */
	private static final String NEGATIVE_SALE = "NEGATIVE_SALE";
	private static final String SHOW_PIC = "SHOW_PIC";
	private static final String AUTO_LOGIN = "AUTO_LOGIN";

	/**
	 * All three toggles start at ic_show_pic until initData reads the state saved last.
	 */
	private int negativeId = R.drawable.ic_show_pic;
	private int show_picId = R.drawable.ic_show_pic;
	private int auto_loginId = R.drawable.ic_show_pic;
	/**
	 * Parsed reply from the last version check; stays null until a request succeeds.
	 */
	private VersionNameResult versionResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initView();
		initData();
		setListener();
	}

	/**
	 * 初始化数据控件
	 */
	private void initView() {
		context = this;
		iv_back_2_home = (ImageView) findViewById(R.id.iv_back_2_home);
		sit_1_version_update = (SettingItem_Type_1) findViewById(R.id.sit_1_version_update);
		sit_1_stock_alarm = (SettingItem_Type_1) findViewById(R.id.sit_1_stock_alarm);
		sit_2_negative_sale = (SettingItem_Type_2) findViewById(R.id.sit_2_negative_sale);
		sit_2_show_pic = (SettingItem_Type_2) findViewById(R.id.sit_2_show_pic);
		sit_2_auto_login = (SettingItem_Type_2) findViewById(R.id.sit_2_auto_login);
		sit_1_print_setting = (SettingItem_Type_1) findViewById(R.id.sit_1_print_setting);
		sit_1_report_form_remind = (SettingItem_Type_1) findViewById(R.id.sit_1_report_form_remind);
		// Both popup contents are inflated once and reused. Every new PopupWindow made by
		// initPopView shows one of these same views.
		contentView_stock_alarm = View.inflate(context, R.layout.stock_alarm_num_setting, null);
		ll_setting_center = (LinearLayout) findViewById(R.id.ll_setting_center);
		et_stock_num_input = (EditText) contentView_stock_alarm.findViewById(R.id.et_stock_num_input);
		btn_stock_alarm_set = (Button) contentView_stock_alarm.findViewById(R.id.btn_stock_alarm_set);
		contentView_blueTooth_type = View.inflate(context, R.layout.print_blue_tooth_setting, null);
		lv_blue_tooth_type = (ListView) contentView_blueTooth_type.findViewById(R.id.lv_blue_tooth_type);
		adapter = new BlueToothTypeAdapter();
		lv_blue_tooth_type.setAdapter(adapter);
	}

	/**
	 * 设置item的显示内容
	 */
	private void initData() {
		// The toggles and the alarm number show what changeSelPic and the alarm button saved.
		negativeId = new PreferencesUtil(context, SPKeyInstant.NEGATIVE_SALE).getPreference().getInt("negative_sale", negativeId);
		show_picId = new PreferencesUtil(context, SPKeyInstant.SHOW_PIC).getPreference().getInt("show_pic", show_picId);
		auto_loginId = new PreferencesUtil(context, SPKeyInstant.AUTO_LOGIN).getPreference().getInt("auto_login", auto_loginId);
		// Null when the alarm button has never saved a number. The item then keeps the stock_num
		// resource text set just below.
		String stockNum = new PreferencesUtil(context, SPKeyInstant.STOCK_ALARM).getPreference().getString(STOCK_NUM, null);
		sit_1_version_update.setDescAndContent(R.string.version_update, R.string.version_current);
		sit_1_stock_alarm.setDescAndContent(R.string.stock_alarm, R.string.stock_num);
		if (stockNum != null) {
			sit_1_stock_alarm.setDescAndContent(getResources().getString(R.string.stock_alarm), stockNum);
		}
		// Toggle items take a drawable resource ID, so the saved int is shown directly as the
		// toggle's icon.
		sit_2_negative_sale.setDescAndContent(R.string.negative_sale, negativeId);
		sit_2_show_pic.setDescAndContent(R.string.show_pic, show_picId);
		sit_2_auto_login.setDescAndContent(R.string.auto_login, auto_loginId);
		sit_1_print_setting.setDescAndContent(R.string.print_setting, R.string.bluetooth_type);
		sit_1_report_form_remind.setDescAndContent(R.string.report_form_remind, R.string.remind_time);
		// Starting store for preferences; the handlers below reassign it before most writes.
		preferences = new PreferencesUtil(context, "stock_alarm_num");
	}

	/**
	 * 点击控件正对不同控件作出反应
	 */
	private void setListener() {
		iv_back_2_home.setOnClickListener(this);
		sit_1_version_update.setOnClickListener(this);
		sit_1_stock_alarm.setOnClickListener(this);
		sit_2_negative_sale.setOnClickListener(this);
		sit_2_show_pic.setOnClickListener(this);
		sit_2_auto_login.setOnClickListener(this);
		sit_1_print_setting.setOnClickListener(this);
		sit_1_report_form_remind.setOnClickListener(this);
		btn_stock_alarm_set.setOnClickListener(this);
		lv_blue_tooth_type.setOnItemClickListener(this);
	}

	private void initPopView() {
		// A fresh window is built each time a popup is opened. Its size is the display minus fixed
		// pixel margins, so a 1080 x 1920 display gives 980 x 1420.
		popupWindow = new PopupWindow(this);
		popupWindow.setWidth(getWindowManager().getDefaultDisplay().getWidth() - 100);
		popupWindow.setHeight(getWindowManager().getDefaultDisplay().getHeight() - 500);
		// 设置焦点,使其显示的popwindow可以正常操作,未设置的话不能接受触摸事件
		popupWindow.setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.sit_1_version_update:// 版本更新的点击事件
			LogUtils.i("sit_1_version_update");
			getLatestVersionFromServer();
			break;

		case R.id.sit_1_stock_alarm:// 库存预警的点击事件
			initPopView();
			popupWindow.setContentView(contentView_stock_alarm);
			// showAtLocation centers the popup in the window that holds ll_setting_center.
			popupWindow.showAtLocation(ll_setting_center, Gravity.CENTER, 0, 0);
			break;

		case R.id.sit_2_negative_sale:// 负销售的点击事件
			changeSelPic(R.id.sit_2_negative_sale);
			// changeSelPic has already flipped and committed negativeId. This step also writes the
			// new ID as a string under NEGATIVE_SALE in the stock_alarm_num store.
			preferences = new PreferencesUtil(context, "stock_alarm_num");
			preferences.getEditor().putString(NEGATIVE_SALE, String.valueOf(negativeId)).commit();
			break;

		case R.id.sit_2_show_pic:// 显示图片的点击事件
			changeSelPic(R.id.sit_2_show_pic);
			// preferences here is the SHOW_PIC store that changeSelPic just selected.
			preferences.getEditor().putString(SHOW_PIC, String.valueOf(show_picId));
			break;

		case R.id.sit_2_auto_login:// 自动登录的点击事件
			changeSelPic(R.id.sit_2_auto_login);
			preferences.getEditor().putString(AUTO_LOGIN, String.valueOf(auto_loginId));
			break;
		case R.id.sit_1_print_setting:// 设置打印机参数的点击事件
			initPopView();
			popupWindow.setContentView(contentView_blueTooth_type);
			popupWindow.showAtLocation(ll_setting_center, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_stock_alarm_set:// 设置库存预警的点击事件
			// When the input is rejected, nothing happens beyond the toast from isSetLegal, and
			// the popup stays open.
			if (isSetLegal(et_stock_num_input)) {
				final String strNum = TextViewUtil.getTextString(et_stock_num_input);
				// onClick already runs on the UI thread, so this runs at once. It closes the
				// popup, shows the number on the item and commits it under STOCK_NUM, where
				// initData finds it on the next visit.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						popupWindow.dismiss();
						sit_1_stock_alarm.setDescAndContent(getResources().getString(R.string.stock_alarm), strNum);
						preferences = new PreferencesUtil(context, SPKeyInstant.STOCK_ALARM);
						preferences.getEditor().putString(STOCK_NUM, strNum).commit();
					}
				});
			}

			break;

		}

	}

	/** 改变所选图片 */
	private void changeSelPic(int id) {
		// Each case opens that toggle's own store, swaps its ID between ic_show_pic and
		// ic_dis_pic, commits the int under a lowercase key and redraws the item. For example, a
		// saved ic_show_pic becomes ic_dis_pic after one tap and returns after a second. Unknown
		// IDs do nothing.
		switch (id) {
		case R.id.sit_2_negative_sale:
			preferences = new PreferencesUtil(context, SPKeyInstant.NEGATIVE_SALE);
			if (negativeId == R.drawable.ic_show_pic) {
				negativeId = R.drawable.ic_dis_pic;
			} else {
				negativeId = R.drawable.ic_show_pic;
			}
			preferences.getEditor().putInt("negative_sale", negativeId).commit();
			sit_2_negative_sale.setDescAndContent(R.string.negative_sale, negativeId);
			break;
		case R.id.sit_2_show_pic:
			preferences = new PreferencesUtil(context, SPKeyInstant.SHOW_PIC);
			if (show_picId == R.drawable.ic_show_pic) {
				show_picId = R.drawable.ic_dis_pic;
			} else {
				show_picId = R.drawable.ic_show_pic;
			}
			preferences.getEditor().putInt("show_pic", show_picId).commit();
			sit_2_show_pic.setDescAndContent(R.string.show_pic, show_picId);
			break;
		case R.id.sit_2_auto_login:
			preferences = new PreferencesUtil(context, SPKeyInstant.AUTO_LOGIN);
			if (auto_loginId == R.drawable.ic_show_pic) {
				auto_loginId = R.drawable.ic_dis_pic;
			} else {
				auto_loginId = R.drawable.ic_show_pic;
			}
			preferences.getEditor().putInt("auto_login", auto_loginId).commit();
			sit_2_auto_login.setDescAndContent(R.string.auto_login, auto_loginId);
			break;

		default:
			break;
		}

	}

	/** 输入参数合法性校验 */
	private boolean isSetLegal(TextView view) {
		boolean flag = true;
		String inputNum = TextViewUtil.getTextString(view);
		// Empty text fails, as does a negative number such as -3; 0 and any positive integer pass.
		// Text that Integer.valueOf cannot parse throws NumberFormatException here, and this
		// method does not catch it.
		if (TextUtils.isEmpty(inputNum) || Integer.valueOf(inputNum) < 0) {
			flag = false;
			ToastUtil.toastShort(context, "输入的数字不合法,请重新设定!");
		}
		return flag;
	}

	/** 获取最新的版本信息 */
	private void getLatestVersionFromServer() {
		boolean isNetConfirm = checkNet();
		if (isNetConfirm) {
			VersionManager.GetVersionfromAPI(new RequestCallBack<String>() {

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					versionResult = VersionManager.getVersionFromJsonResult(responseInfo.result);
					LogUtils.i(responseInfo.result);
					// Only code 200 gives a message; other codes are parsed and logged with no
					// feedback.
					if (versionResult.Code == 200) {
						ToastUtil.toastLong(context, "已是最新版本了");
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// Any transport failure shows the same network-failure text, whatever msg
					// says.
					String msgString = ResUtil.getString(R.string.msg_network_connect_fail);
					ToastUtil.toastLong(context, msgString);

				}
			});
		}
	}

	/** 获取显示版本名称 */
	private String getVersionName() {
		PackageManager pm = getPackageManager();
		// Stays empty if the package manager cannot find this package.
		String versionName = "";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** 获取真正版本号 */
	private int getVersionCode() {
		// Returns 0 when the package lookup fails.
		int versionCode = 0;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	/** 网络检查,目前总是返回true */
	private boolean checkNet() {
		return true;
	}

	/** 升级提示框 */
	private void showUpdateDialog() {
		// Confirm dismisses the dialog and kills this process. Cancel has an empty handler, so the
		// dialog just closes.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("发现新版本,是否升级?").setMessage("确定升级?")
		// 添加确认按钮，并且注册一个事件监听器来响应用户点击“确定”按钮
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// 杀死进程
						android.os.Process.killProcess(android.os.Process.myPid());
						finish();
					}
				})
				// 添加取消按钮，点击后只关闭对话框
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		alertDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Marks the tapped row's radio button, saves its position into the shared Setting and
		// closes the popup; tapping 80MM at position 1 saves 1. Other rows' buttons are not
		// cleared here, and getView sets the check again from the saved type when rows are
		// rebuilt.
		RadioButton rb_type = (RadioButton) view.findViewById(R.id.rb_type);
		rb_type.setChecked(true);
		final int printModelType = position;// 打印机型号(0-58mm,1-80mm,2-110mm),设置打印参数
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Setting setting = UserManager.getInstance().getSetting();
				setting.setPrintModelType(printModelType);
				UserManager.getInstance().saveSetting();
			}
		});
		popupWindow.dismiss();

	}

	/**
	 * Builds one row per entry in bluetooths; getItem and getItemId both return the position
	 * itself.
	 */
	class BlueToothTypeAdapter extends BaseAdapter {
		private RadioButton rb_type;

		@Override
		public int getCount() {
			return bluetooths.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored. Its button is
			// checked only when the saved print model type equals this position, and rb_type ends
			// up holding the button of the last row built.
			View view = View.inflate(context, R.layout.list_blue_tooth_item, null);
			TextView blueToothType = (TextView) view.findViewById(R.id.tv_blue_tooth_type);
			rb_type = (RadioButton) view.findViewById(R.id.rb_type);
			blueToothType.setText(bluetooths[position]);
			Setting setting = UserManager.getInstance().getSetting();
			int printModelType = setting.getPrintModelType();
			if (printModelType == position) {
				rb_type.setChecked(true);
			}
			return view;
		}

	}
}
