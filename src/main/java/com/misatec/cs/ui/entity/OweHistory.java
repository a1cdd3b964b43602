/*
 * A mutable record of values for one transaction row: identifiers, a number string, two names, a
 * timestamp, two amounts, a date string and a week name. Every field has a getter and a setter
 * that read or write it directly, with no checks and no derived values. Fields keep Java defaults
 * until set: 0 for the numbers, null for the strings and the Timestamp.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class OweHistory{

	private long Merchant_ID;
	
	private long VH_StoreID;
	
	private long VH_ID;
	
	private String VH_Number;

	private int VH_PR;

	private long VIP_ID;
	
	private String VIP_Name;
	
	/**
	 * The setter keeps the caller's Timestamp object rather than a copy, and Timestamp is mutable,
	 * so changing that object later also changes what the getter returns.
	 */
	private Timestamp VH_TransDate;
	
	private double VH_TransTotal;

	private long Supplier_ID;

	private int VD_TransType;

	private String Supplier_Name;

	/**
	 * TransDate is a String kept apart from VH_TransDate; setting one never updates the other, and
	 * nothing here checks that they agree.
	 */
	private String TransDate;
	
	/**
	 * DayAmount and VH_TransTotal are stored as given with no rounding, so sums of them carry
	 * binary floating-point error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double DayAmount;

	private String WeekName;

	public long getMerchant_ID() {
		return Merchant_ID;
	}

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public long getVH_ID() {
		return VH_ID;
	}

	public String getVH_Number() {
		return VH_Number;
	}

	public int getVH_PR() {
		return VH_PR;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public Timestamp getVH_TransDate() {
		return VH_TransDate;
	}

	public double getVH_TransTotal() {
		return VH_TransTotal;
	}

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public int getVD_TransType() {
		return VD_TransType;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public String getTransDate() {
		return TransDate;
	}

	public double getDayAmount() {
		return DayAmount;
	}

	public String getWeekName() {
		return WeekName;
	}

	public void setMerchant_ID(long merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

	public void setVH_ID(long vH_ID) {
		VH_ID = vH_ID;
	}

	public void setVH_Number(String vH_Number) {
		VH_Number = vH_Number;
	}

	public void setVH_PR(int vH_PR) {
		VH_PR = vH_PR;
	}

	public void setVH_TransDate(Timestamp vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}

	public void setVH_TransTotal(double vH_TransTotal) {
		VH_TransTotal = vH_TransTotal;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public void setVD_TransType(int vD_TransType) {
		VD_TransType = vD_TransType;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

	public void setTransDate(String transDate) {
		TransDate = transDate;
	}

	public void setDayAmount(double dayAmount) {
		DayAmount = dayAmount;
	}

	public void setWeekName(String weekName) {
		WeekName = weekName;
	}
	
}
