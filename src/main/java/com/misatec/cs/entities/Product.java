/*
 * Maps one row of the Product table through the project's own @Table and @ID annotations, with
 * Product_ID as its key and Merchant_ID as a plain column. It holds a code, name, group number,
 * remark and byte status, and each accessor just reads or writes one field.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name="Product")
public class Product extends EntitySync {

	private static final long serialVersionUID = -8091323812482318615L;

	private int Merchant_ID;
	@ID
	private long Product_ID;
	/**
	 * The String fields are null until set, and the setters store null or empty values unchanged.
	 */
	private String Product_Code;
	private String Product_Name;
	private long Product_Group;
	private String Product_Remark;
	/**
	 * The status ranges from -128 to 127, so an int of 200 cast to byte is stored as -56.
	 */
	private byte Product_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(long product_ID) {
		Product_ID = product_ID;
	}

	public String getProduct_Code() {
		return Product_Code;
	}

	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
	}

	public String getProduct_Name() {
		return Product_Name;
	}

	public void setProduct_Name(String product_Name) {
		Product_Name = product_Name;
	}

	public long getProduct_Group() {
		return Product_Group;
	}

	public void setProduct_Group(long product_Group) {
		Product_Group = product_Group;
	}

	public String getProduct_Remark() {
		return Product_Remark;
	}

	public void setProduct_Remark(String product_Remark) {
		Product_Remark = product_Remark;
	}

	public byte getProduct_Status() {
		return Product_Status;
	}

	public void setProduct_Status(byte product_Status) {
		Product_Status = product_Status;
	}

}
