/*
 * Tests the main screen after a real log-in against StandInServer: store name, today's sales, the
 * module grid, first-use help, the other tabs, store switching and recreation. setUp registers a
 * merchant and writes a second open store and one sale of today straight into the server database.
 * It then logs in through LoginActivity, builds MainActivity and waits for its requests. Each test
 * therefore starts from a loaded main screen whose session holds two stores. tearDown waits for
 * requests before stopping the server.
 */
package com.pelvabex.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen after log-in: home grid, tabs, store switch. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobTest {

	/**
	 * Built again in setUp for each test, only after log-in has finished.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.resetSession();
		// The returned user id lets the SQL below find this merchant and its first store.
		int userId = UserRoutes.registerMerchant(StandInServer.current().db(), "boss", "secret", "13800000001", "boss的店", 1, "");
		// a second open store of the same merchant
		StandInServer.current().db().update("INSERT INTO Store (Merchant_ID, Store_ID, Store_Name, Store_Type, Store_Status,"
				+ " Modify_DT) SELECT Merchant_ID, 99, '二号店', 2, 1, ? FROM S_User WHERE User_ID = ?", StandInServer.now(), userId);
		// a sale of today in the central store, on the server
		StandInServer.current().db().update("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_StoreID, SO_Type, SO_Status, SO_Date,"
				+ " SO_ActualAmount) SELECT u.Merchant_ID, 1, s.Store_ID, 0, 1, ?, 25.5 FROM S_User AS u JOIN Store AS s"
				+ " ON s.Merchant_ID = u.Merchant_ID AND s.Store_Type = 1 WHERE u.User_ID = ?", StandInServer.now(), userId);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.activity_login_edtUserName)).setText("boss");
		((TextView) login.findViewById(R.id.activity_login_edtPwd)).setText("secret");
		login.findViewById(R.id.activity_login_btnLogin).performClick();
		// Log-in must finish before MainActivity is built, so that the session already holds the
		// user and the stores.
		JobTestSupport.waitUntil("log-in", login::isFinishing);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		JobTestSupport.waitForRequests();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void homeTabShowsStoreTodaysSalesAndModuleGrid() {
		assertEquals("boss的店", ((TextView) main.findViewById(R.id.tv_store_name)).getText().toString());
		TextView sales = (TextView) main.findViewById(R.id.tv_daily_sales);
		// The figure comes from a request, so the test waits. 25.5 is shown with two decimals and
		// the currency sign, giving 25.50.
		JobTestSupport.waitUntil("today's sales", () -> "今日销售 ¥25.50".equals(sales.getText().toString()));
		GridView grid = (GridView) main.findViewById(R.id.business_gridview);
		// new goods, sale, customers, then "more"
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("更多", ((com.misatec.cs.ui.entity.Module) grid.getAdapter().getItem(3)).getModule_Name());
		// Position 3 is the fourth and last cell, the "more" entry checked just above.
		grid.performItemClick(null, 3, 3);
		assertEquals(MoreFunctionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstUseHelpShowsOnceOnTheHomeTab() {
		android.support.v4.app.DialogFragment help = (android.support.v4.app.DialogFragment) main.getSupportFragmentManager()
				.findFragmentByTag("GuideHelpDialog");
		// the fragment's own view (the help picture) sits in the frame the support library adds
		((android.view.ViewGroup) help.getView()).getChildAt(0).performClick();
		// Tapping the help picture must clear the flag. A second MainActivity then must not add
		// the dialog again.
		assertTrue(!UserManager.getInstance().getGuideSetting().isShowBusinessHelp());
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		JobTestSupport.waitForRequests();
		assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("GuideHelpDialog"));
	}

	@Test
	public void otherTabsShow() {
		main.findViewById(R.id.activity_main_tabQuickSale).performClick();
		assertEquals("boss的店", ((TextView) main.findViewById(R.id.tv_quicksale_storename)).getText().toString());
		TextView income = (TextView) main.findViewById(R.id.tv_daily_income);
		// The quick-sale tab shows the same 25.5 sale, as income with two decimals.
		JobTestSupport.waitUntil("today's income", () -> "25.50".equals(income.getText().toString()));

		main.findViewById(R.id.activity_main_tabCalculator).performClick();
		// The keys 1 + 2 × 3 must give 7, so the calculator applies multiplication before
		// addition; working left to right would give 9.
		main.findViewById(R.id.btn_num1).performClick();
		main.findViewById(R.id.btn_plus).performClick();
		main.findViewById(R.id.btn_num2).performClick();
		main.findViewById(R.id.btn_times).performClick();
		main.findViewById(R.id.btn_num3).performClick();
		main.findViewById(R.id.btn_equal).performClick();
		assertEquals("7", ((TextView) main.findViewById(R.id.expressionTextView)).getText().toString());
		// The collect button repeats the result after its own prefix.
		assertEquals("收钱¥ 7", ((TextView) main.findViewById(R.id.bt_collect_money)).getText().toString());

		main.findViewById(R.id.activity_main_tabAssociate).performClick();
		assertTrue(main.findViewById(R.id.fragment_associatelist_edSearch).isShown());
	}

	@Test
	public void switchingTheStoreRestartsTheMainScreenForIt() {
		// Two stores: the one created at registration and store 99 added in setUp.
		assertEquals(2, UserManager.getInstance().getCurrentUserStoreList().size());
		main.findViewById(R.id.tv_store_name).performClick();
		ListView stores = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(2, stores.getAdapter().getCount());
		// Position 1 is the second row of the popup list; the asserts below expect it to be store
		// 99.
		stores.performItemClick(null, 1, 1);

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("二号店", next.getStringExtra("storeName"));
		// The main screen restarts with clear-task, so the screen for the previous store is
		// dropped.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		// The session is switched to the new store in the same step.
		assertEquals(99L, UserManager.getInstance().getCurrentStore().getStore_ID());
	}

	@Test
	public void theMainScreenSurvivesARotation() {
		// A new controller is built because the main from setUp offers no way to recreate it.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
		JobTestSupport.waitForRequests();
		// recreate destroys the activity and creates it again, as a rotation does. The store name
		// must survive on both the home tab and the quick-sale tab.
		screen.recreate();
		JobTestSupport.waitForRequests();
		MainActivity rotated = screen.get();
		assertEquals("boss的店", ((TextView) rotated.findViewById(R.id.tv_store_name)).getText().toString());
		rotated.findViewById(R.id.activity_main_tabQuickSale).performClick();
		assertEquals("boss的店", ((TextView) rotated.findViewById(R.id.tv_quicksale_storename)).getText().toString());
	}
}
