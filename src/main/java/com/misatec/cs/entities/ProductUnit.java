/*
 * Carries one ProductUnit row as an EntitySync bean: a merchant's unit with a name, a flag byte,
 * an order byte, a status byte and a remark, all set and read through plain accessors.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

@Table(name = "ProductUnit")
public class ProductUnit extends EntitySync {

	private static final long serialVersionUID = -4217654451519304108L;
	
	private int Merchant_ID;
	
	@ID private long Unit_ID;
	
	private String Unit_Name;
	
	/**
	 * Is_Decimal, Unit_Order and Unit_Status are signed bytes. Each defaults to 0 on a new
	 * instance and ranges from -128 to 127, so an order value of 128 or more cannot be stored.
	 */
	private byte Is_Decimal;
	
	private byte Unit_Order;
	
	private byte Unit_Status;
	
	private String Unit_Remark;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getUnit_ID() {
		return Unit_ID;
	}

	public void setUnit_ID(long unit_ID) {
		Unit_ID = unit_ID;
	}

	public String getUnit_Name() {
		return Unit_Name;
	}

	public void setUnit_Name(String unit_Name) {
		Unit_Name = unit_Name;
	}

	public byte getIs_Decimal() {
		return Is_Decimal;
	}

	public void setIs_Decimal(byte is_Decimal) {
		Is_Decimal = is_Decimal;
	}

	public byte getUnit_Order() {
		return Unit_Order;
	}

	public void setUnit_Order(byte unit_Order) {
		Unit_Order = unit_Order;
	}

	public byte getUnit_Status() {
		return Unit_Status;
	}

	public void setUnit_Status(byte unit_Status) {
		Unit_Status = unit_Status;
	}

	public String getUnit_Remark() {
		return Unit_Remark;
	}

	public void setUnit_Remark(String unit_Remark) {
		Unit_Remark = unit_Remark;
	}

}
