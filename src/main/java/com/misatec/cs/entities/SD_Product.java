/*
 * Carries one product line of a sale as a plain bean with pass-through getters and setters: the
 * SKU, quantity, cost and three price figures. Nothing here computes a line total from quantity
 * and price. SO_ID links the row to its SO_Header.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 销售单商品
 */
@Table(name = "SD_Product")
public class SD_Product extends EntitySync {

    private static final long serialVersionUID = 2209561714647002300L;
    /**商家ID*/
    private int Merchant_ID;
    /**销售单商品ID*/
    @ID
    private long SP_ID;
    /**销售单ID*/
    private long SO_ID;
    /**行ID*/
    private int Line_ID;
    /**商品ID*/
    private long ProductSku_ID;
    /**销售数量*/
    private double SD_Quantiy;
    /**采购成本*/
    private double SD_Cost;
    /**原价*/
    private double SD_PriceOrignial;
    /**特价*/
    private double SD_PricePromotional;
    /**销售价*/
    private double SD_PriceSold;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    /**
     * SP_ID is this table's own key, and SD_Payment uses the same field name for a different key.
     */
    public long getSP_ID() {
        return SP_ID;
    }

    public void setSP_ID(long sP_ID) {
        SP_ID = sP_ID;
    }

    public long getSO_ID() {
        return SO_ID;
    }

    public void setSO_ID(long sO_ID) {
        SO_ID = sO_ID;
    }

    public int getLine_ID() {
        return Line_ID;
    }

    public void setLine_ID(int line_ID) {
        Line_ID = line_ID;
    }

    public long getProductSku_ID() {
        return ProductSku_ID;
    }

    public void setProductSku_ID(long productSku_ID) {
        ProductSku_ID = productSku_ID;
    }

    public double getSD_Quantiy() {
        return SD_Quantiy;
    }

    /**
     * Quantity is a double, so a fractional amount such as 1.5 is kept as given, and no sign or
     * zero check is made.
     */
    public void setSD_Quantiy(double sD_Quantiy) {
        SD_Quantiy = sD_Quantiy;
    }

    public double getSD_Cost() {
        return SD_Cost;
    }

    public void setSD_Cost(double sD_Cost) {
        SD_Cost = sD_Cost;
    }

    public double getSD_PriceOrignial() {
        return SD_PriceOrignial;
    }

    public void setSD_PriceOrignial(double sD_PriceOrignial) {
        SD_PriceOrignial = sD_PriceOrignial;
    }

    public double getSD_PricePromotional() {
        return SD_PricePromotional;
    }

    public void setSD_PricePromotional(double sD_PricePromotional) {
        SD_PricePromotional = sD_PricePromotional;
    }

    /**
     * The sold price is stored apart from the original and promotional prices, and setting one
     * never updates another.
     */
    public double getSD_PriceSold() {
        return SD_PriceSold;
    }

    public void setSD_PriceSold(double sD_PriceSold) {
        SD_PriceSold = sD_PriceSold;
    }
}
