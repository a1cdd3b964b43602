/*
 * Carries one filled-in expense form: its fields hold the entry's values and references to its
 * cost item and partner. The class performs no checks of its own.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.entities.BalanceItem;

import java.io.Serializable;

/**
 * One income or outlay entry as the expense screen fills it: when (CostTime; Curtime means it is
 * the time of saving), the cost item, the amount and the partner, if any.
 */
public class Expense implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as text, not a Timestamp; its format is whatever the code that sets it uses.
	 */
	private String CostTime;
	private boolean Curtime;
	private double PayAmount;
	private BalanceItem Item;
	/**
	 * When an Expense is serialized, the referenced Associate and BalanceItem are written with it,
	 * so a non-null Item must itself be Serializable.
	 */
	private Associate Associate;

	public String getCostTime() {
		return CostTime;
	}

	public void setCostTime(String costTime) {
		CostTime = costTime;
	}

	public boolean isCurtime() {
		return Curtime;
	}

	public void setCurtime(boolean curtime) {
		Curtime = curtime;
	}

	public double getPayAmount() {
		return PayAmount;
	}

	public void setPayAmount(double payAmount) {
		PayAmount = payAmount;
	}

	public BalanceItem getItem() {
		return Item;
	}

	public void setItem(BalanceItem item) {
		Item = item;
	}

	public Associate getAssociate() {
		return Associate;
	}

	public void setAssociate(Associate associate) {
		Associate = associate;
	}
}
