/*
 * Batch request holding a merchant id, a module code and a list of per-item bind parameters; its
 * only constructor sets all three and keeps the list reference as given.
 */
package com.misatec.cs.entities.api;

import java.util.List;

public class StoreStaffParameterBatchBindParam {

	public int Merchant_ID;
	
	public String Module_Code;
	
	public List<StoreStaffParameterBindParam> BatchData;
	
	public StoreStaffParameterBatchBindParam(int merchantId, String moduleCode, List<StoreStaffParameterBindParam> batchData)
	{
		this.Merchant_ID = merchantId;
		this.Module_Code = moduleCode;
		this.BatchData = batchData;
	}
}
