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
 * Helpers that post one TransactionLog into the stock tables, as a daily row (Stock_Daily) and a
 * current row (Stock_Now), through the given SQLiteDatabase.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans{
	
	/**
	 * Posts the transaction into a Stock_Daily row. A non-empty list updates its first element; a
	 * null or empty list inserts a new row. The SQL runs on the caller's db, and no transaction is
	 * begun here.
	 */
	private static void insertOrUpdateStock_Daily7(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog){
		
		//更新
		if(stock_DailyList!=null&&stock_DailyList.size()>0){
			// Only the first row is read. Any further rows in the list are left untouched.
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte)1);

			//如果出错请检查
			stock_Daily.setQty_Order(stock_Daily.getQty_Order()+0.0);
			stock_Daily.setQty_RTV(stock_Daily.getQty_RTV()+0.0);
			stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale()+0.0);
			stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn()+0.0);
			stock_Daily.setQty_Retail(stock_Daily.getQty_Retail()+0.0);
			stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()+0.0);
			stock_Daily.setQty_Trout(stock_Daily.getQty_Trout()+0.0);
			stock_Daily.setQty_Trin(stock_Daily.getQty_Trin()+0.0);
			// The transaction quantity is added to the stored stock. For example, stored 10 plus
			// quantity 3 gives 13.
			stock_Daily.setQty_Inv(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_Inv());

			// Further down, Amt_Inv gains quantity × PriceSold and Cost_Inv gains quantity ×
			// CostPrice, each passed through NumUtil.getNum. For example, quantity 3 at price 2.5
			// adds 7.5.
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
			
			// A current user is required. Its ID is passed to setUpdateEntitySync, or to
			// setCreateEntitySync on the insert path.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(user_ID);
			// Both the insert and update paths leave the row with sync status 3.
			stock_Daily.setSync_Status((byte)3);
			// The statement and its bind arguments are built from the entity's fields, so every
			// field set above is written.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
		else//新增
		{
			// New daily row with a fresh ID from IDUtil. Counters start at 0, except the three
			// inventory columns, which take the transaction values.
			Stock_Daily stock_Daily = new Stock_Daily();
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(IDUtil.getID());
			// TransDate is set only when a row is inserted. An updated row keeps the date it
			// already had.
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
			// A new row starts inventory at the transaction quantity, with no earlier balance.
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
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
	}
	
	/**
	 * Posts the transaction into a Stock_Now row as a wholesale return. A non-empty list updates
	 * its first element; a null or empty list inserts a new row. Unlike the daily row, Qty_Inv,
	 * Amt_Inv and Cost_Inv are not changed here.
	 */
	private static void insertOrUpdateStock_Now6(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
		
		if(stock_NowList!=null&&stock_NowList.size()>0)//更新
		{
			// Only the first row is read. Any further rows in the list are left untouched.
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
			// The transaction quantity is added to the wholesale-return quantity, while Qty_Inv
			// keeps its stored value.
			stock_Now.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_WholesaleReturn());

			stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0.0);
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0.0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0.0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin()+0.0);

			//如果出错请检查 end
			stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0.0);
			stock_Now.setAmt_Order(stock_Now.getAmt_Order()+0.0);
			stock_Now.setAmt_RTV(stock_Now.getAmt_RTV()+0.0);
			// The wholesale-return money columns each gain quantity × one price, passed through
			// NumUtil.getNum. Amt uses PriceSold, Cost uses CostPrice, AmtOri uses PriceOrignial,
			// and AmtPromo uses PricePromotional. For example, quantity 4 at PriceSold 12.5 adds
			// 50 to Amt_WholesaleReturn.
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
			
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(user_ID);
			stock_Now.setSync_Status((byte)3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
		else//新增
		{
			// New current row with a fresh ID from IDUtil. No TransDate is set, and the inventory
			// columns start at 0.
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
			// The new row's return columns take the transaction values directly. They use the same
			// products as the update path, without a stored value to add to.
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
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setCreateEntitySync(user_ID);
			stock_Now.setSync_Status((byte)3);
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
			String sql = sqlUtil.getSqlBuffer();
	        Object[] bindArgs =  sqlUtil.getParam().toArray();
	        db.execSQL(sql,bindArgs);
		}
	}
}
