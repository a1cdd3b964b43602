/*
 * Posts pending transaction-log entries into two kinds of stock rows for a store and product SKU:
 * a per-day row (Stock_Daily) and a running row (Stock_Now). calStock reads the logs with status
 * 1, fills a missing posting date from the creation time, loads the matching rows, and runs
 * insertOrUpdateStock for each log inside its own SQLite transaction. insertOrUpdateStock picks a
 * Daily helper and a Now helper by transaction type 1 to 11, then sets the log to status 3. Each
 * helper adds the log's quantity and priced amounts into one group of columns, updating the first
 * loaded row or inserting a new one seeded from the log.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.TransactionLogDao;
import com.misatec.cs.biz.dao.impl.TransactionLogDaoImpl;
import com.misatec.cs.biz.dao.trans.StockTrans;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.stockcal.dao.StockcalDao;
import com.misatec.cs.biz.stockcal.dao.impl.StockcalDaoImpl;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.Stock_Daily;
import com.misatec.cs.entities.Stock_Now;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SqlUtil;

import java.sql.Timestamp;
import java.util.List;

/**
 * The class holds no fields, so all state lives in the database handle and in the entities passed
 * between methods. calStock and insertOrUpdateStock are public instance methods.
 * insertOrUpdateStock_Now7 is public static, and every other helper is private static, so the
 * helpers depend only on their arguments and the current user.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

	/**
	 * Handles pending logs one at a time. The daily and current rows are queried again for each
	 * log, just before its transaction starts. When two logs hit the same store, SKU and day, the
	 * second therefore sees the row the first one committed and adds to it instead of inserting
	 * another. A null or empty result from the log query makes the method return without touching
	 * the database.
	 */
	@Override
	public void calStock() {

		// Both DAOs are created fresh on each call and nothing is cached between runs. Only
		// stockcalDao is used for the row lookups here. The later status change goes through a
		// static method of TransactionLogDaoImpl, not through this instance.
		StockcalDao stockcalDao = new StockcalDaoImpl();
		TransactionLogDao transactionLogDao = new TransactionLogDaoImpl();

		// This handle drives the per-log transaction and is passed down to every helper. As a
		// result, all stock and status writes for one log run on the same connection and inside
		// the same transaction.
		SQLiteDatabase db = getDatabase();
		// Only logs with status 1 are fetched. insertOrUpdateStock sets a processed log to status
		// 3 on the same handle, so a committed log is not picked up by a later run. A rolled-back
		// log keeps status 1, as long as the status write goes through the db it is given.
		List<TransactionLog> transactionLogList = transactionLogDao.getTransactionLogListByTLOG_Status((byte) 1);
		if (transactionLogList != null && transactionLogList.size() > 0) {
			for (TransactionLog transactionLog : transactionLogList) {
				List<Stock_Daily> stock_DailyList;
				Timestamp postingDate;
				// A log with no posting date is dated by its creation time. The date is also
				// written back onto the log object because every Daily insert branch reads
				// getTLog_PostingDate() for TransDate. Without this step those branches would pass
				// null to DateTimeUtil.getTimeInt.
				if (transactionLog.getTLog_PostingDate() == null) {
					postingDate = transactionLog.getCreate_DT();
					transactionLog.setTLog_PostingDate(postingDate);
				} else {
					postingDate = transactionLog.getTLog_PostingDate();
				}
				// DateTimeUtil.getTimeInt turns the posting timestamp into the day value used to
				// find the daily row. The Daily insert branches store that same value as
				// TransDate, which lets a later log for that day find the row. The current-stock
				// lookup below uses only store and SKU.
				stock_DailyList = stockcalDao.getStock_DailyList(transactionLog.getTLog_StoreID(),
						transactionLog.getTLog_ProductSku(), DateTimeUtil.getTimeInt(postingDate));
				List<Stock_Now> stock_NowList = stockcalDao.getStock_NowList(transactionLog.getTLog_StoreID(),
						transactionLog.getTLog_ProductSku());
				// Both lookups above run before the transaction begins. Inside it, the daily
				// write, the current write and the status change for this one log commit together.
				// If the transaction is not marked successful, endTransaction rolls all of them
				// back together.
				db.beginTransaction();
				try {
					insertOrUpdateStock(db, stock_DailyList, stock_NowList, transactionLog);
					// Reached only when insertOrUpdateStock returns normally. Marking success here
					// is what makes the endTransaction in finally commit instead of rolling back.
					db.setTransactionSuccessful();
					LogUtils.i("库存计算事务成功!");
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					// Runs on every path, so each beginTransaction is paired with exactly one
					// endTransaction even when an exception escapes the try block.
					db.endTransaction();
				}
			}
		}
	}

	/**
	 * Routes one log to the Daily and Now helpers for its transaction type, then sets the log to
	 * status 3. It uses whatever transaction the caller has open; calStock opens one per log.
	 * Without a transaction each execSQL would apply on its own. A failure between the two helpers
	 * could then leave the daily row changed and the current row unchanged.
	 */
	public void insertOrUpdateStock(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, List<Stock_Now> stock_NowList,
			TransactionLog transactionLog) {
		// Each type adds into one column group in both tables: 1 Order, 2 RTV, 3 Retail, 4
		// RetailReturn, 5 Wholesale, 6 WholesaleReturn, 7 Inv, 8 Trin, 9 Trout, 10 StockIn, 11
		// StockOut. Only types 3 to 6 also fill the AmtOri and AmtPromo columns. There is no
		// default branch, so any other type writes no stock rows but still reaches the status
		// update.
		switch (transactionLog.getTLog_TransactionType()) {
		case 1:
			// In every case the daily helper runs before the current helper. Each one works on the
			// first element of its own list and inserts a new row when that list is null or empty.
			insertOrUpdateStock_Daily1(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now1(db, stock_NowList, transactionLog);
			// Types 1, 8 and 10 also call ProductManager.stockInFromStore with the SKU and store.
			// The call comes after both stock rows are written and before the status update, still
			// inside the caller's transaction. If it throws a runtime exception, calStock's
			// finally rolls back this log's writes.
			ProductManager.stockInFromStore(transactionLog.getTLog_ProductSku(), transactionLog.getTLog_StoreID());
			break;
		case 2:
			insertOrUpdateStock_Daily2(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now2(db, stock_NowList, transactionLog);
			break;
		case 3:
			insertOrUpdateStock_Daily3(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now3(db, stock_NowList, transactionLog);
			break;
		case 4:
			insertOrUpdateStock_Daily4(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now4(db, stock_NowList, transactionLog);
			break;
		case 5:
			insertOrUpdateStock_Daily5(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now5(db, stock_NowList, transactionLog);
			break;
		case 6:
			insertOrUpdateStock_Daily6(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now6(db, stock_NowList, transactionLog);
			break;
		case 7:
			insertOrUpdateStock_Daily7(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now7(db, stock_NowList, transactionLog);
			break;
		case 8:
			insertOrUpdateStock_Daily8(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now8(db, stock_NowList, transactionLog);
			// Type 8, the Trin group, is the second of the three types that also call
			// ProductManager.stockInFromStore. As with type 1, the call happens only after both
			// Trin helpers have run.
			ProductManager.stockInFromStore(transactionLog.getTLog_ProductSku(), transactionLog.getTLog_StoreID());
			break;
		case 9:
			insertOrUpdateStock_Daily9(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now9(db, stock_NowList, transactionLog);
			break;
		case 10:
			insertOrUpdateStock_Daily10(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now10(db, stock_NowList, transactionLog);
			// Type 10, the StockIn group, is the third type that calls
			// ProductManager.stockInFromStore after its two helpers.
			ProductManager.stockInFromStore(transactionLog.getTLog_ProductSku(), transactionLog.getTLog_StoreID());
			break;
		case 11:
			insertOrUpdateStock_Daily11(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now11(db, stock_NowList, transactionLog);
			break;
		}
		// Runs for every type, matched or not, and always after the stock writes. The db handle is
		// passed along, so this status change can belong to the same transaction as the stock rows
		// and roll back with them.
		TransactionLogDaoImpl.updateTransactionLogType(db, transactionLog, 3);
	}

	/**
	 * Applies a type 7 log to the current stock row. The quantity is added to Qty_Inv, quantity
	 * times sold price to Amt_Inv, and quantity times cost price to Cost_Inv. All other columns
	 * keep their loaded values. The locals below are declared once and reused by both branches.
	 */
	public static void insertOrUpdateStock_Now7(SQLiteDatabase db, List<Stock_Now> stock_NowList,
			TransactionLog transactionLog) {

		SqlUtil sqlUtil;
		String sql;
		Object[] bindArgs;
		int user_ID;
		// Only element 0 of the list is used. If the store-and-SKU query returned several rows,
		// the rest are left as they are. A null list is treated like an empty one and leads to an
		// insert.
		if (stock_NowList != null && stock_NowList.size() > 0) {

			Stock_Now stock_Now = stock_NowList.get(0);
			// Merchant, store and SKU are copied from the log onto the loaded row. Store and SKU
			// are the values the row was looked up by, so for those two fields this normally
			// writes back what was already there.
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);// 拉动平均库存
			// Each "+ 0" line writes the stored value back unchanged. After this block, only the
			// three Inv columns differ from what was loaded.
			stock_Now.setQty_Order(stock_Now.getQty_Order() + 0);
			stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0);
			stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0);
			stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0);
			stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0);
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0);
			// The quantity is added without rounding. A stored Qty_Inv of 12 with a log quantity
			// of -2 gives 10, so a negative quantity lowers the total.
			stock_Now.setQty_Inv(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_Inv());
			stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0);
			stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0);
			stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0);
			stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0);
			stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0);
			stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0);
			stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0);
			stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0);
			// The amount is quantity times TLog_PriceSold, passed through NumUtil.getNum and then
			// added to the stored Amt_Inv. With quantity 4 and price 2.5, the addition is
			// NumUtil.getNum(10.0).
			stock_Now.setAmt_Inv(NumUtil.getNum(
					transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Now.getAmt_Inv());
			stock_Now.setCost_Order(stock_Now.getCost_Order() + 0);
			stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0);
			stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0);
			stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn() + 0);
			stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0);
			stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn() + 0);
			stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0);
			stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0);
			// Cost uses TLog_CostPrice in place of the sold price and is otherwise built the same
			// way. A quantity of 4 at cost 1.8 adds NumUtil.getNum(7.2) to Cost_Inv.
			stock_Now.setCost_Inv(NumUtil.getNum(
					transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Now.getCost_Inv());
			stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0);
			stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn() + 0);
			stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0);
			stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn() + 0);
			stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0);
			stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn() + 0);
			stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0);
			stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn() + 0);
			stock_Now.setQty_StockIn(stock_Now.getQty_StockIn() + 0);
			stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0);
			stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0);
			stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0);
			stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0);
			stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0);
			// A current user is required here. Its id is recorded with setUpdateEntitySync on this
			// branch and with setCreateEntitySync on the insert branch. If getCurrentUser()
			// returned null this line would throw, and calStock does not catch that.
			user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(user_ID);
			// Every row written by any helper in this class gets sync status 3, whether it was
			// updated or inserted.
			stock_Now.setSync_Status((byte) 3);
			// 更新该库存
			sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			// SqlUtil turns the entity into an UPDATE statement and its bound parameters. execSQL
			// runs it on the caller's handle, so it joins whatever transaction is open.
			sql = sqlUtil.getSqlBuffer();
			bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		} else {
			// Insert path: the new row gets a fresh id from IDUtil. Every column starts at zero
			// except the three Inv columns, which take this log's figures. No TransDate is set
			// here, and no current-stock row in this class gets one.
			Stock_Now stock_Now = new Stock_Now();
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);// 拉动平均库存
			stock_Now.setQty_Order(0);
			stock_Now.setQty_RTV(0);
			stock_Now.setQty_Wholesale(0);
			stock_Now.setQty_WholesaleReturn(0);
			stock_Now.setQty_Retail(0);
			stock_Now.setQty_RetailReturn(0);
			stock_Now.setQty_Trout(0);
			stock_Now.setQty_Trin(0);
			// A first type 7 log with quantity 5, price 3 and cost 2 gives Qty_Inv 5, Amt_Inv
			// NumUtil.getNum(15.0) and Cost_Inv NumUtil.getNum(10.0).
			stock_Now.setQty_Inv(transactionLog.getTLog_StockQuantity());
			stock_Now.setAmt_Order(0);
			stock_Now.setAmt_RTV(0);
			stock_Now.setAmt_Wholesale(0);
			stock_Now.setAmt_WholesaleReturn(0);
			stock_Now.setAmt_Retail(0);
			stock_Now.setAmt_RetailReturn(0);
			stock_Now.setAmt_Trout(0);
			stock_Now.setAmt_Trin(0);
			stock_Now.setAmt_Inv(NumUtil.getNum(
					transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
			stock_Now.setCost_Order(0);
			stock_Now.setCost_RTV(0);
			stock_Now.setCost_Wholesale(0);
			stock_Now.setCost_WholesaleReturn(0);
			stock_Now.setCost_Retail(0);
			stock_Now.setCost_RetailReturn(0);
			stock_Now.setCost_Trout(0);
			stock_Now.setCost_Trin(0);
			stock_Now.setCost_Inv(NumUtil.getNum(
					transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
			stock_Now.setAmtOri_Wholesale(0);
			stock_Now.setAmtOri_WholesaleReturn(0);
			stock_Now.setAmtOri_Retail(0);
			stock_Now.setAmtOri_RetailReturn(0);
			stock_Now.setAmtPromo_Wholesale(0);
			stock_Now.setAmtPromo_WholesaleReturn(0);
			stock_Now.setAmtPromo_Retail(0);
			stock_Now.setAmtPromo_RetailReturn(0);
			stock_Now.setQty_StockIn(0);
			stock_Now.setQty_StockOut(0);
			stock_Now.setAmt_StockIn(0);
			stock_Now.setAmt_StockOut(0);
			stock_Now.setCost_StockIn(0);
			stock_Now.setCost_StockOut(0);
			// Same user lookup as on the update branch, but recorded as the creator through
			// setCreateEntitySync.
			user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(user_ID);
			stock_Now.setSync_Status((byte) 3);
			// 插入该库存
			sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			sql = sqlUtil.getSqlBuffer();
			bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		}
	}

	
	/**
	 * Daily counterpart of insertOrUpdateStock_Now7 for type 7. It adds quantity, sold-price
	 * amount and cost amount to Qty_Inv, Amt_Inv and Cost_Inv of the day's row for the store and
	 * SKU, or creates that row with those three values.
	 */
	private static void insertOrUpdateStock_Daily7(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog){
		
		//更新
		if(stock_DailyList!=null&&stock_DailyList.size()>0){
			// The list comes from a query by store, SKU and day, so element 0 is that day's row.
			// Any further rows in the list are left as they are.
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			// AffectStock is set to 1 on every update, replacing whatever value the loaded row
			// held.
			stock_Daily.setAffectStock((byte)1);

			//如果出错请检查
			stock_Daily.setQty_Order(stock_Daily.getQty_Order()+0.0);
			// These +0.0 rewrites keep every non-Inv column at its loaded value. The daily row
			// therefore changes only in its three Inv columns, plus the ownership fields, user and
			// sync status.
			stock_Daily.setQty_RTV(stock_Daily.getQty_RTV()+0.0);
			stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale()+0.0);
			stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn()+0.0);
			stock_Daily.setQty_Retail(stock_Daily.getQty_Retail()+0.0);
			stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()+0.0);
			stock_Daily.setQty_Trout(stock_Daily.getQty_Trout()+0.0);
			stock_Daily.setQty_Trin(stock_Daily.getQty_Trin()+0.0);
			// TransDate is not touched on update, so the row stays on the day it was created for.
			// For example, a stored Qty_Inv of 7 plus a log quantity of 3 gives 10.
			stock_Daily.setQty_Inv(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_Inv());

			stock_Daily.setAmt_Order(stock_Daily.getAmt_Order()+0.0);
			stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV()+0.0);
			stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale()+0.0);
			stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn()+0.0);
			stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail()+0.0);
			stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn()+0.0);
			stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout()+0.0);
			stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin()+0.0);
			
			//如果出错请检查
			stock_Daily.setAmt_Inv(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())+stock_Daily.getAmt_Inv());
			
			// Amt_Inv, just above, adds NumUtil.getNum(quantity × sold price). Cost_Inv, below,
			// adds NumUtil.getNum(quantity × cost price). With quantity 2, price 9 and cost 5, the
			// additions are getNum(18.0) and getNum(10.0).
			stock_Daily.setCost_Order(stock_Daily.getCost_Order()+0.0);
			stock_Daily.setCost_RTV(stock_Daily.getCost_RTV()+0.0);
			stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale()+0.0);
			stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn()+0.0);
			stock_Daily.setCost_Retail(stock_Daily.getCost_Retail()+0.0);
			stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn()+0.0);
			stock_Daily.setCost_Trout(stock_Daily.getCost_Trout()+0.0);
			stock_Daily.setCost_Trin(stock_Daily.getCost_Trin()+0.0);
			//如果出错请检查
			stock_Daily.setCost_Inv(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())+stock_Daily.getCost_Inv());


			stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale()+0.0);
			stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.getAmtOri_WholesaleReturn()+0.0);
			stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail()+0.0);
			stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn()+0.0);
			
			
			stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale()+0.0);
			stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.getAmtPromo_WholesaleReturn()+0.0);
			stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail()+0.0);
			stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn()+0.0);
			
			stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn()+0.0);
			stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut()+0.0);
			
			stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn()+0.0);
			stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut()+0.0);
			
			stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn()+0.0);
			stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut()+0.0);
			
			// The current user's id is stamped as updater. This needs a user to be set, just like
			// every other helper.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(user_ID);
			stock_Daily.setSync_Status((byte)3);
			// The UPDATE runs on the db handle passed in by insertOrUpdateStock, inside calStock's
			// transaction.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
		else//新增
		{
			// Insert path: the new daily row gets a fresh IDUtil id and a TransDate taken from the
			// log's posting date. calStock has already filled that date from Create_DT when it was
			// null.
			Stock_Daily stock_Daily = new Stock_Daily();
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(IDUtil.getID());
			// This is the same getTimeInt value calStock searched with. Any later log on this day
			// for the same store and SKU will find and update this row instead of inserting
			// another.
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte)1);

			//如果出错请检查
			stock_Daily.setQty_Order(0.0);
			stock_Daily.setQty_RTV(0.0);
			stock_Daily.setQty_Wholesale(0.0);
			stock_Daily.setQty_WholesaleReturn(0.0);
			stock_Daily.setQty_Retail(0.0);
			stock_Daily.setQty_RetailReturn(0.0);
			stock_Daily.setQty_Trout(0.0);
			stock_Daily.setQty_Trin(0.0);
			// Only the Inv columns start from the log. Every other quantity, amount and cost
			// starts at 0.0.
			stock_Daily.setQty_Inv(transactionLog.getTLog_StockQuantity());

			stock_Daily.setAmt_Order(0.0);
			stock_Daily.setAmt_RTV(0.0);
			stock_Daily.setAmt_Wholesale(0.0);
			stock_Daily.setAmt_WholesaleReturn(0.0);
			stock_Daily.setAmt_Retail(0.0);
			stock_Daily.setAmt_RetailReturn(0.0);
			stock_Daily.setAmt_Trout(0.0);
			stock_Daily.setAmt_Trin(0.0);
			stock_Daily.setAmt_Inv(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
			
			stock_Daily.setCost_Order(0.0);
			stock_Daily.setCost_RTV(0.0);
			stock_Daily.setCost_Wholesale(0.0);
			stock_Daily.setCost_WholesaleReturn(0.0);
			stock_Daily.setCost_Retail(0.0);
			stock_Daily.setCost_RetailReturn(0.0);
			stock_Daily.setCost_Trout(0.0);
			stock_Daily.setCost_Trin(0.0);
			stock_Daily.setCost_Inv(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));

			stock_Daily.setAmtOri_Wholesale(0.0);
			stock_Daily.setAmtOri_WholesaleReturn(0.0);
			stock_Daily.setAmtOri_Retail(0.0);
			stock_Daily.setAmtOri_RetailReturn(0.0);
			
			stock_Daily.setAmtPromo_Wholesale(0.0);
			stock_Daily.setAmtPromo_WholesaleReturn(0.0);
			stock_Daily.setAmtPromo_Retail(0.0);
			stock_Daily.setAmtPromo_RetailReturn(0.0);
			
			stock_Daily.setQty_StockIn(0.0);
			stock_Daily.setQty_StockOut(0.0);
			
			stock_Daily.setAmt_StockIn(0.0);
			stock_Daily.setAmt_StockOut(0.0);
			
			stock_Daily.setCost_StockIn(0.0);
			stock_Daily.setCost_StockOut(0.0);
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setCreateEntitySync(user_ID);
			stock_Daily.setSync_Status((byte)3);
			// The new row, with its TransDate, is inserted through the caller's handle.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
	}
	
	/**
	 * Applies a type 6 log to the current stock row. All five WholesaleReturn columns grow. The
	 * quantity column gets the raw log quantity. The Amt, Cost, AmtOri and AmtPromo columns get
	 * quantity times the sold, cost, original and promotional price. The Inv columns are not
	 * changed by this type.
	 */
	private static void insertOrUpdateStock_Now6(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
		
		// Update when at least one current row was loaded, otherwise insert. A null list counts as
		// empty.
		if(stock_NowList!=null&&stock_NowList.size()>0)//更新
		{
			Stock_Now stock_Now = stock_NowList.get(0);
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte)1);

			//如果出错请检查 begin
			stock_Now.setQty_Order(stock_Now.getQty_Order()+0.0);

			stock_Now.setQty_RTV(stock_Now.getQty_RTV()+0.0);
			stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale()+0.0);
			// For example, a stored Qty_WholesaleReturn of 4 and a log quantity of 6 give 10.
			// Qty_Inv, a few lines below, is written back unchanged.
			stock_Now.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_WholesaleReturn());

			stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0.0);
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0.0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0.0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin()+0.0);

			//如果出错请检查 end
			stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0.0);
			stock_Now.setAmt_Order(stock_Now.getAmt_Order()+0.0);
			stock_Now.setAmt_RTV(stock_Now.getAmt_RTV()+0.0);
			stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0.0);
			
			//如果出错请检查begin
			stock_Now.setAmt_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())+stock_Now.getAmt_WholesaleReturn());
			//如果出错请检查 end
			stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0.0);
			stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0.0);
			stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0.0);
			stock_Now.setAmt_Trin(stock_Now.getAmt_Trin()+0.0);

			stock_Now.setAmt_Inv(stock_Now.getAmt_Inv()+0.0);
			
			stock_Now.setCost_Order(stock_Now.getCost_Order()+0.0);
			stock_Now.setCost_RTV(stock_Now.getCost_RTV()+0.0);
			stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale()+0.0);

			//如果出错请检查 begin
			stock_Now.setCost_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())+stock_Now.getCost_WholesaleReturn());
			//如果出错请检查 end
			stock_Now.setCost_Retail(stock_Now.getCost_Retail()+0.0);
			stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn()+0.0);
			stock_Now.setCost_Trout(stock_Now.getCost_Trout()+0.0);
			stock_Now.setCost_Trin(stock_Now.getCost_Trin()+0.0);
			
			stock_Now.setCost_Inv(stock_Now.getCost_Inv()+0.0);
			
			// The original-price and promotional-price amounts nearby use TLog_PriceOrignial and
			// TLog_PricePromotional with the same quantity. Only types 3 to 6 fill these columns.
			// Quantity 6 at an original price of 15 adds NumUtil.getNum(90.0) to
			// AmtOri_WholesaleReturn.
			stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale()+0.0);
			//如果出错请检查 begin
			stock_Now.setAmtOri_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial())+stock_Now.getAmtOri_WholesaleReturn());
			//如果出错请检查 end
			stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail()+0.0);
			stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn()+0.0);
			
			
			stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale()+0.0);
			//如果出错请检查 begin
			stock_Now.setAmtPromo_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional())+stock_Now.getAmtPromo_WholesaleReturn());
			//如果出错请检查 end
			stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail()+0.0);
			stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn()+0.0);
			
			stock_Now.setQty_StockIn(stock_Now.getQty_StockIn()+0.0);
			stock_Now.setQty_StockOut(stock_Now.getQty_StockOut()+0.0);
			
			stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn()+0.0);
			stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut()+0.0);
			
			stock_Now.setCost_StockIn(stock_Now.getCost_StockIn()+0.0);
			stock_Now.setCost_StockOut(stock_Now.getCost_StockOut()+0.0);
			
			
			// The updater id and sync status are set last, after all column arithmetic, and just
			// before the entity is turned into SQL.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(user_ID);
			stock_Now.setSync_Status((byte)3);
			// The statement and its argument array both come from the same SqlUtil instance, so
			// they stay matched.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
		else//新增
		{
			// Insert path for the first wholesale return of this store and SKU. A new IDUtil id is
			// used, and there is no TransDate, as for all current rows here.
			Stock_Now stock_Now = new Stock_Now();
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte)1);

			//如果出错请检查
			stock_Now.setQty_Order(0.0);
			stock_Now.setQty_RTV(0.0);
			stock_Now.setQty_Wholesale(0.0);
			// A new row holds this log's quantity in Qty_WholesaleReturn and 0.0 in Qty_Inv and
			// every other quantity.
			stock_Now.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity());
			stock_Now.setQty_Retail(0.0);
			stock_Now.setQty_RetailReturn(0.0);
			stock_Now.setQty_Trout(0.0);
			stock_Now.setQty_Trin(0.0);
			stock_Now.setQty_Inv(0.0);
			stock_Now.setAmt_Order(0.0);
			stock_Now.setAmt_RTV(0.0);
			stock_Now.setAmt_Wholesale(0.0);
			//如果出错请检查 begin
			stock_Now.setAmt_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
			//如果出错请检查 end
			stock_Now.setAmt_Retail(0.0);
			stock_Now.setAmt_RetailReturn(0.0);
			stock_Now.setAmt_Trout(0.0);
			stock_Now.setAmt_Trin(0.0);
			stock_Now.setAmt_Inv(0.0);
			stock_Now.setCost_Order(0.0);
			stock_Now.setCost_RTV(0.0);
			stock_Now.setCost_Wholesale(0.0);
			//如果出错请检查 begin
			stock_Now.setCost_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
			//如果出错请检查 end
			stock_Now.setCost_Retail(0.0);
			stock_Now.setCost_RetailReturn(0.0);
			stock_Now.setCost_Trout(0.0);
			stock_Now.setCost_Trin(0.0);
			stock_Now.setCost_Inv(0.0);
			stock_Now.setAmtOri_Wholesale(0.0);
			//如果出错请检查 begin
			stock_Now.setAmtOri_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()));
			//如果出错请检查 end
			stock_Now.setAmtOri_Retail(0.0);
			stock_Now.setAmtOri_RetailReturn(0.0);
			
			
			stock_Now.setAmtPromo_Wholesale(0.0);
			//如果出错请检查 begin
			stock_Now.setAmtPromo_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()));
			//如果出错请检查 end 
			stock_Now.setAmtPromo_Retail(0.0);
			stock_Now.setAmtPromo_RetailReturn(0.0);
			
			stock_Now.setQty_StockIn(0.0);
			stock_Now.setQty_StockOut(0.0);
			
			stock_Now.setAmt_StockIn(0.0);
			stock_Now.setAmt_StockOut(0.0);
			
			stock_Now.setCost_StockIn(0.0);
			stock_Now.setCost_StockOut(0.0);
			
			// The creator is recorded instead of the updater, because this row is new.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(user_ID);
			stock_Now.setSync_Status((byte)3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
	}



    /**
     * 插入库存单据 批发退货
     *
     * @param stock_DailyList
     * @param transactionLog
     */
    private static void insertOrUpdateStock_Daily6(SQLiteDatabase sqlDB, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
        // Daily form of the type 6 update. It changes the same five WholesaleReturn columns as
        // insertOrUpdateStock_Now6, applied to the day's row for the store and SKU. The handle
        // parameter is named sqlDB here but is the db that calStock passes down.
        Stock_Daily stock_Daily;
        // A null or empty list means no row exists yet for this store, SKU and day, so the else
        // branch creates one.
        if (stock_DailyList != null && stock_DailyList.size() > 0) {
            stock_Daily = stock_DailyList.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0);
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0);
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0);
            // The quantity adds onto the stored wholesale-return quantity. Stored 2.5 plus
            // quantity 1.5 gives 4.0, because the values are doubles added without rounding.
            stock_Daily.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_WholesaleReturn());
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0);
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0);
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0);

            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0);
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0);
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0);
            // The amount adds NumUtil.getNum(quantity × sold price) to the stored value, and the
            // next cost line does the same with the cost price. Quantity 3 at price 20 and cost 14
            // adds getNum(60.0) and getNum(42.0).
            stock_Daily.setAmt_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Daily.getAmt_WholesaleReturn());
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0);
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0);
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0);

            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0);
            stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0);
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0);
            stock_Daily.setCost_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Daily.getCost_WholesaleReturn());
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0);
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn() + 0);
            stock_Daily.setCost_Trout(stock_Daily.getCost_Trout() + 0);
            stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0);
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0);

            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale() + 0);
            // Original-price and promotional-price amounts for the return are accumulated as well.
            // Quantity 3 at original 25 and promotional 18 adds getNum(75.0) to
            // AmtOri_WholesaleReturn and getNum(54.0) to AmtPromo_WholesaleReturn.
            stock_Daily.setAmtOri_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()) + stock_Daily.getAmtOri_WholesaleReturn());
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0);
            stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn() + 0);

            stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale() + 0);
            stock_Daily.setAmtPromo_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()) + stock_Daily.getAmtPromo_WholesaleReturn());
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0);
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn() + 0);

            stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0);
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0);
            stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0);
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0);
            stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0);
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0);
            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setUpdateEntitySync(userId);
            stock_Daily.setSync_Status((byte) 3);
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        } else {
            // New daily row: the id comes from IDUtil, and TransDate matches the day key calStock
            // used for the lookup.
            stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(IDUtil.getID());
            // The posting date was set by calStock when it was missing, so getTimeInt receives the
            // same timestamp that produced the lookup key.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);

            stock_Daily.setQty_Order(0);
            stock_Daily.setQty_RTV(0);
            stock_Daily.setQty_Wholesale(0);
            // The new row takes the log quantity in Qty_WholesaleReturn. Qty_Inv and every other
            // quantity start at 0.
            stock_Daily.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity());
            stock_Daily.setQty_Retail(0);
            stock_Daily.setQty_RetailReturn(0);
            stock_Daily.setQty_Trout(0);
            stock_Daily.setQty_Trin(0);
            stock_Daily.setQty_Inv(0);

            stock_Daily.setAmt_Order(0);
            stock_Daily.setAmt_RTV(0);
            stock_Daily.setAmt_Wholesale(0);
            stock_Daily.setAmt_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            stock_Daily.setAmt_Retail(0);
            stock_Daily.setAmt_RetailReturn(0);
            stock_Daily.setAmt_Trout(0);
            stock_Daily.setAmt_Trin(0);
            stock_Daily.setAmt_Inv(0);

            stock_Daily.setCost_Order(0);
            stock_Daily.setCost_RTV(0);
            stock_Daily.setCost_Wholesale(0);
            stock_Daily.setCost_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            stock_Daily.setCost_Retail(0);
            stock_Daily.setCost_RetailReturn(0);
            stock_Daily.setCost_Trout(0);
            stock_Daily.setCost_Trin(0);
            stock_Daily.setCost_Inv(0);

            stock_Daily.setAmtOri_Wholesale(0);
            stock_Daily.setAmtOri_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()));
            stock_Daily.setAmtOri_Retail(0);
            stock_Daily.setAmtOri_RetailReturn(0);

            stock_Daily.setAmtPromo_Wholesale(0);
            stock_Daily.setAmtPromo_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()));
            stock_Daily.setAmtPromo_Retail(0);
            stock_Daily.setAmtPromo_RetailReturn(0);

            stock_Daily.setQty_StockIn(0);
            stock_Daily.setQty_StockOut(0);
            stock_Daily.setAmt_StockIn(0);
            stock_Daily.setAmt_StockOut(0);
            stock_Daily.setCost_StockIn(0);
            stock_Daily.setCost_StockOut(0);

            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setCreateEntitySync(userId);
            stock_Daily.setSync_Status((byte) 3);

            // The insert goes through sqlDB, which is the caller's transaction handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        }
    }

    /**
     * 插入库存表 sales_retail_return 退货
     *
     * @param stock_NowList
     * @param transactionLog
     */
    private static void insertOrUpdateStock_Now4(SQLiteDatabase sqlDB, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        // Type 4 writes to the RetailReturn group of the current row: quantity, sold-price amount,
        // cost amount, original-price amount and promotional-price amount. All other columns are
        // written back as loaded.
        Stock_Now stock_Now;
        // Update if a current row for this store and SKU was loaded, otherwise insert one.
        if (stock_NowList != null && stock_NowList.size() > 0) {
            stock_Now = stock_NowList.get(0);

            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);
            stock_Now.setQty_Order(stock_Now.getQty_Order() + 0);
            stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0);
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0);
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0);
            stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0);
            // A stored Qty_RetailReturn of 8 plus a log quantity of 2 gives 10. Qty_Retail itself
            // is not reduced by a return here.
            stock_Now.setQty_RetailReturn(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_RetailReturn());
            stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0);
            stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0);
            stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0);

            stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0);
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0);
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0);
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0);
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0);
            // Quantity 2 at a sold price of 9.9 adds NumUtil.getNum(19.8) to Amt_RetailReturn. The
            // cost line below uses TLog_CostPrice the same way.
            stock_Now.setAmt_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Now.getAmt_RetailReturn());
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0);
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0);
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0);

            stock_Now.setCost_Order(stock_Now.getCost_Order() + 0);
            stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0);
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0);
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn() + 0);
            stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0);
            stock_Now.setCost_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Now.getCost_RetailReturn());
            stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0);
            stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0);
            stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0);

            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0);
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn() + 0);
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0);
            // The original and promotional retail-return amounts are accumulated from
            // TLog_PriceOrignial and TLog_PricePromotional. Only types 3 to 6 touch these columns.
            stock_Now.setAmtOri_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()) + stock_Now.getAmtOri_RetailReturn());

            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0);
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn() + 0);
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0);
            stock_Now.setAmtPromo_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()) + stock_Now.getAmtPromo_RetailReturn());

            stock_Now.setQty_StockIn(stock_Now.getQty_StockIn() + 0);
            stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0);
            stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0);
            stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0);
            stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0);
            stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0);
            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setUpdateEntitySync(userId);
            stock_Now.setSync_Status((byte) 3);

            // The whole modified entity is handed to SqlUtil as an UPDATE and run on the caller's
            // handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        } else {
            // Insert path: a fresh IDUtil id, no TransDate, and only the five RetailReturn columns
            // seeded from the log.
            stock_Now = new Stock_Now();
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(IDUtil.getID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);

            stock_Now.setQty_Order(0);
            stock_Now.setQty_RTV(0);
            stock_Now.setQty_Wholesale(0);
            stock_Now.setQty_WholesaleReturn(0);
            stock_Now.setQty_Retail(0);
            // The first return recorded for this store and SKU sets Qty_RetailReturn to exactly
            // the log quantity.
            stock_Now.setQty_RetailReturn(transactionLog.getTLog_StockQuantity());
            stock_Now.setQty_Trout(0);
            stock_Now.setQty_Trin(0);
            stock_Now.setQty_Inv(0);

            stock_Now.setAmt_Order(0);
            stock_Now.setAmt_RTV(0);
            stock_Now.setAmt_Wholesale(0);
            stock_Now.setAmt_WholesaleReturn(0);
            stock_Now.setAmt_Retail(0);
            stock_Now.setAmt_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            stock_Now.setAmt_Trout(0);
            stock_Now.setAmt_Trin(0);
            stock_Now.setAmt_Inv(0);

            stock_Now.setCost_Order(0);
            stock_Now.setCost_RTV(0);
            stock_Now.setCost_Wholesale(0);
            stock_Now.setCost_WholesaleReturn(0);
            stock_Now.setCost_Retail(0);
            stock_Now.setCost_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            stock_Now.setCost_Trout(0);
            stock_Now.setCost_Trin(0);
            stock_Now.setCost_Inv(0);

            stock_Now.setAmtOri_Wholesale(0);
            stock_Now.setAmtOri_WholesaleReturn(0);
            stock_Now.setAmtOri_Retail(0);
            stock_Now.setAmtOri_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()));

            stock_Now.setAmtPromo_Wholesale(0);
            stock_Now.setAmtPromo_WholesaleReturn(0);
            stock_Now.setAmtPromo_Retail(0);
            stock_Now.setAmtPromo_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()));

            stock_Now.setQty_StockIn(0);
            stock_Now.setQty_StockOut(0);
            stock_Now.setAmt_StockIn(0);
            stock_Now.setAmt_StockOut(0);
            stock_Now.setCost_StockIn(0);
            stock_Now.setCost_StockOut(0);
            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setCreateEntitySync(userId);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        }

    }


	// Adds a retail return from the transaction log to the daily stock record,
	// updating the existing row or inserting a new one.
	private static void insertOrUpdateStock_Daily4(SQLiteDatabase db,
			List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
		// Element 0 of the day's list is updated in place. Only the five RetailReturn columns
		// change, and all other values are written back as loaded.
		if (stock_DailyList != null && stock_DailyList.size() > 0) {
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			stock_Daily.setQty_Order((stock_Daily.getQty_Order()) + 0);
			stock_Daily.setQty_RTV((stock_Daily.getQty_RTV()) + 0);
			stock_Daily.setQty_Wholesale((stock_Daily.getQty_Wholesale()) + 0);
			stock_Daily.setQty_WholesaleReturn((stock_Daily
					.getQty_WholesaleReturn()) + 0);
			stock_Daily.setQty_Retail((stock_Daily.getQty_Retail()) + 0);
			// The return quantity adds to the stored daily figure. Stored 1 plus quantity 4 gives
			// 5.
			stock_Daily.setQty_RetailReturn((transactionLog
					.getTLog_StockQuantity())
					+ (stock_Daily.getQty_RetailReturn()));
			stock_Daily.setQty_Trout((stock_Daily.getQty_Trout()) + 0);
			stock_Daily.setQty_Trin((stock_Daily.getQty_Trin()) + 0);
			stock_Daily.setQty_Inv((stock_Daily.getQty_Inv()) + 0);
			stock_Daily.setAmt_Order((stock_Daily.getAmt_Order()) + 0);
			stock_Daily.setAmt_RTV((stock_Daily.getAmt_RTV() + 0));
			stock_Daily.setAmt_Wholesale((stock_Daily.getAmt_Wholesale()) + 0);
			stock_Daily.setAmt_WholesaleReturn((stock_Daily
					.getAmt_WholesaleReturn()) + 0);
			stock_Daily.setAmt_Retail((stock_Daily.getAmt_Retail()) + 0);
			// The amount is NumUtil.getNum(quantity × sold price) plus the stored
			// Amt_RetailReturn. Quantity 4 at 7.5 adds getNum(30.0).
			stock_Daily.setAmt_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceSold())
					+ (stock_Daily.getAmt_RetailReturn()));
			stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0);
			stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0);
			stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0);
			stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0);
			stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0);
			stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0);
			stock_Daily.setCost_WholesaleReturn(stock_Daily
					.getCost_WholesaleReturn() + 0);
			stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0);
			// The trailing "+ 0" on this and the next two return columns adds nothing. The sum is
			// the rounded cost amount plus the stored value.
			stock_Daily.setCost_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_CostPrice())
					+ stock_Daily.getCost_RetailReturn() + 0);
			stock_Daily.setCost_Trout(stock_Daily.getCost_Trout() + 0);
			stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0);
			stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0);
			stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale()
					+ 0);
			stock_Daily.setAmtOri_WholesaleReturn(stock_Daily
					.getAmtOri_WholesaleReturn() + 0);
			stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0);
			// Original-price and promotional-price return amounts use the same quantity and their
			// own log prices.
			stock_Daily.setAmtOri_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceOrignial())
					+ stock_Daily.getAmtOri_RetailReturn() + 0);
			stock_Daily.setAmtPromo_Wholesale(stock_Daily
					.getAmtPromo_Wholesale() + 0);
			stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily
					.getAmtPromo_WholesaleReturn() + 0);
			stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0);
			stock_Daily.setAmtPromo_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PricePromotional())
					+ stock_Daily.getAmtPromo_RetailReturn() + 0);
			stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0);
			stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0);
			stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0);
			stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0);
			stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0);
			stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0);
			// The current user must be available, and its id is recorded as updater.
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(uid);
			stock_Daily.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		} else {
			// Insert path: the new daily row gets a fresh id and the day value from the posting
			// date.
			Stock_Daily stock_Daily = new Stock_Daily();
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(IDUtil.getID());
			// This TransDate equals the getTimeInt key calStock searched with, so later logs for
			// this day land on this row.
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog
					.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			stock_Daily.setQty_Order(0);
			stock_Daily.setQty_RTV(0);
			stock_Daily.setQty_Wholesale(0);
			stock_Daily.setQty_WholesaleReturn(0);
			stock_Daily.setQty_Retail(0);
			// Only Qty_RetailReturn is seeded from the log. Every other quantity starts at 0.
			stock_Daily.setQty_RetailReturn(transactionLog
					.getTLog_StockQuantity());
			stock_Daily.setQty_Trout(0);
			stock_Daily.setQty_Trin(0);
			stock_Daily.setQty_Inv(0);
			stock_Daily.setAmt_Order(0);
			stock_Daily.setAmt_RTV(0);
			stock_Daily.setAmt_Wholesale(0);
			stock_Daily.setAmt_WholesaleReturn(0);
			stock_Daily.setAmt_Retail(0);
			stock_Daily.setAmt_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceSold()));
			stock_Daily.setAmt_Trout(0);
			stock_Daily.setAmt_Trin(0);
			stock_Daily.setAmt_Inv(0);
			stock_Daily.setCost_Order(0);
			stock_Daily.setCost_RTV(0);
			stock_Daily.setCost_Wholesale(0);
			stock_Daily.setCost_WholesaleReturn(0);
			stock_Daily.setCost_Retail(0);
			stock_Daily.setCost_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_CostPrice()));
			stock_Daily.setCost_Trout(0);
			stock_Daily.setCost_Trin(0);
			stock_Daily.setCost_Inv(0);
			stock_Daily.setAmtOri_Wholesale(0);
			stock_Daily.setAmtOri_WholesaleReturn(0);
			stock_Daily.setAmtOri_Retail(0);
			stock_Daily.setAmtOri_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceOrignial()));
			stock_Daily.setAmtPromo_Wholesale(0);
			stock_Daily.setAmtPromo_WholesaleReturn(0);
			stock_Daily.setAmtPromo_Retail(0);
			stock_Daily.setAmtPromo_RetailReturn(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PricePromotional()));
			stock_Daily.setQty_StockIn(0);
			stock_Daily.setQty_StockOut(0);
			stock_Daily.setAmt_StockIn(0);
			stock_Daily.setAmt_StockOut(0);
			stock_Daily.setCost_StockIn(0);
			stock_Daily.setCost_StockOut(0);
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setCreateEntitySync(uid);
			stock_Daily.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		}
	}

	// Adds a retail sale from the transaction log to the current stock record,
	// updating the existing row or inserting a new one.
	private static void insertOrUpdateStock_Now3(SQLiteDatabase db,
			List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
		// Type 3 fills the Retail group: Qty_Retail, Amt_Retail, Cost_Retail, AmtOri_Retail and
		// AmtPromo_Retail, each adding onto the stored value. Qty_Inv is written back unchanged.
		if (stock_NowList != null && stock_NowList.size() > 0) {
			Stock_Now stock_Now = stock_NowList.get(0);
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);
			stock_Now.setQty_Order(stock_Now.getQty_Order() + 0);
			stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0);
			stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0);
			stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()
					+ 0);
			// A stored Qty_Retail of 30 plus a sale of 2 gives 32. The quantity is added as is,
			// with no rounding.
			stock_Now.setQty_Retail(transactionLog
					.getTLog_StockQuantity()
					+ stock_Now.getQty_Retail());
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0);
			stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0);
			stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0);
			stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0);
			stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0);
			stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()
					+ 0);
			// Quantity 2 at a sold price of 4.5 adds NumUtil.getNum(9.0) to Amt_Retail.
			// Cost_Retail a few lines down does the same with TLog_CostPrice.
			stock_Now.setAmt_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceSold())
					+ stock_Now.getAmt_Retail());
			stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0);
			stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0);
			stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0);
			stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0);
			stock_Now.setCost_Order(stock_Now.getCost_Order() + 0);
			stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0);
			stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0);
			stock_Now.setCost_WholesaleReturn(stock_Now
					.getCost_WholesaleReturn() + 0);
			stock_Now.setCost_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
					* transactionLog.getTLog_CostPrice()) + stock_Now.getCost_Retail());
			stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn() + 0);
			stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0);
			stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0);
			stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0);
			stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0);
			stock_Now.setAmtOri_WholesaleReturn(stock_Now
					.getAmtOri_WholesaleReturn() + 0);
			// The original-price and promotional-price retail amounts use the same quantity.
			// Quantity 2 at an original 6 and promotional 4.5 adds getNum(12.0) and getNum(9.0).
			stock_Now.setAmtOri_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceOrignial()) + stock_Now.getAmtOri_Retail());
			stock_Now.setAmtOri_RetailReturn(stock_Now
					.getAmtOri_RetailReturn() + 0);
			stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale()
					+ 0);
			stock_Now.setAmtPromo_WholesaleReturn(stock_Now
					.getAmtPromo_WholesaleReturn() + 0);
			stock_Now.setAmtPromo_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
					* transactionLog.getTLog_PricePromotional()) + stock_Now.getAmtPromo_Retail());
			stock_Now.setAmtPromo_RetailReturn(stock_Now
					.getAmtPromo_RetailReturn() + 0);
			stock_Now.setQty_StockIn(stock_Now.getQty_StockIn() + 0);
			stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0);
			stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0);
			stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0);
			stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0);
			stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0);
			// The updater stamp requires a current user.
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(uid);
			stock_Now.setSync_Status((byte) 3);
			// The UPDATE joins the caller's transaction through db.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		} else {
			// Insert path: a new current row for this store and SKU with a fresh IDUtil id.
			Stock_Now stock_Now = new Stock_Now();
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);
			stock_Now.setQty_Order(0);
			stock_Now.setQty_RTV(0);
			stock_Now.setQty_Wholesale(0);
			stock_Now.setQty_WholesaleReturn(0);
			// Only the five Retail columns are seeded from the log. The rest start at zero.
			stock_Now.setQty_Retail(transactionLog.getTLog_StockQuantity());
			stock_Now.setQty_RetailReturn(0);
			stock_Now.setQty_Trout(0);
			stock_Now.setQty_Trin(0);
			stock_Now.setQty_Inv(0);
			stock_Now.setAmt_Order(0);
			stock_Now.setAmt_RTV(0);
			stock_Now.setAmt_Wholesale(0);
			stock_Now.setAmt_WholesaleReturn(0);
			stock_Now.setAmt_Retail(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceSold()));
			stock_Now.setAmt_RetailReturn(0);
			stock_Now.setAmt_Trout(0);
			stock_Now.setAmt_Trin(0);
			stock_Now.setAmt_Inv(0);
			stock_Now.setCost_Order(0);
			stock_Now.setCost_RTV(0);
			stock_Now.setCost_Wholesale(0);
			stock_Now.setCost_WholesaleReturn(0);
			stock_Now.setCost_Retail(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_CostPrice()));
			stock_Now.setCost_RetailReturn(0);
			stock_Now.setCost_Trout(0);
			stock_Now.setCost_Trin(0);
			stock_Now.setCost_Inv(0);
			stock_Now.setAmtOri_Wholesale(0);
			stock_Now.setAmtOri_WholesaleReturn(0);
			stock_Now.setAmtOri_Retail(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PriceOrignial()));
			stock_Now.setAmtOri_RetailReturn(0);
			stock_Now.setAmtPromo_Wholesale(0);
			stock_Now.setAmtPromo_WholesaleReturn(0);
			stock_Now.setAmtPromo_Retail(NumUtil.getNum(transactionLog
					.getTLog_StockQuantity()
					* transactionLog.getTLog_PricePromotional()));
			stock_Now.setAmtPromo_RetailReturn(0);
			stock_Now.setQty_StockIn(0);
			stock_Now.setQty_StockOut(0);
			stock_Now.setAmt_StockIn(0);
			stock_Now.setAmt_StockOut(0);
			stock_Now.setCost_StockIn(0);
			stock_Now.setCost_StockOut(0);
			// The creator id comes from the current user.
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(uid);
			stock_Now.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		}
	}


	// Adds the transaction's retail quantity and amounts to the existing daily stock row,
	// or inserts a new daily row when none exists yet.
	private static void insertOrUpdateStock_Daily3(SQLiteDatabase database,
			List<Stock_Daily> stock_DailyList,
			TransactionLog transactionLog) {
		// The two locals are assigned in whichever branch runs and then passed straight to
		// execSQL.
		String sql;
		Object[] params;

		// The daily row for this store, SKU and day is updated when loaded, otherwise inserted.
		if(stock_DailyList != null && stock_DailyList.size()>0){
			Stock_Daily stock_Daily = stock_DailyList.get(0);

			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			
			// (double)0 + x equals x. The cast only makes the literal a double, so these lines
			// leave the column unchanged.
			stock_Daily.setQty_Order((double)0+stock_Daily.getQty_Order());
			stock_Daily.setQty_RTV((double)0+stock_Daily.getQty_RTV());
			stock_Daily.setQty_Wholesale((double)0+stock_Daily.getQty_Wholesale());
			stock_Daily.setQty_WholesaleReturn((double)0+stock_Daily.getQty_WholesaleReturn());
			// Retail quantity accumulates on the daily row. Stored 3 plus quantity 1 gives 4.
			stock_Daily.setQty_Retail(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_Retail());
			stock_Daily.setQty_RetailReturn((double)0+stock_Daily.getQty_RetailReturn());
			stock_Daily.setQty_Trout((double)0+stock_Daily.getQty_Trout());
			stock_Daily.setQty_Trin((double)0+stock_Daily.getQty_Trin());
			stock_Daily.setQty_Inv((double)0+stock_Daily.getQty_Inv());
			
			stock_Daily.setAmt_Order((double)0+stock_Daily.getAmt_Order());
			stock_Daily.setAmt_RTV((double)0+stock_Daily.getAmt_RTV());
			stock_Daily.setAmt_Wholesale((double)0+stock_Daily.getAmt_Wholesale());
			stock_Daily.setAmt_WholesaleReturn((double)0+stock_Daily.getAmt_WholesaleReturn());
			// Quantity 1 at 12.8 adds NumUtil.getNum(12.8) to Amt_Retail. The cost line adds the
			// rounded quantity × cost price to Cost_Retail.
			stock_Daily.setAmt_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Daily.getAmt_Retail());
			stock_Daily.setAmt_RetailReturn((double)0+stock_Daily.getAmt_RetailReturn());
			stock_Daily.setAmt_Trout((double)0+stock_Daily.getAmt_Trout());
			stock_Daily.setAmt_Trin((double)0+stock_Daily.getAmt_Trin());
			stock_Daily.setAmt_Inv((double)0+stock_Daily.getAmt_Inv());
			
			stock_Daily.setCost_Order((double)0+stock_Daily.getCost_Order());
			stock_Daily.setCost_RTV((double)0+stock_Daily.getCost_RTV());
			stock_Daily.setCost_Wholesale((double)0+stock_Daily.getCost_Wholesale());
			stock_Daily.setCost_WholesaleReturn((double)0+stock_Daily.getCost_WholesaleReturn());
			stock_Daily.setCost_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+stock_Daily.getCost_Retail());
			stock_Daily.setCost_RetailReturn((double)0+stock_Daily.getCost_RetailReturn());
			stock_Daily.setCost_Trout((double)0+stock_Daily.getCost_Trout());
			stock_Daily.setCost_Trin((double)0+stock_Daily.getCost_Trin());
			stock_Daily.setCost_Inv((double)0+stock_Daily.getCost_Inv());
			
			stock_Daily.setAmtOri_Wholesale((double)0+stock_Daily.getAmtOri_Wholesale());
			stock_Daily.setAmtOri_WholesaleReturn((double)0+stock_Daily.getAmtOri_WholesaleReturn());
			// The original-price and promotional-price daily retail amounts grow with the same
			// quantity.
			stock_Daily.setAmtOri_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceOrignial())+stock_Daily.getAmtOri_Retail());
			stock_Daily.setAmtOri_RetailReturn((double)0+stock_Daily.getAmtOri_RetailReturn());
			
			stock_Daily.setAmtPromo_Wholesale((double)0+stock_Daily.getAmtPromo_Wholesale());
			stock_Daily.setAmtPromo_WholesaleReturn((double)0+stock_Daily.getAmtPromo_WholesaleReturn());
			stock_Daily.setAmtPromo_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PricePromotional())+stock_Daily.getAmtPromo_Retail());
			stock_Daily.setAmtPromo_RetailReturn((double)0+stock_Daily.getAmtPromo_RetailReturn());
			
			stock_Daily.setQty_StockIn((double)0+stock_Daily.getQty_StockIn());
			stock_Daily.setQty_StockOut((double)0+stock_Daily.getQty_StockOut());
			stock_Daily.setAmt_StockIn((double)0+stock_Daily.getAmt_StockIn());
			stock_Daily.setAmt_StockOut((double)0+stock_Daily.getAmt_StockOut());
			stock_Daily.setCost_StockIn((double)0+stock_Daily.getCost_StockIn());
			stock_Daily.setCost_StockOut((double)0+stock_Daily.getCost_StockOut());
			
			// The updater id comes from the current user.
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(userID);
			stock_Daily.setSync_Status((byte) 3);
			// The UPDATE is built from the modified entity and run on the handle passed in.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			database.execSQL(sql, params);

		}else{
			// Insert path: the new daily row takes a fresh id and the posting day as TransDate.
			Stock_Daily stock_Daily = new Stock_Daily();

			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(IDUtil.getID());
			// This matches the lookup key in calStock, so the next retail log that day updates
			// this row.
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			
			stock_Daily.setQty_Order((double)0);
			stock_Daily.setQty_RTV((double)0);
			stock_Daily.setQty_Wholesale((double)0);
			stock_Daily.setQty_WholesaleReturn((double)0);
			// Only the five Retail columns come from the log. All others are zero.
			stock_Daily.setQty_Retail(transactionLog.getTLog_StockQuantity());
			stock_Daily.setQty_RetailReturn((double)0);
			stock_Daily.setQty_Trout((double)0);
			stock_Daily.setQty_Trin((double)0);
			stock_Daily.setQty_Inv((double)0);
			
			stock_Daily.setAmt_Order((double)0);
			stock_Daily.setAmt_RTV((double)0);
			stock_Daily.setAmt_Wholesale((double)0);
			stock_Daily.setAmt_WholesaleReturn((double)0);
			stock_Daily.setAmt_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
			stock_Daily.setAmt_RetailReturn((double)0);
			stock_Daily.setAmt_Trout((double)0);
			stock_Daily.setAmt_Trin((double)0);
			stock_Daily.setAmt_Inv((double)0);
			
			stock_Daily.setCost_Order((double)0);
			stock_Daily.setCost_RTV((double)0);
			stock_Daily.setCost_Wholesale((double)0);
			stock_Daily.setCost_WholesaleReturn((double)0);
			stock_Daily.setCost_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
			stock_Daily.setCost_RetailReturn((double)0);
			stock_Daily.setCost_Trout((double)0);
			stock_Daily.setCost_Trin((double)0);
			stock_Daily.setCost_Inv((double)0);
			
			stock_Daily.setAmtOri_Wholesale((double)0);
			stock_Daily.setAmtOri_WholesaleReturn((double)0);
			stock_Daily.setAmtOri_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceOrignial()));
			stock_Daily.setAmtOri_RetailReturn((double)0);
			
			stock_Daily.setAmtPromo_Wholesale((double)0);
			stock_Daily.setAmtPromo_WholesaleReturn((double)0);
			stock_Daily.setAmtPromo_Retail(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PricePromotional()));
			stock_Daily.setAmtPromo_RetailReturn((double)0);
			
			stock_Daily.setQty_StockIn((double)0);
			stock_Daily.setQty_StockOut((double)0);
			stock_Daily.setAmt_StockIn((double)0);
			stock_Daily.setAmt_StockOut((double)0);
			stock_Daily.setCost_StockIn((double)0);
			stock_Daily.setCost_StockOut((double)0);
			
			// The creator id is recorded from the current user.
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setCreateEntitySync(userID);
			stock_Daily.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			database.execSQL(sql, params);
		}
		
	}

	// Adds the transaction's wholesale quantity and amounts to the existing current stock row,
	// or inserts a new current stock row when none exists yet.
	private static void insertOrUpdateStock_Now5(SQLiteDatabase database,
			List<Stock_Now> stock_NowList,
			TransactionLog transactionLog) {
		// Shared locals for the SQL text and arguments, assigned in either branch.
		String sql;
		Object[] params;

		// Update the loaded current row, or insert one when the list is null or empty.
		if(stock_NowList != null && stock_NowList.size()>0){
			Stock_Now stock_Now = stock_NowList.get(0);

			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);
			
			stock_Now.setQty_Order((double)0+stock_Now.getQty_Order());
			stock_Now.setQty_RTV((double)0+stock_Now.getQty_RTV());
			// Wholesale quantity accumulates. A stored 50 plus a log quantity of 10 gives 60.
			stock_Now.setQty_Wholesale(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_Wholesale());
			stock_Now.setQty_WholesaleReturn((double)0+stock_Now.getQty_WholesaleReturn());
			stock_Now.setQty_Retail((double)0+stock_Now.getQty_Retail());
			stock_Now.setQty_RetailReturn((double)0+stock_Now.getQty_RetailReturn());
			stock_Now.setQty_Trout((double)0+stock_Now.getQty_Trout());
			stock_Now.setQty_Trin((double)0+stock_Now.getQty_Trin());
			stock_Now.setQty_Inv((double)0+stock_Now.getQty_Inv());
			
			stock_Now.setAmt_Order((double)0+stock_Now.getAmt_Order());
			stock_Now.setAmt_RTV((double)0+stock_Now.getAmt_RTV());
			// Quantity 10 at a sold price of 3.2 adds NumUtil.getNum(32.0) to Amt_Wholesale.
			// Cost_Wholesale below uses the cost price.
			stock_Now.setAmt_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Now.getAmt_Wholesale());
			stock_Now.setAmt_WholesaleReturn((double)0+stock_Now.getAmt_WholesaleReturn());
			stock_Now.setAmt_Retail((double)0+stock_Now.getAmt_Retail());
			stock_Now.setAmt_RetailReturn((double)0+stock_Now.getAmt_RetailReturn());
			stock_Now.setAmt_Trout((double)0+stock_Now.getAmt_Trout());
			stock_Now.setAmt_Trin((double)0+stock_Now.getAmt_Trin());
			stock_Now.setAmt_Inv((double)0+stock_Now.getAmt_Inv());
			
			stock_Now.setCost_Order((double)0+stock_Now.getCost_Order());
			stock_Now.setCost_RTV((double)0+stock_Now.getCost_RTV());
			stock_Now.setCost_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+stock_Now.getCost_Wholesale());
			stock_Now.setCost_WholesaleReturn((double)0+stock_Now.getCost_WholesaleReturn());
			stock_Now.setCost_Retail((double)0+stock_Now.getCost_Retail());
			stock_Now.setCost_RetailReturn((double)0+stock_Now.getCost_RetailReturn());
			stock_Now.setCost_Trout((double)0+stock_Now.getCost_Trout());
			stock_Now.setCost_Trin((double)0+stock_Now.getCost_Trin());
			stock_Now.setCost_Inv((double)0+stock_Now.getCost_Inv());
			
			// The original-price and promotional-price wholesale amounts are accumulated too.
			// Types 3 to 6 are the only ones that fill these columns.
			stock_Now.setAmtOri_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceOrignial())+stock_Now.getAmtOri_Wholesale());
			stock_Now.setAmtOri_WholesaleReturn((double)0+stock_Now.getAmtOri_WholesaleReturn());
			stock_Now.setAmtOri_Retail((double)0+stock_Now.getAmtOri_Retail());
			stock_Now.setAmtOri_RetailReturn((double)0+stock_Now.getAmtOri_RetailReturn());
			
			stock_Now.setAmtPromo_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PricePromotional())+stock_Now.getAmtPromo_Wholesale());
			stock_Now.setAmtPromo_WholesaleReturn((double)0+stock_Now.getAmtPromo_WholesaleReturn());
			stock_Now.setAmtPromo_Retail((double)0+stock_Now.getAmtPromo_Retail());
			stock_Now.setAmtPromo_RetailReturn((double)0+stock_Now.getAmtPromo_RetailReturn());
			
			stock_Now.setQty_StockIn((double)0+stock_Now.getQty_StockIn());
			stock_Now.setQty_StockOut((double)0+stock_Now.getQty_StockOut());
			stock_Now.setAmt_StockIn((double)0+stock_Now.getAmt_StockIn());
			stock_Now.setAmt_StockOut((double)0+stock_Now.getAmt_StockOut());
			stock_Now.setCost_StockIn((double)0+stock_Now.getCost_StockIn());
			stock_Now.setCost_StockOut((double)0+stock_Now.getCost_StockOut());
			
			// The updater id comes from the current user.
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(userID);
			stock_Now.setSync_Status((byte) 3);
			// The UPDATE runs on the caller's handle.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			database.execSQL(sql, params);

		}else{
			// Insert path: a new current row with a fresh IDUtil id.
			Stock_Now stock_Now = new Stock_Now();

			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);
			
			stock_Now.setQty_Order((double)0);
			stock_Now.setQty_RTV((double)0);
			// Only the five Wholesale columns are seeded from the log. The others start at zero.
			stock_Now.setQty_Wholesale(transactionLog.getTLog_StockQuantity());
			stock_Now.setQty_WholesaleReturn((double)0);
			stock_Now.setQty_Retail((double)0);
			stock_Now.setQty_RetailReturn((double)0);
			stock_Now.setQty_Trout((double)0);
			stock_Now.setQty_Trin((double)0);
			stock_Now.setQty_Inv((double)0);
			
			stock_Now.setAmt_Order((double)0);
			stock_Now.setAmt_RTV((double)0);
			stock_Now.setAmt_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
			stock_Now.setAmt_WholesaleReturn((double)0);
			stock_Now.setAmt_Retail((double)0);
			stock_Now.setAmt_RetailReturn((double)0);
			stock_Now.setAmt_Trout((double)0);
			stock_Now.setAmt_Trin((double)0);
			stock_Now.setAmt_Inv((double)0);
			
			stock_Now.setCost_Order((double)0);
			stock_Now.setCost_RTV((double)0);
			stock_Now.setCost_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
			stock_Now.setCost_WholesaleReturn((double)0);
			stock_Now.setCost_Retail((double)0);
			stock_Now.setCost_RetailReturn((double)0);
			stock_Now.setCost_Trout((double)0);
			stock_Now.setCost_Trin((double)0);
			stock_Now.setCost_Inv((double)0);
			
			stock_Now.setAmtOri_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceOrignial()));
			stock_Now.setAmtOri_WholesaleReturn((double)0);
			stock_Now.setAmtOri_Retail((double)0);
			stock_Now.setAmtOri_RetailReturn((double)0);
			
			stock_Now.setAmtPromo_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PricePromotional()));
			stock_Now.setAmtPromo_WholesaleReturn((double)0);
			stock_Now.setAmtPromo_Retail((double)0);
			stock_Now.setAmtPromo_RetailReturn((double)0);
			
			stock_Now.setQty_StockIn((double)0);
			stock_Now.setQty_StockOut((double)0);
			stock_Now.setAmt_StockIn((double)0);
			stock_Now.setAmt_StockOut((double)0);
			stock_Now.setCost_StockIn((double)0);
			stock_Now.setCost_StockOut((double)0);
			
			// The creator id comes from the current user.
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(userID);
			stock_Now.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			database.execSQL(sql, params);
		}
		
	}

	/**
	 * Applies a type 5 log to the day's row: the five Wholesale columns grow by the quantity and
	 * by the quantity times the sold, cost, original and promotional price.
	 */
	private static void insertOrUpdateStock_Daily5(SQLiteDatabase db,
			List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
		
			// The list was filtered by store, SKU and day. Element 0 is updated, or a new row is
			// inserted when there is none.
			if(stock_DailyList!=null && stock_DailyList.size()>0){
				Stock_Daily stock_Daily = stock_DailyList.get(0);
				stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
				stock_Daily.setSD_ID(stock_Daily.getSD_ID());
				stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
				stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
				stock_Daily.setAffectStock((byte) 1);
				stock_Daily.setQty_Order(stock_Daily.getQty_Order()+0);
				stock_Daily.setQty_RTV(stock_Daily.getQty_RTV()+0);
				// Daily wholesale quantity accumulates. Stored 0 plus quantity 10 gives 10.
				stock_Daily.setQty_Wholesale(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_Wholesale());
				stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn()+0);
				stock_Daily.setQty_Retail(stock_Daily.getQty_Retail()+0);
				stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()+0);
				stock_Daily.setQty_Trout(stock_Daily.getQty_Trout()+0);
				stock_Daily.setQty_Trin(stock_Daily.getQty_Trin()+0);
				stock_Daily.setQty_Inv(stock_Daily.getQty_Inv()+0);
				stock_Daily.setAmt_Order(stock_Daily.getAmt_Order()+0);
				stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV()+0);
				// The amount is quantity × sold price passed through NumUtil.getNum, then added to
				// the stored value. Quantity 10 at 3.2 adds getNum(32.0).
				stock_Daily.setAmt_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*
						transactionLog.getTLog_PriceSold())
						+stock_Daily.getAmt_Wholesale());
				stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn()+0);
				stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail()+0);
				stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn()+0);
				stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout()+0);
				stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin()+0);
				stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv()+0);
				stock_Daily.setCost_Order(stock_Daily.getCost_Order()+0);
				stock_Daily.setCost_RTV(stock_Daily.getCost_RTV()+0);
				stock_Daily.setCost_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
						*transactionLog.getTLog_CostPrice())
						+stock_Daily.getCost_Wholesale());
				stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn()+0);
				stock_Daily.setCost_Retail(stock_Daily.getCost_Retail()+0);
				stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn()+0);
				stock_Daily.setCost_Trout(stock_Daily.getCost_Trout()+0);
				stock_Daily.setCost_Trin(stock_Daily.getCost_Trin()+0);
				stock_Daily.setCost_Inv(stock_Daily.getCost_Inv()+0);
				// The original-price and promotional-price wholesale amounts use
				// TLog_PriceOrignial and TLog_PricePromotional with the same quantity.
				stock_Daily.setAmtOri_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
						*transactionLog.getTLog_PriceOrignial())
						+stock_Daily.getAmtOri_Wholesale());
				stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.
						getAmtOri_WholesaleReturn()+0);
				stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail()+0);
				stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn()+0);
				stock_Daily.setAmtPromo_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
						*transactionLog.getTLog_PricePromotional())+
						stock_Daily.getAmtPromo_Wholesale());
				stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.
						getAmtPromo_WholesaleReturn()+0);
				stock_Daily.setAmtPromo_Retail(stock_Daily.
						getAmtPromo_Retail()+0);
				stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn()+0);
				
				stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn()+0);
				stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut()+0);
				stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn()+0);
				stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut()+0);
				stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn()+0);
				stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut()+0);
				// The variable named recorder holds the current user's id and is stored as
				// updater.
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Daily.setUpdateEntitySync(recorder);
				stock_Daily.setSync_Status((byte) 3);
				// The UPDATE is issued on the caller's handle.
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Daily);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				db.execSQL(sql, bindArgs);
			}else{
				// Insert path: a new daily row with a fresh id and TransDate from the posting
				// date.
				Stock_Daily stock_Daily = new Stock_Daily();
				stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
				stock_Daily.setSD_ID(IDUtil.getID());
				// This is the same day value calStock looked up with, so later wholesale logs on
				// this day reuse this row.
				stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
				stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
				stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
				stock_Daily.setAffectStock((byte) 1);
				stock_Daily.setQty_Order(0d);
				stock_Daily.setQty_RTV(0d);
				// Only the five Wholesale columns are seeded. The rest are 0.
				stock_Daily.setQty_Wholesale(transactionLog.getTLog_StockQuantity());
				stock_Daily.setQty_WholesaleReturn(0d);
				stock_Daily.setQty_Retail(0d);
				stock_Daily.setQty_RetailReturn(0d);
				stock_Daily.setQty_Trout(0d);
				stock_Daily.setQty_Trin(0d);
				stock_Daily.setQty_Inv(0d);
				stock_Daily.setAmt_Order(0d);
				stock_Daily.setAmt_RTV(0d);
				stock_Daily.setAmt_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*
						transactionLog.getTLog_PriceSold()));
				stock_Daily.setAmt_WholesaleReturn(0d);
				stock_Daily.setAmt_Retail(0d);
				stock_Daily.setAmt_RetailReturn(0d);
				stock_Daily.setAmt_Trout(0d);
				stock_Daily.setAmt_Trin(0d);
				stock_Daily.setAmt_Inv(0d);
				stock_Daily.setCost_Order(0d);
				stock_Daily.setCost_RTV(0d);
				stock_Daily.setCost_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
						*transactionLog.getTLog_CostPrice()));
				stock_Daily.setCost_WholesaleReturn(0d);
				stock_Daily.setCost_Retail(0d);
				stock_Daily.setCost_RetailReturn(0d);
				stock_Daily.setCost_Trout(0d);
				stock_Daily.setCost_Trin(0d);
				stock_Daily.setCost_Inv(0d);
				stock_Daily.setAmtOri_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
						*transactionLog.getTLog_PriceOrignial()));
				stock_Daily.setAmtOri_WholesaleReturn(0d);
				stock_Daily.setAmtOri_Retail(0d);
				stock_Daily.setAmtOri_RetailReturn(0d);
				stock_Daily.setAmtPromo_Wholesale(NumUtil.getNum(transactionLog.getTLog_StockQuantity()
						*transactionLog.getTLog_PricePromotional()));
				stock_Daily.setAmtPromo_WholesaleReturn(0d);
				stock_Daily.setAmtPromo_Retail(0d);
				stock_Daily.setAmtPromo_RetailReturn(0d);
				
				stock_Daily.setQty_StockIn(0d);
				stock_Daily.setQty_StockOut(0d);
				stock_Daily.setAmt_StockIn(0d);
				stock_Daily.setAmt_StockOut(0d);
				stock_Daily.setCost_StockIn(0d);
				stock_Daily.setCost_StockOut(0d);
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Daily.setCreateEntitySync(recorder);
				stock_Daily.setSync_Status((byte) 3);
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,stock_Daily);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				db.execSQL(sql, bindArgs);
			}
	}
	
	/**
	 * insert or update Stock_Now by TransactionLog
	 */
	private static void insertOrUpdateStock_Now8(SQLiteDatabase db,List<Stock_Now> stock_NowList, 
			TransactionLog transactionLog) {
			// Type 8 writes to the Trin group of the current row: Qty_Trin, Amt_Trin and
			// Cost_Trin. The AmtOri and AmtPromo columns are written back unchanged.
			if(stock_NowList!=null && stock_NowList.size()>0){
				Stock_Now stock_Now = stock_NowList.get(0);
				stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
				stock_Now.setSN_ID(stock_Now.getSN_ID());
				stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
				stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
				stock_Now.setAffectStock((byte) 1);
				stock_Now.setQty_Order(stock_Now.getQty_Order()+0);
				stock_Now.setQty_RTV(stock_Now.getQty_RTV()+0);
				stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale()+0);
				stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()+0);
				stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0);
				stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0);
				stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0);
				// A stored Qty_Trin of 20 plus a log quantity of 5 gives 25. Qty_Inv is not
				// changed by this type.
				stock_Now.setQty_Trin(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_Trin());
				stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0);
				stock_Now.setAmt_Order(stock_Now.getAmt_Order()+0);
				stock_Now.setAmt_RTV(stock_Now.getAmt_RTV()+0);
				stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0);
				stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()+0);
				stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0);
				stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0);
				stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0);
				// Quantity 5 at a sold price of 8 adds NumUtil.getNum(40.0) to Amt_Trin.
				stock_Now.setAmt_Trin(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*
						transactionLog.getTLog_PriceSold())+stock_Now.getAmt_Trin());
				stock_Now.setAmt_Inv(stock_Now.getAmt_Inv()+0);
				stock_Now.setCost_Order(stock_Now.getCost_Order()+0);
				stock_Now.setCost_RTV(stock_Now.getCost_RTV()+0);
				stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale()+0);
				stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn()+0);
				stock_Now.setCost_Retail(stock_Now.getCost_Retail()+0);
				stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn()+0);
				stock_Now.setCost_Trout(stock_Now.getCost_Trout()+0);
				// Cost_Trin adds NumUtil.getNum(quantity × cost price). At cost 6 that is
				// getNum(30.0).
				stock_Now.setCost_Trin(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*
						transactionLog.getTLog_CostPrice())+stock_Now.getCost_Trin());
				stock_Now.setCost_Inv(stock_Now.getCost_Inv()+0);
				stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale()+0);
				stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn()+0);
				stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail()+0);
				stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn()+0);
				stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale()+0);
				stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn()+0);
				stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail()+0);
				stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn()+0);
				
				stock_Now.setQty_StockIn(stock_Now.getQty_StockIn()+0);
				stock_Now.setQty_StockOut(stock_Now.getQty_StockOut()+0);
				stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn()+0);
				stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut()+0);
				stock_Now.setCost_StockIn(stock_Now.getCost_StockIn()+0);
				stock_Now.setCost_StockOut(stock_Now.getCost_StockOut()+0);
				// The current user's id is stored as updater.
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Now.setUpdateEntitySync(recorder);
				stock_Now.setSync_Status((byte) 3);
				// The UPDATE runs on db, inside calStock's transaction.
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Now);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				db.execSQL(sql, bindArgs);
			}else{
				// Insert path: a new current row with a fresh IDUtil id and no TransDate.
				Stock_Now stock_Now = new Stock_Now();
				stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
				stock_Now.setSN_ID(IDUtil.getID());
				
				stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
				stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
				stock_Now.setAffectStock((byte) 1);
				stock_Now.setQty_Order(0d);
				stock_Now.setQty_RTV(0d);
				stock_Now.setQty_Wholesale(0d);
				stock_Now.setQty_WholesaleReturn(0d);
				stock_Now.setQty_Retail(0d);
				stock_Now.setQty_RetailReturn(0d);
				stock_Now.setQty_Trout(0d);
				// Only the three Trin columns take the log's figures. All others start at zero.
				stock_Now.setQty_Trin(transactionLog.getTLog_StockQuantity());
				stock_Now.setQty_Inv(0d);
				stock_Now.setAmt_Order(0d);
				stock_Now.setAmt_RTV(0d);
				stock_Now.setAmt_Wholesale(0d);
				stock_Now.setAmt_WholesaleReturn(0d);
				stock_Now.setAmt_Retail(0d);
				stock_Now.setAmt_RetailReturn(0d);
				stock_Now.setAmt_Trout(0d);
				stock_Now.setAmt_Trin(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*
						transactionLog.getTLog_PriceSold()));
				stock_Now.setAmt_Inv(0d);
				stock_Now.setCost_Order(0d);
				stock_Now.setCost_RTV(0d);
				stock_Now.setCost_Wholesale(0d);
				stock_Now.setCost_WholesaleReturn(0d);
				stock_Now.setCost_Retail(0d);
				stock_Now.setCost_RetailReturn(0d);
				stock_Now.setCost_Trout(0d);
				stock_Now.setCost_Trin(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*
						transactionLog.getTLog_CostPrice()));
				stock_Now.setCost_Inv(0d);
				stock_Now.setAmtOri_Wholesale(0d);
				stock_Now.setAmtOri_WholesaleReturn(0d);
				stock_Now.setAmtOri_Retail(0d);
				stock_Now.setAmtOri_RetailReturn(0d);
				stock_Now.setAmtPromo_Wholesale(0d);
				stock_Now.setAmtPromo_WholesaleReturn(0d);
				stock_Now.setAmtPromo_Retail(0d);
				stock_Now.setAmtPromo_RetailReturn(0d);
				stock_Now.setQty_StockIn(0d);
				stock_Now.setQty_StockOut(0d);
				stock_Now.setAmt_StockIn(0d);
				stock_Now.setAmt_StockOut(0d);
				stock_Now.setCost_StockIn(0d);
				stock_Now.setCost_StockOut(0d);
				// The creator id comes from the current user.
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Now.setCreateEntitySync(recorder);
				stock_Now.setSync_Status((byte) 3);
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,stock_Now);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				db.execSQL(sql, bindArgs);
			}
	}


    /**
     * 根据交易日志保存或更新每日库存
     */
    private static void insertOrUpdateStock_Daily8(SQLiteDatabase db,
                                                 List<Stock_Daily> stock_Daily8List, TransactionLog transactionLog) {
        // Daily form of the type 8 update. The list parameter is named stock_Daily8List but holds
        // the same day-filtered rows as in the other Daily helpers. Only element 0 is used.
        if (stock_Daily8List != null && stock_Daily8List.size() > 0) {
            Stock_Daily stock_Daily = stock_Daily8List.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0);
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0);
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0);
            stock_Daily.setQty_WholesaleReturn(stock_Daily
                    .getQty_WholesaleReturn() + 0);
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()
                    + 0);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0);
            // Daily Trin quantity accumulates. Stored 5 plus quantity 5 gives 10.
            stock_Daily.setQty_Trin(transactionLog.getTLog_StockQuantity()
                    + stock_Daily.getQty_Trin());
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0);
            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0);
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0);
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0);
            stock_Daily.setAmt_WholesaleReturn(stock_Daily
                    .getAmt_WholesaleReturn() + 0);
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn()
                    + 0);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0);
            // Here the stored value comes first and the new rounded amount second. The sum is the
            // same as in the other helpers.
            stock_Daily
                    .setAmt_Trin(stock_Daily.getAmt_Trin()
                            + NumUtil.getNum(transactionLog
                            .getTLog_StockQuantity()
                            * transactionLog.getTLog_PriceSold()));
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0);
            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0);
            stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0);
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0);
            stock_Daily.setCost_WholesaleReturn(stock_Daily
                    .getCost_WholesaleReturn() + 0);
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0);
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn()
                    + 0);
            stock_Daily.setCost_Trout(stock_Daily.getCost_Trout() + 0);
            // Cost_Trin adds NumUtil.getNum(quantity × cost price) to the stored value.
            stock_Daily
                    .setCost_Trin(stock_Daily.getCost_Trin()
                            + NumUtil.getNum(transactionLog
                            .getTLog_StockQuantity()
                            * transactionLog.getTLog_CostPrice()));
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0);
            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale()
                    + 0);
            stock_Daily.setAmtOri_WholesaleReturn(stock_Daily
                    .getAmtOri_WholesaleReturn() + 0);
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0);
            stock_Daily.setAmtOri_RetailReturn(stock_Daily
                    .getAmtOri_RetailReturn() + 0);
            stock_Daily.setAmtPromo_Wholesale(stock_Daily
                    .getAmtPromo_Wholesale() + 0);
            stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily
                    .getAmtPromo_WholesaleReturn() + 0);
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail()
                    + 0);
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily
                    .getAmtPromo_RetailReturn() + 0);
            stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0);
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0);
            stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0);
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0);
            stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0);
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0);

            // The updater id comes from the current user.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setUpdateEntitySync(user_ID);
            stock_Daily.setSync_Status((byte) 3);

            // The UPDATE is built from the entity and run on the caller's handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,
                    stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        } else {
            // Insert path: a fresh id, and TransDate from the posting date.
            Stock_Daily stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(IDUtil.getID());
            // This TransDate matches the lookup key, so later Trin logs that day reuse this row.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            stock_Daily.setQty_Order(0);
            stock_Daily.setQty_RTV(0);
            stock_Daily.setQty_Wholesale(0);
            stock_Daily.setQty_WholesaleReturn(0);
            stock_Daily.setQty_Retail(0);
            stock_Daily.setQty_RetailReturn(0);
            stock_Daily.setQty_Trout(0);
            // Only the Trin columns start from the log. The rest are 0.
            stock_Daily.setQty_Trin(transactionLog.getTLog_StockQuantity());
            stock_Daily.setQty_Inv(0);
            stock_Daily.setAmt_Order(0);
            stock_Daily.setAmt_RTV(0);
            stock_Daily.setAmt_Wholesale(0);
            stock_Daily.setAmt_WholesaleReturn(0);
            stock_Daily.setAmt_Retail(0);
            stock_Daily.setAmt_RetailReturn(0);
            stock_Daily.setAmt_Trout(0);
            stock_Daily.setAmt_Trin(NumUtil.getNum(transactionLog
                    .getTLog_StockQuantity()
                    * transactionLog.getTLog_PriceSold()));
            stock_Daily.setAmt_Inv(0);
            stock_Daily.setCost_Order(0);
            stock_Daily.setCost_RTV(0);
            stock_Daily.setCost_Wholesale(0);
            stock_Daily.setCost_WholesaleReturn(0);
            stock_Daily.setCost_Retail(0);
            stock_Daily.setCost_RetailReturn(0);
            stock_Daily.setCost_Trout(0);
            stock_Daily.setCost_Trin(NumUtil.getNum(transactionLog
                    .getTLog_StockQuantity()
                    * transactionLog.getTLog_CostPrice()));
            stock_Daily.setCost_Inv(0);
            stock_Daily.setAmtOri_Wholesale(0);
            stock_Daily.setAmtOri_WholesaleReturn(0);
            stock_Daily.setAmtOri_Retail(0);
            stock_Daily.setAmtOri_RetailReturn(0);
            stock_Daily.setAmtPromo_Wholesale(0);
            stock_Daily.setAmtPromo_WholesaleReturn(0);
            stock_Daily.setAmtPromo_Retail(0);
            stock_Daily.setAmtPromo_RetailReturn(0);
            stock_Daily.setQty_StockIn(0);
            stock_Daily.setQty_StockOut(0);
            stock_Daily.setAmt_StockIn(0);
            stock_Daily.setAmt_StockOut(0);
            stock_Daily.setCost_StockIn(0);
            stock_Daily.setCost_StockOut(0);
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setCreateEntitySync(user_ID);
            stock_Daily.setSync_Status((byte) 3);
            // The new daily row is inserted through the handle passed in.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,
                    stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        }
    }

    /**
     * 根据交易日志保存或更新当前库存
     */
    private static void insertOrUpdateStock_Now9(SQLiteDatabase db,
                                               List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        // Type 9 writes to the Trout group of the current row: Qty_Trout, Amt_Trout and
        // Cost_Trout. Every other column is written back as loaded.
        if (stock_NowList != null && stock_NowList.size() > 0) {
            Stock_Now stock_Now = stock_NowList.get(0);
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);
            stock_Now.setQty_Order(stock_Now.getQty_Order() + 0);
            stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0);
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0);
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()
                    + 0);
            stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0);
            stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0);
            // A stored Qty_Trout of 7 plus quantity 3 gives 10. The quantity is added, not
            // subtracted, even though it is an outgoing group.
            stock_Now.setQty_Trout(transactionLog.getTLog_StockQuantity()
                    + stock_Now.getQty_Trout());
            stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0);
            stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0);
            stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0);
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0);
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0);
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()
                    + 0);
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0);
            stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0);
            // Amt_Trout adds NumUtil.getNum(quantity × sold price). Quantity 3 at 11 adds
            // getNum(33.0).
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()
                    + NumUtil.getNum(transactionLog.getTLog_StockQuantity()
                    * transactionLog.getTLog_PriceSold()));
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0);
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0);
            stock_Now.setCost_Order(stock_Now.getCost_Order() + 0);
            stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0);
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0);
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn()
                    + 0);
            stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0);
            stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn() + 0);
            // Cost_Trout adds the rounded quantity × cost price onto the stored value.
            stock_Now.setCost_Trout(stock_Now.getCost_Trout()
                    + NumUtil.getNum(transactionLog.getTLog_StockQuantity()
                    * transactionLog.getTLog_CostPrice()));
            stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0);
            stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0);
            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0);
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn()
                    + 0);
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0);
            stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn()
                    + 0);
            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0);
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now
                    .getAmtPromo_WholesaleReturn() + 0);
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0);
            stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn()
                    + 0);
            stock_Now.setQty_StockIn(stock_Now.getQty_StockIn() + 0);
            stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0);
            stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0);
            stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0);
            stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0);
            stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0);

            // The updater id comes from the current user.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setUpdateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);

            // The UPDATE is executed on the caller's handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,
                    stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        } else {
            // Insert path: a new current row with a fresh id.
            Stock_Now stock_Now = new Stock_Now();
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(IDUtil.getID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);
            stock_Now.setQty_Order(0);
            stock_Now.setQty_RTV(0);
            stock_Now.setQty_Wholesale(0);
            stock_Now.setQty_WholesaleReturn(0);
            stock_Now.setQty_Retail(0);
            stock_Now.setQty_RetailReturn(0);
            // Only the three Trout columns are seeded from the log.
            stock_Now.setQty_Trout(transactionLog.getTLog_StockQuantity());
            stock_Now.setQty_Trin(0);
            stock_Now.setQty_Inv(0);
            stock_Now.setAmt_Order(0);
            stock_Now.setAmt_RTV(0);
            stock_Now.setAmt_Wholesale(0);
            stock_Now.setAmt_WholesaleReturn(0);
            stock_Now.setAmt_Retail(0);
            stock_Now.setAmt_RetailReturn(0);
            stock_Now.setAmt_Trout(NumUtil.getNum(transactionLog
                    .getTLog_StockQuantity()
                    * transactionLog.getTLog_PriceSold()));
            stock_Now.setAmt_Trin(0);
            stock_Now.setAmt_Inv(0);
            stock_Now.setCost_Order(0);
            stock_Now.setCost_RTV(0);
            stock_Now.setCost_Wholesale(0);
            stock_Now.setCost_WholesaleReturn(0);
            stock_Now.setCost_Retail(0);
            stock_Now.setCost_RetailReturn(0);
            stock_Now.setCost_Trout(NumUtil.getNum(transactionLog
                    .getTLog_StockQuantity()
                    * transactionLog.getTLog_CostPrice()));
            stock_Now.setCost_Trin(0);
            stock_Now.setCost_Inv(0);
            stock_Now.setAmtOri_Wholesale(0);
            stock_Now.setAmtOri_WholesaleReturn(0);
            stock_Now.setAmtOri_Retail(0);
            stock_Now.setAmtOri_RetailReturn(0);
            stock_Now.setAmtPromo_Wholesale(0);
            stock_Now.setAmtPromo_WholesaleReturn(0);
            stock_Now.setAmtPromo_Retail(0);
            stock_Now.setAmtPromo_RetailReturn(0);
            stock_Now.setQty_StockIn(0);
            stock_Now.setQty_StockOut(0);
            stock_Now.setAmt_StockIn(0);
            stock_Now.setAmt_StockOut(0);
            stock_Now.setCost_StockIn(0);
            stock_Now.setCost_StockOut(0);

            // The creator id comes from the current user.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setCreateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,
                    stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        }
    }


    /**
     * Daily form of the type 9 update. It adds the log quantity and its sold-price and cost-price
     * amounts to Qty_Trout, Amt_Trout and Cost_Trout of the day's row, or inserts that row.
     */
    private static void insertOrUpdateStock_Daily9(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
        // A null or empty list means no daily row yet for this store, SKU and day.
        if (stock_DailyList != null && stock_DailyList.size() > 0) {
            // Only element 0 of the day's list is changed.
            Stock_Daily stock_Daily = stock_DailyList.get(0);
            // 更新
            // 主键ID
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // The loaded id is assigned back unchanged. Trout quantity, amount and cost then
            // accumulate; a stored Qty_Trout of 2 plus quantity 3 gives 5.
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            // 门店ID
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Daily.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0.0);
            // 退厂数量
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0.0);
            // 批发数量
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0.0);
            // 批发退货数量
            stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn() + 0.0);
            // 零售数量
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0.0);
            // 零售退货数量
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0.0);
            // 配送出库数量
            stock_Daily.setQty_Trout(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_Trout());
            // 配送入库数量
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0.0);
            // 盘点数量
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0.0);
            // 采购订单金额
            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0.0);
            // 退厂金额
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0.0);
            // 批发金额
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0.0);
            // 批发退货金额
            stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn() + 0.0);
            // 零售金额
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0.0);
            // 零售退货金额
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0.0);
            // 配送出库金额
            stock_Daily.setAmt_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Daily.getAmt_Trout());
            // 配送入库金额
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0.0);
            // 盘点金额
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0.0);
            // 采购订单成本
            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0.0);
            // 退厂成本
            stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0.0);
            // 批发成本
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0.0);
            // 批发退货成本
            stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn() + 0.0);
            // 零售成本
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0.0);
            // 零售退货成本
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn() + 0.0);
            // 配送出库成本
            stock_Daily.setCost_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Daily.getCost_Trout());
            // 配送入库成本
            stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0.0);
            // 盘点成本
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0.0);
            // 原始批发金额
            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale() + 0.0);
            // 原始批发退货金额
            stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.getAmtOri_WholesaleReturn() + 0.0);
            // 原始零售金额
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0.0);
            // 原始零售退货金额
            stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn() + 0.0);
            // 优惠批发金额
            stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale() + 0.0);
            // 优惠批发退货金额
            stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.getAmtPromo_WholesaleReturn() + 0.0);
            // 优惠零售金额
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0.0);
            // 优惠零售退货金额
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn() + 0.0);
            // 入库数量
            stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0.0);
            // 出库数量
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0.0);
            // 入库金额
            stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0.0);
            // 出库金额
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0.0);
            // 入库成本
            stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0.0);
            // 出库成本
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0.0);
            // 更新人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The current user's id is stamped as updater.
            stock_Daily.setUpdateEntitySync(userId);
            // 同步状态
            stock_Daily.setSync_Status((byte) 3);

            // The UPDATE SQL and arguments come from one SqlUtil instance and run on the caller's
            // handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql, bindArgs);
        } else {
            // 插入
            Stock_Daily stock_Daily = new Stock_Daily();
            // 主键ID
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // New daily rows get a fresh IDUtil id.
            stock_Daily.setSD_ID(IDUtil.getID());
            // TransDate is the same getTimeInt day value calStock used for the lookup, so later
            // Trout logs that day find this row.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            // 门店ID
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Daily.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Daily.setQty_Order(0.0);
            // 退厂数量
            stock_Daily.setQty_RTV(0.0);
            // 批发数量
            stock_Daily.setQty_Wholesale(0.0);
            // 批发退货数量
            stock_Daily.setQty_WholesaleReturn(0.0);
            // 零售数量
            stock_Daily.setQty_Retail(0.0);
            // 零售退货数量
            stock_Daily.setQty_RetailReturn(0.0);
            // 配送出库数量
            stock_Daily.setQty_Trout(transactionLog.getTLog_StockQuantity());
            // 配送入库数量
            stock_Daily.setQty_Trin(0.0);
            // 盘点数量
            stock_Daily.setQty_Inv(0.0);
            // 采购订单金额
            stock_Daily.setAmt_Order(0.0);
            // 退厂金额
            stock_Daily.setAmt_RTV(0.0);
            // 批发金额
            stock_Daily.setAmt_Wholesale(0.0);
            // 批发退货金额
            stock_Daily.setAmt_WholesaleReturn(0.0);
            // 零售金额
            stock_Daily.setAmt_Retail(0.0);
            // 零售退货金额
            stock_Daily.setAmt_RetailReturn(0.0);
            // 配送出库金额
            stock_Daily.setAmt_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            // 配送入库金额
            stock_Daily.setAmt_Trin(0.0);
            // 盘点金额
            stock_Daily.setAmt_Inv(0.0);
            // 采购订单成本
            stock_Daily.setCost_Order(0.0);
            // 退厂成本
            stock_Daily.setCost_RTV(0.0);
            // 批发成本
            stock_Daily.setCost_Wholesale(0.0);
            // 批发退货成本
            stock_Daily.setCost_WholesaleReturn(0.0);
            // 零售成本
            stock_Daily.setCost_Retail(0.0);
            // 零售退货成本
            stock_Daily.setCost_RetailReturn(0.0);
            // 配送出库成本
            stock_Daily.setCost_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            // 配送入库成本
            stock_Daily.setCost_Trin(0.0);
            // 盘点成本
            stock_Daily.setCost_Inv(0.0);
            // 原始批发金额
            stock_Daily.setAmtOri_Wholesale(0.0);
            // 原始批发退货金额
            stock_Daily.setAmtOri_WholesaleReturn(0.0);
            // 原始零售金额
            stock_Daily.setAmtOri_Retail(0.0);
            // 原始零售退货金额
            stock_Daily.setAmtOri_RetailReturn(0.0);
            // 优惠批发金额
            stock_Daily.setAmtPromo_Wholesale(0.0);
            // 优惠批发退货金额
            stock_Daily.setAmtPromo_WholesaleReturn(0.0);
            // 优惠零售金额
            stock_Daily.setAmtPromo_Retail(0.0);
            // 优惠零售退货金额
            stock_Daily.setAmtPromo_RetailReturn(0.0);
            // 入库数量
            stock_Daily.setQty_StockIn(0.0);
            // 出库数量
            stock_Daily.setQty_StockOut(0.0);
            // 入库金额
            stock_Daily.setAmt_StockIn(0.0);
            // 出库金额
            stock_Daily.setAmt_StockOut(0.0);
            // 入库成本
            stock_Daily.setCost_StockIn(0.0);
            // 出库成本
            stock_Daily.setCost_StockOut(0.0);
            // 创建人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The creator id comes from the current user.
            stock_Daily.setCreateEntitySync(userId);
            // 同步状态
            stock_Daily.setSync_Status((byte) 3);

            // The insert runs inside calStock's transaction through db.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * Type 10 writes to the StockIn group of the current row: Qty_StockIn, Amt_StockIn and
     * Cost_StockIn. After both helpers, insertOrUpdateStock also calls
     * ProductManager.stockInFromStore for this type.
     */
    private static void insertOrUpdateStock_Now10(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        // Update when a current row was loaded, otherwise insert.
        if (stock_NowList != null && stock_NowList.size() > 0) {
            // Only element 0 is updated. For example, a stored Qty_StockIn of 40 plus quantity 10
            // gives 50, and Amt_StockIn adds NumUtil.getNum(10 × sold price).
            Stock_Now stock_Now = stock_NowList.get(0);
            // 更新
            // 主键ID
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            // The loaded id is kept as it is, so the UPDATE refers to the row that was read.
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            // 门店ID
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Now.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Now.setQty_Order(stock_Now.getQty_Order() + 0.0);
            // 退厂数量
            stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0.0);
            // 批发数量
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0.0);
            // 批发退货数量
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0.0);
            // 零售数量
            stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0.0);
            // 零售退货数量
            stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0.0);
            // 配送出库数量
            stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0.0);
            // 配送入库数量
            stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0.0);
            // 盘点数量
            stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0.0);
            // 采购订单金额
            stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0.0);
            // 退厂金额
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0.0);
            // 批发金额
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0.0);
            // 批发退货金额
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0.0);
            // 零售金额
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0.0);
            // 零售退货金额
            stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0.0);
            // 配送出库金额
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0.0);
            // 配送入库金额
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0.0);
            // 盘点金额
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0.0);
            // 采购订单成本
            stock_Now.setCost_Order(stock_Now.getCost_Order() + 0.0);
            // 退厂成本
            stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0.0);
            // 批发成本
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0.0);
            // 批发退货成本
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn() + 0.0);
            // 零售成本
            stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0.0);
            // 零售退货成本
            stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn() + 0.0);
            // 配送出库成本
            stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0.0);
            // 配送入库成本
            stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0.0);
            // 盘点成本
            stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0.0);
            // 原始批发金额
            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0.0);
            // 原始批发退货金额
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn() + 0.0);
            // 原始零售金额
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0.0);
            // 原始零售退货金额
            stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn() + 0.0);
            // 优惠批发金额
            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0.0);
            // 优惠批发退货金额
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn() + 0.0);
            // 优惠零售金额
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0.0);
            // 优惠零售退货金额
            stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn() + 0.0);
            // 入库数量
            stock_Now.setQty_StockIn(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_StockIn());
            // 出库数量
            stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0.0);
            // 入库金额
            stock_Now.setAmt_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Now.getAmt_StockIn());
            // 出库金额
            stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0.0);
            // 入库成本
            stock_Now.setCost_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Now.getCost_StockIn());
            // 出库成本
            stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0.0);
            // 更新人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The updater id comes from the current user.
            stock_Now.setUpdateEntitySync(userId);
            // 同步状态
            stock_Now.setSync_Status((byte) 3);

            // The UPDATE runs on the caller's handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql, bindArgs);
        } else {
            // 插入
            Stock_Now stock_Now = new Stock_Now();
            // 主键ID
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            // Insert path: a new current row with a fresh id and no TransDate.
            stock_Now.setSN_ID(IDUtil.getID());
            // 门店ID
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Now.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Now.setQty_Order(0.0);
            // 退厂数量
            stock_Now.setQty_RTV(0.0);
            // 批发数量
            stock_Now.setQty_Wholesale(0.0);
            // 批发退货数量
            stock_Now.setQty_WholesaleReturn(0.0);
            // 零售数量
            stock_Now.setQty_Retail(0.0);
            // 零售退货数量
            stock_Now.setQty_RetailReturn(0.0);
            // 配送出库数量
            stock_Now.setQty_Trout(0.0);
            // 配送入库数量
            stock_Now.setQty_Trin(0.0);
            // 盘点数量
            stock_Now.setQty_Inv(0.0);
            // 采购订单金额
            stock_Now.setAmt_Order(0.0);
            // 退厂金额
            stock_Now.setAmt_RTV(0.0);
            // 批发金额
            stock_Now.setAmt_Wholesale(0.0);
            // 批发退货金额
            stock_Now.setAmt_WholesaleReturn(0.0);
            // 零售金额
            stock_Now.setAmt_Retail(0.0);
            // 零售退货金额
            stock_Now.setAmt_RetailReturn(0.0);
            // 配送出库金额
            stock_Now.setAmt_Trout(0.0);
            // 配送入库金额
            stock_Now.setAmt_Trin(0.0);
            // 盘点金额
            stock_Now.setAmt_Inv(0.0);
            // 采购订单成本
            stock_Now.setCost_Order(0.0);
            // 退厂成本
            stock_Now.setCost_RTV(0.0);
            // 批发成本
            stock_Now.setCost_Wholesale(0.0);
            // 批发退货成本
            stock_Now.setCost_WholesaleReturn(0.0);
            // 零售成本
            stock_Now.setCost_Retail(0.0);
            // 零售退货成本
            stock_Now.setCost_RetailReturn(0.0);
            // 配送出库成本
            stock_Now.setCost_Trout(0.0);
            // 配送入库成本
            stock_Now.setCost_Trin(0.0);
            // 盘点成本
            stock_Now.setCost_Inv(0.0);
            // 原始批发金额
            stock_Now.setAmtOri_Wholesale(0.0);
            // 原始批发退货金额
            stock_Now.setAmtOri_WholesaleReturn(0.0);
            // 原始零售金额
            stock_Now.setAmtOri_Retail(0.0);
            // 原始零售退货金额
            stock_Now.setAmtOri_RetailReturn(0.0);
            // 优惠批发金额
            stock_Now.setAmtPromo_Wholesale(0.0);
            // 优惠批发退货金额
            stock_Now.setAmtPromo_WholesaleReturn(0.0);
            // 优惠零售金额
            stock_Now.setAmtPromo_Retail(0.0);
            // 优惠零售退货金额
            stock_Now.setAmtPromo_RetailReturn(0.0);
            // 入库数量
            stock_Now.setQty_StockIn(transactionLog.getTLog_StockQuantity());
            // 出库数量
            stock_Now.setQty_StockOut(0.0);
            // 入库金额
            stock_Now.setAmt_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            // 出库金额
            stock_Now.setAmt_StockOut(0.0);
            // 入库成本
            stock_Now.setCost_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            // 出库成本
            stock_Now.setCost_StockOut(0.0);
            // 创建人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The creator id comes from the current user.
            stock_Now.setCreateEntitySync(userId);
            // 同步状态
            stock_Now.setSync_Status((byte) 3);

            // The new row is inserted inside the caller's transaction.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * Daily form of the type 10 update. It adds the log's quantity, sold-price amount and cost
     * amount to the StockIn columns of the day's row, or inserts that row.
     */
    private static void insertOrUpdateStock_Daily10(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
        //修改 STOCK_DAILY
        if (null != stock_DailyList && stock_DailyList.size() > 0) {
            // Element 0 of the day-filtered list is updated. Other rows, if any, are left alone.
            Stock_Daily stock_Daily = stock_DailyList.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            // The 0.0D rewrites keep every non-StockIn column at its loaded value.
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0.0D);
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0.0D);
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0.0D);
            stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn() + 0.0D);
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0.0D);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0.0D);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0.0D);
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0.0D);
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0.0D);

            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0.0D);
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0.0D);
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0.0D);
            stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn() + 0.0D);
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0.0D);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0.0D);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0.0D);
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0.0D);
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0.0D);

            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0.0D);
            stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0.0D);
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0.0D);
            stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn() + 0.0D);
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0.0D);
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn() + 0.0D);
            stock_Daily.setCost_Trout(stock_Daily.getCost_Trout() + 0.0D);
            stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0.0D);
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0.0D);

            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale() + 0.0D);
            stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.getAmtOri_WholesaleReturn() + 0.0D);
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0.0D);
            stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn() + 0.0D);
            stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale() + 0.0D);
            stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.getAmtPromo_WholesaleReturn() + 0.0D);
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0.0D);
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn() + 0.0D);

            // Stored Qty_StockIn of 6 plus quantity 4 gives 10.
            stock_Daily.setQty_StockIn(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_StockIn());
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0.0D);
            // Quantity 4 at a sold price of 2.25 adds NumUtil.getNum(9.0) to Amt_StockIn.
            stock_Daily.setAmt_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())) + stock_Daily.getAmt_StockIn());
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0.0D);
            // Cost_StockIn adds NumUtil.getNum(quantity × cost price) to the stored value.
            stock_Daily.setCost_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())) + stock_Daily.getCost_StockIn());
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0.0D);

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The local named createID holds the current user's id but is used here as the updater
            // stamp.
            stock_Daily.setUpdateEntitySync(createID);
            stock_Daily.setSync_Status((byte) 3);

            // The UPDATE runs on the handle passed in.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        } else {
            //添加 STOCK_DAILY
            Stock_Daily stock_Daily = new Stock_Daily();
            // Insert path: a new daily row with a fresh id.
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(IDUtil.getID());
            // TransDate equals the lookup key from calStock, so later StockIn logs that day update
            // this row.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);

            // Every column outside the StockIn group starts at 0.0.
            stock_Daily.setQty_Order(0.0D);
            stock_Daily.setQty_RTV(0.0D);
            stock_Daily.setQty_Wholesale(0.0D);
            stock_Daily.setQty_WholesaleReturn(0.0D);
            stock_Daily.setQty_Retail(0.0D);
            stock_Daily.setQty_RetailReturn(0.0D);
            stock_Daily.setQty_Trout(0.0D);
            stock_Daily.setQty_Trin(0.0D);
            stock_Daily.setQty_Inv(0.0D);

            stock_Daily.setAmt_Order(0.0D);
            stock_Daily.setAmt_RTV(0.0D);
            stock_Daily.setAmt_Wholesale(0.0D);
            stock_Daily.setAmt_WholesaleReturn(0.0D);
            stock_Daily.setAmt_Retail(0.0D);
            stock_Daily.setAmt_RetailReturn(0.0D);
            stock_Daily.setAmt_Trout(0.0D);
            stock_Daily.setAmt_Trin(0.0D);
            stock_Daily.setAmt_Inv(0.0D);

            stock_Daily.setCost_Order(0.0D);
            stock_Daily.setCost_RTV(0.0D);
            stock_Daily.setCost_Wholesale(0.0D);
            stock_Daily.setCost_WholesaleReturn(0.0D);
            stock_Daily.setCost_Retail(0.0D);
            stock_Daily.setCost_RetailReturn(0.0D);
            stock_Daily.setCost_Trout(0.0D);
            stock_Daily.setCost_Trin(0.0D);
            stock_Daily.setCost_Inv(0.0D);

            stock_Daily.setAmtOri_Wholesale(0.0D);
            stock_Daily.setAmtOri_WholesaleReturn(0.0D);
            stock_Daily.setAmtOri_Retail(0.0D);
            stock_Daily.setAmtOri_RetailReturn(0.0D);
            stock_Daily.setAmtPromo_Wholesale(0.0D);
            stock_Daily.setAmtPromo_WholesaleReturn(0.0D);
            stock_Daily.setAmtPromo_Retail(0.0D);
            stock_Daily.setAmtPromo_RetailReturn(0.0D);

            // The three StockIn columns are seeded directly from the log: the quantity as is, and
            // the amount and cost as rounded products.
            stock_Daily.setQty_StockIn(transactionLog.getTLog_StockQuantity());//add
            stock_Daily.setQty_StockOut(0.0D);
            stock_Daily.setAmt_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())));//add
            stock_Daily.setAmt_StockOut(0.0D);
            stock_Daily.setCost_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())));//add
            stock_Daily.setCost_StockOut(0.0D);

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setCreateEntitySync(createID);
            stock_Daily.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        }
    }

    /**
     * Type 11 writes to the StockOut group of the current row: Qty_StockOut, Amt_StockOut and
     * Cost_StockOut. Every other column is written back as loaded.
     */
    private static void insertOrUpdateStock_Now11(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        //修改 STOCK_NOW
        if (null != stock_NowList && stock_NowList.size() > 0) {
            // Only element 0 of the loaded list is updated. A null or empty list leads to an
            // insert.
            Stock_Now stock_Now = stock_NowList.get(0);
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);

            // The 0.0D additions leave these columns unchanged.
            stock_Now.setQty_Order(stock_Now.getQty_Order() + 0.0D);
            stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0.0D);
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0.0D);
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0.0D);
            stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0.0D);
            stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0.0D);
            stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0.0D);
            stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0.0D);
            stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0.0D);

            stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0.0D);
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0.0D);
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0.0D);
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0.0D);
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0.0D);
            stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0.0D);
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0.0D);
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0.0D);
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0.0D);

            stock_Now.setCost_Order(stock_Now.getCost_Order() + 0.0D);
            stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0.0D);
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0.0D);
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn() + 0.0D);
            stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0.0D);
            stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn() + 0.0D);
            stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0.0D);
            stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0.0D);
            stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0.0D);

            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0.0D);
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn() + 0.0D);
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0.0D);
            stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn() + 0.0D);
            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0.0D);
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn() + 0.0D);
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0.0D);
            stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn() + 0.0D);

            stock_Now.setQty_StockIn(stock_Now.getQty_StockIn() + 0.0D);
            // The outgoing quantity is added, not subtracted. A stored Qty_StockOut of 9 plus
            // quantity 1 gives 10.
            stock_Now.setQty_StockOut(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_StockOut());
            stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0.0D);
            // Quantity 1 at 19.9 adds NumUtil.getNum(19.9) to Amt_StockOut.
            stock_Now.setAmt_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())) + stock_Now.getAmt_StockOut());
            stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0.0D);
            // Cost_StockOut adds the rounded quantity × cost price.
            stock_Now.setCost_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())) + stock_Now.getCost_StockOut());

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The id in createID is stored as updater on this branch.
            stock_Now.setUpdateEntitySync(createID);
            stock_Now.setSync_Status((byte) 3);

            // The UPDATE runs on the caller's handle.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        } else {
            //添加 STOCK_NOW
            Stock_Now stock_Now = new Stock_Now();
            // Insert path: a new current row with a fresh IDUtil id and no TransDate.
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(IDUtil.getID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);

            stock_Now.setQty_Order(0.0D);
            stock_Now.setQty_RTV(0.0D);
            stock_Now.setQty_Wholesale(0.0D);
            stock_Now.setQty_WholesaleReturn(0.0D);
            stock_Now.setQty_Retail(0.0D);
            stock_Now.setQty_RetailReturn(0.0D);
            stock_Now.setQty_Trout(0.0D);
            stock_Now.setQty_Trin(0.0D);
            stock_Now.setQty_Inv(0.0D);

            stock_Now.setAmt_Order(0.0D);
            stock_Now.setAmt_RTV(0.0D);
            stock_Now.setAmt_Wholesale(0.0D);
            stock_Now.setAmt_WholesaleReturn(0.0D);
            stock_Now.setAmt_Retail(0.0D);
            stock_Now.setAmt_RetailReturn(0.0D);
            stock_Now.setAmt_Trout(0.0D);
            stock_Now.setAmt_Trin(0.0D);
            stock_Now.setAmt_Inv(0.0D);

            stock_Now.setCost_Order(0.0D);
            stock_Now.setCost_RTV(0.0D);
            stock_Now.setCost_Wholesale(0.0D);
            stock_Now.setCost_WholesaleReturn(0.0D);
            stock_Now.setCost_Retail(0.0D);
            stock_Now.setCost_RetailReturn(0.0D);
            stock_Now.setCost_Trout(0.0D);
            stock_Now.setCost_Trin(0.0D);
            stock_Now.setCost_Inv(0.0D);

            stock_Now.setAmtOri_Wholesale(0.0D);
            stock_Now.setAmtOri_WholesaleReturn(0.0D);
            stock_Now.setAmtOri_Retail(0.0D);
            stock_Now.setAmtOri_RetailReturn(0.0D);
            stock_Now.setAmtPromo_Wholesale(0.0D);
            stock_Now.setAmtPromo_WholesaleReturn(0.0D);
            stock_Now.setAmtPromo_Retail(0.0D);
            stock_Now.setAmtPromo_RetailReturn(0.0D);

            stock_Now.setQty_StockIn(0.0D);
            // Only the three StockOut columns take the log's figures. All others are 0.0.
            stock_Now.setQty_StockOut(transactionLog.getTLog_StockQuantity());//add
            stock_Now.setAmt_StockIn(0.0D);
            // The amount is NumUtil.getNum(quantity × sold price), and the cost line below uses
            // the cost price.
            stock_Now.setAmt_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())));//add
            stock_Now.setCost_StockIn(0.0D);
            stock_Now.setCost_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())));//add

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setCreateEntitySync(createID);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        }
    }


	/**
	 * Adds the transaction's quantity, amount and cost to the stock-in figures of the first
	 * daily stock row in the list, or inserts a new daily row for it when the list is empty.
	 */
	private static void insertOrUpdateStock_Daily11(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
		// Locals shared by both branches. wrapper is the SqlUtil that builds the statement.
		SqlUtil wrapper;
		String sql;Object[] params ;
		// The row for this store, SKU and day is updated when loaded, otherwise inserted.
		if(stock_DailyList!=null && stock_DailyList.size()>0){
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			// Byte.valueOf("1") yields the same value 1 that the other helpers pass as (byte) 1.
			stock_Daily.setAffectStock(Byte.valueOf("1"));
			
			// The "+0" lines keep every column outside the StockOut group at its loaded value.
			stock_Daily.setQty_Order(stock_Daily.getQty_Order()+0);
			stock_Daily.setQty_RTV(stock_Daily.getQty_RTV()+0);
			stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale()+0);
			stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn()+0);
			stock_Daily.setQty_Retail(stock_Daily.getQty_Retail()+0);
			stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()+0);
			stock_Daily.setQty_Trout(stock_Daily.getQty_Trout()+0);
			stock_Daily.setQty_Trin(stock_Daily.getQty_Trin()+0);
			stock_Daily.setQty_Inv(stock_Daily.getQty_Inv()+0);
			
			stock_Daily.setAmt_Order(stock_Daily.getAmt_Order()+0);
			stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV()+0);
			stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale()+0);
			stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn()+0);
			stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail()+0);
			stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn()+0);
			stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout()+0);
			stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin()+0);
			stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv()+0);
			
			stock_Daily.setCost_Order(stock_Daily.getCost_Order()+0);
			stock_Daily.setCost_RTV(stock_Daily.getCost_RTV()+0);
			stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale()+0);
			stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn()+0);
			stock_Daily.setCost_Retail(stock_Daily.getCost_Retail()+0);
			stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn()+0);
			stock_Daily.setCost_Trout(stock_Daily.getCost_Trout()+0);
			stock_Daily.setCost_Trin(stock_Daily.getCost_Trin()+0);
			stock_Daily.setCost_Inv(stock_Daily.getCost_Inv()+0);
			
			stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale()+0);
			stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.getAmtOri_WholesaleReturn()+0);
			stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail()+0);
			stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn()+0);
			stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale()+0);
			stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.getAmtPromo_WholesaleReturn()+0);
			stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail()+0);
			stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn()+0);
			
			// The quantity is added to the stored stock-out, so repeated calls accumulate. For
			// example, a stored 5 plus a quantity of 3 gives 8.
			stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn()+0);
			stock_Daily.setQty_StockOut(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_StockOut());
			
			stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn()+0);
			// Quantity 3 at a sold price of 5 adds NumUtil.getNum(15.0) to Amt_StockOut.
			stock_Daily.setAmt_StockOut(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Daily.getAmt_StockOut());
			
			stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn()+0);
			// Cost_StockOut adds NumUtil.getNum(quantity × cost price) onto the stored value.
			stock_Daily.setCost_StockOut(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+stock_Daily.getCost_StockOut());
			
			// The updater id comes from the current user, which must be set.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(user_ID);
			stock_Daily.setSync_Status((byte) 3);
			// The UPDATE is built and run on the caller's handle.
			wrapper=new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			sql = wrapper.getSqlBuffer();
			params = wrapper.getParam().toArray();
			db.execSQL(sql, params);
		}else{
			// Insert path: a new daily row with a fresh id.
			Stock_Daily stock_Daily = new Stock_Daily();
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(IDUtil.getID());
			// TransDate is the posting day, matching the key calStock searched with.
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock(Byte.valueOf("1"));
			
			stock_Daily.setQty_Order(0d);
			stock_Daily.setQty_RTV(0d);
			stock_Daily.setQty_Wholesale(0d);
			stock_Daily.setQty_WholesaleReturn(0d);
			stock_Daily.setQty_Retail(0d);
			stock_Daily.setQty_RetailReturn(0d);
			stock_Daily.setQty_Trout(0d);
			stock_Daily.setQty_Trin(0d);
			stock_Daily.setQty_Inv(0d);
			
			stock_Daily.setAmt_Order(0d);
			stock_Daily.setAmt_RTV(0d);
			stock_Daily.setAmt_Wholesale(0d);
			stock_Daily.setAmt_WholesaleReturn(0d);
			stock_Daily.setAmt_Retail(0d);
			stock_Daily.setAmt_RetailReturn(0d);
			stock_Daily.setAmt_Trout(0d);
			stock_Daily.setAmt_Trin(0d);
			stock_Daily.setAmt_Inv(0d);
			
			stock_Daily.setCost_Order(0d);
			stock_Daily.setCost_RTV(0d);
			stock_Daily.setCost_Wholesale(0d);
			stock_Daily.setCost_WholesaleReturn(0d);
			stock_Daily.setCost_Retail(0d);
			stock_Daily.setCost_RetailReturn(0d);
			stock_Daily.setCost_Trout(0d);
			stock_Daily.setCost_Trin(0d);
			stock_Daily.setCost_Inv(0d);
			
			stock_Daily.setAmtOri_Wholesale(0d);
			stock_Daily.setAmtOri_WholesaleReturn(0d);
			stock_Daily.setAmtOri_Retail(0d);
			stock_Daily.setAmtOri_RetailReturn(0d);
			stock_Daily.setAmtPromo_Wholesale(0d);
			stock_Daily.setAmtPromo_WholesaleReturn(0d);
			stock_Daily.setAmtPromo_Retail(0d);
			stock_Daily.setAmtPromo_RetailReturn(0d);
			
			// On a new daily row, stock-out starts at exactly the transaction's quantity, amount
			// and cost. Every other figure starts at zero.
			stock_Daily.setQty_StockIn(0d);
			stock_Daily.setQty_StockOut(transactionLog.getTLog_StockQuantity());
			
			stock_Daily.setAmt_StockIn(0d);
			stock_Daily.setAmt_StockOut(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
			
			stock_Daily.setCost_StockIn(0d);
			stock_Daily.setCost_StockOut(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setCreateEntitySync(user_ID);
			stock_Daily.setSync_Status((byte) 3);
			wrapper=new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
			sql = wrapper.getSqlBuffer();
			params = wrapper.getParam().toArray();
			db.execSQL(sql, params);
		}
		
	}


	/**
	 * Adds the transaction's quantity, amount and cost to the RTV figures of the first
	 * current stock row in the list, or inserts a new current stock row for it when the list is empty.
	 */
	private static void insertOrUpdateStock_Now2(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
		// Locals reused by both branches for the statement and its arguments.
		SqlUtil wrapper;
		String sql;Object[] params;
		// Update the loaded current row, or insert when none was found.
		if(stock_NowList!=null && stock_NowList.size()>0){
			Stock_Now stock_Now = stock_NowList.get(0);
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			// AffectStock is set to 1, as in every helper.
			stock_Now.setAffectStock(Byte.valueOf("1"));
			
			stock_Now.setQty_Order(stock_Now.getQty_Order()+0);
			// A stored Qty_RTV of 4 plus quantity 2 gives 6. Qty_Inv is not changed by type 2.
			stock_Now.setQty_RTV(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_RTV());
			stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale()+0);
			stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()+0);
			stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0);
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin()+0);
			stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0);
			
			stock_Now.setAmt_Order(stock_Now.getAmt_Order()+0);
			// Quantity 2 at a sold price of 13 adds NumUtil.getNum(26.0) to Amt_RTV.
			stock_Now.setAmt_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Now.getAmt_RTV());
			stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0);
			stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()+0);
			stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0);
			stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0);
			stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0);
			stock_Now.setAmt_Trin(stock_Now.getAmt_Trin()+0);
			stock_Now.setAmt_Inv(stock_Now.getAmt_Inv()+0);
			
			stock_Now.setCost_Order(stock_Now.getCost_Order()+0);
			// Cost_RTV adds the rounded quantity × cost price.
			stock_Now.setCost_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+stock_Now.getCost_RTV());
			stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale()+0);
			stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn()+0);
			stock_Now.setCost_Retail(stock_Now.getCost_Retail()+0);
			stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn()+0);
			stock_Now.setCost_Trout(stock_Now.getCost_Trout()+0);
			stock_Now.setCost_Trin(stock_Now.getCost_Trin()+0);
			stock_Now.setCost_Inv(stock_Now.getCost_Inv()+0);
			
			stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale()+0);
			stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn()+0);
			stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail()+0);
			stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn()+0);
			stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale()+0);
			stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn()+0);
			stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail()+0);
			stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn()+0);
			
			stock_Now.setQty_StockIn(stock_Now.getQty_StockIn()+0);
			stock_Now.setQty_StockOut(stock_Now.getQty_StockOut()+0);
			
			stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn()+0);
			stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut()+0);
			
			stock_Now.setCost_StockIn(stock_Now.getCost_StockIn()+0);
			stock_Now.setCost_StockOut(stock_Now.getCost_StockOut()+0);
			
			// The updater id comes from the current user.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(user_ID);
			stock_Now.setSync_Status((byte) 3);
			wrapper=new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			sql = wrapper.getSqlBuffer();
			params = wrapper.getParam().toArray();
			db.execSQL(sql, params);
		}else{
			// Insert path: a new current row with a fresh id.
			Stock_Now stock_Now = new Stock_Now();
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock(Byte.valueOf("1"));
			
			stock_Now.setQty_Order(0d);
			// Only the three RTV columns take the log's figures. All others start at 0.
			stock_Now.setQty_RTV(transactionLog.getTLog_StockQuantity());
			stock_Now.setQty_Wholesale(0d);
			stock_Now.setQty_WholesaleReturn(0d);
			stock_Now.setQty_Retail(0d);
			stock_Now.setQty_RetailReturn(0d);
			stock_Now.setQty_Trout(0d);
			stock_Now.setQty_Trin(0d);
			stock_Now.setQty_Inv(0d);
			
			stock_Now.setAmt_Order(0d);
			stock_Now.setAmt_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
			stock_Now.setAmt_Wholesale(0d);
			stock_Now.setAmt_WholesaleReturn(0d);
			stock_Now.setAmt_Retail(0d);
			stock_Now.setAmt_RetailReturn(0d);
			stock_Now.setAmt_Trout(0d);
			stock_Now.setAmt_Trin(0d);
			stock_Now.setAmt_Inv(0d);
			
			stock_Now.setCost_Order(0d);
			stock_Now.setCost_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
			stock_Now.setCost_Wholesale(0d);
			stock_Now.setCost_WholesaleReturn(0d);
			stock_Now.setCost_Retail(0d);
			stock_Now.setCost_RetailReturn(0d);
			stock_Now.setCost_Trout(0d);
			stock_Now.setCost_Trin(0d);
			stock_Now.setCost_Inv(0d);
			
			stock_Now.setAmtOri_Wholesale(0d);
			stock_Now.setAmtOri_WholesaleReturn(0d);
			stock_Now.setAmtOri_Retail(0d);
			stock_Now.setAmtOri_RetailReturn(0d);
			stock_Now.setAmtPromo_Wholesale(0d);
			stock_Now.setAmtPromo_WholesaleReturn(0d);
			stock_Now.setAmtPromo_Retail(0d);
			stock_Now.setAmtPromo_RetailReturn(0d);
			
			stock_Now.setQty_StockIn(0d);
			stock_Now.setQty_StockOut(0d);
			
			stock_Now.setAmt_StockIn(0d);
			stock_Now.setAmt_StockOut(0d);
			
			stock_Now.setCost_StockIn(0d);
			stock_Now.setCost_StockOut(0d);
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(user_ID);
			stock_Now.setSync_Status((byte) 3);
			wrapper=new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			sql = wrapper.getSqlBuffer();
			params = wrapper.getParam().toArray();
			db.execSQL(sql, params);
		}
	}


    /**
     *
     * Set Stock_Daily
     * @param db SQLiteDatabase
     * @param stock_DailyList Stock_Daily List
     * @param transactionLog transaction log
     */
    private static void insertOrUpdateStock_Daily2(SQLiteDatabase db,
                                                   List<Stock_Daily> stock_DailyList, TransactionLog transactionLog){
        // Daily form of the type 2 update. It adds quantity, sold-price amount and cost amount to
        // the RTV columns of the day's row for this store and SKU, or inserts that row.
        if (stock_DailyList != null && stock_DailyList.size() > 0){//update
            // Only element 0 of the day's list is changed.
            Stock_Daily stock_Daily = stock_DailyList.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0);
            // A stored Qty_RTV of 1 plus quantity 2 gives 3.
            stock_Daily.setQty_RTV(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_RTV());
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0);
            stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn() + 0);
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0);
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0);
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0);

            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0);
            // Amt_RTV adds NumUtil.getNum(quantity × sold price). Quantity 2 at 13 adds
            // getNum(26.0).
            stock_Daily.setAmt_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Daily.getAmt_RTV());
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0);
            stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn() + 0);
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0 );
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0);
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0);

            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0);
            // Cost_RTV adds NumUtil.getNum(quantity × cost price).
            stock_Daily.setCost_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Daily.getCost_RTV());
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0);
            stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn() + 0);
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0);
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn() + 0);
            stock_Daily.setCost_Trout(stock_Daily.getCost_Trout() + 0);
            stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0);
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0);

            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale() + 0);
            stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.getAmtOri_WholesaleReturn() + 0);
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0);
            stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn() + 0);

            stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale() + 0);
            stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.getAmtPromo_WholesaleReturn() + 0);
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0);
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn() + 0);

            stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0);
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0);
            stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0);
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0);
            stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0);
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0);

            // The updater id comes from the current user.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setUpdateEntitySync(user_ID);
            stock_Daily.setSync_Status((byte) 3);
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql,bindArgs);
        }else{//insert
            // Insert path: a new daily row with a fresh id.
            Stock_Daily stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(IDUtil.getID());
            // TransDate matches calStock's lookup key, so later RTV logs that day reuse this row.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte)1);
            stock_Daily.setQty_Order(0);
            // Only the RTV columns are seeded from the log.
            stock_Daily.setQty_RTV(transactionLog.getTLog_StockQuantity());
            stock_Daily.setQty_Wholesale(0);
            stock_Daily.setQty_WholesaleReturn(0);
            stock_Daily.setQty_Retail(0);
            stock_Daily.setQty_RetailReturn(0);
            stock_Daily.setQty_Trout(0);
            stock_Daily.setQty_Trin(0);
            stock_Daily.setQty_Inv(0);

            stock_Daily.setAmt_Order(0);
            stock_Daily.setAmt_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            stock_Daily.setAmt_Wholesale(0);
            stock_Daily.setAmt_WholesaleReturn(0);
            stock_Daily.setAmt_Retail(0);
            stock_Daily.setAmt_RetailReturn(0);
            stock_Daily.setAmt_Trout(0);
            stock_Daily.setAmt_Trin(0);
            stock_Daily.setAmt_Inv(0);

            stock_Daily.setCost_Order(0);
            stock_Daily.setCost_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            stock_Daily.setCost_Wholesale(0);
            stock_Daily.setCost_WholesaleReturn(0);
            stock_Daily.setCost_Retail(0);
            stock_Daily.setCost_RetailReturn(0);
            stock_Daily.setCost_Trout(0);
            stock_Daily.setCost_Trin(0);
            stock_Daily.setCost_Inv(0);

            stock_Daily.setAmtOri_Wholesale(0);
            stock_Daily.setAmtOri_WholesaleReturn(0);
            stock_Daily.setAmtOri_Retail(0);
            stock_Daily.setAmtOri_RetailReturn(0);

            stock_Daily.setAmtPromo_Wholesale(0);
            stock_Daily.setAmtPromo_WholesaleReturn(0);
            stock_Daily.setAmtPromo_Retail(0);
            stock_Daily.setAmtPromo_RetailReturn(0);

            stock_Daily.setQty_StockIn(0);
            stock_Daily.setQty_StockOut(0);
            stock_Daily.setAmt_StockIn(0);
            stock_Daily.setAmt_StockOut(0);
            stock_Daily.setCost_StockIn(0);
            stock_Daily.setCost_StockOut(0);

            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setCreateEntitySync(user_ID);
            stock_Daily.setSync_Status((byte) 3);
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql,bindArgs);
        }
    }

    /**
     *
     * Set Stock_Now
     * @param db SQLiteDatabase
     * @param stock_NowList stock_now List
     * @param transactionLog transaction log
     */
    private static void insertOrUpdateStock_Now1(SQLiteDatabase db,
                                                 List<Stock_Now> stock_NowList,
                                                 TransactionLog transactionLog) {

        // Applies a type 1 log to the current row. The quantity, sold-price amount and cost amount
        // are added to Qty_Order, Amt_Order and Cost_Order. After both helpers,
        // insertOrUpdateStock also calls ProductManager.stockInFromStore for this type.
        if(stock_NowList!=null && stock_NowList.size()>0){
            // Only element 0 of the list is updated.
            Stock_Now stock_Now = stock_NowList.get(0);
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte)1);
            // A stored Qty_Order of 100 plus quantity 20 gives 120. Qty_Inv is written back
            // unchanged.
            stock_Now.setQty_Order(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_Order());
            stock_Now.setQty_RTV(stock_Now.getQty_RTV()+0);
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale()+0);
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()+0);
            stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0);
            stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0);
            stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0);
            stock_Now.setQty_Trin(stock_Now.getQty_Trin()+0);
            stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0);

            // Quantity 20 at a sold price of 1.5 adds NumUtil.getNum(30.0) to Amt_Order.
            stock_Now.setAmt_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Now.getAmt_Order());
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV()+0);
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0);
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()+0);
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0);
            stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0);
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0);
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin()+0);
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv()+0);

            // Cost_Order adds NumUtil.getNum(quantity × cost price) to the stored value.
            stock_Now.setCost_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+stock_Now.getCost_Order());
            stock_Now.setCost_RTV(stock_Now.getCost_RTV()+0);
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale()+0);
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn()+0);
            stock_Now.setCost_Retail(stock_Now.getCost_Retail()+0);
            stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn()+0);
            stock_Now.setCost_Trout(stock_Now.getCost_Trout()+0);
            stock_Now.setCost_Trin(stock_Now.getCost_Trin()+0);
            stock_Now.setCost_Inv(stock_Now.getCost_Inv()+0);

            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale()+0);
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn()+0);
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail()+0);
            stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn()+0);

            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale()+0);
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn()+0);
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail()+0);
            stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn()+0);

            stock_Now.setQty_StockIn(stock_Now.getQty_StockIn()+0);
            stock_Now.setQty_StockOut(stock_Now.getQty_StockOut()+0);
            stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn()+0);
            stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut()+0);
            stock_Now.setCost_StockIn(stock_Now.getCost_StockIn()+0);
            stock_Now.setCost_StockOut(stock_Now.getCost_StockOut()+0);

            // The updater id comes from the current user.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setUpdateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql,bindArgs);

        }else{
            // Insert path: a new current row with a fresh IDUtil id and no TransDate.
            Stock_Now stock_Now = new Stock_Now();
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(IDUtil.getID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte)1);
            // Only the three Order columns take the log's figures. All others are 0.
            stock_Now.setQty_Order(transactionLog.getTLog_StockQuantity());
            stock_Now.setQty_RTV(0);
            stock_Now.setQty_Wholesale(0);
            stock_Now.setQty_WholesaleReturn(0);
            stock_Now.setQty_Retail(0);
            stock_Now.setQty_RetailReturn(0);
            stock_Now.setQty_Trout(0);
            stock_Now.setQty_Trin(0);
            stock_Now.setQty_Inv(0);

            stock_Now.setAmt_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
            stock_Now.setAmt_RTV(0);
            stock_Now.setAmt_Wholesale(0);
            stock_Now.setAmt_WholesaleReturn(0);
            stock_Now.setAmt_Retail(0);
            stock_Now.setAmt_RetailReturn(0);
            stock_Now.setAmt_Trout(0);
            stock_Now.setAmt_Trin(0);
            stock_Now.setAmt_Inv(0);

            stock_Now.setCost_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
            stock_Now.setCost_RTV(0);
            stock_Now.setCost_Wholesale(0);
            stock_Now.setCost_WholesaleReturn(0);
            stock_Now.setCost_Retail(0);
            stock_Now.setCost_RetailReturn(0);
            stock_Now.setCost_Trout(0);
            stock_Now.setCost_Trin(0);
            stock_Now.setCost_Inv(0);

            stock_Now.setAmtOri_Wholesale(0);
            stock_Now.setAmtOri_WholesaleReturn(0);
            stock_Now.setAmtOri_Retail(0);
            stock_Now.setAmtOri_RetailReturn(0);

            stock_Now.setAmtPromo_Wholesale(0);
            stock_Now.setAmtPromo_WholesaleReturn(0);
            stock_Now.setAmtPromo_Retail(0);
            stock_Now.setAmtPromo_RetailReturn(0);

            stock_Now.setQty_StockIn(0);
            stock_Now.setQty_StockOut(0);
            stock_Now.setAmt_StockIn(0);
            stock_Now.setAmt_StockOut(0);
            stock_Now.setCost_StockIn(0);
            stock_Now.setCost_StockOut(0);

            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setCreateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql,bindArgs);
        }
    }


	/**
	 * 插入或更新Stock_Daily值。
	 */
	private static void insertOrUpdateStock_Daily1(SQLiteDatabase db,
			List<Stock_Daily> stock_DailyList,
			TransactionLog transactionLog){
		// Daily form of the type 1 update. It adds to Qty_Order, Amt_Order and Cost_Order of the
		// day's row, or inserts the row with those three seeded.
		if(null != stock_DailyList && stock_DailyList.size() > 0){
			// The first row of the day-filtered list is the one changed.
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte)1);
			
			// A stored daily Qty_Order of 20 plus quantity 20 gives 40.
			stock_Daily.setQty_Order(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_Order());
			stock_Daily.setQty_RTV((double)0 + stock_Daily.getQty_RTV());
			stock_Daily.setQty_Wholesale((double)0 + stock_Daily.getQty_Wholesale());
			stock_Daily.setQty_WholesaleReturn((double)0 + stock_Daily.getQty_WholesaleReturn());
			stock_Daily.setQty_Retail((double)0 + stock_Daily.getQty_Retail());
			stock_Daily.setQty_RetailReturn((double)0 + stock_Daily.getQty_RetailReturn());
			stock_Daily.setQty_Trout((double)0 + stock_Daily.getQty_Trout());
			stock_Daily.setQty_Trin((double)0 + stock_Daily.getQty_Trin());
			stock_Daily.setQty_Inv((double)0 + stock_Daily.getQty_Inv());
			
			// Amt_Order adds NumUtil.getNum(quantity × sold price). Quantity 20 at 1.5 adds
			// getNum(30.0).
			stock_Daily.setAmt_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+ stock_Daily.getAmt_Order());
			stock_Daily.setAmt_RTV((double)0 + stock_Daily.getAmt_RTV());
			stock_Daily.setAmt_Wholesale((double)0 + stock_Daily.getAmt_Wholesale());
			stock_Daily.setAmt_WholesaleReturn((double)0 + stock_Daily.getAmt_WholesaleReturn());
			stock_Daily.setAmt_Retail((double)0 + stock_Daily.getAmt_Retail());
			stock_Daily.setAmt_RetailReturn((double)0 + stock_Daily.getAmt_RetailReturn());
			stock_Daily.setAmt_Trout((double)0 + stock_Daily.getAmt_Trout());
			stock_Daily.setAmt_Trin((double)0 + stock_Daily.getAmt_Trin());
			stock_Daily.setAmt_Inv((double)0 + stock_Daily.getAmt_Inv());
			
			// Cost_Order adds NumUtil.getNum(quantity × cost price) onto the stored value.
			stock_Daily.setCost_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+ stock_Daily.getCost_Order());
			stock_Daily.setCost_RTV((double)0 + stock_Daily.getCost_RTV());
			stock_Daily.setCost_Wholesale((double)0 + stock_Daily.getCost_Wholesale());
			stock_Daily.setCost_WholesaleReturn((double)0 + stock_Daily.getCost_WholesaleReturn());
			stock_Daily.setCost_Retail((double)0 + stock_Daily.getCost_Retail());
			stock_Daily.setCost_RetailReturn((double)0 + stock_Daily.getCost_RetailReturn());
			stock_Daily.setCost_Trout((double)0 + stock_Daily.getCost_Trout());
			stock_Daily.setCost_Trin((double)0 + stock_Daily.getCost_Trin());
			stock_Daily.setCost_Inv((double)0 + stock_Daily.getCost_Inv());
			
			stock_Daily.setAmtOri_Wholesale((double)0 + stock_Daily.getAmtOri_Wholesale());
			stock_Daily.setAmtOri_WholesaleReturn((double)0 + stock_Daily.getAmtOri_WholesaleReturn());
			stock_Daily.setAmtOri_Retail((double)0 + stock_Daily.getAmtOri_Retail());
			stock_Daily.setAmtOri_RetailReturn((double)0 + stock_Daily.getAmtOri_RetailReturn());
			
			stock_Daily.setAmtPromo_Wholesale((double)0 + stock_Daily.getAmtPromo_Wholesale());
			stock_Daily.setAmtPromo_WholesaleReturn((double)0 + stock_Daily.getAmtPromo_WholesaleReturn());
			stock_Daily.setAmtPromo_Retail((double)0 + stock_Daily.getAmtPromo_Retail());
			stock_Daily.setAmtPromo_RetailReturn((double)0 + stock_Daily.getAmtPromo_RetailReturn());
			
			stock_Daily.setQty_StockIn((double)0 + stock_Daily.getQty_StockIn());
			stock_Daily.setQty_StockOut((double)0 + stock_Daily.getQty_StockOut());
			stock_Daily.setAmt_StockIn((double)0 + stock_Daily.getAmt_StockIn());
			stock_Daily.setAmt_StockOut((double)0 + stock_Daily.getAmt_StockOut());
			stock_Daily.setCost_StockIn((double)0 + stock_Daily.getCost_StockIn());
			stock_Daily.setCost_StockOut((double)0 + stock_Daily.getCost_StockOut());
			// The updater id comes from the current user.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(user_ID);
			stock_Daily.setSync_Status((byte)3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Daily); 
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql,bindArgs);
		}else{
			new Stock_Daily();
			// This is the instance that is filled in and inserted.
			Stock_Daily stock_Daily = new Stock_Daily();
			
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(IDUtil.getID());
			// TransDate equals the getTimeInt key calStock used, so the next type 1 log that day
			// updates this row.
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte)1);
			// Only the three Order columns start from the log. Every other column is zero.
			stock_Daily.setQty_Order(transactionLog.getTLog_StockQuantity());
			stock_Daily.setQty_RTV((double)0);
			stock_Daily.setQty_Wholesale((double)0);
			stock_Daily.setQty_WholesaleReturn((double)0);
			stock_Daily.setQty_Retail((double)0);
			stock_Daily.setQty_RetailReturn((double)0);
			stock_Daily.setQty_Trout((double)0);
			stock_Daily.setQty_Trin((double)0);
			stock_Daily.setQty_Inv((double)0);
			
			stock_Daily.setAmt_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
			stock_Daily.setAmt_RTV((double)0);
			stock_Daily.setAmt_Wholesale((double)0);
			stock_Daily.setAmt_WholesaleReturn((double)0);
			stock_Daily.setAmt_Retail((double)0);
			stock_Daily.setAmt_RetailReturn((double)0);
			stock_Daily.setAmt_Trout((double)0);
			stock_Daily.setAmt_Trin((double)0);
			stock_Daily.setAmt_Inv((double)0);
			
			stock_Daily.setCost_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
			stock_Daily.setCost_RTV((double)0);
			stock_Daily.setCost_Wholesale((double)0);
			stock_Daily.setCost_WholesaleReturn((double)0);
			stock_Daily.setCost_Retail((double)0);
			stock_Daily.setCost_RetailReturn((double)0);
			stock_Daily.setCost_Trout((double)0);
			stock_Daily.setCost_Trin((double)0);
			stock_Daily.setCost_Inv((double)0);
			
			stock_Daily.setAmtOri_Wholesale((double)0);
			stock_Daily.setAmtOri_WholesaleReturn((double)0);
			stock_Daily.setAmtOri_Retail((double)0);
			stock_Daily.setAmtOri_RetailReturn((double)0);
			
			stock_Daily.setAmtPromo_Wholesale((double)0);
			stock_Daily.setAmtPromo_WholesaleReturn((double)0);
			stock_Daily.setAmtPromo_Retail((double)0);
			stock_Daily.setAmtPromo_RetailReturn((double)0);
			
			stock_Daily.setQty_StockIn((double)0);
			stock_Daily.setQty_StockOut((double)0);
			stock_Daily.setAmt_StockIn((double)0);
			stock_Daily.setAmt_StockOut((double)0);
			stock_Daily.setCost_StockIn((double)0);
			stock_Daily.setCost_StockOut((double)0);
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setCreateEntitySync(user_ID);
			stock_Daily.setSync_Status((byte)3);
			
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,stock_Daily); 
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql,bindArgs);
		}
	}
}
