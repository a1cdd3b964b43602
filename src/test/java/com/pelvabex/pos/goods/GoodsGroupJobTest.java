/*
 * Tests the product-group screen against the server for a merchant registered in setUp. It covers
 * creating, renaming and deleting a group, refusing a duplicate name, swiped-open rows closing on
 * a tap elsewhere, and the chooser mode that returns the tapped group as a result. The open helper
 * builds a GroupActivity and waits until its list has an adapter, which arrives asynchronously
 * from the server. Row names are read from the adapter's ProductGroupVO items. Gestures are raw
 * MotionEvents dispatched to the list, and tap idles the main looper so delayed click handling
 * runs before the assertions.
 */
package com.pelvabex.pos.goods;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.misatec.cs.entities.api.product.ProductGroupVO;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.GroupActivity;
import com.pelvabex.pos.ui.widget.SwipeMenuListView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: product groups on the server (more functions → ProductGroup tile → GroupActivity). */
@RunWith(RobolectricTestRunner.class)
public class GoodsGroupJobTest {

	/**
	 * Kept from setUp so a test can query the server's database directly.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		JobTestSupport.loginAsNewMerchant("groupboss");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private GroupActivity open(Intent intent) {
		GroupActivity activity = Robolectric.buildActivity(GroupActivity.class, intent).setup().get();
		// A new screen has no adapter until the server's group list answers; waiting here keeps
		// the helpers below from reading a null adapter.
		waitUntil("group list", () -> list(activity).getAdapter() != null);
		return activity;
	}

	private static SwipeMenuListView list(GroupActivity activity) {
		return (SwipeMenuListView) activity.findViewById(R.id.layout_slidelist_ListView);
	}

	private static String name(GroupActivity activity, int position) {
		// Reads the name from the adapter's item rather than from a row view, so it works for rows
		// that are not laid out.
		return ((ProductGroupVO) list(activity).getAdapter().getItem(position)).getPG_Name();
	}

	@Test
	public void createRenameAndDeleteAGroup() throws Exception {
		GroupActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
		// A newly registered merchant starts with no groups.
		assertEquals(0, list(activity).getAdapter().getCount());

		GoodsTests.tapTopBarRight(activity);
		GoodsTests.enterInDialog(activity, "EditGroup", "饮料");
		waitUntil("new group listed", () -> list(activity).getAdapter().getCount() == 1);
		assertEquals("饮料", name(activity, 0));

		// a tap on the row renames it
		ListAdapter adapter = list(activity).getAdapter();
		list(activity).performItemClick(adapter.getView(0, null, list(activity)), 0, 0);
		GoodsTests.enterInDialog(activity, "updateGroup", "酒水");
		// The condition needs a replaced adapter as well as the new name, so it holds only once
		// the list has reloaded after the rename.
		waitUntil("renamed group listed", () -> list(activity).getAdapter() != adapter && "酒水".equals(name(activity, 0)));

		// the row's delete button, then the confirmation
		list(activity).getAdapter().getView(0, null, list(activity)).findViewById(R.id.swipe_item_relDelete).performClick();
		GoodsTests.dialog(activity, "delete").findViewById(R.id.dialog_choose_btnOk).performClick();
		waitUntil("group gone from the list", () -> list(activity).getAdapter().getCount() == 0);
		// Deleting leaves the group's row on the server with PG_Status 2 instead of removing it.
		assertEquals(2, ((Number) server.db().value("SELECT PG_Status FROM ProductGroup WHERE PG_Name = ?", "酒水")).intValue());
	}

	@Test
	public void aTapOnAnotherRowOnlyClosesTheOpenRow() {
		GroupActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
		SwipeMenuListView list = list(activity);
		for (String name : new String[] { "饮料", "零食" }) {
			// The expected child count grows by one per created group, first 1 and then 2, so each
			// pass waits for its own row to appear.
			int rows = list.getChildCount() + 1;
			GoodsTests.tapTopBarRight(activity);
			GoodsTests.enterInDialog(activity, "EditGroup", name);
			waitUntil("row shown", () -> list(activity).getChildCount() == rows);
		}
		View first = list.getChildAt(0);
		// These are the vertical centres of the first two rows; the second one also uses the first
		// row's height, so it assumes rows of equal height.
		float y = first.getTop() + first.getHeight() / 2f;
		float secondY = list.getChildAt(1).getTop() + first.getHeight() / 2f;

		// slide the first row open
		touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y);
		touch(list, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y);
		touch(list, MotionEvent.ACTION_MOVE, 10, y);
		touch(list, MotionEvent.ACTION_UP, 10, y);
		assertTrue(first.getScrollX() > 0);

		// a tap on the second row closes the first and does nothing else; the next tap renames
		tap(list, secondY);
		// After the first tap the first row is scrolled back to 0 and no rename dialog exists;
		// only the second tap opens updateGroup.
		assertEquals(0, first.getScrollX());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("updateGroup"));
		tap(list, secondY);
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("updateGroup"));
	}

	private static void tap(SwipeMenuListView list, float y) {
		touch(list, MotionEvent.ACTION_DOWN, 20, y);
		touch(list, MotionEvent.ACTION_UP, 20, y);
		// Idling for one second of looper time lets posted and delayed work from the touch run
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void touch(View list, int action, float x, float y) {
		// Each event is made with down time 0 and the current uptime, dispatched through the
		// list's own touch handling as a finger would be, and then recycled.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		list.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aTakenNameIsRefused() {
		GroupActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
		GoodsTests.tapTopBarRight(activity);
		GoodsTests.enterInDialog(activity, "EditGroup", "零食");
		waitUntil("group listed", () -> list(activity).getAdapter().getCount() == 1);
		GoodsTests.tapTopBarRight(activity);
		GoodsTests.enterInDialog(activity, "EditGroup", "零食");
		waitUntil("refusal shown", () -> ShadowToast.showedToast("分组名称已存在"));
		// The duplicate never reaches the list, so the count stays at 1.
		assertEquals(1, list(activity).getAdapter().getCount());
	}

	@Test
	public void chooseModeReturnsTheTappedGroup() {
		GroupActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class));
		GoodsTests.tapTopBarRight(activity);
		GoodsTests.enterInDialog(activity, "EditGroup", "日用品");
		waitUntil("group listed", () -> list(activity).getAdapter().getCount() == 1);

		// as EditGoodsActivity / CreateGoodsActivity open it for a category
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("requestCode", 6);
		GroupActivity chooser = open(intent);
		list(chooser).performItemClick(list(chooser).getAdapter().getView(0, null, list(chooser)), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		ProductGroupVO group = (ProductGroupVO) shadowOf(chooser).getResultIntent()
				.getSerializableExtra(ProductGroupVO.class.getSimpleName());
		assertEquals("日用品", group.getPG_Name());
	}
}
