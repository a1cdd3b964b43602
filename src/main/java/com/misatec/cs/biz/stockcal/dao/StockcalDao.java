/*
 * Declares lookups of daily and current stock rows for a store and product SKU, daily ones also by
 * date.
 */
package com.misatec.cs.biz.stockcal.dao;

import com.misatec.cs.entities.Stock_Daily;
import com.misatec.cs.entities.Stock_Now;

import java.util.List;

public interface StockcalDao {
	public List<Stock_Daily> getStock_DailyList(long Store_ID, long ProductSku_ID, int TransDate);
	
	public List<Stock_Now> getStock_NowList(long Store_ID, long ProductSku_ID);
}
