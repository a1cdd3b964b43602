/*
 * Response type for sales statistics detail that adds a list of V_SOHeader records, held in the
 * public Data field, to BaseResult.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

/** 
 * 销售统计
 */
public class StatisticsDetailListResult extends BaseResult{

	private static final long serialVersionUID = -9205384605724536789L;
	
	public List<V_SOHeader> Data;
	
}
