/*
 * Saves and reads the current store's sales orders in the local SQLite database. Saving writes a
 * whole sales document (header, lines, products, transaction logs, discount, payment and sync
 * upload markers) inside one database transaction, then calls StockcalManager.calStock(). Deleting
 * sets the header's status to 5 and writes the given transaction logs and sync upload markers,
 * then makes the same call. History reads put the store ID, page size and page index into
 * placeholder tokens of SQL templates and map the rows to SalesHistoryItem or
 * SalesHistoryItemDetail through SQLiteUtil.getQueryList. Two count queries report whether an
 * order has an active return or an active linked voucher.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.trans.SalesTrans;
import com.misatec.cs.biz.sale.SalesDocument;
import com.misatec.cs.biz.sale.SalesHistoryItem;
import com.misatec.cs.biz.sale.SalesHistoryItemDetail;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.SD_Discount;
import com.misatec.cs.entities.SD_Line;
import com.misatec.cs.entities.SD_Payment;
import com.misatec.cs.entities.SD_Product;
import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.orm.SqlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 销售事务操作 </p>
 **/

public class SalesTransaction extends BaseTransaction implements SalesTrans {

    /**
     * Paged template for SO_Type 1 and 2. INDEX is 1-based: pageSize 20 and index 3 give OFFSET (3
     * - 1) * 20 = 40, so rows 41 to 60 come back, newest SO_ID first.
     */
    private static final String SELECT_SALEHISTORY_LIST = "select * from V_SOHeader "
            + "WHERE Store_ID = " + "<门店ID>" + " AND SO_Type IN (1,2) "
            + "order by SO_ID desc limit <PAGE_SIZE> OFFSET ( <INDEX> - 1 )* <PAGE_SIZE>";
    /**销售事务操作
     * 保存新的销售单、销售明细、商品详情、优惠

     */
    @Override
    public long saveSalesProductTransction(SalesDocument salesDocument) {

        SQLiteDatabase db = getDatabase();

        SO_Header salesHeader = salesDocument.getSO_Header();
        List<SD_Line> lines = salesDocument.getSD_LineList();
        List<SD_Product> products = salesDocument.getSD_ProductList();
        List<TransactionLog> transactionLogs = salesDocument.getTransactionLogList();
        SD_Payment payment = salesDocument.getSD_Payment();
        SD_Discount discount = salesDocument.getSD_Discount();
        List<S_Sync_Upload> syncUploads = salesDocument.getS_Sync_UploadList();
        // Every write below belongs to one transaction, so a SQLException before
        // setTransactionSuccessful rolls back the header and all its child rows together.
        db.beginTransaction();
        try {
            // The header is written first, followed by its lines, products, logs, discount and
            // payment.
            SQLiteUtil.insertOrUpdateTableLocal(db,salesHeader);
            for (SD_Line line:lines) {
                SQLiteUtil.insertOrUpdateTableLocal(db,line);
            }
            for (SD_Product product:products) {
                SQLiteUtil.insertOrUpdateTableLocal(db,product);
            }
            for (TransactionLog transactionLog:transactionLogs) {
                SQLiteUtil.insertOrUpdateTableLocal(db,transactionLog);
            }
            SQLiteUtil.insertOrUpdateTableLocal(db,discount);
            SQLiteUtil.insertOrUpdateTableLocal(db,payment);
            S_Sync_UploadDaoImpl syncImpl=new S_Sync_UploadDaoImpl();
            for (S_Sync_Upload syncUpload:syncUploads) {
                syncImpl.insert(syncUpload);
            }

            // The commit flag has to be set before endTransaction runs in finally, or every write
            // is rolled back.
            db.setTransactionSuccessful();

            LogUtils.i("卖货数据插入事务成功!");
            // On success this returns the header's SO_ID. The finally block still ends the
            // transaction and runs the stock calculation before the caller gets the value.
            return  salesHeader.getSO_ID();
        }  catch (SQLException e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();
            // The stock calculation runs after both commit and rollback, because it sits in
            // finally.
            StockcalManager.getInstance().calStock();
        }
        // This line is reached only after a caught SQLException, so -1 means the save failed.
        return -1;
    }

