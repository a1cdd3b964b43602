/*
 * Finds the app's launcher activity through the package manager, builds it with Robolectric's full
 * setup, and prints an indented outline of its visible view tree to standard output. It asserts
 * nothing.
 */
package com.pelvabex.pos;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric at its launcher screen (the manifest's MAIN/LAUNCHER activity) and
 * prints what that screen shows. Not one of the tests (its name matches no test pattern); run it with
 *     mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Limiting the intent to the app's own package makes the resolved activity the app's
		// launcher rather than one from another installed package.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		// The launcher intent is handed to the controller, so the activity sees the same intent a
		// home-screen launch would give it.
		Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
		StringBuilder out = new StringBuilder("\n=== Launcher screen: " + cls.getName() + " ===\n");
		print(activity.getWindow().getDecorView(), "", out);
		System.out.println(out);
	}

	private static void print(View view, String indent, StringBuilder out) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the package id of the app's own resources, get a
		// resource name. For example, 0x7f0a0012 >>> 24 is 0x7f; framework ids and non-positive
		// ids print no name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? view.getResources().getResourceEntryName(view.getId()) : null;
		String line = null;
		// The first matching case wins. A text view with non-empty text prints its text; a
		// ViewPager with an adapter prints its page count; any other view prints its class only if
		// it has an app id. A view with none of these adds no line and keeps the indent, so its
		// children print at the same depth.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line = view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"";
		} else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
			line = "ViewPager with " + ((ViewPager) view).getAdapter().getCount() + " pages";
		} else if (id != null) {
			line = view.getClass().getSimpleName();
		}
		if (line != null) {
			out.append(indent).append(line).append(id != null ? "  (" + id + ")" : "").append('\n');
			indent += "  ";
		}
		// A ViewPager's children are not walked; its line reports only the page count.
		if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent, out);
			}
		}
	}
}
