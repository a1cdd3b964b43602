/*
 * Finds one staff member by numeric staff ID.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.Staff;

/** 工作人员 */
public interface StaffDao {
	Staff getStaffByStaffID(int StaffID);
}
