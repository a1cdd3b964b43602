/*
 * A serializable bean for the header of a printed receipt: store details, transaction number and
 * time, totals, business name and staff name. Each value is stored and returned unchanged by its
 * accessor pair.
 */
package com.misatec.cs.biz.sale;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 小票抬头：视图 V_TransactionHeader 的一行（门店、单号、日期、合计、客户、收银员）
 */
public class V_TransactionHeader implements Serializable {

	/**
	 * Fixed so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = -6712301950043284311L;

	private String Store_Name;
	private String Store_Address;
	private String Store_Phone;
	private String TransNumber;
	/**
	 * A java.sql.Timestamp, so DateTimeUtil's Timestamp formatters take it directly, such as
	 * getTimeStrForElevenLen for "MM-dd HH:mm".
	 */
	private Timestamp TransDate;
	/**
	 * Total quantity is a double, matching the double line quantities of V_TransactionDetail.
	 */
	private double TotalQuantiy;
	/**
	 * Both totals are kept as loaded; nothing here checks how TotalPlanAmount and
	 * TotalActualAmount relate or recomputes them from lines.
	 */
	private double TotalPlanAmount;
	private double TotalActualAmount;
	private String BusinessName;
	private String TransStaffName;

	public String getStore_Name() {
		return Store_Name;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public String getStore_Address() {
		return Store_Address;
	}

	public void setStore_Address(String store_Address) {
		Store_Address = store_Address;
	}

	public String getStore_Phone() {
		return Store_Phone;
	}

	public void setStore_Phone(String store_Phone) {
		Store_Phone = store_Phone;
	}

	public String getTransNumber() {
		return TransNumber;
	}

	public void setTransNumber(String transNumber) {
		TransNumber = transNumber;
	}

	public Timestamp getTransDate() {
		return TransDate;
	}

	public void setTransDate(Timestamp transDate) {
		TransDate = transDate;
	}

	public double getTotalQuantiy() {
		return TotalQuantiy;
	}

	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
	}

	public double getTotalPlanAmount() {
		return TotalPlanAmount;
	}

	public void setTotalPlanAmount(double totalPlanAmount) {
		TotalPlanAmount = totalPlanAmount;
	}

	public double getTotalActualAmount() {
		return TotalActualAmount;
	}

	public void setTotalActualAmount(double totalActualAmount) {
		TotalActualAmount = totalActualAmount;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}

	public String getTransStaffName() {
		return TransStaffName;
	}

	public void setTransStaffName(String transStaffName) {
		TransStaffName = transStaffName;
	}
}
