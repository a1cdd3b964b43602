/*
 * Keeps a list of products on sale with their quantities and recomputes total quantity and retail
 * value from it on each read; the list is the only state the totals depend on.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class TransferCart implements Serializable {
	private static final long serialVersionUID = -2834697450463524423L;
	private ArrayList<V_ProductSkuOnSale> allGoods = new ArrayList<V_ProductSkuOnSale>();
	private double totalCount;
	private double totalMoney;

	public ArrayList<V_ProductSkuOnSale> getGoods() {
		return allGoods;
	}

	public void setGoods(ArrayList<V_ProductSkuOnSale> allGoods) {
		this.allGoods = allGoods;
	}

	/**
	 * Recomputes the sum of quantities on every call and overwrites the field, so a value from
	 * setTotalCount lasts only until the next read; the list must be non-null.
	 */
	public double getTotalCount() {
		totalCount = 0;
		Iterator<V_ProductSkuOnSale> iterator = allGoods.iterator();
		while (iterator.hasNext()) {
			V_ProductSkuOnSale good = iterator.next();
			totalCount += good.getQuantiy();
		}
		return totalCount;
	}

	public void setTotalCount(double totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Sums retail price times quantity per item; for items at 2.5 x 2 and 4.0 x 1 it returns 9.0.
	 */
	public double getTotalMoney() {
		totalMoney = 0;
		Iterator<V_ProductSkuOnSale> iterator = allGoods.iterator();
		while (iterator.hasNext()) {
			V_ProductSkuOnSale good = iterator.next();
			totalMoney += good.getRetail_Price() * good.getQuantiy();
		}
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public ArrayList<V_ProductSkuOnSale> getAllGoods() {
		return allGoods;
	}

	public void setAllGoods(ArrayList<V_ProductSkuOnSale> allGoods) {
		this.allGoods = allGoods;
	}	
	
	/**
	 * Matching uses V_ProductSkuOnSale equality; on a match the passed object is not stored, only
	 * the listed item's quantity rises by 1, otherwise the new item starts at 1.
	 */
	public void addGoods(V_ProductSkuOnSale goods){
		if(allGoods.contains(goods)){
			V_ProductSkuOnSale pSku = allGoods.get(allGoods.indexOf(goods));
			pSku.setQuantiy(pSku.getQuantiy() + 1);
		}else{
			goods.setQuantiy(1);
			allGoods.add(goods);
		}
	}

	/**
	 * The hash depends only on the list; an empty list hashes to 1, giving 31 + 1 = 32.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((allGoods == null) ? 0 : allGoods.hashCode());
		return result;
	}

	public void addAmount(V_ProductSkuOnSale goods) {
		goods.setQuantiy(goods.getQuantiy() + 1);
	}

	/**
	 * Acts on the passed object only; the item stays in the list even when its quantity falls to 0
	 * or below, since removal happens only through clear.
	 */
	public void subAmount(V_ProductSkuOnSale goods) {
		goods.setQuantiy(goods.getQuantiy() - 1);
	}

	public void clear(ArrayList<V_ProductSkuOnSale> all) {
		allGoods.removeAll(all);
	}

}
