/*
 * Maps integer inventory-transaction codes 1 to 11 to constants; fromValue scans all constants and
 * returns UNKNOWN when none matches.
 */
package com.misatec.cs.biz.enumType;

public enum TransType {
	UNKNOWN(-1),

	PURCHASE(1), // 采购入库
	PURCHASE_RETURN(2), // 采购退货出库
	SALE(3), // 零售出库
	SALE_RETURN(4), // 零售退货入库
	WHOLESALE(5), // 批发出库
	WHOLESALE_RETURN(6), // 批发退货入库
	CHECK(7), // 盘点
	STOCK_IN(8), // 入库
	STOCK_OUT(9), // 出库
	TRANSFER_IN(10), // 转入
	TRANSFER_OUT(11), // 转出

	;

	private int value;

	TransType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public static TransType fromValue(int value) {
		TransType _return = null;
		for (TransType item : TransType.values()) {
			// The first match wins; code 0 or 12 falls through to UNKNOWN, which -1 also returns
			// as its own match.
			if (_return == null && item.value == value) {
				_return = item;
			}
		}
		if (_return == null) {
			_return = TransType.UNKNOWN;
		}
		return _return;
	}
}
