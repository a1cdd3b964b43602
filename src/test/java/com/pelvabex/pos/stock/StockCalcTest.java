/*
 * Books transaction logs through the local stock calculation and reads back the Stock_Now and
 * Stock_Daily rows of one sku. Each test queues logs with log(), which gives every log the same
 * merchant, store and sku, a fresh id and status 1. calculate() then inserts the queue and runs
 * StockcalManager.calStock once. The readers now() and today() pull one column of the sku's
 * current row or today's row from the merchant's local SQLite database. Every assertion therefore
 * depends on the calculation having written those rows.
 */
package com.pelvabex.pos.stock;

import static com.pelvabex.pos.stock.StockTests.merchant;
import static com.pelvabex.pos.stock.StockTests.store;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.biz.dao.impl.TransactionLogDaoImpl;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.TransactionLog;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/** The local stock calculation: pending transaction logs booked into Stock_Now and the day's Stock_Daily, per log type. */
@RunWith(RobolectricTestRunner.class)
public class StockCalcTest {
	private static final long SKU = 4242;
	private static final long DAY = 24L * 3600 * 1000;
	/**
	 * Ids count up per test instance, so logs queued across two calculate() calls never share a
	 * TLog_ID.
	 */
	private long nextLog = 1;
	private List<TransactionLog> logs = new ArrayList<TransactionLog>();

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("calc");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * Builds a stock-affecting log at status 1 and queues it for the next calculate(). A null
	 * posting date is accepted here, and backDatedLogsGoToTheirDay relies on that.
	 */
	private TransactionLog log(int type, double qty, double sold, double cost, Timestamp posting) {
		TransactionLog log = new TransactionLog();
		log.setMerchant_ID(merchant());
		log.setTLog_ID(nextLog++);
		log.setTLog_TransactionType(type);
		log.setTLog_AffectStock((byte) 1);
		log.setTLog_StoreID(store());
		log.setTLog_ProductSku(SKU);
		log.setTLog_StockQuantity(qty);
		log.setTLog_PriceSold(sold);
		log.setTLog_CostPrice(cost);
		log.setTLog_PostingDate(posting);
		log.setTLog_Status((byte) 1);
		log.setCreateEntitySync(0);
		logs.add(log);
		return log;
	}

	/**
	 * The default price sold (2) and cost (1) differ, so an amount assertion shows which of the
	 * two a log type is booked with.
	 */
	private TransactionLog log(int type, double qty) {
		return log(type, qty, 2, 1, DateTimeUtil.getCurrentTime());
	}

	private static SQLiteDatabase db() {
		return MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(), merchant()).getDatabase();
	}

	/** Saves the pending logs and runs the calculation as the document writers do. */
	private void calculate() {
		new TransactionLogDaoImpl().insertList(logs);
		// Clearing the queue means a second calculate() inserts only the logs queued since the
		// first, not the ones already booked.
		logs.clear();
		StockcalManager.getInstance().calStock();
	}

	private static double value(String sql) {
		Cursor c = db().rawQuery(sql, null);
		try {
			// A missing row gives NaN, which fails any assertEquals against a number instead of
			// reading as zero.
			return c.moveToFirst() ? c.getDouble(0) : Double.NaN;
		} finally {
			c.close();
		}
	}

	private static double now(String column) {
		return value("SELECT " + column + " FROM Stock_Now WHERE ProductSku_ID = " + SKU);
	}

	private static double today(String column) {
		return value("SELECT " + column + " FROM Stock_Daily WHERE ProductSku_ID = " + SKU + " AND TransDate = "
				+ DateTimeUtil.getTimeInt(DateTimeUtil.getCurrentTime()));
	}

	@Test
	public void stockComingInIsBooked() {
		log(1, 5, 3, 3, DateTimeUtil.getCurrentTime());
		log(10, 2);
		log(4, 1);
		calculate();
		// the update of a return leaves the day row at Sync_Status 3, as every other branch does
		db().execSQL("UPDATE Stock_Daily SET Sync_Status = 1");
		log(4, 1);
		calculate();
		// Amt_Order 15 is 5 units × 3; price sold and cost are both 3 on this log.
		assertEquals(5, now("Qty_Order"), 0.001);
		assertEquals(15, now("Amt_Order"), 0.001);
		assertEquals(2, now("Qty_StockIn"), 0.001);
		// The two returns, one per calculation, read as 2 from the day row, so the second run adds
		// onto the row the first one wrote.
		assertEquals(2, today("Qty_RetailReturn"), 0.001);
		assertEquals(3, today("Sync_Status"), 0.001);
		// After calculation no log is left at status 1, including the log from the first run.
		assertEquals(0, value("SELECT count(*) FROM TransactionLog WHERE TLog_Status = 1"), 0.001);
	}

	@Test
	public void stockGoingOutIsBookedAsStockOut() {
		log(3, 2);
		log(11, 1);
		log(11, 2);
		calculate();
		assertEquals(2, now("Qty_Retail"), 0.001);
		assertEquals(3, now("Qty_StockOut"), 0.001);
		assertEquals(3, today("Qty_StockOut"), 0.001);
		// Amount 6 is 3 units × price sold 2, not × cost 1.
		assertEquals(6, today("Amt_StockOut"), 0.001);
		assertEquals(0, today("Qty_StockIn"), 0.001);
	}

	@Test
	public void transfersKeepTheDaysCount() {
		// Types 8 and 9 fill the transfer-in (4) and transfer-out (3) columns, while only type 7
		// reaches Qty_Inv, as 1 in both tables.
		log(7, 1);
		log(8, 4);
		log(9, 3);
		calculate();
		assertEquals(4, today("Qty_Trin"), 0.001);
		assertEquals(3, today("Qty_Trout"), 0.001);
		assertEquals(1, today("Qty_Inv"), 0.001);
		assertEquals(1, now("Qty_Inv"), 0.001);
	}

	@Test
	public void checkAdjustmentIsBooked() {
		log(7, -3, 2, 1, DateTimeUtil.getCurrentTime());
		calculate();
		assertEquals(-3, now("Qty_Inv"), 0.001);
		// -6 is -3 units × price sold 2, so a negative quantity books a negative amount.
		assertEquals(-6, today("Amt_Inv"), 0.001);
	}

	@Test
	public void backDatedLogsGoToTheirDay() {
		Timestamp threeDaysAgo = new Timestamp(System.currentTimeMillis() - 3 * DAY);
		// A posting date three days back puts this log in that day's Stock_Daily row, not today's.
		log(10, 2, 2, 1, threeDaysAgo);
		// no posting date: booked on the day the log was made
		TransactionLog undated = log(10, 5, 2, 1, null);
		undated.setCreate_DT(new Timestamp(System.currentTimeMillis() - 5 * DAY));
		calculate();
		// Both logs still add into the single Stock_Now row: 2 + 5 = 7.
		assertEquals(7, now("Qty_StockIn"), 0.001);
		assertEquals(2, value("SELECT Qty_StockIn FROM Stock_Daily WHERE TransDate = " + DateTimeUtil.getTimeInt(threeDaysAgo)), 0.001);
		assertEquals(5, value("SELECT Qty_StockIn FROM Stock_Daily WHERE TransDate = "
				+ DateTimeUtil.getTimeInt(new Timestamp(System.currentTimeMillis() - 5 * DAY))), 0.001);
	}
}
