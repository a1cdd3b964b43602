/*
 * Combines a user account and the staff profile tied to it in one record, along with merchant,
 * default store, audit and sync fields. It holds values only: getters return and setters replace
 * each field with no checks, so every combination, including a user ID with no staff ID, is
 * accepted as given.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class UserStaff extends BaseEntity {
	private static final long serialVersionUID = -7000969973558224259L;
	private int User_ID;
    private int Merchant_ID;
    private String User_Name;
    /**
     * The password is held as whatever string the setter receives; this class neither transforms
     * nor compares it.
     */
    private String User_Password;
    private String User_Mobile;
    private String User_Email;
    /**
     * User and staff status are separate int codes with no link enforced between them; both
     * default to 0.
     */
    private int User_Status;
    private int Staff_ID;
    /**
     * Login name, display name, code and print name are independent strings; setting one does not
     * fill the others.
     */
    private String Staff_LoginName;
    private String Staff_Name;
    private String Staff_Code;
    private String Staff_PrintName;
    /**
     * Gender is an int code stored as set, defaulting to 0 when unset.
     */
    private int Staff_Gender;
    private String Staff_Mobile;
    private String Staff_Email;
    private String Staff_Address;
    private int Staff_Status;
    /**
     * DefStore_ID is long while the user, merchant and staff IDs are int, matching the types used
     * in StoreStaffVO.
     */
    private long DefStore_ID;
    /**
     * IS_SelectStore is an int flag rather than a boolean, so any integer can be stored.
     */
    private int IS_SelectStore;
    /**
     * java.sql.Timestamp is mutable and the getters return the held instance, so changing a
     * returned timestamp changes this record too.
     */
    private Timestamp Create_DT;
    private Timestamp Modify_DT;
    /**
     * Creator and modifier IDs are plain ints set by the caller; nothing here fills them or the
     * timestamps automatically.
     */
    private int Create_ID;
    private int Modify_ID;
    /**
     * Sync time and the three sync codes are stored independently; updating Sync_Status does not
     * touch Sync_DT.
     */
    private Timestamp Sync_DT;
    private int Sync_DataStatus;
    private int Sync_DataType;
    private int Sync_Status;
    
	public int getUser_ID() {
		return User_ID;
	}
	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}
	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public String getUser_Name() {
		return User_Name;
	}
	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}
	public String getUser_Password() {
		return User_Password;
	}
	public void setUser_Password(String user_Password) {
		User_Password = user_Password;
	}
	public String getUser_Mobile() {
		return User_Mobile;
	}
	public void setUser_Mobile(String user_Mobile) {
		User_Mobile = user_Mobile;
	}
	public String getUser_Email() {
		return User_Email;
	}
	public void setUser_Email(String user_Email) {
		User_Email = user_Email;
	}
	public int getUser_Status() {
		return User_Status;
	}
	public void setUser_Status(int user_Status) {
		User_Status = user_Status;
	}
	public int getStaff_ID() {
		return Staff_ID;
	}
	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}
	public String getStaff_LoginName() {
		return Staff_LoginName;
	}
	public void setStaff_LoginName(String staff_LoginName) {
		Staff_LoginName = staff_LoginName;
	}
	public String getStaff_Name() {
		return Staff_Name;
	}
	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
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
	public int getStaff_Gender() {
		return Staff_Gender;
	}
	public void setStaff_Gender(int staff_Gender) {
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
	public int getStaff_Status() {
		return Staff_Status;
	}
	public void setStaff_Status(int staff_Status) {
		Staff_Status = staff_Status;
	}
	public long getDefStore_ID() {
		return DefStore_ID;
	}
	public void setDefStore_ID(long defStore_ID) {
		DefStore_ID = defStore_ID;
	}
	public int getIS_SelectStore() {
		return IS_SelectStore;
	}
	public void setIS_SelectStore(int iS_SelectStore) {
		IS_SelectStore = iS_SelectStore;
	}
	public Timestamp getCreate_DT() {
		return Create_DT;
	}
	public void setCreate_DT(Timestamp create_DT) {
		Create_DT = create_DT;
	}
	public Timestamp getModify_DT() {
		return Modify_DT;
	}
	public void setModify_DT(Timestamp modify_DT) {
		Modify_DT = modify_DT;
	}
	public int getCreate_ID() {
		return Create_ID;
	}
	public void setCreate_ID(int create_ID) {
		Create_ID = create_ID;
	}
	public int getModify_ID() {
		return Modify_ID;
	}
	public void setModify_ID(int modify_ID) {
		Modify_ID = modify_ID;
	}
	public Timestamp getSync_DT() {
		return Sync_DT;
	}
	public void setSync_DT(Timestamp sync_DT) {
		Sync_DT = sync_DT;
	}
	public int getSync_DataStatus() {
		return Sync_DataStatus;
	}
	public void setSync_DataStatus(int sync_DataStatus) {
		Sync_DataStatus = sync_DataStatus;
	}
	public int getSync_DataType() {
		return Sync_DataType;
	}
	public void setSync_DataType(int sync_DataType) {
		Sync_DataType = sync_DataType;
	}
	public int getSync_Status() {
		return Sync_Status;
	}
	public void setSync_Status(int sync_Status) {
		Sync_Status = sync_Status;
	}
    
    
    
}
