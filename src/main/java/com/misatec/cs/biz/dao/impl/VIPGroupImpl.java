/*
 * Looks up one VIPGroup whose VIPGroup_Type is 1 and returns it, or null when none exists or row
 * mapping fails.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.VIPGroupDao;
import com.misatec.cs.entities.VIPGroup;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class VIPGroupImpl extends BaseDaoImpl implements VIPGroupDao {
	@Override
	public VIPGroup getSingleVIPGroup() {
		VIPGroup group = null;
		// Only VIPGroup_ID is selected, so the returned object is filled from that single column;
		// without ORDER BY, limit 1 picks no defined row among several type-1 groups.
		String sql = "SELECT  v.VIPGroup_ID  FROM VIPGroup AS v WHERE v.VIPGroup_Type = 1 limit 1";

		try {
			List<VIPGroup> vipGroups = SQLiteUtil.getQueryList(getDatabase(),
					sql, VIPGroup.class);
			if (vipGroups == null || vipGroups.size() == 0) {
				return null;
			}
			group = vipGroups.get(0);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return group;
	}
}
