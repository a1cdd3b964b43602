/*
 * Holds one line of an inventory count history: the count's id, number and date, plus one SKU's
 * name, image, unit price, amount, book and counted quantities and their difference. Each field
 * sits behind a plain getter and setter.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class ViewInventHistoryDetail extends BaseEntity {
	private static final long serialVersionUID = 2840298685789726261L;
	private long Invent_ID;
	private String Invent_Number;
	private Timestamp Invent_Date;
	private String ProductSku_Name;//SKU名字
	private String ProductSku_Image;//图片
	private double Unit_Price;  //单价
	private double Amount;   //总金额
	private double Onhand_Disk;//电脑库存
	private double Onhand_Scan;//实点库存
	private double Quantity_Adjust;//差异
	 
	
	public long getInvent_ID() {
		return Invent_ID;
	}
	public void setInvent_ID(long invent_ID) {
		Invent_ID = invent_ID;
	}
	public String getInvent_Number() {
		return Invent_Number;
	}
	public void setInvent_Number(String invent_Number) {
		Invent_Number = invent_Number;
	}
	/**
	 * Returns the same Timestamp object that was set, not a copy.
	 */
	public Timestamp getInvent_Date() {
		return Invent_Date;
	}
	public void setInvent_Date(Timestamp invent_Date) {
		Invent_Date = invent_Date;
	}
	public String getProductSku_Name() {
		return ProductSku_Name;
	}
	public void setProductSku_Name(String productSku_Name) {
		ProductSku_Name = productSku_Name;
	}
	public String getProductSku_Image() {
		return ProductSku_Image;
	}
	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}
	public double getUnit_Price() {
		return Unit_Price;
	}
	public void setUnit_Price(double unit_Price) {
		Unit_Price = unit_Price;
	}
	public double getAmount() {
		return Amount;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	public double getOnhand_Disk() {
		return Onhand_Disk;
	}
	public void setOnhand_Disk(double onhand_Disk) {
		Onhand_Disk = onhand_Disk;
	}
	public double getOnhand_Scan() {
		return Onhand_Scan;
	}
	public void setOnhand_Scan(double onhand_Scan) {
		Onhand_Scan = onhand_Scan;
	}
	public double getQuantity_Adjust() {
		return Quantity_Adjust;
	}
	/**
	 * No method derives one value from another. After setOnhand_Disk(10) and setOnhand_Scan(8),
	 * getQuantity_Adjust still returns 0.0 until setQuantity_Adjust is called. Amount is likewise
	 * never computed from Unit_Price.
	 */
	public void setQuantity_Adjust(double quantity_Adjust) {
		Quantity_Adjust = quantity_Adjust;
	}

}
