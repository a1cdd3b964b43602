/*
 * A plain data holder with no logic of its own: each getter returns one field and each setter
 * replaces one field. Nothing checks that the totals agree with the rows in Data.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.TransferListModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of transfer history: the rows grouped by day (Data), the page number, the number of
 * documents, and the month's total amount and quantity.
 */
public class TransferHeadResultData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int Page;
	private int TotalCount;
	private double TotalAmt;
	/**
	 * Count is a double while TotalCount is an int, so a fractional quantity total is kept here.
	 */
	private double Count;
	/**
	 * Null until setData is called; getData returns this same list object, so any change a caller
	 * makes to it shows up here.
	 */
	private List<TransferListModel> Data;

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

	public double getTotalAmt() {
		return TotalAmt;
	}

	public void setTotalAmt(double totalAmt) {
		TotalAmt = totalAmt;
	}

	public double getCount() {
		return Count;
	}

	public void setCount(double count) {
		Count = count;
	}

	public List<TransferListModel> getData() {
		return Data;
	}

	public void setData(List<TransferListModel> data) {
		Data = data;
	}
}
