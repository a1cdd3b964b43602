/*
 * Paged supplier payload: Page and TotalCount ints beside a Supplier list. Nothing here checks
 * that the list size agrees with either number.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Supplier;

import java.io.Serializable;
import java.util.List;

/**
 * 返回供应商对象
 * 
 */
public class Supplier_ResultData implements Serializable {

	private static final long serialVersionUID = -2616436196909690922L;

	private int Page;

	private int TotalCount;

	private List<Supplier> Data;

	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(int totalCount) {
		TotalCount = totalCount;
	}

	public List<Supplier> getData() {
		return Data;
	}

	public void setData(List<Supplier> data) {
		Data = data;
	}

}
