/*
 * Request for changing a merchant's profile: name, image, industry, address, phone, mobile and
 * email, plus user and merchant IDs. Fields are public and also have getters and setters, so both
 * routes read and write the same state. It can be built empty and filled field by field, or in one
 * call with all nine values.
 */
package com.misatec.cs.entities.api;

public class ModMerchantParam {
	public String Merchant_Name;
	public String Merchant_Image;
	public int Industry_ID;
	public String Merchant_Address;
	public String Merchant_Phone;
	public String Merchant_Mobile;
	public int User_ID;
	public int Merchant_ID;
	public String Merchant_Email;
	
	/**
	 * Leaves the strings null and the three int IDs at 0 until set.
	 */
	public ModMerchantParam() {
		super();
	}

	/**
	 * Takes values in field order; user_ID comes just before merchant_ID and both are ints, so
	 * swapping them still compiles.
	 */
	public ModMerchantParam(String merchant_Name, String merchant_Image,
			int industry_ID, String merchant_Address, String merchant_Phone,
			String merchant_Mobile, int user_ID, int merchant_ID,
			String merchant_Email) {
		super();
		Merchant_Name = merchant_Name;
		Merchant_Image = merchant_Image;
		Industry_ID = industry_ID;
		Merchant_Address = merchant_Address;
		Merchant_Phone = merchant_Phone;
		Merchant_Mobile = merchant_Mobile;
		User_ID = user_ID;
		Merchant_ID = merchant_ID;
		Merchant_Email = merchant_Email;
	}

	public String getMerchant_Name() {
		return Merchant_Name;
	}

	public void setMerchant_Name(String merchant_Name) {
		Merchant_Name = merchant_Name;
	}

	public String getMerchant_Image() {
		return Merchant_Image;
	}

	public void setMerchant_Image(String merchant_Image) {
		Merchant_Image = merchant_Image;
	}

	public int getIndustry_ID() {
		return Industry_ID;
	}

	public void setIndustry_ID(int industry_ID) {
		Industry_ID = industry_ID;
	}

	public String getMerchant_Address() {
		return Merchant_Address;
	}

	public void setMerchant_Address(String merchant_Address) {
		Merchant_Address = merchant_Address;
	}

	public String getMerchant_Phone() {
		return Merchant_Phone;
	}

	public void setMerchant_Phone(String merchant_Phone) {
		Merchant_Phone = merchant_Phone;
	}

	public String getMerchant_Mobile() {
		return Merchant_Mobile;
	}

	public void setMerchant_Mobile(String merchant_Mobile) {
		Merchant_Mobile = merchant_Mobile;
	}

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

	public String getMerchant_Email() {
		return Merchant_Email;
	}

	public void setMerchant_Email(String merchant_Email) {
		Merchant_Email = merchant_Email;
	}

	/**
	 * Lists all nine fields in declaration order; null strings print as "null".
	 */
	@Override
	public String toString() {
		return "ModMerchantParam [Merchant_Name=" + Merchant_Name
				+ ", Merchant_Image=" + Merchant_Image + ", Industry_ID="
				+ Industry_ID + ", Merchant_Address=" + Merchant_Address
				+ ", Merchant_Phone=" + Merchant_Phone + ", Merchant_Mobile="
				+ Merchant_Mobile + ", User_ID=" + User_ID + ", Merchant_ID="
				+ Merchant_ID + ", Merchant_Email=" + Merchant_Email + "]";
	}

	
	
	
}
