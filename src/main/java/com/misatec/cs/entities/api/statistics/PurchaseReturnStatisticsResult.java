/*
 * Response type for purchase-return statistics that adds a list of RTV_Header records, held in the
 * public Data field, to BaseResult.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.entities.RTV_Header;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

/** 
 * 采购退货统计
 */
public class PurchaseReturnStatisticsResult extends BaseResult{

	private static final long serialVersionUID = 8321459461258233381L;
	
	public List<RTV_Header> Data;
	
}
