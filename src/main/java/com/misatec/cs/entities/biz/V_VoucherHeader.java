/*
 * Holds one voucher header row for the lists, joined with store, staff and first-line values.
 * Every member is a plain accessor. The type, direction and status are raw bytes whose meaning the
 * caller must test.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A voucher header as the lists show it (V_VoucherHeader): number, date, status (1 valid), VH_PR
 * (2 money in, 1 money out), the partner of its first line (RelatedName), the first line's goods or
 * cost item name and the total of its lines.
 */
public class V_VoucherHeader implements Serializable {

	/**
	 * Fixed, so a field added later does not stop older serialized copies from loading.
	 */
	private static final long serialVersionUID = 1L;

	private int Merchant_ID;
	private long VH_ID;
	private String VH_Number;
	/**
	 * VH_PR, VH_Type and VH_Status are bytes. SQLiteUtil fills them with (byte) cursor.getInt, so
	 * only -128 to 127 survive; for example, a stored 130 arrives as -126.
	 */
	private byte VH_PR;
	private byte VH_Type;
	private long VH_StoreID;
	/**
	 * Filled from epoch milliseconds when the column is INTEGER, otherwise from text; SqlUtil
	 * writes Timestamps as text.
	 */
	private Timestamp VH_TransDate;
	private int VH_TransStaff;
	private byte VH_Status;
	private String VH_Remark;
	/**
	 * Stored as given; nothing here sums the lines or compares this total with VD_TransAmount.
	 */
	private double VH_TransTotal;
	private String Store_Name;
	private String Staff_Name;
	private String RelatedName;
	/**
	 * VD_TransType and VD_TransAmount are per-line values held beside the header's own total, so
	 * the two amounts need not be equal.
	 */
	private int VD_TransType;
	private double VD_TransAmount;
	/**
	 * A NULL column leaves its field null, so BalanceItem_Name or TopProductSkuName may be null
	 * for a given row.
	 */
	private String BalanceItem_Name;
	private String TopProductSkuName;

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

	public String getVH_Number() {
		return VH_Number;
	}

	public void setVH_Number(String vH_Number) {
		VH_Number = vH_Number;
	}

	public byte getVH_PR() {
		return VH_PR;
	}

	public void setVH_PR(byte vH_PR) {
		VH_PR = vH_PR;
	}

	public byte getVH_Type() {
		return VH_Type;
	}

	public void setVH_Type(byte vH_Type) {
		VH_Type = vH_Type;
	}

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

	public Timestamp getVH_TransDate() {
		return VH_TransDate;
	}

	public void setVH_TransDate(Timestamp vH_TransDate) {
		VH_TransDate = vH_TransDate;
	}

	public int getVH_TransStaff() {
		return VH_TransStaff;
	}

	public void setVH_TransStaff(int vH_TransStaff) {
		VH_TransStaff = vH_TransStaff;
	}

	public byte getVH_Status() {
		return VH_Status;
	}

	public void setVH_Status(byte vH_Status) {
		VH_Status = vH_Status;
	}

	public String getVH_Remark() {
		return VH_Remark;
	}

	public void setVH_Remark(String vH_Remark) {
		VH_Remark = vH_Remark;
	}

	public double getVH_TransTotal() {
		return VH_TransTotal;
	}

	public void setVH_TransTotal(double vH_TransTotal) {
		VH_TransTotal = vH_TransTotal;
	}

	public String getStore_Name() {
		return Store_Name;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public String getStaff_Name() {
		return Staff_Name;
	}

	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
	}

	public String getRelatedName() {
		return RelatedName;
	}

	public void setRelatedName(String relatedName) {
		RelatedName = relatedName;
	}

	public int getVD_TransType() {
		return VD_TransType;
	}

	public void setVD_TransType(int vD_TransType) {
		VD_TransType = vD_TransType;
	}

	public double getVD_TransAmount() {
		return VD_TransAmount;
	}

	public void setVD_TransAmount(double vD_TransAmount) {
		VD_TransAmount = vD_TransAmount;
	}

	public String getBalanceItem_Name() {
		return BalanceItem_Name;
	}

	public void setBalanceItem_Name(String balanceItem_Name) {
		BalanceItem_Name = balanceItem_Name;
	}

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}
}
