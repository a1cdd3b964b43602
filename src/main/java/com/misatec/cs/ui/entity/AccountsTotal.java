/*
 * Groups six Accounts values, one each for today, yesterday, this week, last week, this month and
 * last month. Each slot starts null and is filled only through its setter, and each getter returns
 * the stored reference as is. Nothing here computes a value or checks that the periods agree.
 */
package com.misatec.cs.ui.entity;

/**
 * 包含各时段（日、周、月）的账款
 *
 */
public class AccountsTotal {

	private Accounts Today;
	private Accounts Yesterday;
	private Accounts ThisWeek;
	private Accounts LastWeek;
	private Accounts ThisMonth;
	private Accounts LastMonth;


	public Accounts getToday() {
		return Today;
	}

	public Accounts getYesterday() {
		return Yesterday;
	}

	public Accounts getThisWeek() {
		return ThisWeek;
	}

	public Accounts getLastWeek() {
		return LastWeek;
	}

	public Accounts getThisMonth() {
		return ThisMonth;
	}

	public Accounts getLastMonth() {
		return LastMonth;
	}

	public void setToday(Accounts today) {
		Today = today;
	}

	public void setYesterday(Accounts yesterday) {
		Yesterday = yesterday;
	}

	public void setThisWeek(Accounts thisWeek) {
		ThisWeek = thisWeek;
	}

	public void setLastWeek(Accounts lastWeek) {
		LastWeek = lastWeek;
	}

	public void setThisMonth(Accounts thisMonth) {
		ThisMonth = thisMonth;
	}

	public void setLastMonth(Accounts lastMonth) {
		LastMonth = lastMonth;
	}
}
