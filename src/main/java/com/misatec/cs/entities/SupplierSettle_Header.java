/*
 * Holds one settlement record as plain fields, each with a getter and setter that store or return
 * the value without checks or conversion; the class names its table in @Table and extends
 * EntitySync. Only SSH_ID carries @ID, so Merchant_ID and the store and supplier ids are ordinary
 * fields here.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name = "SupplierSettle_Header")
public class SupplierSettle_Header extends EntitySync {
	private static final long serialVersionUID = 1863897056781153586L;

	/**
	 * SSH_ID is a primitive long, so an instance whose id was never set reads 0 rather than null.
	 */
	@ID
	private long SSH_ID;// ID

	private int Merchant_ID;// 商户号

	private long SSH_StoreID; // 门店号

	private long SSH_SupplierID;// 供应商id

	private String SSH_Number;// 结算单号

	private Timestamp SSH_Date;// 结算时间

	private int SSH_Staff;// 结算人

	/**
	 * SSH_OtherAmount is kept apart from SSH_Amount, and no code here adds one into the other, so
	 * any total must be worked out by the caller.
	 */
	private double SSH_OtherAmount;// 其他费用

	private double SSH_Amount;// 金额

	private String SSH_Remark;// 备注

	private byte SSH_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getSSH_ID() {
		return SSH_ID;
	}

	public void setSSH_ID(long sSH_ID) {
		SSH_ID = sSH_ID;
	}

	public String getSSH_Number() {
		return SSH_Number;
	}

	public void setSSH_Number(String sSH_Number) {
		SSH_Number = sSH_Number;
	}

	public long getSSH_SupplierID() {
		return SSH_SupplierID;
	}

	public void setSSH_SupplierID(long sSH_SupplierID) {
		SSH_SupplierID = sSH_SupplierID;
	}

	public long getSSH_StoreID() {
		return SSH_StoreID;
	}

	public void setSSH_StoreID(long sSH_StoreID) {
		SSH_StoreID = sSH_StoreID;
	}

	/**
	 * Returns the stored Timestamp itself, so changing it through the returned reference changes
	 * this entity too.
	 */
	public Timestamp getSSH_Date() {
		return SSH_Date;
	}

	public void setSSH_Date(Timestamp sSH_Date) {
		SSH_Date = sSH_Date;
	}

	public int getSSH_Staff() {
		return SSH_Staff;
	}

	public void setSSH_Staff(int sSH_Staff) {
		SSH_Staff = sSH_Staff;
	}

	public double getSSH_OtherAmount() {
		return SSH_OtherAmount;
	}

	public void setSSH_OtherAmount(double sSH_OtherAmount) {
		SSH_OtherAmount = sSH_OtherAmount;
	}

	public double getSSH_Amount() {
		return SSH_Amount;
	}

	public void setSSH_Amount(double sSH_Amount) {
		SSH_Amount = sSH_Amount;
	}

	public String getSSH_Remark() {
		return SSH_Remark;
	}

	public void setSSH_Remark(String sSH_Remark) {
		SSH_Remark = sSH_Remark;
	}

	public byte getSSH_Status() {
		return SSH_Status;
	}

	public void setSSH_Status(byte sSH_Status) {
		SSH_Status = sSH_Status;
	}

}
