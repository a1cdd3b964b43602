package com.misatec.cs.entities.api;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;

import java.util.List;

/**
 * Request body for creating a purchase order. PurchaseProduct carries the line items as on-sale
 * SKU views.
 */
public class PurchaseSubmitBillParam {// 创建采购单
	public int Merchant_ID;// 商户ID
	public long PO_StoreID;// 门店ID
	/**
	 * PO_Date is a plain String, so its format is whatever the receiver parses. Nothing here
	 * checks it.
	 */
	public String PO_Date;// 采购日期
	public int PO_Staff;// 经手人
	public int PO_Status;// 采购单状态
	public String PO_Remark;// 采购单备注
	/**
	 * The amounts are double, so sums can carry binary rounding; 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	public double PO_ActualAmount;// 采购单实际金额
	public double PO_OtherAmount;// 其他费用
	/**
	 * pageIndex and pageSize are lowercase, unlike the other fields, and are marked as needing no
	 * attention. The full constructor still passes them through.
	 */
	public int pageIndex;// 不用关注
	public int pageSize;// 不用关注
	/**
	 * Only 0 and 1 are described. Other values are not rejected here.
	 */
	public int IS_Settle;// 是否 已结帐，0,未结帐；1，已结帐
	public long PO_SupplierID;// 供应商ID

	/**
	 * The no-arg constructor leaves this null. The full constructor stores the caller's list
	 * reference rather than a copy.
	 */
	public List<V_ProductSkuOnSale> PurchaseProduct;//采购商品List

	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	/**
	 * @param merchant_ID
	 *            the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * @return the pO_StoreID
	 */
	public long getPO_StoreID() {
		return PO_StoreID;
	}

	/**
	 * @param pO_StoreID
	 *            the pO_StoreID to set
	 */
	public void setPO_StoreID(long pO_StoreID) {
		PO_StoreID = pO_StoreID;
	}

	/**
	 * @return the pO_Date
	 */
	public String getPO_Date() {
		return PO_Date;
	}

	/**
	 * @param pO_Date
	 *            the pO_Date to set
	 */
	public void setPO_Date(String pO_Date) {
		PO_Date = pO_Date;
	}

	/**
	 * @return the pO_Staff
	 */
	public int getPO_Staff() {
		return PO_Staff;
	}

	/**
	 * @param pO_Staff
	 *            the pO_Staff to set
	 */
	public void setPO_Staff(int pO_Staff) {
		PO_Staff = pO_Staff;
	}

	/**
	 * @return the pO_Status
	 */
	public int getPO_Status() {
		return PO_Status;
	}

	/**
	 * @param pO_Status
	 *            the pO_Status to set
	 */
	public void setPO_Status(int pO_Status) {
		PO_Status = pO_Status;
	}

	/**
	 * @return the pO_Remark
	 */
	public String getPO_Remark() {
		return PO_Remark;
	}

	/**
	 * @param pO_Remark
	 *            the pO_Remark to set
	 */
	public void setPO_Remark(String pO_Remark) {
		PO_Remark = pO_Remark;
	}

	/**
	 * @return the pO_ActualAmount
	 */
	public double getPO_ActualAmount() {
		return PO_ActualAmount;
	}

	/**
	 * @param pO_ActualAmount
	 *            the pO_ActualAmount to set
	 */
	public void setPO_ActualAmount(double pO_ActualAmount) {
		PO_ActualAmount = pO_ActualAmount;
	}

	/**
	 * @return the pO_OtherAmount
	 */
	public double getPO_OtherAmount() {
		return PO_OtherAmount;
	}

	/**
	 * @param pO_OtherAmount
	 *            the pO_OtherAmount to set
	 */
	public void setPO_OtherAmount(double pO_OtherAmount) {
		PO_OtherAmount = pO_OtherAmount;
	}

	/**
	 * @return the pageIndex
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * @param pageIndex
	 *            the pageIndex to set
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * @return the iS_Settle
	 */
	public int getIS_Settle() {
		return IS_Settle;
	}

	/**
	 * @param iS_Settle
	 *            the iS_Settle to set
	 */
	public void setIS_Settle(int iS_Settle) {
		IS_Settle = iS_Settle;
	}

	/**
	 * @return the purchaseProduct
	 */
	public List<V_ProductSkuOnSale> getPurchaseProduct() {
		return PurchaseProduct;
	}

	/**
	 * @param purchaseProduct
	 *            the purchaseProduct to set
	 */
	public void setPurchaseProduct(List<V_ProductSkuOnSale> purchaseProduct) {
		PurchaseProduct = purchaseProduct;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "PurchaseSubmitBillParam [Merchant_ID=" + Merchant_ID + ", PO_StoreID=" + PO_StoreID + ", PO_Date="
				+ PO_Date + ", PO_Staff=" + PO_Staff + ", PO_Status=" + PO_Status + ", PO_Remark=" + PO_Remark
				+ ", PO_ActualAmount=" + PO_ActualAmount + ", PO_OtherAmount=" + PO_OtherAmount + ", pageIndex="
				+ pageIndex + ", pageSize=" + pageSize + ", IS_Settle=" + IS_Settle + ", PurchaseProduct="
				+ PurchaseProduct + "]";
	}

	public PurchaseSubmitBillParam() {
		super();
	}

	/**
	 * Arguments follow field order, with PO_SupplierID just before the product list. Swapping the
	 * two double amounts or the two page ints compiles without error.
	 */
	public PurchaseSubmitBillParam(int merchant_ID, long pO_StoreID, String pO_Date, int pO_Staff, int pO_Status,
			String pO_Remark, double pO_ActualAmount, double pO_OtherAmount, int pageIndex, int pageSize, int iS_Settle,
			long PO_SupplierID, List<V_ProductSkuOnSale> purchaseProduct) {
		super();
		Merchant_ID = merchant_ID;
		PO_StoreID = pO_StoreID;
		PO_Date = pO_Date;
		PO_Staff = pO_Staff;
		PO_Status = pO_Status;
		PO_Remark = pO_Remark;
		PO_ActualAmount = pO_ActualAmount;
		PO_OtherAmount = pO_OtherAmount;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		IS_Settle = iS_Settle;
		// The parameter shares the field's name, so this. is required. Without it the parameter
		// would be assigned to itself and the field would stay 0.
		this.PO_SupplierID = PO_SupplierID;
		PurchaseProduct = purchaseProduct;
	}

	public long getPO_SupplierID() {
		return PO_SupplierID;
	}

	public void setPO_SupplierID(long pO_SupplierID) {
		PO_SupplierID = pO_SupplierID;
	}

}
