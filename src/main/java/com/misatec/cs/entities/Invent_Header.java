/*
 * Holds one stock count header: its number, store, date, staff member, type and status, with
 * detail lines keyed back to it through Invent_ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 盘点单
 */
@Table(name = "Invent_Header")
public class Invent_Header extends EntitySync {

	private static final long serialVersionUID = 6488255561890694923L;

	/**商家ID*/
	private int Merchant_ID;
	/**盘点单ID*/
	@ID
	private long Invent_ID;
	/**盘点单号*/
	private String Invent_Number;
	/**门店ID*/
	private long Invent_StoreID;
	/**盘点日期*/
	private Timestamp Invent_Date;
	/**盘点人*/
	private int Invent_Staff;
	/**盘点类型*/
	private byte Invent_Type;
	/**状态*/
	private byte Invent_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getInvent_ID() {
		return Invent_ID;
	}

	public void setInvent_ID(long invent_ID) {
		Invent_ID = invent_ID;
	}

	public String getInvent_Number() {
		return Invent_Number;
	}

	public void setInvent_Number(String invent_Number) {
		Invent_Number = invent_Number;
	}

	public long getInvent_StoreID() {
		return Invent_StoreID;
	}

	public void setInvent_StoreID(long invent_StoreID) {
		Invent_StoreID = invent_StoreID;
	}

	public Timestamp getInvent_Date() {
		return Invent_Date;
	}

	/**
	 * Invent_Date is separate from Create_DT, so a count can carry a date other than the time its
	 * row was made.
	 */
	public void setInvent_Date(Timestamp invent_Date) {
		Invent_Date = invent_Date;
	}

	public int getInvent_Staff() {
		return Invent_Staff;
	}

	public void setInvent_Staff(int invent_Staff) {
		Invent_Staff = invent_Staff;
	}

	public byte getInvent_Type() {
		return Invent_Type;
	}

	/**
	 * Type and status are bytes with no range check, and the meanings of their values are not
	 * defined in this class.
	 */
	public void setInvent_Type(byte invent_Type) {
		Invent_Type = invent_Type;
	}

	public byte getInvent_Status() {
		return Invent_Status;
	}

	public void setInvent_Status(byte invent_Status) {
		Invent_Status = invent_Status;
	}
}
