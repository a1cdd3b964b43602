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
 * Static helpers that fold one TransactionLog into a stock row. They build the SQL with SqlUtil
 * and run it directly on the database handle passed in.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

	// Adds the transaction's retail quantity and amounts to the existing daily stock row,
	// or inserts a new daily row when none exists yet.
	private static void insertOrUpdateStock_Daily3(SQLiteDatabase database,
			List<Stock_Daily> stock_DailyList,
			TransactionLog transactionLog) {
		String sql;
		Object[] params;

		// A null list and an empty list both take the insert path. When several rows are passed,
		// only the first is changed and any others are left untouched.
		if(stock_DailyList != null && stock_DailyList.size()>0){
			Stock_Daily stock_Daily = stock_DailyList.get(0);

			// On update, merchant, store and SKU are overwritten from the log. The row ID and
			// transaction date keep their stored values.
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			
			// Each column this transaction does not affect is set to its own current value, so the
			// UPDATE writes it back unchanged. Only the five retail columns (quantity, amount,
			// cost, original, promotional) change.
			stock_Daily.setQty_Order((double)0+stock_Daily.getQty_Order());
			stock_Daily.setQty_RTV((double)0+stock_Daily.getQty_RTV());
			stock_Daily.setQty_Wholesale((double)0+stock_Daily.getQty_Wholesale());
			stock_Daily.setQty_WholesaleReturn((double)0+stock_Daily.getQty_WholesaleReturn());
			// The log quantity is added with its sign, so a negative quantity lowers the day's
			// retail totals.
			stock_Daily.setQty_Retail(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_Retail());
			stock_Daily.setQty_RetailReturn((double)0+stock_Daily.getQty_RetailReturn());
			stock_Daily.setQty_Trout((double)0+stock_Daily.getQty_Trout());
			stock_Daily.setQty_Trin((double)0+stock_Daily.getQty_Trin());
			stock_Daily.setQty_Inv((double)0+stock_Daily.getQty_Inv());
			
			stock_Daily.setAmt_Order((double)0+stock_Daily.getAmt_Order());
			stock_Daily.setAmt_RTV((double)0+stock_Daily.getAmt_RTV());
			stock_Daily.setAmt_Wholesale((double)0+stock_Daily.getAmt_Wholesale());
			stock_Daily.setAmt_WholesaleReturn((double)0+stock_Daily.getAmt_WholesaleReturn());
			// Each money total adds quantity times a unit price, passed through NumUtil.getNum.
			// For example, 3 units sold at 2.5 add 7.5 to Amt_Retail. Cost_Retail, AmtOri_Retail
			// and AmtPromo_Retail follow the same pattern using the cost, original and promotional
			// prices.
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
			
			// The user current at call time is stamped as updater. Sync status 3 is set on both
			// the update and insert paths.
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(userID);
			stock_Daily.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			// This method neither begins nor commits a transaction; the statement runs on the
			// caller's handle.
			database.execSQL(sql, params);

		}else{
			// Every counter is set explicitly. Only the retail columns take values from the log;
			// all others start at 0.
			Stock_Daily stock_Daily = new Stock_Daily();

			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			// The ID comes from IDUtil. TransDate is set only on insert and comes from the log's
			// posting date, not from the time the row is written.
			stock_Daily.setSD_ID(IDUtil.getID());
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte) 1);
			
			stock_Daily.setQty_Order((double)0);
			stock_Daily.setQty_RTV((double)0);
			stock_Daily.setQty_Wholesale((double)0);
			stock_Daily.setQty_WholesaleReturn((double)0);
			stock_Daily.setQty_Retail(transactionLog.getTLog_StockQuantity());
			stock_Daily.setQty_RetailReturn((double)0);
			stock_Daily.setQty_Trout((double)0);
			stock_Daily.setQty_Trin((double)0);
			stock_Daily.setQty_Inv((double)0);
			
			stock_Daily.setAmt_Order((double)0);
			stock_Daily.setAmt_RTV((double)0);
			stock_Daily.setAmt_Wholesale((double)0);
			stock_Daily.setAmt_WholesaleReturn((double)0);
			// Same product rule as the update path without the running total. For example, 3 units
			// at 2.5 give Amt_Retail 7.5.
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
			
			// Insert is stamped with the creating user instead of the updating one. The sync
			// status is the same 3 as on update.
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
		String sql;
		Object[] params;

		// Same rules as the daily row: null or empty inserts, and otherwise only the first row is
		// updated.
		if(stock_NowList != null && stock_NowList.size()>0){
			Stock_Now stock_Now = stock_NowList.get(0);

			// Unlike the daily row, no TransDate is set on either path of this method.
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);
			
			// Untouched columns are rewritten with their current values, as in the daily update.
			stock_Now.setQty_Order((double)0+stock_Now.getQty_Order());
			stock_Now.setQty_RTV((double)0+stock_Now.getQty_RTV());
			// This method adds to the wholesale columns, while insertOrUpdateStock_Daily3 adds to
			// the retail columns. The same log passed to both lands in different column groups.
			stock_Now.setQty_Wholesale(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_Wholesale());
			stock_Now.setQty_WholesaleReturn((double)0+stock_Now.getQty_WholesaleReturn());
			stock_Now.setQty_Retail((double)0+stock_Now.getQty_Retail());
			stock_Now.setQty_RetailReturn((double)0+stock_Now.getQty_RetailReturn());
			stock_Now.setQty_Trout((double)0+stock_Now.getQty_Trout());
			stock_Now.setQty_Trin((double)0+stock_Now.getQty_Trin());
			stock_Now.setQty_Inv((double)0+stock_Now.getQty_Inv());
			
			stock_Now.setAmt_Order((double)0+stock_Now.getAmt_Order());
			stock_Now.setAmt_RTV((double)0+stock_Now.getAmt_RTV());
			// For example, 4 units at 1.25 add 5.0 to Amt_Wholesale. Cost, original and
			// promotional totals repeat this with their own price fields.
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
			
			// The updater is the current user at call time, and sync status 3 is set here as on
			// insert.
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(userID);
			stock_Now.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			database.execSQL(sql, params);

		}else{
			Stock_Now stock_Now = new Stock_Now();

			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			// The new ID comes from IDUtil. The merchant, store and SKU come from the log, as on
			// update.
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock((byte) 1);
			
			stock_Now.setQty_Order((double)0);
			stock_Now.setQty_RTV((double)0);
			// A new row's wholesale quantity and money columns equal this single transaction's
			// values; every other counter starts at 0.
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
			
			int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
			// Insert is stamped with the creating user; the sync status is the same 3 as on
			// update.
			stock_Now.setCreateEntitySync(userID);
			stock_Now.setSync_Status((byte) 3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			sql = sqlUtil.getSqlBuffer();
			params = sqlUtil.getParam().toArray();
			database.execSQL(sql, params);
		}
		
	}

}
