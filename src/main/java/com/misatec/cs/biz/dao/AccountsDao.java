/*
 * Read-only contract returning one AccountsTotal, implemented by AccountsDaoImpl.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.ui.entity.AccountsTotal;

/**
 * The management accounts of the current store around one day, from the local database.
 */
public interface AccountsDao extends BaseDao {
	AccountsTotal getTotalAccounts();
}
