/*
 * Holds one sellable SKU of a product: code, name and its search initials, barcode, spec,
 * description, image, unit and status. It is keyed by ProductSku_ID and linked to its product
 * through Product_ID.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 商品SKU
 */
@Table(name = "ProductSku")
public class ProductSku extends EntitySync {

	private static final long serialVersionUID = -3692030070762553288L;

	/**商家ID*/
	private int Merchant_ID;
	/**SKU ID*/
	@ID
	private long ProductSku_ID;
	/**商品ID*/
	private long Product_ID;
	/**编码*/
	private String ProductSku_Code;
	/**名称*/
	private String ProductSku_Name;
	/**名称拼音*/
	private String ProductSku_NamePY;
	/**条码*/
	private String ProductSku_BarCode;
	/**规格*/
	private String ProductSku_Spec;
	/**描述*/
	private String PruductSku_Description;
	/**图片*/
	private String ProductSku_Image;
	/**单位*/
	private String ProductSku_Unit;
	/**状态*/
	private byte ProductSku_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public long getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(long product_ID) {
		Product_ID = product_ID;
	}

	public String getProductSku_Code() {
		return ProductSku_Code;
	}

	public void setProductSku_Code(String productSku_Code) {
		ProductSku_Code = productSku_Code;
	}

	public String getProductSku_Name() {
		return ProductSku_Name;
	}

	/**
	 * Setting the name does not refresh ProductSku_NamePY, so callers set both;
	 * SpellUtil.getFirstSpell, for example, turns a name into the upper-case initials for that
	 * column.
	 */
	public void setProductSku_Name(String productSku_Name) {
		ProductSku_Name = productSku_Name;
	}

	public String getProductSku_NamePY() {
		return ProductSku_NamePY;
	}

	public void setProductSku_NamePY(String productSku_NamePY) {
		ProductSku_NamePY = productSku_NamePY;
	}

	public String getProductSku_BarCode() {
		return ProductSku_BarCode;
	}

	/**
	 * Barcode and code are independent strings, and nothing here checks them for uniqueness or
	 * format.
	 */
	public void setProductSku_BarCode(String productSku_BarCode) {
		ProductSku_BarCode = productSku_BarCode;
	}

	public String getProductSku_Spec() {
		return ProductSku_Spec;
	}

	public void setProductSku_Spec(String productSku_Spec) {
		ProductSku_Spec = productSku_Spec;
	}

	public String getPruductSku_Description() {
		return PruductSku_Description;
	}

	public void setPruductSku_Description(String pruductSku_Description) {
		PruductSku_Description = pruductSku_Description;
	}

	public String getProductSku_Image() {
		return ProductSku_Image;
	}

	/**
	 * The image is stored as the string given, and what it holds is not defined in this class.
	 */
	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}

	public String getProductSku_Unit() {
		return ProductSku_Unit;
	}

	/**
	 * The unit is free text stored per SKU, so two SKUs of one product may carry different units.
	 */
	public void setProductSku_Unit(String productSku_Unit) {
		ProductSku_Unit = productSku_Unit;
	}

	public byte getProductSku_Status() {
		return ProductSku_Status;
	}

	/**
	 * Status is a byte stored without a range check.
	 */
	public void setProductSku_Status(byte productSku_Status) {
		ProductSku_Status = productSku_Status;
	}
}