    /**查询出所有销售历史记录

     * */
    @Override
    public List<SalesHistoryItem> getAllSalesHistoryItem() {

        List<SalesHistoryItem> salesHistoryItems=null;
        String sql="SELECT * FROM V_SOHeader";
        try {
            // Any reflective exception leaves the result null, so callers must handle null as well
            // as an empty list.
            salesHistoryItems= SQLiteUtil.getQueryList(getDatabase(),sql,SalesHistoryItem.class);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return salesHistoryItems;
    }

    /**分页查询当前门店的销售历史记录

     * */
    @Override
    public List<SalesHistoryItem> getAllSalesHistoryItem(int pageSize, int index) {

        List<SalesHistoryItem> salesHistoryItems = null;
        // Each placeholder is replaced by plain text substitution. The store ID comes from
        // BaseTransaction.getStoreID().
        String sql = SELECT_SALEHISTORY_LIST.replace("<门店ID>",String.valueOf(getStoreID()))
                .replace("<PAGE_SIZE>", String.valueOf(pageSize))
                .replace("<INDEX>", String.valueOf(index));
        LogUtils.i(sql);
        try {
            salesHistoryItems = SQLiteUtil.getQueryList(getDatabase(), sql, SalesHistoryItem.class);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return salesHistoryItems;
    }

    /**查询指定销售单的销售明细

     * */
    @Override
    public List<SalesHistoryItemDetail> getSalesHistoryItemDetailByID(long SO_ID) {
        List<SalesHistoryItemDetail> salesHistoryItemDetails=null;

        String sql="SELECT " +
                "ps.ProductSku_ID" +
                ", sp.SD_Cost" +
                ", sp.SD_PriceOrignial" +
                ", sp.SD_PriceSold" +
                ", ps.ProductSku_Name" +
                ", ps.ProductSku_Image" +
                ", sp.SD_Quantiy" +
                ", sp.SD_PricePromotional" +
                ", sp.SD_Quantiy * sp.SD_PricePromotional AS  'Amount'" +
                " FROM SD_Product AS sp " +
                "INNER JOIN ProductSku AS ps ON " +
                "ps.ProductSku_ID = sp.ProductSku_ID " +
                "WHERE  sp.SO_ID = <销售单ID> ORDER BY sp.Line_ID"
                .replace("<销售单ID>",String.valueOf(SO_ID));

        try {
            salesHistoryItemDetails= SQLiteUtil.getQueryList(getDatabase(),sql,SalesHistoryItemDetail.class);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // 如果没有查到销售记录,则返回NULL
        if( null == salesHistoryItemDetails || salesHistoryItemDetails.size()<=0){
            salesHistoryItemDetails=null;
        }
        return salesHistoryItemDetails;
    }

    /**
     * Counts the store's headers that point back to this order through SO_ReturnID, with SO_Type 3
     * or 5 and SO_Status 1.
     */
    private static final String HAS_SALES_RETURN = " SELECT  count(*) AS Count  FROM SO_Header AS sh" +
            " WHERE sh.SO_StoreID = <门店ID> AND sh.SO_ReturnID = <销售单ID> " +
            " AND sh.SO_Type IN (3, 5) AND sh.SO_Status = 1";

    /**
     * 判断当前销售单是否存在有效的销售退货或沾机
     * 存在有效的销售退货或沾机：true
     * 不存在有效的销售退货或沾机：false
     */
    public boolean hasSalesReturn(long transID){
        String sql = HAS_SALES_RETURN.replace("<门店ID>",String.valueOf(getStoreID())).replace("<销售单ID>",String.valueOf(transID));
        LogUtils.i(sql);
        SQLiteDatabase database = getDatabase();
        Cursor cursor = null;
        // count(*) always yields one row, so -1 stays only if reading the row fails. The count > 0
        // test then gives false.
        int count = -1;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("Count"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A query error counts as no return found.
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if(count > 0){
            return true;
        }else{
            return  false;
        }
    }
    /**
     * Joins voucher headers and details on Merchant_ID and VH_ID, and counts active vouchers
     * (VH_Status 1) whose detail refers to this order with trans type 3 or 5.
     */
    private static final String HAS_SALES_VOUCHER = " SELECT  count(*) AS Count  FROM  VoucherHeader AS vh" +
            " INNER JOIN VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID" +
            " WHERE vh.VH_StoreID = <当前门店ID> AND vd.VD_TransID = <销售单ID> AND vd.VD_TransType IN (3,5) AND vh.VH_Status = 1";
    /**
     * 判断当前销售单是否关联有效的单据凭证
     * 如果存在：返回true
     * 如果不存在：返回false
     */
    public boolean hasSalesVoucher(long transID){
        String sql = HAS_SALES_VOUCHER.replace("<当前门店ID>",String.valueOf(getStoreID())).replace("<销售单ID>",String.valueOf(transID));
        LogUtils.i(sql);
        SQLiteDatabase database = getDatabase();
        Cursor cursor = null;
        int count = -1;
        try {
            cursor = database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("Count"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if(count > 0){
            return true;
        }else{
            return  false;
        }
    }
    /**
     * Sync_DataStatus stays 1 only when it is already 1 and Sync_Status is not 3. Any other row
     * gets 2, for example Sync_Status 3 gives 2.
     */
    private static final String DELETE_SO_HEADER_1 ="UPDATE SO_Header SET  " +
            "Sync_DataStatus = CASE WHEN Sync_Status <> 3 AND Sync_DataStatus = 1 THEN 1 ELSE 2 END  " +
            "WHERE SO_ID = <销售单ID> ";
    /**
     * Sets the header to status 5 and marks it for sync with Sync_DataType 2 and Sync_Status 1.
     * Modify_DT and Modify_ID are bound as parameters.
     */
    private static final String DELETE_SO_HEADER_2 ="UPDATE SO_Header SET " +
            "SO_Status = 5, Modify_DT = ?, Modify_ID = ?, Sync_DataType = 2, Sync_Status = 1 " +
            "WHERE SO_ID = <销售单ID>";
    /**
     * 删除销售记录
     * 修改对应的销售单的状态
     * 修改对应库存商品的库存
     * @param transID 销售单ID
     * @param transactionLogList 库存变更交易号
     */
    @Override
    public boolean deleteSalesHistory(long transID, ArrayList<TransactionLog> transactionLogList) {
        boolean result = false;
        String deleteHeader1 = DELETE_SO_HEADER_1.replace("<销售单ID>", String.valueOf(transID));
        String deleteHeader2 = DELETE_SO_HEADER_2.replace("<销售单ID>",  String.valueOf(transID));
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            // This must run before deleteHeader2, because deleteHeader2 overwrites Sync_Status
            // with 1 and the CASE has to read the old value.
            database.execSQL(deleteHeader1);
            database.execSQL(deleteHeader2, new Object[]{DateTimeUtil.getCurrentTime(),getUserID()});
            S_Sync_UploadDaoImpl syncImpl=new S_Sync_UploadDaoImpl();
            // Adds a sync upload marker for the SO_Header table after the header change.
            S_Sync_Upload syncUpload= new S_Sync_Upload("SO_Header");
            syncImpl.insert(syncUpload);
            // Each stock change log is inserted through SQL that SqlUtil builds from the entity,
            // with its bound parameter array.
            for(TransactionLog transactionLog : transactionLogList){
                SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, transactionLog);
                database.execSQL(sqlUtil.getSqlBuffer(), sqlUtil.getParam().toArray());
            }
            // A second marker, named after TransactionLog's simple class name, queues the new log
            // rows for sync.
            S_Sync_Upload syncUpload2=new S_Sync_Upload(TransactionLog.class.getSimpleName());
            syncImpl.insert(syncUpload2);
            database.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            // Any exception rolls the transaction back and makes the method return false.
            result = false;
        } finally {
            database.endTransaction();
            // Stock is recalculated whether or not the delete committed.
            StockcalManager.getInstance().calStock();
        }
        return result;
    }
    /**
     * Same paging scheme as SELECT_SALEHISTORY_LIST, but only for SO_Type 0.
     */
    private static final String SELECT_CALSALEHISTORY_LIST = "select * from V_SOHeader "
            + "WHERE Store_ID = " + "<门店ID>" + " AND SO_Type IN (0) "
            + "order by SO_ID desc limit <PAGE_SIZE> OFFSET ( <INDEX> - 1 )* <PAGE_SIZE>";
    /**
     * 分页查询当前门店 SO_Type 为 0 的销售记录
     */
    @Override
    public List<SalesHistoryItem> getCalAllSalesHistoryItem(int pageSize,int index){
        List<SalesHistoryItem> salesHistoryItems=null;
        String sql=SELECT_CALSALEHISTORY_LIST.replace("<门店ID>",String.valueOf(getStoreID()))
                .replace("<PAGE_SIZE>", String.valueOf(pageSize))
                .replace("<INDEX>", String.valueOf(index));
        LogUtils.i(sql);
        try {
            salesHistoryItems = SQLiteUtil.getQueryList(getDatabase(),sql,SalesHistoryItem.class);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Gives null when the query fails through reflection, as the other paged read does.
        return salesHistoryItems;
    }
}
