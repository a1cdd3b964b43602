/*
 * Walks registration as three steps on one RegistActivity: user name and password, then phone, SMS
 * code and agreement, then store name and industry, each step shown by making its layout visible.
 * setUp opens that screen from the guide's register button, so every test begins on the name step
 * with a fresh server and session. After registering, the test reads the new rows from the server
 * database and then logs in with the same name and password. That log-in checks that the store
 * reaches UserManager.
 */
package com.pelvabex.pos.start;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.S_Industry;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.IndustrySelActivity2;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.RegistActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register a merchant from the guide screen (name, SMS code, store and industry), then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

	/**
	 * Built in setUp from the guide's intent; every helper below types into and taps this one
	 * screen.
	 */
	private RegistActivity reg;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.resetSession();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.activity_guide_btnRegister).performClick();
		Intent intent = shadowOf(guide).getNextStartedActivity();
		assertEquals(RegistActivity.class.getName(), intent.getComponent().getClassName());
		reg = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private void type(int id, String text) {
		((EditText) reg.findViewById(id)).setText(text);
	}

	/**
	 * Fills the name step with a matching password pair "secret" and submits it; the log-in at the
	 * end of the first test relies on this same password.
	 */
	private void enterName(String name) {
		type(R.id.activity_login_edtUserName, name);
		type(R.id.pwd1, "secret");
		type(R.id.pwd2, "secret");
		reg.findViewById(R.id.btn_username_regist_ok).performClick();
	}

	@Test
	public void registeredMerchantCanLogIn() throws Exception {
		enterName("newboss");
		// ll_protol_agree turns visible only once the name step has been accepted, which marks the
		// phone step.
		waitUntil("phone step", () -> reg.findViewById(R.id.ll_protol_agree).getVisibility() == View.VISIBLE);

		type(R.id.et_phone_number, "13900000000");
		reg.findViewById(R.id.activity_findpwd_btnAuthCode).performClick();
		Db db = StandInServer.current().db();
		// code reads the last SMS code stored for the phone and stays null until the send request
		// has been handled.
		waitUntil("SMS code", () -> code(db) != null);
		type(R.id.et_verification_code, code(db));
		reg.findViewById(R.id.cb_agree).performClick();
		// the code reaches the screen with the server's answer
		waitUntil("store step", () -> {
			// The submit is tapped again on every poll, so a tap made before the server's answer
			// arrived is simply repeated until ll_merchant_register shows.
			reg.findViewById(R.id.btn_phone_register_ok).performClick();
			return reg.findViewById(R.id.ll_merchant_register).getVisibility() == View.VISIBLE;
		});

		type(R.id.et_storename, "新店");
		reg.findViewById(R.id.et_industry).performClick();
		// The industry field starts IndustrySelActivity2; instead of driving that picker, the test
		// hands its result straight back to the screen.
		Intent pick = shadowOf(reg).getNextStartedActivity();
		assertEquals(IndustrySelActivity2.class.getName(), pick.getComponent().getClassName());
		S_Industry industry = new S_Industry();
		industry.setIndustry_ID(8);
		industry.setIndustry_Name("餐饮");
		// The result carries the display name under "industry" and the S_Industry entity with ID 8
		// under "s_Industry"; the merchant row is later expected to hold Industry_ID 8.
		shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("industry", "餐饮").putExtra("s_Industry", industry));
		assertEquals("餐饮", ((EditText) reg.findViewById(R.id.et_industry)).getText().toString());
		reg.findViewById(R.id.btn_merchant_register_ok).performClick();

		// peekNextStartedActivity leaves the intent queued, so the next line can still take it
		// with getNextStartedActivity.
		waitUntil("login screen", () -> shadowOf(reg).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
		assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
		// Joins merchant to user, so the check proves the chosen industry reached the merchant
		// that owns the new user.
		assertEquals(8, ((Number) db.value("SELECT m.Industry_ID FROM S_Merchant AS m JOIN S_User AS u ON u.Merchant_ID = m.Merchant_ID"
				+ " WHERE u.User_Name = ?", "newboss")).intValue());
		assertEquals("13900000000", db.value("SELECT User_Mobile FROM S_User WHERE User_Name = ?", "newboss"));

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_login_edtUserName)).setText("newboss");
		((EditText) login.findViewById(R.id.activity_login_edtPwd)).setText("secret");
		login.findViewById(R.id.activity_login_btnLogin).performClick();
		waitUntil("main screen", login::isFinishing);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("新店", UserManager.getInstance().getCurrentStore().getStore_Name());
	}

	/**
	 * Wraps the checked exception so the lookup can be called inside the waitUntil lambdas.
	 */
	private static String code(Db db) {
		try {
			return UserRoutes.lastSmsCode(db, "13900000000");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void takenNameAndEmptyNameAreRefused() throws Exception {
		// A merchant named boss already exists, so entering the same name must be refused with the
		// server's answer.
		UserRoutes.registerMerchant(StandInServer.current().db(), "boss", "x", "13800000001", "店", 1, "");
		enterName("boss");
		waitUntil("refusal", () -> ShadowToast.showedToast("用户名已经存在,请重新输入!"));
		// After the refusal the name step stays visible, which lets enterName run again on the
		// same screen.
		assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_username_register).getVisibility());
		enterName("");
		// The empty name is checked without waiting, so this refusal is in place as soon as the
		// click returns.
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		assertNotNull(reg);
	}
}
