/*
 * Describes one line of a sale as a plain bean whose getters and setters pass fields through
 * unchanged. SO_ID links the line to the SO_Header with that key. Line_ID has the same int type as
 * the Line_ID of SD_Product, SD_Payment and SD_Discount.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 销售单行
 */
@Table(name = "SD_Line")
public class SD_Line extends EntitySync {
    private static final long serialVersionUID = -6765092937185541790L;
    /**商家ID*/
    private int Merchant_ID;
    /**销售单行ID*/
    @ID
    private long SL_ID;
    /**销售单ID*/
    private long SO_ID;
    /**行ID*/
    private int Line_ID;
    /**行类型：1刷卡2微信3支付宝4消费5退货6折扣7比例*/
    private byte Line_Type;
    /**行备注*/
    private String Line_Remark;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    public long getSL_ID() {
        return SL_ID;
    }

    public void setSL_ID(long sL_ID) {
        SL_ID = sL_ID;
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

    public byte getLine_Type() {
        return Line_Type;
    }

    /**
     * There is no range check, so a value outside the codes listed on Line_Type is stored as
     * given. A line whose type is never set reads 0, which is not one of those codes.
     */
    public void setLine_Type(byte line_Type) {
        Line_Type = line_Type;
    }

    public String getLine_Remark() {
        return Line_Remark;
    }

    public void setLine_Remark(String line_Remark) {
        Line_Remark = line_Remark;
    }
}
