/*
 * Maps the VIPSettle_Header table to a mutable bean for the project's ORM annotations. @Table
 * supplies the table name and @ID marks VSH_ID as the key. Each instance field has a getter and
 * setter that store and return the value with no checks, so nulls and any numeric value pass
 * straight through. Behaviour beyond these accessors is inherited from EntitySync.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name="VIPSettle_Header")
public class VIPSettle_Header extends EntitySync{

	/**
	 * Serialization stream version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6544922201217376853L;
	private int Merchant_ID;
	@ID
	private long VSH_ID;
	private String VSH_Number;
	private long VSH_VIPID;
	private long VSH_StoreID;
	private Timestamp VSH_Date;
	private int VSH_Staff;
	/**
	 * Both amounts are binary double values, so a decimal figure such as 0.1 is held approximately
	 * and sums of them can drift by tiny fractions.
	 */
	private double VSH_OtherAmount;
    private double VSH_Amount;
    private String VSH_Remark;
 	/**
 	 * A byte, so only -128 to 127 fit; this class gives its values no meaning and never checks
 	 * them.
 	 */
 	private byte VSH_Status;
 	
 	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getVSH_ID() {
		return VSH_ID;
	}
	public void setVSH_ID(long vSH_ID) {
		VSH_ID = vSH_ID;
	}
	public String getVSH_Number() {
		return VSH_Number;
	}
	public void setVSH_Number(String vSH_Number) {
		VSH_Number = vSH_Number;
	}
	public long getVSH_VIPID() {
		return VSH_VIPID;
	}
	public void setVSH_VIPID(long vSH_VIPID) {
		VSH_VIPID = vSH_VIPID;
	}
	public long getVSH_StoreID() {
		return VSH_StoreID;
	}
	public void setVSH_StoreID(long vSH_StoreID) {
		VSH_StoreID = vSH_StoreID;
	}
	public Timestamp getVSH_Date() {
		return VSH_Date;
	}
	public void setVSH_Date(Timestamp vSH_Date) {
		VSH_Date = vSH_Date;
	}
	public int getVSH_Staff() {
		return VSH_Staff;
	}
	public void setVSH_Staff(int vSH_Staff) {
		VSH_Staff = vSH_Staff;
	}
	public double getVSH_OtherAmount() {
		return VSH_OtherAmount;
	}
	public void setVSH_OtherAmount(double vSH_OtherAmount) {
		VSH_OtherAmount = vSH_OtherAmount;
	}
	public double getVSH_Amount() {
		return VSH_Amount;
	}
	public void setVSH_Amount(double vSH_Amount) {
		VSH_Amount = vSH_Amount;
	}
	public String getVSH_Remark() {
		return VSH_Remark;
	}
	public void setVSH_Remark(String vSH_Remark) {
		VSH_Remark = vSH_Remark;
	}
	public byte getVSH_Status() {
		return VSH_Status;
	}
	public void setVSH_Status(byte vSH_Status) {
		VSH_Status = vSH_Status;
	}
	
}
