/*
 * Loads one V_RTVHeader row by RTV_ID through SQLiteUtil and returns it. It returns null when
 * mapping throws one of the caught reflection exceptions.
 */
package com.misatec.cs.biz.refund.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.refund.V_RTVHeader;
import com.misatec.cs.biz.refund.dao.V_RTVHeaderDao;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class V_RTVHeaderDaoImpl extends BaseDaoImpl implements
		V_RTVHeaderDao {
	private static final String SELECT_BY_ID = "SELECT * FROM V_RTVHeader AS r WHERE r.RTV_ID = <采购退货单ID>";
	@Override
	public V_RTVHeader getV_RTVHeaderByRTV_ID(long RTV_ID) {
		V_RTVHeader purchaseHistoryItem = null;
		String sql = SELECT_BY_ID.replace("<采购退货单ID>", RTV_ID+"");
		LogUtils.i(sql);
		try {
			List<V_RTVHeader> purchaseHistoryItems = SQLiteUtil.getQueryList(
					getDatabase(), sql, V_RTVHeader.class);
			// Only the first returned row is kept; any further rows matching the same RTV_ID are
			// dropped.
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
