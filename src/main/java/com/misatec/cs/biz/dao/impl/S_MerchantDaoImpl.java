/*
 * Looks up one S_Merchant row, either by this DAO's merchant ID or through the user table's
 * Merchant_ID. Both public methods go through one helper that keeps only the first mapped row.
 */
package com.misatec.cs.biz.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_MerchantDao;
import com.misatec.cs.entities.S_Merchant;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

/**
 * 商户表, read from the current user's merchant database.
 */
public class S_MerchantDaoImpl extends BaseDaoImpl implements S_MerchantDao {

	/**
	 * The merchant row of this DAO's merchant, or null.
	 */
	@Override
	public S_Merchant getMerchant() {
		return getFirstMerchant("SELECT * FROM S_Merchant WHERE Merchant_ID = ?", String.valueOf(getMerchantID()));
	}

	/**
	 * The merchant the user belongs to, or null.
	 */
	public S_Merchant getMerchantByUserIDFromDB(int user_ID) {
		return getFirstMerchant("SELECT m.* FROM S_Merchant AS m INNER JOIN S_User AS u ON u.Merchant_ID = m.Merchant_ID WHERE u.User_ID = ?",
				String.valueOf(user_ID));
	}

	/**
	 * Args are bound as strings in order. An empty result and a reflection failure both give null,
	 * so callers cannot tell them apart.
	 */
	private S_Merchant getFirstMerchant(String sql, String... args) {
		LogUtils.i(sql);
		try {
			List<S_Merchant> list = SQLiteUtil.getQueryList(getDatabase(), sql, S_Merchant.class, args);
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

}
