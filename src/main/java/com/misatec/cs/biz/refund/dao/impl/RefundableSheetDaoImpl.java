/*
 * Pages through the current store's refundable sheet headers, newest TransID first. It fills
 * placeholders in a SQL template and maps the rows onto RefundableSheet. Caught reflection errors
 * give null.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.RefundableSheet;
import com.misatec.cs.biz.refund.dao.RefundableSheetDao;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class RefundableSheetDaoImpl extends BaseDaoImpl implements
		RefundableSheetDao {
	/**
	 * The index is 1-based: pageSize 20 and index 3 give OFFSET (3 - 1) * 20 = 40, so rows 41 to
	 * 60 come back.
	 */
	private static final String SELECT_REFUNDABLE_SHEET_LIST = "select * from V_ReturnHeader WHERE Store_ID = <门店ID><查询条件> order by TransID desc limit <PAGE_SIZE> OFFSET ( <INDEX> - 1 )* <PAGE_SIZE>";

	@Override
	public List<RefundableSheet> getAllRefundableSheets(String condition, int pageSize, int index) {
		List<RefundableSheet> refundableSheets = null;
		String sql = SELECT_REFUNDABLE_SHEET_LIST.replace("<门店ID>", getStoreID() + "");
		// The condition is pasted directly after the store ID, so it must be empty or start with
		// its own connector such as AND.
		sql = sql.replace("<查询条件>", condition);
		sql = sql.replace("<PAGE_SIZE>", pageSize+"");
		sql = sql.replace("<INDEX>", index+"");
		LogUtils.i(sql);
		try {
			refundableSheets = SQLiteUtil.getQueryList(getDatabase(), sql,
					RefundableSheet.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return refundableSheets;
	}

}
