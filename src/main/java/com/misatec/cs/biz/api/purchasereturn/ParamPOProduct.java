/*
 * Describes one product line of a purchase return: the SKU ID, a quantity, and purchase, retail
 * and cost prices, all as doubles. Instances fill the POProduct list of CreateReturnPOHeaderParam
 * and travel with it to createReturnPOHeader.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;

public class ParamPOProduct extends EntityBase {

	
	private static final long serialVersionUID = 5816076483199808526L;
	
	private long ProductSku_ID;
	/**
	 * Stored as a double, so fractional quantities such as 0.5 are allowed. The name is spelled
	 * RD_Quantiy, and the accessors use the same spelling.
	 */
	private double RD_Quantiy;
	/**
	 * The three prices are independent doubles with no relation enforced between them. A line of 2
	 * units at purchase price 10.5 is stored as 2.0 and 10.5, with no total kept.
	 */
	private double RD_PurchasePrice;
	private double RD_RetailPrice;
	private double RD_CostPrice;
	/**
	 * @return the productSku_ID
	 */
	public long getProductSku_ID() {
		return ProductSku_ID;
	}
	/**
	 * @param productSku_ID the productSku_ID to set
	 */
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}
	/**
	 * @return the rD_Quantiy
	 */
	public double getRD_Quantiy() {
		return RD_Quantiy;
	}
	/**
	 * @param rD_Quantiy the rD_Quantiy to set
	 */
	public void setRD_Quantiy(double rD_Quantiy) {
		RD_Quantiy = rD_Quantiy;
	}
	/**
	 * @return the rD_PurchasePrice
	 */
	public double getRD_PurchasePrice() {
		return RD_PurchasePrice;
	}
	/**
	 * @param rD_PurchasePrice the rD_PurchasePrice to set
	 */
	public void setRD_PurchasePrice(double rD_PurchasePrice) {
		RD_PurchasePrice = rD_PurchasePrice;
	}
	/**
	 * @return the rD_RetailPrice
	 */
	public double getRD_RetailPrice() {
		return RD_RetailPrice;
	}
	/**
	 * @param rD_RetailPrice the rD_RetailPrice to set
	 */
	public void setRD_RetailPrice(double rD_RetailPrice) {
		RD_RetailPrice = rD_RetailPrice;
	}
	/**
	 * @return the rD_CostPrice
	 */
	public double getRD_CostPrice() {
		return RD_CostPrice;
	}
	/**
	 * @param rD_CostPrice the rD_CostPrice to set
	 */
	public void setRD_CostPrice(double rD_CostPrice) {
		RD_CostPrice = rD_CostPrice;
	}
	
	
	
}
