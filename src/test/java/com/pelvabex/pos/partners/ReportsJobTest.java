/*
 * Robolectric job tests for the statistics screens. Documents are stored through PartnerTestData,
 * and the hub opens on its sales tab. Each tab, filter and detail is checked against totals worked
 * out by hand from those documents. Tabs switch through the type spinner, filter screens hand
 * their results back to the hub, and waitText polls until background loading fills a total in. The
 * cash-register test writes SO_Header rows straight into the merchant's local database instead.
 */
package com.pelvabex.pos.partners;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.partners.PartnerTests.clickRow;
import static com.pelvabex.pos.partners.PartnerTests.next;
import static com.pelvabex.pos.partners.PartnerTests.returnResult;
import static com.pelvabex.pos.partners.PartnerTests.rows;
import static com.pelvabex.pos.partners.PartnerTests.tapRight;
import static com.pelvabex.pos.partners.PartnerTests.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.entities.S_User;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.associate.ExpenseAssociateActivity;
import com.pelvabex.pos.ui.activity.associate.VIPActivity;
import com.pelvabex.pos.ui.activity.statistics.StatisticsActivity;
import com.pelvabex.pos.ui.activity.statistics.StatisticsDetailActivity;
import com.pelvabex.pos.ui.activity.statistics.StatisticsFilterBusinessActivity;
import com.pelvabex.pos.ui.activity.statistics.StatisticsFilterTransDetailActivity;
import com.pelvabex.pos.ui.activity.statistics.WithdrawStatisticsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Jobs: the reports hub and its tabs, a tab's filter, a row's detail; the cash-register report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobTest {

	private S_User user;
	/**
	 * The current store's id, read after login, so the documents belong to the store the reports
	 * show.
	 */
	private long store;
	private PartnerTestData data;
	private long alpha;
	private long beta;
	private String today;
	private String yesterday;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		user = JobTestSupport.loginAsNewMerchant("reports");
		store = UserManager.getInstance().getCurrentStore().getStore_ID();
		data = new PartnerTestData(user.getMerchant_ID(), store, user.getUser_ID());
		// The dates are formatted in the server's own date-time format, so stored documents parse
		// the same way the server's own do.
		SimpleDateFormat f = new SimpleDateFormat(StandInServer.DATE_TIME_FORMAT, Locale.ROOT);
		today = f.format(new Date());
		// Exactly 24 hours back; the yesterday documents check that the report ranges span more
		// than one day.
		yesterday = f.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** Two customers' sales (costing 2 a piece), a return, a purchase and two income vouchers. */
	private void documents() throws Exception {
		long pen = data.product("圆珠笔");
		alpha = data.vip("Alpha Shop");
		beta = data.vip("Beta Foods");
		// The sale figures below trace through the tests: 10, 4 and 2 pens at 5 give 50 + 20 + 10
		// = 80 income, and 16 pens at 5 − 2 give 48 profit. Type 3 is the one pen, worth 5, that
		// the right tab shows.
		data.sale(1, alpha, today, pen, 10, 5, 2, 50);
		data.sale(1, beta, today, pen, 4, 5, 2, 0);
		data.sale(1, alpha, yesterday, pen, 2, 5, 2, 10);
		data.sale(3, beta, today, pen, 1, 5, 2, 0);
		data.purchase(data.supplier("Paper Mill"), today, pen, 100, 2, 50);
		data.voucher(2, "租金收入", 100, today);
		data.voucher(2, "利息", 50, today);
	}

	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	private static void waitText(Activity activity, int id, String value) {
		// The view is looked up on every poll because a tab's fragment may not exist yet; a
		// missing view counts as not yet there, not as a failure.
		waitUntil(activity.getResources().getResourceEntryName(id) + " = " + value, () -> {
			View v = activity.findViewById(id);
			return v != null && value.equals(text(root(activity), id));
		});
	}

	private static void tab(StatisticsActivity hub, int position) {
		((Spinner) hub.findViewById(R.id.activity_statistics_spnType)).setSelection(position);
	}

	@Test
	public void eachReportTotalsTheStoredDocuments() throws Exception {
		documents();
		StatisticsActivity hub = Robolectric.buildActivity(StatisticsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)).setup().get();
		// All three type-1 sales count, yesterday's included, which is how the total reaches 80
		// rather than today's 70.
		rows(root(hub), R.id.fragment_statistics_sale_lsvstatistics, 2);
		waitText(hub, R.id.fragment_statistics_sale_txtTotalIncome, "80");
		assertEquals("16", text(root(hub), R.id.fragment_statistics_sale_txtTotalAmount));
		assertEquals("48", text(root(hub), R.id.fragment_statistics_sale_txtTotalProfit));

		clickRow(root(hub), R.id.fragment_statistics_sale_lsvstatistics, 0);
		StatisticsDetailActivity detail = next(hub, StatisticsDetailActivity.class);
		rows(root(detail), R.id.layout_slidelist_ListView, 2);

		hub.findViewById(R.id.activity_statistics_rbtnRight).performClick();
		// The right radio button shows returns, and the single return is 1 × 5 = 5.
		waitText(hub, R.id.fragment_statistics_sale_txtTotalIncome, "5");

		tab(hub, StatisticsActivity.TYPE_PURCHASE);
		// The purchase is 100 pens at 2 = 200.
		waitText(hub, R.id.fragment_statistics_stock_txtTotalAmount, "200");
		tab(hub, StatisticsActivity.TYPE_PRODUCT_SALE);
		// One product row, because every sale is of the same pen.
		rows(root(hub), R.id.fragment_statistics_sale_lsvstatistics, 1);
		waitText(hub, R.id.fragment_statistics_sale_txtTotalIncome, "80");
		tab(hub, StatisticsActivity.TYPE_VIP_SALE);
		rows(root(hub), R.id.fragment_statistics_sale_lsvstatistics, 2);
		waitText(hub, R.id.fragment_statistics_sale_txtTotalIncome, "80");
		tab(hub, StatisticsActivity.TYPE_OWE);
		rows(root(hub), R.id.fragment_statistics_owe_lsvstatistics, 2);
		// Paid amounts 50 + 0 + 10 give 60.
		waitText(hub, R.id.fragment_statistics_owe_txtTotalActual, "60");
		assertEquals("15", text(root(hub), R.id.fragment_statistics_owe_txtTotalRemain));
		tab(hub, StatisticsActivity.TYPE_EXPENSE);
		rows(root(hub), R.id.fragment_statistics_expense_lsvstatistics, 2);
		// The two vouchers total 100 + 50 = 150.
		waitText(hub, R.id.fragment_statistics_expense_txtTotalActual, "150");
		tab(hub, StatisticsActivity.TYPE_TRANS_DETAIL);
		rows(root(hub), R.id.fragment_statistics_transdetail_lsvstatistics, 5);
		// Five rows: three sales, the return and the purchase. Receipts are the sales' 80, and
		// expenses are the purchase's 200 plus the return's 5, which gives 205.
		waitText(hub, R.id.fragment_statistics_transdetail_txtTotalReceive, "80");
		assertEquals("205", text(root(hub), R.id.fragment_statistics_transdetail_txtTotalExpense));

		tab(hub, StatisticsActivity.TYPE_ACCOUNTS);
		ExpandableListView accounts = (ExpandableListView) hub.findViewById(R.id.activity_accounts_elsvAccounts);
		// Six groups are waited for; group 1 holds yesterday's sale of 10.
		waitUntil("accounts", () -> accounts.getExpandableListAdapter() != null
				&& accounts.getExpandableListAdapter().getGroupCount() == 6);
		ExpandableListAdapter figures = accounts.getExpandableListAdapter();
		// Group 0's children hold 70 = 50 + 20 for today's sales, then 5 for the return, 200 for
		// the purchase and 150 for the vouchers. Child 3 is not checked.
		assertEquals(70.0, (Double) figures.getChild(0, 0), 0.001);
		assertEquals(5.0, (Double) figures.getChild(0, 1), 0.001);
		assertEquals(200.0, (Double) figures.getChild(0, 2), 0.001);
		assertEquals(150.0, (Double) figures.getChild(0, 4), 0.001);
		assertEquals(10.0, (Double) figures.getChild(1, 0), 0.001);
	}

	@Test
	public void aCustomerFilterNarrowsTheSalesReport() throws Exception {
		documents();
		StatisticsActivity hub = Robolectric.buildActivity(StatisticsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)).setup().get();
		waitText(hub, R.id.fragment_statistics_sale_txtTotalIncome, "80");
		tapRight(hub);
		StatisticsFilterBusinessActivity filter = next(hub, StatisticsFilterBusinessActivity.class);
		filter.findViewById(R.id.activity_statistics_filter_business_relAssociate).performClick();
		VIPActivity picker = next(filter, VIPActivity.class);
		rows(root(picker), R.id.list_layout_slidelist_ListView, 2);
		// Row 1 is Beta Foods, since Alpha Shop sorts first. Its one sale, 4 × 5, leaves a single
		// row totalling 20.
		clickRow(root(picker), R.id.list_layout_slidelist_ListView, 1);
		// The picker's result goes to the filter that started it, and the filter's result then
		// goes to the hub; both hand-backs are needed for the total to change.
		returnResult(filter, picker);
		assertEquals("Beta Foods", text(root(filter), R.id.activity_statistics_filter_business_txtAssociate));
		filter.findViewById(R.id.activity_statistics_filter_business_linSave).performClick();
		returnResult(hub, filter);
		rows(root(hub), R.id.fragment_statistics_sale_lsvstatistics, 1);
		waitText(hub, R.id.fragment_statistics_sale_txtTotalIncome, "20");
	}

	@Test
	public void aPartnerIsPickedForTheTransactionReport() throws Exception {
		documents();
		StatisticsActivity hub = Robolectric.buildActivity(StatisticsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class)).setup().get();
		tab(hub, StatisticsActivity.TYPE_TRANS_DETAIL);
		rows(root(hub), R.id.fragment_statistics_transdetail_lsvstatistics, 5);
		tapRight(hub);
		StatisticsFilterTransDetailActivity filter = next(hub, StatisticsFilterTransDetailActivity.class);
		filter.findViewById(R.id.activity_statistics_filter_transdetail_relAssociate).performClick();
		ExpenseAssociateActivity partners = next(filter, ExpenseAssociateActivity.class);
		rows(root(partners), R.id.activity_expense_associate_lsvAssociate, 2);
		// Row 0 is Alpha Shop. Its two sales, 50 + 10, give 60 across two rows.
		clickRow(root(partners), R.id.activity_expense_associate_lsvAssociate, 0);
		returnResult(filter, partners);
		assertEquals("Alpha Shop", text(root(filter), R.id.activity_statistics_filter_transdetail_txtCustomer));
		filter.findViewById(R.id.activity_statistics_filter_transdetail_linSave).performClick();
		returnResult(hub, filter);
		rows(root(hub), R.id.fragment_statistics_transdetail_lsvstatistics, 2);
		waitText(hub, R.id.fragment_statistics_transdetail_txtTotalReceive, "60");
	}

	@Test
	public void theCashRegisterReportCountsTheQuickSalesOfTheDevice() throws Exception {
		SQLiteDatabase db = MyDbUtils.getDbUtils(RuntimeEnvironment.getApplication(), user.getMerchant_ID()).getDatabase();
		// Each row holds an id, a date, SO_Type and an amount. The three type-0 rows give 12.5 +
		// 7.5 + 30 = 50 over 3 sales on two days; the type-1 row of 99 is left out.
		Object[][] sales = { { 1, today, 0, 12.5 }, { 2, today, 0, 7.5 }, { 3, yesterday, 0, 30 }, { 4, today, 1, 99 } };
		for (Object[] s : sales) {
			// SO_Status is fixed at 1 for every row, and the SO_Number is "KX" followed by the id.
			db.execSQL("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_Number, SO_StoreID, SO_Date, SO_Type, SO_Status, SO_PlanAmount)"
					+ " VALUES (?, ?, ?, ?, ?, ?, 1, ?)", new Object[] { user.getMerchant_ID(), s[0], "KX" + s[0], store, s[1], s[2], s[3] });
		}
		WithdrawStatisticsActivity report = Robolectric.buildActivity(WithdrawStatisticsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WithdrawStatisticsActivity.class)).setup().get();
		rows(root(report), R.id.activity_statistics_withdraw_lsvstatistics, 2);
		waitText(report, R.id.activity_statistics_withdraw_txtTotalMoney, "50");
		assertEquals("3", text(root(report), R.id.activity_statistics_withdraw_txtTotalStrokeCount));

		report.findViewById(R.id.activity_statistics_withdraw_btnShowMonth).performClick();
		// The month view must give the same 50 as the daily one.
		waitText(report, R.id.activity_statistics_withdraw_txtTotalMoney, "50");

		report.findViewById(R.id.activity_statistics_withdraw_btnShowDaily).performClick();
		rows(root(report), R.id.activity_statistics_withdraw_lsvstatistics, 2);
		clickRow(root(report), R.id.activity_statistics_withdraw_lsvstatistics, 0);
		StatisticsDetailActivity detail = next(report, StatisticsDetailActivity.class);
		// The first day's row opens a detail with two sales.
		rows(root(detail), R.id.layout_slidelist_ListView, 2);
	}
}
