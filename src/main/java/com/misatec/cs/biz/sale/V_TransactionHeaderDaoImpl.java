/*
 * Fetches one transaction's header: it fills the ID into a SQL template, logs the query, and maps
 * the rows with SQLiteUtil, then returns only the first mapped row.
 */
package com.misatec.cs.biz.sale;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.impl.BaseDaoImpl;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.ArrayList;

public class V_TransactionHeaderDaoImpl extends BaseDaoImpl implements V_TransactionHeaderDao {
	
	private static final String SELCECT_HEADER = "SELECT * FROM V_TransactionHeader WHERE TransID = <交易单号>";
    @Override
    public V_TransactionHeader getV_TransactionHeaderByTransID(long transID) {
    	// Stays null when no row matches or when mapping throws, so callers must check for null.
    	V_TransactionHeader header = null;
        String sql = SELCECT_HEADER;
        sql = sql.replace("<交易单号>", transID +"");
        LogUtils.d(sql);
        try {
            ArrayList<V_TransactionHeader> headers = (ArrayList<V_TransactionHeader>)SQLiteUtil.getQueryList(getDatabase(), sql, V_TransactionHeader.class);
            // More than one matching row is not treated as an error; any rows after the first are
            // ignored.
            if(headers != null && headers.size() >0) {
            	header = headers.get(0);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } 
        return header;
    }
}
