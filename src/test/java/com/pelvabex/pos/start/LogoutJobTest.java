/*
 * Walks from the main screen's person tab to the settings screen. It checks that every settings
 * row starts its own screen and that each of those screens is declared in the manifest. It then
 * logs out from the merchant screen. setUp logs in a new merchant on a freshly started server, so
 * the session is already filled when MainActivity is built. After the logout is confirmed, the
 * guide screen must start with the task cleared, the session user must be gone and the login
 * preferences must be empty.
 */
package com.pelvabex.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.RadioButton;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.ActivityRemind;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.MessageCenter_WebActivity;
import com.pelvabex.pos.ui.activity.SettingMessgeActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_AboutActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_GeneralActivity;
import com.pelvabex.pos.ui.activity.SettingMessge_SyncSettingActivity;
import com.pelvabex.pos.ui.activity.UpdateActivity;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen's 我的 tab: the settings screen and each screen it opens; log out from the merchant screen there:
 * back to the guide screen, nothing kept for automatic log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		// Logging in here fills the session that MainActivity needs when it is built in the test.
		JobTestSupport.loginAsNewMerchant("boss");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void settingsOfTheMainScreenOpenEachScreenAndLogoutReturnsToTheGuideScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the main screen's startup requests, so their replies do not land in the middle
		// of the clicks below.
		JobTestSupport.waitForRequests();
		main.findViewById(R.id.activity_main_tabPerson).performClick();
		// The person tab opens settings as a new activity, and the test expects the business tab
		// to stay checked.
		assertTrue(((RadioButton) main.findViewById(R.id.activity_main_tabBusiness)).isChecked());
		SettingMessgeActivity settings = Robolectric.buildActivity(SettingMessgeActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// rows and screens pair up by index: clicking rows[i] must start screens[i]. A new row
		// needs its screen at the same index, or the loop compares the wrong pair.
		int[] rows = { R.id.activity_setting_message_general, R.id.activity_setting_message_sync,
				R.id.activity_setting_message_remind, R.id.activity_setting_message_password,
				R.id.activity_setting_message_message, R.id.activity_setting_message_about, R.id.activity_setting_message_merchant };
		Class<?>[] screens = { SettingMessge_GeneralActivity.class, SettingMessge_SyncSettingActivity.class, ActivityRemind.class,
				UpdateActivity.class, MessageCenter_WebActivity.class, SettingMessge_AboutActivity.class, MerchantActivity.class };
		// After the loop this holds the last intent, the merchant row's, which MerchantActivity is
		// built from.
		Intent started = null;
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(rows[i]).performClick();
			started = shadowOf(settings).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// A non-null resolve means the started activity is declared in the manifest, which a
			// recorded intent alone does not prove.
			assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
		}

		MerchantActivity merchant = Robolectric.buildActivity(MerchantActivity.class, started).setup().get();
		// the merchant's profile is shown first
		JobTestSupport.waitForRequests();
		merchant.findViewById(R.id.bt_merchant_logout).performClick();
		// The confirmation is shown through a fragment transaction, which runs only once the main
		// looper is idled. Without this, findFragmentByTag returns nothing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The confirmation dialog for logout is registered under the tag "delete".
		DialogFragment confirm = (DialogFragment) merchant.getSupportFragmentManager().findFragmentByTag("delete");
		confirm.getDialog().findViewById(R.id.dialog_choose_btnOk).performClick();

		Intent next = shadowOf(merchant).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TASK is required, so going back cannot return to screens of the
		// logged-out session.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertNull(UserManager.getInstance().getCurrentUser());
		// An empty NAME_LOGIN preferences file means nothing is left for an automatic log-in.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NAME_LOGIN", 0).getAll().isEmpty());
	}
}
