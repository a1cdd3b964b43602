/*
 * Holds the filter, sort and paging values for a request that lists purchasable products, as
 * public fields that callers may set directly, through the full constructor, or through the getter
 * and setter pairs. The status value has two accessor names, getPSS_Status/setPSS_Status and
 * getProductSku_Status/setProductSku_Status, and both pairs read and write the same
 * ProductSku_Status field. No method checks or normalises any value.
 */
package com.misatec.cs.entities.api;

public class PurchaseProductListParam {// 获取商品列表Param
	public int Merchant_ID;// 商户号
	public String KeyWord;// 商品关键字，可以是ProductName，ProductBarCode
	public long Store_ID;// 商品门店ID，只获取Store_ID内的商品
	public int ProductSku_Status;// 商品状态
	public long PG_ID;// 商品分组ID
	public String OrderBy;// 排序字段名称
	public String AscOrDesc;// "ASC"正序;"DESC"倒序
	public int PageIndex;// 页码
	public int PageSize;// 页大小

	/**
	 * With the no-argument constructor, every number stays zero and every string stays null until
	 * a field is set.
	 */
	public PurchaseProductListParam() {
	}

	/**
	 * Copies each argument into its field in declaration order; the fifth argument, pSS_Status,
	 * goes into ProductSku_Status.
	 */
	public PurchaseProductListParam(int merchant_ID, String keyWord, long store_ID, int pSS_Status, long pG_ID,
			String orderBy, String ascOrDesc, int pageIndex, int pageSize) {
		super();
		Merchant_ID = merchant_ID;
		KeyWord = keyWord;
		Store_ID = store_ID;
		ProductSku_Status = pSS_Status;
		PG_ID = pG_ID;
		OrderBy = orderBy;
		AscOrDesc = ascOrDesc;
		PageIndex = pageIndex;
		PageSize = pageSize;
	}

	@Override
	public String toString() {
		// Builds one line of text with all nine fields for logging; ProductSku_Status is printed
		// under the label PSS_Status, and null strings print as "null".
		return "GetProductListParam [Merchant_ID=" + Merchant_ID + ", KeyWord=" + KeyWord + ", Store_ID=" + Store_ID
				+ ", PSS_Status=" + ProductSku_Status + ", PG_ID=" + PG_ID + ", OrderBy=" + OrderBy + ", AscOrDesc="
				+ AscOrDesc + ", PageIndex=" + PageIndex + ", PageSize=" + PageSize + "]";
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public String getKeyWord() {
		return KeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public int getPSS_Status() {
		return ProductSku_Status;
	}

	public void setPSS_Status(int pSS_Status) {
		ProductSku_Status = pSS_Status;
	}

	public long getPG_ID() {
		return PG_ID;
	}

	public void setPG_ID(long pG_ID) {
		PG_ID = pG_ID;
	}

	public String getOrderBy() {
		return OrderBy;
	}

	public void setOrderBy(String orderBy) {
		OrderBy = orderBy;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getProductSku_Status() {
		return ProductSku_Status;
	}

	public void setProductSku_Status(int productSku_Status) {
		ProductSku_Status = productSku_Status;
	}

	public String getAscOrDesc() {
		return AscOrDesc;
	}

	public void setAscOrDesc(String ascOrDesc) {
		AscOrDesc = ascOrDesc;
	}
	
	
}
