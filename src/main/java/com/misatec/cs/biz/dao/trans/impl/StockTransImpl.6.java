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

public class StockTransImpl extends BaseTransaction implements StockTrans {
	/**
	 * Records one transaction log against the Stock_Daily row for its store and SKU. Only the
	 * Wholesale quantity, amount, cost, original-price and promotional-price columns change; every
	 * other column is kept or starts at zero. If the list is null or empty a new row is inserted,
	 * otherwise its first element is updated and any further elements are ignored.
	 */
	private static void insertOrUpdateStock_Daily5(SQLiteDatabase db,
			List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
		
			// The method does not check which row it got. Store and SKU are overwritten from the
			// log, so the first element must already be the row for this store, SKU and day.
			if(stock_DailyList!=null && stock_DailyList.size()>0){
				Stock_Daily stock_Daily = stock_DailyList.get(0);
				stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
				stock_Daily.setSD_ID(stock_Daily.getSD_ID());
				stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
				stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
				stock_Daily.setAffectStock((byte) 1);
				// The "+0" columns keep their stored values, so the UPDATE built from this object
				// writes them back unchanged.
				stock_Daily.setQty_Order(stock_Daily.getQty_Order()+0);
				stock_Daily.setQty_RTV(stock_Daily.getQty_RTV()+0);
				// Accumulates rather than replaces. A stored 5 plus a log quantity of 3 gives 8. A
				// negative log quantity lowers the total.
				stock_Daily.setQty_Wholesale(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_Wholesale());
				stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn()+0);
				stock_Daily.setQty_Retail(stock_Daily.getQty_Retail()+0);
				stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()+0);
				stock_Daily.setQty_Trout(stock_Daily.getQty_Trout()+0);
				stock_Daily.setQty_Trin(stock_Daily.getQty_Trin()+0);
				stock_Daily.setQty_Inv(stock_Daily.getQty_Inv()+0);
				stock_Daily.setAmt_Order(stock_Daily.getAmt_Order()+0);
				stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV()+0);
				// Each value is NumUtil.getNum(quantity * unit price) added to the running total.
				// A quantity of 3 at 2.5 adds getNum(7.5) to the stored amount. Cost, original and
				// promotional amounts follow the same pattern with their own unit prices.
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
				// Needs a logged-in user. If getCurrentUser() returns null, this line throws
				// NullPointerException after the row has already been changed in memory, and
				// nothing is written.
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Daily.setUpdateEntitySync(recorder);
				// Both the update and the insert path set Sync_Status to 3.
				stock_Daily.setSync_Status((byte) 3);
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Daily);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				// A failing statement throws android.database.SQLException to the caller. Nothing
				// here rolls back or catches it.
				db.execSQL(sql, bindArgs);
			}else{
				// This is the only branch that sets TransDate, taken from the log's posting date.
				// An updated row keeps the date it already had.
				Stock_Daily stock_Daily = new Stock_Daily();
				stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
				// The new row gets a fresh ID from IDUtil. The update path keeps the existing ID.
				stock_Daily.setSD_ID(IDUtil.getID());
				stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
				stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
				stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
				stock_Daily.setAffectStock((byte) 1);
				stock_Daily.setQty_Order(0d);
				stock_Daily.setQty_RTV(0d);
				// A first transaction starts the running totals at its own values instead of
				// adding to zero.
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
				// The insert path records the user as creator, while the update path records them
				// as updater.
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
			// Same pattern as the daily table, except the transaction is added to the Trin columns
			// instead of the Wholesale columns. Only the first element of a non-empty list is
			// updated.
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
				// Accumulates like the daily quantity. A stored 10 plus a log quantity of 4 gives
				// 14.
				stock_Now.setQty_Trin(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_Trin());
				stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0);
				stock_Now.setAmt_Order(stock_Now.getAmt_Order()+0);
				stock_Now.setAmt_RTV(stock_Now.getAmt_RTV()+0);
				stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0);
				stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()+0);
				stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0);
				stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0);
				stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0);
				// The Trin amount uses the sold price. The Trin cost below uses the cost price.
				// Original and promotional amounts are not touched in this table.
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
				// Requires a non-null current user, as in the daily method.
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Now.setUpdateEntitySync(recorder);
				stock_Now.setSync_Status((byte) 3);
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Now);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				db.execSQL(sql, bindArgs);
			}else{
				// Unlike the daily insert, no TransDate is set on a new Stock_Now row.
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
				// A new row starts with this transaction's quantity. Every other quantity starts
				// at 0.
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
				int recorder = UserManager.getInstance().getCurrentUser().getUser_ID();
				stock_Now.setCreateEntitySync(recorder);
				stock_Now.setSync_Status((byte) 3);
				SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,stock_Now);
				String sql = sqlUtil.getSqlBuffer();
				Object[] bindArgs = sqlUtil.getParam().toArray();
				db.execSQL(sql, bindArgs);
			}
	}
}
