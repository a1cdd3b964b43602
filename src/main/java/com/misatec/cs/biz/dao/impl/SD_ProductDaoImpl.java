/*
 * Persists SD_Product objects through BaseDaoImpl, either one at a time by insert-or-update or as
 * a batch by list insertion.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.SD_ProductDao;
import com.misatec.cs.entities.SD_Product;

import java.util.List;

public class SD_ProductDaoImpl extends BaseDaoImpl implements SD_ProductDao {

	@Override
	public boolean insert(SD_Product sd_Product) {
		insertOrUpdateObject(sd_Product);
		return false;
	}

	@Override
	public boolean insertList(List<SD_Product> sd_Products) {
		insertObjectList(sd_Products);
		return false;
	}

}
