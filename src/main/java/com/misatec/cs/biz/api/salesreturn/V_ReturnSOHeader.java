/*
 * Holds the header of one transaction record as a plain mutable bean: merchant and store
 * identifiers, a numeric transaction id with its text number, a VIP id, a related party's name and
 * contact, a type string and a timestamp. Every accessor passes values straight through, with no
 * checks or defaults.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

public class V_ReturnSOHeader extends EntityBase{
	
	/**
	 * Fixed serialization version, used instead of a value the runtime would otherwise compute
	 * from the class shape.
	 */
	private static final long serialVersionUID = 5862914460110389241L;
	private int Merchant_ID;
	
	private long Store_ID;
	
	private long TransID;
	
	private String TransNumber;
	
	private long VIP_ID;
	
	private String RelatedName;
	
	private String RelatedContact;
	
	private String TransType;
	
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

	public long getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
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

	/**
	 * Stores the caller's Timestamp reference itself; since Timestamp is mutable, later changes
	 * the caller makes to that object show up here.
	 */
	public void setTransDate(Timestamp transDate) {
		TransDate = transDate;
	}
	
	

}
