/*
 * Groups a day's VoucherHeader list with that day's date, amount and week name. DayAmount is set
 * separately and is not computed from Data, so replacing the list leaves the amount unchanged
 * until setDayAmount is called.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.entities.VoucherHeader;

import java.util.List;

public class ExpenseListModel extends BaseEntity {

	private static final long serialVersionUID = 2840298685789726261L;

	/**
	 * Null until setData; the getter hands back the same list, so changes made through it show up
	 * here.
	 */
	private List<VoucherHeader> Data;
	private String TransDate;
	private double DayAmount;
	private String WeekName;
	
	public List<VoucherHeader> getData() {
		return Data;
	}
	public void setData(List<VoucherHeader> data) {
		Data = data;
	}
	public String getTransDate() {
		return TransDate;
	}
	public void setTransDate(String transDate) {
		TransDate = transDate;
	}
	public double getDayAmount() {
		return DayAmount;
	}
	public void setDayAmount(double dayAmount) {
		DayAmount = dayAmount;
	}
	public String getWeekName() {
		return WeekName;
	}
	public void setWeekName(String weekName) {
		WeekName = weekName;
	}
	
}
