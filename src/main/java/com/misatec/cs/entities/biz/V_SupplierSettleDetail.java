/*
 * Carries one supplier order row of a reconciliation listing as a serializable bean. The row holds
 * document identity, original balance, planned and actual amounts, and the supplier's name and
 * contact. The row is filled through the setters first. The static toV_HeaderForPay then turns it
 * into the V_HeaderForPay shape that the voucher builders read.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;

public class V_SupplierSettleDetail implements Serializable {/**
	 * 供应商对帐明细(供应商订单应付\应收明细)
	 */
	private static final long serialVersionUID = 7371672868510556607L;

	/**
	 * Copies field by field into a new header. TransDate, Supplier_Mobile and RemainAmount2 are
	 * not carried over, and a null settle fails with NullPointerException on the first getter.
	 */
	public static V_HeaderForPay toV_HeaderForPay(V_SupplierSettleDetail settle){
		V_HeaderForPay header=new V_HeaderForPay();
		header.setMerchant_ID(settle.getMerchant_ID());
		header.setStore_ID(settle.getStoreID());
		header.setTransType(settle.getTransType());
		header.setTransID(settle.getTransID());
		header.setTransNumber(settle.getTransNumber());
		header.setSupplier_ID(settle.getSupplier_ID());
		// The supplier name lands in the generic RelatedName field, the same slot the VIP row's
		// converter fills with the member name.
		header.setRelatedName(settle.getSupplier_Name());
		header.setRemainAmount(settle.getRemainAmount());
		header.setPlanAmount(settle.getPlanAmount());
		header.setActualAmount(settle.getActualAmount());
		return header;
	}
	/**
	 * 商户标识
	 */
	private int Merchant_ID;

	/**
	 * 门店
	 */
	private long StoreID;

	/**
	 * 单据日期
	 */
	private String TransDate;
	/**
	 * 单据类型
	 */
	private String TransType;

	/**
	 * 外键其关联的数据的主键
	 */
	private long TransID;

	/**
	 * 单据号码
	 */
	private String TransNumber;
	/**
	 * Copied into the header's PlanAmount by toV_HeaderForPay.
	 */
	private double PlanAmount;


	/**
	 * Reaches the header's Supplier_ID, which the voucher builders write into each detail's
	 * VD_SupplierID.
	 */
	private long Supplier_ID;

	/**
	 * 原单余额
	 */

	private double RemainAmount;

	/**
	 * 供应商名称
	 */
	private String Supplier_Name;
	/**
	 * Kept only on this row; the conversion to V_HeaderForPay drops it.
	 */
	private String Supplier_Mobile;

	/**
	 * 实际收款
	 */
	private double ActualAmount;

	/**
	 * 收款后余额
	 */
	private double RemainAmount2;


	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public long getStoreID() {
		return StoreID;
	}

	public String getTransDate() {
		return TransDate;
	}

	public void setTransDate(String transDate) {
		TransDate = transDate;
	}

	public String getTransType() {
		return TransType;
	}

	public long getTransID() {
		return TransID;
	}

	public String getTransNumber() {
		return TransNumber;
	}

	public double getPlanAmount() {
		return PlanAmount;
	}

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public double getRemainAmount() {
		return RemainAmount;
	}

	public String getSupplier_Name() {
		return Supplier_Name;
	}

	public String getSupplier_Mobile() {
		return Supplier_Mobile;
	}

	public double getActualAmount() {
		return ActualAmount;
	}

	public double getRemainAmount2() {
		return RemainAmount2;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setStoreID(long storeID) {
		StoreID = storeID;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public void setTransID(long transID) {
		TransID = transID;
	}

	public void setTransNumber(String transNumber) {
		TransNumber = transNumber;
	}

	public void setPlanAmount(double planAmount) {
		PlanAmount = planAmount;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}

	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}

	public void setSupplier_Mobile(String supplier_Mobile) {
		Supplier_Mobile = supplier_Mobile;
	}

	public void setActualAmount(double actualAmount) {
		ActualAmount = actualAmount;
	}

	public void setRemainAmount2(double remainAmount2) {
		RemainAmount2 = remainAmount2;
	}


}
