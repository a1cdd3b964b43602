/*
 * Shared base for the DAO implementations. The database handle comes from BaseTransaction, built
 * either from the application defaults or from a given context and merchant ID. Two helpers write
 * entities through SQLiteUtil's local insert-or-update.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;

import com.misatec.cs.biz.dao.trans.impl.BaseTransaction;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * Base of the DAO implementations: the database of one merchant, and writes of whole entities.
 */
public class BaseDaoImpl extends BaseTransaction {

	/**
	 * Uses the application context and the current user's merchant.
	 */
	public BaseDaoImpl() {
		super();
	}

	public BaseDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	/**
	 * Inserts the entity, or updates its row as a local change when the key exists.
	 */
	protected void insertOrUpdateObject(Object object) {
		SQLiteUtil.insertOrUpdateTableLocal(getDatabase(), object);
	}

	/**
	 * insertOrUpdateObject for each item in turn.
	 */
	protected void insertObjectList(List<?> list) {
		// A null list throws at the loop, and an empty list writes nothing.
		for (Object object : list) {
			SQLiteUtil.insertOrUpdateTableLocal(getDatabase(), object);
		}
	}
}
