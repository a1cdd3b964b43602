/*
 * Describes one product line offered on the purchase return page: SKU ID, name and image, original
 * price and cost, retail price, and how much can still be returned. The fields are protected, so
 * code in this package and in subclasses can read and set them without the accessors.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

/**
 * 采购退货页面商品
 * 
 */
public class ViewPOReturnDetail extends EntityBase {

	private static final long serialVersionUID = -7632707405361751351L;

	/** 商品ID */
	protected long ProductSku_ID;
	
	/** 商品名 */
	protected String ProductSku_Name;
	
	/** 商品图片 */
	protected String ProductSku_Image;
	
	/** 原价 */
	protected double OriginalPrice;
	
	/** 原进价 */
	protected double OriginalCost;
	
	/** 剩余可退货数量 */
	protected double Remain_Quantity;
	
	/** 商品零售价 */
	protected double OriginalRetailPrice;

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

	public double getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		OriginalPrice = originalPrice;
	}

	public double getOriginalCost() {
		return OriginalCost;
	}

	public void setOriginalCost(double originalCost) {
		OriginalCost = originalCost;
	}

	public double getRemain_Quantity() {
		return Remain_Quantity;
	}

	/**
	 * No bound is applied here: zero, negative or fractional values are stored as given, so
	 * callers limiting a return quantity must compare against this value themselves.
	 */
	public void setRemain_Quantity(double remain_Quantity) {
		Remain_Quantity = remain_Quantity;
	}

	public double getOriginalRetailPrice() {
		return OriginalRetailPrice;
	}

	public void setOriginalRetailPrice(double originalRetailPrice) {
		OriginalRetailPrice = originalRetailPrice;
	}
	
	
}
