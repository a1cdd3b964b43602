package com.misatec.cs.biz.dao.trans.impl;

import android.database.sqlite.SQLiteDatabase;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.trans.StockTrans;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.Stock_Daily;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SqlUtil;
import java.util.List;

public class StockTransImpl extends BaseTransaction implements StockTrans {

	/**
	 * 插入或更新Stock_Daily值。
	 */
	private static void insertOrUpdateStock_Daily1(SQLiteDatabase db,
			List<Stock_Daily> stock_DailyList,
			TransactionLog transactionLog){
		if(null != stock_DailyList && stock_DailyList.size() > 0){
			Stock_Daily stock_Daily = stock_DailyList.get(0);
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			stock_Daily.setSD_ID(stock_Daily.getSD_ID());
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte)1);
			
			// Only the order columns accumulate the transaction. Every other quantity, amount and
			// cost is written back as its current value, so the UPDATE leaves those columns as
			// they were.
			stock_Daily.setQty_Order(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_Order());
			stock_Daily.setQty_RTV((double)0 + stock_Daily.getQty_RTV());
			stock_Daily.setQty_Wholesale((double)0 + stock_Daily.getQty_Wholesale());
			stock_Daily.setQty_WholesaleReturn((double)0 + stock_Daily.getQty_WholesaleReturn());
			stock_Daily.setQty_Retail((double)0 + stock_Daily.getQty_Retail());
			stock_Daily.setQty_RetailReturn((double)0 + stock_Daily.getQty_RetailReturn());
			stock_Daily.setQty_Trout((double)0 + stock_Daily.getQty_Trout());
			stock_Daily.setQty_Trin((double)0 + stock_Daily.getQty_Trin());
			stock_Daily.setQty_Inv((double)0 + stock_Daily.getQty_Inv());
			
			// The amount is quantity times sold price, passed through NumUtil.getNum and then
			// added to the existing total. For example, 3 × 2.5 = 7.5 is added to an Amt_Order of
			// 10.
			stock_Daily.setAmt_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+ stock_Daily.getAmt_Order());
			stock_Daily.setAmt_RTV((double)0 + stock_Daily.getAmt_RTV());
			stock_Daily.setAmt_Wholesale((double)0 + stock_Daily.getAmt_Wholesale());
			stock_Daily.setAmt_WholesaleReturn((double)0 + stock_Daily.getAmt_WholesaleReturn());
			stock_Daily.setAmt_Retail((double)0 + stock_Daily.getAmt_Retail());
			stock_Daily.setAmt_RetailReturn((double)0 + stock_Daily.getAmt_RetailReturn());
			stock_Daily.setAmt_Trout((double)0 + stock_Daily.getAmt_Trout());
			stock_Daily.setAmt_Trin((double)0 + stock_Daily.getAmt_Trin());
			stock_Daily.setAmt_Inv((double)0 + stock_Daily.getAmt_Inv());
			
			// Cost uses the same formula with the cost price instead of the sold price.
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
			// getCurrentUser() is dereferenced directly, so calling this with no logged-in user
			// throws.
			int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			stock_Daily.setUpdateEntitySync(user_ID);
			// Both branches set Sync_Status to 3, together with the create or update sync fields.
			stock_Daily.setSync_Status((byte)3);
			// The statement and its bind arguments are built from the entity's current field
			// values. All fields must be set before this line.
			SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Daily); 
			String sql = sqlUtil.getSqlBuffer();
			Object[] bindArgs = sqlUtil.getParam().toArray();
			db.execSQL(sql,bindArgs);
		}else{
			new Stock_Daily();
			Stock_Daily stock_Daily = new Stock_Daily();
			
			stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
			// A new row gets a fresh ID from IDUtil. TransDate is set only here, from the log's
			// posting date. The update branch keeps the existing row's ID and TransDate.
			stock_Daily.setSD_ID(IDUtil.getID());
			stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
			stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
			stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
			stock_Daily.setAffectStock((byte)1);
			// A new row starts with only the order columns filled from the log. Every other
			// counter starts at zero.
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
