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
 * Writes the stock rows touched by one transaction log entry. It builds SQL through SqlUtil and
 * runs it on the given database.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {
    /**
     * Adds one log entry's quantity, amount and cost to the stock-in totals of a daily stock row.
     * A null or empty list means no row exists yet, so one is inserted. Otherwise only the first
     * element is updated and any further rows are left alone. Errors from execSQL are not caught
     * here and reach the caller.
     */
    private static void insertOrUpdateStock_Daily10(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
        //修改 STOCK_DAILY
        if (null != stock_DailyList && stock_DailyList.size() > 0) {
            Stock_Daily stock_Daily = stock_DailyList.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);
            // Fields other than the stock-in totals get zero added, so they keep their loaded
            // values. The UPDATE still writes them back from the entity.
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0.0D);
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0.0D);
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0.0D);
            stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn() + 0.0D);
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0.0D);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0.0D);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0.0D);
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0.0D);
            stock_Daily.setQty_Inv(0.0D);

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

            // Worked example: a stored Qty_StockIn of 10 and a log quantity of 3 give 13.
            stock_Daily.setQty_StockIn(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_StockIn());
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0.0D);
            // The amount is log quantity times sold price, passed through NumUtil.getNum and then
            // added to the stored amount. For example, 3 x 2.5 = 7.5 goes to getNum before the
            // addition.
            stock_Daily.setAmt_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())) + stock_Daily.getAmt_StockIn());
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0.0D);
            // Cost follows the same rule, using the cost price instead of the sold price.
            stock_Daily.setCost_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())) + stock_Daily.getCost_StockIn());
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0.0D);

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // A current user must be set, because its ID is recorded as the updater. Every path in
            // this class sets the same sync status value.
            stock_Daily.setUpdateEntitySync(createID);
            stock_Daily.setSync_Status((byte) 3);

            // Every field, including the sync fields, must be set before the entity is handed to
            // SqlUtil, which builds the statement and its parameters from it.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        } else {
            //添加 STOCK_DAILY
            Stock_Daily stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // A new row gets a fresh key from IDUtil. The update branch keeps the key of the
            // loaded row.
            stock_Daily.setSD_ID(IDUtil.getID());
            // Only a new daily row gets a transaction date, taken from the log's posting date. The
            // update branch keeps the date already stored on the row.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);

            // A new row starts every counter at zero, so its only nonzero totals are the stock-in
            // values from this log.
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

            stock_Daily.setQty_StockIn(transactionLog.getTLog_StockQuantity());//add
            stock_Daily.setQty_StockOut(0.0D);
            stock_Daily.setAmt_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())));//add
            stock_Daily.setAmt_StockOut(0.0D);
            stock_Daily.setCost_StockIn(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())));//add
            stock_Daily.setCost_StockOut(0.0D);

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // On insert the user is recorded as creator rather than updater.
            stock_Daily.setCreateEntitySync(createID);
            stock_Daily.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        }
    }

    /**
     * Adds one log entry's quantity, amount and cost to the stock-out totals of a current-stock
     * row. The list rule is the same as for the daily row: null or empty inserts a new row,
     * otherwise only the first element is updated. Errors from execSQL are not caught here.
     */
    private static void insertOrUpdateStock_Now11(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        //修改 STOCK_NOW
        if (null != stock_NowList && stock_NowList.size() > 0) {
            Stock_Now stock_Now = stock_NowList.get(0);
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);

            // All other totals, including Qty_Inv, keep their loaded values because zero is added
            // to each.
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
            // Worked example: a stored Qty_StockOut of 4 and a log quantity of 3 give 7.
            stock_Now.setQty_StockOut(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_StockOut());
            stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0.0D);
            // The amount is log quantity times sold price, passed through NumUtil.getNum before it
            // is added to the stored stock-out amount.
            stock_Now.setAmt_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())) + stock_Now.getAmt_StockOut());
            stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0.0D);
            // Cost uses the same rule with the cost price.
            stock_Now.setCost_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())) + stock_Now.getCost_StockOut());

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // A current user must be set, because its ID is recorded as the updater.
            stock_Now.setUpdateEntitySync(createID);
            stock_Now.setSync_Status((byte) 3);

            // All fields must be set before SqlUtil is built from the entity.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        } else {
            //添加 STOCK_NOW
            Stock_Now stock_Now = new Stock_Now();
            // A new current-stock row gets no transaction date, unlike a new daily row.
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            // A new row gets a fresh key from IDUtil. The update branch keeps the loaded key.
            stock_Now.setSN_ID(IDUtil.getID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);

            // A new row starts every counter at zero, so its only nonzero totals are the stock-out
            // values from this log.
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
            stock_Now.setQty_StockOut(transactionLog.getTLog_StockQuantity());//add
            stock_Now.setAmt_StockIn(0.0D);
            stock_Now.setAmt_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold())));//add
            stock_Now.setCost_StockIn(0.0D);
            stock_Now.setCost_StockOut(NumUtil.getNum((transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice())));//add

            //sync
            int createID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // On insert the user is recorded as creator rather than updater.
            stock_Now.setCreateEntitySync(createID);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] param = sqlUtil.getParam().toArray();
            db.execSQL(sql, param);
        }
    }
}
