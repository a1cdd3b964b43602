/*
 * Plain holder for one row of a bill history list, with only getters and setters. No rule ties
 * Payable, Payied, Amount, Discount, Price and Money together, and nothing here computes one from
 * another. Each figure is set on its own by whoever builds the row.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.biz.Associate;

/**
 * One bill in a history list: its ID, date, number and partner, the money figures and first
 * goods line shown with it, and, for a purchase, its header.
 */
public class History {
	/**
	 * Field names start with capitals and match the accessor names. The field Associate has the
	 * same name as its type, so inside this class the bare name in an expression means the field.
	 */
	private long Id;
	private String Date;
	private String BillNum;
	private Associate Associate;
	private double Payable;
	private double Payied;
	private double Amount;
	private double Discount;
	private double Price;
	private double Money;
	private String GoodsName;
	/**
	 * Null unless a caller sets it, so code reading a row that is not a purchase must handle null.
	 */
	private PO_Header Po_Header;

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getBillNum() {
		return BillNum;
	}

	public void setBillNum(String billNum) {
		BillNum = billNum;
	}

	public Associate getAssociate() {
		return Associate;
	}

	public void setAssociate(Associate associate) {
		Associate = associate;
	}

	public double getPayable() {
		return Payable;
	}

	public void setPayable(double payable) {
		Payable = payable;
	}

	public double getPayied() {
		return Payied;
	}

	public void setPayied(double payied) {
		Payied = payied;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}

	public double getDiscount() {
		return Discount;
	}

	public void setDiscount(double discount) {
		Discount = discount;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getMoney() {
		return Money;
	}

	public void setMoney(double money) {
		Money = money;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public PO_Header getPo_Header() {
		return Po_Header;
	}

	public void setPo_Header(PO_Header po_Header) {
		Po_Header = po_Header;
	}
}
