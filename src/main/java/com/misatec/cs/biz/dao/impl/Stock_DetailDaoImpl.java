/*
 * Stores stock detail rows and then records one S_Sync_Upload entry named after the Stock_Detail
 * class. Both methods return true whenever they finish, and any exception from the base insert
 * methods reaches the caller.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.Stock_DetailDao;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Stock_Detail;

import java.util.List;

public class Stock_DetailDaoImpl extends BaseDaoImpl implements Stock_DetailDao {
	
	S_Sync_UploadDao uploadDao = new S_Sync_UploadDaoImpl();
	
	@Override
	public boolean InsertStockDetail(Stock_Detail stock_Detail) {
		insertOrUpdateObject(stock_Detail);
		S_Sync_Upload s = new S_Sync_Upload(Stock_Detail.class.getSimpleName());
		uploadDao.insert(s);
		return true;
	}

	@Override
	public boolean InsertStockDetailList(List<Stock_Detail> stockDetailsList) {
		// One upload entry is written for the whole list whatever its size, including an empty
		// list.
		insertObjectList(stockDetailsList);
		S_Sync_Upload s = new S_Sync_Upload(Stock_Detail.class.getSimpleName());
		uploadDao.insert(s);
		LogUtil.logD("----------"+stockDetailsList.toString());
		return true;
	}

}
