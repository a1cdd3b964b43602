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
 * Turns pending transaction logs into stock rows; each log is committed or rolled back on its own.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

	@Override
	public void calStock() {

		StockcalDao stockcalDao = new StockcalDaoImpl();
		TransactionLogDao transactionLogDao = new TransactionLogDaoImpl();

		SQLiteDatabase db = getDatabase();
		// Only logs with status 1 are picked up; an empty or null list makes this a no-op.
		List<TransactionLog> transactionLogList = transactionLogDao.getTransactionLogListByTLOG_Status((byte) 1);
		if (transactionLogList != null && transactionLogList.size() > 0) {
			for (TransactionLog transactionLog : transactionLogList) {
				List<Stock_Daily> stock_DailyList;
				Timestamp postingDate;
				// A log without a posting date is booked on its creation time instead.
				if (transactionLog.getTLog_PostingDate() == null) {
					postingDate = transactionLog.getCreate_DT();
				} else {
					postingDate = transactionLog.getTLog_PostingDate();
				}
				// Daily rows are looked up by store, SKU and the day of the posting date, so a
				// back-dated log updates that day's row.
				stock_DailyList = stockcalDao.getStock_DailyList(transactionLog.getTLog_StoreID(),
						transactionLog.getTLog_ProductSku(), DateTimeUtil.getTimeInt(postingDate));
				List<Stock_Now> stock_NowList = stockcalDao.getStock_NowList(transactionLog.getTLog_StoreID(),
						transactionLog.getTLog_ProductSku());
				// One transaction per log: a failure on one log rolls back only that log's writes
				// and the loop moves on.
				db.beginTransaction();
				try {
					insertOrUpdateStock(db, stock_DailyList, stock_NowList, transactionLog);
					db.setTransactionSuccessful();
					LogUtils.i("库存计算事务成功!");
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					db.endTransaction();
				}
			}
		}
	}

	/**
	 * Applies one log to the daily and current stock rows according to its transaction type, then
	 * marks the log. Callers must hold an open transaction on db.
	 */
	public void insertOrUpdateStock(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, List<Stock_Now> stock_NowList,
			TransactionLog transactionLog) {
		switch (transactionLog.getTLog_TransactionType()) {
		case 1:
			insertOrUpdateStock_Daily1(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now1(db, stock_NowList, transactionLog);
			// Types 1, 8 and 10 also notify ProductManager after the rows are written.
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
			ProductManager.stockInFromStore(transactionLog.getTLog_ProductSku(), transactionLog.getTLog_StoreID());
			break;
		case 9:
			insertOrUpdateStock_Daily9(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now9(db, stock_NowList, transactionLog);
			break;
		case 10:
			insertOrUpdateStock_Daily10(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now10(db, stock_NowList, transactionLog);
			ProductManager.stockInFromStore(transactionLog.getTLog_ProductSku(), transactionLog.getTLog_StoreID());
			break;
		case 11:
			insertOrUpdateStock_Daily11(db, stock_DailyList, transactionLog);
			insertOrUpdateStock_Now11(db, stock_NowList, transactionLog);
			break;
		}
		// Runs for every type, including values no case matches, so such a log is marked 3 without
		// any stock change. It shares the caller's transaction, so a rollback also undoes the
		// mark.
		TransactionLogDaoImpl.updateTransactionLogType(db, transactionLog, 3);
	}

	/**
	 * Type 7: adds the log's quantity, sale amount and cost to the store/SKU current stock row, or
	 * creates that row if none exists.
	 */
	public static void insertOrUpdateStock_Now7(SQLiteDatabase db, List<Stock_Now> stock_NowList,
			TransactionLog transactionLog) {

		SqlUtil sqlUtil;
		String sql;
		Object[] bindArgs;
		int user_ID;
		if (stock_NowList != null && stock_NowList.size() > 0) {

			// Only the first row is used; any further rows in the list are left unchanged.
			Stock_Now stock_Now = stock_NowList.get(0);
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			// Keeps the existing row ID so the UPDATE targets the same record.
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);// 拉动平均库存
			// The +0 fields keep their stored values; only the three inventory totals change for
			// this type.
			stock_Now.setQty_Order(stock_Now.getQty_Order() + 0);
			stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0);
			stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0);
			stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0);
			stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0);
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0);
			// The quantity is added as is, so a negative log quantity lowers stock.
			stock_Now.setQty_Inv(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_Inv());
			stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0);
			stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0);
			stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0);
			stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0);
			stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0);
			stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0);
			stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0);
			stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0);
			// The amount is valued at the sale price, not the cost price. For example, 3 units at
			// 2.5 add NumUtil.getNum(7.5) to Amt_Inv.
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
			// Cost uses the cost price, so Amt_Inv and Cost_Inv move by different amounts for the
			// same units.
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
			// Needs a logged-in user; a null current user throws here and the log's transaction is
			// rolled back.
			user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(user_ID);
			// Status 3 is set on both the update and the insert path.
			stock_Now.setSync_Status((byte) 3);
			// 更新该库存
			sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			sql = sqlUtil.getSqlBuffer();
			bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		} else {
			Stock_Now stock_Now = new Stock_Now();
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			// A new row gets a fresh ID, and every counter except the three inventory totals
			// starts at zero.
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

}
