/*
 * Robolectric job tests for the sales history against StandInServer. setUp logs in, clears
 * SalesManager and adds a pen at 12.5 and an ink at 8. sell drives SaleJobTest's screens to make
 * one cash sale of 2 pens and 1 ink, 33 in all, and reads its SO_ID from the local database. The
 * tests open that sale's detail either through sync and the daily history or straight through
 * openDetail. They check the void and the stock it gives back, printing with no printer set, and
 * the refusal to void a sale that has a return.
 */
package com.pelvabex.pos.selling;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.selling.SellingTests.local;
import static com.pelvabex.pos.selling.SellingTests.next;
import static com.pelvabex.pos.selling.SellingTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.biz.sale.SalesManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.activity.receipt.ReceiptPreViewActivity;
import com.pelvabex.pos.ui.activity.sales.SalesActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryActivity;
import com.pelvabex.pos.ui.activity.sales.SalesHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.sales.SalesProuductSelActivity;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;
import com.pelvabex.pos.ui.widget.TitleTopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job: the month's sales history grouped by day (after sync), one sale's detail, and its void. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

	/**
	 * The pen's id as SellingTests.goods returns it, used in the local stock and log queries.
	 */
	private long pen;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		SellingTests.login("historian");
		// Cleared so no earlier test's sale data is carried in.
		SalesManager.clearData();
		pen = SellingTests.goods("钢笔", "6901234567892", 12.5, 10);
		SellingTests.goods("墨水", "6901234567908", 8, 10);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** Sells two pens and an ink through the bill, paid in cash; returns the SO_ID. */
	static String sell() {
		SalesProuductSelActivity list = SaleJobTest.openProductList();
		SaleJobTest.tap(list, "钢笔");
		SaleJobTest.tap(list, "钢笔");
		SaleJobTest.tap(list, "墨水");
		list.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		SalesActivity bill = next(list, SalesActivity.class);
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		SaleJobTest.payCash(next(bill, ReceiptPreViewActivity.class));
		// Ordered descending so the highest SO_ID, the sale just paid, comes first.
		return local("SELECT SO_ID FROM SO_Header ORDER BY SO_ID DESC");
	}

	/** The detail screen as the history list opens it. */
	static SalesHistoryDetailActivity openDetail(String soId) {
		// The extra's key is Long's simple name, "Long", holding the SO_ID parsed to a long.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesHistoryDetailActivity.class)
				.putExtra(Long.class.getSimpleName(), Long.parseLong(soId));
		SalesHistoryDetailActivity detail = Robolectric.buildActivity(SalesHistoryDetailActivity.class, intent).setup().get();
		// Waits until the loaded header shows the SO_ID.
		waitUntil("the sale's detail", () -> text(detail, R.id.tv_refund_purchase_history_number).contains(soId));
		return detail;
	}

	/** Taps 作废 and confirms. */
	static void voidIt(FragmentActivity detail) {
		detail.findViewById(R.id.aty_sale_history_detail_invalid).performClick();
		// The dialog appears through a fragment transaction, so the main looper is idled before it
		// is looked up by its tag "delete".
		ShadowLooper.idleMainLooper();
		SimpleChooseDialog dialog = (SimpleChooseDialog) detail.getSupportFragmentManager().findFragmentByTag("delete");
		dialog.getView().findViewById(R.id.dialog_choose_btnOk).performClick();
	}

	@Test
	public void syncedSaleIsListedByDayAndItsVoidGivesTheStockBack() throws Exception {
		String soId = sell();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Startup requests finish first; then the top bar's left button starts a sync, done when
		// the toast 同步完成 shows.
		JobTestSupport.waitForRequests();
		((TitleTopBar) main.findViewById(R.id.activity_main_topbar)).getLeftButton().performClick();
		waitUntil("sync", () -> ShadowToast.showedToast("同步完成"));

		// Drains every screen started so far, so next below sees only the daily sales screen.
		while (shadowOf(main).getNextStartedActivity() != null) {
			// screens started before
		}
		main.findViewById(R.id.tv_daily_sales).performClick();
		SalesHistoryActivity history = next(main, SalesHistoryActivity.class);
		ExpandableListView days = history.findViewById(R.id.activity_history_lsvHistory);
		waitUntil("the day's sales", () -> days.getExpandableListAdapter() != null
				&& days.getExpandableListAdapter().getGroupCount() == 1);
		// One day with one sale: 2 × 12.5 + 8 = 33.
		assertEquals(1, days.getExpandableListAdapter().getChildrenCount(0));
		assertEquals("33", text(history, R.id.tv_aty_sale_history_salesAmount_value));

		days.performItemClick(null, 1, 0);
		SalesHistoryDetailActivity detail = next(history, SalesHistoryDetailActivity.class);
		waitUntil("the sale's detail", () -> text(detail, R.id.tv_refund_purchase_history_number).contains(soId));
		assertEquals("应收：33", text(detail, R.id.tv_refund_purchase_history_payable));
		// Two lines, pens and ink.
		assertEquals(2, ((ListView) detail.findViewById(R.id.lsv_refund_purchase_history_detail)).getAdapter().getCount());

		// Qty_Retail summed over the pen's Stock_Now rows in the local database.
		double soldBefore = Double.parseDouble(local("SELECT sum(Qty_Retail) FROM Stock_Now WHERE ProductSku_ID = ?", pen));
		// the uploaded sale moved the server's stock too, so the stock that sync brought back still counts the two pens
		assertEquals(2, soldBefore, 0);
		voidIt(detail);
		waitUntil("the void", detail::isFinishing);
		assertEquals("单据状态作废成功!", ShadowToast.getTextOfLatestToast());
		// Status 5 marks the sale voided.
		assertEquals("5", local("SELECT SO_Status FROM SO_Header WHERE SO_ID = ?", soId));
		// the void's stock logs (the lines negated) are booked: the pens sold are back
		assertEquals("-2", local("SELECT TLog_StockQuantity FROM TransactionLog WHERE TLog_TransactionId = ? AND TLog_ProductSku = ?"
				+ " AND TLog_StockQuantity < 0 AND TLog_Status = 3", soId, pen));
		// The void takes the 2 pens off the sold count: 2 − 2 = 0.
		assertEquals(soldBefore - 2, Double.parseDouble(local("SELECT sum(Qty_Retail) FROM Stock_Now WHERE ProductSku_ID = ?",
				pen)), 0);
	}

	@Test
	public void printingASaleWithNoPrinterSetOpensThePrinterScreenWithItsReceipt() {
		String soId = sell();
		SalesHistoryDetailActivity detail = openDetail(soId);
		((TitleTopBar) detail.findViewById(R.id.layout_titletopbar_bar)).getRightButton().performClick();
		// Both must hold: the printer screen was started and the detail screen finished itself.
		waitUntil("the printer screen", () -> shadowOf(detail).peekNextStartedActivity() != null && detail.isFinishing());
		Intent print = shadowOf(detail).getNextStartedActivity();
		assertEquals(BluePrintActivity.class.getName(), print.getComponent().getClassName());
		// The receipt travels as a Serializable extra keyed by SalesReceipt's simple name.
		SalesReceipt receipt = (SalesReceipt) print.getSerializableExtra(SalesReceipt.class.getSimpleName());
		assertNotNull("the receipt handed to the printer screen", receipt);
		assertEquals(soId, String.valueOf(receipt.getHeader().getSO_ID()));
	}

	@Test
	public void saleWithAReturnCannotBeVoided() throws Exception {
		String soId = sell();
		// a return made against the sale, as sync download brings it
		SellingTests.localDb().execSQL("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_Number, SO_ReturnID, SO_StoreID, SO_Date,"
				+ " SO_Type, SO_Status, SO_PlanAmount, SO_ActualAmount) VALUES (?, 1, 'SR1', ?, ?, ?, 3, 1, 12.5, 12.5)",
				new Object[] { UserManager.getInstance().getCurrentUser().getMerchant_ID(), soId,
						UserManager.getInstance().getCurrentStore().getStore_ID(), StandInServer.now() });
		// The row inserted above (SO_ID 1, SO_Type 3, SO_ReturnID set to the sale) is a return
		// against the sale in the local database.
		SalesHistoryDetailActivity detail = openDetail(soId);
		voidIt(detail);
		// The void is refused, and the sale keeps status 1.
		waitUntil("the refusal", () -> ShadowToast.showedToast("单据已有退货,不能作废!"));
		assertEquals("1", local("SELECT SO_Status FROM SO_Header WHERE SO_ID = ?", soId));
	}
}
