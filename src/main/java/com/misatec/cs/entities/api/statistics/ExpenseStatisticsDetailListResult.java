/*
 * Response type for expense statistics that adds a list of V_VoucherHeader rows, held in the
 * public Data field, to BaseResult.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_VoucherHeader;

import java.util.List;

/** 
 * 费用统计
 */
public class ExpenseStatisticsDetailListResult extends BaseResult{

	private static final long serialVersionUID = -9205384605724536789L;
	
	public List<V_VoucherHeader> Data;
	
}
