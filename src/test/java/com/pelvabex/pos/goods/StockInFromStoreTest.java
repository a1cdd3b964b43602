/*
 * Checks that when stock is calculated, goods moved into a store that does not list them yet get
 * listed and priced there. Setup creates one product and syncs it. The test then adds a second
 * store and a stock row into it straight into the local database, runs the stock calculation, and
 * reads the outcome from the local view and tables.
 */
package com.pelvabex.pos.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rule the stock calculation rests on (ProductManager.stockInFromStore): goods coming into a store get listed and priced there. */
@RunWith(RobolectricTestRunner.class)
public class StockInFromStoreTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("twostores");
		CreateGoodsJobTest.createGoods("雨伞", "6900000000080", "25", "15", "4");
		// The sync must succeed (null) before the test, so the goods exist in their synced form.
		assertNull(JobTestSupport.sync());
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private static SQLiteDatabase db() {
		return MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(), UserManager.getInstance().getCurrentUser().getMerchant_ID())
				.getDatabase();
	}

	/**
	 * Gives -1 when the query returns no row, so a missing row fails the equality check instead of
	 * throwing.
	 */
	private static double value(String sql) {
		Cursor c = db().rawQuery(sql, null);
		try {
			return c.moveToFirst() ? c.getDouble(0) : -1;
		} finally {
			c.close();
		}
	}

	@Test
	public void aTransferIntoAStoreWithoutTheGoodsPricesAndListsThemThere() {
		int merchant = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		// The new goods' sku id is found by the barcode used in setup.
		long sku = (long) value("SELECT ProductSku_ID FROM ProductSku WHERE ProductSku_BarCode = '6900000000080'");
		// Store 77 is inserted with no goods listed, which is the case under test.
		db().execSQL("INSERT INTO Store (Merchant_ID, Store_ID, Store_Name, Store_Status) VALUES (?, 77, '二号店', 1)",
				new Object[] { merchant });
		// One active stock row with type 8 moves 3 pieces into store 77, at price 25 and cost 15.
		db().execSQL("INSERT INTO TransactionLog (Merchant_ID, TLog_ID, TLog_TransactionType, TLog_AffectStock, TLog_StoreID,"
				+ " TLog_ProductSku, TLog_StockQuantity, TLog_PriceSold, TLog_CostPrice, TLog_PostingDate, TLog_Status)"
				+ " VALUES (?, 1, 8, 1, 77, ?, 3, 25, 15, '2024-05-01 10:00:00.000', 1)", new Object[] { merchant, sku });

		// After the calculation, store 77 must sell the sku at 25 with 3 on hand and status 1.
		// Exactly one `ProductSkuPrice` row must also be queued for upload.
		StockcalManager.getInstance().calStock();

		assertEquals(25, value("SELECT Retail_Price FROM V_ProductSkuOnSale WHERE Store_ID = 77 AND ProductSku_ID = " + sku), 0.001);
		assertEquals(3, value("SELECT Onhand_Quantity FROM V_ProductSkuOnSale WHERE Store_ID = 77 AND ProductSku_ID = " + sku), 0.001);
		assertEquals(1, value("SELECT PSS_Status FROM ProductStatusStore WHERE Store_ID = 77 AND ProductSku_ID = " + sku), 0.001);
		assertEquals(1, value("SELECT count(*) FROM S_Sync_Upload WHERE TableName = 'ProductSkuPrice'"), 0);
	}
}
