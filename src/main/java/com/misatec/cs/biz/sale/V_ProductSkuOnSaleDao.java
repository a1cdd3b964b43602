/*
 * Declares lookups of on-sale product SKUs by salePlan and snippingMethod, by business, zone,
 * keyword, category and business type, by sales type with paging, and by scanned barcode.
 */
package com.misatec.cs.biz.sale;

import com.misatec.cs.biz.enumType.BusinessType;

import java.util.ArrayList;

public interface V_ProductSkuOnSaleDao {
	public ArrayList<V_ProductSkuOnSale> getAllProductSkuOnSale(int salePlan, int snippingMethod) ;
	public ArrayList<V_ProductSkuOnSale> getAllProductSkuOnSale(int businessId, int businessZoneId, String like, long categoryId, BusinessType businessType);
	public ArrayList<V_ProductSkuOnSale> getAllProductSkuOnSaleOrderBySalesType(BusinessType businessType, String pathWay, int page, int pageSize);
	public V_ProductSkuOnSale getProductOnSaleByProductBarcode(String scannedCode);
}
