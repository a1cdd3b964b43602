/*
 * Fetches one page of return history rows for the current store from the V_ReturnHeaderall view,
 * newest TransID first, mapping each row into a RefundHistorySheet through SQLiteUtil.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.misatec.cs.biz.refund.dao.RefundHistoryItemDao;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 退货历史记录子项数据访问对象接口实现
 */
public class RefundHistoryItemDaoImpl extends BaseDaoImpl implements
		RefundHistoryItemDao {

	/**
	 * OFFSET is (INDEX - 1) * PAGE_SIZE, so index counts pages from 1: pageSize 20 and index 3
	 * skip 40 rows and return rows 41 to 60.
	 */
	private static final String SELECT_REFUND_HISTORY_ITEM_LIST = 
		"SELECT * FROM V_ReturnHeaderall AS rh WHERE rh.StoreID = <门店ID><查询条件> ORDER BY rh.TransID DESC limit <PAGE_SIZE> OFFSET ( <INDEX> - 1 )* <PAGE_SIZE>";
	
	/* (non-Javadoc)
	 * @see com.misatec.cs.biz.refund.dao.RefundHistoryItemDao#getAllRefundHistoryItems(java.lang.String, int, int)
	 */
	@Override
	public List<RefundHistorySheet> getAllRefundHistoryItems(String condition, int pageSize, int index) {

		List<RefundHistorySheet> refundHistoryItems = null;
		// The condition text is spliced right after the store filter with nothing in between, so a
		// non-empty condition has to start with its own connector, such as " AND ...".
		String sql = 
				SELECT_REFUND_HISTORY_ITEM_LIST
				.replace("<门店ID>", getStoreID()+"")
				.replace("<查询条件>", condition)
				.replace("<PAGE_SIZE>", pageSize+"")
				.replace("<INDEX>", index+"");
		LogUtils.i(sql);
		try {
			refundHistoryItems = SQLiteUtil.getQueryList(
					getDatabase(), sql, RefundHistorySheet.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// Stays null if one of the caught reflection exceptions is thrown, since they are only
		// printed.
		return refundHistoryItems;
	}

}
