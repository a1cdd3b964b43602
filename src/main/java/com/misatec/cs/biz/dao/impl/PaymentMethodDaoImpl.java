/*
 * Reads all payment methods, and changes the payment method recorded on a sale's SD_Payment rows,
 * both through the database supplied by BaseDaoImpl.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.PaymentMethodDao;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class PaymentMethodDaoImpl extends BaseDaoImpl implements PaymentMethodDao {

	
	@Override
	public List<PaymentMethod> getAllPaymentMethod() {
		List<PaymentMethod> paymentMethodList = null;
		String sql = "SELECT * FROM PaymentMethod";
		try {
			// SQLiteUtil maps each row to a PaymentMethod by reflection; if that fails, the stack
			// trace is printed, the SQL is not logged and null is returned.
			paymentMethodList = SQLiteUtil.getQueryList(getDatabase(), sql, PaymentMethod.class);
			LogUtils.i(sql);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return paymentMethodList;
	}

	private final static String UPDATE_PAYMENTMETHOD_BY_TRANSID = " UPDATE SD_Payment SET PaymentMethod_ID = <付款方式ID> WHERE SO_ID = <销售单ID>";
	@Override
	public boolean updatePaymentMethod(long PaymentMethod_ID, long transID) {
		boolean result = true;
		// Both values are numbers, so they need no quoting: method 3 and transaction 1001 give
		// UPDATE SD_Payment SET PaymentMethod_ID = 3 WHERE SO_ID = 1001.
		String sql = UPDATE_PAYMENTMETHOD_BY_TRANSID.replace("<付款方式ID>", PaymentMethod_ID + "").replace("<销售单ID>", transID + "");
		LogUtils.i(sql);
		SQLiteDatabase db = getDatabase();
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			// The result is false only when execSQL throws, so an update that matches no rows
			// still returns true.
			result = false;
			e.printStackTrace();
		}
		return result;
	}

}
