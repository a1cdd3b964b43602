/*
 * Exercises the settings screens of a newly registered merchant on the StandInServer. It covers
 * the about page and version check, sales and stock-alert settings on the newer and older settings
 * screens, the sync-after-login switch, the sort-order screens, and the help and ad web views.
 * Each test opens screens directly with Robolectric, taps their views, and checks what a rebuilt
 * screen, UserManager's settings or the server database shows afterwards. setUp starts the server
 * before logging in, and tearDown waits for pending HTTP requests before stopping it, so no late
 * answer leaks into the next test.
 */
package com.pelvabex.pos.admin;

import static com.pelvabex.pos.admin.AdminTests.confirm;
import static com.pelvabex.pos.admin.AdminTests.next;
import static com.pelvabex.pos.admin.AdminTests.topLeft;
import static com.pelvabex.pos.admin.AdminTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.api.AD_HeaderParam;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.AD_HeaderSlides_WebActivity;
import com.pelvabex.pos.ui.activity.AboutActivity;
import com.pelvabex.pos.ui.activity.GoodsOrderActivity;
import com.pelvabex.pos.ui.activity.Help_WebActivity;
import com.pelvabex.pos.ui.activity.SettingActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_AboutActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_GeneralActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_General_OrderActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_SalSettingActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_SyncSettingActivity;
import com.pelvabex.pos.ui.widget.SettingItem_Type_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings screens, about and version check, help and ad web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

	/**
	 * The server's database, kept from setUp so tests can add rows and read back what the app
	 * saved.
	 */
	private Db db;

	@Before
	public void setUp() throws Exception {
		db = StandInServer.start().db();
		JobTestSupport.loginAsNewMerchant("boss");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void aboutAndVersionCheck() throws Exception {
		SettingMessge_AboutActivity about = Robolectric.buildActivity(SettingMessge_AboutActivity.class).setup().get();
		about.findViewById(R.id.activity_setting_about).performClick();
		AboutActivity page = next(about, AboutActivity.class);
		assertEquals("V1.0", ((TextView) page.findViewById(R.id.tv_version_value)).getText().toString());

		// Before any version row is added here, the check ends in the up-to-date toast.
		about.findViewById(R.id.activity_setting_versionupdate).performClick();
		waitToast("已是最新版本了");

		// Inserting version 1.1, above the V1.0 the about page shows, makes the next check offer
		// an update through the dialog tagged "update".
		db.update("INSERT INTO Srv_AppVersion (AppCode, VersionNumber, TerminalType, IsForceUpdate) VALUES (1, '1.1', 2, 0)");
		about.findViewById(R.id.activity_setting_versionupdate).performClick();
		confirm(about, "update");
		// the update service (Umeng stand-in) has nothing to download
		waitToast("没有更新");
	}

	@Test
	public void salesSettingsAreKept() {
		SettingMessge_SalSettingActivity sales = Robolectric.buildActivity(SettingMessge_SalSettingActivity.class).setup().get();
		((ToggleButton) sales.findViewById(R.id.setting_iv_show)).performClick();
		sales.findViewById(R.id.activity_setting_stockalerm).performClick();
		JobTestSupport.waitUntil("dialog", () -> sales.getSupportFragmentManager().findFragmentByTag("stockalerm") != null);
		DialogFragment dialog = (DialogFragment) sales.getSupportFragmentManager().findFragmentByTag("stockalerm");
		((EditText) dialog.getDialog().findViewById(R.id.dialog_edit_amount_edtAmount)).setText("5");
		dialog.getDialog().findViewById(R.id.dialog_edit_amount_btnOk).performClick();
		topLeft(sales);
		assertTrue(sales.isFinishing());

		// A second instance reads the values back. The toggle is checked, the alert quantity is
		// 5.0, and the test expects UserManager to report negative-stock sale as on after that
		// single toggle.
		SettingMessge_SalSettingActivity again = Robolectric.buildActivity(SettingMessge_SalSettingActivity.class).setup().get();
		assertTrue(((ToggleButton) again.findViewById(R.id.setting_iv_show)).isChecked());
		assertEquals(5.0, UserManager.getInstance().getSetting().getStockQtyAlert(), 0);
		assertTrue(UserManager.getInstance().getSetting().isNegativeStockSale());
	}

	@Test
	public void theOldSettingsScreenShowsWhatItSaved() {
		SettingActivity old = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// One tap on the negative-sale item, then a stock alarm of 7 entered in the popup window
		// that the alarm item opens.
		old.findViewById(R.id.sit_2_negative_sale).performClick();
		old.findViewById(R.id.sit_1_stock_alarm).performClick();
		View alarm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) alarm.findViewById(R.id.et_stock_num_input)).setText("7");
		alarm.findViewById(R.id.btn_stock_alarm_set).performClick();

		// A rebuilt screen must show the ic_dis_pic drawable on the negative-sale item and 7 as
		// the alarm text, so both values outlive the first instance.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(R.drawable.ic_dis_pic, ((SettingItem_Type_2) again.findViewById(R.id.sit_2_negative_sale)).getBitmapId());
		assertEquals("7", ((TextView) again.findViewById(R.id.sit_1_stock_alarm).findViewById(R.id.tv_content)).getText().toString());
	}

	@Test
	public void syncAfterLoginIsSavedAsAStoreStaffParameter() throws Exception {
		SettingMessge_SyncSettingActivity sync = Robolectric.buildActivity(SettingMessge_SyncSettingActivity.class).setup().get();
		ToggleButton afterLogin = (ToggleButton) sync.findViewById(R.id.setting_tBtnLoginIsAutoSync);
		// The starting state is read rather than assumed, so the test works with whatever default
		// the new merchant has; one tap flips it.
		boolean wasOn = afterLogin.isChecked();
		afterLogin.performClick();
		topLeft(sync);
		// The value is saved while leaving through the back button, and the wait lasts until the
		// screen is finishing.
		JobTestSupport.waitUntil("saved", sync::isFinishing);
		assertEquals(!wasOn, UserManager.getInstance().isSyncAfterLogin());
		// For example, if it was off, the tap turns it on, UserManager reports true and the server
		// stores "Y" as the store staff's SyncAfterLogin parameter.
		assertEquals(wasOn ? "N" : "Y", db.value("SELECT ssp.Parameter_Value FROM S_StoreStaff_Parameter AS ssp INNER JOIN S_Parameter AS p"
				+ " ON p.Parameter_ID = ssp.Parameter_ID WHERE p.Parameter_Code = ?", "SyncAfterLogin"));
	}

	@Test
	public void generalSettingsOpenTheSortOrders() {
		SettingMessge_GeneralActivity general = Robolectric.buildActivity(SettingMessge_GeneralActivity.class).setup().get();
		general.findViewById(R.id.activity_setting_general_goodsOrder).performClick();
		SettingMessge_General_OrderActivity order = next(general, SettingMessge_General_OrderActivity.class);
		order.findViewById(R.id.activity_setting_general_sal_Order).performClick();
		Intent sales = shadowOf(order).getNextStartedActivity();
		assertEquals(GoodsOrderActivity.class.getName(), sales.getComponent().getClassName());
		// Both order entries open GoodsOrderActivity and differ only in the STORAGE extra: 9 for
		// the sales order and 8 for the purchase order.
		assertEquals(9, sales.getIntExtra("STORAGE", 0));
		order.findViewById(R.id.activity_setting_general_purchase_Order).performClick();
		assertEquals(8, shadowOf(order).getNextStartedActivity().getIntExtra("STORAGE", 0));
	}

	@Test
	public void helpAndAdPages() {
		Help_WebActivity help = Robolectric.buildActivity(Help_WebActivity.class).setup().get();
		WebView web = (WebView) help.findViewById(R.id.activity_message_center_web);
		// The help screen loads its fixed help page into the WebView when it starts.
		assertEquals("http://help.example/h5/poshelp/index.aspx", shadowOf(web).getLastLoadedUrl());

		// The ad is passed as a serializable extra keyed by the activity's simple class name, with
		// AH_IsParameter 1 and a back URL.
		AD_HeaderParam ad = new AD_HeaderParam();
		ad.AH_IsParameter = 1;
		ad.AH_BackURL = "http://ad.example/page";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AD_HeaderSlides_WebActivity.class)
				.putExtra(AD_HeaderSlides_WebActivity.class.getSimpleName(), ad);
		AD_HeaderSlides_WebActivity page = Robolectric.buildActivity(AD_HeaderSlides_WebActivity.class, intent).setup().get();
		WebView adWeb = (WebView) page.findViewById(R.id.web);
		// the ad's page is loaded, then reloaded from the page itself
		assertEquals("javascript:window.location.reload( true )", shadowOf(adWeb).getLastLoadedUrl());
	}
}
