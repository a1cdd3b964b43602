/*
 * Holds one purchase bill row as plain data. It is Serializable, so a row can be put into an
 * Intent or a Bundle as a whole.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

/**
 * One purchase bill in the purchase history list (a row of V_POHeader as the server sends it).
 */
public class PurchaseHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	private long PO_ID;
	private String PO_Number;
	private String PO_Date;
	private double PO_PlanAmount;
	/**
	 * Status code stored as received; this class gives its values no meaning.
	 */
	private int PO_Status;
	/**
	 * A product name shown with the bill and, below, a total quantity. Both arrive with the row,
	 * and nothing here computes them from the bill's lines.
	 */
	private String TopProductSkuName;
	private double TotalQuantiy;

	public long getPO_ID() {
		return PO_ID;
	}

	public void setPO_ID(long pO_ID) {
		PO_ID = pO_ID;
	}

	public String getPO_Number() {
		return PO_Number;
	}

	public void setPO_Number(String pO_Number) {
		PO_Number = pO_Number;
	}

	public String getPO_Date() {
		return PO_Date;
	}

	public void setPO_Date(String pO_Date) {
		PO_Date = pO_Date;
	}

	public double getPO_PlanAmount() {
		return PO_PlanAmount;
	}

	public void setPO_PlanAmount(double pO_PlanAmount) {
		PO_PlanAmount = pO_PlanAmount;
	}

	public int getPO_Status() {
		return PO_Status;
	}

	public void setPO_Status(int pO_Status) {
		PO_Status = pO_Status;
	}

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}

	public double getTotalQuantiy() {
		return TotalQuantiy;
	}

	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
	}
}
