/*
 * Saves a sales return in one local SQLite transaction. It writes the SO header, the SD_Line rows,
 * the SD_Product rows and the transaction logs. Then it writes the single discount and payment
 * records, and after those the upload-queue rows. Stock is recalculated at the end. The method
 * returns true only when every write finished and the transaction was marked successful. An
 * SQLException rolls back the writes made through db and yields false.
 */
package com.misatec.cs.biz.refund.dao.impl;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.refund.dao.RefundSalesDoucumentDao;
import com.misatec.cs.biz.refund.sales.RefundSalesDocument;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.entities.SD_Discount;
import com.misatec.cs.entities.SD_Line;
import com.misatec.cs.entities.SD_Payment;
import com.misatec.cs.entities.SD_Product;
import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 销售退货单据数据访问对象接口实现
 */
public class RefundSalesDoucumentDaoImpl extends BaseDaoImpl implements RefundSalesDoucumentDao {

	@Override
	public boolean saveRefundSalesDocumentTransction(
			RefundSalesDocument refundSalesDocument) {
		
		boolean result = false;
		
		SQLiteDatabase db = getDatabase();
		
		// Every part is read before beginTransaction, so the transaction covers only the writes.
		SO_Header SO_Header = refundSalesDocument.getSO_Header();
		List<SD_Line> SD_LineList = refundSalesDocument.getSD_LineList();
		List<SD_Product> SD_ProductList = refundSalesDocument.getSD_ProductList();
		List<TransactionLog> transactionLogList = refundSalesDocument.getTransactionLogList();
		SD_Payment SD_Payment = refundSalesDocument.getSD_Payment();
		SD_Discount SD_Discount = refundSalesDocument.getSD_Discount();
		List<S_Sync_Upload> S_Sync_UploadList = refundSalesDocument.getS_Sync_UploadList();
		
		db.beginTransaction(); 
		
		try {

			SQLiteUtil.insertOrUpdateTableLocal(db, SO_Header);
			for (SD_Line SD_Line : SD_LineList) {
				SQLiteUtil.insertOrUpdateTableLocal(db, SD_Line);
			}
			for (SD_Product SD_Product : SD_ProductList) {
				SQLiteUtil.insertOrUpdateTableLocal(db, SD_Product);
			}
			for (TransactionLog transactionLog : transactionLogList) {
				SQLiteUtil.insertOrUpdateTableLocal(db, transactionLog);
			}
			
			// Discount and payment are single records, each written once after the line-level
			// lists.
			SQLiteUtil.insertOrUpdateTableLocal(db, SD_Discount);
			SQLiteUtil.insertOrUpdateTableLocal(db, SD_Payment);
			
			// Upload-queue rows are inserted through S_Sync_UploadDaoImpl rather than directly
			// through SQLiteUtil on db.
			S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
			for(S_Sync_Upload upload : S_Sync_UploadList){
				syncImpl.insert(upload);
			}
			
			// This is reached only if no earlier write threw, and it lets endTransaction commit.
			db.setTransactionSuccessful();
			LogUtils.i("销售退货数据插入事务成功!");
			result = true;
		
		} catch (SQLException e) {
			e.printStackTrace();
			
		} finally {
			db.endTransaction();
			// Runs whether the transaction committed or rolled back, so stock totals are
			// recomputed in both cases.
			StockcalManager.getInstance().calStock();
		}
		
		return result;
	
	}

}
