/*
 * Payload of a sale detail result: the sale header, its product lines, and the store as it was
 * when the sale was made.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.Store;

import java.util.List;

public class GetSellHistoryDetailResultData {
	
	/* 单据详情 */
	private V_SOHeader Header;
	
	/* 销售记录商品详情 */
	private List<ViewSellProductDetail> Detail;
	
	/* 销售时的门店信息 */
	private Store Store;
	
	public List<ViewSellProductDetail> getDetail() {
		return Detail;
	}
	public void setDetail(List<ViewSellProductDetail> detail) {
		Detail = detail;
	}
	public V_SOHeader getHeader() {
		return Header;
	}
	public void setHeader(V_SOHeader header) {
		Header = header;
	}
	/**
	 * The field shares its type's name, and Java tells the two apart by context.
	 */
	public Store getStore() {
		return Store;
	}
	public void setStore(Store store) {
		Store = store;
	}

}
