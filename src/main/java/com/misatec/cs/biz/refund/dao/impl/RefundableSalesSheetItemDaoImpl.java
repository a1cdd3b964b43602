/*
 * Reads the refundable lines of one sales order: the remaining-quantity view is joined with
 * SD_Product and ProductSku, and each row is mapped onto RefundableSalesSheetItem through
 * SQLiteUtil. Mapping failures are printed and leave the returned list null.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.dao.RefundableSalesSheetItemDao;
import com.misatec.cs.biz.refund.sales.RefundableSalesSheetItem;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class RefundableSalesSheetItemDaoImpl extends BaseDaoImpl implements
		RefundableSalesSheetItemDao {
	/**
	 * The join uses both SO_ID and ProductSku_ID, so a SKU's remaining quantity lines up with its
	 * own sold price and cost. Unlike the purchase query, there is no retail-price column.
	 */
	private static final String SELECT_REFUNDABLE_SALES_SHEET_ITEM_LIST = " SELECT  ps.ProductSku_ID AS ProductSku_ID, ps.ProductSku_Name AS ProductSku_Name, ps.ProductSku_Image AS ProductSku_Image, sp.SD_PriceSold AS   OriginalPrice, sp.SD_Cost\t\tAS   OriginalCost, sq.Remain_Quantity AS Remain_Quantity FROM V_SORemainQty AS sq INNER JOIN SD_Product AS sp ON sp.SO_ID = sq.SO_ID AND sp.ProductSku_ID = sq.ProductSku_ID INNER JOIN ProductSku AS ps ON  sp.ProductSku_ID = ps.ProductSku_ID WHERE sq.SO_ID = <Trans_ID>";

	@Override
	public List<RefundableSalesSheetItem> getAllRefundableSalesSheetItems(
			long transID) {
		List<RefundableSalesSheetItem> salesSheetItems = null;
		// The ID goes in as decimal text; for example, 77 gives WHERE sq.SO_ID = 77.
		String sql = SELECT_REFUNDABLE_SALES_SHEET_ITEM_LIST.replace(
				"<Trans_ID>", transID + "");
		LogUtils.i(sql);
		try {
			salesSheetItems = SQLiteUtil.getQueryList(getDatabase(), sql,
					RefundableSalesSheetItem.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return salesSheetItems;
	}

}
