/*
 * Tests the "more" screen. A logged-in merchant sees the module groups, and opening the Store
 * module starts the store manager. A trial account, started from the guide's experience button,
 * gets a tips dialog for Staff that leads to registration. tap searches every group's grid for a
 * module code and clicks the first match. setUp only starts the server, so each test sets up its
 * own session.
 */
package com.pelvabex.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.telephony.TelephonyManager;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.GuideActivity;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;
import com.pelvabex.pos.ui.activity.RegistActivity;
import com.pelvabex.pos.ui.activity.StoreManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "More" on the home tab: the module grid by group, and what a trial account is told instead. */
@RunWith(RobolectricTestRunner.class)
public class MoreFunctionJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** Taps the module's cell in its group's grid (the grid pads its last row with empty cells). */
	private static void tap(MoreFunctionActivity more, Module_Code code) {
		// Each group has one child, a grid. getChildView with a null convert view inflates a new
		// grid, so the click goes to a grid that is not attached to the list.
		ExpandableListView list = (ExpandableListView) more.findViewById(R.id.activity_accounts_elsvAccounts);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			GridView grid = (GridView) adapter.getChildView(g, 0, true, null, list).findViewById(R.id.GridView);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				Module module;
				// The padding cells make getItem throw past the real modules, so the first throw
				// ends the search in this group and moves on to the next.
				try {
					module = (Module) grid.getAdapter().getItem(i);
				} catch (IndexOutOfBoundsException e) {
					break;
				}
				if (module.getModule_Code() == code) {
					grid.performItemClick(null, i, i);
					return;
				}
			}
		}
		// Reaching here means no group held the code, and the test fails with the code's name.
		throw new AssertionError("no module " + code);
	}

	@Test
	public void merchantSeesTheGroupsAndOpensAModule() throws Exception {
		JobTestSupport.loginAsNewMerchant("boss");
		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) more.findViewById(R.id.activity_accounts_elsvAccounts);
		// Four groups are expected, and the first group's title is compared literally.
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		assertEquals("销售", list.getExpandableListAdapter().getGroup(0));
		tap(more, Module_Code.Store);
		assertEquals(StoreManagerActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void trialAccountIsAskedToRegisterForStaff() throws Exception {
		// The trial log-in reads the device id. The permission must be granted and the id set
		// before the guide screen is built.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000002");
		// The reset leaves the trial log-in as the only session for this test.
		JobTestSupport.resetSession();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.findViewById(R.id.activity_guide_btnExperience).performClick();
		// The guide screen finishes once the trial log-in has gone through.
		JobTestSupport.waitUntil("trial log-in", guide::isFinishing);

		MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
		tap(more, Module_Code.Staff);
		// Runs the pending fragment transaction so that the tips dialog can be found by its tag.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		DialogFragment tips = (DialogFragment) more.getSupportFragmentManager().findFragmentByTag("tips");
		assertTrue(tips != null);
		// OK on the tips dialog must start registration.
		tips.getDialog().findViewById(R.id.dialog_choose_btnOk).performClick();
		assertEquals(RegistActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
	}
}
