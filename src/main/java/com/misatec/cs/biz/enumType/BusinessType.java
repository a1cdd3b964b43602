/*
 * Maps integer business codes to constants: getValue returns a constant's code and fromValue scans
 * all constants for it, falling back to UNKNOWN.
 */
package com.misatec.cs.biz.enumType;

import java.io.Serializable;

public enum BusinessType implements Serializable{
    UNKNOWN(-1),

    SALL(0),
    WHOLE_SALL(1),
    PURCHASE(2),
    CHECK(3),
    PRODUCT(4),
    SEARCH(5),
    TRANSFER(6),
    STOCKOUT(7),
    STOCKIN(8),

	REFUND_BILL(9),
	REFUND_SALL(10),
	REFUND_WHOLE_SALL(11),
	REFUND_PURCHASE(12);
    
    private int value;
    BusinessType(int value){
            this.value = value;
    }
    public int getValue() {
            return value;
    }
    
   public static BusinessType fromValue(int value){
	   BusinessType _return = null;
       for(BusinessType item : BusinessType.values())
       {
           // Only the first match is kept; code 0 gives SALL, and an undefined code such as 13
           // ends as UNKNOWN.
           if(_return == null && item.value == value)
           {
               _return = item;
           }
       }
       if(_return == null)
       {
           _return = BusinessType.UNKNOWN;
       }
       return _return;
    }
}
