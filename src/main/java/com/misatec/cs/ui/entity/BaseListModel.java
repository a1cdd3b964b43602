/*
 * Holds one day's summary for a list row: date text, a day amount and a week name, with no list of
 * entries. TransDate and WeekName are stored as given strings, and neither is derived from the
 * other.
 */
package com.misatec.cs.ui.entity;

public class BaseListModel extends BaseEntity {

	private static final long serialVersionUID = 2840298685789726261L;

	private String TransDate;
	private double DayAmount;
	private String WeekName;
	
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
