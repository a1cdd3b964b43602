/*
 * Maps one S_User row. It holds the user's own login and contact fields, keyed by User_ID,
 * followed by copies of the owning merchant's columns. The merchant block mirrors S_Merchant
 * except for Industry_ID, and nothing here links the two objects. Values on a user can therefore
 * differ from the merchant row unless the code that builds them keeps both in step. Like the other
 * entities, the accessors do no validation, so null and zero pass through.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 用户
 * The login result carries the user together with the merchant it belongs to, so the merchant
 * columns sit on the user row as well.
 */
@Table(name = "S_User")
public class S_User extends EntitySync {

	/**
	 * The serialization version; changing it makes stored or transmitted users written earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = -8907186339906318643L;

	/**用户ID*/
	@ID
	private int User_ID;
	/**商家ID*/
	private int Merchant_ID;
	/**用户名*/
	private String User_Name;
	/**用户密码*/
	private String User_Password;
	/**用户手机*/
	private String User_Mobile;
	/**用户邮箱*/
	private String User_Email;
	/**用户状态*/
	private int User_Status;
	/**是否商户账号*/
	private boolean IsMerchant;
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
	/**支付宝收款码*/
	private String AliPay_QR;
	/**微信收款码*/
	private String WX_QR;

	/**
	 * The key is a primitive int, so a user without an assigned ID reads as 0.
	 */
	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	/**
	 * A plain reference to the merchant, not a key here; 0 when never set.
	 */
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

	/**
	 * Returns exactly the string that was set. Nothing in this class hashes, masks or clears it.
	 */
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

	/**
	 * An int with no range check; the meaning of each value is decided outside this class.
	 */
	public int getUser_Status() {
		return User_Status;
	}

	public void setUser_Status(int user_Status) {
		User_Status = user_Status;
	}

	/**
	 * The getter name is the is prefix plus the field name IsMerchant; tools that derive property
	 * names from getters see it under that doubled form. It reads false when never set.
	 */
	public boolean isIsMerchant() {
		return IsMerchant;
	}

	public void setIsMerchant(boolean isMerchant) {
		IsMerchant = isMerchant;
	}

	/**
	 * The fields from here on duplicate S_Merchant's columns. Updating an S_Merchant does not
	 * update these copies, and the reverse is also true.
	 */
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
