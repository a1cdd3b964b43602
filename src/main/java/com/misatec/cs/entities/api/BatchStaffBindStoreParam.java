/*
 * Request pairing a merchant id with an ArrayList of StoreStaffVO entries. The constructor stores
 * its storeStaffVOs argument, not a copy, in BatchStoreStaffData.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.StoreStaffVO;

import java.util.ArrayList;

public class BatchStaffBindStoreParam {
	public int Merchant_ID;
	   
	public ArrayList<StoreStaffVO> BatchStoreStaffData;
	
	public BatchStaffBindStoreParam(int merchant_ID, ArrayList<StoreStaffVO> storeStaffVOs) {
		Merchant_ID = merchant_ID;
		BatchStoreStaffData = storeStaffVOs;
	}

}
