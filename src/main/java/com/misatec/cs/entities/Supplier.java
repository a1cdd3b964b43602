/*
 * Holds one row of the Supplier table: an @ID Supplier_ID with merchant, user and group IDs, a set
 * of string contact fields, two byte codes, a VIP_ID and a name string. Getters and setters pass
 * values straight through. toString builds a one-line text of most fields for display or logging.
 * The class declares Serializable itself, so plain Java serialization applies to its fields.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.io.Serializable;

@Table(name = "Supplier")
public class Supplier extends EntitySync implements Serializable {
	/**
	 * Because the class is Serializable, Java checks this number when reading a stored Supplier,
	 * and changing it makes older serialized copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -1338338672729446960L;
	private int      User_ID ;
	private int      Merchant_ID ;
	@ID
    private long     Supplier_ID ;
	private long     SupplierGroup_ID ;
    /**
     * The String fields are null until set, and no setter trims, checks length or validates
     * format. An email or phone number is kept exactly as passed in.
     */
    private String   Supplier_Code ;
    private String   Supplier_Name ;
    private String   Supplier_Phone ;
    private String   Supplier_Contact ;
    private String   Supplier_Mobile ;
    private String   Supplier_FAX ;
    private String   Supplier_Email ;
    private String   Supplier_Zip ;
    private String   Supplier_Address ;
    private String   Supplier_QQ ;
    private String   Supplier_Remark ;
    /**
     * IS_MerchantSupplier and Supplier_Status are bytes; an int argument must be cast, and (byte)
     * 255 is stored as -1.
     */
    private byte     IS_MerchantSupplier    ;
    private long     VIP_ID ;
    private byte     Supplier_Status    ; 
    /**
     * Supplier_NamePY is declared after Supplier_Status and is the one String field left out of
     * toString.
     */
    private String   Supplier_NamePY;      
    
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
	public long getSupplier_ID() {
		return Supplier_ID;
	}
	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}
	public long getSupplierGroup_ID() {
		return SupplierGroup_ID;
	}
	public void setSupplierGroup_ID(long supplierGroup_ID) {
		SupplierGroup_ID = supplierGroup_ID;
	}
	public String getSupplier_Code() {
		return Supplier_Code;
	}
	public void setSupplier_Code(String supplier_Code) {
		Supplier_Code = supplier_Code;
	}
	public String getSupplier_Name() {
		return Supplier_Name;
	}
	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}
	public String getSupplier_Phone() {
		return Supplier_Phone;
	}
	public void setSupplier_Phone(String supplier_Phone) {
		Supplier_Phone = supplier_Phone;
	}
	public String getSupplier_Contact() {
		return Supplier_Contact;
	}
	public void setSupplier_Contact(String supplier_Contact) {
		Supplier_Contact = supplier_Contact;
	}
	public String getSupplier_Mobile() {
		return Supplier_Mobile;
	}
	public void setSupplier_Mobile(String supplier_Mobile) {
		Supplier_Mobile = supplier_Mobile;
	}
	public String getSupplier_FAX() {
		return Supplier_FAX;
	}
	public void setSupplier_FAX(String supplier_FAX) {
		Supplier_FAX = supplier_FAX;
	}
	public String getSupplier_Email() {
		return Supplier_Email;
	}
	public void setSupplier_Email(String supplier_Email) {
		Supplier_Email = supplier_Email;
	}
	public String getSupplier_Zip() {
		return Supplier_Zip;
	}
	public void setSupplier_Zip(String supplier_Zip) {
		Supplier_Zip = supplier_Zip;
	}
	public String getSupplier_Address() {
		return Supplier_Address;
	}
	public void setSupplier_Address(String supplier_Address) {
		Supplier_Address = supplier_Address;
	}
	public String getSupplier_QQ() {
		return Supplier_QQ;
	}
	public void setSupplier_QQ(String supplier_QQ) {
		Supplier_QQ = supplier_QQ;
	}
	public String getSupplier_Remark() {
		return Supplier_Remark;
	}
	public void setSupplier_Remark(String supplier_Remark) {
		Supplier_Remark = supplier_Remark;
	}
	public byte getIS_MerchantSupplier() {
		return IS_MerchantSupplier;
	}
	public void setIS_MerchantSupplier(byte iS_MerchantSupplier) {
		IS_MerchantSupplier = iS_MerchantSupplier;
	}
	public long getVIP_ID() {
		return VIP_ID;
	}
	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}
	public byte getSupplier_Status() {
		return Supplier_Status;
	}
	public void setSupplier_Status(byte supplier_Status) {
		Supplier_Status = supplier_Status;
	}
	
	public String getSupplier_NamePY() {
		return Supplier_NamePY;
	}
	public void setSupplier_NamePY(String supplier_NamePY) {
		Supplier_NamePY = supplier_NamePY;
	}
	/**
	 * The text lists every field except User_ID and Supplier_NamePY, in declaration order. Null
	 * strings appear as the word null, so a supplier with only an ID set prints
	 * Supplier_Name=null.
	 */
	@Override
	public String toString() {
		return "Supplier [Merchant_ID=" + Merchant_ID + ", Supplier_ID=" + Supplier_ID + ", SupplierGroup_ID="
				+ SupplierGroup_ID + ", Supplier_Code=" + Supplier_Code + ", Supplier_Name=" + Supplier_Name
				+ ", Supplier_Phone=" + Supplier_Phone + ", Supplier_Contact=" + Supplier_Contact + ", Supplier_Mobile="
				+ Supplier_Mobile + ", Supplier_FAX=" + Supplier_FAX + ", Supplier_Email=" + Supplier_Email
				+ ", Supplier_Zip=" + Supplier_Zip + ", Supplier_Address=" + Supplier_Address + ", Supplier_QQ="
				+ Supplier_QQ + ", Supplier_Remark=" + Supplier_Remark + ", IS_MerchantSupplier="
				+ IS_MerchantSupplier + ", VIP_ID=" + VIP_ID + ", Supplier_Status=" + Supplier_Status + "]";
	}

}
