/*
 * Holds one voucher line together with the number and date of a voucher and details of the bill it
 * settles. Its members are plain field accessors with no logic.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * One line of a voucher (V_VoucherDetail): the bill it settles (TransType PX, PR, SX, SR, WX, WR
 * and VD_TransID), that bill's number and first goods name, and the amount.
 */
public class V_VoucherDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Field names double as column names for SQLiteUtil.getQueryList, which matches them ignoring
	 * case.
	 */
	private int Merchant_ID;
	private long VD_ID;
	private long VH_ID;
	private long VD_VIPID;
	private long VD_SupplierID;
	/**
	 * VD_TransType is an int while TransType is text. Both describe the settled bill, and nothing
	 * here keeps them consistent.
	 */
	private int VD_TransType;
	private long VD_TransID;
	/**
	 * Read with Cursor.getDouble; a NULL column leaves it at 0.
	 */
	private double VD_TransAmount;
	private String TransType;
	private String TransNumber;
	private String TopProductSkuName;
	private String VH_Number;
	/**
	 * Filled from epoch milliseconds when the column is INTEGER, otherwise parsed from text.
	 */
	private Timestamp VH_TransDate;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getVD_ID() {
		return VD_ID;
	}

	public void setVD_ID(long vD_ID) {
		VD_ID = vD_ID;
	}

	public long getVH_ID() {
		return VH_ID;
	}

	public void setVH_ID(long vH_ID) {
		VH_ID = vH_ID;
	}

	public long getVD_VIPID() {
		return VD_VIPID;
	}

	public void setVD_VIPID(long vD_VIPID) {
		VD_VIPID = vD_VIPID;
	}

	public long getVD_SupplierID() {
		return VD_SupplierID;
	}

	public void setVD_SupplierID(long vD_SupplierID) {
		VD_SupplierID = vD_SupplierID;
	}

	public int getVD_TransType() {
		return VD_TransType;
	}

	public void setVD_TransType(int vD_TransType) {
		VD_TransType = vD_TransType;
	}

	public long getVD_TransID() {
		return VD_TransID;
	}

	public void setVD_TransID(long vD_TransID) {
		VD_TransID = vD_TransID;
	}

	public double getVD_TransAmount() {
		return VD_TransAmount;
	}

	public void setVD_TransAmount(double vD_TransAmount) {
		VD_TransAmount = vD_TransAmount;
	}

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public String getTransNumber() {
		return TransNumber;
	}

	public void setTransNumber(String transNumber) {
		TransNumber = transNumber;
	}

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}

	public String getVH_Number() {
		return VH_Number;
	}

	public void setVH_Number(String vH_Number) {
		VH_Number = vH_Number;
	}

	public Timestamp getVH_TransDate() {
		return VH_TransDate;
	}

	public void setVH_TransDate(Timestamp vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}
}
