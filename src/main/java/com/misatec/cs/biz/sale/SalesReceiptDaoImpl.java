/*
 * Builds a receipt for one sale from the local database in two queries: first the header row by
 * sale ID, then the product lines. It then attaches the store the current user is working in, not
 * a store read from the sale.
 */
package com.misatec.cs.biz.sale;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.sales.ViewSellProductDetail;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 从本地数据库读出一张销售单的小票：单头（视图 V_SOHeader）、商品行、当前门店
 */
public class SalesReceiptDaoImpl extends BaseDaoImpl {

	private static final String SELECT_HEADER = "SELECT * FROM V_SOHeader WHERE SO_ID = ?";

	/**
	 * Amount is computed in SQL as quantity times promotional price, and lines come back in
	 * Line_ID order. The inner join drops any line whose SKU has no ProductSku row.
	 */
	private static final String SELECT_DETAIL = "SELECT ps.ProductSku_Name, ps.ProductSku_Image, sp.SD_Quantiy,"
			+ " sp.SD_PricePromotional, sp.SD_Quantiy * sp.SD_PricePromotional AS Amount FROM SD_Product AS sp"
			+ " INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID WHERE sp.SO_ID = ? ORDER BY sp.Line_ID";

	/**
	 * 找不到销售单时返回 null
	 */
	public SalesReceipt getSalesReceipt(long SO_ID) {
		try {
			List<V_SOHeader> headers = SQLiteUtil.getQueryList(getDatabase(), SELECT_HEADER, V_SOHeader.class,
					String.valueOf(SO_ID));
			// The detail query runs only once a header exists. Any exception also ends in null, so
			// callers see a failure the same way as a missing sale.
			if (headers.isEmpty()) {
				return null;
			}
			List<ViewSellProductDetail> details = SQLiteUtil.getQueryList(getDatabase(), SELECT_DETAIL,
					ViewSellProductDetail.class, String.valueOf(SO_ID));
			SalesReceipt receipt = new SalesReceipt();
			receipt.setHeader(headers.get(0));
			receipt.setDetailList(details);
			receipt.setStore(UserManager.getInstance().getCurrentStore());
			return receipt;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
