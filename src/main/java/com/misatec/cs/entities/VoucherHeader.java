/*
 * Maps the VoucherHeader table to a mutable bean keyed by VH_ID through @ID. Alongside the VH_
 * header fields it holds extra values: store and staff names, two detail amounts, a balance item
 * name, a per-day amount, a week name and a second transaction date. Each field is reached through
 * a getter and setter that stores the value as given. Nothing in the class derives one field from
 * another, so any totals or names must be filled in by whoever builds the object.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name="VoucherHeader")
public class VoucherHeader extends EntitySync{

	
	private static final long serialVersionUID = -1492627996254721766L;
	private int Merchant_ID;
	@ID
	private long VH_ID;
	private String VH_Number;
	/**
	 * VH_PR, VH_Type and VH_Status are bytes limited to -128 to 127; this class attaches no
	 * meaning to their values and checks none of them.
	 */
	private byte VH_PR;
	private byte VH_Type;
	private long VH_StoreID;
	private Timestamp VH_TransDate;
	private int VH_TransStaff;
	private byte VH_Status;
	private String VH_Remark;
	/**
	 * Header total, kept apart from the VD_TransAmount fields below; nothing here recomputes it
	 * from them, so the two can disagree.
	 */
	private double VH_TransTotal;
	
	private String Store_Name;
	
	// 员工姓名
	private String Staff_Name;
	
	public double getDayAmount() {
		return DayAmount;
	}

	public void setDayAmount(double dayAmount) {
		DayAmount = dayAmount;
	}

	public String getWeekName() {
		return WeekName;
	}

	public void setWeekName(String weekName) {
		WeekName = weekName;
	}

	private double VD_TransAmount;
	/**
	 * Second detail amount, stored independently of VD_TransAmount with no relation enforced
	 * between them.
	 */
	private double VD_TransAmount2;
	private String BalanceItem_Name;
	
	/**
	 * DayAmount and WeekName stay 0.0 and null until their setters are called.
	 */
	private double DayAmount;	
	private String WeekName;
	
	/**
	 * Separate from VH_TransDate; the two timestamps are set and read independently.
	 */
	private Timestamp TransDate;
	

	

	public Timestamp getTransDate() {
		return TransDate;
	}

	public void setTransDate(Timestamp transDate) {
		TransDate = transDate;
	}

	public String getBalanceItem_Name() {
		return BalanceItem_Name;
	}

	public void setBalanceItem_Name(String balanceItem_Name) {
		BalanceItem_Name = balanceItem_Name;
	}

	public double getVD_TransAmount() {
		return VD_TransAmount;
	}

	public void setVD_TransAmount(double vD_TransAmount) {
		VD_TransAmount = vD_TransAmount;
	}

	public String getStore_Name() {
		return Store_Name;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public String getStaff_Name() {
		return Staff_Name;
	}

	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
	}

	

	public double getVD_TransAmount2() {
		return VD_TransAmount2;
	}

	public void setVD_TransAmount2(double vD_TransAmount2) {
		VD_TransAmount2 = vD_TransAmount2;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getVH_ID() {
		return VH_ID;
	}

	public void setVH_ID(long vH_ID) {
		VH_ID = vH_ID;
	}

	public String getVH_Number() {
		return VH_Number;
	}

	public void setVH_Number(String vH_Number) {
		VH_Number = vH_Number;
	}

	public byte getVH_PR() {
		return VH_PR;
	}

	public void setVH_PR(byte vH_PR) {
		VH_PR = vH_PR;
	}

	public byte getVH_Type() {
		return VH_Type;
	}

	public void setVH_Type(byte vH_Type) {
		VH_Type = vH_Type;
	}

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

	

	public Timestamp getVH_TransDate() {
		return VH_TransDate;
	}

	public void setVH_TransDate(Timestamp vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}

	public int getVH_TransStaff() {
		return VH_TransStaff;
	}

	public void setVH_TransStaff(int vH_TransStaff) {
		VH_TransStaff = vH_TransStaff;
	}

	public byte getVH_Status() {
		return VH_Status;
	}

	public void setVH_Status(byte vH_Status) {
		VH_Status = vH_Status;
	}

	public String getVH_Remark() {
		return VH_Remark;
	}

	public void setVH_Remark(String vH_Remark) {
		VH_Remark = vH_Remark;
	}

	public double getVH_TransTotal() {
		return VH_TransTotal;
	}

	public void setVH_TransTotal(double vH_TransTotal) {
		VH_TransTotal = vH_TransTotal;
	}

	
 	
 
}
