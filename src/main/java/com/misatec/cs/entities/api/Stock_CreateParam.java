/*
 * Mutable holder for one stock-in request: merchant, store and staff ids, a transaction time
 * string and the product lines. Each field is read and written through a plain getter and setter
 * with no validation, so unset ids stay 0 and unset references stay null.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ParamStockProduct;

import java.io.Serializable;
import java.util.List;

/**
 * 入库传到服务器的对象
 * 
 */
public class Stock_CreateParam implements Serializable{
	
	private static final long serialVersionUID = 2928232742828537687L;

	private int Merchant_ID;

	//stock表
	private long Store_ID;
	
	private int User_ID;//员工id
	
	private String Stock_TransDate;//时间戳
			
	private List<ParamStockProduct> StockProduct;//数据	
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	public String getStock_TransDate() {
		return Stock_TransDate;
	}

	public void setStock_TransDate(String stock_TransDate) {
		Stock_TransDate = stock_TransDate;
	}

	public List<ParamStockProduct> getStockProduct() {
		return StockProduct;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list show
	 * through getStockProduct.
	 */
	public void setStockProduct(List<ParamStockProduct> stockProduct) {
		StockProduct = stockProduct;
	}
	
}
