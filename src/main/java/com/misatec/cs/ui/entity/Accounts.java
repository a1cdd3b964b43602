/*
 * Holds six period totals as independent doubles, each 0 until set; no net result or balance is
 * computed here. Unlike BaseEntity it is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra. SQLiteUtil.getQueryList can fill it from result columns whose names match
 * these fields, ignoring case.
 */
package com.misatec.cs.ui.entity;

/**
 * The money figures of one period of the management accounts: sales, sales returns, purchases,
 * purchase returns, other income and outlay (expense vouchers).
 */
public class Accounts {

	private double SaleAmount;
	private double SaleReturnAmount;
	private double PurchaseAmount;
	private double PurchaseReturnAmount;
	private double IncomeAmount;
	private double OutlayAmount;

	public double getSaleAmount() {
		return SaleAmount;
	}

	public void setSaleAmount(double saleAmount) {
		SaleAmount = saleAmount;
	}

	public double getSaleReturnAmount() {
		return SaleReturnAmount;
	}

	public void setSaleReturnAmount(double saleReturnAmount) {
		SaleReturnAmount = saleReturnAmount;
	}

	public double getPurchaseAmount() {
		return PurchaseAmount;
	}

	public void setPurchaseAmount(double purchaseAmount) {
		PurchaseAmount = purchaseAmount;
	}

	public double getPurchaseReturnAmount() {
		return PurchaseReturnAmount;
	}

	public void setPurchaseReturnAmount(double purchaseReturnAmount) {
		PurchaseReturnAmount = purchaseReturnAmount;
	}

	public double getIncomeAmount() {
		return IncomeAmount;
	}

	public void setIncomeAmount(double incomeAmount) {
		IncomeAmount = incomeAmount;
	}

	public double getOutlayAmount() {
		return OutlayAmount;
	}

	public void setOutlayAmount(double outlayAmount) {
		OutlayAmount = outlayAmount;
	}
}
