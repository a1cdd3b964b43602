/*
 * Request pairing a merchant id with an ArrayList of StaffRoleVO entries. The constructor keeps
 * the caller's list object, so later edits to it show here.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.StaffRoleVO;

import java.util.ArrayList;

public class BatchStaffBindRoleParam {
	public int Merchant_ID;
	public ArrayList<StaffRoleVO> BatchStaffRoleData;
	
	public BatchStaffBindRoleParam(int merchant_ID, ArrayList<StaffRoleVO> batchStaffRoleData) {
		Merchant_ID = merchant_ID;
		BatchStaffRoleData = batchStaffRoleData;
	}

}
