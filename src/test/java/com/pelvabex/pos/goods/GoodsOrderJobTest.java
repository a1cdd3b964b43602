package com.pelvabex.pos.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Order_Code;
import com.misatec.cs.ui.entity.Order;
import com.misatec.cs.ui.entity.Setting;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.GoodsOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: the goods list order (settings → general → order → GoodsOrderActivity, extra STORAGE 7/8/9). */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("orderboss");
	}

	@After
	public void tearDown() throws Exception {
		// Requests still in flight are waited for before the server stops, so none of them
		// outlives the test's server.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * Builds the screen with the given `STORAGE` extra and runs it through `setup()`, then drains
	 * the main looper so posted work has run before any view is read.
	 */
	private static GoodsOrderActivity open(int storage) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsOrderActivity.class).putExtra("STORAGE", storage);
		GoodsOrderActivity activity = Robolectric.buildActivity(GoodsOrderActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Spinner spinner(Activity activity, int id) {
		return (Spinner) activity.findViewById(id);
	}

	@Test
	public void theStorageOrderChosenIsSavedAndShownAgain() {
		GoodsOrderActivity activity = open(7);
		// Positions 2, 2 and 1 are read back below as `Qty_Retail`, `Onhand_Quantity` and `desc`.
		spinner(activity, R.id.goods_order_spinner_amout).setSelection(2);
		spinner(activity, R.id.goods_order_spinner_choose_progress).setSelection(2);
		spinner(activity, R.id.goods_order_spinner_choose_way).setSelection(1);
		// Idling lets the selection listeners run before save is tapped; otherwise the save might
		// still see the old choices.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.goods_order_spinner_lysave).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Order order = UserManager.getInstance().getSetting().getStorageOrder();
		assertEquals(Order_Code.Qty_Retail, order.getShowAmout());
		assertEquals(Order_Code.Onhand_Quantity, order.getOrderPro());
		assertEquals(Order_Code.desc, order.getOrderWay());

		// A fresh screen with the same storage value must show the saved positions again, which
		// proves they were loaded from the settings.
		GoodsOrderActivity again = open(7);
		assertEquals(2, spinner(again, R.id.goods_order_spinner_amout).getSelectedItemPosition());
		assertEquals(2, spinner(again, R.id.goods_order_spinner_choose_progress).getSelectedItemPosition());
		assertEquals(1, spinner(again, R.id.goods_order_spinner_choose_way).getSelectedItemPosition());
	}

	@Test
	public void savingWithoutAChangeKeepsTheDefaultSaleOrder() {
		// Puts a new `Setting`'s default sale order back first, so the test does not depend on
		// what earlier state left there.
		UserManager.getInstance().getSetting().setSalseOrder(new Setting().getSalseOrder());
		open(9).findViewById(R.id.goods_order_spinner_lysave).performClick();
		Order order = UserManager.getInstance().getSetting().getSalseOrder();
		assertEquals(Order_Code.Onhand_Quantity, order.getShowAmout());
		assertEquals(Order_Code.ProductSku_Name, order.getOrderPro());
		assertEquals(Order_Code.asc, order.getOrderWay());
	}
}
