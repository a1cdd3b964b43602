/*
 * Singleton that computes settlement balances for the current store. Each query unions the bills
 * in one direction with the negated bills in the other, sums them per partner, and joins the
 * partner's name and contact details. Only sums with a magnitude of at least 0.005 are kept,
 * ordered by name. Both methods bind the store ID twice, once for each half of the union, and
 * return an empty list on any error.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.biz.V_SupplierSettle;
import com.misatec.cs.entities.biz.V_VIPSettle;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * What the current store's suppliers and customers are owed or owe, from the local database: per
 * partner, the remaining amounts of its bills (V_HeaderForAllPay less V_HeaderForAllReceive for a
 * supplier, the other way round for a customer). Partners with nothing left are not listed.
 */
public class OweDaoImpl extends BaseDaoImpl {
	private static OweDaoImpl mInstance;

	/**
	 * Rows with 'PX' from V_HeaderForAllPay count positive and rows with 'PR' from
	 * V_HeaderForAllReceive count negative; for example, 500 and 120 give a RemainAmount of 380.
	 * The 0.005 threshold drops balances that would display as 0.00, such as 0.004.
	 */
	private static final String SQL_SUPPLIER_SETTLE = "SELECT b.Merchant_ID, b.Store_ID AS StoreID, b.Supplier_ID, s.Supplier_Name, s.Supplier_Mobile, SUM(b.Remain) AS RemainAmount FROM ("
			+ "SELECT Merchant_ID, Store_ID, Supplier_ID, RemainAmount AS Remain FROM V_HeaderForAllPay WHERE TransType = 'PX' AND Store_ID = ? "
			+ "UNION ALL SELECT Merchant_ID, Store_ID, Supplier_ID, -RemainAmount FROM V_HeaderForAllReceive WHERE TransType = 'PR' AND Store_ID = ?) AS b "
			+ "INNER JOIN Supplier AS s ON s.Supplier_ID = b.Supplier_ID GROUP BY b.Supplier_ID HAVING abs(SUM(b.Remain)) >= 0.005 ORDER BY s.Supplier_Name";
	/**
	 * Mirrors the supplier query: 'SX' and 'WX' rows from V_HeaderForAllReceive count positive,
	 * and 'SR' and 'WR' rows from V_HeaderForAllPay count negative.
	 */
	private static final String SQL_VIP_SETTLE = "SELECT b.Merchant_ID, b.Store_ID AS StoreID, b.VIP_ID, v.VIP_Name, v.VIP_NamePY, v.VIP_Phone, SUM(b.Remain) AS RemainAmount FROM ("
			+ "SELECT Merchant_ID, Store_ID, VIP_ID, RemainAmount AS Remain FROM V_HeaderForAllReceive WHERE TransType IN ('SX','WX') AND Store_ID = ? "
			+ "UNION ALL SELECT Merchant_ID, Store_ID, VIP_ID, -RemainAmount FROM V_HeaderForAllPay WHERE TransType IN ('SR','WR') AND Store_ID = ?) AS b "
			+ "INNER JOIN VIP AS v ON v.VIP_ID = b.VIP_ID GROUP BY b.VIP_ID HAVING abs(SUM(b.Remain)) >= 0.005 ORDER BY v.VIP_Name";

	private OweDaoImpl() {
	}

	/**
	 * Lazily creates the single instance; synchronized so that concurrent first calls share one
	 * object.
	 */
	public static synchronized OweDaoImpl getInstance() {
		if (mInstance == null) {
			mInstance = new OweDaoImpl();
		}
		return mInstance;
	}

	public List<V_SupplierSettle> getAllSupplierSettle() {
		// The current store is read on every call, so a change of store takes effect at the next
		// query.
		String store = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		try {
			return SQLiteUtil.getQueryList(getDatabase(), SQL_SUPPLIER_SETTLE, V_SupplierSettle.class, store, store);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<V_SupplierSettle>();
	}

	public List<V_VIPSettle> getAllVIPSettle() {
		String store = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		try {
			return SQLiteUtil.getQueryList(getDatabase(), SQL_VIP_SETTLE, V_VIPSettle.class, store, store);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<V_VIPSettle>();
	}
}
