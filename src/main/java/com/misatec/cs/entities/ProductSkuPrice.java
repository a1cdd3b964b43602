/*
 * Holds one row of the ProductSkuPrice table as a bean extending EntitySync. Each row gives one
 * store's prices and costs for a product SKU. The accessors read and write the fields directly,
 * with no rounding, range checks or derived values.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

@Table(name = "ProductSkuPrice")
public class ProductSkuPrice extends EntitySync {

	private static final long serialVersionUID = -8622415485753024222L;
	
	private int Merchant_ID;// 商户ID

	@ID private long PSP_ID;// 商品SKU售价ID

	private long Store_ID;// 商店ID

	private long ProductSku_ID;// 商品品项ID

	/**
	 * All prices and costs are primitive doubles. An unset value reads as 0.0 rather than null,
	 * and binary floating point stores a sum such as 0.1 + 0.2 as 0.30000000000000004, so compare
	 * such amounts with a tolerance.
	 */
	private double Retail_Price;// 零售价格

	private double WholeSale_Price;// 批发价格

	private double Purchase_Price;// 进货价格

	private double Fixed_Cost;// 固定成本

	private double Average_Cost;// 平均成本

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPSP_ID() {
		return PSP_ID;
	}

	public void setPSP_ID(long pSP_ID) {
		PSP_ID = pSP_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getRetail_Price() {
		return Retail_Price;
	}

	public void setRetail_Price(double retail_Price) {
		Retail_Price = retail_Price;
	}

	public double getWholeSale_Price() {
		return WholeSale_Price;
	}

	public void setWholeSale_Price(double wholeSale_Price) {
		WholeSale_Price = wholeSale_Price;
	}

	public double getPurchase_Price() {
		return Purchase_Price;
	}

	public void setPurchase_Price(double purchase_Price) {
		Purchase_Price = purchase_Price;
	}

	public double getFixed_Cost() {
		return Fixed_Cost;
	}

	public void setFixed_Cost(double fixed_Cost) {
		Fixed_Cost = fixed_Cost;
	}

	public double getAverage_Cost() {
		return Average_Cost;
	}

	public void setAverage_Cost(double average_Cost) {
		Average_Cost = average_Cost;
	}

	
}
