/*
 * Holds one line of a transfer record: the product SKU with name and image, a sequence number, the
 * transferred quantity, price and cost, and an amount.
 */
package com.misatec.cs.ui.entity;

public class TransferHistory extends BaseEntity{

	private static final long serialVersionUID = -5037597309687234901L;

	private long ProductSku_ID;
	private String ProductSku_Name;
	private String ProductSku_Image;
	/**
	 * Sequence_ID is stored as supplied; nothing in this class assigns or orders it.
	 */
	private int Sequence_ID;
	/**
	 * Quantity is a whole number (int), unlike price, cost and amount.
	 */
	private int Transfer_Quantiy;
	private double Transfer_Price;
	private double Transfer_Cost;
	/**
	 * amount is stored as set and not computed from quantity and price here, so a caller must keep
	 * it consistent with them.
	 */
	private double amount;
	public long getProductSku_ID() {
		return ProductSku_ID;
	}
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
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
	public int getSequence_ID() {
		return Sequence_ID;
	}
	public void setSequence_ID(int sequence_ID) {
		Sequence_ID = sequence_ID;
	}
	public int getTransfer_Quantiy() {
		return Transfer_Quantiy;
	}
	public void setTransfer_Quantiy(int transfer_Quantiy) {
		Transfer_Quantiy = transfer_Quantiy;
	}
	public double getTransfer_Price() {
		return Transfer_Price;
	}
	public void setTransfer_Price(double transfer_Price) {
		Transfer_Price = transfer_Price;
	}
	public double getTransfer_Cost() {
		return Transfer_Cost;
	}
	public void setTransfer_Cost(double transfer_Cost) {
		Transfer_Cost = transfer_Cost;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
}
