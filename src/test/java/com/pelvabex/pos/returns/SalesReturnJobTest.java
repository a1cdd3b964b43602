/*
 * Robolectric job tests for sales returns, run against StandInServer. setUp logs in a new merchant
 * and clears RefundSalesManager. It then seeds a pen at 10 and a notebook at 5, and a sale of 3
 * pens and 2 notebooks, 40 in all. Each test drives screens from the main screen through openMenu,
 * and next turns every started Intent into the next screen. The tests then check totals on screen,
 * the saved SO_Header rows and the remaining quantities in the server's Db. next consumes started
 * intents in order, so screens are reached one after another as a user would.
 */
package com.pelvabex.pos.returns;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.biz.refund.sales.RefundSalesManager;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.ui.entity.Module;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.MoreFunctionActivity;
import com.pelvabex.pos.ui.activity.refund.RefundMenuActivity;
import com.pelvabex.pos.ui.activity.refund.RefundSalesHistoryActivity;
import com.pelvabex.pos.ui.activity.refund.RefundSalesHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.refund.RefundSalesListActivity;
import com.pelvabex.pos.ui.activity.refund.sales.RefundSalesActivity;
import com.pelvabex.pos.ui.activity.refund.sales.RefundSalesShoppingCartActivity;
import com.pelvabex.pos.ui.activity.refund.sales.custom.RefundSalesCustomActivity;
import com.pelvabex.pos.ui.activity.refund.sales.custom.RefundSalesCustomProuductSelActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.dialog.SimpleChooseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs: a sales return against an original sale, a custom return without a receipt, the return history and its void. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnJobTest {

	private S_User user;
	private long storeId;
	/**
	 * ProductSku_IDs of the two seeded goods; they are the rows of every bill below.
	 */
	private long pen;
	private long notebook;
	/**
	 * SO_ID of the seeded sale that returns are made against.
	 */
	private long sale;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		user = JobTestSupport.loginAsNewMerchant("returns");
		storeId = UserManager.getInstance().getCurrentStore().getStore_ID();
		// Cleared before seeding so each test starts with empty return carts.
		RefundSalesManager.clearData();
		pen = ReturnTestData.product(user.getMerchant_ID(), storeId, "圆珠笔", "6901234567892", 10, 4);
		notebook = ReturnTestData.product(user.getMerchant_ID(), storeId, "笔记本", "6901234567908", 5, 2);
		sale = ReturnTestData.sale(user.getMerchant_ID(), storeId, user.getUser_ID(), new double[] { pen, 3, 10 },
				new double[] { notebook, 2, 5 });
	}

	@After
	public void tearDown() throws Exception {
		// Pending requests are waited out before the server stops, so none lands on a stopped
		// server.
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the intent, so each started screen is taken once and in
		// start order; the assert fails if a different screen came next.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup() runs the screen through create, start and resume, so its views exist and its
		// loading has begun.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The main screen: 更多 on the home grid, then the module's tile (退货入库 or 采购退货) among the more functions. */
	static RefundMenuActivity openMenu(Module_Code code) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main screen's startup requests finish before its grid is tapped.
		JobTestSupport.waitForRequests();
		GridView home = main.findViewById(R.id.business_gridview);
		tapModule(home, Module_Code.MoreFunction);
		MoreFunctionActivity more = next(main, MoreFunctionActivity.class);
		ExpandableListView groups = more.findViewById(R.id.activity_accounts_elsvAccounts);
		// Each group's first child is a grid of module tiles; the code is tapped in every group,
		// and only the group holding that tile starts a screen.
		for (int g = 0; g < groups.getExpandableListAdapter().getGroupCount(); g++) {
			View row = groups.getExpandableListAdapter().getChildView(g, 0, true, null, groups);
			tapModule((GridView) row.findViewById(R.id.GridView), code);
		}
		return next(more, RefundMenuActivity.class);
	}

	private static void tapModule(GridView grid, Module_Code code) {
		try {
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				// Every tile with the code is clicked, not only the first; the position doubles as
				// the id.
				if (((Module) grid.getAdapter().getItem(i)).getModule_Code() == code) {
					grid.performItemClick(null, i, i);
				}
			}
		} catch (IndexOutOfBoundsException blankCellsOfTheLastRow) {
			// the more-functions grid pads its last row with cells that hold no module
		}
	}

	/** Taps 作废 on a history detail screen and confirms in its dialog. */
	static void voidIt(FragmentActivity detail) {
		detail.findViewById(R.id.aty_sale_history_detail_invalid).performClick();
		// The dialog appears through a fragment transaction, so the main looper is idled before it
		// is looked up by its tag "delete".
		ShadowLooper.idleMainLooper();
		SimpleChooseDialog dialog = (SimpleChooseDialog) detail.getSupportFragmentManager().findFragmentByTag("delete");
		dialog.getView().findViewById(R.id.dialog_choose_btnOk).performClick();
	}

	/** The bill screen of the sale, reached from the return menu as MoreFunctionAdapter opens it. */
	private RefundSalesActivity openSale() {
		RefundMenuActivity menu = openMenu(Module_Code.SaleReturn);
		menu.findViewById(R.id.ll_aty_refund_menu_refund_by_ref_num).performClick();
		RefundSalesListActivity list = next(menu, RefundSalesListActivity.class);
		ListView bills = list.findViewById(R.id.layout_search_listview_lsvList);
		// The list loads asynchronously; exactly one bill is expected, the sale from setUp.
		waitUntil("the sale in the list", () -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
		bills.performItemClick(null, 0, 0);
		RefundSalesActivity bill = next(list, RefundSalesActivity.class);
		ListView lines = bill.findViewById(R.id.activity_sale_lsvGoods);
		// Both lines of the sale, pen and notebook, must be loaded before the bill is used.
		waitUntil("the sale's lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
		return bill;
	}

	/** Opens the cart of the bill screen, taps the given row buttons, taps 完成 and hands the result back. */
	private RefundSalesShoppingCartActivity editCart(RefundSalesActivity bill, int... rowButtons) {
		bill.findViewById(R.id.activity_sale_linAddGoods).performClick();
		// The cart is started for a result; the pending intent is kept so the result can be
		// delivered back below.
		ShadowActivity.IntentForResult forCart = shadowOf(bill).getNextStartedActivityForResult();
		RefundSalesShoppingCartActivity cart = Robolectric.buildActivity(RefundSalesShoppingCartActivity.class, forCart.intent)
				.setup().get();
		ListView goods = cart.findViewById(R.id.activity_cart_lsvGoods);
		// rowButtons holds pairs of row position and button id: 0, R.id.cart_item_imgSub taps
		// minus on the first row.
		for (int i = 0; i < rowButtons.length; i += 2) {
			View row = goods.getAdapter().getView(rowButtons[i], null, goods);
			row.findViewById(rowButtons[i + 1]).performClick();
		}
		cart.findViewById(R.id.widget_topnavbar_btnRight).performClick();
		// Robolectric does not pass results between screens by itself, so the cart's result code
		// and intent are handed to the bill here; the bill's totals are checked after this.
		shadowOf(bill).receiveResult(forCart.intent, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
		return cart;
	}

	@Test
	public void returnAgainstASaleKeepsWithinWhatTheSaleHasLeft() throws Exception {
		RefundSalesActivity bill = openSale();
		// 40 = 3 pens × 10 + 2 notebooks × 5.
		assertEquals("40", text(bill, R.id.activity_sale_txtPayable));

		// one pen fewer; one notebook more than the sale had is refused
		RefundSalesShoppingCartActivity cart = editCart(bill, 0, R.id.cart_item_imgSub, 1, R.id.cart_item_imgAdd);
		// The notebook's add is refused at the 2 the sale has; the cart keeps 2 pens and 2
		// notebooks, 4 items, and the payable drops to 2×10 + 2×5 = 30.
		assertEquals("退货数量不能大于可退数量2.0", ShadowToast.getTextOfLatestToast());
		assertEquals("4", text(cart, R.id.activity_cart_txtTotalAmount));
		assertEquals("30", text(bill, R.id.activity_sale_txtPayable));

		bill.findViewById(R.id.activity_sale_linSave).performClick();
		// Saving posts the return; the bill finishes once the server has taken it.
		waitUntil("the return saved", bill::isFinishing);
		// The return is found through SO_ReturnID, which holds the original sale's SO_ID; SO_Type
		// 3 marks it a return.
		Map<String, Object> saved = StandInServer.current().db().row("SELECT * FROM SO_Header WHERE SO_ReturnID = ?", sale);
		assertEquals(3, ((Number) saved.get("SO_Type")).intValue());
		assertEquals(30.0, ((Number) saved.get("SO_PlanAmount")).doubleValue(), 0);
		// Pen: 3 sold − 2 returned = 1 left; notebook: 2 − 2 = 0.
		assertEquals(1.0, ReturnTestData.remain("V_SORemainQty", "SO_ID", sale, pen), 0);
		assertEquals(0.0, ReturnTestData.remain("V_SORemainQty", "SO_ID", sale, notebook), 0);
	}

	@Test
	public void savingNothingOrMoreThanIsLeftIsRefused() throws Exception {
		RefundSalesActivity bill = openSale();
		// every line taken out of the cart: nothing chosen
		editCart(bill, 1, R.id.cart_item_imgSub, 1, R.id.cart_item_imgSub, 0, R.id.cart_item_imgSub, 0, R.id.cart_item_imgSub,
				0, R.id.cart_item_imgSub);
		// Row 1 (notebook, 2) is emptied before row 0 (pen, 3), so row 1 is tapped while both rows
		// are listed; with nothing chosen, saving is refused at once by a toast.
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

		// the bill again, while another return takes two pens back first
		bill = openSale();
		// The return of 2 pens goes straight to the server after the bill has loaded its lines, so
		// the bill still offers all 3 pens.
		ReturnTestData.post("/api/return/returnsoheader", "{\"Merchant_ID\":" + user.getMerchant_ID() + ",\"Store_ID\":" + storeId
				+ ",\"SO_ID\":" + sale + ",\"SO_Type\":3,\"SellersProduct\":[{\"ProductSku_ID\":" + pen + ",\"SD_Quantiy\":2,"
				+ "\"SD_PricePromotional\":10}]}");
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		// The remaining quantity is checked on save: 3 − 2 = 1 pen left, so the bill's 3 pens are
		// refused and the screen stays open.
		waitUntil("the refusal", () -> ShadowToast.showedToast("圆珠笔 退货数量超过可退数量1"));
		assertEquals(false, bill.isFinishing());
		// Only the direct return was booked.
		assertEquals(1.0, ReturnTestData.remain("V_SORemainQty", "SO_ID", sale, pen), 0);
	}

	@Test
	public void historyShowsTheReturnAndItsVoidGivesTheGoodsBackToTheSale() throws Exception {
		// A return of 2 pens at 10 (actual 20) posted directly gives the history one return to
		// show.
		ReturnTestData.post("/api/return/returnsoheader", "{\"Merchant_ID\":" + user.getMerchant_ID() + ",\"Store_ID\":" + storeId
				+ ",\"SO_ID\":" + sale + ",\"SO_Type\":3,\"SO_ActualAmount\":20,\"SellersProduct\":[{\"ProductSku_ID\":" + pen
				+ ",\"SD_Quantiy\":2,\"SD_PricePromotional\":10}]}");
		RefundMenuActivity menu = openMenu(Module_Code.SaleReturn);
		menu.findViewById(R.id.widget_topnavbar_btnRight).performClick();
		RefundSalesHistoryActivity history = next(menu, RefundSalesHistoryActivity.class);
		ExpandableListView days = history.findViewById(R.id.activity_history_lsvHistory);
		// One day group, the day of that return.
		waitUntil("the return in the history", () -> days.getExpandableListAdapter() != null
				&& days.getExpandableListAdapter().getGroupCount() == 1);
		assertEquals("20", text(history, R.id.tv_aty_sale_history_salesAmount_value));
		assertEquals("2", text(history, R.id.tv_aty_sale_history_profit_value));

		// Flat position 1 is the first row after the day's group header at position 0.
		days.performItemClick(null, 1, 0);
		RefundSalesHistoryDetailActivity detail = next(history, RefundSalesHistoryDetailActivity.class);
		ListView lines = detail.findViewById(R.id.lsv_refund_purchase_history_detail);
		waitUntil("the return's lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
		assertEquals("实退：20", text(detail, R.id.tv_refund_purchase_history_received));
		voidIt(detail);
		waitUntil("the void", detail::isFinishing);
		// Status 5 marks the return voided.
		assertEquals(5, ((Number) StandInServer.current().db().value("SELECT SO_Status FROM SO_Header WHERE SO_ReturnID = ?",
				sale)).intValue());
		// The void gives the 2 pens back to the sale: 1 + 2 = 3 left to return.
		assertEquals(3.0, ReturnTestData.remain("V_SORemainQty", "SO_ID", sale, pen), 0);

		// a voided return is not voided twice
		RefundSalesHistoryDetailActivity again = Robolectric.buildActivity(RefundSalesHistoryDetailActivity.class,
				detail.getIntent()).setup().get();
		// A new detail screen from the same intent reloads the now voided return; tapping 作废 on it
		// is refused by a toast straight away.
		waitUntil("the voided return", () -> ((ListView) again.findViewById(R.id.lsv_refund_purchase_history_detail))
				.getAdapter() != null);
		again.findViewById(R.id.aty_sale_history_detail_invalid).performClick();
		assertEquals("已作废的单据不能重复作废", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void customReturnWithoutAReceiptTakesTheGoodsBackIntoStock() throws Exception {
		RefundMenuActivity menu = openMenu(Module_Code.SaleReturn);
		menu.findViewById(R.id.ll_aty_refund_menu_refund).performClick();
		RefundSalesCustomProuductSelActivity choose = next(menu, RefundSalesCustomProuductSelActivity.class);
		ListView goods = choose.findViewById(R.id.listview_sales_product);
		// Both seeded goods must be listed before anything is tapped.
		waitUntil("the goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
		// Making a bill with nothing chosen is refused.
		choose.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

		// Each tap adds one: 2 pens and 1 notebook, 3 items, payable 2×10 + 5 = 25.
		ReturnTestData.tapGoods(goods, "圆珠笔");
		ReturnTestData.tapGoods(goods, "圆珠笔");
		ReturnTestData.tapGoods(goods, "笔记本");
		assertEquals("3", text(choose, R.id.activity_choose_goods_txtAmount));
		choose.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		RefundSalesCustomActivity bill = next(choose, RefundSalesCustomActivity.class);
		assertEquals("25", text(bill, R.id.activity_sale_txtPayable));

		// Stock is read before saving so that the rise can be checked after.
		double penOnHand = ReturnTestData.onHand(user.getMerchant_ID(), storeId, pen);
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		waitUntil("the return saved", bill::isFinishing);
		// SO_ReturnID 0 marks a return with no original sale.
		Map<String, Object> saved = StandInServer.current().db().row("SELECT * FROM SO_Header WHERE SO_Type = 3"
				+ " AND SO_ReturnID = 0");
		assertEquals(25.0, ((Number) saved.get("SO_PlanAmount")).doubleValue(), 0);
		// Both returned pens are back on hand.
		assertEquals(penOnHand + 2, ReturnTestData.onHand(user.getMerchant_ID(), storeId, pen), 0);
	}

	@Test
	public void scanInReturnModeFillsTheReturnCart() throws Exception {
		RefundMenuActivity menu = openMenu(Module_Code.SaleReturn);
		menu.findViewById(R.id.ll_aty_refund_menu_refund).performClick();
		RefundSalesCustomProuductSelActivity choose = next(menu, RefundSalesCustomProuductSelActivity.class);
		// The scan button on the custom return screen opens the capture screen in return mode.
		choose.findViewById(R.id.activity_storage_imgScan).performClick();
		CaptureActivity capture = next(choose, CaptureActivity.class);

		ReturnTestData.show(capture, "6901234567892");
		// The cart count is waited for, not asserted at once, since the scan's effect on the cart
		// is not checked as finished when show returns.
		waitUntil("the pen in the return cart", () -> RefundSalesManager.getInstance().getCustomShoppingCart().getTotalCount() == 1);
		assertEquals("圆珠笔 + 1", ShadowToast.getTextOfLatestToast());
		ReturnTestData.show(capture, "6901234567908");
		waitUntil("the notebook", () -> RefundSalesManager.getInstance().getCustomShoppingCart().getTotalCount() == 2);
		// 15 = pen 10 + notebook 5.
		assertEquals(15.0, RefundSalesManager.getInstance().getCustomShoppingCart().getTotalMoney(), 0);
	}
}
