/*
 * Stores purchase orders and their stock logs in the local SQLite database and records, for each
 * table touched, an upload entry of type S_Sync_Upload. purchaseTrans upserts the header, details
 * and logs in one transaction, then starts stock recalculation; deleteBillTrans marks an order
 * deleted and writes the reversing logs built by getTransactionLogEntity. Every upsert goes
 * through insertOrUpdateTable, which probes for an existing row by key columns before choosing
 * INSERT or a local UPDATE. hasPurchaseReturn and hasPurchaseVoucher count active return and
 * voucher rows for an order in the current store by filling placeholders in the SQL templates.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.trans.PurchaseTrans;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.PO_Detail;
import com.misatec.cs.entities.PO_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SqlUtil;
import com.misatec.cs.ui.entity.History;
import com.misatec.cs.ui.entity.PurchaseGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购交易类
 */
public class PurchaseTransImpl extends BaseTransaction implements PurchaseTrans {
	
	/**是否有采购退货*/
	private final static String HAS_PURCHASE_RETURN = 
				" SELECT count(*) AS Count FROM RTV_Header AS rh"                                            +              
		  		" WHERE rh.RTV_POID = <采购单ID> AND rh.RTV_StoreID = <门店ID>  AND rh.RTV_Status = 1";
	
	/**是否有采购单单据*/
	private final static String HAS_PURCHASE_VOUCHER =
				 " SELECT COUNT(*) AS Count "+
				 " FROM  VoucherHeader AS vh"+
				 " INNER JOIN" +
				 " VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID"+
				 " WHERE vh.VH_StoreID = <当前门店ID> AND vd.VD_TransID = <采购单ID> AND vd.VD_TransType = 1 AND vh.VH_Status = 1";

