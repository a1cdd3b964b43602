/*
 * Holds one VIP group row with plain accessors. Merchant_ID and VIPGroup_ID both carry @ID, so the
 * same group id can appear under different merchants.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "VIPGroup")
public class VIPGroup extends EntitySync {
	
	private static final long serialVersionUID = 3904914897738804901L;
	
	@ID
	private int Merchant_ID;
	
	@ID
	private long VIPGroup_ID;
	
	private long Parent_ID;
	
	private String VIPGroup_Name;
	
	private byte VIPGroup_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getVIPGroup_ID() {
		return VIPGroup_ID;
	}

	public void setVIPGroup_ID(long vIPGroup_ID) {
		VIPGroup_ID = vIPGroup_ID;
	}

	public long getParent_ID() {
		return Parent_ID;
	}

	public void setParent_ID(long parent_ID) {
		Parent_ID = parent_ID;
	}

	public String getVIPGroup_Name() {
		return VIPGroup_Name;
	}

	public void setVIPGroup_Name(String vIPGroup_Name) {
		VIPGroup_Name = vIPGroup_Name;
	}

	public byte getVIPGroup_Status() {
		return VIPGroup_Status;
	}

	public void setVIPGroup_Status(byte vIPGroup_Status) {
		VIPGroup_Status = vIPGroup_Status;
	}
	
}
