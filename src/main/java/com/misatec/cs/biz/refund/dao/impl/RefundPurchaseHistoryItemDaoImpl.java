/*
 * Lists the lines of one purchase return. It takes the RTV_Detail rows for an RTV_ID, joins each
 * one with its ProductSku to get the name and image, and maps the result into
 * RefundPurchaseHistoryItem objects.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.RefundPurchaseHistoryItem;
import com.misatec.cs.biz.refund.dao.RefundPurchaseHistoryItemDao;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 采购退货历史记录子项数据访问对象接口实现
 */
public class RefundPurchaseHistoryItemDaoImpl extends BaseDaoImpl implements
		RefundPurchaseHistoryItemDao {

	/**
	 * The join matches both Merchant_ID and ProductSku_ID, so a detail row appears only when a SKU
	 * of the same merchant exists. Amount is purchase price times quantity: 3 units at 12.5 give
	 * 37.5.
	 */
	private static final String SELECT_ALL_REFUND_PURCHASE_HISTORY_ITEM = 
		"SELECT  " +
		"ps.ProductSku_ID, " +
		"ps.ProductSku_Name, " +
		"ps.ProductSku_Image, " +
		"rd.RD_Quantiy, " +
		"rd.RD_PurchasePrice, " +
		"rd.RD_CostPrice, " +
		"rd.RD_RetailPrice, " +
		"rd.RD_PurchasePrice * rd.RD_Quantiy  AS Amount " +
		"FROM RTV_Detail AS rd " +
		"INNER JOIN ProductSku AS ps " +
		"ON ps.Merchant_ID = rd.Merchant_ID " +
		"AND ps.ProductSku_ID = rd.ProductSku_ID " +
		"WHERE rd.RTV_ID = <采购退货单ID>";
	/* (non-Javadoc)
	 * @see com.misatec.cs.biz.refund.dao.RefundPurchaseHistoryItemDao#getAllRefundPurchaseHistoryItem(long)
	 */
	@Override
	public List<RefundPurchaseHistoryItem> getAllRefundPurchaseHistoryItem(long RTV_ID) {
		List<RefundPurchaseHistoryItem> refundPurchaseHistoryItems = null;
		String sql = 
				SELECT_ALL_REFUND_PURCHASE_HISTORY_ITEM
				.replace("<采购退货单ID>", RTV_ID+"");
		LogUtils.i(sql);
		try {
			refundPurchaseHistoryItems = SQLiteUtil.getQueryList(
					getDatabase(), sql, RefundPurchaseHistoryItem.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Null when one of the caught reflection exceptions is thrown.
		return refundPurchaseHistoryItems;
	}
	
}
