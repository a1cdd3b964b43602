/*
 * Tests the login screen, reached from the guide screen, against StandInServer. A good online
 * log-in must fill the UserManager session and create the merchant's local database. A wrong
 * password must show the server's message and leave the screen open. Empty fields must be refused
 * before any request. Each test registers its merchant after setUp has started the server and
 * reset the session, then uses openLogin and typeAndLogin. tearDown drains requests before
 * stopping the server.
 */
package com.pelvabex.pos.start;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in online from the guide screen, and the refusals of the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.resetSession();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * Goes through the guide's login button instead of building LoginActivity directly, so the
	 * button's target is checked too. The started intent is then passed on, so the login screen
	 * gets whatever extras the guide put in it.
	 */
	private LoginActivity openLogin() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.activity_guide_btnLogin).performClick();
		Intent intent = shadowOf(guide).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
	}

	/**
	 * Types both fields and presses log-in. It returns at once; callers wait for the outcome
	 * themselves.
	 */
	private void typeAndLogin(LoginActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.activity_login_edtUserName)).setText(name);
		((EditText) login.findViewById(R.id.activity_login_edtPwd)).setText(password);
		login.findViewById(R.id.activity_login_btnLogin).performClick();
	}

	@Test
	public void onlineLoginOpensMainScreenWithTheMerchantsData() throws Exception {
		// The merchant is registered before the screen opens. The asserts below expect this one
		// name to come back as both the store name and the merchant name.
		UserRoutes.registerMerchant(StandInServer.current().db(), "boss", "secret", "13800000001", "一号店", 1, "");
		LoginActivity login = openLogin();
		typeAndLogin(login, "boss", "secret");
		waitUntil("main screen", login::isFinishing);

		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		UserManager session = UserManager.getInstance();
		assertEquals("boss", session.getCurrentUser().getUser_Name());
		assertEquals("一号店", session.getCurrentStore().getStore_Name());
		assertEquals("一号店", session.getCurrentMerchant().getMerchant_Name());
		assertTrue(session.getListModule().size() > 0);
		// A newly registered merchant is expected to come with four payment methods in its base
		// data.
		assertEquals(4, session.getCurrentPaymentMethodList().size());
		// the base data is in the merchant's own database now
		int mid = session.getCurrentUser().getMerchant_ID();
		assertNotNull(new com.misatec.cs.biz.dao.impl.S_UserDaoImpl(login, mid).getUserByUserID(session.getCurrentUser().getUser_ID()));
		assertTrue(new java.io.File(MyDbUtils.DB_PATH + mid + "/" + MyDbUtils.getDBName()).exists());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		UserRoutes.registerMerchant(StandInServer.current().db(), "boss", "secret", "13800000001", "一号店", 1, "");
		LoginActivity login = openLogin();
		typeAndLogin(login, "boss", "wrong");
		// The toast text comes from the server's reply, so seeing it shows the round trip is over.
		// The screen must still be open afterwards.
		waitUntil("refusal", () -> ShadowToast.showedToast("用户名或密码错误"));
		assertTrue(!login.isFinishing());
	}

	@Test
	public void emptyFieldIsRefusedBeforeAsking() {
		LoginActivity login = openLogin();
		typeAndLogin(login, "", "secret");
		waitUntil("refusal", () -> ShadowToast.showedToast("用户名为空"));
		// The second attempt on the same screen shows that an earlier refusal leaves the screen
		// usable.
		typeAndLogin(login, "boss", "");
		waitUntil("refusal", () -> ShadowToast.showedToast("密码为空"));
	}
}
