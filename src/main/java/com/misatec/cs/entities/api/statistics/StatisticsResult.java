/*
 * Response type for sales statistics that adds a list of Statistics entries, held in the public
 * Data field, to BaseResult.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.ui.entity.Statistics;

import java.util.List;

/** 
 * 销售统计
 */
public class StatisticsResult extends BaseResult{

	private static final long serialVersionUID = -5743309128560395991L;
	
	
	public List<Statistics> Data;
	
}
