/*
 * Singleton that remembers the default Bluetooth printer as a device address in shared preferences
 * and turns it back into a BluetoothDevice when asked, through the local Bluetooth adapter.
 */
package com.misatec.cs.biz.bloothprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.misatec.cs.common.utils.PreferencesUtil;
import com.pelvabex.pos.app.StoreApplication;

/**
 * 打印管理：记住默认的蓝牙打印机（设备地址存于本机设置），其余见 BlueToothPrintManager
 */
public class PrintManager extends BlueToothPrintManager {

	private static final String KEY_PRINT_DEVICE = "print_device_address";

	private static PrintManager mInstance;

	/**
	 * Lazily creates the single instance; synchronized so that concurrent first calls share one
	 * object.
	 */
	public static synchronized PrintManager getInstance() {
		if (mInstance == null) {
			mInstance = new PrintManager();
		}
		return mInstance;
	}

	/**
	 * 默认打印设备；没有设置或蓝牙不可用时为 null
	 */
	public BluetoothDevice getCurrentRemoteDevice() {
		String address = getPreference().getString(KEY_PRINT_DEVICE, "");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// An empty stored address, a device with no Bluetooth adapter, or a malformed address all
		// return null, so getRemoteDevice never receives an invalid address, which it would reject
		// with an exception.
		if (TextUtils.isEmpty(address) || adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
			return null;
		}
		return adapter.getRemoteDevice(address);
	}

	public void setCurrentRemoteDevice(BluetoothDevice device) {
		// A null device stores the empty string, which getCurrentRemoteDevice then reads as no
		// printer; commit writes synchronously.
		getPreference().edit().putString(KEY_PRINT_DEVICE, device == null ? "" : device.getAddress()).commit();
	}

	private SharedPreferences getPreference() {
		return PreferencesUtil.getPreference(StoreApplication.getContext());
	}
}
