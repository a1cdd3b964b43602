/*
 * Holds one line of a purchase order: the SKU bought, the quantity PD_Quantiy, the purchase, cost
 * and retail prices, and a free-text remark, tied to its header through PO_ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 采购单明细
 */
@Table(name = "PO_Detail")
public class PO_Detail extends EntitySync {

	private static final long serialVersionUID = 631200871636111610L;

	/**商家ID*/
	private int Merchant_ID;
	/**明细ID*/
	@ID
	private long PD_ID;
	/**采购单ID*/
	private long PO_ID;
	/**商品SKU ID*/
	private long ProductSku_ID;
	/**数量*/
	private double PD_Quantiy;
	/**采购价*/
	private double PD_PurchasePrice;
	/**成本价*/
	private double PD_CostPrice;
	/**零售价*/
	private double PD_RetailPrice;
	/**行备注*/
	private String PD_LineRemark;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPD_ID() {
		return PD_ID;
	}

	public void setPD_ID(long pD_ID) {
		PD_ID = pD_ID;
	}

	public long getPO_ID() {
		return PO_ID;
	}

	public void setPO_ID(long pO_ID) {
		PO_ID = pO_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getPD_Quantiy() {
		return PD_Quantiy;
	}

	/**
	 * The quantity is a double, so fractional amounts are kept; the value is stored as given, not
	 * rounded, and NumUtil.getNum can be applied first to get two decimals.
	 */
	public void setPD_Quantiy(double pD_Quantiy) {
		PD_Quantiy = pD_Quantiy;
	}

	public double getPD_PurchasePrice() {
		return PD_PurchasePrice;
	}

	/**
	 * The three prices are independent, and no line total is stored or computed here; a quantity
	 * of 3 at 2.50 gives 7.50 only when a caller multiplies.
	 */
	public void setPD_PurchasePrice(double pD_PurchasePrice) {
		PD_PurchasePrice = pD_PurchasePrice;
	}

	public double getPD_CostPrice() {
		return PD_CostPrice;
	}

	public void setPD_CostPrice(double pD_CostPrice) {
		PD_CostPrice = pD_CostPrice;
	}

	public double getPD_RetailPrice() {
		return PD_RetailPrice;
	}

	public void setPD_RetailPrice(double pD_RetailPrice) {
		PD_RetailPrice = pD_RetailPrice;
	}

	public String getPD_LineRemark() {
		return PD_LineRemark;
	}

	public void setPD_LineRemark(String pD_LineRemark) {
		PD_LineRemark = pD_LineRemark;
	}
}
