/*
 * Walks from the guide through log-in into the main screen and the screens it opens, sending real
 * touch events at each control's centre, so a covered or off-screen control fails where
 * performClick would not. Whenever a screen is shown, checkControls idles the main looper and
 * walks the view tree. checkControl asserts a control's size and position, and that hit-testing
 * from the decor view reaches it or one of its descendants. open takes the next started intent,
 * builds whatever activity it names, waits for requests and checks it. touch and touchView check
 * their target before the down and up events are sent.
 */
package com.pelvabex.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: guide, log-in, the main screen's tabs and the screens
 * that its home grid, its scan button and its "我的" tab open. On each screen every control that shows (a view with an id
 * that takes a tap, or a text field) must have a size, lie on the screen (or in a list or scroll of it) and be the view
 * that a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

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

	@Test
	public void everyControlFromTheStartIsOnTheScreenAndTakesATouch() throws Exception {
		// Seeds merchant boss with password "secret", matching the text typed at log-in.
		UserRoutes.registerMerchant(StandInServer.current().db(), "boss", "secret", "13800000001", "boss的店", 1, "");
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		LoginActivity login = (LoginActivity) open(touch(guide, R.id.activity_guide_btnLogin), LoginActivity.class);
		((EditText) login.findViewById(R.id.activity_login_edtUserName)).setText("boss");
		((EditText) login.findViewById(R.id.activity_login_edtPwd)).setText("secret");
		touch(login, R.id.activity_login_btnLogin);
		JobTestSupport.waitUntil("log-in", login::isFinishing);
		MainActivity main = (MainActivity) open(login, MainActivity.class);

		// The four bottom tabs whose content is checked inside MainActivity; the person tab is
		// touched last because it starts another screen.
		int[] tabs = { R.id.activity_main_tabQuickSale, R.id.activity_main_tabCalculator, R.id.activity_main_tabAssociate,
				R.id.activity_main_tabBusiness };
		for (int tab : tabs) {
			touch(main, tab);
			// Only a touch that actually reached the tab checks it; the controls of the content it
			// shows are then checked.
			assertTrue(((RadioButton) main.findViewById(tab)).isChecked());
			checkControls(main);
		}
		GridView grid = (GridView) main.findViewById(R.id.business_gridview);
		// Cells are touched by child index for each adapter position, and the screen each one
		// starts is opened and checked before the next.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			touchView(main, grid.getChildAt(i));
			// No class is given, since the grid's cells start different activities.
			open(main, null);
		}
		open(touch(main, R.id.iv_search), CaptureActivity.class);
		open(touch(main, R.id.activity_main_tabPerson), null);
	}

	/** Starts the screen that the last touch on {@code from} opened (of class cls, if given) and checks its controls. */
	private static Activity open(Activity from, Class<? extends Activity> cls) {
		// The class to build is read from the intent's component, so open works the same when cls
		// is null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (cls != null) {
			assertEquals(cls.getName(), intent.getComponent().getClassName());
		}
		Activity next;
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> started = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup takes the activity through create, start and resume, so its views are laid out
			// before they are checked.
			next = Robolectric.buildActivity(started, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		// Requests the new screen made at start are drained, so views filled from the server are
		// in place before the check.
		JobTestSupport.waitForRequests();
		checkControls(next);
		return next;
	}

	private static Activity touch(Activity activity, int id) {
		touchView(activity, activity.findViewById(id));
		return activity;
	}

	/** A finger down and up at the centre of view, as the screen hands it on. */
	private static void touchView(Activity activity, View view) {
		// The target is checked first, so a tap on a hidden, zero-sized or covered control fails
		// with its name instead of landing elsewhere.
		checkControl(view, activity.getWindow().getDecorView());
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre in window coordinates: a view at (20, 100) sized 80 by 40 is touched at (60,
		// 120).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Both events go through the activity's dispatch, so the window's own hit-testing decides
		// which view gets them; the up comes 50 ms after the down by event time.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// a list hands a tap on after the press has shown
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void checkControls(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// Idling runs pending layout and posted work first, so sizes and positions are current.
		shadowOf(Looper.getMainLooper()).idle();
		checkTree(decor, decor);
	}

	private static void checkTree(View view, View decor) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the package id of the app's own resources, are checked,
		// so framework views and views with no id are skipped.
		if ((view.getId() >>> 24) == 0x7f && (view.isClickable() || view instanceof EditText)) {
			checkControl(view, decor);
		}
		// The children of lists are not walked; a list itself is still checked when it qualifies.
		if (view instanceof ViewGroup && !(view instanceof AbsListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				checkTree(((ViewGroup) view).getChildAt(i), decor);
			}
		}
	}

	/** A control that shows has a size, lies on the screen unless it is scrolled, and a touch at its centre reaches it. */
	private static void checkControl(View view, View decor) {
		// Failure messages name the resource entry for app ids, or else the class, plus the
		// screen, for example "activity_login_btnLogin on LoginActivity".
		String name = ((view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId())
				: view.getClass().getSimpleName()) + " on "
				+ view.getContext().getClass().getSimpleName();
		assertTrue(name + " is not shown", view.isShown());
		assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		int x = at[0] + view.getWidth() / 2;
		int y = at[1] + view.getHeight() / 2;
		// Inside a ScrollView or list a control may lie outside the window, so position and touch
		// checks are skipped for it, while the shown and size checks still apply.
		if (!scrolled(view)) {
			assertTrue(name + " is off the screen", x >= 0 && y >= 0 && x < decor.getWidth() && y < decor.getHeight());
			if (view.isClickable()) {
				// The hit must be the control itself or a clickable view inside it; a sibling
				// drawn on top or a clickable parent fails, naming the covering view.
				View hit = hit(decor, x, y);
				assertTrue(name + " is covered by " + hit, hit != null && within(hit, view));
			}
		}
	}

	/**
	 * Walks from view up through its parents, counting view itself; the loop stops at the first
	 * parent that is not a View.
	 */
	private static boolean within(View view, View ancestor) {
		for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
			if (v == ancestor) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Starts at the parent, so a ScrollView or list is not counted as scrolled by itself.
	 */
	private static boolean scrolled(View view) {
		for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
			if (p instanceof ScrollView || p instanceof AbsListView) {
				return true;
			}
		}
		return false;
	}

	/** The clickable view that a touch at x, y in the window reaches: the top-most one that holds the point. */
	private static View hit(View view, int x, int y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Bounds are half-open: a view at x 0 with width 100 holds x 0 to 99.
		if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth()
				|| y >= at[1] + view.getHeight()) {
			return null;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are tried from last to first because later children draw on top, so the
			// top-most view holding the point wins.
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View found = hit(group.getChildAt(i), x, y);
				if (found != null) {
					return found;
				}
			}
		}
		// A group with no clickable child at the point answers for itself only if it is clickable;
		// otherwise its parent goes on to the siblings below it.
		return view.isClickable() ? view : null;
	}
}
