/*
 * Holds the header of one RTV document: store, staff and supplier details, a status byte, a
 * settlement byte, planned and actual amounts and a total quantity. Each field is a plain property
 * whose setter accepts any value, so nothing here keeps the fields consistent with one another.
 */
package com.misatec.cs.biz.refund;

import java.io.Serializable;
import java.sql.Timestamp;

public class V_RTVHeader implements Serializable {

	/**
	 * The fixed serialVersionUID keeps older serialized headers readable after compatible edits
	 * such as added fields.
	 */
	private static final long serialVersionUID = -3768304002985333974L;
	private int Merchant_ID;
	private long Store_ID;
	private String Store_Name;
	private long RTV_ID;
	private String RTV_Number;
	/**
	 * Timestamp carries both the date and the time of day.
	 */
	private Timestamp RTV_Date;
	private int Staff_ID;
	private String Staff_Name;
	/**
	 * A raw byte; if it holds an RTVType code, RTVType.fromValue(getRTV_Status()) decodes it, with
	 * unlisted codes giving UNKNOWN.
	 */
	private byte RTV_Status;
	/**
	 * A byte flag whose values this class neither defines nor checks.
	 */
	private byte IS_Settle;
	/**
	 * Planned and actual amounts are stored separately; neither is derived from the other here.
	 */
	private double RTV_PlanAmount;
	private double RTV_ActualAmount;

	private long Supplier_ID;
	private String Supplier_Name;
	private String Supplier_Contact;

	/**
	 * Set directly, not summed here from any detail lines.
	 */
	private double TotalQuantiy;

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

	public Timestamp getRTV_Date() {
		return RTV_Date;
	}

	public void setRTV_Date(Timestamp rTV_Date) {
		RTV_Date = rTV_Date;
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

	public byte getRTV_Status() {
		return RTV_Status;
	}

	public void setRTV_Status(byte rTV_Status) {
		RTV_Status = rTV_Status;
	}

	public byte getIS_Settle() {
		return IS_Settle;
	}

	public void setIS_Settle(byte iS_Settle) {
		IS_Settle = iS_Settle;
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

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

	public String getSupplier_Contact() {
		return Supplier_Contact;
	}

	public void setSupplier_Contact(String supplier_Contact) {
		Supplier_Contact = supplier_Contact;
	}

	public double getTotalQuantiy() {
		return TotalQuantiy;
	}

	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
	}

}
