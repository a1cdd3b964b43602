/*
 * Maps byte discount codes to discount kinds; fromValue returns UNKNOWN for any unmatched code.
 */
package com.misatec.cs.biz.enumType;

public enum DiscountType {
	UNKNOWN((byte)-1),
	
	DISCOUNT_AMOUNT((byte)2),/*减金额*/
	/**
	 * Code and ordinal differ here (DISCOUNT_AMOUNT is ordinal 1, code 2), and fromValue matches
	 * getValue's code, not ordinal().
	 */
	DISCOUNT_PERCENT((byte)1);/*打折*/
	
	 private byte value;
	 DiscountType(byte value){
	    this.value = value;
	 }
	 public byte getValue() {
	     return value;
	 }
	 
	public static DiscountType fromValue(int value){
		DiscountType _return = null;
		for(DiscountType item : DiscountType.values())
		{
			if(_return == null && item.value == value)
			{
				_return = item;
			}
		}
		if(_return == null)
		{
			_return = DiscountType.UNKNOWN;
		}
		return _return;
	}
}
