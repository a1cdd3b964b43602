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
 * Applies a transaction log to a product's daily and current stock rows, writing each change with
 * one SQL statement run on the caller's database.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

	/**
	 * Adds the transaction's quantity, amount and cost to the stock-in figures of the first
	 * daily stock row in the list, or inserts a new daily row for it when the list is empty.
	 */
	private static void insertOrUpdateStock_Daily11(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
		SqlUtil wrapper;
		String sql;Object[] params ;
		// A null or empty list means no daily row exists yet, so a new one is inserted. Otherwise
		// only the first row is updated, and any further rows are left as they are.
		if(stock_DailyList!=null && stock_DailyList.size()>0){
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			// Keeps the id the row was loaded with, so the update writes back to that row.
			// TransDate is not touched on this path, so the row keeps its original date.
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock(Byte.valueOf("1"));
			
			// Every "+0" line writes the stored value back unchanged. Only the three stock-in
			// columns take the transaction here.
			stock_Daily.setQty_Order(stock_Daily.getQty_Order()+0);
			stock_Daily.setQty_RTV(stock_Daily.getQty_RTV()+0);
			stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale()+0);
			stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn()+0);
			stock_Daily.setQty_Retail(stock_Daily.getQty_Retail()+0);
			stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn()+0);
			stock_Daily.setQty_Trout(stock_Daily.getQty_Trout()+0);
			stock_Daily.setQty_Trin(stock_Daily.getQty_Trin()+0);
			// Qty_Inv is set to zero on every update, while Amt_Inv and Cost_Inv keep their stored
			// values.
			stock_Daily.setQty_Inv(0d);
			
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
			
			// The quantity is added to the stored stock-in, so repeated calls accumulate. For
			// example, a stored 5 plus a quantity of 3 gives 8.
			stock_Daily.setQty_StockIn(transactionLog.getTLog_StockQuantity()+stock_Daily.getQty_StockIn());
			stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut()+0);
			
			// The amount uses the sold price, not the cost price. For example, a quantity of 3 at
			// a price of 2.5 adds NumUtil.getNum(7.5) to the stored amount.
			stock_Daily.setAmt_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Daily.getAmt_StockIn());
			stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut()+0);
			
			// The cost uses the cost price. For example, a quantity of 3 at a cost of 1.2 adds
			// NumUtil.getNum(3.6).
			stock_Daily.setCost_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice())+stock_Daily.getCost_StockIn());
			stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut()+0);
			
			// A current user must be set, because its id is read with no null check.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(user_ID);
			// Both update and insert mark the row with sync status 3.
			stock_Daily.setSync_Status((byte) 3);
			wrapper=new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
			sql = wrapper.getSqlBuffer();
			params = wrapper.getParam().toArray();
			db.execSQL(sql, params);
		}else{
			Stock_Daily stock_Daily = new Stock_Daily();
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			// A new row gets a fresh id from IDUtil.
			stock_Daily.setSD_ID(IDUtil.getID());
			// The transaction date comes from the log's posting date and is only set when the row
			// is created.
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
			
			// On a new daily row, stock-in starts at exactly the transaction's quantity, amount
			// and cost. Every other figure starts at zero.
			stock_Daily.setQty_StockIn(transactionLog.getTLog_StockQuantity());
			stock_Daily.setQty_StockOut(0d);
			
			stock_Daily.setAmt_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold()));
			stock_Daily.setAmt_StockOut(0d);
			
			stock_Daily.setCost_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_CostPrice()));
			stock_Daily.setCost_StockOut(0d);
			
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
		SqlUtil wrapper;
		String sql;Object[] params;
		// A null or empty list means no current stock row exists yet, so a new one is inserted.
		// Otherwise only the first row is updated.
		if(stock_NowList!=null && stock_NowList.size()>0){
			Stock_Now stock_Now = stock_NowList.get(0);
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			// Keeps the loaded id so the update targets the same row. Unlike the daily path,
			// Qty_Inv keeps its stored value here.
			stock_Now.setSN_ID(stock_Now.getSN_ID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock(Byte.valueOf("1"));
			
			stock_Now.setQty_Order(stock_Now.getQty_Order()+0);
			// The quantity accumulates into the RTV figures of current stock, not into stock-in.
			// For example, a stored RTV of 2 plus a quantity of 4 gives 6.
			stock_Now.setQty_RTV(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_RTV());
			stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale()+0);
			stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()+0);
			stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0);
			stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0);
			stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0);
			stock_Now.setQty_Trin(stock_Now.getQty_Trin()+0);
			stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0);
			
			stock_Now.setAmt_Order(stock_Now.getAmt_Order()+0);
			// The RTV amount uses the sold price, and the RTV cost below uses the cost price, each
			// passed through NumUtil.getNum before being added.
			stock_Now.setAmt_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Now.getAmt_RTV());
			stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0);
			stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()+0);
			stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0);
			stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0);
			stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0);
			stock_Now.setAmt_Trin(stock_Now.getAmt_Trin()+0);
			stock_Now.setAmt_Inv(stock_Now.getAmt_Inv()+0);
			
			stock_Now.setCost_Order(stock_Now.getCost_Order()+0);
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
			
			// Stock-in and stock-out are left unchanged for current stock.
			stock_Now.setQty_StockIn(stock_Now.getQty_StockIn()+0);
			stock_Now.setQty_StockOut(stock_Now.getQty_StockOut()+0);
			
			stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn()+0);
			stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut()+0);
			
			stock_Now.setCost_StockIn(stock_Now.getCost_StockIn()+0);
			stock_Now.setCost_StockOut(stock_Now.getCost_StockOut()+0);
			
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Now.setUpdateEntitySync(user_ID);
			stock_Now.setSync_Status((byte) 3);
			wrapper=new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
			sql = wrapper.getSqlBuffer();
			params = wrapper.getParam().toArray();
			db.execSQL(sql, params);
		}else{
			Stock_Now stock_Now = new Stock_Now();
			stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
			// Current stock rows carry no transaction date, only a fresh id.
			stock_Now.setSN_ID(IDUtil.getID());
			stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Now.setAffectStock(Byte.valueOf("1"));
			
			stock_Now.setQty_Order(0d);
			// On a new current stock row, only the RTV quantity, amount and cost come from the
			// transaction. Everything else, including stock-in, starts at zero.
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

}
