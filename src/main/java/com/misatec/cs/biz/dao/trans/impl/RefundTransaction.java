/*
 * Checks whether a sales or purchase return document has an active voucher in the current store,
 * and soft-deletes such documents along with their stock logs. The checks fill the store and
 * document IDs into COUNT templates (voucher type 4 or 6 for sales returns, 2 for purchase
 * returns). Each delete runs in one transaction: a sync-flag update, a status update to 5, an
 * upload entry for the header table, the log inserts, then an upload entry for TransactionLog.
 * Stock recalculation follows in a finally block, whether the transaction committed or not.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.trans.RefundTrans;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SqlUtil;

import java.util.ArrayList;

/**
 * 退货/退款交易对象
 *
 */
public class RefundTransaction extends BaseTransaction implements RefundTrans {
	
	/** 查询是否有采购退货券 */
	private static final String HAS_PURCHASE_REFUND_VOUCHER =
						"SELECT COUNT(*) AS Count "+
						" FROM  VoucherHeader AS vh"+
						" INNER JOIN" +
						" VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID"+
						" WHERE vh.VH_StoreID = <当前门店ID> AND vd.VD_TransID = <采购退货单ID> AND vd.VD_TransType = 2 AND vh.VH_Status = 1";
	
	/** 查询是否有销售退货券 */
	private static final String HAS_SALES_REFUND_VOUCHER =
						"SELECT COUNT(*) AS Count "+
						" FROM  VoucherHeader AS vh"+
						" INNER JOIN" +
						" VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID"+
						" WHERE vh.VH_StoreID = <当前门店ID> AND vd.VD_TransID = <销售退货单ID> AND vd.VD_TransType IN (4,6) AND vh.VH_Status = 1";
	
	/** 删除销售退货单据 单据同步状态记录 */
	private static final String DELETE_SO_HEADER_1 =
						"UPDATE SO_Header SET  Sync_DataStatus = CASE WHEN Sync_Status <> 3 AND Sync_DataStatus = 1 THEN 1 ELSE 2 END " +
						" WHERE SO_ID = <销售退货单ID> ";
	
	/** 删除销售退货单据 单据本身状态修改 */
	private static final String DELETE_SO_HEADER_2 =
						"UPDATE SO_Header SET SO_Status = 5, Modify_DT = ?, Modify_ID = ?, Sync_DataType = 2, Sync_Status = 1" +
						" WHERE SO_ID = <销售退货单ID>";
	
	/** 删除采购退货单据 单据同步状态记录 */
	private static final String DELETE_RTV_HEADER_1 = 
						"UPDATE RTV_Header SET  Sync_DataStatus = CASE WHEN Sync_Status <> 3 AND Sync_DataStatus = 1 THEN 1 ELSE 2 END " +
						" WHERE RTV_ID = <采购退货单ID> ";
	
	/** 删除采购退货单据 单据本身状态修改 */
	private static final String DELETE_RTV_HEADER_2 = 
						"UPDATE RTV_Header SET RTV_Status = 5, Modify_DT = ?, Modify_ID = ?, Sync_DataType = 2, Sync_Status = 1" +
						" WHERE RTV_ID = <采购退货单ID>  ";
	

