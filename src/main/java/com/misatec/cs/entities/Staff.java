/*
 * Describes a staff member of a merchant as a plain bean with pass-through accessors: contact
 * details, login and print names, a code, status and default store. Every field carries an xUtils
 * @Column whose name equals the field name. The class uses the xUtils @Table together with the
 * project's @ID on Staff_ID. Staff_ID is an int, the same type as Staff_ID in
 * S_StoreStaff_Parameter and as SO_Cashier and SO_Salesman in SO_Header.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

/**
 * 店员
 */

@Table(name = "Staff")
public class Staff extends EntitySync{
    private static final long serialVersionUID = 1163660730988431805L;
    /**商家ID*/
    @Column(column = "Merchant_ID")
    private int Merchant_ID;
    /**店员ID*/
    @ID
    @Column(column = "Staff_ID")
    private int Staff_ID;
    /**店员姓名*/
    @Column(column = "Staff_Name")
    private String Staff_Name;
    /**店员性别0女1男*/
    @Column(column = "Staff_Gender")
    private byte Staff_Gender;
    /**手机*/
    @Column(column = "Staff_Mobile")
    private String Staff_Mobile;
    /**Email*/
    @Column(column = "Staff_Email")
    private String Staff_Email;
    /**地址*/
    @Column(column = "Staff_Address")
    private String Staff_Address;
    /**店员状态*/
    @Column(column = "Staff_Status")
    private byte Staff_Status;
    /**默认商店ID*/
    @Column(column = "DefStore_ID")
    private long DefStore_ID;
    /**是否选定商店*/
    @Column(column = "IS_SelectStore")
    private byte IS_SelectStore;
    /**登录名*/
    @Column(column = "Staff_LoginName")
    private String Staff_LoginName;
    /**打印名称*/
    @Column(column = "Staff_PrintName")
    private String Staff_PrintName;
    /**
     * 员工编号
     */
    @Column(column = "Staff_Code")
    private String Staff_Code;

    public int getMerchant_ID() {
        return Merchant_ID;
    }
    public void setMerchant_ID(int merchant_ID) {
        Merchant_ID = merchant_ID;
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
    /**
     * Gender is a byte, and values other than those in the field comment are stored without a
     * check. A gender that is never set reads 0, the same as the first listed code.
     */
    public byte getStaff_Gender() {
        return Staff_Gender;
    }
    public void setStaff_Gender(byte staff_Gender) {
        Staff_Gender = staff_Gender;
    }
    public String getStaff_Mobile() {
        return Staff_Mobile;
    }
    public void setStaff_Mobile(String staff_Mobile) {
        Staff_Mobile = staff_Mobile;
    }
    public String getStaff_Email() {
        return Staff_Email;
    }
    public void setStaff_Email(String staff_Email) {
        Staff_Email = staff_Email;
    }
    public String getStaff_Address() {
        return Staff_Address;
    }
    public void setStaff_Address(String staff_Address) {
        Staff_Address = staff_Address;
    }
    public byte getStaff_Status() {
        return Staff_Status;
    }
    public void setStaff_Status(byte staff_Status) {
        Staff_Status = staff_Status;
    }
    /**
     * DefStore_ID is a long, like SO_StoreID in SO_Header and Store_ID in S_StoreStaff_Parameter,
     * and it reads 0 until set.
     */
    public long getDefStore_ID() {
        return DefStore_ID;
    }
    public void setDefStore_ID(long defStore_ID) {
        DefStore_ID = defStore_ID;
    }
    /**
     * IS_SelectStore is a byte flag stored apart from DefStore_ID, and setting one leaves the
     * other unchanged.
     */
    public byte getIS_SelectStore() {
        return IS_SelectStore;
    }
    public void setIS_SelectStore(byte iS_SelectStore) {
        IS_SelectStore = iS_SelectStore;
    }
    /**
     * The login name, print name and code are separate strings. None of them is derived from
     * Staff_Name, and each is null until set.
     */
    public String getStaff_LoginName() {
        return Staff_LoginName;
    }
    public void setStaff_LoginName(String staff_LoginName) {
        Staff_LoginName = staff_LoginName;
    }

    public String getStaff_PrintName() {
        return Staff_PrintName;
    }

    public void setStaff_PrintName(String staff_PrintName) {
        Staff_PrintName = staff_PrintName;
    }

    public String getStaff_Code() {
        return Staff_Code;
    }

    public void setStaff_Code(String staff_Code) {
        Staff_Code = staff_Code;
    }
}
