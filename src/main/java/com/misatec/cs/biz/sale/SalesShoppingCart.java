package com.misatec.cs.biz.sale;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.common.utils.ArithUtil;
import com.misatec.cs.common.utils.ResUtil;
import com.misatec.cs.common.utils.ToastUtil;
import com.pelvabex.pos.app.StoreApplication;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销售购物车：零售或批发，商品按SKU合并数量
 */
public class SalesShoppingCart implements Serializable{
	
	private static final long serialVersionUID = 3318224905741627130L;
	
	private ArrayList<V_ProductSkuOnSale> shoppingCartItems = new ArrayList<V_ProductSkuOnSale>();
	
	private double totalCount; // 总数量

	private double totalMoney; // 销售金额

	private String SO_Remark = ""; // 销售单备注
	
	private BusinessType salesType;// 销售类型

	public SalesShoppingCart(BusinessType stnType) {
		setSalesType(stnType);
	}

	public ArrayList<V_ProductSkuOnSale> getSaleShoppingCartItemList() {
		return shoppingCartItems;
	}

	public void setSalesType(BusinessType stnType) {
		this.salesType = stnType;
		for (V_ProductSkuOnSale salesShoppingCartItem : shoppingCartItems) {
			salesShoppingCartItem.initShoppingCartItem(stnType);
		}
	}

	/**
	 * 添加商品，不允许库存为负销售时先检查库存
	 */
	public boolean addShoppingCartItem(V_ProductSkuOnSale shoppingCartItem) {
		boolean isSuccess = false;
		double quantiy = 1;
		if (shoppingCartItems.contains(shoppingCartItem)) {
			int index = shoppingCartItems.indexOf(shoppingCartItem);
			V_ProductSkuOnSale item = shoppingCartItems.get(index);
			quantiy = item.getQuantiy() + 1;
			if (UserManager.getInstance().getSetting() != null
					&& !UserManager.getInstance().getSetting()
							.isNegativeStockSale()
					&& item.getOnhand_Quantity() - quantiy < 0) {
				ToastUtil.toastShort(
						StoreApplication.getContext(),
						ResUtil.getStringId("negative_stock_sale_not_allow"));
				return isSuccess;
			} else {
				item.increaseCount();
			}
		} else {
			if (UserManager.getInstance().getSetting() != null
					&& !UserManager.getInstance().getSetting()
							.isNegativeStockSale()
					&& shoppingCartItem.getOnhand_Quantity() - quantiy < 0) {
				ToastUtil.toastShort(
						StoreApplication.getContext(),
						ResUtil.getStringId("negative_stock_sale_not_allow"));
				return isSuccess;
			}
			shoppingCartItem.setQuantiy(quantiy);
			shoppingCartItems.add(shoppingCartItem);
		}
		return true;
	}

	public boolean addShoppingCartItem(V_ProductSkuOnSale shoppingCartItem,
			boolean isFastCollect) {
		double quantiy = 1;
		shoppingCartItem.setQuantiy(quantiy);
		shoppingCartItems.add(shoppingCartItem);
		return true;
	}

	public void deleteShoppingCartItem(V_ProductSkuOnSale shoppingCartItem) {
		if (shoppingCartItems.contains(shoppingCartItem)) {
			shoppingCartItems.remove(shoppingCartItem);
		}
	}

	public void clearShoppingCart() {
		shoppingCartItems.clear();
		totalCount = 0d;
		totalMoney = 0d;
		SO_Remark = "";
	}

	public double getTotalCount() {
		totalCount = 0d;
		for (V_ProductSkuOnSale SaleshoppingCartItem : shoppingCartItems) {
			totalCount += SaleshoppingCartItem.getQuantiy();
		}
		return totalCount;
	}

	public void setTotalCount(double totalCount) {
		this.totalCount = totalCount;
	}

	public double getTotalMoney() {
		totalMoney = 0d;
		for (V_ProductSkuOnSale SaleshoppingCartItem : shoppingCartItems) {
			totalMoney = ArithUtil.add(totalMoney,
					SaleshoppingCartItem.getAmountPromotional());
		}
		totalMoney = ArithUtil.round(totalMoney, 2);
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public BusinessType getSalesType() {
		return salesType;
	}

	public String getSO_Remark() {
		return SO_Remark;
	}

	public void setSO_Remark(String sO_Remark) {
		SO_Remark = sO_Remark;
	}

}