	/**
	 * 判断是否有销售退货券
	 */
	@SuppressWarnings("static-access")
	@Override
	public boolean hasSalesRefundVoucher(long transID) {
		// The count starts at -1, so an empty result or a failed query both return false; only a
		// count above zero returns true.
		boolean result = false;
		String sql = 
				HAS_SALES_REFUND_VOUCHER
				.replace("<当前门店ID>", getStoreID()+"")
				.replace("<销售退货单ID>", transID+"");
		
		LogUtils.i(sql);
		
		SQLiteDatabase database = getDatabase();
		Cursor cursor = null;
		int count = -1;
		try {
			cursor = database.rawQuery(sql, null);
			
			while (cursor.moveToNext()) {
				count = cursor.getInt(cursor.getColumnIndex("Count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		if (count > 0) {
			result = true;
		}
		
		return result;
	}


	/**
	 * 删除销售退货交易的历史单据
	 */
	@Override
	public boolean deleteRefundSalesHistory(long transID, ArrayList<TransactionLog> transactionLogList) {
		
		// The document ID is spliced into both statements as text; the time and user are bound as
		// parameters in sql2.
		String sql1 = DELETE_SO_HEADER_1.replace("<销售退货单ID>", transID+"");
		String sql2 = DELETE_SO_HEADER_2.replace("<销售退货单ID>", transID+"");

		//开启Sqlite事务
		SQLiteDatabase database = getDatabase();
		database.beginTransaction();
		try {
			//1、将单据状态设置为删除
			database.execSQL(sql1);
			// Must follow sql1, because this statement sets Sync_Status to 1, and sql1's CASE
			// reads the previous value.
			database.execSQL(sql2,new Object[]{DateTimeUtil.getCurrentTime(),getUserID()});
			S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
			S_Sync_Upload syncUpload = new S_Sync_Upload("SO_Header");
			syncImpl.insert(syncUpload);
			
			//2、插入日志
			for(TransactionLog logItem : transactionLogList){
				
				// Each log is a plain INSERT with no existence check, unlike the upsert used for
				// purchases. If any insert throws, the whole deletion rolls back.
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, logItem);
				database.execSQL(sqlUtil.getSqlBuffer(), sqlUtil.getParam().toArray());
			}
			
			S_Sync_Upload syncUpload2 = new S_Sync_Upload(TransactionLog.class.getSimpleName());
			syncImpl.insert(syncUpload2);
			
			//事务执行成功
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// Returns false without printing the error. The finally block still ends the
			// transaction, which rolls it back, and still triggers stock recalculation.
			return false;
		} finally {
			//关闭事务
			database.endTransaction();
			
			//计算库存中库存影响的SKU
			StockcalManager.getInstance().calStock();
		}
		
		// Reached only when the try block completed and the transaction was marked successful.
		return true;
	}


	/**
	 * 判断是否有采购退货券
	 */
	@SuppressWarnings("static-access")
	@Override
	public boolean hasPurchaseRefundVoucher(long transID) {
		// Same count pattern as hasSalesRefundVoucher, limited to voucher type 2 for the given
		// purchase return.
		boolean result = false;
		String sql = 
				HAS_PURCHASE_REFUND_VOUCHER
				.replace("<当前门店ID>", getStoreID()+"")
				.replace("<采购退货单ID>", transID+"");
		
		LogUtils.i(sql);
		
		SQLiteDatabase database = getDatabase();
		Cursor cursor = null;
		int count = -1;
		try {
			cursor = database.rawQuery(sql, null);
			
			while (cursor.moveToNext()) {
				count = cursor.getInt(cursor.getColumnIndex("Count"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		if (count > 0) {
			result = true;
		}
		
		return result;
	}


	/**
	 * 删除采购退货交易的历史单据
	 */
	@Override
	public boolean deleteRefundPurchaseHistory(long transID, ArrayList<TransactionLog> transactionLogList) {
		// Mirrors deleteRefundSalesHistory for RTV_Header: the same step order, rollback rule and
		// stock recalculation, with upload entries for RTV_Header and TransactionLog.
		String sql1 = DELETE_RTV_HEADER_1.replace("<采购退货单ID>", transID+"");
		String sql2 = DELETE_RTV_HEADER_2.replace("<采购退货单ID>", transID+"");
		
		//开启Sqlite事务
		SQLiteDatabase database = getDatabase();
		database.beginTransaction();
		try {
			//1、将单据状态设置为删除
			database.execSQL(sql1);
			database.execSQL(sql2,new Object[]{DateTimeUtil.getCurrentTime(),getUserID()});
			S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
			S_Sync_Upload syncUpload = new S_Sync_Upload("RTV_Header");
			syncImpl.insert(syncUpload);
			
			//2、插入日志
			for(TransactionLog logItem : transactionLogList){
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, logItem);
				database.execSQL(sqlUtil.getSqlBuffer(), sqlUtil.getParam().toArray());
			}
			
			S_Sync_Upload syncUpload2 = new S_Sync_Upload(TransactionLog.class.getSimpleName());
			syncImpl.insert(syncUpload2);
			
			//事务执行成功
			database.setTransactionSuccessful();
		} catch (Exception e) {
			return false;
		} finally {
			//关闭事务
			database.endTransaction();
			
			//计算库存中库存影响的SKU
			StockcalManager.getInstance().calStock();
		}
		
		return true;
	}


}
