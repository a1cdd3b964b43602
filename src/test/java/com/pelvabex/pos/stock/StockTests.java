/*
 * Helpers the stock tests share. Goods and suppliers are written straight into the database of the
 * running StandInServer for the logged-in merchant. The screen helpers wrap Robolectric: they
 * start activities from the intents screens fire and check that each intent names the expected
 * class. They also pass results back and idle the main looper after taps, so posted work runs
 * before the next step. merchant() and store() read the current user and store, so every helper
 * needs a login first.
 */
package com.pelvabex.pos.stock;

import com.pelvabex.pos.JobTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.StockRoutes;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the stock tests share: goods and suppliers on the stand-in, the way from the main screen, the screens' lists. */
final class StockTests {
	/**
	 * A static counter, so ids keep rising across every test in the JVM and new goods and
	 * suppliers never collide with earlier ones. Each goods() call takes two ids.
	 */
	private static long nextId = 880000;

	private StockTests() {
	}

	static int merchant() {
		return UserManager.getInstance().getCurrentUser().getMerchant_ID();
	}

	static long store() {
		return UserManager.getInstance().getCurrentStore().getStore_ID();
	}

	static Db db() {
		return StandInServer.current().db();
	}

	/**
	 * A goods item of the logged-in merchant on the stand-in (as createproduct stores it: product, sku, a price row
	 * for every store); returns its sku id.
	 */
	static long goods(String name, String barcode, double retail, double purchase) throws Exception {
		long product = ++nextId;
		long sku = ++nextId;
		String now = StandInServer.now();
		db().update("INSERT INTO Product (Merchant_ID, Product_ID, Product_Name, Product_Status, Create_DT, Sync_DT)"
				+ " VALUES (?, ?, ?, 1, ?, ?)", merchant(), product, name, now, now);
		db().update("INSERT INTO ProductSku (Merchant_ID, ProductSku_ID, Product_ID, ProductSku_Name, ProductSku_BarCode,"
				+ " ProductSku_Status, Create_DT, Sync_DT) VALUES (?, ?, ?, ?, ?, 1, ?, ?)", merchant(), sku, product, name, barcode,
				now, now);
		// Writes one price row per store of the merchant, with Fixed_Cost set to the purchase
		// price. PSP_ID is sku × 1000 plus the store id modulo 1000. For example, sku 880002 in
		// store 77 gives 880002077, and rows of one sku stay distinct while store ids differ
		// modulo 1000.
		db().update("INSERT INTO ProductSkuPrice (Merchant_ID, PSP_ID, Store_ID, ProductSku_ID, Retail_Price, Purchase_Price,"
				+ " Fixed_Cost, Create_DT, Sync_DT) SELECT Merchant_ID, ? + Store_ID % 1000, Store_ID, ?, ?, ?, ?, ?, ? FROM Store"
				+ " WHERE Merchant_ID = ?", sku * 1000, sku, retail, purchase, purchase, now, now, merchant());
		return sku;
	}

	/** A supplier of the logged-in merchant, on the stand-in and, as sync download brings it, in the local database. */
	static long supplier(String name) throws Exception {
		long id = ++nextId;
		String sql = "INSERT INTO Supplier (Merchant_ID, Supplier_ID, Supplier_Name, Supplier_Contact, Supplier_Status,"
				+ " Create_DT, Sync_DT) VALUES (?, ?, ?, ?, 1, ?, ?)";
		// The same SQL and values go to both databases, so both need these columns. now() is read
		// for each value and may differ between the two inserts.
		db().update(sql, merchant(), id, name, name, StandInServer.now(), StandInServer.now());
		MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(), merchant()).getDatabase().execSQL(sql,
				new Object[] { merchant(), id, name, name, StandInServer.now(), StandInServer.now() });
		return id;
	}

	/** The first value the stand-in's sql gives, as a whole number. */
	static long number(String sql) throws Exception {
		// The sql must have exactly one placeholder, which is bound to the merchant id. Casting to
		// Number accepts any numeric type the server's driver returns.
		return ((Number) db().value(sql, merchant())).longValue();
	}

	/** On hand in a store, as the stand-in keeps it. */
	static double onHand(long store, long sku) throws Exception {
		return StockRoutes.onHand(db(), merchant(), store, sku);
	}

	/**
	 * From the main screen: "more", then the tile of the module; returns the intent the tile starts.
	 */
	static Intent openFromMore(Module_Code code) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the requests the main screen starts finish before its tiles are read.
		JobTestSupport.waitForRequests();
		GridView home = (GridView) main.findViewById(R.id.business_gridview);
		for (int i = 0; i < home.getAdapter().getCount(); i++) {
			if (((Module) home.getAdapter().getItem(i)).getModule_Code() == Module_Code.MoreFunction) {
				home.performItemClick(null, i, i);
			}
		}
		// The "more" screen is built from the intent the tile click started.
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		ExpandableListView groups = (ExpandableListView) more.findViewById(R.id.activity_accounts_elsvAccounts);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// Each group's single child holds a GridView of module tiles. It is inflated here
			// through the adapter rather than found on screen.
			GridView grid = (GridView) adapter.getChildView(g, 0, true, null, groups).findViewById(R.id.GridView);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				Module module;
				try {
					module = (Module) grid.getAdapter().getItem(i);
				} catch (IndexOutOfBoundsException padding) {
					break; // the cells after the modules only fill the last row
				}
				if (module.getModule_Code() == code) {
					grid.performItemClick(null, i, i);
					// Returns as soon as the matching tile is clicked, with the intent that click
					// started.
					return shadowOf(more).getNextStartedActivity();
				}
			}
		}
		// fail throws, so the null return is never reached.
		fail("no tile " + code);
		return null;
	}

	/** The activity the intent names, started as the system would. */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Stops a test from building one screen from an intent meant for another.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The next activity the screen started, checked against cls. */
	static Intent next(Activity from, Class<?> cls) {
		// Each call consumes one started intent, so two calls in a row see two different starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Hands the screen the result of the activity it started for a result. */
	static void answer(Activity to, Intent started, int resultCode, Intent data) {
		shadowOf(to).receiveResult(started, resultCode, data);
		// Idling after delivery lets the work posted by the result handler finish before the
		// caller reads the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The result the finished screen set. */
	static Intent result(Activity activity) {
		return shadowOf(activity).getResultIntent();
	}

	/** Waits until the list shows count rows. */
	static void waitForRows(String what, ListView list, int count) {
		// The count must match exactly; a list with more rows than count does not satisfy the
		// wait.
		com.pelvabex.pos.JobTestSupport.waitUntil(what, () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
	}

	static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the confirm button of the dialog the activity shows under tag. */
	static void confirm(FragmentActivity activity, String tag) {
		// The first idle lets a pending fragment transaction commit, so the dialog can be found by
		// its tag.
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
		dialog.findViewById(R.id.dialog_choose_btnOk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
