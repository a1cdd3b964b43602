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
 * Writes stock rows for one transaction log through the caller's SQLiteDatabase. Neither method
 * begins or ends a transaction, so keeping these writes atomic with other writes is up to the
 * caller.
 */
public class StockTransImpl extends BaseTransaction implements StockTrans {

    /**
     * Adds one transaction log to the daily stock row: its quantity, amount and cost go into the
     * Trout (配送出库) columns. Only the first element of the list is used, and any others are
     * ignored. A null or empty list inserts a new row instead. On update, merchant, store and SKU
     * are overwritten from the log. Every other counter is written back with its own value, so the
     * UPDATE carries the whole row.
     */
    private static void insertOrUpdateStock_Daily9(SQLiteDatabase db, List<Stock_Daily> stock_DailyList, TransactionLog transactionLog) {
        if (stock_DailyList != null && stock_DailyList.size() > 0) {
            Stock_Daily stock_Daily = stock_DailyList.get(0);
            // 更新
            // 主键ID
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            stock_Daily.setSD_ID(stock_Daily.getSD_ID());
            // 门店ID
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Daily.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Daily.setQty_Order(stock_Daily.getQty_Order() + 0.0);
            // 退厂数量
            stock_Daily.setQty_RTV(stock_Daily.getQty_RTV() + 0.0);
            // 批发数量
            stock_Daily.setQty_Wholesale(stock_Daily.getQty_Wholesale() + 0.0);
            // 批发退货数量
            stock_Daily.setQty_WholesaleReturn(stock_Daily.getQty_WholesaleReturn() + 0.0);
            // 零售数量
            stock_Daily.setQty_Retail(stock_Daily.getQty_Retail() + 0.0);
            // 零售退货数量
            stock_Daily.setQty_RetailReturn(stock_Daily.getQty_RetailReturn() + 0.0);
            // 配送出库数量
            stock_Daily.setQty_Trout(transactionLog.getTLog_StockQuantity() + stock_Daily.getQty_Trout());
            // 配送入库数量
            stock_Daily.setQty_Trin(stock_Daily.getQty_Trin() + 0.0);
            // 盘点数量
            stock_Daily.setQty_Inv(stock_Daily.getQty_Inv() + 0.0);
            // 采购订单金额
            stock_Daily.setAmt_Order(stock_Daily.getAmt_Order() + 0.0);
            // 退厂金额
            stock_Daily.setAmt_RTV(stock_Daily.getAmt_RTV() + 0.0);
            // 批发金额
            stock_Daily.setAmt_Wholesale(stock_Daily.getAmt_Wholesale() + 0.0);
            // 批发退货金额
            stock_Daily.setAmt_WholesaleReturn(stock_Daily.getAmt_WholesaleReturn() + 0.0);
            // 零售金额
            stock_Daily.setAmt_Retail(stock_Daily.getAmt_Retail() + 0.0);
            // 零售退货金额
            stock_Daily.setAmt_RetailReturn(stock_Daily.getAmt_RetailReturn() + 0.0);
            // 配送出库金额
            stock_Daily.setAmt_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Daily.getAmt_Trout());
            // 配送入库金额
            stock_Daily.setAmt_Trin(stock_Daily.getAmt_Trin() + 0.0);
            // 盘点金额
            stock_Daily.setAmt_Inv(stock_Daily.getAmt_Inv() + 0.0);
            // 采购订单成本
            stock_Daily.setCost_Order(stock_Daily.getCost_Order() + 0.0);
            // 退厂成本
            stock_Daily.setCost_RTV(stock_Daily.getCost_RTV() + 0.0);
            // 批发成本
            stock_Daily.setCost_Wholesale(stock_Daily.getCost_Wholesale() + 0.0);
            // 批发退货成本
            stock_Daily.setCost_WholesaleReturn(stock_Daily.getCost_WholesaleReturn() + 0.0);
            // 零售成本
            stock_Daily.setCost_Retail(stock_Daily.getCost_Retail() + 0.0);
            // 零售退货成本
            stock_Daily.setCost_RetailReturn(stock_Daily.getCost_RetailReturn() + 0.0);
            // 配送出库成本
            stock_Daily.setCost_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Daily.getCost_Trout());
            // 配送入库成本
            stock_Daily.setCost_Trin(stock_Daily.getCost_Trin() + 0.0);
            // 盘点成本
            stock_Daily.setCost_Inv(stock_Daily.getCost_Inv() + 0.0);
            // 原始批发金额
            stock_Daily.setAmtOri_Wholesale(stock_Daily.getAmtOri_Wholesale() + 0.0);
            // 原始批发退货金额
            stock_Daily.setAmtOri_WholesaleReturn(stock_Daily.getAmtOri_WholesaleReturn() + 0.0);
            // 原始零售金额
            stock_Daily.setAmtOri_Retail(stock_Daily.getAmtOri_Retail() + 0.0);
            // 原始零售退货金额
            stock_Daily.setAmtOri_RetailReturn(stock_Daily.getAmtOri_RetailReturn() + 0.0);
            // 优惠批发金额
            stock_Daily.setAmtPromo_Wholesale(stock_Daily.getAmtPromo_Wholesale() + 0.0);
            // 优惠批发退货金额
            stock_Daily.setAmtPromo_WholesaleReturn(stock_Daily.getAmtPromo_WholesaleReturn() + 0.0);
            // 优惠零售金额
            stock_Daily.setAmtPromo_Retail(stock_Daily.getAmtPromo_Retail() + 0.0);
            // 优惠零售退货金额
            stock_Daily.setAmtPromo_RetailReturn(stock_Daily.getAmtPromo_RetailReturn() + 0.0);
            // 入库数量
            stock_Daily.setQty_StockIn(stock_Daily.getQty_StockIn() + 0.0);
            // 出库数量
            stock_Daily.setQty_StockOut(stock_Daily.getQty_StockOut() + 0.0);
            // 入库金额
            stock_Daily.setAmt_StockIn(stock_Daily.getAmt_StockIn() + 0.0);
            // 出库金额
            stock_Daily.setAmt_StockOut(stock_Daily.getAmt_StockOut() + 0.0);
            // 入库成本
            stock_Daily.setCost_StockIn(stock_Daily.getCost_StockIn() + 0.0);
            // 出库成本
            stock_Daily.setCost_StockOut(stock_Daily.getCost_StockOut() + 0.0);
            // 更新人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // Each branch reads the current user with no null check, so a call with no user logged
            // in fails here before any SQL runs.
            stock_Daily.setUpdateEntitySync(userId);
            // 同步状态
            stock_Daily.setSync_Status((byte) 3);

