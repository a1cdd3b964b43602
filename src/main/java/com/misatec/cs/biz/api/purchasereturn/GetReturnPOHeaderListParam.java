/*
 * Query for one page of purchase-return headers filtered by merchant, store and a keyword, with no
 * time range. Until set, the numbers are 0 and KeyWord is null.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

public class GetReturnPOHeaderListParam extends EntityBase {
	private static final long serialVersionUID = -3000853457136254919L;

	/**
	 * Merchant_ID is an int and Store_ID a long, as in the other return queries.
	 */
	private int Merchant_ID;
	private long Store_ID;
	private int PageIndex;
	private int PageSize;
	private String KeyWord;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}
}
