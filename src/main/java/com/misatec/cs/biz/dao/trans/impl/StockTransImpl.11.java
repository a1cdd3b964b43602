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
 * Posts a transaction log into the stock tables: the daily summary row gets the log's quantity,
 * amount and cost as RTV figures, and the current-stock row gets them as order figures.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

    /**
     *
     * Set Stock_Daily
     * @param db SQLiteDatabase
     * @param stock_DailyList Stock_Daily List
     * @param transactionLog transaction log
     */
    private static void insertOrUpdateStock_Daily2(SQLiteDatabase db,
                                                   List<Stock_Daily> stock_DailyList, TransactionLog transactionLog){
        // Any non-empty list takes the update path and a null or empty list takes the insert path,
        // so the caller must have looked up the existing daily row first. Each call adds the log's
        // figures again, so posting the same log twice counts it twice.
        if (stock_DailyList != null && stock_DailyList.size() > 0){//update
            // Only the first matching row is used; any further rows in the list are left
            // untouched.
            Stock_Daily stock_Daily = stock_DailyList.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // The existing key is kept so the UPDATE built below targets the row that was read.
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            // The "+ 0" setters write each untouched counter back unchanged, so the UPDATE carries
            // the stored values for every column except the RTV ones.
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0);
            // This adds to the running total rather than replacing it. For example, a stored 5
            // plus a log quantity of 3 gives 8.
            stock_Daily.setQty_RTV(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_RTV());
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0);
            stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn() + 0);
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0);
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0);
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0);

            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0);
            // Only the new product goes through NumUtil.getNum, and the stored total is added
            // after that call. For example, quantity 3 at price 2.5 adds 7.5 to the existing
            // Amt_RTV.
            stock_Daily.setAmt_RTV(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Daily.getAmt_RTV());
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0);
            stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn() + 0);
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0 );
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0);
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0);

            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0);
            // This uses the same pattern as Amt_RTV but with the cost price, so amount and cost
            // stay paired per log. For example, quantity 3 at cost 1.2 adds 3.6.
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

            // Both branches need a current user, because the user ID is stamped as the updater or
            // creator of the row.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setUpdateEntitySync(user_ID);
            // Both the update and the insert path set sync status 3, so the two paths leave rows
            // in the same sync state.
            stock_Daily.setSync_Status((byte) 3);
            // The statement and its bind arguments come from the same SqlUtil instance, so they
            // stay in step with the entity's fields.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql,bindArgs);
        }else{//insert
            // A new daily row starts with the log's figures in the RTV columns and zero everywhere
            // else.
            Stock_Daily stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // A fresh ID is generated only when no row was found; the update path keeps the stored
            // one.
            stock_Daily.setSD_ID(IDUtil.getID());
            // TransDate is set only on insert. An updated row keeps its original date even if this
            // log's posting date differs.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte)1);
            stock_Daily.setQty_Order(0);
            // On insert the quantity is the log's own value, with no prior total. For example, a
            // log quantity of 3 gives Qty_RTV 3.
            stock_Daily.setQty_RTV(transactionLog.getTLog_StockQuantity());
            stock_Daily.setQty_Wholesale(0);
            stock_Daily.setQty_WholesaleReturn(0);
            stock_Daily.setQty_Retail(0);
            stock_Daily.setQty_RetailReturn(0);
            stock_Daily.setQty_Trout(0);
            stock_Daily.setQty_Trin(0);
            stock_Daily.setQty_Inv(0);

            stock_Daily.setAmt_Order(0);
            // For example, quantity 3 at price 2.5 stores Amt_RTV 7.5.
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

        // This follows the same lookup-then-branch rule as the daily row: a non-empty list updates
        // its first element, otherwise a new row is inserted. Here the log feeds the Order columns
        // instead of RTV, and no transaction date is stored.
        if(stock_NowList!=null && stock_NowList.size()>0){
            Stock_Now stock_Now = stock_NowList.get(0);
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte)1);
            // The log quantity is added onto the stored order quantity. For example, a stored 10
            // plus 4 gives 14.
            stock_Now.setQty_Order(transactionLog.getTLog_StockQuantity()+stock_Now.getQty_Order());
            stock_Now.setQty_RTV(stock_Now.getQty_RTV()+0);
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale()+0);
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn()+0);
            stock_Now.setQty_Retail(stock_Now.getQty_Retail()+0);
            stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn()+0);
            stock_Now.setQty_Trout(stock_Now.getQty_Trout()+0);
            stock_Now.setQty_Trin(stock_Now.getQty_Trin()+0);
            stock_Now.setQty_Inv(stock_Now.getQty_Inv()+0);

            // The new product is passed through NumUtil.getNum and then added to the stored
            // Amt_Order. For example, 4 at price 2.5 adds 10.
            stock_Now.setAmt_Order(NumUtil.getNum(transactionLog.getTLog_StockQuantity()*transactionLog.getTLog_PriceSold())+stock_Now.getAmt_Order());
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV()+0);
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale()+0);
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn()+0);
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail()+0);
            stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn()+0);
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout()+0);
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin()+0);
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv()+0);

            // The cost counterpart of Amt_Order. For example, 4 at cost 1.5 adds 6.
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

            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setUpdateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql,bindArgs);

        }else{
            // A new current-stock row holds only this log's order figures, with every other
            // counter at zero.
            Stock_Now stock_Now = new Stock_Now();
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(IDUtil.getID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte)1);
            // The first order quantity equals the log quantity. Later logs accumulate through the
            // update branch above.
            stock_Now.setQty_Order(transactionLog.getTLog_StockQuantity());
            stock_Now.setQty_RTV(0);
            stock_Now.setQty_Wholesale(0);
            stock_Now.setQty_WholesaleReturn(0);
            stock_Now.setQty_Retail(0);
            stock_Now.setQty_RetailReturn(0);
            stock_Now.setQty_Trout(0);
            stock_Now.setQty_Trin(0);
            stock_Now.setQty_Inv(0);

            // For example, quantity 4 at price 2.5 stores Amt_Order 10.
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
}
