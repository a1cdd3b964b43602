/*
 * Links a role to a module for one merchant, as a plain bean with pass-through accessors. Role_ID
 * is a long, while Module_ID is an int that matches the Module_ID type in S_Parameter. Module_Name
 * stores a module name on the row itself.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 角色模块
 */
@Table(name = "S_RoleModule")
public class S_RoleModule extends EntitySync {

    private static final long serialVersionUID = 8464842491708435484L;
    /**商家ID*/
    private int Merchant_ID;
    /**角色模块ID*/
    @ID
    private long RoleModule_ID;
    /**角色ID*/
    private long Role_ID;
    /**模块ID*/
    private int Module_ID;
    /**角色模块状态：0无效1有效-1删除*/
    private byte RoleModule_Status;
    /**模块名称*/
    private String Module_Name;

    public int getMerchant_ID() {
        return Merchant_ID;
    }

    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
    }

    public long getRoleModule_ID() {
        return RoleModule_ID;
    }

    public void setRoleModule_ID(long roleModule_ID) {
        RoleModule_ID = roleModule_ID;
    }

    public long getRole_ID() {
        return Role_ID;
    }

    public void setRole_ID(long role_ID) {
        Role_ID = role_ID;
    }

    public int getModule_ID() {
        return Module_ID;
    }

    public void setModule_ID(int module_ID) {
        Module_ID = module_ID;
    }

    public byte getRoleModule_Status() {
        return RoleModule_Status;
    }

    /**
     * Any byte is stored, and a status that is never set reads 0, which the field comment lists as
     * invalid rather than deleted.
     */
    public void setRoleModule_Status(byte roleModule_Status) {
        RoleModule_Status = roleModule_Status;
    }

    public String getModule_Name() {
        return Module_Name;
    }

    public void setModule_Name(String module_Name) {
        Module_Name = module_Name;
    }
}
