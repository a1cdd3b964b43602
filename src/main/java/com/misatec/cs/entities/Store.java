/*
 * Maps one Store row, a shop belonging to a merchant. @ID marks the long Store_ID as the key. The
 * int Merchant_ID is only a plain reference, and EntitySync supplies the shared base state. The
 * accessors store values as given, with no check on codes, types or statuses.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 门店
 * Store_ID alone is the key. Store_Status: 1 open, 2 closed, 3 deleted.
 */
@Table(name = "Store")
public class Store extends EntitySync {

	/**
	 * The serialization version; keep it fixed so serialized stores stay readable.
	 */
	private static final long serialVersionUID = 6733131366023003391L;

	/**商家ID*/
	private int Merchant_ID;
	/**门店ID*/
	@ID
	private long Store_ID;
	/**门店编码*/
	private String Store_Code;
	/**门店名称*/
	private String Store_Name;
	/**门店地址*/
	private String Store_Address;
	/**门店电话*/
	private String Store_Phone;
	/**门店邮箱*/
	private String Store_Email;
	/**邮编*/
	private String Store_Zip;
	/**门店备注*/
	private String Store_Remark;
	/**门店类型*/
	private int Store_Type;
	/**门店状态*/
	private int Store_Status;

	/**
	 * An int, while Store_ID is a long; keep the two types apart when copying IDs.
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * The long key field; 0 means no ID has been assigned yet.
	 */
	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	/**
	 * A free text code kept apart from Store_ID; nothing here enforces that it is unique or
	 * present.
	 */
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

	/**
	 * A plain int with no validation; any value, including 0 when unset, is accepted.
	 */
	public int getStore_Type() {
		return Store_Type;
	}

	public void setStore_Type(int store_Type) {
		Store_Type = store_Type;
	}

	/**
	 * Accepts any int; nothing in this class limits it to a known set of states.
	 */
	public int getStore_Status() {
		return Store_Status;
	}

	public void setStore_Status(int store_Status) {
		Store_Status = store_Status;
	}
}
