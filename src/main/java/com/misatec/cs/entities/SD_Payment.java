/*
 * Records one payment on a sale as a plain bean, and every accessor reads or writes its field
 * directly. SO_ID ties the payment to an SO_Header, and Line_ID has the same int type as the line
 * number in SD_Line.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 销售单支付
 */

@Table(name = "SD_Payment")
public class SD_Payment extends EntitySync {
    private static final long serialVersionUID = -4425687334303597503L;
    /**商家ID*/
    private int Merchant_ID;
    /**销售单付款ID*/
    @ID
    private long SP_ID;
    /**销售单ID*/
    private long SO_ID;
    /**行ID*/
    private int Line_ID;
    /**付款方式:1刷卡2微信3支付宝4会员卡*/
    private long PaymentMethod_ID;
    /**金额*/
    private double Amount;
    /**付款备注*/
    private String SP_Remark;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    /**
     * SD_Product uses the same key field name SP_ID, but the two are unrelated fields of separate
     * classes and tables.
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

    public long getPaymentMethod_ID() {
        return PaymentMethod_ID;
    }

    /**
     * This setter takes a long even though the listed method codes are small integers, and it
     * stores any value without checking it.
     */
    public void setPaymentMethod_ID(long paymentMethod_ID) {
        PaymentMethod_ID = paymentMethod_ID;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getSP_Remark() {
        return SP_Remark;
    }

    public void setSP_Remark(String sP_Remark) {
        SP_Remark = sP_Remark;
    }
}
