package com.pelvabex.pos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.misatec.cs.activity.manager.ManagerFactory;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.action.BaseSyncAction;
import com.misatec.cs.biz.action.SyncUpAndDownAction;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.entities.S_User;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What every job test shares: waiting for answers that come from the server and the DB thread. */
public final class JobTestSupport {
	private JobTestSupport() {
	}

	/** Runs the main looper until cond holds: HTTP answers and DB work arrive from other threads. */
	public static void waitUntil(String what, BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The password loginAsNewMerchant gives the merchants it registers. */
	public static final String PASSWORD = "123456";

	/**
	 * Registers a merchant named userName on the running StandInServer (password PASSWORD, mobile
	 * 13800000000, one central store "userName的店") and logs it in through the login screen as a user
	 * does (LoginActivity: LoginAction + LoginAfterManager). Afterwards UserManager holds the user,
	 * merchant, store list and current store, modules and payment methods, and the merchant's database
	 * exists with the base data downloaded. Returns the logged-in user. Usage, after StandInServer.start():
	 *     S_User user = JobTestSupport.loginAsNewMerchant("boss");
	 */
	public static S_User loginAsNewMerchant(String userName) throws Exception {
		UserRoutes.registerMerchant(StandInServer.current().db(), userName, PASSWORD, "13800000000", userName + "的店", 1, "");
		resetSession();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.activity_login_edtUserName)).setText(userName);
		((EditText) login.findViewById(R.id.activity_login_edtPwd)).setText(PASSWORD);
		login.findViewById(R.id.activity_login_btnLogin).performClick();
		waitUntil("log-in of " + userName, login::isFinishing);
		return UserManager.getInstance().getCurrentUser();
	}

	/**
	 * Forgets what an earlier test left in the app's static state (the session and settings UserManager
	 * holds, cached managers, open databases and their folder), as a fresh start of the app would.
	 */
	public static void resetSession() {
		try {
			java.lang.reflect.Field session = UserManager.class.getDeclaredField("mInstance");
			session.setAccessible(true);
			session.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		BaseSyncAction.clear();
		ManagerFactory.reSet();
		MyDbUtils.DB_PATH = null;
	}

	/**
	 * Waits until the HTTP stand-in runs no request and their callbacks have run. Call it at the end of a
	 * test, before StandInServer.stop(), when screens of the test may still be asking the server (e.g. the
	 * main screen's home tab): a request cut off by stop() would otherwise answer in the next test.
	 */
	public static void waitForRequests() {
		java.util.concurrent.ThreadPoolExecutor pool;
		try {
			java.lang.reflect.Field field = com.lidroid.xutils.HttpUtils.class.getDeclaredField("EXECUTOR");
			field.setAccessible(true);
			pool = (java.util.concurrent.ThreadPoolExecutor) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		for (int quiet = 0; quiet < 3; ) {
			waitUntil("requests to end", () -> pool.getActiveCount() == 0);
			quiet = pool.getActiveCount() == 0 ? quiet + 1 : 0;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Runs the app's sync (upload, then download) and waits for its end; returns null or the failure. */
	public static String sync() {
		final String[] result = new String[1];
		SyncUpAndDownAction action = SyncUpAndDownAction.getInstance();
		action.setOnSyncUpAndDownActionListener(new SyncUpAndDownAction.OnSyncUpAndDownActionListener() {
			public void onSyncUpAndDownSuccess() {
				result[0] = "";
			}

			public void onSyncUpAndDownFail(String msg) {
				result[0] = "sync failed: " + msg;
			}
		});
		action.execute();
		waitUntil("sync", () -> result[0] != null);
		action.clearListener();
		return result[0].isEmpty() ? null : result[0];
	}
}
