/*
 * Extends ProductVO with purchase-line values: a chosen quantity, a subtotal and a purchase price.
 * Equality depends only on the inherited SKU id.
 */
package com.misatec.cs.ui.entity;

public class PurchaseGoods extends ProductVO {
	private static final long serialVersionUID = 3930551173218859692L;

	public double PD_Quantiy;

	private double SubTotal;

	private double Amount;

	private double PD_PurchasePrice;

	public double getPD_PurchasePrice() {
		return PD_PurchasePrice;
	}

	public void setPD_PurchasePrice(double pD_PurchasePrice) {
		PD_PurchasePrice = pD_PurchasePrice;
	}

	public double getSubTotal() {
		return SubTotal;
	}

	public void setSubTotal(double subTotal) {
		SubTotal = subTotal;
	}

	/**
	 * The ChooseAmount accessors read and write PD_Quantiy; no separate field exists.
	 */
	public double getChooseAmount() {
		return PD_Quantiy;
	}

	public void setChooseAmount(double chooseAmount) {
		PD_Quantiy = chooseAmount;
	}

	/**
	 * Matches only the exact runtime class and ProductSku_ID. So two lines for SKU 42 with
	 * quantities 1 and 5 are equal, and an instance of a subclass never equals a PurchaseGoods.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PurchaseGoods other = (PurchaseGoods) obj;
		if (ProductSku_ID != other.ProductSku_ID)
			return false;
		return true;
	}

	/**
	 * Prints only PD_Quantiy and SubTotal, not the inherited product fields.
	 */
	@Override
	public String toString() {
		return "PurchaseGoods [PD_Quantiy=" + PD_Quantiy + ", SubTotal="
				+ SubTotal + "]";
	}

}
