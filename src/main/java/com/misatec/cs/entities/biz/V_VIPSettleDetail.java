/*
 * Carries one member order row of a reconciliation listing. The row holds document type, id,
 * number and date, the planned total, the original balance, the actual receipt, the post-receipt
 * balance, and member identity and contact. toV_HeaderForPay converts a filled row into
 * V_HeaderForPay, the shape the voucher builders consume. It mirrors the supplier row's converter
 * but fills the VIP side instead.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;

public class V_VIPSettleDetail implements Serializable  {

	/**
	 * Builds a fresh header from the row. TransDate, RemainAmount2, VIP_NamePY and VIP_Mobile are
	 * left behind, and a null argument throws NullPointerException at the first getter.
	 */
	public static V_HeaderForPay toV_HeaderForPay(V_VIPSettleDetail settle){
		V_HeaderForPay header=new V_HeaderForPay();
		header.setMerchant_ID(settle.getMerchant_ID());
		header.setStore_ID(settle.getStoreID());
		header.setTransType(settle.getTransType());
		header.setTransID(settle.getTransID());
		header.setTransNumber(settle.getTransNumber());
		// Only the VIP id is set here, so the header's Supplier_ID keeps whatever V_HeaderForPay
		// starts with. The voucher builders copy both ids into each detail.
		header.setVIP_ID(settle.getVIP_ID());
		header.setRelatedName(settle.getVIP_Name());
		// RemainAmount, not RemainAmount2, becomes the header balance that the voucher builders
		// sort and allocate against.
		header.setRemainAmount(settle.getRemainAmount());
		header.setPlanAmount(settle.getPlanAmount());
		header.setActualAmount(settle.getActualAmount());
		return header;
	}
	
	
	
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4398883839841017354L;

	/**
	 * 商户标识
	 */
	private int Merchant_ID;

	/**
	 * 门店
	 */
	private long StoreID;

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
	 * 单据日期
	 */
	private String TransDate;

	/**
	 * 应结总金额
	 */
	private double PlanAmount;

	/**
	 * 原单余额
	 */

	private double RemainAmount;

	/**
	 * 实际收款
	 */
	private double ActualAmount;

	/**
	 * 收款后余额
	 */
	private double RemainAmount2;

	/**
	 * 会员标识
	 */
	private long VIP_ID;

	/**
	 * 会员名称
	 */
	private String VIP_Name;

	private String VIP_NamePY;

	/**
	 * 会员联系方式
	 */
	private String VIP_Mobile;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	


	public long getStoreID() {
		return StoreID;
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

	public String getTransDate() {
		return TransDate;
	}


	public void setTransDate(String transDate) {
		TransDate = transDate;
	}


	public double getPlanAmount() {
		return PlanAmount;
	}

	public double getRemainAmount() {
		return RemainAmount;
	}

	public double getActualAmount() {
		return ActualAmount;
	}

	public double getRemainAmount2() {
		return RemainAmount2;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public String getVIP_NamePY() {
		return VIP_NamePY;
	}

	public void setVIP_NamePY(String vIP_NamePY) {
		VIP_NamePY = vIP_NamePY;
	}

	public String getVIP_Mobile() {
		return VIP_Mobile;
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

	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}

	public void setActualAmount(double actualAmount) {
		ActualAmount = actualAmount;
	}

	public void setRemainAmount2(double remainAmount2) {
		RemainAmount2 = remainAmount2;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public void setVIP_Mobile(String vIP_Mobile) {
		VIP_Mobile = vIP_Mobile;
	}

}
