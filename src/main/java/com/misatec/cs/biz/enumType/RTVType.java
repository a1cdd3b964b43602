/*
 * Maps byte return-document status codes to constants; fromValue widens each byte to int for
 * comparison and returns UNKNOWN when none matches.
 */
package com.misatec.cs.biz.enumType;

public enum RTVType {
	UNKNOWN((byte)-1),
	
	PR_SAVE((byte)0), //进货退货单保存
	PR_STOCK_OUT((byte)1),//进货退货单出库
	SYNC_OUT_UN((byte)2),  //同步到服务器后出库状态未知 
	
	PR_STOCK_PART_OUT((byte)3),//退货部分出库
	PR_STOCK_WHOLE_OUT((byte)4),//退货完全出库
	
	VAILD((byte)5); //退货单状态无效

	 private byte value;
	 RTVType(byte value){
	    this.value = value;
	 }
	 public byte getValue() {
	     return value;
	 }
	 
	public static RTVType fromValue(int value){
		RTVType _return = null;
		for(RTVType item : RTVType.values())
		{
			// Code 0 is PR_SAVE, so a default zero resolves to it, not to UNKNOWN.
			if(_return == null && item.value == value)
			{
				_return = item;
			}
		}
		if(_return == null)
		{
			_return = RTVType.UNKNOWN;
		}
		return _return;
	}
}
