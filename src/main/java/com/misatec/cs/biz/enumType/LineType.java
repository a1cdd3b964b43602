/*
 * Maps integer line-kind codes to PRODUCT, DISCOUNT or PAYMENT; fromValue returns the constant
 * whose code matches, else UNKNOWN.
 */
package com.misatec.cs.biz.enumType;

public enum LineType {
	UNKNOWN(-1),
	
	PRODUCT(1),    //产品
	DISCOUNT(2),   //优惠
	PAYMENT(3);    //支付
	
	 private int value;
	 LineType(int value){
	    this.value = value;

	 }
	public int getValue() {
	     return value;
	}
	 
	public static LineType fromValue(int value){
		LineType _return = null;
		for(LineType item : LineType.values())
		{
			// Code 0 matches nothing and yields UNKNOWN.
			if(_return == null && item.value == value)
			{
				_return = item;
			}
		}
		if(_return == null)
		{
			_return = LineType.UNKNOWN;
		}
		return _return;
	}
}
