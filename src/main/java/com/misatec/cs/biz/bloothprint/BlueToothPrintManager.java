/*
 * Keeps one printer connection in static fields shared by the whole process.
 * getOutputStreamOutUIThread first closes any earlier connection, then creates, connects and opens
 * in turn; each failing step closes what was opened and reports its own status.
 * writeToStreamOutUIThread writes only to the stream opened last. All three are synchronized on
 * the class, so a connect, write and close never interleave.
 */
package com.misatec.cs.biz.bloothprint;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 蓝牙打印机（串口服务 SPP）：连接设备、打开输出流、按 GBK 编码写入打印指令、关闭。
 * 连接或写入失败时通知状态监听。这些方法会阻塞，须在后台线程调用。
 */
public class BlueToothPrintManager {

	/** 串口服务（SPP）的 UUID */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/** 中文打印机使用的编码 */
	private static final Charset PRINT_CHARSET = Charset.forName("GBK");

	/**
	 * A single listener for the whole process: setting one replaces the last, and it is called on
	 * whichever thread ran the failing or succeeding step.
	 */
	private static OnBlueToothPrintStatusChangeListener statusChangeListener;
	private static BluetoothSocket socket;
	private static OutputStream outputStream;

	public interface OnBlueToothPrintStatusChangeListener {
		void onBlueToothPrintStatusChange(BlueToothPrintStatus status);
	}

	public static void setStatusChangeListener(OnBlueToothPrintStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	protected static void notifyStatus(BlueToothPrintStatus status) {
		LogUtils.d("蓝牙打印状态：" + status);
		if (statusChangeListener != null) {
			statusChangeListener.onBlueToothPrintStatusChange(status);
		}
	}

	/**
	 * 连接设备并打开输出流；失败时返回 null
	 */
	public static synchronized OutputStream getOutputStreamOutUIThread(BluetoothDevice device) {
		closeBluetoothPrintStream();
		if (device == null) {
			notifyStatus(BlueToothPrintStatus.SOCKET_CREATE_FAIL);
			return null;
		}
		try {
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
		} catch (IOException e) {
			socket = null;
			notifyStatus(BlueToothPrintStatus.SOCKET_CREATE_FAIL);
			return null;
		}
		try {
			socket.connect();
		} catch (IOException e) {
			// Releases the unconnected socket and clears both fields, so the next attempt starts
			// from nothing.
			closeBluetoothPrintStream();
			notifyStatus(BlueToothPrintStatus.SOCKET_CONNECT_FAIL);
			return null;
		}
		try {
			outputStream = socket.getOutputStream();
		} catch (IOException e) {
			closeBluetoothPrintStream();
			notifyStatus(BlueToothPrintStatus.STREAM_OPEN_FAIL);
			return null;
		}
		notifyStatus(BlueToothPrintStatus.SOCKET_CONNECT_SUCCESS);
		return outputStream;
	}

	/**
	 * 写入一段打印指令
	 */
	public static synchronized void writeToStreamOutUIThread(String data) {
		if (outputStream == null) {
			notifyStatus(BlueToothPrintStatus.STREAM_WRITE_FAIL);
			return;
		}
		try {
			// The whole string is encoded as GBK and flushed at once, so no bytes stay buffered
			// after the call; a null data throws NullPointerException, which is not caught here.
			outputStream.write(data.getBytes(PRINT_CHARSET));
			outputStream.flush();
		} catch (IOException e) {
			// A failed write leaves the stream and socket open; only closeBluetoothPrintStream or
			// the next connect releases them.
			notifyStatus(BlueToothPrintStatus.STREAM_WRITE_FAIL);
		}
	}

	public static synchronized void closeBluetoothPrintStream() {
		// Stream closes before socket, and each field is cleared even when close throws, so
		// calling this again is harmless.
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				// 已关闭
			}
			outputStream = null;
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// 已关闭
			}
			socket = null;
		}
	}
}
