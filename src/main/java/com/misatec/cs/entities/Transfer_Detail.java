/*
 * Holds one line of a transfer with plain getters and setters. Merchant_ID, Transfer_ID and
 * ProductSku_ID carry @ID and together form the key, so under that key a transfer holds each SKU
 * only once.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "Transfer_Detail")
public class Transfer_Detail extends EntitySync {
	
	private static final long serialVersionUID = -3737359937618335004L;
	
	@ID
	private int Merchant_ID;// 商户号
	
	private long TD_ID;
	
	@ID
	private long Transfer_ID;
	
	private int Sequence_ID;// DetailID
	
	@ID
	private long ProductSku_ID;
	
	/**
	 * Quantity, price and cost are independent doubles. No code here derives Transfer_Cost from
	 * quantity times price, so a caller must set each one.
	 */
	private double Transfer_Quantiy;
	
	private double Transfer_Price;
	
	private double Transfer_Cost;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getTD_ID() {
		return TD_ID;
	}

	public void setTD_ID(long tD_ID) {
		TD_ID = tD_ID;
	}

	public long getTransfer_ID() {
		return Transfer_ID;
	}

	public void setTransfer_ID(long transfer_ID) {
		Transfer_ID = transfer_ID;
	}

	public int getSequence_ID() {
		return Sequence_ID;
	}

	public void setSequence_ID(int sequence_ID) {
		Sequence_ID = sequence_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public double getTransfer_Quantiy() {
		return Transfer_Quantiy;
	}

	public void setTransfer_Quantiy(double transfer_Quantiy) {
		Transfer_Quantiy = transfer_Quantiy;
	}

	public double getTransfer_Price() {
		return Transfer_Price;
	}

	public void setTransfer_Price(double transfer_Price) {
		Transfer_Price = transfer_Price;
	}

	public double getTransfer_Cost() {
		return Transfer_Cost;
	}

	public void setTransfer_Cost(double transfer_Cost) {
		Transfer_Cost = transfer_Cost;
	}
		
}
