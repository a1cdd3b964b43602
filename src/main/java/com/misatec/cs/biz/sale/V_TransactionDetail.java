/*
 * A serializable bean for one receipt line whose fields keep the view's column names. The
 * accessors only store and return values, so TransAmount is whatever was loaded and is never
 * recomputed from TransQty and TransPrice.
 */
package com.misatec.cs.biz.sale;

import java.io.Serializable;

/**
 * 小票商品行：视图 V_TransactionDetail 的一行（商品、数量、单价、金额）
 */
public class V_TransactionDetail implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 3958226690478160142L;

	private long ProductSku_ID;
	private String ProductSku_Image;
	private String ProductSku_Name;
	/**
	 * Quantity is a double, so fractional quantities are kept.
	 */
	private double TransQty;
	private double TransPrice;
	private double TransAmount;

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public String getProductSku_Image() {
		return ProductSku_Image;
	}

	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}

	public String getProductSku_Name() {
		return ProductSku_Name;
	}

	public void setProductSku_Name(String productSku_Name) {
		ProductSku_Name = productSku_Name;
	}

	public double getTransQty() {
		return TransQty;
	}

	public void setTransQty(double transQty) {
		TransQty = transQty;
	}

	public double getTransPrice() {
		return TransPrice;
	}

	public void setTransPrice(double transPrice) {
		TransPrice = transPrice;
	}

	public double getTransAmount() {
		return TransAmount;
	}

	public void setTransAmount(double transAmount) {
		TransAmount = transAmount;
	}
}
