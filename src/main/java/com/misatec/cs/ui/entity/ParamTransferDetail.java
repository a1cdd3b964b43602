/*
 * A Serializable holder for one transfer line: SKU id, name, image, quantity, cost, price and a
 * subtotal, each read and written directly through getters and setters. No field is derived from
 * another, and no value is checked.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

public class ParamTransferDetail implements Serializable {
	
	/**
	 * A fixed id keeps serialized forms stable across recompiles; changing it breaks reading
	 * streams written with the old value.
	 */
	private static final long serialVersionUID = -6510730220916260480L;
	
	private long ProductSku_ID;

	private double Transfer_Quantiy;
	
	private double Transfer_Cost;
	
	private double Transfer_Price;
	
	private String ProductSku_Name;
	
	private String ProductSku_Image;
	
	/**
	 * SubTotal is only what was last set. It is not recomputed when Transfer_Quantiy or
	 * Transfer_Price change, so quantity 3 at price 2.5 reads 7.5 only if setSubTotal(7.5) was
	 * called.
	 */
	private double SubTotal;
	
	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}
	
	public double getTransfer_Quantiy() {
		return Transfer_Quantiy;
	}

	public void setTransfer_Quantiy(double transfer_Quantiy) {
		Transfer_Quantiy = transfer_Quantiy;
	}
	

	public double getTransfer_Cost() {
		return Transfer_Cost;
	}

	public void setTransfer_Cost(double transfer_Cost) {
		Transfer_Cost = transfer_Cost;
	}

	public double getTransfer_Price() {
		return Transfer_Price;
	}

	public void setTransfer_Price(double transfer_Price) {
		Transfer_Price = transfer_Price;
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

	public double getSubTotal() {
		return SubTotal;
	}

	public void setSubTotal(double subTotal) {
		SubTotal = subTotal;
	}
}
