/*
 * Holds one row of an outstanding-balance view for display and payment. All members are plain
 * field accessors, so the meaning of each value comes from the query that fills it.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A bill with money still owed on it (a row of V_HeaderForAllReceive or V_HeaderForAllPay):
 * its type (PX, PR, SX, SR, WX, WR), number and date, its customer or supplier, and the planned,
 * paid and remaining amounts.
 */
public class V_HeaderForPay implements Serializable {

	/**
	 * Fixed, so adding a field later still lets previously serialized copies load, with the new
	 * field left at its default.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * SQLiteUtil.getQueryList fills each field from the column of the same name, ignoring case.
	 * Renaming a field leaves it at its default with no error.
	 */
	private int Merchant_ID;
	private long Store_ID;
	private String TransType;
	private long TransID;
	private String TransNumber;
	private Timestamp TransDate;
	/**
	 * VIP_ID and Supplier_ID are separate fields. A NULL column is skipped by SQLiteUtil, so the
	 * side that does not apply stays 0.
	 */
	private long VIP_ID;
	private long Supplier_ID;
	private String VIP_Name;
	private String Supplier_Name;
	private String RelatedName;
	private double PlanAmount;
	private double ActualAmount;
	/**
	 * Nothing here derives or checks RemainAmount. For example, setting PlanAmount to 100 and
	 * ActualAmount to 40 leaves RemainAmount unchanged until it is set too.
	 */
	private double RemainAmount;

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

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public long getTransID() {
		return TransID;
	}

	public void setTransID(long transID) {
		TransID = transID;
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

	public long getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

	public String getRelatedName() {
		return RelatedName;
	}

	public void setRelatedName(String relatedName) {
		RelatedName = relatedName;
	}

	public double getPlanAmount() {
		return PlanAmount;
	}

	public void setPlanAmount(double planAmount) {
		PlanAmount = planAmount;
	}

	public double getActualAmount() {
		return ActualAmount;
	}

	public void setActualAmount(double actualAmount) {
		ActualAmount = actualAmount;
	}

	public double getRemainAmount() {
		return RemainAmount;
	}

	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}
}
