package com.misatec.cs.entities.api;

/**
 * Collects the fields for editing a store as public fields with setters only. Unlike the create
 * form, it has Store_Code and Modify_ID but no Store_Type. Any field left unset goes out as 0 or
 * null.
 */
public class StoreUpdateParam {//编辑门店

	public int Merchant_ID;//商户号
	public long Store_ID;//门店ID
	/**
	 * Sent as given; nothing here checks it against Store_ID.
	 */
	public String Store_Code;//门店编码
	public String Store_Name;//门店名称
	public String Store_Address;//门店地址
	public String Store_Phone;//门店电话
	public int Store_Status;//门店状态 1:营业 2:歇业
	public int Modify_ID;//修改人ID

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public void setStore_Code(String store_Code) {
		Store_Code = store_Code;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public void setStore_Address(String store_Address) {
		Store_Address = store_Address;
	}

	public void setStore_Phone(String store_Phone) {
		Store_Phone = store_Phone;
	}

	public void setStore_Status(int store_Status) {
		Store_Status = store_Status;
	}

	public void setModify_ID(int modify_ID) {
		Modify_ID = modify_ID;
	}
}
