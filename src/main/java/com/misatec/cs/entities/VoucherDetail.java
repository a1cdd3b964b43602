/*
 * Maps the VoucherDetail table to a mutable bean, with @ID marking VD_ID as the key. Besides the
 * VD_ detail fields it carries header values (VH_ID, VH_Number, VH_TransDate, VH_StoreID) and
 * extra values such as TopProductSkuName, TransNumber and BalanceItem_ID. Each field has a plain
 * getter and setter that performs no checks. Fields declared between the methods, such as
 * VH_Number and VH_ID, behave exactly like the ones at the top.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name="VoucherDetail")
public class VoucherDetail extends EntitySync{

	
	private static final long serialVersionUID = 2584062868849812713L;
	
	/**账户id*/
	private long BalanceItem_ID;
	
	/**商户id*/
	private int Merchant_ID;
	
	private String TopProductSkuName;
	
	private String TransNumber;
	
	/**
	 * Text transaction type, kept separate from the int VD_TransType; setting one never updates
	 * the other, so code that reads both must set both.
	 */
	private String TransType;
	
	private long VH_StoreID;
	
	/**
	 * The ORM key, a long that stays 0 until setVD_ID is called.
	 */
	@ID
	private long VD_ID;
	private long VD_VIPID;
	private long VD_SupplierID;
	private int VD_TransType;
	private long VD_TransID;
	/**
	 * Held as a double, so decimal amounts are approximate; no sign or range is enforced here.
	 */
	private double VD_TransAmount;
	
	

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

	private String VH_Number;
	
	private Timestamp VH_TransDate;
	
	

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}

	public long getBalanceItem_ID() {
		return BalanceItem_ID;
	}

	public void setBalanceItem_ID(long balanceItem_ID) {
		BalanceItem_ID = balanceItem_ID;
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

	public long getVH_StoreID() {
		return VH_StoreID;
	}

	public void setVH_StoreID(long vH_StoreID) {
		VH_StoreID = vH_StoreID;
	}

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
	/**
	 * Declared after its accessors; where a field sits in a Java class body does not affect the
	 * getter and setter above it.
	 */
	private long VH_ID;

	public long getVD_ID() {
		return VD_ID;
	}

	public void setVD_ID(long vD_ID) {
		VD_ID = vD_ID;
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
	
	
	
 	
 
}
