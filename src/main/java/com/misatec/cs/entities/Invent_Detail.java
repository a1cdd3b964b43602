/*
 * Holds one counted line of a stock count: the SKU, its line number under the header Invent_ID,
 * the book and counted quantities, and price and cost. Each setter only stores its value, and
 * nothing here derives one field from another.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 盘点单明细. Quantity_Adjust is the counted quantity less the quantity on hand.
 */
@Table(name = "Invent_Detail")
public class Invent_Detail extends EntitySync {

	private static final long serialVersionUID = -1730142987879398416L;

	/**商家ID*/
	private int Merchant_ID;
	/**明细ID*/
	@ID
	private long ID_ID;
	/**盘点单ID*/
	private long Invent_ID;
	/**行号*/
	private int Sequence_ID;
	/**商品SKU ID*/
	private long ProductSku_ID;
	/**账面数量*/
	private double Onhand_Disk;
	/**盘点数量*/
	private double Onhand_Scan;
	/**调整数量*/
	private double Quantity_Adjust;
	/**单价*/
	private double Unit_Price;
	/**成本*/
	private double Unit_Cost;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getID_ID() {
		return ID_ID;
	}

	public void setID_ID(long iD_ID) {
		ID_ID = iD_ID;
	}

	public long getInvent_ID() {
		return Invent_ID;
	}

	public void setInvent_ID(long invent_ID) {
		Invent_ID = invent_ID;
	}

	public int getSequence_ID() {
		return Sequence_ID;
	}

	/**
	 * A plain int store; nothing checks that line numbers within one Invent_ID are unique or in
	 * order.
	 */
	public void setSequence_ID(int sequence_ID) {
		Sequence_ID = sequence_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getOnhand_Disk() {
		return Onhand_Disk;
	}

	public void setOnhand_Disk(double onhand_Disk) {
		Onhand_Disk = onhand_Disk;
	}

	public double getOnhand_Scan() {
		return Onhand_Scan;
	}

	public void setOnhand_Scan(double onhand_Scan) {
		Onhand_Scan = onhand_Scan;
	}

	public double getQuantity_Adjust() {
		return Quantity_Adjust;
	}

	/**
	 * Must be set by the caller along with Onhand_Disk and Onhand_Scan: book 10 and counted 8 give
	 * -2, and counted 12 gives 2. The quantity setters do not refresh it.
	 */
	public void setQuantity_Adjust(double quantity_Adjust) {
		Quantity_Adjust = quantity_Adjust;
	}

	public double getUnit_Price() {
		return Unit_Price;
	}

	public void setUnit_Price(double unit_Price) {
		Unit_Price = unit_Price;
	}

	public double getUnit_Cost() {
		return Unit_Cost;
	}

	public void setUnit_Cost(double unit_Cost) {
		Unit_Cost = unit_Cost;
	}
}
