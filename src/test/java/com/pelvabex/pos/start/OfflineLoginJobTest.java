/*
 * Tests logging in with no network. setUp first logs in online so the merchant's local database
 * exists and remembers the merchant id. It then clears the session and removes the active network.
 * The tests log in through LoginActivity. They check that the local user and store are used, and
 * that one log-in record is written and queued for upload. A wrong password and an unknown user
 * must each be refused, with different messages.
 */
package com.pelvabex.pos.start;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.entities.S_User;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in without a network, against the merchant's own database from an earlier online log-in. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLoginJobTest {

	/**
	 * Kept because the local database is opened per merchant, and count() needs the id after the
	 * session has been reset.
	 */
	private int merchantId;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		S_User user = JobTestSupport.loginAsNewMerchant("boss");
		merchantId = user.getMerchant_ID();
		// The reset stops the next log-in from reusing the online session.
		JobTestSupport.resetSession();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what makes the login screen take the offline path.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private LoginActivity login(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_login_edtUserName)).setText(name);
		((EditText) login.findViewById(R.id.activity_login_edtPwd)).setText(password);
		login.findViewById(R.id.activity_login_btnLogin).performClick();
		return login;
	}

	/**
	 * Runs a single-value query, such as a count, on the merchant's local database and returns the
	 * first column of the first row. The cursor is closed even when reading fails.
	 */
	private int count(String sql) {
		SQLiteDatabase db = MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(), merchantId).getDatabase();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			cursor.close();
		}
	}

	@Test
	public void offlineLoginUsesTheLocalUserAndQueuesTheLoginRecord() {
		// The password must be the one loginAsNewMerchant used, because it is checked against the
		// local copy.
		LoginActivity login = login("boss", JobTestSupport.PASSWORD);
		waitUntil("main screen", login::isFinishing);

		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("boss", UserManager.getInstance().getCurrentUser().getUser_Name());
		assertEquals("boss的店", UserManager.getInstance().getCurrentStore().getStore_Name());
		assertEquals(4, UserManager.getInstance().getCurrentPaymentMethodList().size());
		// The record is written asynchronously. Exactly one S_Login row must appear, with exactly
		// one upload queue entry naming that table.
		waitUntil("log-in record", () -> count("SELECT count(*) FROM S_Login") == 1);
		assertEquals(1, count("SELECT count(*) FROM S_Sync_Upload WHERE TableName = 'S_Login'"));
	}

	@Test
	public void offlineLoginRefusesAWrongPasswordAndAnUnknownUser() {
		// A known user with a wrong password gets the credential message.
		LoginActivity login = login("boss", "wrong");
		waitUntil("refusal", () -> ShadowToast.showedToast("用户名或密码错误"));
		// A user with no local row cannot be checked offline, so the message asks for an online
		// log-in instead.
		login = login("stranger", "secret");
		waitUntil("refusal", () -> ShadowToast.showedToast("网络连接失败，请在线登录!"));
	}
}
