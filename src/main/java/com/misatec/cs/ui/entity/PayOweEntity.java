/*
 * Carries one payment request: a pay time, the list of V_HeaderForPay records paid, and a total
 * amount, each set and read directly.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.entities.biz.V_HeaderForPay;

import java.sql.Timestamp;
import java.util.ArrayList;

public class PayOweEntity{
	
	private Timestamp payTime;
	
	/**
	 * The setter keeps the caller's list rather than a copy, so later additions through either
	 * reference show in both. The field is null until set.
	 */
	private ArrayList<V_HeaderForPay> v_HeaderForPayList;
	
	/**
	 * The total is stored as given and is not summed from the list.
	 */
	private double totalPayMoney;
	
	public ArrayList<V_HeaderForPay> getV_HeaderForPayList() {
		return v_HeaderForPayList;
	}

	public void setV_HeaderForPayList(ArrayList<V_HeaderForPay> v_HeaderForPayList) {
		this.v_HeaderForPayList = v_HeaderForPayList;
	}

	public Timestamp getPayTime() {
		return payTime;
	}

	public void setPayTime(Timestamp payTime) {
		this.payTime = payTime;
	}

	public double getTotalPayMoney() {
		return totalPayMoney;
	}

	public void setTotalPayMoney(double totalPayMoney) {
		this.totalPayMoney = totalPayMoney;
	}

}
