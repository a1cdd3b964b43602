/*
 * Holds a member's outstanding balance together with merchant, store and contact fields, as a
 * plain serializable bean with no logic of its own.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;

public class V_VIPSettle implements Serializable {

	private static final long serialVersionUID = 4847151679016455060L;

	/**
	 * 商户标识
	 */
	private int Merchant_ID;

	/**
	 * 门店
	 */
	private long StoreID;

	/**
	 * 会员
	 */
	private long VIP_ID;

	/**
	 * 会员名称
	 */
	private String VIP_Name;

	/**
	 * Stored independently of VIP_Name; nothing here derives one from the other, so callers set
	 * both.
	 */
	private String VIP_NamePY;

	/**
	 * 会员联系电话
	 */
	private String VIP_Phone;
	/**
	 * 剩余金额
	 */
	private double RemainAmount;

	
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public long getStoreID() {
		return StoreID;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public String getVIP_Phone() {
		return VIP_Phone;
	}

	/**
	 * Returns the stored value as set; no summing over detail rows happens in this class.
	 */
	public double getRemainAmount() {
		return RemainAmount;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setStoreID(long storeID) {
		StoreID = storeID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public String getVIP_NamePY() {
		return VIP_NamePY;
	}

	public void setVIP_NamePY(String vIP_NamePY) {
		VIP_NamePY = vIP_NamePY;
	}

	public void setVIP_Phone(String vIP_Phone) {
		VIP_Phone = vIP_Phone;
	}

	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}

	
	
	
}
