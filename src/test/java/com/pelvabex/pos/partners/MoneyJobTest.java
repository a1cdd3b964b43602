package com.pelvabex.pos.partners;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.partners.PartnerTests.dialog;
import static com.pelvabex.pos.partners.PartnerTests.next;
import static com.pelvabex.pos.partners.PartnerTests.returnResult;
import static com.pelvabex.pos.partners.PartnerTests.row;
import static com.pelvabex.pos.partners.PartnerTests.rows;
import static com.pelvabex.pos.partners.PartnerTests.serverRow;
import static com.pelvabex.pos.partners.PartnerTests.tapRight;
import static com.pelvabex.pos.partners.PartnerTests.text;
import static com.pelvabex.pos.partners.PartnerTests.waitFinished;
import static com.pelvabex.pos.partners.PartnerTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.S_User;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.expense.ExpenseActivity;
import com.pelvabex.pos.ui.activity.expense.ExpenseCostActivity;
import com.pelvabex.pos.ui.activity.expense.ExpenseHistoryActivity;
import com.pelvabex.pos.ui.activity.expense.ExpenseSingleActivity;
import com.pelvabex.pos.ui.activity.owe.OwePayActivity;
import com.pelvabex.pos.ui.activity.owe.OwePayDetailActivity;
import com.pelvabex.pos.ui.activity.owe.OweReceiveActivity;
import com.pelvabex.pos.ui.activity.owe.OweReceiveDetailActivity;
import com.pelvabex.pos.ui.activity.owe.PayMoneyActivity;
import com.pelvabex.pos.ui.activity.owe.ReceiveHistoryActivity;
import com.pelvabex.pos.ui.activity.owe.ReceiveMoneyActivity;
import com.pelvabex.pos.ui.activity.owe.VoucherDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs: income and outlay with cost items, their history and void; money owed received and paid, vouchers. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobTest {

	/**
	 * Made anew in each `setUp` for the logged-in merchant, its current store and its user, so
	 * every stored row belongs to them.
	 */
	private PartnerTestData data;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		S_User user = JobTestSupport.loginAsNewMerchant("money");
		data = new PartnerTestData(user.getMerchant_ID(), UserManager.getInstance().getCurrentStore().getStore_ID(),
				user.getUser_ID());
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/**
	 * The window's decor view, so the shared helpers search the whole screen.
	 */
	private static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** Picks the cost item at position on the expense screen, making the items first when names are given. */
	private static void pickCostItem(ExpenseActivity expense, int position, String... newItems) {
		expense.findViewById(R.id.activity_expense_relCost).performClick();
		ExpenseCostActivity costs = next(expense, ExpenseCostActivity.class);
		for (int i = 0; i < newItems.length; i++) {
			if (i == 0) {
				waitToast(costs.getString(R.string.no_data));
			}
			tapRight(costs);
			View edit = dialog(costs, "SimpleEditDialog");
			((EditText) edit.findViewById(R.id.dialog_edit_edtContent)).setText(newItems[i]);
			edit.findViewById(R.id.dialog_edit_btnOk).performClick();
			rows(root(costs), R.id.layout_slide_balance_ListView, i + 1);
		}
		ListView items = (ListView) costs.findViewById(R.id.layout_slide_balance_ListView);
		waitUntil("cost items", () -> items.getAdapter() != null && items.getAdapter().getCount() > position);
		PartnerTests.clickRow(root(costs), R.id.layout_slide_balance_ListView, position);
		returnResult(expense, costs);
	}

	/**
	 * Clears toasts first so later checks see only what this save shows. The cost-item text being
	 * emptied is taken as the sign that the entry was saved and the form reset.
	 */
	private static void record(ExpenseActivity expense, String amount) {
		((EditText) expense.findViewById(R.id.activity_expense_edtProjectCost)).setText(amount);
		ShadowToast.reset();
		expense.findViewById(R.id.activity_expense_linSave).performClick();
		waitUntil("saved", () -> "".equals(text(root(expense), R.id.activity_expense_txtCost)));
	}

	@Test
	public void incomeIsRecordedListedByMonthAndVoided() throws Exception {
		ExpenseActivity expense = open(ExpenseActivity.class);
		pickCostItem(expense, 1, "租金收入", "利息");
		assertEquals("利息", text(root(expense), R.id.activity_expense_txtCost));
		record(expense, "100.5");
		pickCostItem(expense, 0);
		record(expense, "50");
		// Both entries must be on the server as vouchers with `VH_PR` 2 and status 1, which shows
		// the screen opens on income.
		assertEquals(2, ((Number) serverRow("SELECT count(*) AS n FROM VoucherHeader WHERE VH_PR = 2 AND VH_Status = 1").get("n"))
				.intValue());

		tapRight(expense);
		ExpenseHistoryActivity history = next(expense, ExpenseHistoryActivity.class);
		waitUntil("month total", () -> "150.5".equals(text(root(history), R.id.expense_tv_aty_sale_history_salesAmount_value)));
		ExpandableListView days = (ExpandableListView) history.findViewById(R.id.expense_activity_history_lsvHistory);
		assertEquals(1, days.getExpandableListAdapter().getGroupCount());
		assertEquals(2, days.getExpandableListAdapter().getChildrenCount(0));
		days.expandGroup(0);
		// Flat position 1 is the first child after the day header at 0; the list shows the newest
		// first.
		days.performItemClick(null, 1, 0);
		ExpenseSingleActivity single = next(history, ExpenseSingleActivity.class);
		// the newest first: the 50 of 租金收入
		waitUntil("voucher", () -> text(root(single), R.id.expense_history_item_txtExpenseName).contains("租金收入"));
		single.findViewById(R.id.activity_expense_history_detail_invalid).performClick();
		dialog(single, "delete_expense").findViewById(R.id.dialog_choose_btnOk).performClick();
		waitFinished(single);
		returnResult(history, single);
		waitUntil("month total after void", () -> "100.5".equals(text(root(history), R.id.expense_tv_aty_sale_history_salesAmount_value)));
	}

	@Test
	public void anEntryNeedsACostItemAndAnAmountInRange() throws Exception {
		ExpenseActivity expense = open(ExpenseActivity.class);
		// The right radio button switches the form to outlay, so the voucher saved at the end has
		// `VH_PR` 1.
		expense.findViewById(R.id.widget_topbar_radio_rbtnRight).performClick();
		((EditText) expense.findViewById(R.id.activity_expense_edtProjectCost)).setText("10");
		// Saving with an amount but no cost item must show the `cost_not_null` toast.
		expense.findViewById(R.id.activity_expense_linSave).performClick();
		assertEquals(expense.getString(R.string.cost_not_null), ShadowToast.getTextOfLatestToast());

		pickCostItem(expense, 0, "房租");
		((EditText) expense.findViewById(R.id.activity_expense_edtProjectCost)).setText("100000000");
		expense.findViewById(R.id.activity_expense_linSave).performClick();
		assertEquals(expense.getString(R.string.product_price_limit_f, expense.getString(R.string.ProjectCost)),
				ShadowToast.getTextOfLatestToast());
		record(expense, "80");
		assertEquals(1, ((Number) serverRow("SELECT VH_PR FROM VoucherHeader").get("VH_PR")).intValue());
	}

	@Test
	public void moneyOwedByACustomerIsReceivedAndTheReceiptVoided() throws Exception {
		// Two retail sales at price 5: 10 pieces with 20 paid owe 30, and 4 pieces with 0 paid owe
		// 20. Together the customer owes 50, shown as one row with two bills.
		long pen = data.product("圆珠笔");
		long vip = data.vip("Alpha Shop");
		String today = StandInServer.now();
		data.sale(1, vip, today, pen, 10, 5, 2, 20);
		data.sale(1, vip, today, pen, 4, 5, 2, 0);

		OweReceiveActivity owed = open(OweReceiveActivity.class);
		rows(root(owed), R.id.activity_owe_lsvList, 1);
		assertEquals("50", text(row(root(owed), R.id.activity_owe_lsvList, 0), R.id.owe_item_txtRemain));
		PartnerTests.clickRow(root(owed), R.id.activity_owe_lsvList, 0);
		OweReceiveDetailActivity bills = next(owed, OweReceiveDetailActivity.class);
		rows(root(bills), R.id.activity_owe_lsvList, 2);
		// Tapping right selects both bills, giving the asserted total of 50.
		tapRight(bills);
		assertEquals("50", text(root(bills), R.id.activity_owe_txtTotalAmount));
		bills.findViewById(R.id.activity_owe_btnSure).performClick();
		ReceiveMoneyActivity receive = next(bills, ReceiveMoneyActivity.class);
		receive.findViewById(R.id.activity_receive_btnSave).performClick();
		waitFinished(receive);
		assertEquals(Activity.RESULT_OK, shadowOf(receive).getResultCode());
		returnResult(bills, receive);
		returnResult(owed, bills);
		// Once all 50 is received the customer leaves the owed list.
		rows(root(owed), R.id.activity_owe_lsvList, 0);

		tapRight(owed);
		ReceiveHistoryActivity history = next(owed, ReceiveHistoryActivity.class);
		waitUntil("month total", () -> "50".equals(text(root(history), R.id.tv_aty_sale_history_salesAmount_value)));
		ExpandableListView days = (ExpandableListView) history.findViewById(R.id.activity_history_lsvHistory);
		days.expandGroup(0);
		days.performItemClick(null, 1, 0);
		VoucherDetailActivity voucher = next(history, VoucherDetailActivity.class);
		// The receipt voucher has 2 detail lines, one per settled bill.
		rows(root(voucher), R.id.activity_voucher_detail_lsvDetail, 2);
		assertEquals("Alpha Shop", text(root(voucher), R.id.activity_voucher_detail_txtAssoicate));
		voucher.findViewById(R.id.activity_voucher_detail_linDelete).performClick();
		dialog(voucher, "delete").findViewById(R.id.dialog_choose_btnOk).performClick();
		waitFinished(voucher);

		// After the void, the customer owes 50 again.
		OweReceiveActivity again = open(OweReceiveActivity.class);
		rows(root(again), R.id.activity_owe_lsvList, 1);
		assertEquals("50", text(row(root(again), R.id.activity_owe_lsvList, 0), R.id.owe_item_txtRemain));
		// Rebuilt from the same intent to show the now voided voucher, which must refuse a second
		// delete with the `cannot_delete` toast.
		VoucherDetailActivity voided = Robolectric.buildActivity(VoucherDetailActivity.class, voucher.getIntent()).setup().get();
		rows(root(voided), R.id.activity_voucher_detail_lsvDetail, 2);
		voided.findViewById(R.id.activity_voucher_detail_linDelete).performClick();
		assertEquals(voided.getString(R.string.cannot_delete), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void partOfWhatIsOwedToASupplierIsPaid() throws Exception {
		long paper = data.product("纸");
		long supplier = data.supplier("Paper Mill");
		// 100 pieces at 2 make 200, and with 50 paid 150 is owed.
		data.purchase(supplier, StandInServer.now(), paper, 100, 2, 50);

		OwePayActivity owed = open(OwePayActivity.class);
		rows(root(owed), R.id.activity_owe_lsvList, 1);
		assertEquals("150", text(row(root(owed), R.id.activity_owe_lsvList, 0), R.id.owe_item_txtRemain));
		PartnerTests.clickRow(root(owed), R.id.activity_owe_lsvList, 0);
		OwePayDetailActivity bills = next(owed, OwePayDetailActivity.class);
		rows(root(bills), R.id.activity_owe_lsvList, 1);
		View bill = row(root(bills), R.id.activity_owe_lsvList, 0);
		((EditText) bill.findViewById(R.id.owe_item_edtRemain)).setText("60");
		bill.findViewById(R.id.owe_item_cebCheck).performClick();
		assertEquals("60", text(root(bills), R.id.activity_owe_txtTotalAmount));
		bills.findViewById(R.id.activity_owe_btnSure).performClick();
		PayMoneyActivity pay = next(bills, PayMoneyActivity.class);
		// The title, the first child of the top bar's center, must read as paying, not receiving.
		assertEquals(pay.getString(R.string.pay),
				((TextView) ((ViewGroup) pay.findViewById(R.id.widget_topnavbar_linCenter)).getChildAt(0)).getText().toString());
		pay.findViewById(R.id.activity_receive_btnSave).performClick();
		waitFinished(pay);
		assertEquals(1, ((Number) serverRow("SELECT VH_PR FROM VoucherHeader").get("VH_PR")).intValue());
		// On the server the payment has `VH_PR` 1, and the bill's remainder is 150 − 60 = 90.
		assertEquals(90.0, ((Number) serverRow("SELECT RemainAmount FROM V_HeaderForAllPay").get("RemainAmount")).doubleValue(), 0.001);
	}
}
