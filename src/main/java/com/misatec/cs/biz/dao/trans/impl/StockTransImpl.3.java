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
 * Applies one TransactionLog to the per-store, per-SKU stock tables. Neither method opens or
 * commits a transaction: each statement runs directly on the sqlDB it is given.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans{


    /**
     * 插入库存单据 批发退货
     *
     * @param stock_DailyList
     * @param transactionLog
     */
    private static void insertOrUpdateStock_Daily6(SQLiteDatabase sqlDB, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
        Stock_Daily stock_Daily;
        // The caller decides which row matches. This method does not check that the loaded row's
        // store or SKU equals the log's, and it overwrites both with the log's values.
        if (stock_DailyList != null && stock_DailyList.size() > 0) {
            stock_Daily = stock_DailyList.get(0);
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // The existing SD_ID is kept rather than taking a new IDUtil value, so the UPDATE
            // refers to the loaded row.
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // Every column is set again, even when its value stays the same, because the UPDATE
            // below is built from the whole entity.
            stock_Daily.setAffectStock((byte) 1);
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0);
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0);
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0);
            // The log quantity is added to the running total. For example, a stored 2 plus a log
            // quantity of 3 gives 5.
            stock_Daily.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_WholesaleReturn());
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0);
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0);
            stock_Daily.setQty_Trout(stock_Daily.getQty_Trout() + 0);
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0);
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0);

            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0);
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0);
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0);
            // Each amount adds quantity × unit price, passed through NumUtil.getNum before the
            // addition. For example, quantity 3 at PriceSold 10 adds NumUtil.getNum(30) to the
            // stored amount. Cost, AmtOri and AmtPromo below follow the same rule with CostPrice,
            // PriceOrignial and PricePromotional.
            stock_Daily.setAmt_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Daily.getAmt_WholesaleReturn());
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0);
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0);
            stock_Daily.setAmt_Trout(stock_Daily.getAmt_Trout() + 0);
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0);
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0);

            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0);
            stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0);
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0);
            stock_Daily.setCost_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Daily.getCost_WholesaleReturn());
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0);
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn() + 0);
            stock_Daily.setCost_Trout(stock_Daily.getCost_Trout() + 0);
            stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0);
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0);

            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale() + 0);
            stock_Daily.setAmtOri_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()) + stock_Daily.getAmtOri_WholesaleReturn());
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0);
            stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn() + 0);

            stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale() + 0);
            stock_Daily.setAmtPromo_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()) + stock_Daily.getAmtPromo_WholesaleReturn());
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0);
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn() + 0);

            stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0);
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0);
            stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0);
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0);
            stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0);
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0);
            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setUpdateEntitySync(userId);
            // Both branches set Sync_Status to the same value after any change.
            stock_Daily.setSync_Status((byte) 3);
            // The SQL text and the bind arguments come from the same SqlUtil instance, so their
            // order matches. Do not mix them between instances.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        } else {
            // This is the first movement for this store and SKU. The row starts at zero everywhere
            // except the WholesaleReturn columns, which take this log's values directly. That
            // matches the update branch applied to an all-zero row.
            stock_Daily = new Stock_Daily();
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // A fresh ID is generated only on insert.
            stock_Daily.setSD_ID(IDUtil.getID());
            // TransDate is set only when the row is created, derived from the log's posting date.
            // The update branch keeps the date the loaded row already has.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Daily.setAffectStock((byte) 1);

            stock_Daily.setQty_Order(0);
            stock_Daily.setQty_RTV(0);
            stock_Daily.setQty_Wholesale(0);
            stock_Daily.setQty_WholesaleReturn(transactionLog.getTLog_StockQuantity());
            stock_Daily.setQty_Retail(0);
            stock_Daily.setQty_RetailReturn(0);
            stock_Daily.setQty_Trout(0);
            stock_Daily.setQty_Trin(0);
            stock_Daily.setQty_Inv(0);

            stock_Daily.setAmt_Order(0);
            stock_Daily.setAmt_RTV(0);
            stock_Daily.setAmt_Wholesale(0);
            stock_Daily.setAmt_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            stock_Daily.setAmt_Retail(0);
            stock_Daily.setAmt_RetailReturn(0);
            stock_Daily.setAmt_Trout(0);
            stock_Daily.setAmt_Trin(0);
            stock_Daily.setAmt_Inv(0);

            stock_Daily.setCost_Order(0);
            stock_Daily.setCost_RTV(0);
            stock_Daily.setCost_Wholesale(0);
            stock_Daily.setCost_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            stock_Daily.setCost_Retail(0);
            stock_Daily.setCost_RetailReturn(0);
            stock_Daily.setCost_Trout(0);
            stock_Daily.setCost_Trin(0);
            stock_Daily.setCost_Inv(0);

            stock_Daily.setAmtOri_Wholesale(0);
            stock_Daily.setAmtOri_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()));
            stock_Daily.setAmtOri_Retail(0);
            stock_Daily.setAmtOri_RetailReturn(0);

            stock_Daily.setAmtPromo_Wholesale(0);
            stock_Daily.setAmtPromo_WholesaleReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()));
            stock_Daily.setAmtPromo_Retail(0);
            stock_Daily.setAmtPromo_RetailReturn(0);

            stock_Daily.setQty_StockIn(0);
            stock_Daily.setQty_StockOut(0);
            stock_Daily.setAmt_StockIn(0);
            stock_Daily.setAmt_StockOut(0);
            stock_Daily.setCost_StockIn(0);
            stock_Daily.setCost_StockOut(0);

            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Daily.setCreateEntitySync(userId);
            stock_Daily.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        }
    }

    /**
     * 插入库存表 sales_retail_return 退货
     *
     * @param stock_NowList
     * @param transactionLog
     */
    private static void insertOrUpdateStock_Now4(SQLiteDatabase sqlDB, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        Stock_Now stock_Now;
        if (stock_NowList != null && stock_NowList.size() > 0) {
            // The loaded row's store and SKU are overwritten with the log's, so the caller must
            // pass the matching row.
            stock_Now = stock_NowList.get(0);

            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            // The existing SN_ID is kept, so the UPDATE refers to the loaded row.
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            stock_Now.setAffectStock((byte) 1);
            // Unchanged columns are still set, because the UPDATE is built from the whole entity.
            stock_Now.setQty_Order(stock_Now.getQty_Order() + 0);
            stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0);
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0);
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0);
            stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0);
            // The log quantity is added to the stored total. For example, a stored 4 plus a log
            // quantity of 1 gives 5.
            stock_Now.setQty_RetailReturn(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_RetailReturn());
            stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0);
            stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0);
            stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0);

            stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0);
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0);
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0);
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0);
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0);
            // The amount adds NumUtil.getNum(quantity × PriceSold) to the stored value. Cost,
            // AmtOri and AmtPromo follow with their own unit price.
            stock_Now.setAmt_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Now.getAmt_RetailReturn());
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0);
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0);
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0);

            stock_Now.setCost_Order(stock_Now.getCost_Order() + 0);
            stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0);
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0);
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn() + 0);
            stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0);
            stock_Now.setCost_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Now.getCost_RetailReturn());
            stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0);
            stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0);
            stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0);

            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0);
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn() + 0);
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0);
            stock_Now.setAmtOri_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()) + stock_Now.getAmtOri_RetailReturn());

            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0);
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn() + 0);
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0);
            stock_Now.setAmtPromo_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()) + stock_Now.getAmtPromo_RetailReturn());

            stock_Now.setQty_StockIn(stock_Now.getQty_StockIn() + 0);
            stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0);
            stock_Now.setAmt_StockIn(stock_Now.getAmt_StockIn() + 0);
            stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0);
            stock_Now.setCost_StockIn(stock_Now.getCost_StockIn() + 0);
            stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0);
            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setUpdateEntitySync(userId);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        } else {
            // Creates a zeroed row whose RetailReturn columns hold this log's values. Unlike the
            // Stock_Daily insert, no TransDate is set on this row.
            stock_Now = new Stock_Now();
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
            stock_Now.setQty_RetailReturn(transactionLog.getTLog_StockQuantity());
            stock_Now.setQty_Trout(0);
            stock_Now.setQty_Trin(0);
            stock_Now.setQty_Inv(0);

            stock_Now.setAmt_Order(0);
            stock_Now.setAmt_RTV(0);
            stock_Now.setAmt_Wholesale(0);
            stock_Now.setAmt_WholesaleReturn(0);
            stock_Now.setAmt_Retail(0);
            stock_Now.setAmt_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            stock_Now.setAmt_Trout(0);
            stock_Now.setAmt_Trin(0);
            stock_Now.setAmt_Inv(0);

            stock_Now.setCost_Order(0);
            stock_Now.setCost_RTV(0);
            stock_Now.setCost_Wholesale(0);
            stock_Now.setCost_WholesaleReturn(0);
            stock_Now.setCost_Retail(0);
            stock_Now.setCost_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            stock_Now.setCost_Trout(0);
            stock_Now.setCost_Trin(0);
            stock_Now.setCost_Inv(0);

            stock_Now.setAmtOri_Wholesale(0);
            stock_Now.setAmtOri_WholesaleReturn(0);
            stock_Now.setAmtOri_Retail(0);
            stock_Now.setAmtOri_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceOrignial()));

            stock_Now.setAmtPromo_Wholesale(0);
            stock_Now.setAmtPromo_WholesaleReturn(0);
            stock_Now.setAmtPromo_Retail(0);
            stock_Now.setAmtPromo_RetailReturn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PricePromotional()));

            stock_Now.setQty_StockIn(0);
            stock_Now.setQty_StockOut(0);
            stock_Now.setAmt_StockIn(0);
            stock_Now.setAmt_StockOut(0);
            stock_Now.setCost_StockIn(0);
            stock_Now.setCost_StockOut(0);
            //增加用户修改记录
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            stock_Now.setCreateEntitySync(userId);
            stock_Now.setSync_Status((byte) 3);

            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            sqlDB.execSQL(sql, bindArgs);
        }

    }

}
