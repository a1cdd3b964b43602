package com.misatec.cs.entities.api.product;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.ui.entity.ProductVO;

/**
 * Request body for creating or updating a product, built from a ProductVO by toCreateParam or
 * toUpdateParam. Several fields are renamed on the way, so the VO and this class do not share
 * names.
 */
public class ProductParam {
	private int Merchant_ID;
	private int User_ID;
	private long Store_ID;
	private String Product_Name;
	private String ProductSku_BarCode;
	private String Product_Code;
	private long Product_Group;
	/**
	 * Quantity and prices are binary doubles, so decimal amounts such as 0.1 are not held exactly.
	 */
	private double Stock_Quantity;
	private double WholeSale_Price;
	private double Purchase_Price;
	private double Retail_Price;
	private double Cost;
	private String ProductSku_Unit;
	private String ProductSku_Spec;
	private String Product_Remark;
	private int ProductSku_Status;
	private String ImgCode;
	/**
	 * Set only by toUpdateParam; in a param from toCreateParam both IDs stay 0.
	 */
	private long Product_ID;
	private long ProductSku_ID;
	private String ProductSku_Image;

	/**
	 * 将商品信息兑换为API商品信息
	 * 
	 * @param goods
	 * @return API商品信息
	 */
	public static ProductParam toCreateParam(ProductVO goods) {
		// goods must not be null, since every product field is read from it. Merchant and user IDs
		// come from UserManager's current user and Store_ID from its current store, not from
		// goods. The result therefore reflects whatever user and store UserManager holds at call
		// time.
		ProductParam product = new ProductParam();
		product.setMerchant_ID(UserManager.getInstance().getCurrentUser()
				.getMerchant_ID());
		product.setUser_ID(UserManager.getInstance().getCurrentUser()
				.getUser_ID());
		product.setStore_ID(UserManager.getInstance().getCurrentStore()
				.getStore_ID());
		// Name and code come from the SKU fields: ProductSku_Name goes to Product_Name and
		// ProductSku_Code goes to Product_Code.
		product.setProduct_Name(goods.getProductSku_Name());
		product.setProductSku_BarCode(goods.getProductSku_BarCode());
		product.setProduct_Code(goods.getProductSku_Code());
		// PG_ID becomes Product_Group and Onhand_Quantity becomes Stock_Quantity.
		product.setProduct_Group(goods.getPG_ID());
		product.setStock_Quantity(goods.getOnhand_Quantity());
		product.setWholeSale_Price(goods.getWholeSale_Price());
		product.setPurchase_Price(goods.getPurchase_Price());
		product.setRetail_Price(goods.getRetail_Price());
		// Fixed_Cost is sent as Cost, and the SKU description is sent as Product_Remark.
		product.setCost(goods.getFixed_Cost());
		product.setProductSku_Unit(goods.getProductSku_Unit());
		product.setProductSku_Spec(goods.getProductSku_Spec());
		product.setProduct_Remark(goods.getPruductSku_Description());
		product.setProductSku_Status(goods.getProductSku_Status());
		// Only this method copies ProductSku_Image; toUpdateParam leaves it null.
		product.setProductSku_Image(goods.getProductSku_Image());
		product.setImgCode(goods.getImgCode());
		return product;
	}

	/**
	 * 将商品信息兑换为API商品信息
	 * 
	 * @param goods
	 * @return API商品信息
	 */
	public static ProductParam toUpdateParam(ProductVO goods) {
		// Same mapping as toCreateParam, plus Product_ID and ProductSku_ID taken from goods.
		// ProductSku_Image is not copied and stays null. goods must not be null.
		ProductParam product = new ProductParam();
		product.setMerchant_ID(UserManager.getInstance().getCurrentUser()
				.getMerchant_ID());
		product.setUser_ID(UserManager.getInstance().getCurrentUser()
				.getUser_ID());
		product.setProduct_ID(goods.getProduct_ID());
		product.setProductSku_ID(goods.getProductSku_ID());
		product.setStore_ID(UserManager.getInstance().getCurrentStore()
				.getStore_ID());
		product.setProduct_Name(goods.getProductSku_Name());
		product.setProductSku_BarCode(goods.getProductSku_BarCode());
		product.setProduct_Code(goods.getProductSku_Code());
		product.setProduct_Group(goods.getPG_ID());
		product.setStock_Quantity(goods.getOnhand_Quantity());
		product.setWholeSale_Price(goods.getWholeSale_Price());
		product.setPurchase_Price(goods.getPurchase_Price());
		product.setRetail_Price(goods.getRetail_Price());
		product.setCost(goods.getFixed_Cost());
		product.setProductSku_Unit(goods.getProductSku_Unit());
		product.setProductSku_Spec(goods.getProductSku_Spec());
		product.setProduct_Remark(goods.getPruductSku_Description());
		product.setProductSku_Status(goods.getProductSku_Status());
		product.setImgCode(goods.getImgCode());
		return product;
	}

	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	/**
	 * @return the user_ID
	 */
	public int getUser_ID() {
		return User_ID;
	}

	/**
	 * @return the store_ID
	 */
	public long getStore_ID() {
		return Store_ID;
	}

