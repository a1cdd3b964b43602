/*
 * Groups a list of V_RTVHeaderV2 return headers with a date string, a day amount and a week name.
 * The accessors do no checking, and the setter keeps the caller's list itself rather than a copy.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

import java.util.List;

public class ListModel extends EntityBase {

	private static final long serialVersionUID = -3593036903361865099L;
	private String TransDate;
	private double DayAmount;
	private String WeekName;
	private List<V_RTVHeaderV2> Data;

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

	public List<V_RTVHeaderV2> getData() {
		return Data;
	}

	public void setData(List<V_RTVHeaderV2> data) {
		Data = data;
	}

}
