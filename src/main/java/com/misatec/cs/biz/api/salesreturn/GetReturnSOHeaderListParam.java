/*
 * Carries the filter and paging values that getReturnSOHeaderList posts: the merchant and store
 * ids, a page index and size, and a keyword.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

public class GetReturnSOHeaderListParam extends EntityBase {
	private static final long serialVersionUID = 8149656872214405029L;

	private int Merchant_ID;

	private long Store_ID;

	/**
	 * PageIndex and PageSize are sent as given; nothing here checks them, so zero or negative
	 * values reach the server unchanged.
	 */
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
