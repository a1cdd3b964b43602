/*
 * Static helpers for the selling tests, all relying on one logged-in user in UserManager. login
 * must come before goods and localDb. goods posts a product to the StandInServer's createproduct
 * endpoint and copies the resulting rows into the merchant's local SQLite database. Screen helpers
 * pass the Intent an activity started to Robolectric to build the next screen, and
 * receiptCodeDialog waits for the WeChat receipt dialog fragment.
 */
package com.pelvabex.pos.selling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.StaffDaoImpl;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.dialog.WXReceiptSendDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the selling tests share: goods on the stand-in (and, as sync download brings them, locally), screens, the local DB. */
final class SellingTests {

	private SellingTests() {
	}

	/**
	 * Logs a new merchant in (JobTestSupport.loginAsNewMerchant). The log-in chain does not set the current staff
	 * member yet (UserManager.setCurrentStaff is called by nothing on the online path), so it is read from the
	 * local Staff table by the user's id, as InitGlobalVariablesAction does; the receipt shows the cashier's name.
	 */
	static void login(String name) throws Exception {
		JobTestSupport.loginAsNewMerchant(name);
		// Only filled when empty, and looked up with the user id as the staff id, so a staff
		// member already set is kept.
		if (UserManager.getInstance().getCurrentStaff() == null) {
			UserManager.getInstance().setCurrentStaff(new StaffDaoImpl().getStaffByStaffID(
					UserManager.getInstance().getCurrentUser().getUser_ID()));
		}
	}

	/**
	 * A goods item of the logged-in merchant made on the stand-in through its createproduct endpoint (price and
	 * stock in the current store), and copied into the local database as sync download would; returns its sku id.
	 */
	static long goods(String name, String barcode, double price, double stock) throws Exception {
		int merchant = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		long store = UserManager.getInstance().getCurrentStore().getStore_ID();
		// Built by concatenation, so doubles go in as Java prints them, 10 as 10.0; cost is half
		// the price, 6.25 for 12.5.
		String answer = post("/api/product/createproduct", "{\"Merchant_ID\":" + merchant + ",\"User_ID\":"
				+ UserManager.getInstance().getCurrentUser().getUser_ID() + ",\"Store_ID\":" + store + ",\"Product_Name\":\""
				+ name + "\",\"ProductSku_BarCode\":\"" + barcode + "\",\"Retail_Price\":" + price + ",\"WholeSale_Price\":"
				+ price + ",\"Cost\":" + (price / 2) + ",\"Stock_Quantity\":" + stock + "}");
		// Keeps the digits after "Data": in the answer; if that field is missing, the whole answer
		// is left and parseLong throws.
		long sku = Long.parseLong(answer.replaceAll(".*\"Data\":(\\d+).*", "$1"));
		for (String table : new String[] { "Product", "ProductSku", "ProductSkuPrice", "ProductStatusStore" }) {
			// Product is matched through its sku's Product_ID, and the other three tables by
			// ProductSku_ID.
			copyToLocal(table, "Product".equals(table) ? "Product_ID = (SELECT Product_ID FROM ProductSku WHERE ProductSku_ID = "
					+ sku + ")" : "ProductSku_ID = " + sku);
		}
		return sku;
	}

	/** Copies the stand-in's rows of a table matching where into the local database, as sync download does. */
	private static void copyToLocal(String table, String where) throws Exception {
		for (java.util.Map<String, Object> row : StandInServer.current().db().rows("SELECT * FROM " + table + " WHERE " + where)) {
			StringBuilder cols = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			// Three columns give a,b,c and ?,?,?. Values are bound in map order, so keySet and
			// values must iterate alike; INSERT OR REPLACE lets a repeated copy overwrite the row.
			for (String col : row.keySet()) {
				cols.append(cols.length() == 0 ? "" : ",").append(col);
				marks.append(marks.length() == 0 ? "?" : ",?");
			}
			localDb().execSQL("INSERT OR REPLACE INTO " + table + " (" + cols + ") VALUES (" + marks + ")", row.values().toArray());
		}
	}

	static android.database.sqlite.SQLiteDatabase localDb() {
		// The database is chosen by the current user's merchant id, so a logged-in user is needed.
		return MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(), UserManager.getInstance().getCurrentUser().getMerchant_ID())
				.getDatabase();
	}

	/** The first column of the first row of a local query, as text (null when there is no row). */
	static String local(String sql, Object... args) {
		// rawQuery binds only strings, so each argument goes through String.valueOf, a sku id 42
		// becoming "42".
		String[] params = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			params[i] = String.valueOf(args[i]);
		}
		try (Cursor c = localDb().rawQuery(sql, params)) {
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/** Posts a JSON body straight to the stand-in and checks it is done; returns the answer. */
	static String post(String path, String json) throws Exception {
		URL url = new URL("http://127.0.0.1:" + StandInServer.current().getPort() + path);
		HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// An HTTP error status makes getInputStream throw; an answer without "Code":200 fails
			// with the answer as the message.
			assertEquals(answer, true, answer.contains("\"Code\":200"));
			return answer;
		}
	}

	/** The screen the activity started last, built with the Intent it started it with. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// The returned Intent is removed from the shadow's queue. With none started, getComponent
		// throws, and a class mismatch fails before anything is built.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The screen the activity started last for a result. */
	static <T extends Activity> T nextForResult(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The view of the WeChat receipt code dialog the screen shows, once it shows it. */
	static View receiptCodeDialog(FragmentActivity screen) {
		// The dialog fragment may be added after the click returns, so it is polled by tag before
		// its view is taken.
		JobTestSupport.waitUntil("the receipt code dialog",
				() -> screen.getSupportFragmentManager().findFragmentByTag("WXReceiptSendDialog") != null);
		return ((WXReceiptSendDialog) screen.getSupportFragmentManager().findFragmentByTag("WXReceiptSendDialog")).getView();
	}
}
