/*
 * A Serializable staff-to-role link record with ids, a merchant id and a status. Each field is
 * read and written directly, with no checks.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

public class StaffRoleVO implements Serializable{

	private static final long serialVersionUID = -7207447515051515747L;
	private long StaffRole_ID;
	/**
	 * Merchant_ID and Staff_ID are ints while StaffRole_ID and Role_ID are longs, so passing a
	 * long to those two setters needs an explicit cast.
	 */
	private int Merchant_ID;	private int Staff_ID;
	private long Role_ID;
	private int StaffRole_Status;
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getStaffRole_ID() {
		return StaffRole_ID;
	}
	public void setStaffRole_ID(long staffRole_ID) {
		StaffRole_ID = staffRole_ID;
	}
	public int getStaff_ID() {
		return Staff_ID;
	}
	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}
	public long getRole_ID() {
		return Role_ID;
	}
	public void setRole_ID(long role_ID) {
		Role_ID = role_ID;
	}
	public int getStaffRole_Status() {
		return StaffRole_Status;
	}
	public void setStaffRole_Status(int staffRole_Status) {
		StaffRole_Status = staffRole_Status;
	}
	
}
