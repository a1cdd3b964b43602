/*
 * Maps one row of the Price_Change_Header table through the project's own @Table and @ID
 * annotations, with PCH_ID as its key. It holds a start and end time, three byte-coded fields for
 * price type, type and status, and a free-text description and remark. The accessors store and
 * return values without checks.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name="Price_Change_Header")
public class Price_Change_Header extends EntitySync {

	private static final long serialVersionUID = -5504648287627490508L;
	
	private int Merchant_ID;
	@ID
	private long PCH_ID;
	/**
	 * Both dates are null until set. The getters return the stored mutable Timestamp itself, so
	 * changes made to a returned value show up in this entity.
	 */
	private Timestamp PCH_StartDate;
	private Timestamp PCH_EndDate;
	/**
	 * Each byte field holds -128 to 127, so an int such as 200 cast to byte before a setter
	 * becomes -56.
	 */
	private byte PCH_PriceType;
	private byte PCH_Type;
	private String PCH_Description;
	private byte PCH_Status;
	private String PCH_Remark;

	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getPCH_ID() {
		return PCH_ID;
	}
	public void setPCH_ID(long pCH_ID) {
		PCH_ID = pCH_ID;
	}
	public Timestamp getPCH_StartDate() {
		return PCH_StartDate;
	}
	public void setPCH_StartDate(Timestamp pCH_StartDate) {
		PCH_StartDate = pCH_StartDate;
	}
	public Timestamp getPCH_EndDate() {
		return PCH_EndDate;
	}
	public void setPCH_EndDate(Timestamp pCH_EndDate) {
		PCH_EndDate = pCH_EndDate;
	}
	public byte getPCH_PriceType() {
		return PCH_PriceType;
	}
	public void setPCH_PriceType(byte pCH_PriceType) {
		PCH_PriceType = pCH_PriceType;
	}
	public byte getPCH_Type() {
		return PCH_Type;
	}
	public void setPCH_Type(byte pCH_Type) {
		PCH_Type = pCH_Type;
	}
	public String getPCH_Description() {
		return PCH_Description;
	}
	public void setPCH_Description(String pCH_Description) {
		PCH_Description = pCH_Description;
	}
	public byte getPCH_Status() {
		return PCH_Status;
	}
	public void setPCH_Status(byte pCH_Status) {
		PCH_Status = pCH_Status;
	}
	public String getPCH_Remark() {
		return PCH_Remark;
	}
	public void setPCH_Remark(String pCH_Remark) {
		PCH_Remark = pCH_Remark;
	}

}
