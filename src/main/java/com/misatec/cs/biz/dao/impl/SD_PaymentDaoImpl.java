/*
 * Persists SD_Payment objects through BaseDaoImpl, either one at a time by insert-or-update or as
 * a batch by list insertion.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.SD_PaymentDao;
import com.misatec.cs.entities.SD_Payment;

import java.util.List;

public class SD_PaymentDaoImpl extends BaseDaoImpl implements SD_PaymentDao {

	@Override
	public boolean insert(SD_Payment sd_Payment) {
		insertOrUpdateObject(sd_Payment);
		return false;
	}

	@Override
	public boolean insertList(List<SD_Payment> sd_Payments) {
		insertObjectList(sd_Payments);
		return false;
	}

}
