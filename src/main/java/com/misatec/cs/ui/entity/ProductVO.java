/*
 * A product-SKU value object extending BaseEntity. It holds identifiers, descriptive strings, four
 * prices, several quantities and status codes. Most fields are public and also have getters and
 * setters, so callers can write them either way. A few protected fields and one private field hold
 * original prices, remaining quantity and an image code, reachable through accessors. Nothing here
 * validates or derives values, and toString prints only the public fields.
 */
package com.misatec.cs.ui.entity;

public class ProductVO extends BaseEntity {

	/**
	 * If instances are serialized, this fixed id keeps the stream format stable across recompiles;
	 * subclasses such as PurchaseGoods declare their own.
	 */
	private static final long serialVersionUID = -4982525605352618319L;

	/**
	 * Public fields share storage with their setters, so a direct write skips the setter, and no
	 * setter logic can be counted on to run. Merchant_ID is an int here, while the other ids are
	 * long.
	 */
	public int Merchant_ID;

	public long Store_ID;

	public long Product_ID;

	public long ProductSku_ID;

	public long PSP_ID;

	public String ProductSku_Name;

	public String ProductSku_Code;

	public String ProductSku_BarCode;

	public String ProductSku_Spec;

	/**
	 * The field and its accessors use the spelling PruductSku_Description; renaming either one
	 * changes the bean property name.
	 */
	public String PruductSku_Description;

	public String ProductSku_Image;

	public String ProductSku_Unit;

	public long PG_ID;

	public String PG_Name;

	/**
	 * The four price fields are independent doubles with no rounding or cross-checks; setting one
	 * never changes another.
	 */
	public double Retail_Price;

	public double Fixed_Cost;

	public double WholeSale_Price;

	public double Purchase_Price;

	/**
	 * Quantities are doubles, so values such as 1.5 are kept. Onhand_Quantity, the three Qty_
	 * fields and Remain_Quantity are each set on their own, and none is derived from another.
	 */
	public double Onhand_Quantity;

	/**
	 * Status codes are plain ints with no range check; each reads 0 until it is written.
	 */
	public int Product_Status;

	public int PSS_Status;

	public int ProductSku_Status;

	public double Qty_Order;

	public double Qty_Retail;

	public double Qty_Wholesale;

	/**
	 * These protected fields are visible to subclasses and to the package but not public, so code
	 * outside the package reaches them only through the getters and setters below.
	 */
	protected double OriginalPrice;

	protected double OriginalCost;

	protected double OriginalRetailPrice;
	
	/**
	 * ImgCode is the only private field; it is reached only through getImgCode and setImgCode.
	 */
	private String ImgCode;

	protected double Remain_Quantity;

