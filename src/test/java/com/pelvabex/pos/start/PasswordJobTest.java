/*
 * Drives the password screens under Robolectric against StandInServer, then reads the stored
 * password from that server's database to prove each change landed. Every test starts the server
 * and clears the session in setUp. tearDown waits for pending requests before stopping the server,
 * so no callback outlives it. Each screen is built from the intent the previous screen started,
 * and text is typed straight into its fields by id.
 */
package com.pelvabex.pos.start;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.misatec.cs.common.utils.MD5Util;
import com.misatec.cs.common.utils.PreferencesUtil;
import com.misatec.cs.entities.api.LocalLoginParam;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.FindPwdActivity;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.ResetPwdActivity;
import com.pelvabex.pos.ui.activity.UpdateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Find the password by SMS and reset it from the login screen; change it while logged in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobTest {

	/**
	 * The database of the server started in setUp, fetched anew for each test through
	 * StandInServer.current() after start.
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
		// Pending requests are drained first, so none is still running when the server stops.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Reads the stored password column for a user name; the tests compare it with
	 * MD5Util.GetMD5Code of the typed text, so the column holds the digest rather than the plain
	 * password.
	 */
	private String password(String name) throws Exception {
		return (String) db.value("SELECT User_Password FROM S_User WHERE User_Name = ?", name);
	}

	@Test
	public void findAndResetPasswordBySms() throws Exception {
		// Seeds merchant "boss" with password "old" and mobile 13800000001, the number the find
		// screen then looks the account up by.
		UserRoutes.registerMerchant(db, "boss", "old", "13800000001", "店", 1, "");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.activity_login_btnFindPwd).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
		// next screen started, and the same intent is used to build that screen.
		Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(FindPwdActivity.class.getName(), intent.getComponent().getClassName());
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();

		type(find, R.id.activity_findpwd_edtAccount, "13800000001");
		find.findViewById(R.id.activity_findpwd_btnAuthCode).performClick();
		// The fragment tagged AuthCode appears only after the server has answered the code
		// request, so the code is read from the database only once it exists.
		waitUntil("SMS code", () -> find.getSupportFragmentManager().findFragmentByTag("AuthCode") != null);
		type(find, R.id.activity_findpwd_edtAuthCode, UserRoutes.lastSmsCode(db, "13800000001"));
		find.findViewById(R.id.activity_findpwd_btnOk).performClick();
		Intent resetIntent = shadowOf(find).getNextStartedActivity();
		assertEquals(ResetPwdActivity.class.getName(), resetIntent.getComponent().getClassName());

		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, resetIntent).setup().get();
		type(reset, R.id.activity_resetpwd_edtNewPwd, "new1");
		type(reset, R.id.activity_resetpwd_edtConfirmPwd, "new1");
		reset.findViewById(R.id.activity_resetpwd_btnOk).performClick();
		// The reset screen finishes after the new password is accepted, and RESULT_OK is what it
		// hands back to its caller.
		waitUntil("reset", reset::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		assertEquals(MD5Util.GetMD5Code("new1"), password("boss"));
	}

	@Test
	public void unknownPhoneAndWrongCodeAreRefused() throws Exception {
		UserRoutes.registerMerchant(db, "boss", "old", "13800000001", "店", 1, "");
		FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		// 13800000009 differs from the seeded number, so the code request must be refused by the
		// server, which the wait for the toast covers.
		type(find, R.id.activity_findpwd_edtAccount, "13800000009");
		find.findViewById(R.id.activity_findpwd_btnAuthCode).performClick();
		waitUntil("refusal", () -> ShadowToast.showedToast("该账号不存在"));
		type(find, R.id.activity_findpwd_edtAuthCode, "123");
		find.findViewById(R.id.activity_findpwd_btnOk).performClick();
		// The assertion follows the click with no wait, so this refusal must already have been
		// shown by the time performClick returns.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void changePasswordWhileLoggedIn() throws Exception {
		// Registers and logs in a fresh merchant named boss, so UpdateActivity has a current user
		// to change.
		JobTestSupport.loginAsNewMerchant("boss");
		UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		type(update, R.id.et_pswd_new, "new2");
		type(update, R.id.et_pswd_new_retry, "new2");
		update.findViewById(R.id.pawd_change_lysave).performClick();
		waitUntil("saved", update::isFinishing);
		assertEquals(MD5Util.GetMD5Code("new2"), password("boss"));
		// the next offline log-in uses the new password
		LocalLoginParam saved = new PreferencesUtil(RuntimeEnvironment.getApplication(), "NAME_LOGIN")
				.getObject("boss", LocalLoginParam.class);
		// The saved log-in keeps the plain new password, while the server column checked above
		// holds its digest.
		assertEquals("new2", saved.userPswd);
	}
}
