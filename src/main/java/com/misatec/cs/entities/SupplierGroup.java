/*
 * Holds one row of the SupplierGroup table, with Merchant_ID and SupplierGroup_ID marked @ID, a
 * Parent_ID, and a name, type and status behind plain getters and setters that apply no checks.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "SupplierGroup")
public class SupplierGroup extends EntitySync {
    
    private static final long serialVersionUID = 4108540654542101793L;
    
    @ID
    private int      Merchant_ID ;
    @ID
    private long     SupplierGroup_ID;
    private long     Parent_ID ;
    private  String SupplierGroup_Name ;
    /**
     * Type and status are bytes, so a value such as 200 must be cast and becomes -56.
     */
    private  byte SupplierGroup_Type;
    private  byte SupplierGroup_Status;
    
    public int getMerchant_ID() {
        return Merchant_ID;
    }
    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }
    public long getSupplierGroup_ID() {
        return SupplierGroup_ID;
    }
    public void setSupplierGroup_ID(long supplierGroup_ID) {
        SupplierGroup_ID = supplierGroup_ID;
    }
    public long getParent_ID() {
        return Parent_ID;
    }
    public void setParent_ID(long parent_ID) {
        Parent_ID = parent_ID;
    }
    public String getSupplierGroup_Name() {
        return SupplierGroup_Name;
    }
    public void setSupplierGroup_Name(String supplierGroup_Name) {
        SupplierGroup_Name = supplierGroup_Name;
    }
    public byte getSupplierGroup_Type() {
        return SupplierGroup_Type;
    }
    public void setSupplierGroup_Type(byte supplierGroup_Type) {
        SupplierGroup_Type = supplierGroup_Type;
    }
    public byte getSupplierGroup_Status() {
        return SupplierGroup_Status;
    }
    public void setSupplierGroup_Status(byte supplierGroup_Status) {
        SupplierGroup_Status = supplierGroup_Status;
    }
    
}
