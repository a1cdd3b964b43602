/*
 * Holds one RTV_Header row as an EntitySync bean. The record is tied to a supplier, a store, a
 * staff member and an RTV_POID value, with a date, status, settlement byte, remark and four
 * amounts. RTV_Detail rows carry this RTV_ID in their own RTV_ID field, so one header groups many
 * detail lines. The accessors only store and return values, and no amount is computed from another
 * amount or from the detail lines.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name = "RTV_Header")
public class RTV_Header extends EntitySync {

	private static final long serialVersionUID = -3944332797635478505L;

	private int Merchant_ID;

	@ID
	private long RTV_ID;

	private String RTV_Number;

	private long RTV_POID;

	private long RTV_SupplierID;

	private long RTV_StoreID;

	/**
	 * RTV_Date is an object field that stays null until set. The staff reference is an int, while
	 * the supplier, store and RTV_POID references are longs.
	 */
	private Timestamp RTV_Date;

	private int RTV_Staff;

	private byte RTV_Status;

	private String RTV_Remark;

	/**
	 * The four amounts are independent doubles that default to 0.0. Setting RTV_ProductAmount or
	 * RTV_OtherAmount leaves RTV_PlanAmount and RTV_ActualAmount unchanged, so any total among
	 * them is kept by the caller.
	 */
	private double RTV_ProductAmount;

	private double RTV_OtherAmount;

	private double RTV_PlanAmount;

	private double RTV_ActualAmount;

	/**
	 * IS_Settle, like RTV_Status, is a signed byte that starts at 0 on a new instance.
	 */
	private byte IS_Settle;

	/**
	 * Supplier_Name is stored beside RTV_SupplierID as its own column; nothing in this class fills
	 * it from the supplier ID.
	 */
	private String Supplier_Name;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getRTV_ID() {
		return RTV_ID;
	}

	public void setRTV_ID(long rTV_ID) {
		RTV_ID = rTV_ID;
	}

	public String getRTV_Number() {
		return RTV_Number;
	}

	public void setRTV_Number(String rTV_Number) {
		RTV_Number = rTV_Number;
	}

	public long getRTV_POID() {
		return RTV_POID;
	}

	public void setRTV_POID(long rTV_POID) {
		RTV_POID = rTV_POID;
	}

	public long getRTV_SupplierID() {
		return RTV_SupplierID;
	}

	public void setRTV_SupplierID(long rTV_SupplierID) {
		RTV_SupplierID = rTV_SupplierID;
	}

	public long getRTV_StoreID() {
		return RTV_StoreID;
	}

	public void setRTV_StoreID(long rTV_StoreID) {
		RTV_StoreID = rTV_StoreID;
	}

	public Timestamp getRTV_Date() {
		return RTV_Date;
	}

	public void setRTV_Date(Timestamp rTV_Date) {
		RTV_Date = rTV_Date;
	}

	public int getRTV_Staff() {
		return RTV_Staff;
	}

	public void setRTV_Staff(int rTV_Staff) {
		RTV_Staff = rTV_Staff;
	}

	public byte getRTV_Status() {
		return RTV_Status;
	}

	public void setRTV_Status(byte rTV_Status) {
		RTV_Status = rTV_Status;
	}

	public String getRTV_Remark() {
		return RTV_Remark;
	}

	public void setRTV_Remark(String rTV_Remark) {
		RTV_Remark = rTV_Remark;
	}

	public double getRTV_ProductAmount() {
		return RTV_ProductAmount;
	}

	public void setRTV_ProductAmount(double rTV_ProductAmount) {
		RTV_ProductAmount = rTV_ProductAmount;
	}

	public double getRTV_OtherAmount() {
		return RTV_OtherAmount;
	}

	public void setRTV_OtherAmount(double rTV_OtherAmount) {
		RTV_OtherAmount = rTV_OtherAmount;
	}

	public double getRTV_PlanAmount() {
		return RTV_PlanAmount;
	}

	public void setRTV_PlanAmount(double rTV_PlanAmount) {
		RTV_PlanAmount = rTV_PlanAmount;
	}

	public double getRTV_ActualAmount() {
		return RTV_ActualAmount;
	}

	public void setRTV_ActualAmount(double rTV_ActualAmount) {
		RTV_ActualAmount = rTV_ActualAmount;
	}

	public byte getIS_Settle() {
		return IS_Settle;
	}

	public void setIS_Settle(byte iS_Settle) {
		IS_Settle = iS_Settle;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

}
