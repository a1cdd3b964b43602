/*
 * Saves SD_Discount objects through BaseDaoImpl's helpers: one object by insert-or-update, or a
 * whole list by list insertion.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.SD_DiscountDao;
import com.misatec.cs.entities.SD_Discount;

import java.util.List;

public class SD_DiscountDaoImpl extends BaseDaoImpl implements SD_DiscountDao {

	@Override
	public boolean insert(SD_Discount sd_Discount) {
		insertOrUpdateObject(sd_Discount);
		return false;
	}

	@Override
	public boolean insertList(List<SD_Discount> sd_Discounts) {
		insertObjectList(sd_Discounts);
		return false;
	}

}
