/*
 * Gathers the server endpoint addresses for product and product-group work as public static final
 * String constants with no behaviour. The operations are creating, updating and deleting either
 * kind, listing groups, fetching product details, shelving or unshelving, and checking whether a
 * barcode exists.
 */
package com.misatec.cs.biz.api.url;

import com.misatec.cs.biz.api.ApiUrl;

/**
 * Each value is a compile-time constant, so javac copies it into every class that reads it; after
 * changing an address, recompile those callers too. All addresses share one scheme, host and port
 * and differ only in their last path segment, so moving the server means editing each string.
 */
public class ProductUrl  extends ApiUrl
{
	/**
	 * 创建商品接口地址api/product/createproduct
	 */
	public static final String CREATE_PRODUCT_API = "http://pos.store.example:8090/api/product/createproduct";

	/**
	 * 删除商品接口地址api/product/delproduct
	 */
	public static final String DELETE_PRODUCT_API = "http://pos.store.example:8090/api/product/delproduct";

	/**
	 * 更新商品接口地址api/product/updateproduct
	 */
	public static final String UPDATE_PRODUCT_API = "http://pos.store.example:8090/api/product/updateproduct";

	/**
	 * 创建商品分组接口地址api/product/createproductgroup
	 */
	public static final String CREATE_PRODUCT_GROUP_API = "http://pos.store.example:8090/api/product/createproductgroup";

	/**
	 * 删除商品分组接口地址api/product/delproductgroup
	 */
	public static final String DELETE_PRODUCT_GROUP_API = "http://pos.store.example:8090/api/product/delproductgroup";

	/**
	 * 更新商品分组接口地址api/product/updateproductgroup
	 */
	public static final String UPDATE_PRODUCT_GROUP_API = "http://pos.store.example:8090/api/product/updateproductgroup";

	/**
	 * 获取商品分组列表接口地址api/product/productgrouplist
	 */
	public static final String GET_PRODUCT_GROUP_LIST_API = "http://pos.store.example:8090/api/product/productgrouplist";

	/**
	 * 获取商品详情接口地址api/product/getproductinfo
	 */
	public static final String GET_PRODUCT_INFO_API = "http://pos.store.example:8090/api/product/getproductinfo";

	/**
	 * 上下架商品接口地址api/product/shelvesdown
	 */
	public static final String SHELVESDOWN_PRODUCT_API = "http://pos.store.example:8090/api/product/shelvesdown";
	
	/**
	 * 判断商品条码是否存在api/product/productisexit
	 */
	public static final String IS_PRODUCT_BARCODE_EXIST = "http://pos.store.example:8090/api/product/productisexit";
	
	
}
