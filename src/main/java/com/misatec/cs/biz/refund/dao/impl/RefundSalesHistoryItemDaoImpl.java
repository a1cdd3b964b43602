/*
 * Lists the products of one sales return. It takes the SD_Product rows for an SO_ID, joins each
 * one with ProductSku for its name and image, and maps the result into RefundSalesHistoryItem
 * objects.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.RefundSalesHistoryItem;
import com.misatec.cs.biz.refund.dao.RefundSalesHistoryItemDao;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 销售退货历史记录子项数据访问对象接口实现
 */
public class RefundSalesHistoryItemDaoImpl extends BaseDaoImpl implements
		RefundSalesHistoryItemDao {
	
	/**
	 * The join matches ProductSku_ID alone. Amount is quantity times the promotional price, not
	 * the sold price: 2 units at a promotional price of 8 give 16.
	 */
	private static final String SELECT_ALL =
		"SELECT " +
		"ps.ProductSku_ID, " +
		"ps.ProductSku_Name, " +
		"ps.ProductSku_Image, " +
		"sp.SD_Quantiy, " +
		"sp.SD_Cost, " +
		"sp.SD_PriceOrignial, " +
		"sp.SD_PricePromotional, " +
		"sp.SD_PriceSold, " +
		"sp.SD_Quantiy * sp.SD_PricePromotional AS  'Amount' " +
		"FROM SD_Product AS sp " +
		"INNER JOIN ProductSku AS ps " +
		"ON ps.ProductSku_ID = sp.ProductSku_ID " +
		"WHERE  sp.SO_ID = <销售退货单ID>";
	
	/* (non-Javadoc)
	 * @see com.misatec.cs.biz.refund.dao.RefundSalesHistoryItemDao#getAllRefundSalesHistoryItem(long)
	 */
	@Override
	public List<RefundSalesHistoryItem> getAllRefundSalesHistoryItem(long SO_ID) {

		List<RefundSalesHistoryItem> refundSalesHistoryItems = null;
		// SO_ID is a long, so the placeholder always becomes plain digits.
		String sql = 
				SELECT_ALL
				.replace("<销售退货单ID>", SO_ID+"");
		LogUtils.i(sql);
		try {
			refundSalesHistoryItems = SQLiteUtil.getQueryList(
					getDatabase(), sql, RefundSalesHistoryItem.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Null when one of the caught reflection exceptions is thrown, since they are only
		// printed.
		return refundSalesHistoryItems;
	}
	
}
