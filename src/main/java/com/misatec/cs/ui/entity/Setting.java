/*
 * Holds the device settings with their starting values: one print copy, the 58mm printer model, a
 * stock alert of 0.0, every flag false, and an Order from defaultOrder for each of the three
 * lists. There is no logic beyond the accessors. autoSync and syncAfterLogin have only setters in
 * this class.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.define.Order_Code;

/**
 * Settings of this device, kept by UserManager (getSetting/saveSetting) across restarts.
 */
public class Setting {

	/** 打印份数 */
	private int printCount = 1;
	/** 打印机型号: 0 is 58mm, 1 is 80mm, 2 is 110mm */
	private int printModelType = 0;
	/** 库存预警数量 */
	private double stockQtyAlert;
	/** 是否允许负库存销售 */
	private boolean negativeStockSale;
	/** 商品导入提醒 */
	private boolean productImportAlat;
	/** 后台自动同步 */
	private boolean autoSync;
	/** 登录后同步 */
	private boolean syncAfterLogin;
	/**
	 * Each order starts as on-hand amount, by name, ascending: the first entry of each choice on
	 * the order screen.
	 */
	private Order storageOrder = defaultOrder();
	/**
	 * Each field gets its own Order from defaultOrder, so changing one list's order object leaves
	 * the other two untouched.
	 */
	private Order purchaseOrder = defaultOrder();
	private Order salseOrder = defaultOrder();

	/**
	 * Returns a new Order on every call and never shares one. It is used only by the field
	 * initializers, so it runs each time a Setting is constructed.
	 */
	private static Order defaultOrder() {
		Order order = new Order();
		order.setShowAmout(Order_Code.Onhand_Quantity);
		order.setOrderPro(Order_Code.ProductSku_Name);
		order.setOrderWay(Order_Code.asc);
		return order;
	}

	public int getPrintCount() {
		return printCount;
	}

	public void setPrintCount(int printCount) {
		this.printCount = printCount;
	}

	public int getPrintModelType() {
		return printModelType;
	}

	public void setPrintModelType(int printModelType) {
		this.printModelType = printModelType;
	}

	public double getStockQtyAlert() {
		return stockQtyAlert;
	}

	public void setStockQtyAlert(double stockQtyAlert) {
		this.stockQtyAlert = stockQtyAlert;
	}

	public boolean isNegativeStockSale() {
		return negativeStockSale;
	}

	public void setNegativeStockSale(boolean negativeStockSale) {
		this.negativeStockSale = negativeStockSale;
	}

	public boolean isProductImportAlat() {
		return productImportAlat;
	}

	public void setProductImportAlat(boolean productImportAlat) {
		this.productImportAlat = productImportAlat;
	}

	public void setAutoSync(boolean autoSync) {
		this.autoSync = autoSync;
	}

	public void setSyncAfterLogin(boolean syncAfterLogin) {
		this.syncAfterLogin = syncAfterLogin;
	}

	public Order getStorageOrder() {
		return storageOrder;
	}

	public void setStorageOrder(Order storageOrder) {
		this.storageOrder = storageOrder;
	}

	public Order getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(Order purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public Order getSalseOrder() {
		return salseOrder;
	}

	public void setSalseOrder(Order salseOrder) {
		this.salseOrder = salseOrder;
	}
}
