/*
 * Groups the transfer headers of one day with that day's date string, amount and week name.
 */
package com.misatec.cs.ui.entity;

import java.util.List;

public class TransferListModel extends BaseEntity{

	private static final long serialVersionUID = 2840298685789726261L;
	
	private List<V_TransferHeader> Data;
	private String TransDate;
	/**
	 * DayAmount is stored as set, not summed from the headers in Data, so it matches them only if
	 * the caller computes it.
	 */
	private double DayAmount;
	private String WeekName;

	public List<V_TransferHeader> getData() {
		return Data;
	}

	public void setData(List<V_TransferHeader> data) {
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
