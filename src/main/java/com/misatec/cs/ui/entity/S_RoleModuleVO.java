/*
 * A Serializable role-to-module link record with ids, a merchant id and a status, each read and
 * written directly. Its natural ordering sorts records by RoleModule_ID ascending.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

public class S_RoleModuleVO implements Comparable<S_RoleModuleVO>, Serializable{

	private static final long serialVersionUID = 7946290008021117223L;
	private long RoleModule_ID;
	private int Merchant_ID;
	private long Role_ID;
	private int Module_ID;
	private int RoleModule_Status;
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getRoleModule_ID() {
		return RoleModule_ID;
	}
	public void setRoleModule_ID(long roleModule_ID) {
		RoleModule_ID = roleModule_ID;
	}
	public long getRole_ID() {
		return Role_ID;
	}
	public void setRole_ID(long role_ID) {
		Role_ID = role_ID;
	}
	public int getModule_ID() {
		return Module_ID;
	}
	public void setModule_ID(int module_ID) {
		Module_ID = module_ID;
	}
	public int getRoleModule_Status() {
		return RoleModule_Status;
	}
	public void setRoleModule_Status(int roleModule_Status) {
		RoleModule_Status = roleModule_Status;
	}
	
	/**
	 * Compares ids with three branches that cover every case for two longs, so the initial -1 is
	 * always overwritten. For example, this 5 and target 9 gives -1; equal ids give 0. A null
	 * target throws NullPointerException at the first call on it.
	 */
	public int compareTo(S_RoleModuleVO target) {
		int ret = -1;
		
		if(target.getRoleModule_ID() == this.getRoleModule_ID()){
			ret = 0;
		} else if(target.getRoleModule_ID() > this.getRoleModule_ID()){
			ret = -1;
		} else if(target.getRoleModule_ID() < this.getRoleModule_ID()){
			ret = 1;
		}
		return ret;
	}
}
