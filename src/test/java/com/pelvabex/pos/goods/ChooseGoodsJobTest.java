/*
 * Tests the goods chooser against StandInServer with a freshly logged-in merchant. The chooser's
 * "+" starts the create screen. The products themselves are made through
 * CreateGoodsJobTest.createGoods and reach the local database by sync. Handing RESULT_OK back to
 * the chooser makes it reload its list. Row taps then build a selection whose count and total the
 * chooser shows. The finish button returns the chosen goods as a serialized list.
 */
package com.pelvabex.pos.goods;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.ChooseGoodsActivity;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Job 4: choosing goods (ChooseGoodsActivity); "+" makes a product, whose return reloads the local list. */
@RunWith(RobolectricTestRunner.class)
public class ChooseGoodsJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("goodschooser");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void aProductMadeFromTheChooserIsListedAndChosen() {
		ChooseGoodsActivity chooser = Robolectric.buildActivity(ChooseGoodsActivity.class).setup().get();
		GoodsTests.tapTopBarRight(chooser);
		// Only the started intent is checked here; the products are made by separate create
		// screens below.
		Intent create = shadowOf(chooser).getNextStartedActivity();
		assertEquals(CreateGoodsActivity.class.getName(), create.getComponent().getClassName());

		CreateGoodsJobTest.createGoods("牙刷", "6900000000042", "8", "4.5", "20");
		CreateGoodsJobTest.createGoods("牙膏", "6900000000059", "12", "6", "5");
		// the goods reach the local database by sync; the chooser reloads it on the create screen's RESULT_OK
		assertNull(JobTestSupport.sync());
		shadowOf(chooser).receiveResult(create, Activity.RESULT_OK, null);
		ListView list = (ListView) chooser.findViewById(R.id.layout_search_listview_lsvList);
		// Both products now appear as rows of the reloaded list.
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 0, 0);
		// Row 0 is tapped twice and row 1 once, giving an amount of 3.
		list.performItemClick(null, 1, 1);
		assertEquals("3", ((TextView) chooser.findViewById(R.id.activity_choose_goods_txtAmount)).getText().toString());
		// 15 matches the stock prices with the toothbrush first: 4.5 + 4.5 + 6 = 15. Sale prices
		// would give 8 + 8 + 12 = 28.
		assertEquals("15", ((TextView) chooser.findViewById(R.id.activity_choose_goods_txtMoney)).getText().toString());

		chooser.findViewById(R.id.activity_choose_goods_imgFinish).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		@SuppressWarnings("unchecked")
		ArrayList<Goods> chosen = (ArrayList<Goods>) shadowOf(chooser).getResultIntent()
				.getSerializableExtra(Goods.class.getSimpleName());
		// Three taps give two entries, so a repeated tap raises that product's amount instead of
		// adding a second entry.
		assertEquals(2, chosen.size());
	}
}
