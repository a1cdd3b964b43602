/*
 * Returns the first SupplierGroup mapped from the SUPPLIERGROUP_SELECT query declared in
 * SupplierGroupDao.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.SupplierGroupDao;
import com.misatec.cs.entities.SupplierGroup;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class SupplierGroupDaoImpl extends BaseDaoImpl implements SupplierGroupDao {
	/**
	 * One group of type 1, or null when there is none or the query fails.
	 */
	@Override
	public SupplierGroup getSingleSupplierGroup() {
		try {
			// Catches Exception as a whole, so runtime errors from the query also end in null
			// instead of reaching the caller.
			List<SupplierGroup> groups = SQLiteUtil.getQueryList(getDatabase(), SUPPLIERGROUP_SELECT, SupplierGroup.class);
			if (groups != null && groups.size() > 0) {
				return groups.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
