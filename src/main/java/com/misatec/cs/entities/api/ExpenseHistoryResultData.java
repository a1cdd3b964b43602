/*
 * Holds one page of voucher history, exposed through getters only. With no setters, plain Java
 * code can only fill it through code that writes private fields directly.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ExpenseListModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of income or outlay vouchers grouped by day, with the page count, the number of
 * vouchers and the total of the valid ones.
 */
public class ExpenseHistoryResultData implements Serializable {

	/**
	 * A version of 1L; changing the fields without changing it lets mismatched serialized forms
	 * load.
	 */
	private static final long serialVersionUID = 1L;

	private int Page;
	private int TotalCount;
	private double TotalAmt;
	/**
	 * Left null when never filled; getData returns the list object itself, so changes to it show
	 * here.
	 */
	private List<ExpenseListModel> Data;

	public int getPage() {
		return Page;
	}

	public int getTotalCount() {
		return TotalCount;
	}

	public double getTotalAmt() {
		return TotalAmt;
	}

	public List<ExpenseListModel> getData() {
		return Data;
	}
}
