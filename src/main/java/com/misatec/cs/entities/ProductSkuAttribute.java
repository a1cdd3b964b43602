/*
 * Maps one row of the ProductSkuAttribute table to a bean that extends EntitySync. Each field is
 * private and is reached only through its matching getter and setter. No accessor checks, converts
 * or derives a value.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "ProductSkuAttribute")
public class ProductSkuAttribute extends EntitySync {

	private static final long serialVersionUID = 5448434562622503113L;
	
	@ID private int Merchant_ID;
	
	@ID private long ProductSku_ID;

	@ID private long PSA_ID;
	
	private long PA_ID;
	
	private String PA_Value;
	
	private String PSA_Remark;
	
	/**
	 * PSA_Status is a signed byte, so it ranges from -128 to 127 and reads as 0 until it is set.
	 */
	private byte PSA_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public long getPSA_ID() {
		return PSA_ID;
	}

	public void setPSA_ID(long pSA_ID) {
		PSA_ID = pSA_ID;
	}

	public long getPA_ID() {
		return PA_ID;
	}

	public void setPA_ID(long pA_ID) {
		PA_ID = pA_ID;
	}

	public String getPA_Value() {
		return PA_Value;
	}

	public void setPA_Value(String pA_Value) {
		PA_Value = pA_Value;
	}

	public String getPSA_Remark() {
		return PSA_Remark;
	}

	public void setPSA_Remark(String pSA_Remark) {
		PSA_Remark = pSA_Remark;
	}

	public byte getPSA_Status() {
		return PSA_Status;
	}

	public void setPSA_Status(byte pSA_Status) {
		PSA_Status = pSA_Status;
	}
	
}
