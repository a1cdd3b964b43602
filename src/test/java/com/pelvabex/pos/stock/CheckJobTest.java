/*
 * Tests stock counting: CheckActivity shows what is on hand for the chosen goods, and saving a
 * typed count writes an Invent_Header and sets the stock to that count. Goods are chosen from a
 * barcode passed in the start intent or by picking a row in StorageActivity and handing its result
 * back. The StockTests helpers (start, tap, next, answer, result, db, onHand) do the screen and
 * database work. setUp logs in a new merchant and books ten pens into stock, while ink starts with
 * none.
 */
package com.pelvabex.pos.stock;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.stock.StockTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.StockRoutes;
import com.pelvabex.pos.ui.activity.StorageActivity;
import com.pelvabex.pos.ui.activity.invent.CheckActivity;
import com.pelvabex.pos.ui.activity.invent.CheckHistoryActivity;
import com.pelvabex.pos.ui.activity.invent.CheckSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Inventory check: a counted quantity against what is on hand, from the scanner and from the stock list; the history. */
@RunWith(RobolectricTestRunner.class)
public class CheckJobTest {
	/**
	 * SKU ids of the two goods made in setUp, used to find list rows and to read stock.
	 */
	private long pen, ink;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("counter");
		// The third argument is the price the history total is reckoned from: 5 for pen, 8 for
		// ink.
		pen = goods("钢笔", "6901", 5, 3);
		ink = goods("墨水", "6902", 8, 4.5);
		// Books 10 pens into the store, so the first count starts from 10 on hand; ink gets no
		// booking.
		StockRoutes.book(db(), merchant(), store(), pen, 10, 10, 5, 3, 5, 0, 1, "RK1", StandInServer.now(), 0);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Types the count and saves; the name field empties after a save, which is the signal waited
	 * for, and checksSaved is the running number of Invent_Header rows for the merchant.
	 */
	private static void count(CheckActivity check, String quantity, int checksSaved) throws Exception {
		((EditText) check.findViewById(R.id.activity_check_edtScan)).setText(quantity);
		tap(check, R.id.activity_check_linSave);
		waitUntil("check saved", () -> text(check, R.id.activity_check_txtName).isEmpty());
		assertEquals(checksSaved, number("SELECT count(*) FROM Invent_Header WHERE Merchant_ID = ?"));
	}

	@Test
	public void countGoodsFromScannerAndStockListThenSeeTheHistory() throws Exception {
		// the scanner's check mode opens the check screen with the barcode it read
		CheckActivity check = start(CheckActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class).putExtra("String", "6901"));
		waitUntil("goods by barcode", () -> "钢笔".equals(text(check, R.id.activity_check_txtName)));
		assertTrue(text(check, R.id.activity_check_txtOnhand).contains("10"));
		// Saving with no quantity typed is refused at once.
		tap(check, R.id.activity_check_linSave);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_write_the_amount), ShadowToast.getTextOfLatestToast());
		count(check, "8", 1);
		// A count replaces the stock: 10 on hand counted as 8 leaves 8, not 18.
		assertEquals(8.0, onHand(store(), pen), 0.001);
		// After a save the screen holds no goods, so a second save is refused for want of a chosen
		// item.
		tap(check, R.id.activity_check_linSave);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_choose_goods), ShadowToast.getTextOfLatestToast());

		CheckActivity fromMore = start(CheckActivity.class, openFromMore(Module_Code.Invent));
		tap(fromMore, R.id.activity_check_linChooseGoods);
		Intent started = next(fromMore, StorageActivity.class);
		StorageActivity storage = start(StorageActivity.class, started);
		ListView list = (ListView) storage.findViewById(R.id.activity_storage_lsvGoods);
		waitForRows("stock list", list, 2);
		for (int i = 0; i < 2; i++) {
			// Rows are matched by SKU id rather than by position.
			if (((ProductVO) list.getAdapter().getItem(i)).getProductSku_ID() == ink) {
				list.performItemClick(null, i, i);
			}
		}
		// The storage screen's result is fed back to the check screen as if StorageActivity had
		// finished with it.
		answer(fromMore, started, Activity.RESULT_OK, result(storage));
		assertEquals("墨水", text(fromMore, R.id.activity_check_txtName));
		count(fromMore, "5", 2);
		// Ink had none on hand, so counting 5 raises it from 0 to 5.
		assertEquals(5.0, onHand(store(), ink), 0.001);

		tap(fromMore, R.id.widget_topnavbar_btnRight);
		CheckHistoryActivity history = start(CheckHistoryActivity.class, next(fromMore, CheckHistoryActivity.class));
		ExpandableListView checks = (ExpandableListView) history.findViewById(R.id.activity_history_lsvHistory);
		waitUntil("check history", () -> checks.getExpandableListAdapter() != null);
		// adjustments at retail price: (8 - 10) x 5 + (5 - 0) x 8
		assertEquals("30", text(history, R.id.tv_aty_sale_history_salesAmount_value));
		// Position 1 is the first row under the first group header at position 0, here the ink
		// check, as the detail screen then shows.
		checks.performItemClick(null, 1, 1);
		CheckSingleActivity detail = start(CheckSingleActivity.class, next(history, CheckSingleActivity.class));
		waitUntil("check detail", () -> "墨水".equals(text(detail, R.id.invent_history_single_item_txtGoodsName)));
		// The detail's on-hand text carries the counted 5.
		assertTrue(text(detail, R.id.invent_historyitem_txtOnhand_Scan).contains("5"));
		assertEquals("5", text(detail, R.id.invent_history_single_item_txtQuantiy));
	}
}
