/*
 * Describes one returned product line in a past purchase return: SKU ID, name and image, the
 * quantity returned, the purchase, cost and retail prices, and the return amount.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

public class ViewReturnPOHistoryDetail extends EntityBase {

	/**
	 * Fixed serialVersionUID for Java serialization compatibility.
	 */
	private static final long serialVersionUID = 1886205399829980416L;

	/** 商品ID */
	private long ProductSku_ID;
	
	/** 商品名 */
	private String ProductSku_Name;
	
	/** 商品图片 */
	private String ProductSku_Image;

	/** 退货数量 */
	private double RD_Quantiy;
	
	/** 进价 */
	private double RD_PurchasePrice;
	
	/** 成本价 */
	private double RD_CostPrice;
	
	/** 零售价 */
	private double RD_RetailPrice;
	
	/** 退货金额 */
	private double Amount;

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

	/**
	 * Amount is stored as its own field and is never computed here, so it need not equal
	 * RD_Quantiy times any of the three prices. A line with quantity 2 and purchase price 5.0
	 * still returns whatever amount was last set.
	 */
	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		Amount = amount;
	}
	
	
}
