/*
 * Fetches the V_SOHeader row for a given SO_ID by splicing the ID into a fixed query, mapping the
 * results with SQLiteUtil and keeping the first row. Caught reflection errors are printed and
 * yield null.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.V_SOHeader;
import com.misatec.cs.biz.refund.dao.V_SOHeaderDao;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class V_SOHeaderDaoImpl extends BaseDaoImpl implements
		V_SOHeaderDao {
	private static final String SELECT_BY_ID = "SELECT * FROM V_SOHeader AS r WHERE r.SO_ID = <销售退货单ID>";
	@Override
	public V_SOHeader getV_SOHeaderBySO_ID(long SO_ID) {
		V_SOHeader purchaseHistoryItem = null;
		// The ID is written as plain decimal text in place of the placeholder.
		String sql = SELECT_BY_ID.replace("<销售退货单ID>", SO_ID+"");
		LogUtils.i(sql);
		try {
			List<V_SOHeader> purchaseHistoryItems = SQLiteUtil.getQueryList(
					getDatabase(), sql, V_SOHeader.class);
			purchaseHistoryItem = purchaseHistoryItems.get(0);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return purchaseHistoryItem;
	}

}
