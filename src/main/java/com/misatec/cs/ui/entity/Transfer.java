/*
 * Holds a transfer while it is being put together. It is Serializable, but Java serialization of
 * an instance also needs the Store and every list item to be serializable.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.Store;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A transfer being made: its time (IsCurTime tells whether it is the save time or a picked date),
 * the receiving store and the goods with their quantities.
 */
public class Transfer implements Serializable {
	private static final long serialVersionUID = 1L;

	private String Time;
	private boolean IsCurTime;
	private Store Store;
	/**
	 * Null until setGoods is called. getGoods returns this same list, not a copy, so changes made
	 * through it change the transfer.
	 */
	private ArrayList<V_ProductSkuOnSale> Goods;

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public boolean isIsCurTime() {
		return IsCurTime;
	}

	public void setIsCurTime(boolean isCurTime) {
		IsCurTime = isCurTime;
	}

	public Store getStore() {
		return Store;
	}

	public void setStore(Store store) {
		Store = store;
	}

	public ArrayList<V_ProductSkuOnSale> getGoods() {
		return Goods;
	}

	public void setGoods(ArrayList<V_ProductSkuOnSale> goods) {
		Goods = goods;
	}
}
