/*
 * Request body for binding many staff to stores in one call; the constructor keeps the list
 * reference it is given, not a copy.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.StoreStaffVO;

import java.util.ArrayList;

public class StaffBindStoreBatchParam {//Staff绑定门店,批量
	public int Merchant_ID;
	public ArrayList<StoreStaffVO> BatchStoreStaffData;

	public StaffBindStoreBatchParam(int merchant_ID,ArrayList<StoreStaffVO> batchStoreStaffData){
		this.Merchant_ID = merchant_ID;
		this.BatchStoreStaffData = batchStoreStaffData;
	}
}
