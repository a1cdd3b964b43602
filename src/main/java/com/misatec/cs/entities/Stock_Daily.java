/*
 * Holds one per-day stock summary row for the Stock_Daily table, keyed by the four fields marked
 * @ID: merchant, TransDate, store and product SKU. Besides those it keeps parallel quantity,
 * amount and cost totals for each kind of movement, plus original and promotional amounts for the
 * wholesale and retail flows. Every accessor stores or returns its field as given, so no total
 * here is derived from another and nothing keeps the groups consistent; whoever fills the row must
 * set each figure.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "Stock_Daily")
public class Stock_Daily extends EntitySync {
	private static final long serialVersionUID = 5614241056120427858L;
	
	@ID
	private int Merchant_ID;
	private long SD_ID;
	/**
	 * Kept as a plain int with no date type or conversion, so the key holds whatever integer the
	 * caller chose for the day.
	 */
	@ID
	private int TransDate;
	@ID
	private long Store_ID;
	@ID
	private long ProductSku_ID;	
	/**
	 * No code here reads this byte, so its meaning rests on callers; any value from -128 to 127 is
	 * accepted.
	 */
	private byte AffectStock;
	/**
	 * Quantities are doubles, so fractional amounts such as 2.5 units fit, and the setters take
	 * negative values too because nothing checks the sign.
	 */
	private double Qty_Order;
	private double Qty_RTV;
	private double Qty_Wholesale;
	private double Qty_WholesaleReturn;
	private double Qty_Retail;
	private double Qty_RetailReturn;
	private double Qty_Trout;
	private double Qty_Trin;
	private double Qty_Inv;
	
	/**
	 * Amounts follow the same nine movement kinds as the quantities; being doubles, summed money
	 * values can carry binary rounding, e.g. 0.1 + 0.2 yields 0.30000000000000004, so compare them
	 * with a tolerance.
	 */
	private double Amt_Order;
	private double Amt_RTV;
	private double Amt_Wholesale;
	private double Amt_WholesaleReturn;
	private double Amt_Retail;
	private double Amt_RetailReturn;
	private double Amt_Trout;
	private double Amt_Trin;
	private double Amt_Inv;
	
	/**
	 * Cost totals mirror the quantity and amount groups one for one, so adding a movement kind
	 * means adding a field and its accessors to each of the three groups.
	 */
	private double Cost_Order;
	private double Cost_RTV;
	private double Cost_Wholesale;
	private double Cost_WholesaleReturn;
	private double Cost_Retail;
	private double Cost_RetailReturn;
	private double Cost_Trout;
	private double Cost_Trin;
	private double Cost_Inv;
	
	/**
	 * Only the wholesale and retail flows and their returns carry original and promotional
	 * amounts; the Order, RTV, Trout, Trin and Inv kinds have no counterpart here.
	 */
	private double AmtOri_Wholesale;
	private double AmtOri_WholesaleReturn;
	private double AmtOri_Retail;
	private double AmtOri_RetailReturn;
	
	private double AmtPromo_Wholesale;
	private double AmtPromo_WholesaleReturn;
	private double AmtPromo_Retail;
	private double AmtPromo_RetailReturn;
	
	/**
	 * StockIn and StockOut form a separate quantity, amount and cost trio beside the nine movement
	 * kinds above, and nothing here ties them to those figures.
	 */
	private double Qty_StockIn;
	private double Qty_StockOut;
	
	private double Amt_StockIn;
	private double Amt_StockOut;
	
	private double Cost_StockIn;
	private double Cost_StockOut;
	
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public long getSD_ID() {
		return SD_ID;
	}
	public void setSD_ID(long sD_ID) {
		SD_ID = sD_ID;
	}
	public int getTransDate() {
		return TransDate;
	}
	public void setTransDate(int transDate) {
		TransDate = transDate;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	public long getProductSku_ID() {
		return ProductSku_ID;
	}
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}
	public byte getAffectStock() {
		return AffectStock;
	}
	public void setAffectStock(byte affectStock) {
		AffectStock = affectStock;
	}
	/**
	 * From here on each getter returns the stored double unchanged and each setter overwrites it,
	 * with no summing into other fields.
	 */
	public double getQty_Order() {
		return Qty_Order;
	}
	public void setQty_Order(double qty_Order) {
		Qty_Order = qty_Order;
	}
	public double getQty_RTV() {
		return Qty_RTV;
	}
	public void setQty_RTV(double qty_RTV) {
		Qty_RTV = qty_RTV;
	}
	public double getQty_Wholesale() {
		return Qty_Wholesale;
	}
	public void setQty_Wholesale(double qty_Wholesale) {
		Qty_Wholesale = qty_Wholesale;
	}
	public double getQty_WholesaleReturn() {
		return Qty_WholesaleReturn;
	}
	public void setQty_WholesaleReturn(double qty_WholesaleReturn) {
		Qty_WholesaleReturn = qty_WholesaleReturn;
	}
	public double getQty_Retail() {
		return Qty_Retail;
	}
	public void setQty_Retail(double qty_Retail) {
		Qty_Retail = qty_Retail;
	}
	public double getQty_RetailReturn() {
		return Qty_RetailReturn;
	}
	public void setQty_RetailReturn(double qty_RetailReturn) {
		Qty_RetailReturn = qty_RetailReturn;
	}
	public double getQty_Trout() {
		return Qty_Trout;
	}
	public void setQty_Trout(double qty_Trout) {
		Qty_Trout = qty_Trout;
	}
	public double getQty_Trin() {
		return Qty_Trin;
	}
	public void setQty_Trin(double qty_Trin) {
		Qty_Trin = qty_Trin;
	}
	public double getQty_Inv() {
		return Qty_Inv;
	}
	public void setQty_Inv(double qty_Inv) {
		Qty_Inv = qty_Inv;
	}
	public double getAmt_Order() {
		return Amt_Order;
	}
	public void setAmt_Order(double amt_Order) {
		Amt_Order = amt_Order;
	}
	public double getAmt_RTV() {
		return Amt_RTV;
	}
	public void setAmt_RTV(double amt_RTV) {
		Amt_RTV = amt_RTV;
	}
	public double getAmt_Wholesale() {
		return Amt_Wholesale;
	}
	public void setAmt_Wholesale(double amt_Wholesale) {
		Amt_Wholesale = amt_Wholesale;
	}
	public double getAmt_WholesaleReturn() {
		return Amt_WholesaleReturn;
	}
	public void setAmt_WholesaleReturn(double amt_WholesaleReturn) {
		Amt_WholesaleReturn = amt_WholesaleReturn;
	}
	public double getAmt_Retail() {
		return Amt_Retail;
	}
	public void setAmt_Retail(double amt_Retail) {
		Amt_Retail = amt_Retail;
	}
	public double getAmt_RetailReturn() {
		return Amt_RetailReturn;
	}
	public void setAmt_RetailReturn(double amt_RetailReturn) {
		Amt_RetailReturn = amt_RetailReturn;
	}
	public double getAmt_Trout() {
		return Amt_Trout;
	}
	public void setAmt_Trout(double amt_Trout) {
		Amt_Trout = amt_Trout;
	}
	public double getAmt_Trin() {
		return Amt_Trin;
	}
	public void setAmt_Trin(double amt_Trin) {
		Amt_Trin = amt_Trin;
	}
	public double getAmt_Inv() {
		return Amt_Inv;
	}
	public void setAmt_Inv(double amt_Inv) {
		Amt_Inv = amt_Inv;
	}
	public double getCost_Order() {
		return Cost_Order;
	}
	public void setCost_Order(double cost_Order) {
		Cost_Order = cost_Order;
	}
	public double getCost_RTV() {
		return Cost_RTV;
	}
	public void setCost_RTV(double cost_RTV) {
		Cost_RTV = cost_RTV;
	}
	public double getCost_Wholesale() {
		return Cost_Wholesale;
	}
	public void setCost_Wholesale(double cost_Wholesale) {
		Cost_Wholesale = cost_Wholesale;
	}
	public double getCost_WholesaleReturn() {
		return Cost_WholesaleReturn;
	}
	public void setCost_WholesaleReturn(double cost_WholesaleReturn) {
		Cost_WholesaleReturn = cost_WholesaleReturn;
	}
	public double getCost_Retail() {
		return Cost_Retail;
	}
	public void setCost_Retail(double cost_Retail) {
		Cost_Retail = cost_Retail;
	}
	public double getCost_RetailReturn() {
		return Cost_RetailReturn;
	}
	public void setCost_RetailReturn(double cost_RetailReturn) {
		Cost_RetailReturn = cost_RetailReturn;
	}
	public double getCost_Trout() {
		return Cost_Trout;
	}
	public void setCost_Trout(double cost_Trout) {
		Cost_Trout = cost_Trout;
	}
	public double getCost_Trin() {
		return Cost_Trin;
	}
	public void setCost_Trin(double cost_Trin) {
		Cost_Trin = cost_Trin;
	}
	public double getCost_Inv() {
		return Cost_Inv;
	}
	public void setCost_Inv(double cost_Inv) {
		Cost_Inv = cost_Inv;
	}
	/**
	 * AmtOri and AmtPromo values are stored apart from Amt_Wholesale and Amt_Retail, so setting
	 * AmtOri_Retail to 100 and AmtPromo_Retail to 10 leaves Amt_Retail at whatever it held before,
	 * 0 if never set.
	 */
	public double getAmtOri_Wholesale() {
		return AmtOri_Wholesale;
	}
	public void setAmtOri_Wholesale(double amtOri_Wholesale) {
		AmtOri_Wholesale = amtOri_Wholesale;
	}
	public double getAmtOri_WholesaleReturn() {
		return AmtOri_WholesaleReturn;
	}
	public void setAmtOri_WholesaleReturn(double amtOri_WholesaleReturn) {
		AmtOri_WholesaleReturn = amtOri_WholesaleReturn;
	}
	public double getAmtOri_Retail() {
		return AmtOri_Retail;
	}
	public void setAmtOri_Retail(double amtOri_Retail) {
		AmtOri_Retail = amtOri_Retail;
	}
	public double getAmtOri_RetailReturn() {
		return AmtOri_RetailReturn;
	}
	public void setAmtOri_RetailReturn(double amtOri_RetailReturn) {
		AmtOri_RetailReturn = amtOri_RetailReturn;
	}
	public double getAmtPromo_Wholesale() {
		return AmtPromo_Wholesale;
	}
	public void setAmtPromo_Wholesale(double amtPromo_Wholesale) {
		AmtPromo_Wholesale = amtPromo_Wholesale;
	}
	public double getAmtPromo_WholesaleReturn() {
		return AmtPromo_WholesaleReturn;
	}
	public void setAmtPromo_WholesaleReturn(double amtPromo_WholesaleReturn) {
		AmtPromo_WholesaleReturn = amtPromo_WholesaleReturn;
	}
	public double getAmtPromo_Retail() {
		return AmtPromo_Retail;
	}
	public void setAmtPromo_Retail(double amtPromo_Retail) {
		AmtPromo_Retail = amtPromo_Retail;
	}
	public double getAmtPromo_RetailReturn() {
		return AmtPromo_RetailReturn;
	}
	public void setAmtPromo_RetailReturn(double amtPromo_RetailReturn) {
		AmtPromo_RetailReturn = amtPromo_RetailReturn;
	}
	/**
	 * The StockIn and StockOut accessors at the end follow the same plain store-and-return pattern
	 * as the rest.
	 */
	public double getQty_StockIn() {
		return Qty_StockIn;
	}
	public void setQty_StockIn(double qty_StockIn) {
		Qty_StockIn = qty_StockIn;
	}
	public double getQty_StockOut() {
		return Qty_StockOut;
	}
	public void setQty_StockOut(double qty_StockOut) {
		Qty_StockOut = qty_StockOut;
	}
	public double getAmt_StockIn() {
		return Amt_StockIn;
	}
	public void setAmt_StockIn(double amt_StockIn) {
		Amt_StockIn = amt_StockIn;
	}
	public double getAmt_StockOut() {
		return Amt_StockOut;
	}
	public void setAmt_StockOut(double amt_StockOut) {
		Amt_StockOut = amt_StockOut;
	}
	public double getCost_StockIn() {
		return Cost_StockIn;
	}
	public void setCost_StockIn(double cost_StockIn) {
		Cost_StockIn = cost_StockIn;
	}
	public double getCost_StockOut() {
		return Cost_StockOut;
	}
	public void setCost_StockOut(double cost_StockOut) {
		Cost_StockOut = cost_StockOut;
	}
	
}
