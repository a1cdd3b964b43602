/*
 * Maps byte codes to sale, wholesale and their return kinds; fromValue returns UNKNOWN when no
 * constant matches.
 */
package com.misatec.cs.biz.enumType;

public enum SOType {
	UNKNOWN((byte)-1), 

    SALE((byte) 1),     //销售
    WHOLESALE((byte) 2),    //批发
    SALE_RETURN_WITH_RECEIPT((byte) 3),   //退货 有发票/条码
    SALE_RETURN_WITHOUT_RECEIPT((byte) 4),  //退货 无发票/条码
    WHOLESALE_RETURN_WITH_RECEIPT((byte) 5),    //批发退货 有发票/条码
    WHOLESALE_RETURN_WITHOUT_RECEIPT((byte) 6);  //批发退货 无发票/条码

	private byte value;
	SOType(byte value){
		this.value = value;
    }
    public byte getValue() {
    	return value;
    }
    public static SOType fromValue(byte value){
    	SOType _return = null;
    	for(SOType item : SOType.values())
        {
            // fromValue takes a byte, so an int code needs a cast at the call site; code 0 is
            // undefined and yields UNKNOWN.
            if(_return == null && item.value == value)
            {
                _return = item;
            }
        }
        if(_return == null)
        {
            _return = SOType.UNKNOWN;
        }
        return _return;
    }
}
