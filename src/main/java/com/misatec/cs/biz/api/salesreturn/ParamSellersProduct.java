/*
 * Describes one product line in a return request: the SKU id, a quantity, a cost, an original
 * price and a promotional price.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

public class ParamSellersProduct extends EntityBase {
	private static final long serialVersionUID = -5056391689042734012L;
	private long ProductSku_ID;
	/**
	 * Quantity is a double, so fractional amounts such as 0.5 can be held. The names SD_Quantiy
	 * and SD_PriceOrignial are spelled this way in both fields and accessors, so renaming them
	 * would change every caller.
	 */
	private double SD_Quantiy;
	private double SD_Cost;
	private double SD_PriceOrignial;
	private double SD_PricePromotional;

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getSD_Quantiy() {
		return SD_Quantiy;
	}

	public void setSD_Quantiy(double sD_Quantiy) {
		SD_Quantiy = sD_Quantiy;
	}

	public double getSD_Cost() {
		return SD_Cost;
	}

	public void setSD_Cost(double sD_Cost) {
		SD_Cost = sD_Cost;
	}

	public double getSD_PriceOrignial() {
		return SD_PriceOrignial;
	}

	public void setSD_PriceOrignial(double sD_PriceOrignial) {
		SD_PriceOrignial = sD_PriceOrignial;
	}

	public double getSD_PricePromotional() {
		return SD_PricePromotional;
	}

	public void setSD_PricePromotional(double sD_PricePromotional) {
		SD_PricePromotional = sD_PricePromotional;
	}
}