            // The entity still holds the SD_ID it was loaded with, so the UPDATE is built for that
            // existing row. TransDate is never touched on this branch, so the row keeps the date
            // it was inserted with.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            // Any error from execSQL is thrown straight to the caller. Fields changed on the
            // entity before that point stay changed in memory.
            db.execSQL(sql, bindArgs);
        } else {
            // 插入
            Stock_Daily stock_Daily = new Stock_Daily();
            // 主键ID
            stock_Daily.setMerchant_ID(transactionLog.getMerchant_ID());
            // A fresh ID is used only when no row was passed in. The caller decides whether a
            // matching row exists, so two calls that both pass an empty list create two rows.
            stock_Daily.setSD_ID(IDUtil.getID());
            // The date comes from the log's posting date, not the current time. It is set only on
            // insert.
            stock_Daily.setTransDate(DateTimeUtil.getTimeInt(transactionLog.getTLog_PostingDate()));
            // 门店ID
            stock_Daily.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Daily.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Daily.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Daily.setQty_Order(0.0);
            // 退厂数量
            stock_Daily.setQty_RTV(0.0);
            // 批发数量
            stock_Daily.setQty_Wholesale(0.0);
            // 批发退货数量
            stock_Daily.setQty_WholesaleReturn(0.0);
            // 零售数量
            stock_Daily.setQty_Retail(0.0);
            // 零售退货数量
            stock_Daily.setQty_RetailReturn(0.0);
            // 配送出库数量
            stock_Daily.setQty_Trout(transactionLog.getTLog_StockQuantity());
            // 配送入库数量
            stock_Daily.setQty_Trin(0.0);
            // 盘点数量
            stock_Daily.setQty_Inv(0.0);
            // 采购订单金额
            stock_Daily.setAmt_Order(0.0);
            // 退厂金额
            stock_Daily.setAmt_RTV(0.0);
            // 批发金额
            stock_Daily.setAmt_Wholesale(0.0);
            // 批发退货金额
            stock_Daily.setAmt_WholesaleReturn(0.0);
            // 零售金额
            stock_Daily.setAmt_Retail(0.0);
            // 零售退货金额
            stock_Daily.setAmt_RetailReturn(0.0);
            // 配送出库金额
            stock_Daily.setAmt_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            // 配送入库金额
            stock_Daily.setAmt_Trin(0.0);
            // 盘点金额
            stock_Daily.setAmt_Inv(0.0);
            // 采购订单成本
            stock_Daily.setCost_Order(0.0);
            // 退厂成本
            stock_Daily.setCost_RTV(0.0);
            // 批发成本
            stock_Daily.setCost_Wholesale(0.0);
            // 批发退货成本
            stock_Daily.setCost_WholesaleReturn(0.0);
            // 零售成本
            stock_Daily.setCost_Retail(0.0);
            // 零售退货成本
            stock_Daily.setCost_RetailReturn(0.0);
            // 配送出库成本
            stock_Daily.setCost_Trout(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            // 配送入库成本
            stock_Daily.setCost_Trin(0.0);
            // 盘点成本
            stock_Daily.setCost_Inv(0.0);
            // 原始批发金额
            stock_Daily.setAmtOri_Wholesale(0.0);
            // 原始批发退货金额
            stock_Daily.setAmtOri_WholesaleReturn(0.0);
            // 原始零售金额
            stock_Daily.setAmtOri_Retail(0.0);
            // 原始零售退货金额
            stock_Daily.setAmtOri_RetailReturn(0.0);
            // 优惠批发金额
            stock_Daily.setAmtPromo_Wholesale(0.0);
            // 优惠批发退货金额
            stock_Daily.setAmtPromo_WholesaleReturn(0.0);
            // 优惠零售金额
            stock_Daily.setAmtPromo_Retail(0.0);
            // 优惠零售退货金额
            stock_Daily.setAmtPromo_RetailReturn(0.0);
            // 入库数量
            stock_Daily.setQty_StockIn(0.0);
            // 出库数量
            stock_Daily.setQty_StockOut(0.0);
            // 入库金额
            stock_Daily.setAmt_StockIn(0.0);
            // 出库金额
            stock_Daily.setAmt_StockOut(0.0);
            // 入库成本
            stock_Daily.setCost_StockIn(0.0);
            // 出库成本
            stock_Daily.setCost_StockOut(0.0);
            // 创建人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // Insert stamps the creator. Update (setUpdateEntitySync) stamps the updater instead.
            // Both branches then set Sync_Status to the same value, 3, so a row looks the same to
            // sync whether it was just inserted or updated.
            stock_Daily.setCreateEntitySync(userId);
            // 同步状态
            stock_Daily.setSync_Status((byte) 3);

            // Here the Trout columns start from the log's values, where the update branch adds to
            // the stored totals. For quantity 3, sold price 2.5 and cost price 1.2, getNum
            // receives 7.5 for the amount and 3.6 for the cost.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Daily);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            // The insert uses the same bound-argument form as the update. Values go in through
            // bindArgs, not into the SQL text.
            db.execSQL(sql, bindArgs);
        }
    }

    /**
     * Adds one transaction log to the current-stock row. Here the log's quantity, amount and cost
     * go into the StockIn (入库) columns, not into Trout as in the daily row. The list rules are the
     * same: only the first element is used, and a null or empty list inserts. A negative log
     * quantity is added as it is, so it lowers the StockIn totals.
     */
    private static void insertOrUpdateStock_Now10(SQLiteDatabase db, List<Stock_Now> stock_NowList, TransactionLog transactionLog) {
        if (stock_NowList != null && stock_NowList.size() > 0) {
            Stock_Now stock_Now = stock_NowList.get(0);
            // 更新
            // 主键ID
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            // Setting SN_ID to its own value leaves the key unchanged. The UPDATE is built for the
            // row that was loaded.
            stock_Now.setSN_ID(stock_Now.getSN_ID());
            // 门店ID
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Now.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Now.setQty_Order(stock_Now.getQty_Order() + 0.0);
            // 退厂数量
            stock_Now.setQty_RTV(stock_Now.getQty_RTV() + 0.0);
            // 批发数量
            stock_Now.setQty_Wholesale(stock_Now.getQty_Wholesale() + 0.0);
            // 批发退货数量
            stock_Now.setQty_WholesaleReturn(stock_Now.getQty_WholesaleReturn() + 0.0);
            // 零售数量
            stock_Now.setQty_Retail(stock_Now.getQty_Retail() + 0.0);
            // 零售退货数量
            stock_Now.setQty_RetailReturn(stock_Now.getQty_RetailReturn() + 0.0);
            // 配送出库数量
            stock_Now.setQty_Trout(stock_Now.getQty_Trout() + 0.0);
            // 配送入库数量
            stock_Now.setQty_Trin(stock_Now.getQty_Trin() + 0.0);
            // 盘点数量
            stock_Now.setQty_Inv(stock_Now.getQty_Inv() + 0.0);
            // 采购订单金额
            stock_Now.setAmt_Order(stock_Now.getAmt_Order() + 0.0);
            // 退厂金额
            stock_Now.setAmt_RTV(stock_Now.getAmt_RTV() + 0.0);
            // 批发金额
            stock_Now.setAmt_Wholesale(stock_Now.getAmt_Wholesale() + 0.0);
            // 批发退货金额
            stock_Now.setAmt_WholesaleReturn(stock_Now.getAmt_WholesaleReturn() + 0.0);
            // 零售金额
            stock_Now.setAmt_Retail(stock_Now.getAmt_Retail() + 0.0);
            // 零售退货金额
            stock_Now.setAmt_RetailReturn(stock_Now.getAmt_RetailReturn() + 0.0);
            // 配送出库金额
            stock_Now.setAmt_Trout(stock_Now.getAmt_Trout() + 0.0);
            // 配送入库金额
            stock_Now.setAmt_Trin(stock_Now.getAmt_Trin() + 0.0);
            // 盘点金额
            stock_Now.setAmt_Inv(stock_Now.getAmt_Inv() + 0.0);
            // 采购订单成本
            stock_Now.setCost_Order(stock_Now.getCost_Order() + 0.0);
            // 退厂成本
            stock_Now.setCost_RTV(stock_Now.getCost_RTV() + 0.0);
            // 批发成本
            stock_Now.setCost_Wholesale(stock_Now.getCost_Wholesale() + 0.0);
            // 批发退货成本
            stock_Now.setCost_WholesaleReturn(stock_Now.getCost_WholesaleReturn() + 0.0);
            // 零售成本
            stock_Now.setCost_Retail(stock_Now.getCost_Retail() + 0.0);
            // 零售退货成本
            stock_Now.setCost_RetailReturn(stock_Now.getCost_RetailReturn() + 0.0);
            // 配送出库成本
            stock_Now.setCost_Trout(stock_Now.getCost_Trout() + 0.0);
            // 配送入库成本
            stock_Now.setCost_Trin(stock_Now.getCost_Trin() + 0.0);
            // 盘点成本
            stock_Now.setCost_Inv(stock_Now.getCost_Inv() + 0.0);
            // 原始批发金额
            stock_Now.setAmtOri_Wholesale(stock_Now.getAmtOri_Wholesale() + 0.0);
            // 原始批发退货金额
            stock_Now.setAmtOri_WholesaleReturn(stock_Now.getAmtOri_WholesaleReturn() + 0.0);
            // 原始零售金额
            stock_Now.setAmtOri_Retail(stock_Now.getAmtOri_Retail() + 0.0);
            // 原始零售退货金额
            stock_Now.setAmtOri_RetailReturn(stock_Now.getAmtOri_RetailReturn() + 0.0);
            // 优惠批发金额
            stock_Now.setAmtPromo_Wholesale(stock_Now.getAmtPromo_Wholesale() + 0.0);
            // 优惠批发退货金额
            stock_Now.setAmtPromo_WholesaleReturn(stock_Now.getAmtPromo_WholesaleReturn() + 0.0);
            // 优惠零售金额
            stock_Now.setAmtPromo_Retail(stock_Now.getAmtPromo_Retail() + 0.0);
            // 优惠零售退货金额
            stock_Now.setAmtPromo_RetailReturn(stock_Now.getAmtPromo_RetailReturn() + 0.0);
            // 入库数量
            stock_Now.setQty_StockIn(transactionLog.getTLog_StockQuantity() + stock_Now.getQty_StockIn());
            // 出库数量
            stock_Now.setQty_StockOut(stock_Now.getQty_StockOut() + 0.0);
            // 入库金额
            stock_Now.setAmt_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()) + stock_Now.getAmt_StockIn());
            // 出库金额
            stock_Now.setAmt_StockOut(stock_Now.getAmt_StockOut() + 0.0);
            // 入库成本
            stock_Now.setCost_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()) + stock_Now.getCost_StockIn());
            // 出库成本
            stock_Now.setCost_StockOut(stock_Now.getCost_StockOut() + 0.0);
            // 更新人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // Same user lookup as the daily method. It has no null check, so this fails when no
            // user is logged in.
            stock_Now.setUpdateEntitySync(userId);
            // 同步状态
            stock_Now.setSync_Status((byte) 3);

            // Only Qty_StockIn, Amt_StockIn and Cost_StockIn change on this branch. Every other
            // column is written back unchanged. For example, a stored Qty_StockIn of 10 with a log
            // quantity of 4 becomes 14.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            // Errors from execSQL are thrown to the caller. Because the caller owns any
            // transaction, the daily-row write for the same log is rolled back only if the caller
            // wraps both.
            db.execSQL(sql, bindArgs);
        } else {
            // 插入
            Stock_Now stock_Now = new Stock_Now();
            // 主键ID
            stock_Now.setMerchant_ID(transactionLog.getMerchant_ID());
            // A fresh ID is used only when the list is empty. Unlike the daily row, no TransDate
            // is set, so a current-stock row carries no posting date from the log.
            stock_Now.setSN_ID(IDUtil.getID());
            // 门店ID
            stock_Now.setStore_ID(transactionLog.getTLog_StoreID());
            // 商品ID
            stock_Now.setProductSku_ID(transactionLog.getTLog_ProductSku());
            // 影响库存
            stock_Now.setAffectStock((byte) 1);
            // 采购订单数量
            stock_Now.setQty_Order(0.0);
            // 退厂数量
            stock_Now.setQty_RTV(0.0);
            // 批发数量
            stock_Now.setQty_Wholesale(0.0);
            // 批发退货数量
            stock_Now.setQty_WholesaleReturn(0.0);
            // 零售数量
            stock_Now.setQty_Retail(0.0);
            // 零售退货数量
            stock_Now.setQty_RetailReturn(0.0);
            // 配送出库数量
            stock_Now.setQty_Trout(0.0);
            // 配送入库数量
            stock_Now.setQty_Trin(0.0);
            // 盘点数量
            stock_Now.setQty_Inv(0.0);
            // 采购订单金额
            stock_Now.setAmt_Order(0.0);
            // 退厂金额
            stock_Now.setAmt_RTV(0.0);
            // 批发金额
            stock_Now.setAmt_Wholesale(0.0);
            // 批发退货金额
            stock_Now.setAmt_WholesaleReturn(0.0);
            // 零售金额
            stock_Now.setAmt_Retail(0.0);
            // 零售退货金额
            stock_Now.setAmt_RetailReturn(0.0);
            // 配送出库金额
            stock_Now.setAmt_Trout(0.0);
            // 配送入库金额
            stock_Now.setAmt_Trin(0.0);
            // 盘点金额
            stock_Now.setAmt_Inv(0.0);
            // 采购订单成本
            stock_Now.setCost_Order(0.0);
            // 退厂成本
            stock_Now.setCost_RTV(0.0);
            // 批发成本
            stock_Now.setCost_Wholesale(0.0);
            // 批发退货成本
            stock_Now.setCost_WholesaleReturn(0.0);
            // 零售成本
            stock_Now.setCost_Retail(0.0);
            // 零售退货成本
            stock_Now.setCost_RetailReturn(0.0);
            // 配送出库成本
            stock_Now.setCost_Trout(0.0);
            // 配送入库成本
            stock_Now.setCost_Trin(0.0);
            // 盘点成本
            stock_Now.setCost_Inv(0.0);
            // 原始批发金额
            stock_Now.setAmtOri_Wholesale(0.0);
            // 原始批发退货金额
            stock_Now.setAmtOri_WholesaleReturn(0.0);
            // 原始零售金额
            stock_Now.setAmtOri_Retail(0.0);
            // 原始零售退货金额
            stock_Now.setAmtOri_RetailReturn(0.0);
            // 优惠批发金额
            stock_Now.setAmtPromo_Wholesale(0.0);
            // 优惠批发退货金额
            stock_Now.setAmtPromo_WholesaleReturn(0.0);
            // 优惠零售金额
            stock_Now.setAmtPromo_Retail(0.0);
            // 优惠零售退货金额
            stock_Now.setAmtPromo_RetailReturn(0.0);
            // 入库数量
            stock_Now.setQty_StockIn(transactionLog.getTLog_StockQuantity());
            // 出库数量
            stock_Now.setQty_StockOut(0.0);
            // 入库金额
            stock_Now.setAmt_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_PriceSold()));
            // 出库金额
            stock_Now.setAmt_StockOut(0.0);
            // 入库成本
            stock_Now.setCost_StockIn(NumUtil.getNum(transactionLog.getTLog_StockQuantity() * transactionLog.getTLog_CostPrice()));
            // 出库成本
            stock_Now.setCost_StockOut(0.0);
            // 创建人
            int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
            // The insert stamps the creator, and Sync_Status is set to 3, the same value as on
            // update.
            stock_Now.setCreateEntitySync(userId);
            // 同步状态
            stock_Now.setSync_Status((byte) 3);

            // Only the StockIn columns start from the log. For quantity 4 and sold price 2.5,
            // getNum receives 10.0 for Amt_StockIn. Every other counter starts at 0.0.
            SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, stock_Now);
            String sql = sqlUtil.getSqlBuffer();
            Object[] bindArgs = sqlUtil.getParam().toArray();
            db.execSQL(sql, bindArgs);
        }
    }
}
