/*
 * Shows and edits two print preferences, the number of copies and the printer paper width, read
 * from and written back to the shared setting object held by UserManager. addBody inflates the
 * layout, then sets up the top bar, looks up the views and fills them from the stored setting.
 * Each of the two rows opens a dialog whose callback updates the on-screen label, the local field
 * and the stored setting, and saves it at once.
 */
package com.pelvabex.pos.ui.activity.bluetoothPrint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.common.utils.ResUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.SimpleTextAdapter;
import com.pelvabex.pos.ui.dialog.SimpleEditNumberDialog;
import com.pelvabex.pos.ui.dialog.SimpleListDialog;
import com.pelvabex.pos.ui.widget.BaseTopBar;

public class PrintSettingActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, View.OnClickListener {
	private Context mContext;
	private TextView mTxtAlerm, mTxtPrint;
	private int printCount;
	private int printModelType;//打印机型号 0:58mm 1:80mm 2:110mm

	@Override
	public void addBody(ViewGroup parent) {
		mContext = this;
		getLayoutInflater().inflate(R.layout.aty_print_setting_layout, parent);
		initTitle();
		initView();
		// initSetting has to run after initView, because it writes into mTxtAlerm and mTxtPrint,
		// which stay null until initView looks them up.
		initSetting();
	}

	private void initView() {
		mTxtAlerm = (TextView) findViewById(R.id.txt_setting_print_count_num);
		mTxtPrint = (TextView) findViewById(R.id.txt_setting_PrintSetting);
		findViewById(R.id.aty_print_setting_printcount).setOnClickListener(this);
		findViewById(R.id.aty_setting_RelPrintSetting).setOnClickListener(this);
	}

	private void initTitle() {
		mTopBar.setTitle(R.string.setting);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
	}

	@Override
	public void onTopBarLeftClick() {
		finishView();

	}

	private void finishView() {
		saveSetting();
		finish();
	}

	private void saveSetting() {

	}

	private void initSetting() {
		printCount = UserManager.getInstance().getSetting().getPrintCount();
		printModelType = UserManager.getInstance().getSetting().getPrintModelType();
		// Concatenating with "" turns the int into text; passing the bare int to setText would
		// make Android treat it as a string resource id.
		mTxtAlerm.setText("" + printCount);
		// Only model types 0, 1 and 2 have a label here; any other stored value leaves mTxtPrint
		// showing whatever the layout gave it.
		switch (printModelType) {
		case 0:
			mTxtPrint.setText("58MM蓝牙打印机");
			break;
		case 1:
			mTxtPrint.setText("80MM蓝牙打印机");
			break;
		case 2:
			mTxtPrint.setText("110MM蓝牙打印机");
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.aty_print_setting_printcount:// 设置打印份数
			SimpleEditNumberDialog countdialog = new SimpleEditNumberDialog();
			countdialog.setTitle(R.string.title_set_print_count);
			countdialog.setOnEditFinishDialog(new SimpleEditNumberDialog.EditNumberFinishListener() {
				@Override
				public void onFinish(String str) {
					mTxtAlerm.setText(str);
					// The dialog's text is parsed into the copy count, for example "3" becomes 3,
					// and the setting is saved in the same callback.
					printCount = Integer.valueOf(str);
					UserManager.getInstance().getSetting().setPrintCount(printCount);
					UserManager.getInstance().saveSetting();
				}
			});
			countdialog.show(getSupportFragmentManager(), "printCount");
			break;
		case R.id.aty_setting_RelPrintSetting:// 打印机设置
			SimpleListDialog printDialog = new SimpleListDialog();
			printDialog.setTitle(R.string.print_setting);
			SimpleTextAdapter adapter = new SimpleTextAdapter(
					ResUtil.getStringArrays(R.array.print_setting));
			printDialog.setListAdapter(adapter);
			printDialog.setItemClickListener(new PrintItemClickListener());
			printDialog.show(getSupportFragmentManager(), "printDialog");
			break;
		}
	}

	/**
	 * 打印机型号选择监听
	 */
	private class PrintItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The label is the tapped row's own text from the adapter, not the fixed strings used
			// in initSetting.
			mTxtPrint.setText((CharSequence) parent.getAdapter().getItem(position));
			// The list position is stored directly as the model type, so the order of
			// R.array.print_setting must match the 0, 1 and 2 codes that initSetting maps to
			// labels.
			printModelType = position;
			UserManager.getInstance().getSetting().setPrintModelType(printModelType);
			UserManager.getInstance().saveSetting();
		}
	}

}
