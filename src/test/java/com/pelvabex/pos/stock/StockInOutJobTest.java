/*
 * Drives the stock-in and stock-out screens against the server from StandInServer and checks the
 * results in its database. Each test opens the document screen through the main screen's "more"
 * tiles and fills it with pickGoods. It then saves and waits for the screen's cart to empty, which
 * marks the save as done. After that it reads on-hand counts and header rows from the server. The
 * stock-in test goes on to the month history, the single document and its void, which are reached
 * only with the saved document in place.
 */
package com.pelvabex.pos.stock;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.stock.StockTests.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.define.Module_Code;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.purchase.PurchasesManager;
import com.pelvabex.pos.ui.activity.stockinorout.StockInChooseGoodsActivity;
import com.pelvabex.pos.ui.activity.stockinorout.StockInOrOutActivity;
import com.pelvabex.pos.ui.activity.stockinorout.StockInOrOutHistoryActivity;
import com.pelvabex.pos.ui.activity.stockinorout.StockInOrOutSingleActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferChooseGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Stock-in and stock-out documents: made from picked goods, listed by month, shown and voided. */
@RunWith(RobolectricTestRunner.class)
public class StockInOutJobTest {
	/**
	 * Sku ids of the goods made in setUp; the pen retails at 5 and the ink at 8.
	 */
	private long pen, ink;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("keeper");
		// The tests wait for these carts to empty, so each starts cleared.
		PurchasesManager.clearData();
		TransferManager.clearData();
		pen = goods("钢笔", "6901", 5, 3);
		ink = goods("墨水", "6902", 8, 4.5);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** Picks 3 pens and 1 ink on the goods screen the document screen opens, and brings them back. */
	private void pickGoods(StockInOrOutActivity document, Class<? extends Activity> chooser) {
		tap(document, R.id.activity_stockinorout_linAddGoods);
		Intent started = next(document, chooser);
		Activity choose = start(chooser, started);
		ListView list = (ListView) choose.findViewById(R.id.activity_transfer_storage_listview_lsvList);
		waitForRows("goods", list, 2);
		for (int i = 0; i < 2; i++) {
			boolean isPen = ((V_ProductSkuOnSale) list.getAdapter().getItem(i)).getProductSku_ID() == pen;
			for (int n = 0; n < (isPen ? 3 : 1); n++) {
				list.performItemClick(null, i, i);
			}
		}
		tap(choose, R.id.activity_transfer_choose_goods_imgFinish);
		// The chooser's result intent goes back to the document screen as an OK result, and that
		// is what fills the document's lines.
		answer(document, started, Activity.RESULT_OK, result(choose));
		ListView lines = (ListView) document.findViewById(R.id.activity_stockinorout_lsvGoods);
		waitForRows("document lines", lines, 2);
	}

	@Test
	public void stockInIsSavedListedShownAndVoided() throws Exception {
		StockInOrOutActivity stockIn = start(StockInOrOutActivity.class, openFromMore(Module_Code.StockIn));
		// Saving before any goods are picked only shows the toast.
		tap(stockIn, R.id.activity_stockinorout_linSave);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_choose_goods), ShadowToast.getTextOfLatestToast());
		pickGoods(stockIn, StockInChooseGoodsActivity.class);
		tap(stockIn, R.id.activity_stockinorout_linSave);
		waitUntil("stock-in saved", () -> PurchasesManager.getPurchaseCart().getAllPurchaseGoods().isEmpty());
		assertEquals(3.0, onHand(store(), pen), 0.001);
		assertEquals(1.0, onHand(store(), ink), 0.001);

		tap(stockIn, R.id.widget_topnavbar_btnRight);
		StockInOrOutHistoryActivity history = start(StockInOrOutHistoryActivity.class,
				next(stockIn, StockInOrOutHistoryActivity.class));
		ExpandableListView documents = (ExpandableListView) history.findViewById(R.id.activity_history_lsvHistory);
		waitUntil("stock-in history", () -> documents.getExpandableListAdapter() != null);
		// The month total 23 is 3 pens × 5 + 1 ink × 8, at retail price.
		assertEquals("23", ((TextView) history.findViewById(R.id.tv_aty_sale_history_salesAmount_value)).getText().toString());
		// Flat position 1 is the first row below the group at position 0.
		documents.performItemClick(null, 1, 1);

		StockInOrOutSingleActivity detail = start(StockInOrOutSingleActivity.class,
				next(history, StockInOrOutSingleActivity.class));
		waitForRows("document detail", (ListView) detail.findViewById(R.id.activity_transfer_history_lsvHistory), 2);
		tap(detail, R.id.activity_transfer_history_detail_invalid);
		confirm(detail, "delete_stock");
		waitUntil("stock-in voided", detail::isFinishing);
		// number() binds the merchant id to the single placeholder; the voided header reads status
		// 2.
		assertEquals(2, number("SELECT Stock_Status FROM Stock_Header WHERE Merchant_ID = ?"));
		// The void takes the 3 pens back out, leaving 0.
		assertEquals(0.0, onHand(store(), pen), 0.001);
	}

	@Test
	public void stockOutTakesTheGoodsOutOfStock() throws Exception {
		Intent intent = openFromMore(Module_Code.StockOut);
		// The stock-out tile marks its intent with STOCKTYPE true; the same activity class serves
		// both kinds of document.
		assertEquals(true, intent.getBooleanExtra("STOCKTYPE", false));
		StockInOrOutActivity stockOut = start(StockInOrOutActivity.class, intent);
		pickGoods(stockOut, TransferChooseGoodsActivity.class);
		tap(stockOut, R.id.activity_stockinorout_linSave);
		// Stock-out picks through the transfer chooser, so its save empties the transfer cart, not
		// the purchase cart.
		waitUntil("stock-out saved", () -> TransferManager.getTransferCart().getAllGoods().isEmpty());
		// Nothing was on hand, so the stock-out drives both counts below zero.
		assertEquals(-3.0, onHand(store(), pen), 0.001);
		assertEquals(-1.0, onHand(store(), ink), 0.001);
		assertEquals(2, number("SELECT Stock_Type FROM V_StockHeader WHERE Merchant_ID = ?"));
	}
}
