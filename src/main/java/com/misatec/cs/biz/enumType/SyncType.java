package com.misatec.cs.biz.enumType;

/**
 * 同步类型 同步上传+同步下载,目前没有同步下载，将SYNC_DOWN,SYNC_UP_AND_DOWN定义留待使用 同步转出不上传到服务器
 */
public enum SyncType {
	/**
	 * Without explicit values, reordering constants changes their ordinal().
	 */
	UNKNOWN,

	SYNC_UP, // 同步上传
	SYNC_DOWN, // 同步下载
	SYNC_UP_AND_DOWN, // 同步上传和下载
	TRANSFER_OUT;// 同步转出
}
