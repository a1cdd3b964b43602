/*
 * Pairs one V_StockHeader with a list of ParamStockProduct entries; the accessors store and return
 * both as given, with no null or empty checks.
 */
package com.misatec.cs.ui.entity;

import java.util.List;

/**
 * 单据详情
 */
public class ViewStockHistoryDetail extends BaseEntity {

	private static final long serialVersionUID = 2840298685789726261L;

	private V_StockHeader Header;// 表头信息
	private List<ParamStockProduct> Detail;// 详情信息

	public V_StockHeader getHeader() {
		return Header;
	}

	public void setHeader(V_StockHeader header) {
		Header = header;
	}

	public List<ParamStockProduct> getDetail() {
		return Detail;
	}

	public void setDetail(List<ParamStockProduct> detail) {
		Detail = detail;
	}

}
