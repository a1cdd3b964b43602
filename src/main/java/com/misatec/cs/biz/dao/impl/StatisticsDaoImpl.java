/*
 * Runs report queries against the local SQLite database and turns each result row into a
 * Statistics object. Every public method follows the same path: it wraps the StatisticsFilter in a
 * report-specific condition object and appends that object's getCondition() text to a fixed SQL
 * prefix held in a field. It then logs the combined statement, runs it through
 * getDatabase().rawQuery with no bound arguments, and copies named columns into a new Statistics
 * for each row. The methods share only those prefix fields and the database handle. Any exception
 * is printed and swallowed, so a caller gets whatever rows were read before the failure, possibly
 * none, and the cursor is closed in finally either way.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.Cursor;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.StatisticsDao;
import com.misatec.cs.biz.dao.condition.ExpenseStatisticsCondition;
import com.misatec.cs.biz.dao.condition.OweStatisticsCondition;
import com.misatec.cs.biz.dao.condition.ProductSaleStatisticsCondition;
import com.misatec.cs.biz.dao.condition.SaleStatisticsCondition;
import com.misatec.cs.biz.dao.condition.StockReturnStatisticsCondition;
import com.misatec.cs.biz.dao.condition.StockStatisticsCondition;
import com.misatec.cs.biz.dao.condition.TransDetailStatisticsCondition;
import com.misatec.cs.biz.dao.condition.VIPSaleStatisticsCondition;
import com.misatec.cs.biz.dao.condition.WithdrawStatisticsCondition;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.ui.entity.Statistics;
import com.misatec.cs.ui.entity.StatisticsFilter;

import java.util.ArrayList;

public class StatisticsDaoImpl extends BaseDaoImpl implements StatisticsDao {
	
	/**
	 * Sale totals per line item from status-1 sales headers. Profit is the sum of price times
	 * quantity minus the sum of cost times quantity. For example, one line sold at 12.5 with cost
	 * 8 and quantity 2 gives amount 25, cost 16 and profit 9. The prefix ends inside the WHERE
	 * clause with no trailing space, so the appended condition text must begin with its own
	 * whitespace and connector. Without a GROUP BY from that text, SQLite folds every matching
	 * line into a single row.
	 */
	private String SQL_SELECT_SALE_STATISTICS = "SELECT strftime('%Y-%m-%d',sh.SO_Date) as Transdate, "
			+ "cast(SUM(sp.SD_Quantiy) AS DECIMAL(16,1))   AS TotalQty, "
			+ "cast(SUM(sp.SD_PriceSold*sp.SD_Quantiy) AS DECIMAL(16,2)) AS TotalAmount, "
			+ "cast(SUM(sp.SD_Cost*sp.SD_Quantiy) AS DECIMAL(16,2)) AS TotalCost, "
			+ "cast(SUM(sp.SD_PriceSold*sp.SD_Quantiy) - SUM(sp.SD_Cost*sp.SD_Quantiy) AS DECIMAL(16,2)) AS TotalProfit "
			+ "FROM SO_Header AS sh INNER JOIN SD_Product AS sp "
			+ "ON sh.Merchant_ID = sp.Merchant_ID AND sh.SO_ID = sp.SO_ID "
			+ "WHERE sh.SO_Status = 1";
	
	/**
	 * Purchase totals from status-1 purchase headers joined to their detail lines on merchant and
	 * order ID. It only yields quantity and amount, so the matching method fills no cost or profit
	 * fields.
	 */
	private String SQL_SELECT_STOCK_STATISTICS = "SELECT strftime('%Y-%m-%d',ph.PO_Date) as "
			+ " Transdate, cast(SUM(pd.PD_Quantiy) AS DECIMAL(16,1))   AS TotalQty, "
			+ "cast(SUM(pd.PD_PurchasePrice*pd.PD_Quantiy) AS DECIMAL(16,2)) AS TotalAmount"
			+ "\t FROM PO_Header AS ph  "
			+ "INNER JOIN PO_Detail AS pd ON pd.Merchant_ID = ph.Merchant_ID "
			+ "AND ph.PO_ID = pd.PO_ID WHERE ph.PO_Status = 1";
			
	/**
	 * Return-to-vendor totals from status-1 headers and their detail lines. The amount is the
	 * purchase price times quantity per line, summed. As with the other prefixes, any grouping
	 * must come from the appended condition.
	 */
	private String SQL_SELECT_STOCK_RETURN_STATISTICS = "SELECT strftime('%Y-%m-%d',rh.RTV_Date) as "
			+ " Transdate, cast(SUM(rd.RD_Quantiy) AS DECIMAL(16,1))   AS TotalQty, "
			+ "cast(SUM(rd.RD_PurchasePrice* rd.RD_Quantiy) AS DECIMAL(16,2)) AS TotalAmount "
			+ "FROM RTV_Header AS rh INNER JOIN RTV_Detail AS rd ON rd.Merchant_ID = rh.Merchant_ID "
			+ "AND rh.RTV_ID = rd.RTV_ID "
			+ "WHERE rh.RTV_Status =1";
	
	/**
	 * This prefix is only a select list over the alias hfa and has no FROM clause. The appended
	 * condition text must therefore supply the FROM naming hfa, plus every filter and grouping
	 * after it.
	 */
	private String SQL_SELECT_OWE_STATISTICS = "SELECT hfa.BusinessName AS BusinessName, "
			+ "SUM(hfa.PlanAmount) AS PlanAmount, SUM(hfa.ActualAmount) AS ActualAmount, "
			+ "SUM(hfa.RemainAmount) AS RemainAmount";
	
	/**
	 * Sums detail amounts of type 7 on status-1 vouchers per related name. An empty name is
	 * replaced by a fixed label. A NULL name fails the = '' test and falls to the ELSE branch, so
	 * it stays NULL. The trailing space lets the condition text start directly.
	 */
	private String SQL_SELECT_EXPENSE_STATISTICS = "SELECT case when vh.RelatedName = '' THEN '未知客户' ELSE vh.RelatedName END   AS RelatedName, "
			+ "SUM(vd.VD_TransAmount) AS TransAmount "
			+ "FROM V_VoucherHeader AS vh INNER JOIN V_VoucherDetail AS vd ON "
			+ " vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID "
			+ "WHERE vd.TransType = 7 And vh.VH_Status = 1 ";
	
	/**
	 * Per-VIP sale totals over headers of types 1 and 2. The inner SELECT opens a parenthesis that
	 * this prefix never closes, so the appended condition must close it and name the derived table
	 * a. Otherwise the outer a.* cannot resolve.
	 */
	private String SQL_SELECT_VIPSALE_STATISTICS = "SELECT a.* FROM (SELECT Vs.VIP_ID AS VIP_ID, "
			+ "vs.VIP_Name AS VIP_Name, SUM( sp.SD_Quantiy ) AS  TotalQty, "
			+ "SUM( sp.SD_Cost*sp.SD_Quantiy) AS TotalCost , "
			+ "SUM( sp.SD_PriceSold * sp.SD_Quantiy) AS TotalAmount, "
			+ "SUM( sp.SD_PriceSold * sp.SD_Quantiy) - SUM( sp.SD_Cost*sp.SD_Quantiy) AS TotalProfit "
			+ "FROM V_SOHeader AS vs INNER JOIN SD_Product AS sp ON "
			+ "sp.Merchant_ID = vs.Merchant_ID AND sp.SO_ID = vs.SO_ID "
			+ "WHERE vs.SO_Status = 1 AND vs.SO_Type IN (1,2)";

	
	/**
	 * Per-SKU sale totals, including name and image, for status-1 headers of types 1 and 2. The
	 * extra join to ProductSku uses merchant and SKU ID. Like the VIP prefix, it leaves the
	 * derived table open, and the condition must close it as a.
	 */
	private String SQL_SELECT_PRODUCTSALE_STATISTICS = "SELECT a.*"
			+ "FROM (SELECT ps.ProductSku_ID, ps.ProductSku_Name,"
			+ "ps.ProductSku_Image,SUM( sp.SD_Quantiy ) AS  TotalQty, "
			+ "SUM( sp.SD_Cost*sp.SD_Quantiy) AS TotalCost,"
			+ "SUM( sp.SD_PriceSold * sp.SD_Quantiy) AS TotalAmount, "
			+ "SUM(sp.SD_PriceSold*sp.SD_Quantiy) - SUM(sp.SD_Cost*sp.SD_Quantiy) AS TotalProfit "
			+ "FROM V_SOHeader AS vs INNER JOIN SD_Product AS sp ON "
			+ "sp.Merchant_ID = vs.Merchant_ID AND sp.SO_ID = vs.SO_ID "
			+ "INNER JOIN ProductSku AS ps ON ps.Merchant_ID = sp.Merchant_ID AND "
			+ "sp.ProductSku_ID = ps.ProductSku_ID "
			+ "WHERE vs.SO_Status = 1 AND vs.SO_Type IN (1,2)";

	/**
	 * Row-level transaction lines rather than aggregates: one result row per detail line of a
	 * status-1 header. The header and detail are joined on merchant, transaction ID and type. Only
	 * the six listed type codes are included.
	 */
	private String SQL_SELECT_TRANSDETAIL_STATISTICS = "SELECT  td.TransDetailID AS TransDetailID,"
			+ "th.TransDate AS TransDate,th.TransType AS TransType,"
			+ "th.TransTypeName AS TransTypeName, td.ProductSku_Name AS ProductSku_Name,"
			+ "td.ProductSku_Image AS ProductSku_Image,td.TransQty AS TransQty, "
			+ "td.TransPrice AS TransPrice,td.TransAmount AS TransAmount "
			+ "FROM V_TransactionHeader AS th INNER JOIN  V_TransactionDetail AS td "
			+ "ON td.Merchant_ID = th.Merchant_ID AND td.TransID = th.TransID AND "
			+ "td.TransType = th.TransType WHERE th.TransStatus = 1 AND "
			+ "th.TransType in ('PX','PR','SX','SR','WX','WR')";

	/**
	 * Counts status-1 headers of type 0 and sums their planned amounts. Because there is no detail
	 * join, each header is counted once. For example, three headers planned at 10, 20 and 5 on one
	 * date give TotalQty 3 and TotalAmount 35.
	 */
	private String SQL_SELECT_WITHDRAW_STATISTICS = "SELECT strftime('%Y-%m-%d',sh.SO_Date) AS Transdate,"
			+"COUNT(*)AS TotalQty,"
			+"SUM(sh.SO_PlanAmount) AS TotalAmount FROM SO_Header AS sh WHERE sh.SO_Status= 1 "
			+"AND sh.SO_Type IN (0)";

	/**
	 * Produces date, quantity, amount, cost and profit for each row of the sale query. When
	 * nothing matches, or the query fails before the first row, it returns an empty list rather
	 * than null.
	 */
	@Override
	public ArrayList<Statistics> getSaleStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			SaleStatisticsCondition saleStatisticsCondition = new SaleStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_SALE_STATISTICS
					+saleStatisticsCondition.getCondition());
			// The selection arguments are null, so every filter value must already be embedded in
			// the text that getCondition returns.
			cursor = this.getDatabase().rawQuery(SQL_SELECT_SALE_STATISTICS
					+saleStatisticsCondition.getCondition(), null);
			// A fresh cursor sits before the first row. moveToNext returns false at once on an
			// empty result, which leaves the list empty.
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setTransDate(
						cursor.getString(cursor.getColumnIndex("Transdate")));
				statisticsVo.setTotalQty(
						cursor.getDouble(cursor.getColumnIndex("TotalQty")));
				statisticsVo.setTotalAmount(
						cursor.getDouble(cursor.getColumnIndex("TotalAmount")));
				statisticsVo.setTotalCost(
						cursor.getDouble(cursor.getColumnIndex("TotalCost")));
				statisticsVo.setTotalProfit(
						cursor.getDouble(cursor.getColumnIndex("TotalProfit")));
				list.add(statisticsVo);
				// The whole list built so far is serialized on every pass, so n rows produce n log
				// entries, and only the last one holds all rows.
				LogUtils.i(JsonUtil.toJson(list));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Maps the purchase query's date, quantity and amount into Statistics. It sets no cost or
	 * profit on the objects, so those keep whatever defaults Statistics gives them.
	 */
	@Override
	public ArrayList<Statistics> getStockStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			StockStatisticsCondition stockStatisticsCondition = new StockStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_STOCK_STATISTICS
					+stockStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_STOCK_STATISTICS
					+stockStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				
				statisticsVo.setTransDate(
						cursor.getString(cursor.getColumnIndex("Transdate")));
				statisticsVo.setTotalQty(
						cursor.getDouble(cursor.getColumnIndex("TotalQty")));
				statisticsVo.setTotalAmount(
						cursor.getDouble(cursor.getColumnIndex("TotalAmount")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
		
	/**
	 * The return-to-vendor counterpart of getStockStatistics. It has the same three columns, the
	 * same swallow-and-return-partial handling, and closes the cursor in finally.
	 */
	@Override
	public ArrayList<Statistics> getStockReturnStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			StockReturnStatisticsCondition stockReturnStatisticsCondition = new StockReturnStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_STOCK_RETURN_STATISTICS
					+stockReturnStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_STOCK_RETURN_STATISTICS
					+stockReturnStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setTransDate(
						cursor.getString(cursor.getColumnIndex("Transdate")));
				statisticsVo.setTotalQty(
						cursor.getDouble(cursor.getColumnIndex("TotalQty")));
				statisticsVo.setTotalAmount(
						cursor.getDouble(cursor.getColumnIndex("TotalAmount")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Reads one row per business name with summed plan, actual and remaining amounts. The query's
	 * FROM clause and grouping depend entirely on OweStatisticsCondition.
	 */
	@Override
	public ArrayList<Statistics> getOweStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			OweStatisticsCondition oweStatisticsCondition = new OweStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_OWE_STATISTICS
					+oweStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_OWE_STATISTICS
					+oweStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setBusinessName(
						cursor.getString(cursor.getColumnIndex("BusinessName")));
				statisticsVo.setPlanAmount(
						cursor.getDouble(cursor.getColumnIndex("PlanAmount")));
				statisticsVo.setActualAmount(
						cursor.getDouble(cursor.getColumnIndex("ActualAmount")));
				statisticsVo.setRemainAmount(
						cursor.getDouble(cursor.getColumnIndex("RemainAmount")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	/**
	 * The expense query's RelatedName is stored as the business name and TransAmount as the actual
	 * amount. Callers reading expense rows must therefore use those two fields, not the totals.
	 */
	@Override
	public ArrayList<Statistics> getExpenseStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			ExpenseStatisticsCondition expenseStatisticsCondition = new ExpenseStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_EXPENSE_STATISTICS
					+expenseStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_EXPENSE_STATISTICS
					+expenseStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setBusinessName(
						cursor.getString(cursor.getColumnIndex("RelatedName")));
				statisticsVo.setActualAmount(
						cursor.getDouble(cursor.getColumnIndex("TransAmount")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	/**
	 * The VIP ID is read with getLong into businessID next to the name and the four sale totals.
	 * This lets a row be matched back to its member.
	 */
	@Override
	public ArrayList<Statistics> getVIPSaleStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			VIPSaleStatisticsCondition vipSaleStatisticsCondition = new VIPSaleStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_VIPSALE_STATISTICS
					+vipSaleStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_VIPSALE_STATISTICS
					+vipSaleStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setBusinessID(
						cursor.getLong(cursor.getColumnIndex("VIP_ID")));
				statisticsVo.setBusinessName(
						cursor.getString(cursor.getColumnIndex("VIP_Name")));
				statisticsVo.setTotalQty(
						cursor.getDouble(cursor.getColumnIndex("TotalQty")));
				statisticsVo.setTotalAmount(
						cursor.getDouble(cursor.getColumnIndex("TotalAmount")));
				statisticsVo.setTotalCost(
						cursor.getDouble(cursor.getColumnIndex("TotalCost")));
				statisticsVo.setTotalProfit(
						cursor.getDouble(cursor.getColumnIndex("TotalProfit")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
	/**
	 * Fills SKU ID, name and image along with quantity, amount, cost and profit for each product
	 * row. The image column is copied as a string with no further handling.
	 */
	@Override
	public ArrayList<Statistics> getProductSaleStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			ProductSaleStatisticsCondition productSaleStatisticsCondition = new ProductSaleStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_PRODUCTSALE_STATISTICS
					+productSaleStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_PRODUCTSALE_STATISTICS
					+productSaleStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setProductSku_ID(
						cursor.getLong(cursor.getColumnIndex("ProductSku_ID")));
				statisticsVo.setProductSku_Name(
						cursor.getString(cursor.getColumnIndex("ProductSku_Name")));
				statisticsVo.setProductSku_Image(
						cursor.getString(cursor.getColumnIndex("ProductSku_Image")));
				statisticsVo.setTotalQty(
						cursor.getDouble(cursor.getColumnIndex("TotalQty")));
				statisticsVo.setTotalAmount(
						cursor.getDouble(cursor.getColumnIndex("TotalAmount")));
				statisticsVo.setTotalCost(
						cursor.getDouble(cursor.getColumnIndex("TotalCost")));
				statisticsVo.setTotalProfit(
						cursor.getDouble(cursor.getColumnIndex("TotalProfit")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}



	/**
	 * Maps each transaction line's ID, date, type code and type name, along with SKU name, image,
	 * quantity, amount and price. The date column here is read under the alias TransDate, matching
	 * this query's select list.
	 */
	@Override
	public ArrayList<Statistics> getTransDetailStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			TransDetailStatisticsCondition transDetailStatisticCondition = new TransDetailStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_TRANSDETAIL_STATISTICS
					+transDetailStatisticCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_TRANSDETAIL_STATISTICS
					+transDetailStatisticCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setTransDetailID(
						cursor.getLong(cursor.getColumnIndex("TransDetailID")));
				statisticsVo.setTransDate(
						cursor.getString(cursor.getColumnIndex("TransDate")));
				statisticsVo.setTransType(
						cursor.getString(cursor.getColumnIndex("TransType")));
				statisticsVo.setTransTypeName(
						cursor.getString(cursor.getColumnIndex("TransTypeName")));
				statisticsVo.setProductSku_Name(
						cursor.getString(cursor.getColumnIndex("ProductSku_Name")));
				statisticsVo.setProductSku_Image(
						cursor.getString(cursor.getColumnIndex("ProductSku_Image")));
				statisticsVo.setTransQty(
						cursor.getDouble(cursor.getColumnIndex("TransQty")));
				statisticsVo.setTransAmount(
						cursor.getDouble(cursor.getColumnIndex("TransAmount")));
				statisticsVo.setTransPrice(
						cursor.getDouble(cursor.getColumnIndex("TransPrice")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}

		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * Each row carries a count of headers as TotalQty, which is stored as a double, and the summed
	 * planned amount as TotalAmount.
	 */
	@Override
	public ArrayList<Statistics> getWithdrawStatistics(StatisticsFilter condition){
		ArrayList<Statistics> list = new ArrayList<>();
		Cursor cursor = null;
		try {
			WithdrawStatisticsCondition withdrawStatisticsCondition = new WithdrawStatisticsCondition(condition);
			LogUtil.logD(SQL_SELECT_WITHDRAW_STATISTICS
					+withdrawStatisticsCondition.getCondition());
			cursor = this.getDatabase().rawQuery(SQL_SELECT_WITHDRAW_STATISTICS
					+withdrawStatisticsCondition.getCondition(), null);
			while (cursor.moveToNext() ) {
				Statistics statisticsVo = new Statistics();
				statisticsVo.setTransDate(
						cursor.getString(cursor.getColumnIndex("Transdate")));
				statisticsVo.setTotalQty(
						cursor.getDouble(cursor.getColumnIndex("TotalQty")));
				statisticsVo.setTotalAmount(
						cursor.getDouble(cursor.getColumnIndex("TotalAmount")));
				list.add(statisticsVo);
				LogUtils.i(JsonUtil.toJson(list));
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
