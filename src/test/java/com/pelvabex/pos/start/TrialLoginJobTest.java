/*
 * Checks the trial log-in from the guide screen: it logs in without a name, opens the main screen
 * and marks the session as a trial account, whose sync button is then refused. setUp grants
 * READ_PHONE_STATE and fixes a device id, so that the trial log-in can read a known device id from
 * TelephonyManager.
 */
package com.pelvabex.pos.start;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The experience (trial) account from the guide screen, and what it may not do. */
@RunWith(RobolectricTestRunner.class)
public class TrialLoginJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.resetSession();
		// The permission is granted first because reading the device id through TelephonyManager
		// requires it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void trialLoginOpensMainScreenAndRefusesSync() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.activity_guide_btnExperience).performClick();
		// The guide finishes only after the trial log-in has been answered and the main screen
		// started.
		waitUntil("main screen", guide::isFinishing);

		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(UserManager.getInstance().isExperienceAccount());
		assertEquals("体验门店", UserManager.getInstance().getCurrentStore().getStore_Name());
		// the same device gets the same trial merchant again
		assertEquals(1, ((Number) StandInServer.current().db().value("SELECT count(*) FROM Srv_ExpAccount")).intValue());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// The main screen's first requests are drained before the tap, so the latest toast is the
		// sync refusal and not a later answer.
		JobTestSupport.waitForRequests();
		// The button is looked up inside activity_main_topbar, so it is that bar's left button
		// that gets tapped.
		main.findViewById(R.id.activity_main_topbar).findViewById(R.id.widget_topnavbar_btnLeft).performClick();
		assertEquals("体验账号不能同步数据！", ShadowToast.getTextOfLatestToast());
	}
}
