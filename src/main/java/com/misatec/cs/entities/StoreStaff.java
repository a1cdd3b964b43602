/*
 * Holds one StoreStaff row: an @ID StoreStaff_ID plus merchant, store, staff and status fields.
 * Each of those four is bound to a same-named column through the xUtils @Column annotation, and
 * each field has a plain getter and setter.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

/**
 * 门店员工实体类。
 */
@Table(name = "StoreStaff")
public class StoreStaff extends EntitySync {
    
    private static final long serialVersionUID = 4322714181579925235L;
    
    @ID
    private long StoreStaff_ID;
    
    @Column(column = "Merchant_ID")
    private int      Merchant_ID      ;
    
    @Column(column = "Store_ID")
    private long     Store_ID        ;
    
    /**
     * Staff_ID is an int while Store_ID is a long, so passing an ID between them needs a cast.
     */
    @Column(column = "Staff_ID")
    private int      Staff_ID        ;
    
    /**
     * A byte status only holds -128 to 127; no setter here rejects a value.
     */
    @Column(column = "StoreStaff_Status")
    private byte     StoreStaff_Status   ;
    
    public long getStoreStaff_ID() {
        return StoreStaff_ID;
    }
    
    public void setStoreStaff_ID(long storeStaff_ID) {
        StoreStaff_ID = storeStaff_ID;
    }
    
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
    
    public int getStaff_ID() {
        return Staff_ID;
    }
    
    public void setStaff_ID(int staff_ID) {
        Staff_ID = staff_ID;
    }
    
    public byte getStoreStaff_Status() {
        return StoreStaff_Status;
    }
    
    public void setStoreStaff_Status(byte storeStaff_Status) {
        StoreStaff_Status = storeStaff_Status;
    }
    
}
