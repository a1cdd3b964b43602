/*
 * Lets the user pick the Bluetooth printer: paired devices are listed, nearby unpaired ones are
 * found by a search, and a tap either connects or starts pairing. A receiver registered in addBody
 * keeps both lists current from system broadcasts until onDestroy removes it. A connection is
 * tried on a background executor, and any receipt passed in is printed there. The outcome comes
 * back to the UI thread as a CONNECT_SUCCESS or CONNECT_FAIL message to handler, which updates the
 * labels and the result.
 */
package com.pelvabex.pos.ui.activity.bluetoothPrint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.bloothprint.PrintManager;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.common.utils.ExecutorUtils;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.BaseFragmentTitleTopBarActivity;
import com.pelvabex.pos.ui.adapter.bluetoothprint.BluetoothDeviceAdapter;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印设置：列出已配对的打印机，点一台即连接并设为默认打印机（带来的小票随即打印），
 * 搜索附近的设备，点未配对的设备发起配对；右上角进入打印份数与纸宽设置。
 * 连接成功后返回 RESULT_OK。
 */
public class BluePrintActivity extends BaseFragmentTitleTopBarActivity implements
		BaseTopBar.OnTopBarLeftClickListener, BaseTopBar.OnTopBarRightClickListener, View.OnClickListener {

	/**
	 * Message codes posted from the connect worker to handler; each message carries the
	 * BluetoothDevice in obj.
	 */
	private static final int CONNECT_SUCCESS = 1;
	private static final int CONNECT_FAIL = 2;

	private TextView mTxtDevice;
	private TextView mTxtState;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Backs bondedAdapter. refreshBondedDevices rebuilds it, so it always mirrors the adapter's
	 * current paired set.
	 */
	private final List<BluetoothDevice> bondedDevices = new ArrayList<BluetoothDevice>();
	/**
	 * Backs foundAdapter: unpaired devices seen in the current search, each device once, and it
	 * empties when a new search starts.
	 */
	private final List<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
	private BluetoothDeviceAdapter bondedAdapter;
	private BluetoothDeviceAdapter foundAdapter;
	/** 要打印的小票，从设置界面进入时为 null */
	private SalesReceipt receipt;
	/**
	 * Set only once registerReceiver has run; with no Bluetooth hardware addBody returns first,
	 * and onDestroy must then skip unregisterReceiver, which throws for a receiver that was never
	 * registered.
	 */
	private boolean receiverRegistered = false;

	/**
	 * Built while the activity is constructed, so it is bound to the main thread's looper, and the
	 * views can be touched here even though connect posts from a worker.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			BluetoothDevice device = (BluetoothDevice) msg.obj;
			switch (msg.what) {
			case CONNECT_SUCCESS:
				mTxtDevice.setText(device.getName());
				mTxtState.setText(R.string.msg_bluetooth_socket_connect_success);
				ToastUtil.toastShort(BluePrintActivity.this, R.string.warn_bluetooth_connect_success);
				// With a receipt, the job is done once it has printed, so the screen closes.
				// Opened from settings, it stays open so the new device name can be seen;
				// RESULT_OK is set in both cases.
				setResult(RESULT_OK);
				if (receipt != null) {
					finish();
				}
				break;
			case CONNECT_FAIL:
				mTxtState.setText(R.string.msg_bluetooth_socket_connect_fail);
				ToastUtil.toastShort(BluePrintActivity.this, R.string.warn_bluetooth_connect_fail);
				break;
			default:
				break;
			}
			return false;
		}
	});

	/** 搜索到设备、配对状态改变 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Read before the action is checked because ACTION_FOUND and ACTION_BOND_STATE_CHANGED
			// both carry EXTRA_DEVICE; ACTION_DISCOVERY_FINISHED does not, so device is null in
			// that case.
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				// Paired devices already sit in the bonded list, and contains() skips a device
				// reported more than once in one search.
				if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && !foundDevices.contains(device)) {
					foundDevices.add(device);
					foundAdapter.notifyDataSetChanged();
				}
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
				// A device that has just paired moves from the found list to the bonded list,
				// which is rebuilt from the adapter.
				refreshBondedDevices();
				if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
					foundDevices.remove(device);
					foundAdapter.notifyDataSetChanged();
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
				mTxtState.setText(R.string.text_tv_print_state);
			}
		}
	};

	@Override
	public void addBody(ViewGroup parent) {
		getLayoutInflater().inflate(R.layout.aty_bluetooth_print, parent);
		mTopBar.setTitle(R.string.title_tv_bluetooth_print);
		mTopBar.setLeftButton(R.drawable.btn_back, this);
		mTopBar.setRightText(R.string.print_setting, this);

		receipt = (SalesReceipt) getIntent().getSerializableExtra(SalesReceipt.class.getSimpleName());

		mTxtDevice = (TextView) findViewById(R.id.tv_aty_bluetooth_print_device);
		mTxtState = (TextView) findViewById(R.id.tv_aty_bluetooth_print_state);
		findViewById(R.id.rlbtn_aty_bluetooth_print_search).setOnClickListener(this);

		ListView lsvBonded = (ListView) findViewById(R.id.lv_bluetooth_pairing_yes);
		ListView lsvFound = (ListView) findViewById(R.id.lv_bluetooth_pairing_no);
		bondedAdapter = new BluetoothDeviceAdapter(bondedDevices);
		foundAdapter = new BluetoothDeviceAdapter(foundDevices);
		lsvBonded.setAdapter(bondedAdapter);
		lsvFound.setAdapter(foundAdapter);
		lsvBonded.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				connect(bondedDevices.get(position));
			}
		});
		lsvFound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!foundDevices.get(position).createBond()) {
					ToastUtil.toastShort(BluePrintActivity.this, R.string.warn_bluetooth_create_bond_fail);
				}
			}
		});

		// With no Bluetooth hardware the lists stay empty, no receiver is registered, and only the
		// state label says why.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			mTxtState.setText(R.string.warn_bluetooth_no_drive);
			return;
		}
		if (!bluetoothAdapter.isEnabled()) {
			mTxtState.setText(R.string.warn_bluetooth_need_open);
		}
		// Shows the printer that PrintManager holds, or a not-ready text, before any connection is
		// tried here.
		BluetoothDevice current = PrintManager.getInstance().getCurrentRemoteDevice();
		mTxtDevice.setText(current == null ? getString(R.string.msg_state_print_device_not_ready) : current.getName());

		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(receiver, filter);
		receiverRegistered = true;
		// Runs after registration so that a bond change arriving from now on also refreshes the
		// list.
		refreshBondedDevices();
	}

	private void refreshBondedDevices() {
		bondedDevices.clear();
		// A disabled adapter leaves the list empty, and getBondedDevices is null-checked before it
		// is copied.
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && bluetoothAdapter.getBondedDevices() != null) {
			bondedDevices.addAll(bluetoothAdapter.getBondedDevices());
		}
		bondedAdapter.notifyDataSetChanged();
	}

	/**
	 * 在后台连接设备；成功即设为默认打印机，并打印带来的小票
	 */
	private void connect(final BluetoothDevice device) {
		mTxtState.setText(R.string.msg_bluetooth_socket_connecting);
		if (bluetoothAdapter != null) {
			// A running search slows down a new Bluetooth connection, so it is stopped before
			// connecting.
			bluetoothAdapter.cancelDiscovery();
		}
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Opens the connection off the UI thread; a null stream counts as a failed
				// connection, and the current device is left as it was.
				OutputStream stream = PrintManager.getOutputStreamOutUIThread(device);
				if (stream == null) {
					handler.obtainMessage(CONNECT_FAIL, device).sendToTarget();
					return;
				}
				PrintManager.getInstance().setCurrentRemoteDevice(device);
				// The copy count and print model are read from the user settings each time, so
				// changes made in PrintSettingActivity apply to the next print.
				if (receipt != null) {
					int printModelType = UserManager.getInstance().getSetting().getPrintModelType();
					int printCount = UserManager.getInstance().getSetting().getPrintCount();
					receipt.printOutUIThread(stream, printModelType, printCount);
				}
				// The stream is closed even when nothing was printed; the connection only served
				// as a test and to set the device.
				PrintManager.closeBluetoothPrintStream();
				handler.obtainMessage(CONNECT_SUCCESS, device).sendToTarget();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlbtn_aty_bluetooth_print_search:
			if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
				ToastUtil.toastShort(this, R.string.warn_bluetooth_need_open);
				return;
			}
			// Every search starts from an empty found list; ACTION_FOUND fills it, and
			// ACTION_DISCOVERY_FINISHED resets the state label.
			foundDevices.clear();
			foundAdapter.notifyDataSetChanged();
			mTxtState.setText(R.string.msg_bluetooth_searching);
			bluetoothAdapter.startDiscovery();
			break;
		default:
			break;
		}
	}

	@Override
	public void onTopBarRightClick() {
		startActivity(new Intent(this, PrintSettingActivity.class));
	}

	@Override
	public void onTopBarLeftClick() {
		finish();
	}

	@Override
	protected void onDestroy() {
		if (receiverRegistered) {
			unregisterReceiver(receiver);
		}
		if (bluetoothAdapter != null) {
			// Stops a search that is still running, since it would go on after the screen is gone.
			bluetoothAdapter.cancelDiscovery();
		}
		super.onDestroy();
	}
}
