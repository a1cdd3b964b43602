/*
 * Holds five values as a mutable, serializable bean: two strings for a SKU name and image, and
 * three doubles for quantity, promotional price and amount. Each value is reached through its
 * getter and setter pair, with no checks and no derived values.
 */
package com.misatec.cs.biz.refund.purchase;

import java.io.Serializable;

public class RefundPurchaseHistorySheetItem implements Serializable {

    /**
     * Fixed so that serialized instances can still be read after recompiling; changing it makes
     * older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2717831454046313117L;

    private String ProductSku_Name;

    private String ProductSku_Image;
    
    private double SD_Quantiy;
    
    private double SD_PricePromotional;
    
    /**
     * Stored exactly as set; nothing here computes it from SD_Quantiy and SD_PricePromotional.
     */
    private double Amount;

    public String getProductSku_Name() {
        return ProductSku_Name;
    }

    public void setProductSku_Name(String productSku_Name) {
        ProductSku_Name = productSku_Name;
    }

    public String getProductSku_Image() {
        return ProductSku_Image;
    }

    public void setProductSku_Image(String productSku_Image) {
        ProductSku_Image = productSku_Image;
    }

    public double getSD_Quantiy() {
        return SD_Quantiy;
    }

    public void setSD_Quantiy(double sD_Quantiy) {
        SD_Quantiy = sD_Quantiy;
    }

    public double getSD_PricePromotional() {
        return SD_PricePromotional;
    }

    public void setSD_PricePromotional(double sD_PricePromotional) {
        SD_PricePromotional = sD_PricePromotional;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
    
    
    
}
