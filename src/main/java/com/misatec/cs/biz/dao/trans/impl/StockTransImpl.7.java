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
 * Stock bookkeeping driven by a transaction log: each log adds to the transfer-in columns of a
 * daily row and to the transfer-out columns of the current-stock row.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

    /**
     * 根据交易日志保存或更新每日库存
     */
    private static void insertOrUpdateStock_Daily8(SQLiteDatabase db,
                                                 List<Stock_Daily> stock_Daily8List, TransactionLog transactionLog) {
        if (stock_Daily8List != null && stock_Daily8List.size() > 0) {
            // Only the first row is used, and any further rows in the list are ignored. The row is
            // changed in place, so the caller's list holds the new totals after the call.
            Stock_Daily stock_Daily = stock_Daily8List.get(0);
            // Merchant, store and SKU are overwritten from the log while the ID and TransDate stay
            // as loaded. The caller must therefore pass the row for this store, SKU and posting
            // date, since a row for another key would be moved onto this one.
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
            // The "+ 0" setters leave each counter at its loaded value. In this branch only the
            // transfer-in quantity, amount and cost change.
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0);
            // The log quantity is added as given, so a negative quantity lowers the transfer-in
            // totals.
            stock_Daily.setQty_Trin(transactionLog.getTLog_StockQuantity()
                    + stock_Daily.getQty_Trin());
            stock_Daily.setQty_Inv(0);
            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0);
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0);
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0);
            stock_Daily.setAmt_WholesaleReturn(stock_Daily
                    .getAmt_WholesaleReturn() + 0);
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn()
                    + 0);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0);
            // The amount grows by quantity times sale price, passed through NumUtil.getNum. For
            // example, 5 units at 12.5 add 62.5 to Amt_Trin.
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
            // Cost uses the log's cost price rather than the sale price: 5 units at a cost of 8
            // add 40 to Cost_Trin.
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

            // getCurrentUser() must return a user. With no user this throws a NullPointerException
            // before any SQL runs, leaving the row changed only in memory.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setUpdateEntitySync(user_ID);
            // Sync status 3 is set on update and insert alike, so an updated row ends in the same
            // sync state as a new one.
            stock_Daily.setSync_Status((byte) 3);

            // The statement runs on the caller's db handle, and no transaction is opened here. A
            // failing execSQL throws, and nothing is written for this row.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,
                    stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        } else {
            // A null or empty list means no row exists yet, so a new one is inserted with a fresh
            // ID from IDUtil.getID().
            Stock_Daily stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(IDUtil.getID());
            // TransDate is set only when inserting; an update keeps the date of the loaded row.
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
            // In a new row, the log quantity and the two products derived from it are the only
            // nonzero values.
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
        // Same rule as the daily row: only the first element is used and changed in place, and
        // merchant, store and SKU are taken from the log.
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
            // Unlike the daily row, the current-stock row adds the quantity to the transfer-out
            // columns. Amt_Trout and Cost_Trout grow by the same products, so 5 units at 12.5 with
            // a cost of 8 add 62.5 and 40.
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

            // A current user is required here too; without one the call throws before the update
            // is built.
            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setUpdateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE,
                    stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        } else {
            // The inserted current-stock row gets no TransDate, unlike a new daily row.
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

            int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The new row records the current user as its creator, while the update branch records
            // the user as the last updater.
            stock_Now.setCreateEntitySync(user_ID);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT,
                    stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] obj = sqlUtil.getParam().toArray();
            db.execSQL(sql, obj);
        }
    }
}
