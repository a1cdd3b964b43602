package com.pelvabex.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log out from the merchant screen: back to the guide screen, nothing kept for automatic log-in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("boss");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void logoutReturnsToTheGuideScreen() throws Exception {
		MerchantActivity merchant = Robolectric.buildActivity(MerchantActivity.class).setup().get();
		// the merchant's profile is shown first
		JobTestSupport.waitForRequests();
		merchant.findViewById(R.id.bt_merchant_logout).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DialogFragment confirm = (DialogFragment) merchant.getSupportFragmentManager().findFragmentByTag("delete");
		confirm.getDialog().findViewById(R.id.dialog_choose_btnOk).performClick();

		Intent next = shadowOf(merchant).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertNull(UserManager.getInstance().getCurrentUser());
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("NAME_LOGIN", 0).getAll().isEmpty());
	}
}
