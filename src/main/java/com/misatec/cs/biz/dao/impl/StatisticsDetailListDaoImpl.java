/*
 * Builds and runs the read-only queries behind the statistics detail lists. Each method wraps the
 * StatisticsFilter in its own condition object, appends condition.getCondition() to a fixed
 * SELECT, runs it on getDatabase() and maps the rows into History, ExpenseHistory or V_SOHeader
 * objects. The owe method is the exception: it takes its whole SQL statement from the condition.
 * Every fixed SELECT already ends inside a WHERE clause and the condition is appended with no
 * separator, so the condition text must continue that clause (for example with a leading " AND
 * ...") or be empty. Exceptions are printed and not rethrown, so callers get whatever was built
 * before the failure.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.Cursor;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.dao.StatisticsDetailListDao;
import com.misatec.cs.biz.dao.condition.statisticsdetail.ExpenseStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.OweStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.PurchaseReturnStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.PurchaseStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.SaleStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.TransDetailStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.VIPSaleStatisticsDetailCondition;
import com.misatec.cs.biz.dao.condition.statisticsdetail.WithdrawStatisticsDetailCondition;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.entities.biz.Associate;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.ui.entity.ExpenseHistory;
import com.misatec.cs.ui.entity.History;
import com.misatec.cs.ui.entity.StatisticsFilter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class StatisticsDetailListDaoImpl extends BaseDaoImpl implements StatisticsDetailListDao {
	/**
	 * Shared instance, created on the first getInstance call and set back to null by clear.
	 */
	private static StatisticsDetailListDaoImpl mInstance = null;
	/**
	 * Joins each transaction header to its detail lines on merchant, transaction id and type, so a
	 * header with three matching lines yields three rows. Only status 1 and the six listed type
	 * codes are kept, and the aliases supply the column names that
	 * getAllTransDetailStatisticsDetail looks up.
	 */
	private String SQL_SELECT_TRANSDETAIL_DETAIL_STATISTICS = 
			"SELECT  td.TransDetailID AS TransDetailID," +
					"th.TransID AS TransID," +
					"th.TransNumber AS TransNumber," +
					"th.TransDate AS TransDate," +
					"th.BusinessName AS BusinessName, " +
					"th.TransType AS TransType," +
					"th.TransTypeName AS TransTypeName," +
					" td.ProductSku_Name AS ProductSku_Name," +
					"td.ProductSku_Image AS ProductSku_Image," +
					"td.TransQty AS TransQty, " +
					"td.TransPrice AS TransPrice," +
					"td.TransAmount AS TransAmount " +
					"FROM V_TransactionHeader AS th " +
					"INNER JOIN  V_TransactionDetail AS td ON td.Merchant_ID = th.Merchant_ID AND td.TransID = th.TransID AND td.TransType = th.TransType " +
					"WHERE " +
					"th.TransStatus = 1 AND th.TransType in ('PX','PR','SX','SR','WX','WR')";
	/**
	 * Selects every column so that SQLiteUtil.getQueryList can fill the V_SOHeader fields it maps
	 * by reflection.
	 */
	private static final String SQL_SELECT_SALE_STATISTICS_DETAIL_STATISTICS = "SELECT * FROM V_SOHeader AS sh WHERE sh.SO_Status = 1";
	/**
	 * Keeps only SO_Type 1 or 2. It is used by both the VIP and the product sale lists, and vs.*
	 * supplies the SO_Number and VIP_Name columns those lists read.
	 */
	private static final String SQL_SELECT_VIPSALE_STATISTICS_DETAIL_STATISTICS = "SELECT vs.* FROM V_SOHeader AS vs WHERE vs.SO_Status= 1 AND vs.SO_Type IN(1,2)";
	/**
	 * Keeps only SO_Type 0. The aliases match the names that getAllWithdrawStatisticsDetail passes
	 * to getColumnIndex.
	 */
	private String SQL_SELECT_WITHDRAW_DETAIL_STATISTICS = "SELECT sh.SO_ID AS SO_ID,sh.SO_Status AS SO_Status,sh.TopProductSkuName AS TopProductSkuName,sh.SO_Date AS SO_Date,sh.PaymentMethod_Name AS PaymentMethod_Name, sh.SO_PlanAmount AS SO_PlanAmount FROM V_SOHeader AS sh WHERE sh.SO_Status= 1 AND sh.SO_Type IN(0)";
	/**
	 * The inner join yields one row per matching voucher detail, so a voucher with two TransType 7
	 * details appears twice in the expense list, both times with the same VH_ID.
	 */
	private String SQL_SELECT_EXPENSE_DETAIL_STATISTICS = "SELECT * FROM V_VoucherHeader AS vh INNER JOIN V_VoucherDetail AS vd  ON vd.Merchant_ID=vh.Merchant_ID AND vd.VH_ID=vh.VH_ID WHERE vd.TransType= 7 And vh.VH_Status= 1";
	private static final String SQL_SELECT_PURCHASE_STATISTICS_DETAIL_STATISTICS = "SELECT p.PO_ID AS PO_ID,p.PO_Date AS PO_Date, p.PO_Number AS PO_Number,p.Supplier_Name AS Supplier_Name FROM V_POHeader AS p WHERE p.PO_Status= 1";
	/**
	 * The LEFT OUTER JOIN keeps returns that have no matching supplier row, and ifnull turns their
	 * missing name into '' instead of SQL NULL.
	 */
	private static final String SQL_SELECT_PURCHASE_RETURN_STATISTICS_DETAIL_STATISTICS = "SELECT rh.RTV_ID, rh.RTV_Date, rh.RTV_Number,ifnull(s.Supplier_Name,'')  AS Supplier_Name " +
																								"FROM RTV_Header AS rh " +
																								"LEFT OUTER JOIN Supplier AS s " +
																								"ON rh.Merchant_ID=s.Merchant_ID AND rh.RTV_SupplierID=s.Supplier_ID " +
																								"WHERE rh.RTV_Status=1";
	
	private StatisticsDetailListDaoImpl() {
	}
	
	/**
	 * Creates the instance lazily on first use. Once clear has run, the next call builds a new
	 * one.
	 */
	public static StatisticsDetailListDaoImpl getInstance(){
		if (mInstance == null) {
			mInstance = new StatisticsDetailListDaoImpl();
		}
		return mInstance;
	}
	public static void clear(){
		mInstance = null;
	}
	
	/**
	 * Maps rows straight into V_SOHeader through SQLiteUtil reflection. If one of the three
	 * reflection exceptions occurs, the result stays null rather than empty, and any other
	 * exception reaches the caller.
	 */
	@Override
	public List<V_SOHeader> getAllSaleStatisticsDetail(StatisticsFilter filter){
		List<V_SOHeader> history = null;
		SaleStatisticsDetailCondition condition = new SaleStatisticsDetailCondition(filter);
		String sql_sale_statistics_detail = SQL_SELECT_SALE_STATISTICS_DETAIL_STATISTICS + condition.getCondition();
		LogUtil.logD(sql_sale_statistics_detail);
		try {
			history = SQLiteUtil.getQueryList(getDatabase(), sql_sale_statistics_detail, V_SOHeader.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return history;
	}
	
	/**
	 * Turns each purchase header into a History: PO_ID becomes the id, the date is kept as its raw
	 * string, and the supplier name goes into a new Associate's company. An empty result gives an
	 * empty list, never null.
	 */
	@Override
	public ArrayList<History> getAllPurchaseStatisticsDetail(StatisticsFilter filter){
		ArrayList<History> history = new ArrayList<History>();
		PurchaseStatisticsDetailCondition condition;
		try {
			condition = new PurchaseStatisticsDetailCondition(filter);
			LogUtil.logD(SQL_SELECT_PURCHASE_STATISTICS_DETAIL_STATISTICS + condition.getCondition());
			// No bind arguments are passed, so filter values can reach the SQL only through the
			// condition text.
			Cursor cursor = getDatabase().rawQuery(SQL_SELECT_PURCHASE_STATISTICS_DETAIL_STATISTICS + condition.getCondition(), null);
			while(cursor.moveToNext()){
				History entity = new History();
				entity.setId(cursor.getLong(cursor.getColumnIndex("PO_ID")));
		     	entity.setDate(cursor.getString(cursor.getColumnIndex("PO_Date")));
		     	entity.setBillNum(cursor.getString(cursor.getColumnIndex("PO_Number")));
		     	Associate associate = new Associate();
		     	String result=cursor.getString(cursor.getColumnIndex("Supplier_Name"));
		     	associate.setCompany(result);
		     	entity.setAssociate(associate);
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return history;
	}
	/**
	 * Same mapping as the purchase list but from the RTV_ columns. A return whose supplier is
	 * missing gets an empty company string because of the ifnull in the query.
	 */
	@Override
	public ArrayList<History> getAllPurchaseReturnStatisticsDetail(StatisticsFilter filter){
		ArrayList<History> history = new ArrayList<History>();
		PurchaseReturnStatisticsDetailCondition condition;
		try {
			condition = new PurchaseReturnStatisticsDetailCondition(filter);
			LogUtil.logD(SQL_SELECT_PURCHASE_RETURN_STATISTICS_DETAIL_STATISTICS + condition.getCondition());
			Cursor cursor = getDatabase().rawQuery(SQL_SELECT_PURCHASE_RETURN_STATISTICS_DETAIL_STATISTICS + condition.getCondition(), null);
			while(cursor.moveToNext()){
				History entity = new History();
				entity.setId(cursor.getLong(cursor.getColumnIndex("RTV_ID")));
		     	entity.setDate(cursor.getString(cursor.getColumnIndex("RTV_Date")));
		     	entity.setBillNum(cursor.getString(cursor.getColumnIndex("RTV_Number")));
		     	Associate associate = new Associate();
		     	String result=cursor.getString(cursor.getColumnIndex("Supplier_Name"));
		     	associate.setCompany(result);
		     	entity.setAssociate(associate);
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return history;
	}
	/**
	 * The condition object supplies the complete statement here, not just a suffix. That statement
	 * must return TransID, TransDate, TransNumber and BusinessName, otherwise getColumnIndex
	 * returns -1 and the read fails inside the try.
	 */
	@Override
	public ArrayList<History> getAllOweStatisticsDetail(StatisticsFilter filter) {
		ArrayList<History> history = new ArrayList<History>();
		OweStatisticsDetailCondition condition;
		try {
			condition = new OweStatisticsDetailCondition(filter);
			LogUtil.logD(condition.getCondition());
			Cursor cursor = getDatabase().rawQuery(condition.getCondition(), null);
			while(cursor.moveToNext()){
				History entity = new History();
				entity.setId(cursor.getLong(cursor.getColumnIndex("TransID")));
			
		     	entity.setDate(cursor.getString(cursor.getColumnIndex("TransDate")));
		     	entity.setBillNum(cursor.getString(cursor.getColumnIndex("TransNumber")));
		     	Associate associate = new Associate();
		     	String result=cursor.getString(cursor.getColumnIndex("BusinessName"));
		     	associate.setCompany(result);
		     	entity.setAssociate(associate);
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return history;
	}
	
	/**
	 * Uses VIP_Name as the Associate company, so each entry shows the member instead of a
	 * supplier.
	 */
	@Override
	public ArrayList<History> getAllVIPSaleStatisticsDetail(StatisticsFilter filter) {
		ArrayList<History> history = new ArrayList<History>();
		VIPSaleStatisticsDetailCondition condition;
		try {
			condition = new VIPSaleStatisticsDetailCondition(filter);
			LogUtil.logD(SQL_SELECT_VIPSALE_STATISTICS_DETAIL_STATISTICS + condition.getCondition());
			Cursor cursor = getDatabase().rawQuery(SQL_SELECT_VIPSALE_STATISTICS_DETAIL_STATISTICS + condition.getCondition(), null);
			while(cursor.moveToNext()){
				History entity = new History();
				entity.setId(cursor.getLong(cursor.getColumnIndex("SO_ID")));
		     	entity.setDate(cursor.getString(cursor.getColumnIndex("SO_Date")));
		     	entity.setBillNum(cursor.getString(cursor.getColumnIndex("SO_Number")));
		     	Associate associate = new Associate();
		     	String result=cursor.getString(cursor.getColumnIndex("VIP_Name"));
		     	associate.setCompany(result);
		     	entity.setAssociate(associate);
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return history;
	}

	/**
	 * Runs the same query and mapping as the VIP list; only the filter passed in can make the
	 * results differ.
	 */
	@Override
	public ArrayList<History> getAllProductSaleStatisticsDetail(StatisticsFilter filter) {
		return getAllVIPSaleStatisticsDetail(filter);
	}

	/**
	 * Yields one History per detail line, so a transaction with several lines gives several
	 * entries sharing one TransID and bill number. Only the header columns are copied into
	 * History.
	 */
	@Override
	public ArrayList<History> getAllTransDetailStatisticsDetail(StatisticsFilter filter) {
		ArrayList<History> history =new ArrayList<History>();
		TransDetailStatisticsDetailCondition condition;
		try {
			condition = new TransDetailStatisticsDetailCondition(filter);
			LogUtil.logD(SQL_SELECT_TRANSDETAIL_DETAIL_STATISTICS + condition.getCondition());
			Cursor cursor = getDatabase().rawQuery(SQL_SELECT_TRANSDETAIL_DETAIL_STATISTICS + condition.getCondition(), null);
			while(cursor.moveToNext()){
				History entity = new History();
				entity.setId(cursor.getLong(cursor.getColumnIndex("TransID")));
		     	entity.setDate(cursor.getString(cursor.getColumnIndex("TransDate")));
		     	
		     	entity.setBillNum(cursor.getString(cursor.getColumnIndex("TransNumber")));
		     	Associate associate = new Associate();
		    
		     	String result=cursor.getString(cursor.getColumnIndex("BusinessName"));
		     	associate.setCompany(result);
		     	entity.setAssociate(associate);
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return history;
	}

	/**
	 * Copies only VH_ID from each row, so the caller gets voucher ids, repeated once per matching
	 * detail line.
	 */
	@Override
	public ArrayList<ExpenseHistory> getAllExpenseStatisticsDetail(StatisticsFilter filter) {
		ArrayList<ExpenseHistory> history = new ArrayList<ExpenseHistory>();
		ExpenseStatisticsDetailCondition condition;
		try {
			condition = new ExpenseStatisticsDetailCondition(filter);
			LogUtil.logD(SQL_SELECT_EXPENSE_DETAIL_STATISTICS + condition.getCondition());
			Cursor cursor = getDatabase().rawQuery(SQL_SELECT_EXPENSE_DETAIL_STATISTICS + condition.getCondition(), null);
			while(cursor.moveToNext()){
				ExpenseHistory entity = new ExpenseHistory();
				entity.setVH_ID(cursor.getLong(cursor.getColumnIndex("VH_ID")));
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return history;
	}

	/**
	 * Builds V_SOHeader objects by hand from the selected columns. SO_Status is narrowed to a byte
	 * by cast.
	 */
	@Override
	public ArrayList<V_SOHeader> getAllWithdrawStatisticsDetail(StatisticsFilter filter) {
		ArrayList<V_SOHeader> history = new ArrayList<V_SOHeader>();
		WithdrawStatisticsDetailCondition condition;
		try {
			condition = new WithdrawStatisticsDetailCondition(filter);
			LogUtil.logD(SQL_SELECT_WITHDRAW_DETAIL_STATISTICS + condition.getCondition());
			Cursor cursor = getDatabase().rawQuery(SQL_SELECT_WITHDRAW_DETAIL_STATISTICS + condition.getCondition(), null);
			while(cursor.moveToNext()){
				V_SOHeader entity = new V_SOHeader();
				entity.setSO_ID(cursor.getLong(cursor.getColumnIndex("SO_ID")));
		     	entity.setSO_Status((byte) cursor.getInt(cursor.getColumnIndex("SO_Status")));
		     	String tiem=cursor.getString(cursor.getColumnIndex("SO_Date"));
		     	// Timestamp.valueOf needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form. A date-only or
		     	// null value throws IllegalArgumentException, which the catch below swallows, so
		     	// the list returned stops at that row.
		     	Timestamp stamp=Timestamp.valueOf(tiem);
		     	entity.setSO_Date(stamp);
		     	entity.setTopProductSkuName(cursor.getString(cursor.getColumnIndex("TopProductSkuName")));
		     	entity.setSO_PlanAmount(cursor.getDouble(cursor.getColumnIndex("SO_PlanAmount")));
		     	history.add(entity);	
		     	LogUtils.i(JsonUtil.toJson(history));
			}		
			cursor.close();
			return history;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return history;
	}
}