	/**
	 * @return the product_Name
	 */
	public String getProduct_Name() {
		return Product_Name;
	}

	/**
	 * @return the productSku_BarCode
	 */
	public String getProductSku_BarCode() {
		return ProductSku_BarCode;
	}

	/**
	 * @return the product_Code
	 */
	public String getProduct_Code() {
		return Product_Code;
	}

	/**
	 * @return the product_Group
	 */
	public long getProduct_Group() {
		return Product_Group;
	}

	/**
	 * @return the stock_Quantity
	 */
	public double getStock_Quantity() {
		return Stock_Quantity;
	}

	/**
	 * @return the wholeSale_Price
	 */
	public double getWholeSale_Price() {
		return WholeSale_Price;
	}

	/**
	 * @return the purchase_Price
	 */
	public double getPurchase_Price() {
		return Purchase_Price;
	}

	/**
	 * @return the retail_Price
	 */
	public double getRetail_Price() {
		return Retail_Price;
	}

	/**
	 * @return the cost
	 */
	public double getCost() {
		return Cost;
	}

	/**
	 * @return the productSku_Unit
	 */
	public String getProductSku_Unit() {
		return ProductSku_Unit;
	}

	/**
	 * @return the productSku_Spec
	 */
	public String getProductSku_Spec() {
		return ProductSku_Spec;
	}

	/**
	 * @return the product_Remark
	 */
	public String getProduct_Remark() {
		return Product_Remark;
	}

	/**
	 * @return the productSku_Status
	 */
	public int getProductSku_Status() {
		return ProductSku_Status;
	}

	/**
	 * @return the imgCode
	 */
	public String getImgCode() {
		return ImgCode;
	}

	/**
	 * @param merchant_ID
	 *            the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * @param user_ID
	 *            the user_ID to set
	 */
	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	/**
	 * @param store_ID
	 *            the store_ID to set
	 */
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	/**
	 * @param product_Name
	 *            the product_Name to set
	 */
	public void setProduct_Name(String product_Name) {
		Product_Name = product_Name;
	}

	/**
	 * @param productSku_BarCode
	 *            the productSku_BarCode to set
	 */
	public void setProductSku_BarCode(String productSku_BarCode) {
		ProductSku_BarCode = productSku_BarCode;
	}

	/**
	 * @param product_Code
	 *            the product_Code to set
	 */
	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
	}

	/**
	 * @param product_Group
	 *            the product_Group to set
	 */
	public void setProduct_Group(long product_Group) {
		Product_Group = product_Group;
	}

	/**
	 * @param stock_Quantity
	 *            the stock_Quantity to set
	 */
	public void setStock_Quantity(double stock_Quantity) {
		Stock_Quantity = stock_Quantity;
	}

	/**
	 * @param wholeSale_Price
	 *            the wholeSale_Price to set
	 */
	public void setWholeSale_Price(double wholeSale_Price) {
		WholeSale_Price = wholeSale_Price;
	}

	/**
	 * @param purchase_Price
	 *            the purchase_Price to set
	 */
	public void setPurchase_Price(double purchase_Price) {
		Purchase_Price = purchase_Price;
	}

	/**
	 * @param retail_Price
	 *            the retail_Price to set
	 */
	public void setRetail_Price(double retail_Price) {
		Retail_Price = retail_Price;
	}

	/**
	 * @param cost
	 *            the cost to set
	 */
	public void setCost(double cost) {
		Cost = cost;
	}

	/**
	 * @param productSku_Unit
	 *            the productSku_Unit to set
	 */
	public void setProductSku_Unit(String productSku_Unit) {
		ProductSku_Unit = productSku_Unit;
	}

	/**
	 * @param productSku_Spec
	 *            the productSku_Spec to set
	 */
	public void setProductSku_Spec(String productSku_Spec) {
		ProductSku_Spec = productSku_Spec;
	}

	/**
	 * @param product_Remark
	 *            the product_Remark to set
	 */
	public void setProduct_Remark(String product_Remark) {
		Product_Remark = product_Remark;
	}

	/**
	 * @param productSku_Status
	 *            the productSku_Status to set
	 */
	public void setProductSku_Status(int productSku_Status) {
		ProductSku_Status = productSku_Status;
	}

	/**
	 * @param imgCode
	 *            the imgCode to set
	 */
	public void setImgCode(String imgCode) {
		ImgCode = imgCode;
	}

	/**
	 * @return the product_ID
	 */
	public long getProduct_ID() {
		return Product_ID;
	}

	/**
	 * @return the productSku_ID
	 */
	public long getProductSku_ID() {
		return ProductSku_ID;
	}

	/**
	 * @return the productSku_Image
	 */
	public String getProductSku_Image() {
		return ProductSku_Image;
	}

	/**
	 * @param product_ID
	 *            the product_ID to set
	 */
	public void setProduct_ID(long product_ID) {
		Product_ID = product_ID;
	}

	/**
	 * @param productSku_ID
	 *            the productSku_ID to set
	 */
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}

	/**
	 * @param productSku_Image
	 *            the productSku_Image to set
	 */
	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}

}
