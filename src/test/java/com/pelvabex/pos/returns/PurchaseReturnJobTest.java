/*
 * Robolectric job tests for purchase returns, run against a freshly started StandInServer. Each
 * test starts from a purchase of 5 pens at 4 and 3 notebooks at 2 from one supplier. One path
 * returns against that purchase and edits the cart, one returns goods to a chosen supplier with no
 * purchase behind it, and one voids a return posted straight to the server. Results are checked in
 * RTV_Header, in the purchase's remaining quantities and in stock on hand.
 */
package com.pelvabex.pos.returns;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.returns.SalesReturnJobTest.next;
import static com.pelvabex.pos.returns.SalesReturnJobTest.openMenu;
import static com.pelvabex.pos.returns.SalesReturnJobTest.text;
import static com.pelvabex.pos.returns.SalesReturnJobTest.voidIt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.biz.refund.purchase.RefundPurchaseManager;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.StockRoutes;
import com.pelvabex.pos.ui.activity.refund.RefundMenuActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseHistoryDetailActivity;
import com.pelvabex.pos.ui.activity.refund.RefundPurchaseListActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.RefundPurchaseActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.RefundPurchaseShoppingCartActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.custom.RefundPurchaseCustomActivity;
import com.pelvabex.pos.ui.activity.refund.purchase.custom.RefundPurchaseCustomProuductSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs: a purchase return against a purchase order, a custom one to a supplier, the purchase-return history and void. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReturnJobTest {

	private S_User user;
	private long storeId;
	private long pen;
	private long notebook;
	private long supplier;
	private long purchase;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		user = JobTestSupport.loginAsNewMerchant("buyer");
		storeId = UserManager.getInstance().getCurrentStore().getStore_ID();
		// RefundPurchaseManager holds cart state outside any one screen, so it is cleared before
		// each test.
		RefundPurchaseManager.clearData();
		pen = ReturnTestData.product(user.getMerchant_ID(), storeId, "圆珠笔", "6901234567892", 10, 4);
		notebook = ReturnTestData.product(user.getMerchant_ID(), storeId, "笔记本", "6901234567908", 5, 2);
		supplier = ReturnTestData.supplier(user.getMerchant_ID(), "文具批发");
		// Each line array holds a SKU id, a quantity and a price, packed as doubles.
		purchase = ReturnTestData.purchase(user.getMerchant_ID(), storeId, user.getUser_ID(), supplier,
				new double[] { pen, 5, 4 }, new double[] { notebook, 3, 2 });
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void returnToTheSupplierAgainstAPurchaseKeepsWithinWhatIsLeft() throws Exception {
		RefundMenuActivity menu = openMenu(Module_Code.PurchaseReturn);
		menu.findViewById(R.id.ll_aty_refund_menu_refund_by_ref_num).performClick();
		RefundPurchaseListActivity list = next(menu, RefundPurchaseListActivity.class);
		ListView bills = list.findViewById(R.id.layout_search_listview_lsvList);
		waitUntil("the purchase in the list", () -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
		// A null view is passed to performItemClick, so the click handler must work from the
		// position alone.
		bills.performItemClick(null, 0, 0);
		RefundPurchaseActivity bill = next(list, RefundPurchaseActivity.class);
		ListView lines = bill.findViewById(R.id.activity_sale_lsvGoods);
		waitUntil("the purchase's lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
		// 5 × 4 + 3 × 2 = 26.
		assertEquals("26", text(bill, R.id.activity_sale_txtPayable));

		// one pen fewer; one notebook more than was bought is refused
		bill.findViewById(R.id.activity_sale_linAddGoods).performClick();
		ShadowActivity.IntentForResult forCart = shadowOf(bill).getNextStartedActivityForResult();
		// The cart is built from the intent started for a result, so its result can be handed back
		// under the same request below.
		RefundPurchaseShoppingCartActivity cart = Robolectric.buildActivity(RefundPurchaseShoppingCartActivity.class,
				forCart.intent).setup().get();
		ListView goods = cart.findViewById(R.id.activity_cart_lsvGoods);
		View penRow = goods.getAdapter().getView(0, null, goods);
		penRow.findViewById(R.id.cart_item_imgSub).performClick();
		View notebookRow = goods.getAdapter().getView(1, null, goods);
		notebookRow.findViewById(R.id.cart_item_imgAdd).performClick();
		// Three notebooks were bought, so adding a fourth is refused with this toast and the
		// quantity stays at 3.
		assertEquals("退货数量不能大于可退数量3.0", ShadowToast.getTextOfLatestToast());
		cart.findViewById(R.id.widget_topnavbar_btnRight).performClick();
		shadowOf(bill).receiveResult(forCart.intent, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
		// After one pen is taken off: 4 × 4 + 3 × 2 = 22.
		assertEquals("22", text(bill, R.id.activity_sale_txtPayable));

		bill.findViewById(R.id.activity_sale_linSave).performClick();
		waitUntil("the purchase return saved", bill::isFinishing);
		Map<String, Object> saved = StandInServer.current().db().row("SELECT * FROM RTV_Header WHERE RTV_POID = ?", purchase);
		assertEquals(supplier, ((Number) saved.get("RTV_SupplierID")).longValue());
		assertEquals(22.0, ((Number) saved.get("RTV_PlanAmount")).doubleValue(), 0);
		// 5 pens were bought and 4 returned, leaving 1; all 3 notebooks went back, leaving 0.
		assertEquals(1.0, ReturnTestData.remain("V_PORemainQty", "PO_ID", purchase, pen), 0);
		assertEquals(0.0, ReturnTestData.remain("V_PORemainQty", "PO_ID", purchase, notebook), 0);
		// Stock of the pen comes from the purchase, so 5 bought minus 4 returned leaves 1.
		assertEquals(1.0, StockRoutes.onHand(StandInServer.current().db(), user.getMerchant_ID(), storeId, pen), 0);
	}

	@Test
	public void historyShowsThePurchaseReturnAndItsVoidPutsTheGoodsBack() throws Exception {
		// The return is posted straight to the server, 2 pens at 4, so the history has something
		// to show without going through the screens.
		ReturnTestData.post("/api/return/returnpoheader", "{\"Merchant_ID\":" + user.getMerchant_ID() + ",\"Store_ID\":" + storeId
				+ ",\"PO_ID\":" + purchase + ",\"Supplier_ID\":" + supplier + ",\"RTV_ActualAmount\":8,\"POProduct\":["
				+ "{\"ProductSku_ID\":" + pen + ",\"RD_Quantiy\":2,\"RD_PurchasePrice\":4}]}");
		// 5 − 2 = 3 before the void.
		assertEquals(3.0, StockRoutes.onHand(StandInServer.current().db(), user.getMerchant_ID(), storeId, pen), 0);

		RefundMenuActivity menu = openMenu(Module_Code.PurchaseReturn);
		menu.findViewById(R.id.widget_topnavbar_btnRight).performClick();
		RefundPurchaseHistoryActivity history = next(menu, RefundPurchaseHistoryActivity.class);
		ExpandableListView days = history.findViewById(R.id.activity_history_lsvHistory);
		waitUntil("the return in the history", () -> days.getExpandableListAdapter() != null
				&& days.getExpandableListAdapter().getGroupCount() == 1);
		// 2 × 4 = 8.
		assertEquals("8", text(history, R.id.tv_aty_sale_history_salesAmount_value));

		// Flat position 1 is the first entry after the single day's group.
		days.performItemClick(null, 1, 0);
		RefundPurchaseHistoryDetailActivity detail = next(history, RefundPurchaseHistoryDetailActivity.class);
		ListView lines = detail.findViewById(R.id.lsv_refund_purchase_history_detail);
		waitUntil("the return's lines", () -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
		voidIt(detail);
		waitUntil("the void", detail::isFinishing);
		assertEquals(5, ((Number) StandInServer.current().db().value("SELECT RTV_Status FROM RTV_Header WHERE RTV_POID = ?",
				purchase)).intValue());
		// After the void the stock is back to the 5 bought.
		assertEquals(5.0, StockRoutes.onHand(StandInServer.current().db(), user.getMerchant_ID(), storeId, pen), 0);
	}

	@Test
	public void customReturnToAChosenSupplierTakesTheGoodsOutOfStock() throws Exception {
		RefundMenuActivity menu = openMenu(Module_Code.PurchaseReturn);
		menu.findViewById(R.id.ll_aty_refund_menu_refund).performClick();
		RefundPurchaseCustomProuductSelActivity choose = next(menu, RefundPurchaseCustomProuductSelActivity.class);
		ListView goods = choose.findViewById(R.id.listview_sales_product);
		waitUntil("the goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
		ReturnTestData.tapGoods(goods, "圆珠笔");
		ReturnTestData.tapGoods(goods, "笔记本");
		// Tapping a product once per piece: one pen and two notebooks.
		ReturnTestData.tapGoods(goods, "笔记本");
		choose.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		RefundPurchaseCustomActivity bill = next(choose, RefundPurchaseCustomActivity.class);
		// The purchase prices carry over: 1 × 4 + 2 × 2 = 8.
		assertEquals("8", text(bill, R.id.activity_sale_txtPayable));

		// the supplier, as the supplier list hands it back
		bill.findViewById(R.id.activity_sale_LinSupplier).performClick();
		ShadowActivity.IntentForResult forSupplier = shadowOf(bill).getNextStartedActivityForResult();
		Associate chosen = new Associate();
		chosen.setAssciate_SupplierID(supplier);
		chosen.setCompany("文具批发");
		// The supplier list is not opened. Its result is built here with the same
		// purchase_choose_supplier key the supplier picker uses.
		shadowOf(bill).receiveResult(forSupplier.intent, Activity.RESULT_OK, new Intent().putExtra("purchase_choose_supplier", chosen));
		assertEquals("文具批发", text(bill, R.id.activity_sale_txtSupplier));

		bill.findViewById(R.id.activity_sale_linSave).performClick();
		waitUntil("the purchase return saved", bill::isFinishing);
		// A return with no purchase behind it is stored with RTV_POID 0.
		Map<String, Object> saved = StandInServer.current().db().row("SELECT * FROM RTV_Header WHERE RTV_POID = 0");
		assertEquals(supplier, ((Number) saved.get("RTV_SupplierID")).longValue());
		assertEquals(8.0, ((Number) saved.get("RTV_PlanAmount")).doubleValue(), 0);
		// 3 notebooks in stock minus the 2 returned leaves 1.
		assertEquals(1.0, ReturnTestData.onHand(user.getMerchant_ID(), storeId, notebook), 0);
	}
}
