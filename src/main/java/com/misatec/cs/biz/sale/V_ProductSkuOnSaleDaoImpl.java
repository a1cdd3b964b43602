/*
 * Reads the current store's on-sale products from the local view. All four queries share
 * SELECT_ON_SALE and its Store_ID argument. They all go through query, which maps rows to
 * V_ProductSkuOnSale and turns any failure into an empty list, so an error looks like no matches.
 */
package com.misatec.cs.biz.sale;

import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.ArrayList;

/**
 * 当前门店在架商品（视图 V_ProductSkuOnSale，PSS_Status 1）的本地查询
 */
public class V_ProductSkuOnSaleDaoImpl extends BaseDaoImpl implements V_ProductSkuOnSaleDao {

	private static final String SELECT_ON_SALE = "SELECT * FROM V_ProductSkuOnSale WHERE Store_ID = ? AND PSS_Status = 1"
			+ " AND ProductSku_Status = 1";

	/**
	 * 当前门店的全部在架商品，按名称排序
	 */
	@Override
	public ArrayList<V_ProductSkuOnSale> getAllProductSkuOnSale(int salePlan, int snippingMethod) {
		return query(SELECT_ON_SALE + " ORDER BY ProductSku_Name", String.valueOf(getStoreID()));
	}

	/**
	 * 按名称、拼音或条码模糊查找，categoryId 为分组（0 为全部）
	 */
	@Override
	public ArrayList<V_ProductSkuOnSale> getAllProductSkuOnSale(int businessId, int businessZoneId, String like,
			long categoryId, BusinessType businessType) {
		// A null or blank like gives "%%", which matches every row whose ProductSku_Name,
		// ProductSku_NamePY or ProductSku_BarCode is not null.
		String key = "%" + (like == null ? "" : like.trim()) + "%";
		// Arguments are bound as text, so categoryId is cast to INTEGER. Without the cast, the
		// text "0" would not equal the number 0 and the all-groups case would never apply.
		return query(SELECT_ON_SALE + " AND (ProductSku_Name LIKE ? OR ProductSku_NamePY LIKE ? OR ProductSku_BarCode LIKE ?)"
				+ " AND (CAST(? AS INTEGER) = 0 OR PG_ID = CAST(? AS INTEGER)) ORDER BY ProductSku_Name", String.valueOf(getStoreID()), key, key, key,
				String.valueOf(categoryId), String.valueOf(categoryId));
	}

	/**
	 * 按零售或批发销量排序分页，pathWay 为 asc 或 desc，页码从1开始
	 */
	@Override
	public ArrayList<V_ProductSkuOnSale> getAllProductSkuOnSaleOrderBySalesType(BusinessType businessType,
			String pathWay, int page, int pageSize) {
		// Only these fixed column and direction words reach the SQL text. ProductSku_Name breaks
		// ties so that pages keep a stable order.
		String column = businessType == BusinessType.WHOLE_SALL ? "Qty_Wholesale" : "Qty_Retail";
		String way = "asc".equalsIgnoreCase(pathWay) ? "ASC" : "DESC";
		// Pages start at 1: page 3 with pageSize 20 gives LIMIT 20 OFFSET 40.
		return query(SELECT_ON_SALE + " ORDER BY " + column + " " + way + ", ProductSku_Name LIMIT ? OFFSET ?",
				String.valueOf(getStoreID()), String.valueOf(pageSize), String.valueOf((page - 1) * pageSize));
	}

	@Override
	public V_ProductSkuOnSale getProductOnSaleByProductBarcode(String scannedCode) {
		ArrayList<V_ProductSkuOnSale> list = query(SELECT_ON_SALE + " AND ProductSku_BarCode = ?",
				String.valueOf(getStoreID()), scannedCode);
		// Exact barcode match; when several rows match, the first row returned wins.
		return list.isEmpty() ? null : list.get(0);
	}

	private ArrayList<V_ProductSkuOnSale> query(String sql, String... args) {
		try {
			return SQLiteUtil.getQueryList(getDatabase(), sql, V_ProductSkuOnSale.class, args);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<V_ProductSkuOnSale>();
		}
	}
}
