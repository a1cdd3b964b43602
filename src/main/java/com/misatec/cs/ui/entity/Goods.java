/*
 * A data holder extending BaseEntity, so each Goods has the inherited id as well as its own skuId;
 * nothing here keeps the two equal. All members are plain field accessors, and no price or
 * quantity is computed.
 */
package com.misatec.cs.ui.entity;

/**
 * 商品 (the older screen model of one goods item): the id is the product sku's ID; the prices and
 * amount on hand are those of the current store. The New* values are a changed cost, amount and
 * sell price next to the old ones.
 */
public class Goods extends BaseEntity {

	/**
	 * Fixed, so fields added later still let earlier serialized copies load, with the new fields
	 * at their defaults.
	 */
	private static final long serialVersionUID = 4581364120577362146L;

	/**
	 * SQLiteUtil.getQueryList lists these fields before BaseEntity's id and matches columns
	 * ignoring case, so a column SellPrice fills sellPrice.
	 */
	private long skuId;
	private String name;
	private String picture;
	private double sellPrice;
	private double wholesalePrice;
	private double stockPrice;
	private double costPrice;
	private double amount;
	/**
	 * Kept apart from amount; nothing here checks it against the amount on hand.
	 */
	private double chooseAmount;
	/**
	 * The three new values are independent; setting one never changes costPrice, amount or
	 * sellPrice.
	 */
	private double newCostPrice;
	private double newAmount;
	private double newSellPrice;

	public long getSkuId() {
		return skuId;
	}

	public void setSkuId(long skuId) {
		this.skuId = skuId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public double getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(double sellPrice) {
		this.sellPrice = sellPrice;
	}

	public double getWholesalePrice() {
		return wholesalePrice;
	}

	public void setWholesalePrice(double wholesalePrice) {
		this.wholesalePrice = wholesalePrice;
	}

	public double getStockPrice() {
		return stockPrice;
	}

	public void setStockPrice(double stockPrice) {
		this.stockPrice = stockPrice;
	}

	public double getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getChooseAmount() {
		return chooseAmount;
	}

	public void setChooseAmount(double chooseAmount) {
		this.chooseAmount = chooseAmount;
	}

	public double getNewCostPrice() {
		return newCostPrice;
	}

	public void setNewCostPrice(double newCostPrice) {
		this.newCostPrice = newCostPrice;
	}

	public double getNewAmount() {
		return newAmount;
	}

	public void setNewAmount(double newAmount) {
		this.newAmount = newAmount;
	}

	public double getNewSellPrice() {
		return newSellPrice;
	}

	public void setNewSellPrice(double newSellPrice) {
		this.newSellPrice = newSellPrice;
	}
}
