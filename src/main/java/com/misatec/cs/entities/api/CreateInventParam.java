/*
 * Holds one inventory count request: Onhand_Scan, Onhand_Disk and Quantity_Adjust figures, a date
 * string, merchant, user, store and SKU ids, unit price and cost, and an attached Invent object.
 * No code here computes or checks a value; Quantity_Adjust is stored independently of the two
 * on-hand figures, so whoever fills the object must keep them consistent. With no explicit
 * constructor it is built through the default one and filled with setters, and unset numbers stay
 * 0 and unset references null.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.Invent;

public class CreateInventParam {
	private double Onhand_Scan;
	private double Onhand_Disk;
	private double Quantity_Adjust;
	/**
	 * Kept as a String with no parsing or format check, so any text is carried as given.
	 */
	private String Invent_Date;
	private int Merchant_ID;
	private int User_ID;
	/**
	 * Store and SKU ids are long while the merchant and user ids are int.
	 */
	private long Store_ID;
	private long ProductSku_ID;
	private double Unit_Price;
	private double Unit_Cost;
	/**
	 * Lower-case unlike the other fields, yet reached through getInvent and setInvent in the same
	 * way.
	 */
	private Invent invent;

	public Invent getInvent() {
		return invent;
	}

	public void setInvent(Invent invent) {
		this.invent = invent;
	}

	public double getOnhand_Scan() {
		return Onhand_Scan;
	}

	public void setOnhand_Scan(double onhand_Scan) {
		Onhand_Scan = onhand_Scan;
	}

	public double getOnhand_Disk() {
		return Onhand_Disk;
	}

	public void setOnhand_Disk(double onhand_Disk) {
		Onhand_Disk = onhand_Disk;
	}

	public double getQuantity_Adjust() {
		return Quantity_Adjust;
	}

	public void setQuantity_Adjust(double quantity_Adjust) {
		Quantity_Adjust = quantity_Adjust;
	}

	public String getInvent_Date() {
		return Invent_Date;
	}

	public void setInvent_Date(String invent_Date) {
		Invent_Date = invent_Date;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getUnit_Price() {
		return Unit_Price;
	}

	public void setUnit_Price(double unit_Price) {
		Unit_Price = unit_Price;
	}

	public double getUnit_Cost() {
		return Unit_Cost;
	}

	public void setUnit_Cost(double unit_Cost) {
		Unit_Cost = unit_Cost;
	}

}
