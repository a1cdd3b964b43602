package com.pelvabex.pos.goods;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.entities.ProductGroup;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.ChooseGroupActivity;
import com.pelvabex.pos.ui.activity.MultiGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3b: the two-level groups kept in the local database (MultiGroupActivity, ChooseGroupActivity). */
@RunWith(RobolectricTestRunner.class)
public class LocalGroupJobTest {

	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		JobTestSupport.loginAsNewMerchant("localgroups");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * Returns 0 while no adapter is set yet, so polling can start before the list is filled.
	 */
	private static int count(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/**
	 * Runs a one-value query on the current merchant's local database. The result of `moveToFirst`
	 * is not checked, so a query that returns no row throws instead of giving a count.
	 */
	private static long localCount(String sql) {
		Cursor c = MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(),
				UserManager.getInstance().getCurrentUser().getMerchant_ID()).getDatabase().rawQuery(sql, null);
		c.moveToFirst();
		long n = c.getLong(0);
		c.close();
		return n;
	}

	@Test
	public void primaryAndSecondaryGroupsAreMadeChosenAndUploaded() throws Exception {
		// Opened with `requestCode` 6; under it, tapping a sub-group finishes the screen with that
		// group as its result, as asserted below.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiGroupActivity.class).putExtra("requestCode", 6);
		MultiGroupActivity activity = Robolectric.buildActivity(MultiGroupActivity.class, intent).setup().get();
		ListView groups = (ListView) activity.findViewById(R.id.activity_group_lsvGroup);
		ListView subGroups = (ListView) activity.findViewById(R.id.activity_group_lsvSubGroup);

		// The top bar's right button opens the `EditGroup` dialog that names a new primary group.
		GoodsTests.tapTopBarRight(activity);
		GoodsTests.enterInDialog(activity, "EditGroup", "食品");
		waitUntil("primary group listed", () -> count(groups) == 1);

		// a primary group opens its sub-group panel, where "+" adds under it
		groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_group_linSubGroup).getVisibility());
		activity.findViewById(R.id.activity_group_btnAddSub).performClick();
		GoodsTests.enterInDialog(activity, "EditGroup", "饼干");
		waitUntil("sub-group listed", () -> count(subGroups) == 1);

		// The chosen group comes back under the key of `ProductGroup`'s simple class name.
		subGroups.performItemClick(subGroups.getAdapter().getView(0, null, subGroups), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ProductGroup chosen = (ProductGroup) shadowOf(activity).getResultIntent()
				.getSerializableExtra(ProductGroup.class.getSimpleName());
		assertEquals("饼干", chosen.getPG_Name());
		// The sub-group must be stored with the first primary group's id as its `Parent_ID`.
		assertEquals(1, localCount("SELECT count(*) FROM ProductGroup WHERE PG_Name = '饼干' AND Parent_ID = "
				+ ProductManager.getAllPrimaryGroups().get(0).getPG_ID()));
		// New groups must also be queued in `S_Sync_Upload` for the next sync.
		assertTrue(localCount("SELECT count(*) FROM S_Sync_Upload WHERE TableName = 'ProductGroup'") > 0);

		// the flat chooser lists the primary groups only and returns the tapped one
		ChooseGroupActivity chooser = Robolectric.buildActivity(ChooseGroupActivity.class).setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.layout_search_listview_lsvList);
		waitUntil("chooser list", () -> count(list) == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("食品", ((ProductGroup) shadowOf(chooser).getResultIntent()
				.getSerializableExtra(ProductGroup.class.getSimpleName())).getPG_Name());

		// sync hands the local groups to the server
		assertNull(JobTestSupport.sync());
		assertEquals(2L, ((Number) server.db().value("SELECT count(*) FROM ProductGroup WHERE Merchant_ID = ? AND PG_Status = 1",
				UserManager.getInstance().getCurrentUser().getMerchant_ID())).longValue());
	}

	@Test
	public void renameAndDeleteFromTheSwipeMenuButNotASystemGroup() {
		// The group is made directly through `ProductManager`, so this test starts from one stored
		// group without using the add dialog.
		ProductManager.createPrimaryGroup("旧名");
		MultiGroupActivity activity = Robolectric.buildActivity(MultiGroupActivity.class).setup().get();
		ListView groups = (ListView) activity.findViewById(R.id.activity_group_lsvGroup);
		waitUntil("group listed", () -> count(groups) == 1);

		// `getView(0, null, …)` builds a fresh row view, so the click reaches the adapter's edit
		// handler even though the list was never laid out.
		groups.getAdapter().getView(0, null, groups).findViewById(R.id.swipe_item_relEdit).performClick();
		GoodsTests.enterInDialog(activity, "updateGroup", "新名");
		waitUntil("renamed", () -> "新名".equals(((ProductGroup) groups.getAdapter().getItem(0)).getPG_Name()));
		assertEquals("新名", ProductManager.getAllPrimaryGroups().get(0).getPG_Name());

		// a system group (type 1) only gets a notice
		ProductGroup group = ProductManager.getAllPrimaryGroups().get(0);
		// With type 1, tapping delete only shows the `delete` dialog. `GoodsTests.dialog` fails if
		// that dialog is missing, and the group count stays 1.
		group.setPG_Type((byte) 1);
		ProductManager.updateProductGroup(group);
		// A new screen is built so the list reloads the group with its changed type.
		MultiGroupActivity second = Robolectric.buildActivity(MultiGroupActivity.class).setup().get();
		ListView again = (ListView) second.findViewById(R.id.activity_group_lsvGroup);
		waitUntil("group listed again", () -> count(again) == 1);
		again.getAdapter().getView(0, null, again).findViewById(R.id.swipe_item_relDelete).performClick();
		GoodsTests.dialog(second, "delete");
		assertEquals(1, ProductManager.getAllPrimaryGroups().size());

		// With type 2, the same tap deletes the group without a notice, and the removal is polled
		// because it completes in the background.
		group.setPG_Type((byte) 2);
		ProductManager.updateProductGroup(group);
		MultiGroupActivity last = Robolectric.buildActivity(MultiGroupActivity.class).setup().get();
		ListView third = (ListView) last.findViewById(R.id.activity_group_lsvGroup);
		waitUntil("group listed a third time", () -> count(third) == 1);
		third.getAdapter().getView(0, null, third).findViewById(R.id.swipe_item_relDelete).performClick();
		waitUntil("group deleted", () -> ProductManager.getAllPrimaryGroups().isEmpty());
	}
}
