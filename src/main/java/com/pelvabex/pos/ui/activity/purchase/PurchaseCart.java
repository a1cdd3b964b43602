/*
 * Keeps the goods picked for a purchase in one insertion-ordered list and turns a repeat pick of
 * an equal item into a quantity increase instead of a second row. Totals are not stored; they are
 * summed from the list on each call, so edits made through the live list show up in the next
 * total.
 */
package com.pelvabex.pos.ui.activity.purchase;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 进货购物车: the goods picked for a purchase (or a stock-in), each with its quantity and purchase
 * price. Totals are recomputed from the list on every call.
 */
public class PurchaseCart implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Both the duplicate check in addPurchaseGoods and the removal in clear rely on
	 * V_ProductSkuOnSale.equals for items in this list.
	 */
	private ArrayList<V_ProductSkuOnSale> allPurchaseGoods = new ArrayList<V_ProductSkuOnSale>();

	/**
	 * A goods item already in the cart (V_ProductSkuOnSale.equals) gets one more; otherwise the
	 * item itself is stored with quantity 1.
	 */
	public void addPurchaseGoods(V_ProductSkuOnSale goods) {
		if (allPurchaseGoods.contains(goods)) {
			// On a repeat the stored object is updated, so the argument's own quantity is left as
			// it was; e.g. a stored quantity of 2 becomes 3.
			V_ProductSkuOnSale stored = allPurchaseGoods.get(allPurchaseGoods.indexOf(goods));
			stored.setQuantiy(stored.getQuantiy() + 1);
		} else {
			// The caller's object itself is kept, so later changes the caller makes to it also
			// change the cart.
			goods.setQuantiy(1);
			allPurchaseGoods.add(goods);
		}
	}

	/**
	 * The live list: changes made to it change the cart.
	 */
	public ArrayList<V_ProductSkuOnSale> getAllPurchaseGoods() {
		return allPurchaseGoods;
	}

	public List<V_ProductSkuOnSale> getGoods() {
		return allPurchaseGoods;
	}

	public double getTotalCount() {
		// An empty cart gives 0; e.g. quantities 2 and 3 give 5.
		double totalCount = 0;
		for (V_ProductSkuOnSale goods : allPurchaseGoods) {
			totalCount += goods.getQuantiy();
		}
		return totalCount;
	}

	/**
	 * Purchase price times quantity, summed.
	 */
	public double getTotalMoney() {
		double totalMoney = 0;
		for (V_ProductSkuOnSale goods : allPurchaseGoods) {
			// E.g. price 2.5 with quantity 4 adds 10.0.
			totalMoney += goods.getPurchase_Price() * goods.getQuantiy();
		}
		return totalMoney;
	}

	/**
	 * Removes every stored item that equals one of all.
	 */
	public void clear(ArrayList<V_ProductSkuOnSale> all) {
		allPurchaseGoods.removeAll(all);
	}
}
