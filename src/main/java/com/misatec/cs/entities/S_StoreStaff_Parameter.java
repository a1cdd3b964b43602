/*
 * Stores one parameter value for a staff member in a given store and role, as a plain bean with
 * pass-through accessors. Parameter_ID, Staff_ID and Role_ID have the same types as the matching
 * fields of S_Parameter, Staff and S_RoleModule. Store_ID is a long like DefStore_ID in Staff, and
 * SSP_ID is the field marked @ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;

/**
 * 店员权限设置
 */

public class S_StoreStaff_Parameter extends EntitySync {

    private static final long serialVersionUID = -6692099657108609217L;
    /**商家ID*/
    private int Merchant_ID;
    /**店员权限ID*/
    @ID
    private long SSP_ID;
    /**参数ID*/
    private int Parameter_ID;
    /**商店ID*/
    private long Store_ID;
    /**店员ID*/
    private int Staff_ID;
    /**店员角色ID*/
    private long Role_ID;
    /**参数值*/
    private String Parameter_Value;
    public int getMerchant_ID() {
        return Merchant_ID;
    }
    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }
    public long getSSP_ID() {
        return SSP_ID;
    }
    public void setSSP_ID(long sSP_ID) {
        SSP_ID = sSP_ID;
    }
    public int getParameter_ID() {
        return Parameter_ID;
    }
    public void setParameter_ID(int parameter_ID) {
        Parameter_ID = parameter_ID;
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
    public long getRole_ID() {
        return Role_ID;
    }
    public void setRole_ID(long role_ID) {
        Role_ID = role_ID;
    }
    public String getParameter_Value() {
        return Parameter_Value;
    }
    /**
     * The value is kept as raw text, with no parsing and no check against the parameter's
     * Default_Value. It is null until set.
     */
    public void setParameter_Value(String parameter_Value) {
        Parameter_Value = parameter_Value;
    }

}