	public PurchaseTransImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}


	/**
	 * Writes the header, then every detail, then every log, adding one upload entry after each
	 * group. Any exception rolls the transaction back and returns false. The table name is each
	 * entity's simple class name, so class names must match table names.
	 */
	@Override
	public boolean purchaseTrans(PO_Header po_header, PO_Detail[] po_detail,
			TransactionLog[] transactionLog) {
		SQLiteDatabase db = getDatabase();
		db.beginTransaction();
		try {
			insertOrUpdateTable(db,  po_header.getClass().getSimpleName(), po_header);
			S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
			S_Sync_Upload syncUpload = new S_Sync_Upload(
					PO_Header.class.getSimpleName());
			syncImpl.insert(syncUpload);
			// 插入明细
			int i = 0;
			for (i = 0; i < po_detail.length; i++) {
				insertOrUpdateTable(db, po_detail[i].getClass().getSimpleName(),
						po_detail[i]);
			}
			S_Sync_Upload syncUpload1 = new S_Sync_Upload(
					PO_Detail.class.getSimpleName());
			syncImpl.insert(syncUpload1);
			// 插入日志
			for (i = 0; i < transactionLog.length; i++) {
				insertOrUpdateTable(db,
						transactionLog[i].getClass().getSimpleName(),
						transactionLog[i]);
			}
			S_Sync_Upload syncUpload2 = new S_Sync_Upload(
					TransactionLog.class.getSimpleName());
			syncImpl.insert(syncUpload2);
			// Without this mark, endTransaction in the finally block rolls back every write above.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
			// Runs after commit or rollback alike, so stock is recalculated even when the save
			// failed; it is skipped only when no logs were passed.
			if (transactionLog.length > 0) {
				StockcalManager.getInstance().calStock();
			}
		}
	}


	/**
	 * Builds an INSERT from the entity's fields and keys. If a row with the same key values
	 * exists, it switches to an UPDATELOCAL statement and runs that statement's preparatory SQL
	 * before the update itself.
	 */
	private void insertOrUpdateTable(SQLiteDatabase db, String tablename,
			Object target) {

		// 构造insert update语句
		SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, target);

		// 判断sql语句应该执行为什么类型
		boolean ret = false;
		// The lookup query matches the row on every key column that SqlUtil reports for the
		// entity.
		StringBuffer sb = initSqlBufferForExist(tablename,
				sqlUtil.getIdNames(), sqlUtil.getIdValus());
		ret = isTargetExist(db, sb.toString());
		if (!ret) {
			db.execSQL(sqlUtil.getSqlBuffer().toString(), sqlUtil.getParam()
					.toArray());
		} else {
			sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, target);
			db.execSQL(sqlUtil.getUpdateForLocalBeforeSql());
			db.execSQL(sqlUtil.getSqlBuffer().toString(), sqlUtil.getParam()
					.toArray());
		}
	}


	/**
	 * Key values are appended as they stand, with no quoting or binding: keys [PO_ID] with [42]
	 * give "Select * From PO_Header Where 1=1  and PO_ID = 42". The "1=1" lets each condition
	 * start with "and"; with no keys the query matches any row in the table.
	 */
	private StringBuffer initSqlBufferForExist(String tablename,
			List<String> ids, List<Object> idVaues) {
		StringBuffer selcetSqlbuffer = new StringBuffer("Select * From "
				+ tablename + " Where 1=1 ");
		for (int i = 0; i < ids.size(); i++) {

			selcetSqlbuffer.append(" and " + ids.get(i) + " = "
					+ idVaues.get(i));
		}
		LogUtils.i(selcetSqlbuffer.toString());
		return selcetSqlbuffer;
	}


	/**
	 * True only when the query returns at least one row. A query error is printed and reported as
	 * false, so the caller then takes the INSERT path.
	 */
	@SuppressWarnings("static-access")
	private boolean isTargetExist(SQLiteDatabase db, String selectsql) {
		boolean result = false;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(selectsql, null);
			if (cursor.moveToNext()) {
				result = true;
				return result;
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}


	/**
	 * Counts active returns (RTV_Status = 1) for the order in the current store.
	 */
	@Override
	public boolean hasPurchaseReturn(long transID) {
		boolean result = false;
		String sql = HAS_PURCHASE_RETURN
				.replace("<门店ID>", getStoreID()+"")
				.replace("<采购单ID>", transID + "");
		LogUtils.i(sql);
		SQLiteDatabase database = getDatabase();
		Cursor cursor = null;
		// Starting at -1 means a query with no result row, or one that throws, reports false.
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
	 * Same count pattern as hasPurchaseReturn, over voucher details of type 1 joined to active
	 * voucher headers of the current store.
	 */
	@Override
	public boolean hasPurchaseVoucher(long transID) {
		boolean result = false;
		String sql =  HAS_PURCHASE_VOUCHER
				.replace("<当前门店ID>", getStoreID()+"")
				.replace("<采购单ID>", transID + "");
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
     * Sync_DataStatus stays 1 only if it was 1 and Sync_Status is not 3; every other case becomes
     * 2. For example, a row with Sync_Status 3 and Sync_DataStatus 1 gets 2.
     */
    static final String UPDATE_SYNC_STATUS ="UPDATE PO_Header SET  Sync_DataStatus = CASE WHEN Sync_Status <> 3 AND Sync_DataStatus = 1 THEN 1 ELSE 2 END WHERE PO_ID = ?";
    /**
     * Marks the order deleted (PO_Status 5) and queued for sync. Parameters in order: modify time,
     * user ID, PO_ID.
     */
    static final String UPDATE_BILL_STATUS =" UPDATE PO_Header SET PO_Status = 5,Modify_DT = ?,Modify_ID = ?,Sync_DataType = 2,Sync_Status = 1 WHERE PO_ID = ?";

    /**
     * 删除采购单据交易
     */
	@Override
	public boolean deleteBillTrans(History history,
			ArrayList<PurchaseGoods> purchaseGoodsList) {
		// Soft-deletes the order and logs a reversal for each goods line, all in one transaction.
		// An exception returns false without printing. Stock recalculation in the finally block
		// runs whatever the outcome.
		SQLiteDatabase database = getDatabase();
		database.beginTransaction();
		try {
			long PO_ID = history.getPo_Header().getPO_ID();
			//同步标记
			database.execSQL(UPDATE_SYNC_STATUS, new Object[]{PO_ID});
			S_Sync_UploadDaoImpl syncImpl = new S_Sync_UploadDaoImpl();
			S_Sync_Upload syncUpload = new S_Sync_Upload("PO_Header");
			syncImpl.insert(syncUpload);
			//更新单据状态为删除
			database.execSQL(UPDATE_BILL_STATUS, new Object[]{DateTimeUtil.getCurrentTime(), UserManager.getInstance().getCurrentUser().getUser_ID(),PO_ID});
			TransactionLog[] transactionLogList = getTransactionLogEntity(history,purchaseGoodsList);
			//插入日志
			for(int i = 0;i<transactionLogList.length;i++){
				insertOrUpdateTable(database, transactionLogList[i].getClass().getSimpleName(), transactionLogList[i]);
		}
			S_Sync_Upload syncUpload1 = new S_Sync_Upload(TransactionLog.class.getSimpleName());
			syncImpl.insert(syncUpload1);
			database.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			return false;
		}finally {
			database.endTransaction();
			StockcalManager.getInstance().calStock();
	}
		
	}
	
	 /**
	  * Builds one log per goods line that reverses its stock. IDs run on from a single base: base
	  * 1000 with 3 goods gives 1000, 1001, 1002. A purchased quantity (PD_Quantiy) of 5 is logged as -5. An empty
	  * list gives an empty array.
	  */
	 public TransactionLog[] getTransactionLogEntity(History history,ArrayList<PurchaseGoods> purchaseGoodsList)
	 {
		  // Only one ID is drawn; the other log IDs come from adding the index, so the block of
		  // consecutive IDs must not collide with existing TLog_ID values.
		  long tLog_ID = IDUtil.getID();
	        TransactionLog[] transactionLogList = new TransactionLog[purchaseGoodsList.size()];
	        for(int i = 0;i<purchaseGoodsList.size();i++)
	        {
	            transactionLogList[i] = new TransactionLog();
	            PurchaseGoods goods = purchaseGoodsList.get(i);
	            transactionLogList[i].setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
	            transactionLogList[i].setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
	            transactionLogList[i].setTLog_ID(tLog_ID+i);
	            transactionLogList[i].setTLog_AffectStock((byte) 1);
	            transactionLogList[i].setTLog_TransactionId(history.getPo_Header().getPO_ID());
	            transactionLogList[i].setTLog_TransactionNumber(history.getPo_Header().getPO_Number());
	            transactionLogList[i].setTLog_TransactionType(1);
	            transactionLogList[i].setTLog_PostingDate(history.getPo_Header().getPO_Date());
	            transactionLogList[i].setTLog_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
	            transactionLogList[i].setTLog_ProductSku(goods.getProductSku_ID());
	            // The chosen amount is negated so the log takes back the stock the purchase added.
	            transactionLogList[i].setTLog_StockQuantity(-(goods.getChooseAmount()));
	            transactionLogList[i].setTLog_CostPrice(goods.getFixed_Cost());
	            // Retail price is stored as the original price, and purchase price as the sold
	            // price.
	            transactionLogList[i].setTLog_PriceOrignial(goods.getRetail_Price());
	            transactionLogList[i].setTLog_PriceSold(goods.getPurchase_Price());
	            transactionLogList[i].setTLog_IsLocal((byte) 1);
	            transactionLogList[i].setTLog_Status((byte) 1);
	        }
	        return  transactionLogList;
	 }
	
}
