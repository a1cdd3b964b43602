/*
 * Declares three paged queries for ExpenseHistory lists: all entries, cancelled ones and normal
 * ones. Each takes a page size and a page index.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.ui.entity.ExpenseHistory;

import java.util.List;

public interface  ExpenseTrans {

    public List<ExpenseHistory> getExpenseHistory(int pageSize, int pageIndex);
    public List<ExpenseHistory> getCancleExpenseHistory(int pageSize, int pageIndex);
    public List<ExpenseHistory> getNormalExpenseHistory(int pageSize, int pageIndex);
}
