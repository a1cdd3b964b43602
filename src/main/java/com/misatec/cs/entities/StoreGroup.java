/*
 * Holds one row of the StoreGroup table, with Merchant_ID and StoreGroup_ID marked @ID and a name,
 * type and status held as plain data behind simple getters and setters.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "StoreGroup")
public class StoreGroup extends EntitySync {
    
    private static final long serialVersionUID = 1534929923437360960L;
    
    @ID
    private int      Merchant_ID        ;
    @ID
    private long     StoreGroup_ID;
    /**
     * StoreGroup_Name is null until set; nothing here checks for an empty or duplicate name.
     */
    private  String StoreGroup_Name;
    /**
     * Type and status are bytes, so an int value must be cast, and (byte) 130 is stored as -126.
     */
    private  byte StoreGroup_Type;
    private  byte StoreGroup_Status;
    
    public int getMerchant_ID() {
        return Merchant_ID;
    }
    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }
    public long getStoreGroup_ID() {
        return StoreGroup_ID;
    }
    public void setStoreGroup_ID(long storeGroup_ID) {
        StoreGroup_ID = storeGroup_ID;
    }
    public String getStoreGroup_Name() {
        return StoreGroup_Name;
    }
    public void setStoreGroup_Name(String storeGroup_Name) {
        StoreGroup_Name = storeGroup_Name;
    }
    public byte getStoreGroup_Type() {
        return StoreGroup_Type;
    }
    public void setStoreGroup_Type(byte storeGroup_Type) {
        StoreGroup_Type = storeGroup_Type;
    }
    public byte getStoreGroup_Status() {
        return StoreGroup_Status;
    }
    public void setStoreGroup_Status(byte storeGroup_Status) {
        StoreGroup_Status = storeGroup_Status;
    }

}
