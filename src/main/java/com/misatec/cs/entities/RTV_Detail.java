/*
 * Maps one line of the RTV_Detail table as an EntitySync bean: a quantity of one product SKU with
 * its purchase, cost and retail prices and a line remark. Its RTV_ID holds the same kind of value
 * as the key of RTV_Header, which lets a line be matched to its header. The bean holds only that
 * number and never loads the header.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "RTV_Detail")
public class RTV_Detail extends EntitySync {

	private static final long serialVersionUID = -5224347947151331237L;

	private int Merchant_ID;

	/**
	 * RD_ID is the sole key, while RTV_ID and ProductSku_ID are plain columns, so many lines may
	 * share one RTV_ID or one SKU.
	 */
	@ID
	private long RD_ID;

	private long RTV_ID;

	private long ProductSku_ID;

	/**
	 * Quantity and prices are doubles, so a fractional quantity such as 2.5 is accepted, and an
	 * unset value reads as 0.0.
	 */
	private double RD_Quantiy;

	private double RD_PurchasePrice;

	private double RD_CostPrice;

	private double RD_RetailPrice;

	private String RD_LineRemark;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getRD_ID() {
		return RD_ID;
	}

	public void setRD_ID(long rD_ID) {
		RD_ID = rD_ID;
	}

	public long getRTV_ID() {
		return RTV_ID;
	}

	public void setRTV_ID(long rTV_ID) {
		RTV_ID = rTV_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getRD_Quantiy() {
		return RD_Quantiy;
	}

	public void setRD_Quantiy(double rD_Quantiy) {
		RD_Quantiy = rD_Quantiy;
	}

	public double getRD_PurchasePrice() {
		return RD_PurchasePrice;
	}

	public void setRD_PurchasePrice(double rD_PurchasePrice) {
		RD_PurchasePrice = rD_PurchasePrice;
	}

	public double getRD_CostPrice() {
		return RD_CostPrice;
	}

	public void setRD_CostPrice(double rD_CostPrice) {
		RD_CostPrice = rD_CostPrice;
	}

	public double getRD_RetailPrice() {
		return RD_RetailPrice;
	}

	public void setRD_RetailPrice(double rD_RetailPrice) {
		RD_RetailPrice = rD_RetailPrice;
	}

	public String getRD_LineRemark() {
		return RD_LineRemark;
	}

	public void setRD_LineRemark(String rD_LineRemark) {
		RD_LineRemark = rD_LineRemark;
	}

}
