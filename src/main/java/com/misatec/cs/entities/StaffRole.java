/*
 * Maps one staff-to-role link to the StaffRole table through xutils @Table and @Column names that
 * copy the field names, while the key field is marked by the project's own @ID. Every accessor
 * reads or writes its field directly, with no checks or conversion.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

@Table(name = "StaffRole")
public class StaffRole extends EntitySync {

	private static final long serialVersionUID = 3148718450274612375L;

	@Column(column = "Merchant_ID")
	private int Merchant_ID;
	
	@ID
	private long StaffRole_ID;
	
	@Column(column = "Staff_ID")
	private int Staff_ID;
	
	@Column(column = "Role_ID")
	private long Role_ID;
	
	@Column(column = "StaffRole_Status")
	private byte StaffRole_Status;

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

	public byte getStaffRole_Status() {
		return StaffRole_Status;
	}

	public void setStaffRole_Status(byte staffRole_Status) {
		StaffRole_Status = staffRole_Status;
	}
}
