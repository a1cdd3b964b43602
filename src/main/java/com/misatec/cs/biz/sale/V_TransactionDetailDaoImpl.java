/*
 * Loads the detail rows of one transaction: it fills the ID into a fixed SQL template, logs the
 * query, and maps the rows to V_TransactionDetail objects through SQLiteUtil, using the database
 * from BaseDaoImpl.
 */
package com.misatec.cs.biz.sale;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class V_TransactionDetailDaoImpl extends BaseDaoImpl implements V_TransactionDetailDao {
	
	private static final String SELCECT_ALL_DETAIL = 
    		"SELECT * FROM V_TransactionDetail WHERE TransID = <交易单号>";

    @Override
    public  List<V_TransactionDetail> getALlV_TransactionDetailByTransID(long transID) {
        // This empty list is kept as the fallback, so a reflection failure during mapping returns
        // an empty list rather than null.
        List<V_TransactionDetail> details = new ArrayList<V_TransactionDetail>();
        String sql = SELCECT_ALL_DETAIL;
        // A long prints only as digits with an optional minus sign, so 42 yields "TransID = 42".
        sql = sql.replace("<交易单号>", transID +"");
        LogUtils.d(sql);
        try {
        	details = (ArrayList<V_TransactionDetail>) SQLiteUtil.getQueryList(getDatabase(), sql, V_TransactionDetail.class);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return details;
    }
}
