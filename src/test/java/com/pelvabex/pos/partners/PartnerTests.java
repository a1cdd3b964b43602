/*
 * Static helpers for Robolectric job tests that drive screens the way a user would. They read the
 * screen another screen started, hand a child's result back, read text, tap the top bar's right
 * button, and wait for list rows, toasts, dialogs and finishing through waitUntil. next and
 * returnResult are meant to be used together, because the result is matched to the intent the
 * child was built from.
 */
package com.pelvabex.pos.partners;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** What the partner, money and report tests share: screens started by others, lists, dialogs, the server's rows. */
final class PartnerTests {
	private PartnerTests() {
	}

	/** The screen from started next, built from the intent it started it with. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
		// following start. The class check fails the test before a wrong screen gets built.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Hands the result a finished child screen set back to the screen that started it. */
	static void returnResult(Activity parent, Activity child) {
		// receiveResult finds the request by its intent. That works because next built the child
		// from the very intent the parent started.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static void tapRight(Activity activity) {
		activity.findViewById(R.id.widget_topnavbar_btnRight).performClick();
	}

	/** The rows the list's adapter holds once count of them are there. */
	static ListAdapter rows(View root, int listId, int count) {
		ListView list = (ListView) root.findViewById(listId);
		// The count must match exactly, not just be reached. The latest toast goes into the
		// failure message because an error toast often explains a list that never fills.
		waitUntil(count + " rows (last toast: " + ShadowToast.getTextOfLatestToast() + ")",
				() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list.getAdapter();
	}

	/** Row position as the adapter draws it. */
	static View row(View root, int listId, int position) {
		ListView list = (ListView) root.findViewById(listId);
		// A null convertView makes the adapter build a fresh view on every call. Clicks on it
		// reach the adapter's listeners, but it is not the view shown on screen.
		return list.getAdapter().getView(position, null, list);
	}

	static void clickRow(View root, int listId, int position) {
		ListView list = (ListView) root.findViewById(listId);
		list.performItemClick(row(root, listId, position), position, position);
	}

	/** The view of the dialog the activity shows under tag. */
	static View dialog(FragmentActivity activity, String tag) {
		// Idling the main looper lets a pending fragment transaction commit first; before that,
		// the fragment lookup can come back null and the cast fails.
		shadowOf(Looper.getMainLooper()).idle();
		return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
	}

	static void waitToast(String text) {
		waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
	}

	static void waitFinished(Activity activity) {
		waitUntil(activity.getClass().getSimpleName() + " to finish", activity::isFinishing);
	}

	/** The server's first row of the query. */
	static Map<String, Object> serverRow(String sql, Object... args) throws Exception {
		return StandInServer.current().db().row(sql, args);
	}
}
