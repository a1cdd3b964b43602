/*
 * Holds one flattened record that joins store details, staff details, audit values and sync values
 * in a single bean extending BaseEntity. Every getter returns its field as stored, and every
 * setter overwrites it with no checks, so the object carries whatever the caller or a mapper puts
 * in. Unset numeric fields read as 0 and unset String or Timestamp fields read as null, so callers
 * cannot tell these apart from a real 0 or a deliberately cleared value.
 */
package com.misatec.cs.ui.entity;

import java.sql.Timestamp;

public class ViewStaffStore extends BaseEntity {
	/**
	 * If instances are serialized, Java compares this fixed id when reading them back, so changing
	 * it makes copies written with the old value fail to load.
	 */
	private static final long serialVersionUID = -637546275251796178L;
	private int Merchant_ID;// 商家编号
	/**
	 * Store_ID is a long while Merchant_ID and Staff_ID are int; DefStore_ID holds the same kind
	 * of value and is also long, so code copying store ids between these fields must keep the
	 * wider type to avoid truncation.
	 */
	private long Store_ID;// 门店编号
	private String Store_Code;// 门店编码
	private String Store_Name;// 门店名称
	private String Store_Address;// 门店地址
	private String Store_Phone;// 门店电话
	private String Store_Email;// 门店邮箱
	private String Store_Zip;// 邮编
	private String Store_Remark;// 门店备注
	private int Store_Type;// 门店类型
	private int Store_Status;// 门店状态
	private int Staff_ID;// 员工编号
	private String Staff_LoginName;// 员工登陆名
	private String Staff_Name;// 员工名称
	private String Staff_PrintName;// 员工打印名称
	private String Staff_Code;// 员工编码
	private int Staff_Gender;// 员工性别
	private String Staff_Mobile;// 员工手机
	private String Staff_Email;// 员工邮箱
	private String Staff_Address;// 员工地址
	private int Staff_Status;// 员工状态
	private long DefStore_ID;// 员工默认选中的门店编号
	/**
	 * Stored as an int rather than a boolean, and the setter accepts any int, so callers decide
	 * which values count as selected.
	 */
	private int IS_SelectStore;// 是否选中默认门店
	private Timestamp Create_DT;// 创建日期
	private Timestamp Modify_DT;// 修改日期
	private int Create_ID;// 创建人
	private int Modify_ID;// 最后修改人
	private Timestamp Sync_DT;// 最后更新时间
	private int Sync_DataStatus;// 是否已经同步
	private int Sync_DataType;// 数据类型

	private int Sync_Status;// 同步状态
	/**
	 * Like the other ids, these two default to 0 when never set, so a 0 here may mean the value
	 * was never filled in.
	 */
	private long StoreStaff_ID;
	private int StoreStaff_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	/**
	 * Each parameter differs from its field only in the case of its first letter, so the
	 * assignment works only because Java names are case-sensitive; renaming a parameter to exactly
	 * match its field would turn the setter into a self-assignment that silently does nothing.
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public String getStore_Code() {
		return Store_Code;
	}

	public void setStore_Code(String store_Code) {
		Store_Code = store_Code;
	}

	public String getStore_Name() {
		return Store_Name;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public String getStore_Address() {
		return Store_Address;
	}

	public void setStore_Address(String store_Address) {
		Store_Address = store_Address;
	}

	public String getStore_Phone() {
		return Store_Phone;
	}

	public void setStore_Phone(String store_Phone) {
		Store_Phone = store_Phone;
	}

	public String getStore_Email() {
		return Store_Email;
	}

	public void setStore_Email(String store_Email) {
		Store_Email = store_Email;
	}

	public String getStore_Zip() {
		return Store_Zip;
	}

	public void setStore_Zip(String store_Zip) {
		Store_Zip = store_Zip;
	}

	public String getStore_Remark() {
		return Store_Remark;
	}

	public void setStore_Remark(String store_Remark) {
		Store_Remark = store_Remark;
	}

	public int getStore_Type() {
		return Store_Type;
	}

	public void setStore_Type(int store_Type) {
		Store_Type = store_Type;
	}

	public int getStore_Status() {
		return Store_Status;
	}

	public void setStore_Status(int store_Status) {
		Store_Status = store_Status;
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

	/**
	 * Returns the stored Timestamp object itself, so a caller that mutates it, for example through
	 * setTime, changes this entity too; the same holds for the other Timestamp getters and for
	 * objects passed to their setters.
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

	public long getStoreStaff_ID() {
		return StoreStaff_ID;
	}

	public void setStoreStaff_ID(long storeStaff_ID) {
		StoreStaff_ID = storeStaff_ID;
	}

	public int getStoreStaff_Status() {
		return StoreStaff_Status;
	}

	/**
	 * Like every setter here, this accepts any int without checking it against the status values
	 * callers use.
	 */
	public void setStoreStaff_Status(int storeStaff_Status) {
		StoreStaff_Status = storeStaff_Status;
	}

}
