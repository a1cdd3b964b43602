/*
 * Describes one product group as plain serializable data: merchant, group id, parent id, name,
 * status and type. Each field has a getter and setter that store values as given, with no checks.
 * GroupListResult.GroupList keeps a list of these.
 */
package com.misatec.cs.entities.api.product;

import java.io.Serializable;

public class ProductGroupVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after edits, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -5594001224037675269L;
	private int Merchant_ID;
	private long PG_ID;
	private long Parent_ID;
	private String PG_Name;
	private int PG_Status;
	private int PG_Type;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public long getPG_ID() {
		return PG_ID;
	}

	public long getParent_ID() {
		return Parent_ID;
	}

	public String getPG_Name() {
		return PG_Name;
	}

	public int getPG_Status() {
		return PG_Status;
	}

	public int getPG_Type() {
		return PG_Type;
	}

	
	public void setMerchant_ID(int merchant_ID) {
		this.Merchant_ID = merchant_ID;
	}

	
	public void setPG_ID(long pG_ID) {
		this.PG_ID = pG_ID;
	}

	
	public void setParent_ID(long parent_ID) {
		this.Parent_ID = parent_ID;
	}

	
	public void setPG_Name(String pG_Name) {
		this.PG_Name = pG_Name;
	}

	
	public void setPG_Status(int pG_Status) {
		this.PG_Status = pG_Status;
	}

	
	public void setPG_Type(int pG_Type) {
		this.PG_Type = pG_Type;
	}

}
