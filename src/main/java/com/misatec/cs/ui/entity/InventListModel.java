/*
 * Same shape as ExpenseListModel but holds V_InventHeader rows. DayAmount is stored apart from
 * Data, so changing the list never updates the amount.
 */
package com.misatec.cs.ui.entity;

import java.util.List;

public class InventListModel extends BaseEntity {

	private static final long serialVersionUID = 2840298685789726261L;

	/**
	 * Null until setData; the getter returns the stored list itself.
	 */
	private List<V_InventHeader> Data;
	private String TransDate;
	private double DayAmount;
	private String WeekName;
	
	public List<V_InventHeader> getData() {
		return Data;
	}
	public void setData(List<V_InventHeader> data) {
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
