/*
 * Holds one row of the SupplierSettle_Detail table: SSD_ID is its only @ID field, and Merchant_ID,
 * SSH_ID, a byte SSD_TransType, an SSD_TransID, a double SSD_Amount and a remark are plain data
 * behind getters and setters.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "SupplierSettle_Detail")
public class SupplierSettle_Detail extends EntitySync {
    
    private static final long serialVersionUID = 1838366093368552655L;
    
    private int    Merchant_ID      ;
    @ID
    private long   SSD_ID           ;
    private long   SSH_ID           ;
    private byte   SSD_TransType    ;
    private long   SSD_TransID      ;
    /**
     * SSD_Amount is a double, so summing several amounts can drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004. The setter accepts negatives and NaN unchanged.
     */
    private double SSD_Amount       ;
    private String SSD_Remark       ;
    public int getMerchant_ID() {
        return Merchant_ID;
    }
    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }
    public long getSSD_ID() {
        return SSD_ID;
    }
    public void setSSD_ID(long sSD_ID) {
        SSD_ID = sSD_ID;
    }
    public long getSSH_ID() {
        return SSH_ID;
    }
    public void setSSH_ID(long sSH_ID) {
        SSH_ID = sSH_ID;
    }
    public byte getSSD_TransType() {
        return SSD_TransType;
    }
    public void setSSD_TransType(byte sSD_TransType) {
        SSD_TransType = sSD_TransType;
    }
    public long getSSD_TransID() {
        return SSD_TransID;
    }
    public void setSSD_TransID(long sSD_TransID) {
        SSD_TransID = sSD_TransID;
    }
    public double getSSD_Amount() {
        return SSD_Amount;
    }
    public void setSSD_Amount(double sSD_Amount) {
        SSD_Amount = sSD_Amount;
    }
    public String getSSD_Remark() {
        return SSD_Remark;
    }
    public void setSSD_Remark(String sSD_Remark) {
        SSD_Remark = sSD_Remark;
    }

}
