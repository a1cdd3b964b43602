/*
 * Exercises quick collection from MainActivity without a product bill. The calculator tab and the
 * WeChat and card tiles each lead to CollectMoneyActivity, whose collect button records a sale on
 * the StandInServer. One MainActivity controller is built per test after log-in and kept in
 * fields, so a test can later pause and resume it to make the home tab reload today's figures.
 * lastSale reads the newest sale from the server view to check its amount, type and payment
 * method.
 */
package com.pelvabex.pos.selling;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.selling.SellingTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.CollectMoneyActivity;
import com.pelvabex.pos.ui.activity.InputMoneyActivity;
import com.pelvabex.pos.ui.activity.MainActivity;

import com.pelvabex.pos.JobTestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Map;

/**
 * Jobs: quick collect on the calculator tab and by the quick-sale payment tiles (sent to the stand-in as an
 * online sale, card included), the WeChat e-receipt after it, and today's sales on the home and quick-sale tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCollectJobTest {

	/**
	 * Kept so tests can drive lifecycle steps on the same MainActivity later; main is the activity
	 * it built.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		SellingTests.login("collector");
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		// Lets requests the main screen starts during setup finish before a test clicks anything.
		JobTestSupport.waitForRequests();
	}

	@After
	public void tearDown() {
		StandInServer.stop();
	}

	/**
	 * Highest SO_ID first, which gives the sale a test has just made; this reads the server
	 * database, not the local one.
	 */
	private Map<String, Object> lastSale() throws Exception {
		return StandInServer.current().db().row("SELECT * FROM V_SOHeader ORDER BY SO_ID DESC LIMIT 1");
	}

	@Test
	public void calculatorCollectsTheAmountAndTheHomeTabShowsTodaysSales() throws Exception {
		main.findViewById(R.id.activity_main_tabCalculator).performClick();
		// Keys 2, 5, +, 5 give 25 + 5, so the collect button shows 30.
		for (int key : new int[] { R.id.btn_num2, R.id.btn_num5, R.id.btn_plus, R.id.btn_num5 }) {
			main.findViewById(key).performClick();
		}
		assertEquals("收钱¥ 30", text(main, R.id.bt_collect_money));
		main.findViewById(R.id.bt_collect_money).performClick();

		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		CollectMoneyActivity collect = Robolectric.buildActivity(CollectMoneyActivity.class, started.intent).setup().get();
		// The collect screen shows the amount as a double, 30.0, not as the calculator's 30.
		assertEquals("¥30.0", text(collect, R.id.tv_need_pay));
		collect.findViewById(R.id.btn_collect_money).performClick();
		waitUntil("the collection", collect::isFinishing);
		assertEquals("收钱成功", ShadowToast.getTextOfLatestToast());

		Map<String, Object> sale = lastSale();
		assertEquals(0, ((Number) sale.get("SO_Type")).intValue());
		assertEquals(30.0, ((Number) sale.get("SO_ActualAmount")).doubleValue(), 0);
		assertEquals("现金", sale.get("PaymentMethod_Name"));

		// the calculator is cleared for the next customer
		shadowOf(main).receiveResult(started.intent, shadowOf(collect).getResultCode(), null);
		assertEquals("0", text(main, R.id.expressionTextView));

		// back on the home tab: it asks the stand-in for today's sales when the screen comes back
		main.findViewById(R.id.activity_main_tabBusiness).performClick();
		// Pausing and resuming reruns the resume path, where today's sales are requested; the
		// value arrives later, hence the wait.
		controller.pause().resume();
		TextView daily = main.findViewById(R.id.tv_daily_sales);
		waitUntil("today's sales", () -> daily.getText().toString().contains("30"));
	}

	@Test
	public void weChatTileCollectsAndSendsTheEReceipt() throws Exception {
		main.findViewById(R.id.activity_main_tabQuickSale).performClick();
		main.findViewById(R.id.rl_wxpay).performClick();
		Intent input = shadowOf(main).getNextStartedActivity();
		assertEquals(InputMoneyActivity.class.getName(), input.getComponent().getClassName());
		InputMoneyActivity money = Robolectric.buildActivity(InputMoneyActivity.class, input).setup().get();
		money.findViewById(R.id.btn_input_money_sure).performClick();
		// Sure with an empty field is refused by toast before 18.5 is entered.
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
		((EditText) money.findViewById(R.id.et_input_money)).setText("18.5");
		money.findViewById(R.id.btn_input_money_sure).performClick();

		CollectMoneyActivity collect = SellingTests.next(money, CollectMoneyActivity.class);
		// Ticking the WeChat ticket box makes collect open the receipt code dialog; the code
		// entered there is stored with the sale's SO_ID in Srv_WxTicket.
		collect.findViewById(R.id.cb_wx_ticket).performClick();
		collect.findViewById(R.id.btn_collect_money).performClick();
		View dialog = SellingTests.receiptCodeDialog(collect);
		((EditText) dialog.findViewById(R.id.dialog_edit_edtContent)).setText("wx-7788");
		dialog.findViewById(R.id.dialog_edit_btnOk).performClick();
		waitUntil("the collection", collect::isFinishing);

		Map<String, Object> sale = lastSale();
		assertEquals(18.5, ((Number) sale.get("SO_ActualAmount")).doubleValue(), 0);
		assertEquals("微信", sale.get("PaymentMethod_Name"));
		Map<String, Object> ticket = StandInServer.current().db().row("SELECT * FROM Srv_WxTicket");
		assertEquals(sale.get("SO_ID"), ticket.get("SO_ID"));
		assertEquals("wx-7788", ticket.get("Code"));

		controller.pause().resume();
		TextView income = main.findViewById(R.id.tv_daily_income);
		// Income is shown with two decimals, so 18.5 appears as 18.50.
		waitUntil("today's income", () -> income.getText().toString().equals("18.50"));
	}

	@Test
	public void cardTileCollectsWithTheCardMethod() throws Exception {
		main.findViewById(R.id.activity_main_tabQuickSale).performClick();
		main.findViewById(R.id.rl_cardpay).performClick();
		InputMoneyActivity money = Robolectric.buildActivity(InputMoneyActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) money.findViewById(R.id.et_input_money)).setText("12");
		money.findViewById(R.id.btn_input_money_sure).performClick();

		CollectMoneyActivity collect = SellingTests.next(money, CollectMoneyActivity.class);
		// No ticket box is ticked, so collect finishes with no dialog, and the method is stored as
		// 刷卡.
		collect.findViewById(R.id.btn_collect_money).performClick();
		waitUntil("the collection", collect::isFinishing);

		Map<String, Object> sale = lastSale();
		assertEquals(12.0, ((Number) sale.get("SO_ActualAmount")).doubleValue(), 0);
		assertEquals("刷卡", sale.get("PaymentMethod_Name"));
	}

	@Test
	public void calculatorCollectsInACommaDecimalLocale() {
		// Locale.setDefault is JVM-wide, so the comma-decimal locale is restored in finally. The
		// test only checks that 30 still gets as far as starting CollectMoneyActivity.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			main.findViewById(R.id.activity_main_tabCalculator).performClick();
			for (int key : new int[] { R.id.btn_num3, R.id.btn_num0 }) {
				main.findViewById(key).performClick();
			}
			main.findViewById(R.id.bt_collect_money).performClick();
			Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
			assertEquals(CollectMoneyActivity.class.getName(), started.getComponent().getClassName());
		} finally {
			Locale.setDefault(locale);
		}
	}
}
