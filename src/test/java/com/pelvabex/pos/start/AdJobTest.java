/*
 * Drives the ad flow end to end under Robolectric. Each test first puts a row in the Srv_AppAd
 * table of the StandInServer database. It then walks the real activities: log-in and the ad screen
 * it leads to, or the main screen's carousel. It checks which activity each tap starts and the
 * AD_HeaderParam that the intent carries. setUp starts the server and clears the session before db
 * is read. tearDown waits for outstanding requests before stopping the server, so no late reply
 * meets a stopped server.
 */
package com.pelvabex.pos.start;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.misatec.cs.entities.api.AD_HeaderParam;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.AD_HeaderActivity;
import com.pelvabex.pos.ui.activity.AD_HeaderSlides_WebActivity;
import com.pelvabex.pos.ui.activity.AD_Header_WebActivity;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad page the server asks to show after log-in, and the home screen's ad carousel. */
@RunWith(RobolectricTestRunner.class)
public class AdJobTest {

	/**
	 * The database of the server started in setUp; it is taken again for each test because each
	 * test starts a fresh server.
	 */
	private Db db;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.resetSession();
		db = StandInServer.current().db();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private void addAd(int type, String url) throws Exception {
		db.update("INSERT INTO Srv_AppAd (AH_Type, AH_Image, AH_URL, AH_ShowTime, AH_IsShow, AH_IsParameter, AH_OtherUrl,"
				+ " AH_BackURL) VALUES (?, ?, ?, ?, 1, 2, '1', ?)", type, "http://img.example/ad" + type + ".png", url, "3",
				"http://ad.example/back");
	}

	@Test
	public void adPageAfterLoginThenMainScreen() throws Exception {
		// Type 1 is the kind that the screen after log-in picks up in this test. The row must
		// exist before log-in so that the server's reply can include it.
		addAd(1, "http://ad.example/page");
		UserRoutes.registerMerchant(db, "boss", "secret", "13800000001", "店", 1, "");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_login_edtUserName)).setText("boss");
		((EditText) login.findViewById(R.id.activity_login_edtPwd)).setText("secret");
		login.findViewById(R.id.activity_login_btnLogin).performClick();
		// The login screen finishes itself once it has started the next screen, so isFinishing
		// shows that the server's reply has been handled.
		waitUntil("ad page", login::isFinishing);
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(AD_HeaderActivity.class.getName(), intent.getComponent().getClassName());

		AD_HeaderActivity ad = Robolectric.buildActivity(AD_HeaderActivity.class, intent).setup().get();
		// a tap on the picture, once the ad has come, opens the ad's own page
		waitUntil("ad page opened", () -> {
			ad.findViewById(R.id.activity_ad_header_img).performClick();
			return shadowOf(ad).peekNextStartedActivity() != null;
		});
		Intent page = shadowOf(ad).getNextStartedActivity();
		assertEquals(AD_Header_WebActivity.class.getName(), page.getComponent().getClassName());
		// The extra is read under the simple name of AD_HeaderSlides_WebActivity, although the
		// started screen is AD_Header_WebActivity.
		AD_HeaderParam param = (AD_HeaderParam) page.getSerializableExtra(AD_HeaderSlides_WebActivity.class.getSimpleName());
		assertEquals("http://ad.example/page", param.AH_URL);

		// Skip must start the main screen and finish the ad screen in the same step.
		ad.findViewById(R.id.activity_ad_header_txtSkip).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ad.isFinishing());
	}

	@Test
	public void carouselSlideOpensItsPage() throws Exception {
		// Type 2 is the kind that the carousel shows.
		addAd(2, "http://ad.example/slide");
		JobTestSupport.loginAsNewMerchant("boss");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the main screen's startup requests, the ad list among them, get their replies.
		JobTestSupport.waitForRequests();
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.layout_viewager_content);
		// Slides are added only after the ad reply has been handled, so the test waits for the
		// pager's first child.
		waitUntil("slide", () -> pager.getChildCount() > 0);
		View slide = pager.getChildAt(0);
		slide.performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(AD_Header_WebActivity.class.getName(), page.getComponent().getClassName());
		AD_HeaderParam param = (AD_HeaderParam) page.getSerializableExtra(AD_HeaderSlides_WebActivity.class.getSimpleName());
		assertEquals("http://ad.example/slide", param.AH_URL);
	}
}
