/*
 * Reads one page of a store's products by joining ProductSku with V_ProductSkuOnSale on the SKU
 * ID, using the merchant database chosen at construction.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;

import com.misatec.cs.entities.ProductSku;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 采购数据库操作: reads goods for purchasing from a merchant's database.
 */
public class PurchaseDaoImpl extends BaseDaoImpl {

	/**
	 * LIMIT and OFFSET are bound as text parameters, and the fixed ID ordering keeps pages from
	 * overlapping between calls; for example, pageSize 20 with offset 40 returns the third page.
	 */
	private static final String SELECT_PRODUCT_IN_STORAGE = "SELECT ps.* FROM ProductSku AS ps"
			+ " INNER JOIN V_ProductSkuOnSale AS v ON v.ProductSku_ID = ps.ProductSku_ID"
			+ " WHERE v.Store_ID = ? ORDER BY ps.ProductSku_ID LIMIT ? OFFSET ?";

	public PurchaseDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	/**
	 * One page of the goods of a store, in ID order.
	 */
	public List<ProductSku> getProductInStorage(long storeId, int pageSize, int offset)
			throws IllegalAccessException, InstantiationException, ClassNotFoundException {
		// Errors are not caught here: the checked exceptions of getQueryList pass on to the
		// caller.
		return SQLiteUtil.getQueryList(getDatabase(), SELECT_PRODUCT_IN_STORAGE, ProductSku.class,
				String.valueOf(storeId), String.valueOf(pageSize), String.valueOf(offset));
	}
}
