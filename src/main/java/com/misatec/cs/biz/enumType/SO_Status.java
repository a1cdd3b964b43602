/*
 * Maps byte SO_Status codes to the saved and stocked-out states, with fromValue returning UNKNOWN
 * for unmatched codes.
 */
package com.misatec.cs.biz.enumType;

/**
 * 销售单状态,不涉及同步
 */
public enum SO_Status {
	UNKNOWN((byte) -1),

	SALE_SAVE((byte) 0), // 销售单保存
	SALE_STOCK_OUT((byte) 1);// 销售单出库

	private byte value;

	SO_Status(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	public static SO_Status fromValue(int value) {
		SO_Status _return = null;
		for (SO_Status item : SO_Status.values()) {
			// Code 0 is SALE_SAVE, so a default zero byte resolves to it.
			if (_return == null && item.value == value) {
				_return = item;
			}
		}
		if (_return == null) {
			_return = SO_Status.UNKNOWN;
		}
		return _return;
	}
}
