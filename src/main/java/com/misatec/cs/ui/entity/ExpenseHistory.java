/*
 * Holds one row of expense history as plain bean properties whose getters and setters store and
 * return values unchanged. The date stays a string and the amount a double, and nothing here
 * parses, rounds or checks them.
 */
package com.misatec.cs.ui.entity;

public class ExpenseHistory extends BaseEntity {

	private static final long serialVersionUID = 2840298685789726261L;
	
	private int Merchant_ID;
	/**
	 * A long, wider than the int Merchant_ID.
	 */
	private long VH_ID;
	private String VH_Number;
	private int VH_PR;
	/**
	 * Kept as text, so callers must parse it themselves before comparing or sorting by date.
	 */
	private String VH_TransDate;
	/**
	 * Set by the caller; nothing here numbers the rows.
	 */
	private int RowNumber;
	private String RelatedName ;
	private String BalanceItem_Name;
	/**
	 * Stored as a double with no currency or scale attached.
	 */
	private double VD_TransAmount;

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

	public int getRowNumber() {
		return RowNumber;
	}

	public void setRowNumber(int rowNumber) {
		RowNumber = rowNumber;
	}

	public String getVH_Number() {
		return VH_Number;
	}

	public void setVH_Number(String vH_Number) {
		VH_Number = vH_Number;
	}

	public int getVH_PR() {
		return VH_PR;
	}

	public void setVH_PR(int vH_PR) {
		VH_PR = vH_PR;
	}

	public String getVH_TransDate() {
		return VH_TransDate;
	}

	public void setVH_TransDate(String vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}

	public String getRelatedName() {
		return RelatedName;
	}

	public void setRelatedName(String relatedName) {
		RelatedName = relatedName;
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
}
