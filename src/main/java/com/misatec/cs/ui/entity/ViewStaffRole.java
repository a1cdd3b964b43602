/*
 * Holds one staff-to-role assignment row that joins role data (id, name, description, type,
 * status), the assignment's own id and status, the staff member's profile and default store, and
 * audit and sync fields. Every accessor is a plain read or overwrite of one private field, with no
 * validation, trimming or cross-field update. Numeric fields read 0 until set, and String and
 * Timestamp fields read null.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class ViewStaffRole extends BaseEntity {
	private static final long serialVersionUID = -4951830006034417101L;
	
	/**
	 * Merchant_ID
	 */
	private int Merchant_ID;
	
	/**
	 * Role_ID
	 */
	private long Role_ID;
	
	/**
	 * Role_Name
	 */
	private String Role_Name;
	
	/**
	 * Role_Description
	 */
	private String Role_Description;
	
	/**
	 * Role_Type
	 */
	private int Role_Type;
	
	/**
	 * Role_Status
	 */
	private int Role_Status;
	
	/**
	 * StaffRole_ID
	 */
	private long StaffRole_ID;
	
	/**
	 * StaffRole_Status
	 */
	private int StaffRole_Status;
	
	/**
	 * Staff_ID
	 */
	private int Staff_ID;
	
	/**
	 * Staff_LoginName
	 */
	private String Staff_LoginName;
	
	/**
	 * Staff_Name
	 */
	private String Staff_Name;
	
	/**
	 * Staff_PrintName
	 */
	private String Staff_PrintName;
	
	/**
	 * Staff_Code
	 */
	private String Staff_Code;
	
	/**
	 * Staff_Gender
	 */
	private int Staff_Gender;
	
	/**
	 * Staff_Mobile
	 */
	private String Staff_Mobile;
	
	/**
	 * Staff_Email
	 */
	private String Staff_Email;
	
	/**
	 * Staff_Address
	 */
	private String Staff_Address;
	
	/**
	 * Staff_Status
	 */
	private int Staff_Status;
	
	/**
	 * DefStore_ID
	 */
	private long DefStore_ID;
	
	/**
	 * IS_SelectStore
	 */
	private int IS_SelectStore;
	
	/**
	 * Create_DT
	 */
	private Timestamp Create_DT;
	
	/**
	 * Modify_DT
	 */
	private Timestamp Modify_DT;
	
	/**
	 * Create_ID
	 */
	private int Create_ID;
	
	/**
	 * Modify_ID
	 */
	private int Modify_ID;
	
	/**
	 * Sync_DT
	 */
	private Timestamp Sync_DT;
	
	/**
	 * Sync_DataType
	 */
	private int Sync_DataType;
	
	/**
	 * Sync_DataStatus
	 */
	private int Sync_DataStatus;
	
	/**
	 * Sync_Status
	 */
	private int Sync_Status;

	/**
	 * Merchant_ID is an int, so it holds at most 2147483647.
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getRole_ID() {
		return Role_ID;
	}

	public void setRole_ID(long role_ID) {
		Role_ID = role_ID;
	}

	public String getRole_Name() {
		return Role_Name;
	}

	public void setRole_Name(String role_Name) {
		Role_Name = role_Name;
	}

	public String getRole_Description() {
		return Role_Description;
	}

	public void setRole_Description(String role_Description) {
		Role_Description = role_Description;
	}

	public int getRole_Type() {
		return Role_Type;
	}

	public void setRole_Type(int role_Type) {
		Role_Type = role_Type;
	}

	public int getRole_Status() {
		return Role_Status;
	}

	public void setRole_Status(int role_Status) {
		Role_Status = role_Status;
	}

	public long getStaffRole_ID() {
		return StaffRole_ID;
	}

	public void setStaffRole_ID(long staffRole_ID) {
		StaffRole_ID = staffRole_ID;
	}

	/**
	 * StaffRole_Status is separate from Role_Status and Staff_Status, so setting any one of the
	 * three leaves the other two unchanged.
	 */
	public int getStaffRole_Status() {
		return StaffRole_Status;
	}

	public void setStaffRole_Status(int staffRole_Status) {
		StaffRole_Status = staffRole_Status;
	}

	/**
	 * Staff_ID is an int while Role_ID and StaffRole_ID are long, so staff ids are limited to
	 * 2147483647.
	 */
	public int getStaff_ID() {
		return Staff_ID;
	}

	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}

	public String getStaff_LoginName() {
		return Staff_LoginName;
	}

	/**
	 * Stores the login name exactly as given, with no trimming, case change or uniqueness check.
	 */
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

	/**
	 * Staff_PrintName is kept apart from Staff_Name, and setting one does not copy into the other.
	 */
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

	/**
	 * Mobile, email and address are stored as given with no format check, and null is accepted.
	 */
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

	/**
	 * DefStore_ID is only a stored number; setting it does not change IS_SelectStore or any other
	 * field.
	 */
	public void setDefStore_ID(long defStore_ID) {
		DefStore_ID = defStore_ID;
	}

	public int getIS_SelectStore() {
		return IS_SelectStore;
	}

	/**
	 * Any int is accepted, and nothing here limits it to 0 or 1.
	 */
	public void setIS_SelectStore(int iS_SelectStore) {
		IS_SelectStore = iS_SelectStore;
	}

	/**
	 * Timestamp getters in this class return the stored instance itself, not a copy.
	 */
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

	/**
	 * Create_ID and Modify_ID are ints that are not set automatically; they read 0 until a caller
	 * sets them.
	 */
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

	/**
	 * Sync fields are plain values here, so setting Sync_DT does not change Sync_Status,
	 * Sync_DataType or Sync_DataStatus.
	 */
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

	/**
	 * Stores any int code as given, and no status value is checked.
	 */
	public void setSync_Status(int sync_Status) {
		Sync_Status = sync_Status;
	}
}
