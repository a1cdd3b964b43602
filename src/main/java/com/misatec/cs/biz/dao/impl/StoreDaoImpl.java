/*
 * Reads Store rows for this DAO's merchant, either one by ID or all a user may use. Both go
 * through one helper that maps the result with SQLiteUtil and returns null when the mapping
 * throws.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.entities.Store;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 门店表
 */
public class StoreDaoImpl extends BaseDaoImpl {

	public StoreDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	/**
	 * The store with this Store_ID in this DAO's merchant, or null.
	 */
	public Store getStoreByStore_ID(long Store_ID) {
		// Merchant_ID is checked too, so an ID belonging to another merchant's store gives null.
		String sql = "SELECT * FROM Store WHERE Merchant_ID = ? AND Store_ID = ?";
		List<Store> list = getStoreList(sql, String.valueOf(getMerchantID()), String.valueOf(Store_ID));
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}

	/**
	 * The stores the user works in (StoreStaff, Staff_ID = User_ID), or every store when the user
	 * is the merchant. Oldest store first; stores of any status are listed.
	 */
	public List<Store> getAllStoreByUserID(int userID) {
		// The first EXISTS ignores s, so a merchant user gets every store of the merchant; other
		// users get the stores linked to them by a StoreStaff row with status 1. The same userID
		// fills the second and third placeholders.
		String sql = "SELECT s.* FROM Store AS s WHERE s.Merchant_ID = ?"
				+ " AND (EXISTS (SELECT 1 FROM S_User AS u WHERE u.User_ID = ? AND u.IsMerchant = 1)"
				+ " OR EXISTS (SELECT 1 FROM StoreStaff AS ss WHERE ss.Store_ID = s.Store_ID AND ss.Staff_ID = ?"
				+ " AND ss.StoreStaff_Status = 1))"
				+ " ORDER BY s.Store_ID";
		return getStoreList(sql, String.valueOf(getMerchantID()), String.valueOf(userID), String.valueOf(userID));
	}

	private List<Store> getStoreList(String sql, String... args) {
		LogUtils.i(sql);
		List<Store> list = null;
		try {
			list = SQLiteUtil.getQueryList(getDatabase(), sql, Store.class, args);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}

}
