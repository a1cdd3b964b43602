/*
 * Represents the header of a sale as a plain bean with pass-through accessors: its identity,
 * parties, date, type, status, remarks and totals. SD_Line, SD_Product, SD_Payment and SD_Discount
 * each hold an SO_ID of the same long type as this class's @ID field, and that value names the
 * header a row belongs to. No accessor derives one total from another or checks a code against its
 * listed range.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 销售单
 */
@Table(name = "SO_Header")
public class SO_Header extends EntitySync {

    private static final long serialVersionUID = 7561028013878827345L;
    /**商家ID*/
    private int Merchant_ID;
    /**销售单ID*/
    @ID
    private long SO_ID;
    /**销售单号*/
    private String SO_Number;
    /**关联的退货单ID*/
    private long SO_ReturnID;
    /**VIP ID*/
    private long SO_VIPID;
    /**商店ID*/
    private long SO_StoreID;
    /**销售日期*/
    private Timestamp SO_Date;
    /**收银员*/
    private int SO_Cashier;
    /**销售员*/
    private int SO_Salesman;
    /**销售单类型：1零售单2采购单3退货单*/
    private byte SO_Type;
    /**销售单状态1已开单2已挂单3未结帐4已结帐*/
    private byte SO_Status;
    /**销售单_备注
     */
    private String SO_Remark;
    /**销售单_商品折扣
     */
    private double SO_ProductAmount;
    /**销售单_其他折扣
     */
    private double SO_OtherAmount;
    /**销售单_计划应收
     */
    private double SO_PlanAmount;
    /**销售单_实际实收
     */
    private double SO_ActualAmount;
    /**是否已结算*/
    private byte IS_Settle;
    /**
     * 销售单语音备注
     */
    private String SO_RemarkVoice;
    /**
     * 销售单文本备注
     */
    private String SO_RemarkText;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    public long getSO_ID() {
        return SO_ID;
    }

    public void setSO_ID(long sO_ID) {
        SO_ID = sO_ID;
    }

    public String getSO_Number() {
        return SO_Number;
    }

    public void setSO_Number(String sO_Number) {
        SO_Number = sO_Number;
    }

    /**
     * SO_ReturnID has the same long type as SO_ID and reads 0 until it is set.
     */
    public long getSO_ReturnID() {
        return SO_ReturnID;
    }

    public void setSO_ReturnID(long sO_ReturnID) {
        SO_ReturnID = sO_ReturnID;
    }

    public long getSO_VIPID() {
        return SO_VIPID;
    }

    public void setSO_VIPID(long sO_VIPID) {
        SO_VIPID = sO_VIPID;
    }

    public long getSO_StoreID() {
        return SO_StoreID;
    }

    public void setSO_StoreID(long sO_StoreID) {
        SO_StoreID = sO_StoreID;
    }

    public Timestamp getSO_Date() {
        return SO_Date;
    }

    /**
     * The given Timestamp reference is stored without a copy, and the getter hands back that same
     * object. Mutating it later therefore changes this header's date. The field is null until set.
     */
    public void setSO_Date(Timestamp sO_Date) {
        SO_Date = sO_Date;
    }

    /**
     * SO_Cashier and SO_Salesman are ints, the same type as Staff_ID in the Staff entity.
     */
    public int getSO_Cashier() {
        return SO_Cashier;
    }

    public void setSO_Cashier(int sO_Cashier) {
        SO_Cashier = sO_Cashier;
    }

    public int getSO_Salesman() {
        return SO_Salesman;
    }

    public void setSO_Salesman(int sO_Salesman) {
        SO_Salesman = sO_Salesman;
    }

    public byte getSO_Type() {
        return SO_Type;
    }

    public void setSO_Type(byte sO_Type) {
        SO_Type = sO_Type;
    }

    public byte getSO_Status() {
        return SO_Status;
    }

    /**
     * Any byte is accepted, and the default 0 is not among the status codes listed on the field.
     */
    public void setSO_Status(byte sO_Status) {
        SO_Status = sO_Status;
    }

    public String getSO_Remark() {
        return SO_Remark;
    }

    public void setSO_Remark(String sO_Remark) {
        SO_Remark = sO_Remark;
    }

    public double getSO_ProductAmount() {
        return SO_ProductAmount;
    }

    public void setSO_ProductAmount(double sO_ProductAmount) {
        SO_ProductAmount = sO_ProductAmount;
    }

    public double getSO_OtherAmount() {
        return SO_OtherAmount;
    }

    public void setSO_OtherAmount(double sO_OtherAmount) {
        SO_OtherAmount = sO_OtherAmount;
    }

    public double getSO_PlanAmount() {
        return SO_PlanAmount;
    }

    /**
     * The planned and actual amounts are stored separately and never compared here. A difference
     * between them, such as 100.0 planned and 95.5 received, is kept as given.
     */
    public void setSO_PlanAmount(double sO_PlanAmount) {
        SO_PlanAmount = sO_PlanAmount;
    }

    public double getSO_ActualAmount() {
        return SO_ActualAmount;
    }

    public void setSO_ActualAmount(double sO_ActualAmount) {
        SO_ActualAmount = sO_ActualAmount;
    }

    public byte getIS_Settle() {
        return IS_Settle;
    }

    /**
     * IS_Settle is a byte flag kept apart from SO_Status, and setting one does not change the
     * other.
     */
    public void setIS_Settle(byte iS_Settle) {
        IS_Settle = iS_Settle;
    }

    public String getSO_RemarkVoice() {
        return SO_RemarkVoice;
    }

    public void setSO_RemarkVoice(String sO_RemarkVoice) {
        SO_RemarkVoice = sO_RemarkVoice;
    }

    public String getSO_RemarkText() {
        return SO_RemarkText;
    }

    public void setSO_RemarkText(String sO_RemarkText) {
        SO_RemarkText = sO_RemarkText;
    }
}
