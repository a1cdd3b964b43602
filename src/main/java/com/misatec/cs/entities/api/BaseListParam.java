/*
 * Common list request fields: merchant id, page index, page size and keyword, each with a getter
 * and setter.
 */
package com.misatec.cs.entities.api;

/**
 * 列表请求参数
 *
 */
public class BaseListParam {
	
	 public int getMerchant_ID() {
		return Merchant_ID;
	}
	/**
	 * PageIndex and PageSize default to 0 when unset, and no range check is made, so whatever
	 * callers pass is sent on unchanged.
	 */
	public int getPageIndex() {
		return PageIndex;
	}
	public int getPageSize() {
		return PageSize;
	}
	public String getKeyWord() {
		return KeyWord;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}
	/**
     * 商家ID
     */
 	private int Merchant_ID;
 	
 	/**
 	 * 当前页码
 	 */
 	private int PageIndex;
 	
 	/**
 	 * 每页显示条目数量
 	 */
 	private int PageSize;
 	
 	/**
 	 * 关键字查询
 	 */
 	private String KeyWord;
}
