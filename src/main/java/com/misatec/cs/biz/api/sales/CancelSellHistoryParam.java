/*
 * Request body for voiding a sale. SalesAPI.cancelSellHistory turns this object into HTTP POST
 * parameters through APIParamsUtil.getHttpParams.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.EntityBase;

public class CancelSellHistoryParam  extends EntityBase {
	
	private static final long serialVersionUID = 6100684538375060934L;

	/* 商户ID */
	private int Merchant_ID;
	
	/* 用户ID */
	private int User_ID;

	/* 销售ID */
	private long SO_ID;

	/* 销售时的门店ID */
	private long Store_ID;
	
	/* 操作类型 */
	private int SO_Type;

	public long getSO_ID() {
		return SO_ID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	/**
	 * SO_Type is passed through as a raw int, and this class defines no allowed values.
	 */
	public int getSO_Type() {
		return SO_Type;
	}

	public void setSO_Type(int sO_Type) {
		SO_Type = sO_Type;
	}

	/**
	 * Merchant_ID and User_ID are int, while SO_ID and Store_ID are long.
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}
	
}
