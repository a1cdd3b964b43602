/*
 * Checks that the app's launcher entry resolves to GuideActivity. It then checks that the guide
 * screen builds with five pager pages, shows the experience button, and sends the register button
 * to RegistActivity. No server is started because nothing here makes a request.
 */
package com.pelvabex.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;

import com.pelvabex.pos.R;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts at the guide screen: its pages and its three buttons. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobTest {

	@Test
	public void launcherIsTheGuideScreen() {
		// setPackage limits resolution to this app, so a launcher activity from another package
		// cannot answer.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolving through the package manager checks the manifest declaration, not only the
		// class.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		assertEquals(GuideActivity.class.getName(), info.activityInfo.name);

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(5, ((ViewPager) guide.findViewById(R.id.activity_guide_viewpager)).getAdapter().getCount());
		assertTrue(guide.findViewById(R.id.activity_guide_btnExperience).isShown());
		// Only the started intent is checked; RegistActivity itself is never built.
		guide.findViewById(R.id.activity_guide_btnRegister).performClick();
		assertEquals(RegistActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
