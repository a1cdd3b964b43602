/*
 * Writes a list of transfer-detail rows through the inherited list insert, then inserts one
 * S_Sync_Upload record built from the simple class name Transfer_Detail, through an
 * S_Sync_UploadDao held by each instance.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.TransferDetailDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Transfer_Detail;

import java.util.List;

public class TransferDetailDaoImpl extends BaseDaoImpl implements
		TransferDetailDao {
	S_Sync_UploadDao daoImpl = new S_Sync_UploadDaoImpl();
	@Override
	public void InsertTransferDetail(List<Transfer_Detail> detailList) {
		insertObjectList(detailList);
		S_Sync_Upload s_Sync_Upload =new S_Sync_Upload(Transfer_Detail.class.getSimpleName());
		daoImpl.insert(s_Sync_Upload);
	}

	
}
