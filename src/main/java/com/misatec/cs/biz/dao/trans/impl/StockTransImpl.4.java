package com.misatec.cs.biz.dao.trans.impl;

import android.database.sqlite.SQLiteDatabase;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.trans.StockTrans;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.Stock_Daily;
import com.misatec.cs.entities.Stock_Now;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SqlUtil;
import java.util.List;

/**
 * Helpers that fold one TransactionLog entry into per-SKU stock rows. Each one either updates the
 * first loaded row or inserts a new one, and it writes through the database handle it is given.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

	// Adds a retail return from the transaction log to the daily stock record,
	// updating the existing row or inserting a new one.
	private static void insertOrUpdateStock_Daily4(SQLiteDatabase db,
			List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
		// Only the first element of the list is used, and any further rows are left untouched. A
		// null or empty list always leads to an INSERT with a fresh ID.
		if (stock_DailyList != null && stock_DailyList.size() > 0) {
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			// Merchant, store and SKU are copied from the log over whatever the loaded row held.
			// The list is therefore expected to hold the row for this log's merchant, store and
			// SKU.
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			// Every counter except the RetailReturn group is written back with its current value.
			// Only Qty, Amt, Cost, AmtOri and AmtPromo for RetailReturn grow here.
			stock_Daily.setQty_Order((stock_Daily.getQty_Order()) + 0);
			stock_Daily.setQty_RTV((stock_Daily.getQty_RTV()) + 0);
			stock_Daily.setQty_Wholesale((stock_Daily.getQty_Wholesale()) + 0);
			stock_Daily.setQty_WholesaleReturn((stock_Daily
					.getQty_WholesaleReturn()) + 0);
			stock_Daily.setQty_Retail((stock_Daily.getQty_Retail()) + 0);
			// The log quantity is added to the running total. For example, a stored 2 plus a
			// returned 3 gives 5. Zero or negative quantities are added as they are, with no
			// check.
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
			// NumUtil.getNum is applied to the product only, before the stored total is added. For
			// example, 3 × 4.5 = 13.5 is passed through getNum, then added to the existing
			// RetailReturn amount.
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
			// Cost uses the log's cost price rather than the sold price, so a return changes cost
			// and revenue by different amounts.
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
			// If getCurrentUser returns null, a NullPointerException is thrown here, before any
			// SQL runs and after the entity fields have already been changed in memory.
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(uid);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			// This method begins no transaction. Whether the write is atomic with other stock
			// updates depends on the caller's use of db.
			db.execSQL(sql, bindArgs);
		} else {
			Stock_Daily stock_Daily = new Stock_Daily();
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			// New rows get an ID from IDUtil. The update branch keeps the row's existing SD_ID.
			stock_Daily.setSD_ID(IDUtil.getID());
			// TransDate is set only when a row is inserted, taken from the log's posting date. The
			// update branch leaves the stored TransDate as loaded.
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
			// A new daily row starts from zero, so each RetailReturn value is just this log's
			// quantity, or its quantity times the matching price.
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
			// Both insert branches in this class set Sync_Status to 3.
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
		// The same first-row rule applies: a null or empty list inserts a new Stock_Now row, and
		// extra rows are ignored.
		if (stock_NowList != null && stock_NowList.size() > 0) {
			Stock_Now stock_Now = stock_NowList.get(0);
			// Identity fields are overwritten from the log, as in the daily helper.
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
			// Here the sale is added to the Retail counters, not the RetailReturn counters. All
			// other counters are rewritten unchanged.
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
			// The same pattern applies: the getNum'd product of quantity and price is added to the
			// stored amount. For example, 2 × 10.0 = 20.0, added to an existing 35.0, gives 55.0.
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
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(uid);
			// The update branch for Stock_Now also sets Sync_Status to 3, the same value its
			// insert branch uses.
			stock_Now.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		} else {
			// Stock_Now rows get no TransDate in either branch.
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
			// A new current-stock row starts with the Retail counters equal to this sale alone.
			// Every other counter is zero.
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
			int uid = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(uid);
			stock_Now.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql, bindArgs);
		}
	}
}
