/*
 * Groups sale headers under a date string, with that day's total amount and a weekday name
 * alongside.
 */
package com.misatec.cs.biz.api.sales;

import java.util.List;

/**
 * 历史销售单按时间分组
 * 
 */
public class ListModel {

	/* 时间分组 */
	private String TransDate;
	
	/* 当天总金额 */
	private double DayAmount;
	
	/* 周名称 */
	private String WeekName;
	
	/* 单据数据 */
	private List<V_SOHeader> Data;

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

	public List<V_SOHeader> getData() {
		return Data;
	}

	public void setData(List<V_SOHeader> data) {
		Data = data;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
			
		ListModel other = (ListModel)obj;
		// Equality rests only on TransDate, so two groups with the same date string are equal
		// whatever their amounts or data. List lookups such as contains or indexOf therefore match
		// on date alone, and a null TransDate on this object throws NullPointerException here.
		if (!this.getTransDate().equals(other.getTransDate()))
			return false;
		return true;
	}
	
}
