/*
 * Drives the stock-transfer screens under Robolectric against StandInServer and checks their
 * toasts, view texts and stock figures. setUp logs in a new merchant, clears the TransferManager
 * cart, writes a second store straight into the local database, and makes two goods, with pens
 * booked at the home store. tearDown waits for requests and then stops the server. A started
 * activity is only recorded here, so each screen is built from the intent the previous one
 * started. pickStore and pickGoods hand the picker's result back with answer(). Tests also share
 * state through UserManager's current store and the cart, which the second test relies on.
 */
package com.pelvabex.pos.stock;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.stock.StockTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.entities.Store;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.StockRoutes;
import com.pelvabex.pos.ui.activity.StoreManagerActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferChooseGoodsActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferHistoryActivity;
import com.pelvabex.pos.ui.activity.transfer.TransferSingleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A transfer of goods to another store: the store picker, the history sent and received, the detail and its cancel. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobTest {
	/**
	 * Id of the second store that setUp inserts into the local Store table; it receives the
	 * transfers, and onHand reads its stock.
	 */
	private static final long OTHER_STORE = 77;
	/**
	 * Filled in setUp from goods() and store(); JUnit 4 makes a new instance for each test method,
	 * so they never carry over between tests.
	 */
	private long pen, ink, home;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("mover");
		// The cart is reached through static calls on TransferManager and outlives a screen, as
		// the second test shows, so it is emptied here; otherwise goods left by one test would be
		// saved by the next.
		TransferManager.clearData();
		// Written directly rather than through a screen, so the store list in pickStore holds
		// exactly two rows: home and this one.
		db().update("INSERT INTO Store (Merchant_ID, Store_ID, Store_Name, Store_Type, Store_Status, Sync_DT) VALUES (?, ?, '二号店',"
				+ " 2, 1, ?)", merchant(), OTHER_STORE, StandInServer.now());
		home = store();
		pen = goods("钢笔", "6901", 5, 3);
		ink = goods("墨水", "6902", 8, 4.5);
		// The assertions below read this as 10 pens on hand at home: 10 − 3 = 7 after three are
		// moved, and back to 10 after the cancel.
		StockRoutes.book(db(), merchant(), home, pen, 10, 10, 5, 3, 5, 0, 1, "RK1", StandInServer.now(), 0);
	}

	@After
	public void tearDown() throws Exception {
		// Runs before StandInServer.stop, so the server is still up while this wait lasts.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private static String toast(int id) {
		// Resolves the text from the app's own resources, so it equals what ShadowToast records
		// when the app shows that string.
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Picks the store of that name in the store list the transfer screen opens; returns it. */
	private Store pickStore(TransferActivity transfer, String name) {
		// Under Robolectric, tapping only records the picker's intent, so next() fetches it and
		// the picker is built from it.
		tap(transfer, R.id.activity_transfer_LinAccept);
		Intent started = next(transfer, StoreManagerActivity.class);
		StoreManagerActivity stores = start(StoreManagerActivity.class, started);
		ListView list = (ListView) stores.findViewById(R.id.lv_store_info);
		// The two stores must be loaded before the loop below reads its fixed two positions.
		waitForRows("stores", list, 2);
		// Clicks every row whose name matches, with no break. With two differently named stores,
		// that is one click. If no name matches, nothing is clicked, yet a result is still handed
		// back below.
		for (int i = 0; i < 2; i++) {
			if (name.equals(((Store) list.getAdapter().getItem(i)).getStore_Name())) {
				list.performItemClick(null, i, i);
			}
		}
		// Delivers the picker's result to the transfer screen. The first test uses this with its
		// own store to get the no_choose_ownstore_transfer toast.
		answer(transfer, started, Activity.RESULT_OK, result(stores));
		// The chosen store travels as the serializable extra "STORE" of the picker's result
		// intent.
		return (Store) result(stores).getSerializableExtra("STORE");
	}

	/** Taps the pen and the ink that many times each in the goods chooser the transfer screen opens. */
	private void pickGoods(TransferActivity transfer, int penTaps, int inkTaps) {
		tap(transfer, R.id.activity_transfer_linAddGoods);
		Intent started = next(transfer, TransferChooseGoodsActivity.class);
		TransferChooseGoodsActivity choose = start(TransferChooseGoodsActivity.class, started);
		ListView goods = (ListView) choose.findViewById(R.id.activity_transfer_storage_listview_lsvList);
		// Exactly the two goods from setUp; the third test shows that the chooser loads 100 at a
		// time.
		waitForRows("goods", goods, 2);
		for (int i = 0; i < 2; i++) {
			// Rows are matched by SKU id against pen, and any other row counts as the ink, so the
			// list order doesn't matter.
			boolean isPen = ((V_ProductSkuOnSale) goods.getAdapter().getItem(i)).getProductSku_ID() == pen;
			// One click per tap: pickGoods(t, 3, 2) clicks the pen row three times and the ink row
			// twice. The first test then expects 3 pens and 2 inks at OTHER_STORE.
			for (int n = 0; n < (isPen ? penTaps : inkTaps); n++) {
				goods.performItemClick(null, i, i);
			}
		}
		// Tapped before result(choose) is read, so the result handed back is the finished choice.
		tap(choose, R.id.activity_transfer_choose_goods_imgFinish);
		answer(transfer, started, Activity.RESULT_OK, result(choose));
	}

	@Test
	public void transferToAnotherStoreThenCancelIt() throws Exception {
		TransferActivity transfer = start(TransferActivity.class, openFromMore(Module_Code.Transfer));
		// Saving before any store is chosen must only bring up the please_choose_store toast.
		tap(transfer, R.id.activity_transfer_linSave);
		assertEquals(toast(R.string.please_choose_store), ShadowToast.getTextOfLatestToast());
		// Picking the sender's own store is refused, so a second pick follows, and the receiver's
		// name is checked only after that.
		pickStore(transfer, UserManager.getInstance().getCurrentStore().getStore_Name());
		assertEquals(toast(R.string.no_choose_ownstore_transfer), ShadowToast.getTextOfLatestToast());
		Store other = pickStore(transfer, "二号店");
		assertEquals("二号店", ((TextView) transfer.findViewById(R.id.activity_transfer_txtAccept)).getText().toString());

		pickGoods(transfer, 3, 2);
		// 3 pens and 2 inks give two lines in the transfer list.
		waitForRows("transfer lines", (ListView) transfer.findViewById(R.id.activity_transfer_lsvGoods), 2);
		tap(transfer, R.id.activity_transfer_linSave);
		// The save completes asynchronously, and an emptied cart is taken as the sign it has
		// finished; the stock checks must come after it.
		waitUntil("transfer saved", () -> TransferManager.getTransferCart().getAllGoods().isEmpty());
		// Home had 10 pens: 10 − 3 = 7. OTHER_STORE had none, so it now holds 3 pens and 2 inks.
		assertEquals(7.0, onHand(home, pen), 0.001);
		assertEquals(3.0, onHand(OTHER_STORE, pen), 0.001);
		assertEquals(2.0, onHand(OTHER_STORE, ink), 0.001);

		// the receiving store sees it among the transfers it received
		Store sender = UserManager.getInstance().getCurrentStore();
		// Switching the shared current store makes the history below load as the receiver. The
		// sender is restored afterwards, so the sent history is read as the sending store.
		UserManager.getInstance().setCurrentStore(other);
		// Started with a plain intent from the transfer screen's context, since no tap in this
		// test leads to the receiver's history.
		TransferHistoryActivity received = start(TransferHistoryActivity.class, new Intent(transfer, TransferHistoryActivity.class));
		// it opens on the transfers sent, none from this store
		waitUntil("sent transfers", () -> "0".equals(((TextView) received.findViewById(R.id.tv_aty_sale_history_salesAmount_value))
				.getText().toString()));
		// The right-hand tab switches the history from sent to received transfers.
		tap(received, R.id.widget_topbar_radio_rbtnRight);
		ExpandableListView receivedList = (ExpandableListView) received.findViewById(R.id.activity_history_lsvHistory);
		// An adapter on the list means the received transfers have loaded, so the total read next
		// is current.
		waitUntil("received transfers", () -> receivedList.getExpandableListAdapter() != null);
		// 31 equals 3 × 5 + 2 × 8: the quantities moved times the third argument that each goods()
		// call got in setUp.
		assertEquals("31", ((TextView) received.findViewById(R.id.tv_aty_sale_history_salesAmount_value)).getText().toString());
		UserManager.getInstance().setCurrentStore(sender);

		// The top bar's right button opens the sent history; its intent is taken with next() and
		// the screen is built from it.
		tap(transfer, R.id.widget_topnavbar_btnRight);
		TransferHistoryActivity sent = start(TransferHistoryActivity.class, next(transfer, TransferHistoryActivity.class));
		ExpandableListView sentList = (ExpandableListView) sent.findViewById(R.id.activity_history_lsvHistory);
		waitUntil("sent transfers", () -> sentList.getExpandableListAdapter() != null);
		sentList.performItemClick(null, 1, 1);
		TransferSingleActivity detail = start(TransferSingleActivity.class, next(sent, TransferSingleActivity.class));
		// Two detail rows, one for the pen and one for the ink.
		waitForRows("transfer detail", (ListView) detail.findViewById(R.id.activity_transfer_history_lsvHistory), 2);
		assertTrue(((TextView) detail.findViewById(R.id.transfer_history_txtAccept)).getText().toString().contains("二号店"));
		// The cancel asks for confirmation, and the detail screen finishing is taken as the cancel
		// being done.
		tap(detail, R.id.activity_transfer_history_detail_invalid);
		confirm(detail, "delete_transfer");
		waitUntil("transfer cancelled", detail::isFinishing);
		// The query filters by Merchant_ID alone, so it expects this merchant to have exactly one
		// transfer header, whose status becomes 8.
		assertEquals(8, number("SELECT Transfer_Status FROM Transfer_Header WHERE Merchant_ID = ?"));
		// The cancel moves the stock back: home returns to 10 pens and OTHER_STORE to 0.
		assertEquals(10.0, onHand(home, pen), 0.001);
		assertEquals(0.0, onHand(OTHER_STORE, pen), 0.001);
	}

	@Test
	public void savingGoodsLeftInTheCartByAnEarlierVisitClearsTheScreen() throws Exception {
		// This first screen picks one pen and no ink and is left without saving, so the pen stays
		// in the TransferManager cart.
		pickGoods(start(TransferActivity.class, openFromMore(Module_Code.Transfer)), 1, 0);

		// a new transfer screen (as after turning the phone) saves the goods the cart kept
		TransferActivity transfer = start(TransferActivity.class, openFromMore(Module_Code.Transfer));
		// Only a store is picked on the new screen; what gets saved comes from the cart.
		pickStore(transfer, "二号店");
		tap(transfer, R.id.activity_transfer_linSave);
		// The cart emptying shows the save went through, even though pickGoods never filled this
		// screen's list.
		waitUntil("cart cleared", () -> TransferManager.getTransferCart().getAllGoods().isEmpty());
		// After the save, the save control must be enabled again.
		assertTrue(transfer.findViewById(R.id.activity_transfer_linSave).isEnabled());
	}

	@Test
	public void scrollingToTheEndOfTheGoodsLoadsTheNextHundred() throws Exception {
		// 99 more goods plus the two from setUp make 101, one more than the 100 rows the chooser
		// loads first. "6903" + i keeps every code distinct.
		for (int i = 0; i < 99; i++) {
			goods("便签" + i, "6903" + i, 2, 1);
		}
		TransferActivity transfer = start(TransferActivity.class, openFromMore(Module_Code.Transfer));
		tap(transfer, R.id.activity_transfer_linAddGoods);
		TransferChooseGoodsActivity choose = start(TransferChooseGoodsActivity.class, next(transfer, TransferChooseGoodsActivity.class));
		ListView goods = (ListView) choose.findViewById(R.id.activity_transfer_storage_listview_lsvList);
		waitForRows("first page of goods", goods, 100);
		// Selecting the last row and draining the main looper puts the list at its end.
		// onScrollStateChanged is then called by hand with SCROLL_STATE_IDLE, since no real scroll
		// happens here.
		goods.setSelection(99);
		shadowOf(Looper.getMainLooper()).idle();
		choose.onScrollStateChanged(goods, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds the one remaining good, for 101 in all.
		waitForRows("second page of goods", goods, 101);
	}
}
