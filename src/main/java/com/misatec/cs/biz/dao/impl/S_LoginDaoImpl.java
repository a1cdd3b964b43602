/*
 * Inserts an S_Login record using the statement and values that SqlUtil generates from the object.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;
import android.database.SQLException;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_LoginDao;
import com.misatec.cs.entities.S_Login;
import com.misatec.cs.orm.SqlUtil;

import java.util.Arrays;

public class S_LoginDaoImpl extends BaseDaoImpl implements S_LoginDao {

	public S_LoginDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	@Override
	public boolean insert(S_Login login) {
		boolean flag = true;
		
		SqlUtil insertSqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, login);
		String sql = insertSqlUtil.getSqlBuffer().toString();
		// Values are passed as positional bind arguments, so the array order must match the
		// placeholders SqlUtil wrote into the statement.
		Object[] bindArgs = insertSqlUtil.getParam().toArray();
		LogUtils.i("sql = " + sql);
		LogUtils.i("bindArgs = " + Arrays.asList(bindArgs).toString());
		
		try {
			getDatabase().execSQL(sql, bindArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			// Any SQLException, such as a constraint violation, is printed and reported as false
			// instead of being thrown.
			flag = false;
		}
		return flag;
	}

}
