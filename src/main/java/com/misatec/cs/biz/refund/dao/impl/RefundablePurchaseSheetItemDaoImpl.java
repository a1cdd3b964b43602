/*
 * Builds one SQL query for a purchase order's refundable lines and maps the result rows onto
 * RefundablePurchaseSheetItem objects through SQLiteUtil, using the database from BaseDaoImpl. The
 * order ID is spliced into a fixed template and the text is logged. Reflection failures during
 * mapping are printed and leave the result null.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.dao.RefundablePurchaseSheetItemDao;
import com.misatec.cs.biz.refund.purchase.RefundablePurchaseSheetItem;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class RefundablePurchaseSheetItemDaoImpl extends BaseDaoImpl implements
		RefundablePurchaseSheetItemDao {
	/**
	 * Joins the remaining-quantity view to PO_Detail on both PO_ID and ProductSku_ID. Each row
	 * therefore pairs one SKU's remaining quantity with that SKU's purchase, cost and retail price
	 * on the same order.
	 */
	private static final String SELECT_REFUNDABLE_PURCHASE_SHEET_ITEM_LIST = "SELECT ps.ProductSku_ID AS ProductSku_ID, ps.ProductSku_Name AS ProductSku_Name, ps.ProductSku_Image AS ProductSku_Image, pd.PD_PurchasePrice AS  OriginalPrice, pd.PD_CostPrice     AS   OriginalCost, pd.PD_RetailPrice   AS   OriginalRetailPrice, pq.Remain_Quantity  AS Remain_Quantity FROM V_PORemainQty AS pq INNER JOIN PO_Detail AS pd ON pd.PO_ID = pq.PO_ID AND pd.ProductSku_ID = pq.ProductSku_ID INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = pd.ProductSku_ID WHERE pq.PO_ID = <Trans_ID>";

	@Override
	public List<RefundablePurchaseSheetItem> getAllRefundablePurchaseSheetItems(
			long transID) {
		List<RefundablePurchaseSheetItem> purchaseSheetItems = null;
		// The ID is written in as decimal text; for example, 1024 turns the last clause into WHERE
		// pq.PO_ID = 1024.
		String sql = SELECT_REFUNDABLE_PURCHASE_SHEET_ITEM_LIST.replace(
				"<Trans_ID>", transID + "");
		LogUtils.i(sql);
		try {
			purchaseSheetItems = SQLiteUtil.getQueryList(getDatabase(), sql,
					RefundablePurchaseSheetItem.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return purchaseSheetItems;
	}

}