	/**
	 * Getters return the field value directly and setters overwrite it; none of them checks input
	 * or touches another field.
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public long getProduct_ID() {
		return Product_ID;
	}

	public void setProduct_ID(long product_ID) {
		Product_ID = product_ID;
	}

	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	public long getPSP_ID() {
		return PSP_ID;
	}

	public void setPSP_ID(long pSP_ID) {
		PSP_ID = pSP_ID;
	}

	public String getProductSku_Name() {
		return ProductSku_Name;
	}

	public void setProductSku_Name(String productSku_Name) {
		ProductSku_Name = productSku_Name;
	}

	public String getProductSku_Code() {
		return ProductSku_Code;
	}

	public void setProductSku_Code(String productSku_Code) {
		ProductSku_Code = productSku_Code;
	}

	public String getProductSku_BarCode() {
		return ProductSku_BarCode;
	}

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

	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}

	public String getProductSku_Unit() {
		return ProductSku_Unit;
	}

	public void setProductSku_Unit(String productSku_Unit) {
		ProductSku_Unit = productSku_Unit;
	}

	public long getPG_ID() {
		return PG_ID;
	}

	public void setPG_ID(long pG_ID) {
		PG_ID = pG_ID;
	}

	public String getPG_Name() {
		return PG_Name;
	}

	public void setPG_Name(String pG_Name) {
		PG_Name = pG_Name;
	}

	public double getRetail_Price() {
		return Retail_Price;
	}

	public void setRetail_Price(double retail_Price) {
		Retail_Price = retail_Price;
	}

	public double getFixed_Cost() {
		return Fixed_Cost;
	}

	public void setFixed_Cost(double fixed_Cost) {
		Fixed_Cost = fixed_Cost;
	}

	public double getWholeSale_Price() {
		return WholeSale_Price;
	}

	public void setWholeSale_Price(double wholeSale_Price) {
		WholeSale_Price = wholeSale_Price;
	}

	public double getPurchase_Price() {
		return Purchase_Price;
	}

	public void setPurchase_Price(double purchase_Price) {
		Purchase_Price = purchase_Price;
	}

	public double getOnhand_Quantity() {
		return Onhand_Quantity;
	}

	public void setOnhand_Quantity(double onhand_Quantity) {
		Onhand_Quantity = onhand_Quantity;
	}

	public int getProduct_Status() {
		return Product_Status;
	}

	public void setProduct_Status(int product_Status) {
		Product_Status = product_Status;
	}

	public int getPSS_Status() {
		return PSS_Status;
	}

	public void setPSS_Status(int pSS_Status) {
		PSS_Status = pSS_Status;
	}

	public int getProductSku_Status() {
		return ProductSku_Status;
	}

	public void setProductSku_Status(int productSku_Status) {
		ProductSku_Status = productSku_Status;
	}

	public double getQty_Order() {
		return Qty_Order;
	}

	public void setQty_Order(double qty_Order) {
		Qty_Order = qty_Order;
	}

	public double getQty_Retail() {
		return Qty_Retail;
	}

	public void setQty_Retail(double qty_Retail) {
		Qty_Retail = qty_Retail;
	}

	public double getQty_Wholesale() {
		return Qty_Wholesale;
	}

	public void setQty_Wholesale(double qty_Wholesale) {
		Qty_Wholesale = qty_Wholesale;
	}

	public String getImgCode() {
		return ImgCode;
	}

	public void setImgCode(String imgCode) {
		ImgCode = imgCode;
	}
	
	public double getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		OriginalPrice = originalPrice;
	}

	public double getOriginalCost() {
		return OriginalCost;
	}

	public void setOriginalCost(double originalCost) {
		OriginalCost = originalCost;
	}

	public double getRemain_Quantity() {
		return Remain_Quantity;
	}

	public void setRemain_Quantity(double remain_Quantity) {
		Remain_Quantity = remain_Quantity;
	}
	
	public double getOriginalRetailPrice() {
		return OriginalRetailPrice;
	}

	public void setOriginalRetailPrice(double originalRetailPrice) {
		OriginalRetailPrice = originalRetailPrice;
	}

	/**
	 * Concatenates the public fields in declaration order. ImgCode, the three Original fields and
	 * Remain_Quantity are left out, and null strings print as "null".
	 */
	@Override
	public String toString() {
		return "ProductVO [Merchant_ID=" + Merchant_ID + ", Store_ID="
				+ Store_ID + ", Product_ID=" + Product_ID + ", ProductSku_ID="
				+ ProductSku_ID + ", PSP_ID=" + PSP_ID + ", ProductSku_Name="
				+ ProductSku_Name + ", ProductSku_Code=" + ProductSku_Code
				+ ", ProductSku_BarCode=" + ProductSku_BarCode
				+ ", ProductSku_Spec=" + ProductSku_Spec
				+ ", PruductSku_Description=" + PruductSku_Description
				+ ", ProductSku_Image=" + ProductSku_Image
				+ ", ProductSku_Unit=" + ProductSku_Unit + ", PG_ID=" + PG_ID
				+ ", PG_Name=" + PG_Name + ", Retail_Price=" + Retail_Price
				+ ", Fixed_Cost=" + Fixed_Cost + ", WholeSale_Price="
				+ WholeSale_Price + ", Purchase_Price=" + Purchase_Price
				+ ", Onhand_Quantity=" + Onhand_Quantity + ", Product_Status="
				+ Product_Status + ", PSS_Status=" + PSS_Status
				+ ", ProductSku_Status=" + ProductSku_Status + ", Qty_Order="
				+ Qty_Order + ", Qty_Retail=" + Qty_Retail + ", Qty_Wholesale="
				+ Qty_Wholesale + "]";
	}

}
