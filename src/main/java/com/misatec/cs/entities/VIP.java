/*
 * Maps one VIP row, a customer of a merchant keyed by the long VIP_ID. It carries contact details,
 * a group link through VIPGroup_ID, an optional supplier link and byte-coded type and status
 * fields. The int User_ID and Merchant_ID are plain references beside the key. EntitySync supplies
 * the shared base state, and the accessors store every value as given without validation.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 客户
 * VIP_ID alone is the key. Supplier_ID links a customer that is also a supplier.
 */
@Table(name = "VIP")
public class VIP extends EntitySync {

	/**
	 * The serialization version; keep it stable so customers serialized earlier still load.
	 */
	private static final long serialVersionUID = 9077926645179537627L;

	/**用户ID*/
	private int User_ID;
	/**商家ID*/
	private int Merchant_ID;
	/**客户ID*/
	@ID
	private long VIP_ID;
	/**客户分组ID*/
	private long VIPGroup_ID;
	/**编码*/
	private String VIP_Code;
	/**名称*/
	private String VIP_Name;
	/**电话*/
	private String VIP_Phone;
	/**联系人*/
	private String VIP_Contact;
	/**手机*/
	private String VIP_Mobile;
	/**传真*/
	private String VIP_FAX;
	/**邮箱*/
	private String VIP_Email;
	/**邮编*/
	private String VIP_Zip;
	/**地址*/
	private String VIP_Address;
	/**QQ*/
	private String VIP_QQ;
	/**微信*/
	private String VIP_WX;
	/**备注*/
	private String VIP_Remark;
	/**是否商户客户*/
	private byte IS_MerchantVIP;
	/**对应供应商ID*/
	private long Supplier_ID;
	/**客户类型*/
	private byte VIP_Type;
	/**客户状态*/
	private byte VIP_Status;
	/**名称拼音*/
	private String VIP_NamePY;

	/**
	 * User_ID and Merchant_ID are ints, while VIP_ID, VIPGroup_ID and Supplier_ID are longs;
	 * copying between them needs care to avoid narrowing.
	 */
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

	/**
	 * The key field; a customer with no assigned ID reads as 0.
	 */
	public long getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	/**
	 * A long reference to a group, 0 when never set; nothing here checks that the group exists.
	 */
	public long getVIPGroup_ID() {
		return VIPGroup_ID;
	}

	public void setVIPGroup_ID(long vIPGroup_ID) {
		VIPGroup_ID = vIPGroup_ID;
	}

	/**
	 * The code and the name are independent strings; neither is required, and nothing enforces
	 * uniqueness.
	 */
	public String getVIP_Code() {
		return VIP_Code;
	}

	public void setVIP_Code(String vIP_Code) {
		VIP_Code = vIP_Code;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public String getVIP_Phone() {
		return VIP_Phone;
	}

	public void setVIP_Phone(String vIP_Phone) {
		VIP_Phone = vIP_Phone;
	}

	public String getVIP_Contact() {
		return VIP_Contact;
	}

	public void setVIP_Contact(String vIP_Contact) {
		VIP_Contact = vIP_Contact;
	}

	public String getVIP_Mobile() {
		return VIP_Mobile;
	}

	public void setVIP_Mobile(String vIP_Mobile) {
		VIP_Mobile = vIP_Mobile;
	}

	public String getVIP_FAX() {
		return VIP_FAX;
	}

	public void setVIP_FAX(String vIP_FAX) {
		VIP_FAX = vIP_FAX;
	}

	public String getVIP_Email() {
		return VIP_Email;
	}

	public void setVIP_Email(String vIP_Email) {
		VIP_Email = vIP_Email;
	}

	public String getVIP_Zip() {
		return VIP_Zip;
	}

	public void setVIP_Zip(String vIP_Zip) {
		VIP_Zip = vIP_Zip;
	}

	public String getVIP_Address() {
		return VIP_Address;
	}

	public void setVIP_Address(String vIP_Address) {
		VIP_Address = vIP_Address;
	}

	public String getVIP_QQ() {
		return VIP_QQ;
	}

	public void setVIP_QQ(String vIP_QQ) {
		VIP_QQ = vIP_QQ;
	}

	public String getVIP_WX() {
		return VIP_WX;
	}

	public void setVIP_WX(String vIP_WX) {
		VIP_WX = vIP_WX;
	}

	public String getVIP_Remark() {
		return VIP_Remark;
	}

	public void setVIP_Remark(String vIP_Remark) {
		VIP_Remark = vIP_Remark;
	}

	/**
	 * A byte flag rather than a boolean, so any small number is accepted; the default is 0.
	 */
	public byte getIS_MerchantVIP() {
		return IS_MerchantVIP;
	}

	public void setIS_MerchantVIP(byte iS_MerchantVIP) {
		IS_MerchantVIP = iS_MerchantVIP;
	}

	/**
	 * 0 when no supplier has been linked, since a long cannot be null.
	 */
	public long getSupplier_ID() {
		return Supplier_ID;
	}

	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}

	/**
	 * Both codes are bytes limited to -128..127; int values must be cast before they are set.
	 */
	public byte getVIP_Type() {
		return VIP_Type;
	}

	public void setVIP_Type(byte vIP_Type) {
		VIP_Type = vIP_Type;
	}

	public byte getVIP_Status() {
		return VIP_Status;
	}

	public void setVIP_Status(byte vIP_Status) {
		VIP_Status = vIP_Status;
	}

	/**
	 * Set on its own; changing VIP_Name through its setter leaves this value as it was.
	 */
	public String getVIP_NamePY() {
		return VIP_NamePY;
	}

	public void setVIP_NamePY(String vIP_NamePY) {
		VIP_NamePY = vIP_NamePY;
	}
}
