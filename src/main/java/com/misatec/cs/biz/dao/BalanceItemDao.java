/*
 * Income and expense item storage: insert and update report success, and two listings are split by
 * item type.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.BalanceItem;

import java.util.List;

/** 收支项目. Type 1 is expense, type 2 income. */
public interface BalanceItemDao {
	boolean Insert(BalanceItem balanceItem);
	List<BalanceItem> GetListBalanceItemIncome();
	List<BalanceItem> GetListBalanceItemPayOut();
	boolean Update(BalanceItem balanceItem);
}
