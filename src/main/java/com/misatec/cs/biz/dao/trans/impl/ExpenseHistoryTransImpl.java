/*
 * Loads one page of expense voucher history for the current store: all entries, only rows with
 * VH_Status 2, or only rows with VH_Status 1. Each method fills the store id and paging numbers
 * into one of three SQL templates. It runs the query on the database inherited from
 * BaseTransaction and appends one ExpenseHistory per returned row. The store id is captured once,
 * when the object is built, and any exception yields null instead of a list.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.database.Cursor;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.trans.ExpenseTrans;
import com.misatec.cs.ui.entity.ExpenseHistory;

import java.util.ArrayList;
import java.util.List;

public class ExpenseHistoryTransImpl extends BaseTransaction implements ExpenseTrans {

    /**
     * Initialized after the BaseTransaction constructor has run and read only once. If the current
     * store changes later, an existing instance keeps querying the old store.
     */
    private long StoreID = UserManager.getInstance().getCurrentStore().getStore_ID();

    //构造的sql语句
    public static final String EXPENSE_SELECT ="SELECT vh.VH_ID AS VH_ID," +
            "vh.VH_Number AS VH_Number, " +
            "vh.VH_PR AS VH_PR," +
            "vh.VH_TransDate AS VH_TransDate," +
            "vh.RelatedName AS RelatedName," +
            "bi.BalanceItem_Name AS BalanceItem_Name," +
            "vd.VD_TransAmount AS VD_TransAmount," +
            "vh.VH_Status AS VH_Status " +
            "FROM V_VoucherHeader AS vh " +
            "INNER JOIN V_VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID " +
            "INNER JOIN BalanceItem AS bi ON bi.Merchant_ID = vd.Merchant_ID AND bi.BalanceItem_ID = vd.VD_TransID AND vd.VH_ID = vh.VH_ID " +
            "WHERE vh.VD_TransType in (7) And vh.VH_StoreID =<门店ID> ORDER BY VH_ID DESC LIMIT <pageSize> OFFSET <pageSize>*(<pageIndex>-1)";

    /**
     * Same as the unfiltered template but keeps only VH_Status=2 rows. All three templates share
     * the VD_TransType 7 filter, newest-first VH_ID order and 1-based LIMIT/OFFSET paging.
     */
    public static final String EXPENSE_SELECTCANCLE ="SELECT vh.VH_ID AS VH_ID," +
            "vh.VH_Number AS VH_Number, " +
            "vh.VH_PR AS VH_PR," +
            "vh.VH_TransDate AS VH_TransDate," +
            "vh.RelatedName AS RelatedName," +
            "bi.BalanceItem_Name AS BalanceItem_Name," +
            "vd.VD_TransAmount AS VD_TransAmount," +
            "vh.VH_Status AS VH_Status " +
            "FROM V_VoucherHeader AS vh " +
            "INNER JOIN V_VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID " +
            "INNER JOIN BalanceItem AS bi ON bi.Merchant_ID = vd.Merchant_ID AND bi.BalanceItem_ID = vd.VD_TransID AND vd.VH_ID = vh.VH_ID " +
            "WHERE vh.VD_TransType in (7) And vh.VH_StoreID =<门店ID> And VH_Status=2 ORDER BY VH_ID DESC LIMIT <pageSize> OFFSET <pageSize>*(<pageIndex>-1)";

    /**
     * Same query again, keeping only VH_Status=1 rows.
     */
    public static final String EXPENSE_SELECTNORMAL ="SELECT vh.VH_ID AS VH_ID," +
            "vh.VH_Number AS VH_Number, " +
            "vh.VH_PR AS VH_PR," +
            "vh.VH_TransDate AS VH_TransDate," +
            "vh.RelatedName AS RelatedName," +
            "bi.BalanceItem_Name AS BalanceItem_Name," +
            "vd.VD_TransAmount AS VD_TransAmount," +
            "vh.VH_Status AS VH_Status " +
            "FROM V_VoucherHeader AS vh " +
            "INNER JOIN V_VoucherDetail AS vd ON vd.Merchant_ID = vh.Merchant_ID " +
            "INNER JOIN BalanceItem AS bi ON bi.Merchant_ID = vd.Merchant_ID AND bi.BalanceItem_ID = vd.VD_TransID AND vd.VH_ID = vh.VH_ID " +
            "WHERE vh.VD_TransType in (7) And vh.VH_StoreID =<门店ID> And VH_Status=1 ORDER BY VH_ID DESC LIMIT <pageSize> OFFSET <pageSize>*(<pageIndex>-1)";

    /**
     * Returns an empty list when the page has no rows, but null when building, running or reading
     * the query throws, so callers must handle both.
     */
    @Override
    public List<ExpenseHistory> getExpenseHistory(int pageSize, int pageIndex) {
        List<ExpenseHistory> expenseHistories = new ArrayList<ExpenseHistory>();

        Cursor cursor = null;

        try {
            // 填入门店ID和分页参数
            String sql = EXPENSE_SELECT.replace("<门店ID>", StoreID + "");
            // Paging example: pageSize 20 and pageIndex 3 give LIMIT 20 OFFSET 20*(3-1), which
            // skips 40 rows and returns rows 41 to 60; pageIndex 1 gives OFFSET 0. String.replace
            // swaps every occurrence, covering both <pageSize> slots.
            sql = sql.replace ("<pageSize>", pageSize+"");
            sql = sql.replace ("<pageIndex>", pageIndex + "");

            // The values are already spliced into the SQL text, so no bind arguments are passed.
            cursor = getDatabase().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                // One entry is appended per row, so the list size equals the number of rows on the
                // page.
                ExpenseHistory expenseHistorie = new ExpenseHistory();

                expenseHistories.add(expenseHistorie);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // This null differs from the empty list returned for a page with no rows.
            return null;
        } finally {
            // The cursor stays null if getDatabase or rawQuery threw, hence the check; finally
            // closes it on both the normal and exception paths.
            if (cursor != null) {
                cursor.close();
            }
        }
        return expenseHistories;
    }

    /**
     * Same flow as getExpenseHistory, using the VH_Status=2 template.
     */
    @Override
    public List<ExpenseHistory> getCancleExpenseHistory(int pageSize, int pageIndex) {
        List<ExpenseHistory> expenseHistories = new ArrayList<ExpenseHistory>();

        Cursor cursor = null;

        try {
            // 填入门店ID和分页参数
            String sql = EXPENSE_SELECTCANCLE.replace("<门店ID>", StoreID + "");
            sql = sql.replace ("<pageSize>", pageSize+"");
            sql = sql.replace ("<pageIndex>", pageIndex + "");

            cursor = getDatabase().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                ExpenseHistory expenseHistorie = new ExpenseHistory();

                expenseHistories.add(expenseHistorie);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Null on failure, empty list when no cancelled rows match.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expenseHistories;
    }

    /**
     * Same flow again, using the VH_Status=1 template.
     */
    @Override
    public List<ExpenseHistory> getNormalExpenseHistory(int pageSize, int pageIndex) {
        List<ExpenseHistory> expenseHistories = new ArrayList<ExpenseHistory>();

        Cursor cursor = null;

        try {
            // 填入门店ID和分页参数
            String sql = EXPENSE_SELECTNORMAL.replace("<门店ID>", StoreID + "");
            sql = sql.replace ("<pageSize>", pageSize+"");
            sql = sql.replace ("<pageIndex>", pageIndex + "");



            cursor =getDatabase().rawQuery(sql, null);

            while (cursor.moveToNext()) {
                ExpenseHistory expenseHistorie = new ExpenseHistory();

                expenseHistories.add(expenseHistorie);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Null on failure, empty list when no normal rows match.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return expenseHistories;
    }

}
