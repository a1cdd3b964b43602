/*
 * Lists the sort fields, quantity columns and sort directions used for goods lists, each mapped to
 * its text by getValue and back by fromValue.
 */
package com.misatec.cs.define;

/**
 * Goods list ordering: the amount shown, the field sorted on, and the direction. The value of each
 * constant is its own name; the *_code string arrays hold these values.
 */
public enum Order_Code {
	Onhand_Quantity("Onhand_Quantity"),
	Qty_Order("Qty_Order"),
	Qty_Retail("Qty_Retail"),
	Qty_Wholesale("Qty_Wholesale"),
	ProductSku_Name("ProductSku_Name"),
	ProductSku_Code("ProductSku_Code"),
	asc("asc"),
	desc("desc");

	private String value;

	Order_Code(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The constant whose value equals the text, or null when none does.
	 */
	public static Order_Code fromValue(String value) {
		for (Order_Code item : Order_Code.values()) {
			// Matching is exact and case-sensitive, so "ASC" gives null and so does a null text;
			// callers must handle that result.
			if (item.value.equals(value)) {
				return item;
			}
		}
		return null;
	}
}
