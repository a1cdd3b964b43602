/*
 * Runs the app's sync paths end to end under Robolectric against a server database started fresh
 * for each test, then checks the results in the merchant's local SQLite database and on the
 * server. setUp starts the server and logs in a new merchant. Each test seeds rows locally through
 * saveLocalSale or on the server through server.update. It then starts a sync from a tab button,
 * the settings screen, SyncService or the SyncPageDownManager steps, and polls with waitUntil
 * because the work finishes asynchronously. tearDown waits for outstanding requests before it
 * stops the server.
 */
package com.pelvabex.pos.sync;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.TextView;

import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.SyncPageDownManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.sync.SyncUpLoadParam;
import com.misatec.cs.orm.SQLiteUtil;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.app.StoreApplication;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.service.SyncService;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_SyncSettingActivity;
import com.pelvabex.pos.ui.widget.TitleTopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sync: the home and calculator tabs' sync buttons, the whole-database download, and the sync settings. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {
	/**
	 * Handle on the server's database, used to seed rows and to read back what an upload wrote.
	 */
	private Db server;
	/**
	 * Logged-in merchant user; its Merchant_ID picks both the local database file and the server
	 * rows the tests query.
	 */
	private S_User user;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start().db();
		user = JobTestSupport.loginAsNewMerchant("syncboss");
	}

	@After
	public void tearDown() throws Exception {
		// Outstanding requests are drained first, so none are still running when the server stops.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private long storeID() {
		// Store the logged-in user is working in; the tests tag every sale they seed with it.
		return UserManager.getInstance().getCurrentStore().getStore_ID();
	}

	/** A sale written and queued for upload the way SalesTransaction does it. */
	private long saveLocalSale(double amount) {
		SO_Header sale = new SO_Header();
		sale.setMerchant_ID(user.getMerchant_ID());
		// SO_Number is built from the ID, e.g. "SX" followed by the ID's digits, so distinct IDs
		// give distinct numbers.
		sale.setSO_ID(IDUtil.getID());
		sale.setSO_Number("SX" + sale.getSO_ID());
		sale.setSO_StoreID(storeID());
		sale.setSO_Date(DateTimeUtil.getCurrentTime());
		sale.setSO_Type((byte) 1);
		sale.setSO_Status((byte) 1);
		sale.setSO_ProductAmount(amount);
		sale.setSO_PlanAmount(amount);
		sale.setSO_ActualAmount(amount);
		sale.setCreateEntitySync(user.getUser_ID());
		// The sale is written straight into the merchant's local database, without going through
		// the upload queue.
		SQLiteUtil.insertOrUpdateTableLocal(localDb(), sale);
		// The queue entry names only the table; tests expect this queue to drain to 0 rows after a
		// successful sync and to keep 1 row after a failed one.
		new S_Sync_UploadDaoImpl().insert(new S_Sync_Upload("SO_Header"));
		// Tests use the returned ID to find the same sale both locally and on the server.
		return sale.getSO_ID();
	}

	private android.database.sqlite.SQLiteDatabase localDb() {
		// Each merchant ID has its own local database, so this must follow the login in setUp.
		return MyDbUtils.getDbUtils(StoreApplication.getContext(), user.getMerchant_ID()).getDatabase();
	}

	private String local(String sql) {
		Cursor c = localDb().rawQuery(sql, null);
		try {
			// Returns the first column of the first row as text, or null when no row matches;
			// counts therefore come back as strings, e.g. "0".
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			// The cursor is closed in finally, so it is released even when reading the value
			// throws.
			c.close();
		}
	}

	private Object onServer(String sql, Object... args) throws Exception {
		// Returns a single value from the server query; the tests read null as "no such row".
		return server.value(sql, args);
	}

	/**
	 * On the home tab, sync is started by the left button of the main activity's top bar.
	 */
	private void syncFromHomeTab(MainActivity main) {
		((TitleTopBar) main.findViewById(R.id.activity_main_topbar)).getLeftButton().performClick();
	}

	private void waitForToast(String text) {
		// ShadowToast.showedToast matches any toast shown so far, not only the latest, so a later
		// toast cannot hide this one.
		waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
	}

	@Test
	public void homeTabSyncUploadsTheSaleAndDownloadsGoodsMadeOnTheServer() throws Exception {
		long saleID = saveLocalSale(36.5);
		// The group exists only on the server with Sync_DT set to now, so only a download can put
		// it in the local table.
		server.update("INSERT INTO ProductGroup (Merchant_ID, PG_ID, PG_Name, PG_Type, PG_Status, Sync_DT) VALUES (?, ?, ?, 2, 1, ?)",
				user.getMerchant_ID(), 900001L, "饮料", StandInServer.now());
		// Two store groups, IDs 1 and 2, under the same merchant; the final assertion expects both
		// as separate local rows.
		for (long group = 1; group <= 2; group++) {
			server.update("INSERT INTO StoreGroup (Merchant_ID, StoreGroup_ID, StoreGroup_Name, Sync_DT) VALUES (?, ?, ?, ?)",
					user.getMerchant_ID(), group, "片区" + group, StandInServer.now());
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Startup requests finish before the sync button is pressed, so the two do not overlap.
		JobTestSupport.waitForRequests();

		syncFromHomeTab(main);
		waitForToast("同步完成");

		// the sale is on the server, and the home tab's today's sales (asked of the server) show it
		assertEquals(36.5, ((Number) onServer("SELECT SO_ActualAmount FROM SO_Header WHERE SO_ID = ?", saleID)).doubleValue(), 0.001);
		TextView daily = (TextView) main.findViewById(R.id.tv_daily_sales);
		waitUntil("today's sales refreshed", () -> daily.getText().toString().contains("36.5"));
		// the local rows are synced and the queue is empty; the server's group is in the local table
		assertEquals("3", local("SELECT Sync_Status FROM SO_Header WHERE SO_ID = " + saleID));
		assertEquals("0", local("SELECT count(*) FROM S_Sync_Upload"));
		assertEquals("饮料", local("SELECT PG_Name FROM ProductGroup WHERE PG_ID = 900001 AND Sync_Status = 3"));
		// a merchant's two store groups are two rows
		assertEquals("2", local("SELECT count(*) FROM StoreGroup"));
	}

	@Test
	public void aSaleMadeWhileTheUploadIsOnItsWayWaitsForTheNextSync() throws Exception {
		long first = saveLocalSale(5);
		// the steps of SyncUpAndDownAction: read what waits, (send it,) record the upload as complete
		SyncPageDownManager.clear();
		SyncPageDownManager manager = SyncPageDownManager.getInstance();
		SyncUpLoadParam upload = manager.initSyncParamsFromDBOutUIThread(StoreApplication.getContext(), user.getMerchant_ID());
		// Only the first sale is in the upload read at this point.
		assertEquals(1, upload.Data.get(0).Items.size());
		// The second sale is saved after the upload was read but before completion is recorded.
		long second = saveLocalSale(7);
		// Completion marks only what was read: the first sale becomes "3" and the second stays "1"
		// for the next sync.
		assertTrue(manager.SyncUploadComplete(DateTimeUtil.getCurrentTime()));

		assertEquals("3", local("SELECT Sync_Status FROM SO_Header WHERE SO_ID = " + first));
		assertEquals("1", local("SELECT Sync_Status FROM SO_Header WHERE SO_ID = " + second));
		// A full sync then runs; the second sale reaches the server with its amount of 7.
		assertNull(JobTestSupport.sync());
		assertEquals(7, ((Number) onServer("SELECT SO_ActualAmount FROM SO_Header WHERE SO_ID = ?", second)).doubleValue(), 0.001);
	}

	@Test
	public void calculatorTabSyncSwapsInTheWholeDatabaseWhenTheServerSaysSo() throws Exception {
		// a sale of today made on another device, and a server that hands out whole databases
		server.update("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_Number, SO_StoreID, SO_Date, SO_Type, SO_Status, SO_PlanAmount,"
				+ " SO_ActualAmount, Sync_DT) VALUES (?, ?, 'SX1', ?, ?, 1, 1, 25, 25, ?)", user.getMerchant_ID(), 700001L, storeID(),
				StandInServer.now(), StandInServer.now());
		server.update("UPDATE Srv_Setting SET Value = '1' WHERE Name = 'SyncDownDbRows'");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		JobTestSupport.waitForRequests();
		main.findViewById(R.id.activity_main_tabCalculator).performClick();
		Fragment calculator = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
		TextView count = (TextView) calculator.getView().findViewById(R.id.tv_count);
		// The other device's sale exists only on the server, so the calculator tab must show no
		// sales before the sync.
		waitUntil("today's totals", () -> count.getText().toString().equals("0笔"));

		TitleTopBar bar = (TitleTopBar) calculator.getView().findViewById(R.id.layout_titletopbar_bar);
		bar.getLeftButton().performClick();
		// The button is disabled while the sync runs and is enabled again once it ends.
		assertFalse(bar.getLeftButton().isEnabled());
		waitForToast("同步完成");

		// the downloaded database holds the other device's sale, the totals show it, the server dropped its copy
		waitUntil("totals after sync", () -> count.getText().toString().equals("1笔"));
		assertTrue(bar.getLeftButton().isEnabled());
		assertEquals("SX1", local("SELECT SO_Number FROM SO_Header WHERE SO_ID = 700001"));
		// The server's row for the handed-out database is gone after the download.
		assertEquals(0, ((Number) onServer("SELECT count(*) FROM Srv_SyncDb")).intValue());
		// the next download asks only for what changed after the file was made
		assertTrue(ManagerFactory.getSyncManager().getLastDownloadTime().getTime() > System.currentTimeMillis() - 60000);
	}

	@Test
	public void syncSettingsStartBackgroundSyncAndChangeTheLastDownloadTime() throws Exception {
		long saleID = saveLocalSale(12);
		SettingMessge_SyncSettingActivity settings = Robolectric.buildActivity(SettingMessge_SyncSettingActivity.class).setup().get();
		TextView time = (TextView) settings.findViewById(R.id.setting_txtSyncStartTime);
		waitUntil("last download time", () -> time.getText().length() > 0);
		// Before any download the label shows this default.
		assertEquals("01-01 00:00", time.getText().toString());

		// background sync on: the service starts and syncs at once
		settings.findViewById(R.id.setting_tBtnIsAutoSync).performClick();
		// Robolectric only records the start intent, so the test builds the service from that
		// intent and runs startCommand itself.
		Intent started = shadowOf(settings).getNextStartedService();
		assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
		waitUntil("background upload", () -> {
			try {
				// onServer throws a checked Exception, so a failure is rethrown unchecked from
				// inside the lambda.
				return onServer("SELECT SO_ID FROM SO_Header WHERE SO_ID = ?", saleID) != null;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		waitUntil("download time stored", () -> !"01-01 00:00".equals(
				DateTimeUtil.getTimeStrForElevenLen(ManagerFactory.getSyncManager().getLastDownloadTime())));

		// the time is set back by hand: the next download starts from that day
		settings.findViewById(R.id.activity_setting_RelSyncStartTime).performClick();
		// The dialog is shown in a fragment transaction, which must run before findFragmentByTag
		// can return it.
		settings.getSupportFragmentManager().executePendingTransactions();
		DialogFragment picker = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("PickTimeDialog");
		((DatePicker) picker.getDialog().findViewById(R.id.dialog_picktime_datePicker)).updateDate(2020, 4, 1);
		picker.getDialog().findViewById(R.id.dialog_picktime_btnOk).performClick();
		// The label changes at once; the stored time is polled because it is saved asynchronously.
		assertEquals("2020-05-01", time.getText().toString());
		waitUntil("picked time stored", () -> "2020-05-01".equals(
				DateTimeUtil.getSimpleTimeStringFmtByYYYY_MM_DD(ManagerFactory.getSyncManager().getLastDownloadTime())));

		// background sync off: the service is stopped
		settings.findViewById(R.id.setting_tBtnIsAutoSync).performClick();
		// Turning the toggle off issues a stop for the same service.
		assertEquals(SyncService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void mainScreenSyncsAfterLoginWhenTheSettingSaysSo() throws Exception {
		UserManager.getInstance().setSyncAfterLogin(true);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		JobTestSupport.waitForRequests();
		Intent started = shadowOf(main).getNextStartedService();
		assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
		// With the setting off, a new main activity starts no service at all.
		UserManager.getInstance().setSyncAfterLogin(false);
		assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedService());
	}

	@Test
	public void syncIsRefusedWithoutNetworkForATrialAccountAndWhenTheServerRefuses() throws Exception {
		long saleID = saveLocalSale(8);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		JobTestSupport.waitForRequests();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

		// The current network is kept so it can be restored after the offline check.
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A null active network makes the app treat the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		syncFromHomeTab(main);
		assertEquals("无网络,无法同步数据！", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(network);

		// The flag is reset after the check so the server-refusal case below is not blocked by it.
		UserManager.getInstance().setExperienceAccount(true);
		syncFromHomeTab(main);
		assertEquals("体验账号不能同步数据！", ShadowToast.getTextOfLatestToast());
		UserManager.getInstance().setExperienceAccount(false);

		// the server stops taking requests: the upload fails, its message is shown and nothing is marked synced
		// (the sale stays as the upload read it, 正在同步)
		server.update("UPDATE Srv_Setting SET Value = '0' WHERE Name = 'ServerState'");
		syncFromHomeTab(main);
		waitForToast("当前网络不稳定，请检查网络，稍后再试！");
		// Nothing reached the server.
		assertNull(onServer("SELECT SO_ID FROM SO_Header WHERE SO_ID = ?", saleID));
		// The sale keeps status "2", the value it was given when the upload read it.
		assertEquals("2", local("SELECT Sync_Status FROM SO_Header WHERE SO_ID = " + saleID));
		// The queue entry remains, so the next sync uploads the sale again.
		assertEquals("1", local("SELECT count(*) FROM S_Sync_Upload"));
	}
}
