package com.pelvabex.pos.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.LoginActivity;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;
import com.pelvabex.pos.ui.widget.BaseTopBar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the admin job tests share: the screen a tap started, dialogs, lists and toasts. */
final class AdminTests {
	private AdminTests() {
	}

	/** Builds and shows the screen that from started last (it must be of type cls). */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Opens the main screen's "more" page and taps the module's tile there, as a user does; returns the "more"
	 * page (the screen the tile started is its next started activity).
	 */
	static MoreFunctionActivity tapMore(Module_Code code) {
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		ExpandableListView groups = (ExpandableListView) more.findViewById(R.id.activity_accounts_elsvAccounts);
		ExpandableListAdapter adapter = groups.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			GridView grid = (GridView) adapter.getChildView(g, 0, true, null, groups).findViewById(R.id.GridView);
			// the grid's cells past its modules are blank
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				Module module;
				try {
					module = (Module) grid.getAdapter().getItem(i);
				} catch (IndexOutOfBoundsException blank) {
					break;
				}
				if (module.getModule_Code() == code) {
					grid.performItemClick(null, i, i);
					return more;
				}
			}
		}
		throw new AssertionError("no tile " + code + " on the more page");
	}

	/** Hands what a finished screen set as its result to the screen that started it. */
	static void deliver(Activity caller, Activity finished) {
		Intent started = shadowOf(caller).peekNextStartedActivityForResult() == null ? new Intent()
				: shadowOf(caller).getNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/**
	 * Goes back from a finished screen to the screen that started it, as Android does: the caller restarts,
	 * gets the result, and resumes.
	 */
	static void returnTo(ActivityController<? extends Activity> caller, Activity finished) {
		caller.pause().stop().restart();
		deliver(caller.get(), finished);
		caller.resume();
	}

	/** Taps the confirm button of the SimpleChooseDialog shown with this tag. */
	static void confirm(FragmentActivity activity, String tag) {
		JobTestSupport.waitUntil("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
		dialog.getDialog().findViewById(R.id.dialog_choose_btnOk).performClick();
	}

	/** Waits until the list shows count rows. */
	static ListView rows(Activity activity, int listId, int count) {
		ListView list = (ListView) activity.findViewById(listId);
		JobTestSupport.waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	/** The text of one view of a list row. */
	static String rowText(ListView list, int position, int viewId) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(viewId)).getText().toString();
	}

	/** Taps one view of a list row (e.g. its delete area). */
	static void tapInRow(ListView list, int position, int viewId) {
		list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
	}

	/** Taps the top bar's right button (e.g. "新增"). */
	static void topRight(Activity activity) {
		((BaseTopBar) activity.findViewById(R.id.layout_titletopbar_bar)).getRightButton().performClick();
	}

	/** Taps the top bar's left button (back). */
	static void topLeft(Activity activity) {
		((BaseTopBar) activity.findViewById(R.id.layout_titletopbar_bar)).getLeftButton().performClick();
	}

	static void waitToast(String text) {
		JobTestSupport.waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
	}

	/** Logs in through the login screen as a user does (after JobTestSupport.resetSession); true when it got in. */
	static boolean logIn(String userName, String password) {
		JobTestSupport.resetSession();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.activity_login_edtUserName)).setText(userName);
		((TextView) login.findViewById(R.id.activity_login_edtPwd)).setText(password);
		ShadowToast.reset();
		login.findViewById(R.id.activity_login_btnLogin).performClick();
		JobTestSupport.waitUntil("log-in of " + userName, () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login.isFinishing();
	}

	static void setText(Activity activity, int containerId, String text) {
		((TextView) activity.findViewById(containerId).findViewById(R.id.myet_content)).setText(text);
	}
}
