/*
 * Inserts stock-document detail lines, one at a time or as a list, reporting success.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.Stock_Detail;

import java.util.List;

/** 出入库单明细 */
public interface Stock_DetailDao {
	boolean InsertStockDetail(Stock_Detail stock_Detail);
	boolean InsertStockDetailList(List<Stock_Detail> stockDetailsList);
}
