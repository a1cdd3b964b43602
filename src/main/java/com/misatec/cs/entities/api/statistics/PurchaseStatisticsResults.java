/*
 * Response type for purchase statistics that adds a list of PO_Header records, held in the public
 * Data field, to BaseResult.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

/** 
 * 采购统计
 */
public class PurchaseStatisticsResults extends BaseResult{

	private static final long serialVersionUID = 1114012681208568673L;
	
	public List<PO_Header> Data;
	
}
