/*
 * Holds one row of the return-history list as plain fields with getters and setters; nothing here
 * validates or converts values, so codes such as the status stay raw.
 */
package com.misatec.cs.biz.refund;

import java.io.Serializable;
import java.sql.Timestamp;

/** 为显示在退货历史列表
 * 此类并不一定是销售单或配货单的信息
 */
public class RefundHistorySheet implements Serializable {

	/**
	 * The fixed serialVersionUID lets serialized copies survive compatible edits such as adding a
	 * field.
	 */
	private static final long serialVersionUID = 1680584557107294152L;
	/**
	 * A String, not the int-coded TransType enum, so TransType.fromValue cannot read it directly.
	 */
	private String TransType;// 客户端对对应表的标志
	private int Merchant_ID;
	private long StoreID;
	private long TransID;
	private String TransNumber;
	/**
	 * Timestamp carries both date and time, down to nanoseconds.
	 */
	private Timestamp TransDate;
	private int TransStaff;
	/**
	 * A raw byte status; this class does not fix which enum decodes it.
	 */
	private byte TransStatus;
	private String RelatedName;// stock_name||customer_name||supplier_name

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStoreID() {
		return StoreID;
	}

	public void setStoreID(long storeID) {
		StoreID = storeID;
	}

	public long getTransID() {
		return TransID;
	}

	public void setTransID(long transID) {
		TransID = transID;
	}

	public String getTransNumber() {
		return TransNumber;
	}

	public void setTransNumber(String transNumber) {
		TransNumber = transNumber;
	}

	public Timestamp getTransDate() {
		return TransDate;
	}

	public void setTransDate(Timestamp transDate) {
		TransDate = transDate;
	}

	public int getTransStaff() {
		return TransStaff;
	}

	public void setTransStaff(int transStaff) {
		TransStaff = transStaff;
	}

	public byte getTransStatus() {
		return TransStatus;
	}

	public void setTransStatus(byte transStatus) {
		TransStatus = transStatus;
	}

	public String getRelatedName() {
		return RelatedName;
	}

	public void setRelatedName(String relatedName) {
		RelatedName = relatedName;
	}

}
