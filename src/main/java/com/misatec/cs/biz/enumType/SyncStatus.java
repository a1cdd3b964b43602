/*
 * Maps byte sync states (needed, running, complete, failed) to constants; fromValue takes an int
 * and returns UNKNOWN for any code other than 1 to 4.
 */
package com.misatec.cs.biz.enumType;

/**
 * 同步状态 不用区分同步是上传还是下载，运行期间只有一个同步在运行
 */
public enum SyncStatus {
	UNKNOWN((byte) -1),

	SYNC_NEED((byte) 1), // 需要同步
	SYNC_ON((byte) 2), // 正在同步
	SYNC_COMPLETE((byte) 3), // 同步完成
	SYNC_FAIL((byte) 4);// 同步失败

	private byte value;

	SyncStatus(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	public static SyncStatus fromValue(int value) {
		SyncStatus _return = null;
		for (SyncStatus item : SyncStatus.values()) {
			// Code 0 is undefined and so gives UNKNOWN.
			if (_return == null && item.value == value) {
				_return = item;
			}
		}
		if (_return == null) {
			_return = SyncStatus.UNKNOWN;
		}
		return _return;
	}
}
