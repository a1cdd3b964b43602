/*
 * Saves a purchase return in one local SQLite transaction. It writes the RTV header, then every
 * detail line, then the transaction log entries, then the upload-queue rows, and afterwards
 * recalculates stock. It returns true only when all writes finished and the transaction was marked
 * successful. If an SQLException is thrown, the writes made through db are rolled back and false
 * is returned.
 */
package com.misatec.cs.biz.refund.dao.impl;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.refund.dao.RefundPurchaseDoucumentDao;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseDocument;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.entities.RTV_Detail;
import com.misatec.cs.entities.RTV_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 采购退货单据数据访问对象接口实现
 */
public class RefundPurchaseDoucumentDaoImpl extends BaseDaoImpl implements RefundPurchaseDoucumentDao {

	/* (non-Javadoc)
	 * @see com.misatec.cs.biz.refund.dao.RefundPurchaseDoucumentDao#saveRefundPurchaseDocumentTransction(com.misatec.cs.biz.refund.purchase.RefundPurchaseDocument)
	 */
	@Override
	public boolean saveRefundPurchaseDocumentTransction(
			RefundPurchaseDocument refundPurchaseDocument) {
		
		boolean result = false;
		
		SQLiteDatabase db = getDatabase();
		
		// All parts are read from the document before the transaction begins, so the transaction
		// covers only the writes.
		RTV_Header RTV_Header = refundPurchaseDocument.getRTV_Header();
		List<RTV_Detail> RTV_DetailList = refundPurchaseDocument.getRTV_DetailList();
		List<TransactionLog> transactionLogList = refundPurchaseDocument.getTransactionLogList();
		List<S_Sync_Upload> S_Sync_UploadList = refundPurchaseDocument.getS_Sync_UploadList();
		
		db.beginTransaction(); 
		
		try {

			SQLiteUtil.insertOrUpdateTableLocal(db, RTV_Header);
			for (RTV_Detail RTV_Detail : RTV_DetailList) {
				SQLiteUtil.insertOrUpdateTableLocal(db, RTV_Detail);
			}
			for (TransactionLog transactionLog : transactionLogList) {
				SQLiteUtil.insertOrUpdateTableLocal(db, transactionLog);
			}
			
			// Upload-queue rows are written through S_Sync_UploadDaoImpl.insert rather than
			// directly through SQLiteUtil on db.
			S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
			for(S_Sync_Upload upload : S_Sync_UploadList){
				syncImpl.insert(upload);
			}
			
			// This is reached only if no write threw, and it lets endTransaction commit.
			db.setTransactionSuccessful();
			LogUtils.i("采购退货数据插入事务成功!");
			result = true;
		
		} catch (SQLException e) {
			e.printStackTrace();
			
		} finally {
			// Commits if setTransactionSuccessful was reached and rolls back otherwise.
			db.endTransaction();
			// Runs in finally, so stock is recalculated after both a commit and a rollback.
			StockcalManager.getInstance().calStock();
		}
		
		return result;
	
	}

}
