/*
 * Holds one partner's contact details, its links to a VIP row and a Supplier row, and flags used
 * by the screens. Every member is a field with a getter and setter, and only toString builds
 * anything. Because it is Serializable, an Associate can travel whole, for instance inside an
 * Expense.
 */
package com.misatec.cs.entities.biz;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * A partner as the screens show it: a customer (VIP), a supplier, or both, with the IDs of its
 * VIP and Supplier rows. Checked marks a row picked in a list.
 */
public class Associate implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding,
	 * removing or retyping a field changes it, and copies serialized before the change then fail
	 * to load.
	 */
	private String Company;
	private String Name;
	private String Mobile;
	private String Phone;
	private String Code;
	private String Email;
	private String Fax;
	private String Qq;
	private String Address;
	private String Zip;
	private String Remark;
	private String Weixin;
	private int Merchant_ID;
	/**
	 * Field, getter and setter names must keep this exact spelling. SQLiteUtil.getQueryList fills
	 * fields from columns of the same name, ignoring case.
	 */
	private long Assciate_VIPID;
	private long Assciate_SupplierID;
	/**
	 * A byte: SQLiteUtil casts the column's int to byte, so values above 127 wrap to negative,
	 * e.g. 200 becomes -56.
	 */
	private byte Associate_Status;
	private int Associate_createID;
	private Timestamp Associate_createDT;
	private byte VIPType;
	/**
	 * Customer and Supplier are independent flags, and both may be true for one partner. Nothing
	 * here ties them to whether the two IDs are set.
	 */
	private boolean Customer;
	private boolean Supplier;
	/**
	 * Selection state for a list. It is serialized with the rest, so a picked row stays picked
	 * when the object is passed on.
	 */
	private boolean Checked;

	public String getCompany() {
		return Company;
	}

	public void setCompany(String company) {
		Company = company;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getFax() {
		return Fax;
	}

	public void setFax(String fax) {
		Fax = fax;
	}

	public String getQq() {
		return Qq;
	}

	public void setQq(String qq) {
		Qq = qq;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getZip() {
		return Zip;
	}

	public void setZip(String zip) {
		Zip = zip;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getWeixin() {
		return Weixin;
	}

	public void setWeixin(String weixin) {
		Weixin = weixin;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getAssciate_VIPID() {
		return Assciate_VIPID;
	}

	public void setAssciate_VIPID(long assciate_VIPID) {
		Assciate_VIPID = assciate_VIPID;
	}

	public long getAssciate_SupplierID() {
		return Assciate_SupplierID;
	}

	public void setAssciate_SupplierID(long assciate_SupplierID) {
		Assciate_SupplierID = assciate_SupplierID;
	}

	public byte getAssociate_Status() {
		return Associate_Status;
	}

	public void setAssociate_Status(byte associate_Status) {
		Associate_Status = associate_Status;
	}

	public int getAssociate_createID() {
		return Associate_createID;
	}

	public void setAssociate_createID(int associate_createID) {
		Associate_createID = associate_createID;
	}

	public Timestamp getAssociate_createDT() {
		return Associate_createDT;
	}

	public void setAssociate_createDT(Timestamp associate_createDT) {
		Associate_createDT = associate_createDT;
	}

	public byte getVIPType() {
		return VIPType;
	}

	public void setVIPType(byte vIPType) {
		VIPType = vIPType;
	}

	public boolean isCustomer() {
		return Customer;
	}

	public void setCustomer(boolean customer) {
		Customer = customer;
	}

	public boolean isSupplier() {
		return Supplier;
	}

	public void setSupplier(boolean supplier) {
		Supplier = supplier;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	@Override
	public String toString() {
		// Only the names, phones, both IDs and the two role flags appear. Email, Address, Remark,
		// status and the creation date are left out, so log lines built from this never show them.
		return "Associate [Company=" + Company + ", Name=" + Name + ", Mobile=" + Mobile + ", Phone=" + Phone
				+ ", VIPID=" + Assciate_VIPID + ", SupplierID=" + Assciate_SupplierID + ", Customer=" + Customer
				+ ", Supplier=" + Supplier + "]";
	}
}
