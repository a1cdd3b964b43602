/*
 * Holds one SO record as a mutable, serializable bean: merchant, store and staff IDs with their
 * names, an SO ID, number and timestamp, three byte flags, planned and actual amounts, and a VIP
 * name and contact. Each field is read and written only through its getter and setter pair, with
 * no validation and no derived values. Unset strings and the timestamp stay null, and numbers stay
 * zero.
 */
package com.misatec.cs.biz.refund.purchase;

import java.io.Serializable;
import java.sql.Timestamp;

public class RefundPurchaseHistorysheet implements Serializable {

    /**
     * Fixed stream identifier; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8367900583566398510L;

    /**
     * An int, while the store and SO IDs are long, so callers must narrow wider IDs before setting
     * it.
     */
    private int Merchant_ID;

    private long Store_ID;

    private String Store_Name;

    private long SO_ID;

    private String SO_Number;

    /**
     * Timestamp is mutable and the same reference is passed in both directions, so changing the
     * object a caller gets or sets also changes this bean's value.
     */
    private Timestamp SO_Date;

    private int Staff_ID;

    private String Staff_Name;

    /**
     * A raw byte code with no range check here; its meaning, like that of IS_Settle and SO_Type,
     * is defined by callers.
     */
    private byte SO_Status;

    private byte IS_Settle;

    private byte SO_Type;

    private double SO_PlanAmount;

    /**
     * Kept independent of SO_PlanAmount; nothing here relates the two.
     */
    private double SO_ActualAmount;

    private String VIP_Name;
    
    private String VIP_Contact;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    public long getStore_ID() {
        return Store_ID;
    }

    public void setStore_ID(long store_ID) {
        Store_ID = store_ID;
    }

    public String getStore_Name() {
        return Store_Name;
    }

    public void setStore_Name(String store_Name) {
        Store_Name = store_Name;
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

    public Timestamp getSO_Date() {
        return SO_Date;
    }

    public void setSO_Date(Timestamp sO_Date) {
        SO_Date = sO_Date;
    }

    public int getStaff_ID() {
        return Staff_ID;
    }

    public void setStaff_ID(int staff_ID) {
        Staff_ID = staff_ID;
    }

    public String getStaff_Name() {
        return Staff_Name;
    }

    public void setStaff_Name(String staff_Name) {
        Staff_Name = staff_Name;
    }

    public byte getSO_Status() {
        return SO_Status;
    }

    public void setSO_Status(byte sO_Status) {
        SO_Status = sO_Status;
    }

    public byte getIS_Settle() {
        return IS_Settle;
    }

    public void setIS_Settle(byte iS_Settle) {
        IS_Settle = iS_Settle;
    }

    public byte getSO_Type() {
        return SO_Type;
    }

    public void setSO_Type(byte sO_Type) {
        SO_Type = sO_Type;
    }

    public double getSO_PlanAmount() {
        return SO_PlanAmount;
    }

    public void setSO_PlanAmount(double sO_PlanAmount) {
        SO_PlanAmount = sO_PlanAmount;
    }

    public double getSO_ActualAmount() {
        return SO_ActualAmount;
    }

    public void setSO_ActualAmount(double sO_ActualAmount) {
        SO_ActualAmount = sO_ActualAmount;
    }

    public String getVIP_Name() {
        return VIP_Name;
    }

    public void setVIP_Name(String vIP_Name) {
        VIP_Name = vIP_Name;
    }

    public String getVIP_Contact() {
        return VIP_Contact;
    }

    public void setVIP_Contact(String vIP_Contact) {
        VIP_Contact = vIP_Contact;
    }
    
    
}
