/*
 * Keeps the items of a refund purchase cart with their business type and a remark, and works out
 * the cart's totals from those items. Items are added or removed one at a time, and a new business
 * type is applied to every item already held. Both totals are recomputed from the list on each
 * getter call, so the stored fields only hold the last result.
 */
package com.misatec.cs.biz.refund.purchase.custom;

import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.ArithUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundPurchaseCustomShoppingCart implements Serializable {

	private static final long serialVersionUID = -5302265282475885054L;

	private ArrayList<V_ProductSkuOnSale> shoppingCartItems;

    private BusinessType businessType;

    private double totalCount;

    private double totalMoney;
    
    private String SO_Remark;

    public RefundPurchaseCustomShoppingCart(BusinessType businessType) {
        super();
        // The list must exist before setBusinessType runs, because that setter loops over it; at
        // this point the loop finds no items.
        shoppingCartItems=new ArrayList<V_ProductSkuOnSale>();
        SO_Remark="";
        setBusinessType(businessType);
    }

    public ArrayList<V_ProductSkuOnSale> getShoppingCartItems() {
        return shoppingCartItems;
    }

    public void setShoppingCartItems(ArrayList<V_ProductSkuOnSale> shoppingCartItems) {
        this.shoppingCartItems = shoppingCartItems;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    /**
     * Only items already in the list get initShoppingCartItem here; the add methods do not call it
     * for items added later.
     */
    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
        for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
            shoppingCartItem.initShoppingCartItem(businessType);

        }
    }

    public boolean addShoppingCartItem(V_ProductSkuOnSale shoppingCartItem) {
        double shoppingCartItemQuantiy=1;

        // Matching relies on the item type's equals, so an equal but different instance counts as
        // present; the held instance is updated and the argument itself is not stored.
        if (shoppingCartItems.contains(shoppingCartItem)) {
            // An item already in the cart just has its quantity raised by one
            V_ProductSkuOnSale shoppingCartItem1= shoppingCartItems.get(shoppingCartItems.indexOf(shoppingCartItem));

            {
                shoppingCartItemQuantiy=shoppingCartItem1.getQuantiy()+1;
                {
                    shoppingCartItem1.increaseCount();
                }
            }
        }else {
            shoppingCartItem.setQuantiy(shoppingCartItemQuantiy);
            shoppingCartItems.add(shoppingCartItem);
        }


        return true;
    }

    /**
     * Appends without checking for presence, so an item equal to one already held becomes a second
     * entry with quantity 1.
     */
    public boolean addShoppingCartItem(V_ProductSkuOnSale shoppingCartItem,boolean isFastCollect) {

        double shoppingCartItemQuantiy=1;
        shoppingCartItem.setQuantiy(shoppingCartItemQuantiy);
        shoppingCartItems.add(shoppingCartItem);
        return true;
    }

    public void deleteShoppingCartItem(V_ProductSkuOnSale shoppingCartItem) {
        if (shoppingCartItems.contains(shoppingCartItem)) {
            // remove drops only the first equal entry.
            shoppingCartItems.remove(shoppingCartItem);
        }
    }

    public void clearShoppingCart() {
        shoppingCartItems.clear();

        totalCount=0;
        totalMoney=0;
        SO_Remark="";
    }

    public double getTotalCount() {
        // Resetting first means, for example, quantities 1 and 3 give 4 whatever setTotalCount
        // stored earlier.
        totalCount=0;
        for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
            totalCount+=shoppingCartItem.getQuantiy();
        }
        return totalCount;
    }

    public void setTotalCount(double totalCount) {
        this.totalCount = totalCount;
    }

    public double getTotalMoney() {
        totalMoney=0;
        for (V_ProductSkuOnSale shoppingCartItem : shoppingCartItems) {
            totalMoney=ArithUtil.add(totalMoney,shoppingCartItem.getAmountPromotional());
        }
        // The promotional amounts are summed with ArithUtil and the result is rounded to two
        // decimal places.
        totalMoney=ArithUtil.round(totalMoney,2);
        return totalMoney;
    }

    /**
     * This value is replaced by the next getTotalMoney call.
     */
    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

	public String getSO_Remark() {
		return SO_Remark;
	}

	public void setSO_Remark(String sO_Remark) {
		SO_Remark = sO_Remark;
	}
}
