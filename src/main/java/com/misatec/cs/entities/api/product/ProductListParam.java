package com.misatec.cs.entities.api.product;

/**
 * Query for a product list. PG_ID, OrderBy, AscOrDesc, PageIndex and PageSize are public and also
 * have getters and setters, so both routes change the same field.
 */
public class ProductListParam {
	private int Merchant_ID;
	private String KeyWord;
	private long Store_ID;
	private String Product_Code;
	private String ProductSku_BarCode;
	private int ProductSku_Status;
	public long PG_ID;
	/**
	 * Passed through as plain strings; nothing here limits OrderBy or AscOrDesc to particular
	 * values.
	 */
	public String OrderBy;
	public String AscOrDesc;
	/**
	 * No range check: a PageIndex or PageSize of 0 or below is kept as given.
	 */
	public int PageIndex;
	public int PageSize;

	/**
	 * Leaves ints and longs at 0 and strings at null.
	 */
	public ProductListParam() {
		super();
	}

	/**
	 * 
	 * @param merchant_ID
	 *            合作商ID
	 * @param keyWord
	 *            关键字
	 * @param store_ID
	 *            门店ID
	 * @param productSku_Status
	 * @param pG_ID
	 *            商品组
	 * @param orderBy
	 *            排序列
	 * @param ascOrDesc
	 *            升/降序
	 * @param pageIndex
	 *            页码
	 * @param pageSize
	 *            每页行数
	 */
	public ProductListParam(int merchant_ID, String keyWord, long store_ID,
			int productSku_Status, long pG_ID, String orderBy,
			String ascOrDesc, int pageIndex, int pageSize) {
		super();
		// Product_Code and ProductSku_BarCode are not constructor arguments. They stay null unless
		// set through their setters.
		Merchant_ID = merchant_ID;
		KeyWord = keyWord;
		Store_ID = store_ID;
		ProductSku_Status = productSku_Status;
		PG_ID = pG_ID;
		OrderBy = orderBy;
		AscOrDesc = ascOrDesc;
		PageIndex = pageIndex;
		PageSize = pageSize;
	}

	/**
	 * @return the merchant_ID
	 */
	public int getMerchant_ID() {
		return Merchant_ID;
	}

	/**
	 * @return the keyWord
	 */
	public String getKeyWord() {
		return KeyWord;
	}

	/**
	 * @return the store_ID
	 */
	public long getStore_ID() {
		return Store_ID;
	}

	/**
	 * @return the productSku_Status
	 */
	public int getProductSku_Status() {
		return ProductSku_Status;
	}

	/**
	 * @return the product_Code
	 */
	public String getProduct_Code() {
		return Product_Code;
	}

	/**
	 * @return the productSku_BarCode
	 */
	public String getProductSku_BarCode() {
		return ProductSku_BarCode;
	}

	/**
	 * @return the pG_ID
	 */
	public long getPG_ID() {
		return PG_ID;
	}

	/**
	 * @return the orderBy
	 */
	public String getOrderBy() {
		return OrderBy;
	}

	/**
	 * @return the ascOrDesc
	 */
	public String getAscOrDesc() {
		return AscOrDesc;
	}

	/**
	 * @return the pageIndex
	 */
	public int getPageIndex() {
		return PageIndex;
	}

	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return PageSize;
	}

	/**
	 * @param merchant_ID
	 *            the merchant_ID to set
	 */
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	/**
	 * @param keyWord
	 *            the keyWord to set
	 */
	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	/**
	 * @param store_ID
	 *            the store_ID to set
	 */
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	/**
	 * @param productSku_Status
	 *            the productSku_Status to set
	 */
	public void setProductSku_Status(int productSku_Status) {
		ProductSku_Status = productSku_Status;
	}

	/**
	 * @param product_Code
	 *            the product_Code to set
	 */
	public void setProduct_Code(String product_Code) {
		Product_Code = product_Code;
	}

	/**
	 * @param productSku_BarCode
	 *            the productSku_BarCode to set
	 */
	public void setProductSku_BarCode(String productSku_BarCode) {
		ProductSku_BarCode = productSku_BarCode;
	}

	/**
	 * @param pG_ID
	 *            the pG_ID to set
	 */
	public void setPG_ID(long pG_ID) {
		PG_ID = pG_ID;
	}

	/**
	 * @param orderBy
	 *            the orderBy to set
	 */
	public void setOrderBy(String orderBy) {
		OrderBy = orderBy;
	}

	/**
	 * @param ascOrDesc
	 *            the ascOrDesc to set
	 */
	public void setAscOrDesc(String ascOrDesc) {
		AscOrDesc = ascOrDesc;
	}

	/**
	 * @param pageIndex
	 *            the pageIndex to set
	 */
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	/**
	 * @param pageSize
	 *            the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
