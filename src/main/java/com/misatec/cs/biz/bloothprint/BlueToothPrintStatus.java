/*
 * The outcomes a Bluetooth print attempt reports: one success state and four failure points, from
 * creating the socket to writing data.
 */
package com.misatec.cs.biz.bloothprint;

/**
 * 蓝牙打印的连接与写入状态
 */
public enum BlueToothPrintStatus {
	SOCKET_CREATE_FAIL, // 建立连接失败
	SOCKET_CONNECT_SUCCESS, // 连接成功
	SOCKET_CONNECT_FAIL, // 与设备的连接失败
	STREAM_OPEN_FAIL, // 打印流打开失败
	STREAM_WRITE_FAIL // 写入失败
}
