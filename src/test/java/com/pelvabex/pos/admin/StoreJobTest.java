/*
 * Drives the store screens through Robolectric against the database behind StandInServer. Each
 * test starts the server, logs in a new merchant named "boss", and opens StoreManagerActivity from
 * the intent that tapping the "More" Store tile starts. The tests act on the UI through the
 * AdminTests helpers, then check both the list rows and the Store table through Db. Child screens
 * are built from the manager's next started intent. returnTo hands a child's outcome back to the
 * same manager before its list is read again. tearDown waits for outstanding requests before
 * stopping the server, so no request outlives it.
 */
package com.pelvabex.pos.admin;

import static com.pelvabex.pos.admin.AdminTests.confirm;
import static com.pelvabex.pos.admin.AdminTests.next;
import static com.pelvabex.pos.admin.AdminTests.returnTo;
import static com.pelvabex.pos.admin.AdminTests.rowText;
import static com.pelvabex.pos.admin.AdminTests.rows;
import static com.pelvabex.pos.admin.AdminTests.setText;
import static com.pelvabex.pos.admin.AdminTests.tapInRow;
import static com.pelvabex.pos.admin.AdminTests.tapMore;
import static com.pelvabex.pos.admin.AdminTests.topRight;
import static com.pelvabex.pos.admin.AdminTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.Store;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.StoreCreateActivity;
import com.pelvabex.pos.ui.activity.StoreManagerActivity;
import com.pelvabex.pos.ui.activity.StoreUpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** "More" → stores: list, create, edit, delete, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

	/**
	 * Read after each UI step to confirm what the server actually stored, not just what the list
	 * shows.
	 */
	private Db db;
	private S_User boss;
	/**
	 * Kept so returnTo can feed child screens back into this same manager instance rather than a
	 * new one.
	 */
	private ActivityController<StoreManagerActivity> controller;
	private StoreManagerActivity stores;

	@Before
	public void setUp() throws Exception {
		db = StandInServer.start().db();
		boss = JobTestSupport.loginAsNewMerchant("boss");
		// Reusing the intent the Store tile starts means the manager opens with whatever extras
		// the real entry point sets.
		Intent intent = shadowOf(tapMore(Module_Code.Store)).getNextStartedActivity();
		controller = Robolectric.buildActivity(StoreManagerActivity.class, intent).setup();
		stores = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		// Waiting first keeps a late response from arriving after the server is gone.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void createEditAndDeleteAStore() throws Exception {
		// A new merchant starts with exactly one store, named after the login with 的店 appended.
		ListView list = rows(stores, R.id.lv_store_info, 1);
		assertEquals("boss的店", rowText(list, 0, R.id.txt_store_name));

		topRight(stores);
		StoreCreateActivity create = next(stores, StoreCreateActivity.class);
		setText(create, R.id.store_name, "二号店");
		setText(create, R.id.store_address, "东街1号");
		create.findViewById(R.id.activity_stock_linSave).performClick();
		// Saving goes through the server, so the create screen only finishes after the answer
		// arrives.
		JobTestSupport.waitUntil("store created", create::isFinishing);
		returnTo(controller, create);
		// After the return the list holds two rows, and the new store is at index 1, after the
		// original.
		list = rows(stores, R.id.lv_store_info, 2);
		assertEquals("二号店", rowText(list, 1, R.id.txt_store_name));
		Map<String, Object> row = db.row("SELECT * FROM Store WHERE Store_Name = ?", "二号店");
		assertEquals("东街1号", row.get("Store_Address"));
		// A store made from this screen is expected to carry Store_Type 2.
		assertEquals(2, ((Number) row.get("Store_Type")).intValue());

		// Tapping the second row opens the update screen for the store just created.
		list.performItemClick(null, 1, 1);
		StoreUpdateActivity update = next(stores, StoreUpdateActivity.class);
		setText(update, R.id.update_store_name, "二号分店");
		((CheckBox) update.findViewById(R.id.cb_store_status)).setChecked(false);
		update.findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("store updated", update::isFinishing);
		// The row is looked up again by Store_ID, because the rename would make a lookup by the
		// old name miss.
		row = db.row("SELECT * FROM Store WHERE Store_ID = ?", row.get("Store_ID"));
		assertEquals("二号分店", row.get("Store_Name"));
		// Unchecking the status box is expected to store Store_Status 2.
		assertEquals(2, ((Number) row.get("Store_Status")).intValue());

		returnTo(controller, update);
		list = rows(stores, R.id.lv_store_info, 2);
		// The delete button sits inside the swipe row, and it asks for confirmation through a
		// dialog tagged "delete".
		tapInRow(list, 1, R.id.list_swipe_item_relDelete);
		confirm(stores, "delete");
		rows(stores, R.id.lv_store_info, 1);
		// The list drops back to one row, but the table row stays with Store_Status 3.
		assertEquals(3, ((Number) db.value("SELECT Store_Status FROM Store WHERE Store_ID = ?", row.get("Store_ID"))).intValue());
	}

	@Test
	public void typedStoreEditsStayAfterSwitchingApps() throws Exception {
		rows(stores, R.id.lv_store_info, 1).performItemClick(null, 0, 0);
		ActivityController<StoreUpdateActivity> update = Robolectric.buildActivity(StoreUpdateActivity.class,
				shadowOf(stores).getNextStartedActivity()).setup();
		setText(update.get(), R.id.update_store_name, "总店");
		// Cycling through pause, stop, restart and resume imitates leaving the app and coming
		// back; the typed name must survive it.
		update.pause().stop().restart().resume();
		// update_store_name is a compound view, and the text itself lives in its child
		// myet_content.
		assertEquals("总店", ((TextView) update.get().findViewById(R.id.update_store_name).findViewById(R.id.myet_content))
				.getText().toString());
		update.get().findViewById(R.id.activity_stock_linSave).performClick();
		JobTestSupport.waitUntil("store updated", update.get()::isFinishing);
		// The merchant still has only one store, so a lookup by Merchant_ID returns that store's
		// name.
		assertEquals("总店", db.value("SELECT Store_Name FROM Store WHERE Merchant_ID = ?", boss.getMerchant_ID()));
	}

	@Test
	public void pickModeHandsTheStoreBack() {
		// With the transferStore extra the manager acts as a picker: a tap returns the Store
		// instead of opening the editor.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreManagerActivity.class).putExtra("transferStore", 256);
		StoreManagerActivity picker = Robolectric.buildActivity(StoreManagerActivity.class, intent).setup().get();
		rows(picker, R.id.lv_store_info, 1).performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("boss的店", ((Store) shadowOf(picker).getResultIntent().getSerializableExtra("STORE")).getStore_Name());
	}

	@Test
	public void theCentralStoreIsNotDeletedAndANameIsNeeded() throws Exception {
		ListView list = rows(stores, R.id.lv_store_info, 1);
		tapInRow(list, 0, R.id.list_swipe_item_relDelete);
		// The only store is the central one; the refusal shows a toast and never opens the
		// "delete" dialog.
		waitToast("中心门店无法删除...");
		assertNull(stores.getSupportFragmentManager().findFragmentByTag("delete"));

		// Built with no intent; saving with an empty name must be refused before any request is
		// sent.
		StoreCreateActivity create = Robolectric.buildActivity(StoreCreateActivity.class).setup().get();
		create.findViewById(R.id.activity_stock_linSave).performClick();
		waitToast("门店名称不能为空!");
		// A count still at 1 shows that neither refusal created or removed a store.
		assertEquals(1, ((Number) db.value("SELECT count(*) FROM Store WHERE Merchant_ID = ?", boss.getMerchant_ID())).intValue());
	}
}
