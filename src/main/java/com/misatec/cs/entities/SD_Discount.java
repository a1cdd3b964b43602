/*
 * Holds one discount record of a sale as a plain bean, whose getters and setters read and write
 * their fields directly, with no checks or derived values. SO_ID has the same name and long type
 * as the @ID field of SO_Header, and SD_ID is the one field marked @ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 销售单折扣
 */

@Table(name = "SD_Discount")
public class SD_Discount extends EntitySync {

    /**
     * If EntitySync makes this class serializable, Java serialization compares this value when
     * reading a stored instance, so changing it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = -7307443517821567057L;
    /**商家ID*/
    private int Merchant_ID;
    /**销售单折扣ID*/
    @ID
    private long SD_ID;
    /**销售单ID*/
    private long SO_ID;
    /**行ID*/
    private int Line_ID;
    /**是否整单折扣*/
    private byte IS_Global;
    /**折扣类型：0无折扣；1金额；2比例*/
    private byte Discount_Type;
    /**折扣金额*/
    private double Discount_Amount;
    /**折扣比例*/
    private double Discount_Percent;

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

    public byte getIS_Global() {
        return IS_Global;
    }

    public void setIS_Global(byte iS_Global) {
        IS_Global = iS_Global;
    }

    public byte getDiscount_Type() {
        return Discount_Type;
    }

    /**
     * Any byte is stored without a check, so the caller must keep the type code and whichever of
     * Discount_Amount or Discount_Percent is filled in step.
     */
    public void setDiscount_Type(byte discount_Type) {
        Discount_Type = discount_Type;
    }

    public double getDiscount_Amount() {
        return Discount_Amount;
    }

    public void setDiscount_Amount(double discount_Amount) {
        Discount_Amount = discount_Amount;
    }

    public double getDiscount_Percent() {
        return Discount_Percent;
    }

    public void setDiscount_Percent(double discount_Percent) {
        Discount_Percent = discount_Percent;
    }
}
