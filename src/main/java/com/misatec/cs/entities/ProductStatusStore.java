/*
 * Represents one ProductStatusStore row as an EntitySync bean. It links a merchant, a product, a
 * product SKU and a store to a status byte and a start and end Timestamp. The accessors only copy
 * values in and out.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

@Table(name = "ProductStatusStore")
public class ProductStatusStore extends EntitySync {

	private static final long serialVersionUID = 7557933611810424886L;

	private int Merchant_ID;

	@ID private long PSS_ID;

	private int LBU_ID;

	private long Product_ID;

	private long ProductSku_ID;

	private long Store_ID;

	/**
	 * Both Timestamps are object fields and stay null until set. The primitive status byte starts
	 * at 0 and holds values from -128 to 127.
	 */
	private Timestamp PSS_StartDate;

	private Timestamp PSS_EndDate;

	private byte PSS_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPSS_ID() {
		return PSS_ID;
	}

	public void setPSS_ID(long pSS_ID) {
		PSS_ID = pSS_ID;
	}

	public int getLBU_ID() {
		return LBU_ID;
	}

	public void setLBU_ID(int lBU_ID) {
		LBU_ID = lBU_ID;
	}

	public long getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(long product_ID) {
		Product_ID = product_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public Timestamp getPSS_StartDate() {
		return PSS_StartDate;
	}

	public void setPSS_StartDate(Timestamp pSS_StartDate) {
		PSS_StartDate = pSS_StartDate;
	}

	public Timestamp getPSS_EndDate() {
		return PSS_EndDate;
	}

	public void setPSS_EndDate(Timestamp pSS_EndDate) {
		PSS_EndDate = pSS_EndDate;
	}

	public byte getPSS_Status() {
		return PSS_Status;
	}

	public void setPSS_Status(byte pSS_Status) {
		PSS_Status = pSS_Status;
	}
}
