/*
 * Carries the header of a return document for the purchase return screens: merchant and store,
 * document ID and number, the supplier as an ID plus a name and contact, a type string and a date.
 * The accessors pass values straight through.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

/**
 * TransType is free text rather than an int code, so checks against it are string comparisons that
 * depend on exact spelling and case.
 */
public class V_ReturnPOHeader extends EntityBase {

	/**
	 * Fixed serialVersionUID; keep it unchanged so serialized instances stay readable.
	 */
	private static final long serialVersionUID = 1898444049074956622L;

	/* 商户ID */
	private int Merchant_ID;

	/* 门店ID */
	private long Store_ID;

	/* 单据ID */
	private long TransID;

	/* 单据号 */
	private String TransNumber;

	/* 供货商 */
	private long Supplier_ID;

	/* 供货商 */
	private String RelatedName;

	/* 关联联系人 */
	private String RelatedContact;
	
	/* 单据类型 */
	private String TransType;
	
	/* 退货日期 */
	private Timestamp TransDate;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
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

	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	public String getRelatedName() {
		return RelatedName;
	}

	public void setRelatedName(String relatedName) {
		RelatedName = relatedName;
	}

	public String getRelatedContact() {
		return RelatedContact;
	}

	public void setRelatedContact(String relatedContact) {
		RelatedContact = relatedContact;
	}

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public Timestamp getTransDate() {
		return TransDate;
	}

	public void setTransDate(Timestamp transDate) {
		TransDate = transDate;
	}
	
	
}
