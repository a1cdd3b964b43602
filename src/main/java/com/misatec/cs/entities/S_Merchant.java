/*
 * Maps one row of the S_Merchant table onto a plain bean. @Table gives the table name and @ID
 * marks Merchant_ID as the key. It extends EntitySync, so whatever that base class holds travels
 * with each merchant. The accessors only read and write fields, with no checks, so null strings,
 * empty strings and a zero ID are all kept exactly as given.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 商户
 */
@Table(name = "S_Merchant")
public class S_Merchant extends EntitySync {

	/**
	 * A fixed stream version for Java serialization; changing it makes instances written before
	 * the change fail to read back with InvalidClassException.
	 */
	private static final long serialVersionUID = 3283504794315334565L;

	/**商家ID*/
	@ID
	private int Merchant_ID;
	/**商户名称*/
	private String Merchant_Name;
	/**商户地址*/
	private String Merchant_Address;
	/**商户电话*/
	private String Merchant_Phone;
	/**商户手机*/
	private String Merchant_Mobile;
	/**商户邮箱*/
	private String Merchant_Email;
	/**商户联系人*/
	private String Merchant_Contact;
	/**商户QQ*/
	private String Merchant_QQ;
	/**商户图片*/
	private String Merchant_Image;
	/**行业ID*/
	private int Industry_ID;
	/**支付宝收款码*/
	private String AliPay_QR;
	/**微信收款码*/
	private String WX_QR;

	/**
	 * Leaves every field at its Java default: 0 for Merchant_ID and Industry_ID, and null for each
	 * string, until the setters or a mapper fill them.
	 */
	public S_Merchant() {
		super();
	}

	/**
	 * The key field is a primitive int, so a merchant that was never assigned an ID reads as 0,
	 * not null.
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public String getMerchant_Name() {
		return Merchant_Name;
	}

	public void setMerchant_Name(String merchant_Name) {
		Merchant_Name = merchant_Name;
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

	public String getMerchant_Email() {
		return Merchant_Email;
	}

	public void setMerchant_Email(String merchant_Email) {
		Merchant_Email = merchant_Email;
	}

	public String getMerchant_Contact() {
		return Merchant_Contact;
	}

	public void setMerchant_Contact(String merchant_Contact) {
		Merchant_Contact = merchant_Contact;
	}

	public String getMerchant_QQ() {
		return Merchant_QQ;
	}

	public void setMerchant_QQ(String merchant_QQ) {
		Merchant_QQ = merchant_QQ;
	}

	public String getMerchant_Image() {
		return Merchant_Image;
	}

	public void setMerchant_Image(String merchant_Image) {
		Merchant_Image = merchant_Image;
	}

	/**
	 * A plain int with no lookup behind it; nothing here checks that the industry exists, and an
	 * unset value reads as 0.
	 */
	public int getIndustry_ID() {
		return Industry_ID;
	}

	public void setIndustry_ID(int industry_ID) {
		Industry_ID = industry_ID;
	}

	/**
	 * Both payment-code fields are free strings; nothing in this class checks their content or
	 * format, and either may be null.
	 */
	public String getAliPay_QR() {
		return AliPay_QR;
	}

	public void setAliPay_QR(String aliPay_QR) {
		AliPay_QR = aliPay_QR;
	}

	public String getWX_QR() {
		return WX_QR;
	}

	public void setWX_QR(String wX_QR) {
		WX_QR = wX_QR;
	}
}
