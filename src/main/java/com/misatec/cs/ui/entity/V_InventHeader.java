/*
 * Holds one header row of an inventory record with store, staff, status and quantity and amount
 * totals, plus the same date string, day amount and week name fields that TransferListModel
 * carries.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class V_InventHeader extends BaseEntity{

	private static final long serialVersionUID = 2840298685789726261L;

	private int Merchant_ID;
	private long Store_ID;
	private String Store_Name;
	private long Invent_ID;
	private String Invent_Number;
	/**
	 * Invent_Date is a mutable java.sql.Timestamp returned as the held instance, so edits to it
	 * through the getter reach this object.
	 */
	private Timestamp Invent_Date;
	private int Staff_ID;
	private String Staff_Name;
	private int Invent_Status;
	/**
	 * Totals are stored values, not computed from lines; TotalQuantiy is a double, unlike the int
	 * quantity in TransferHistory.
	 */
	private double TotalAmount;
	private double TotalQuantiy;
	private String TopProductSkuName;
	/**
	 * TransDate is a free-form String, separate from the Invent_Date timestamp; nothing here
	 * derives one from the other, so they agree only if the caller sets both.
	 */
	private String TransDate;
	/**
	 * DayAmount is stored as given and is not summed from the TotalAmount of any rows here.
	 */
	private double DayAmount;
	private String WeekName;
	
	public String getTransDate() {
		return TransDate;
	}
	public void setTransDate(String transDate) {
		TransDate = transDate;
	}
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
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	public String getStore_Name() {
		return Store_Name;
	}
	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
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
	public Timestamp getInvent_Date() {
		return Invent_Date;
	}
	public void setInvent_Date(Timestamp invent_Date) {
		Invent_Date = invent_Date;
	}
	public int getStaff_ID() {
		return Staff_ID;
	}
	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}
	public String getStaff_Name() {
		return Staff_Name;
	}
	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
	}
	public int getInvent_Status() {
		return Invent_Status;
	}
	public void setInvent_Status(int invent_Status) {
		Invent_Status = invent_Status;
	}
	public double getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}
	public double getTotalQuantiy() {
		return TotalQuantiy;
	}
	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
	}
	public String getTopProductSkuName() {
		return TopProductSkuName;
	}
	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}
	
}
