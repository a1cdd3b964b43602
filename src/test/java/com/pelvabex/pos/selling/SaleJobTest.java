/*
 * Drives retail selling through the screens: SalesProuductSelActivity fills the cart,
 * SalesActivity bills it, and ReceiptPreViewActivity takes the payment and saves the sale in the
 * merchant's local database. setUp creates two goods, a pen at 12.5 and an ink at 8 with 10 of
 * each, and keeps their sku ids for the stock checks. The static helpers openProductList, tap and
 * payCash are shared with PrintJobTest and ScanJobTest. Those tests create the same two goods,
 * because openProductList waits for exactly two rows.
 */
package com.pelvabex.pos.selling;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.selling.SellingTests.local;
import static com.pelvabex.pos.selling.SellingTests.next;
import static com.pelvabex.pos.selling.SellingTests.nextForResult;
import static com.pelvabex.pos.selling.SellingTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.biz.sale.SalesManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.bluetoothPrint.BluePrintActivity;
import com.pelvabex.pos.ui.activity.receipt.ReceiptPreViewActivity;
import com.pelvabex.pos.ui.activity.sales.SalesActivity;
import com.pelvabex.pos.ui.activity.sales.SalesProuductSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs: sell from the product list through the bill and the receipt preview (with its WeChat e-receipt); quick checkout of the cart. */
@RunWith(RobolectricTestRunner.class)
public class SaleJobTest {

	/**
	 * Sku ids returned by SellingTests.goods, used to look up Stock_Now rows.
	 */
	private long pen;
	private long ink;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		SellingTests.login("seller");
		SalesManager.clearData();
		pen = SellingTests.goods("钢笔", "6901234567892", 12.5, 10);
		ink = SellingTests.goods("墨水", "6901234567908", 8, 10);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** The product list as the home grid's 卖货 opens it, with both goods loaded. */
	static SalesProuductSelActivity openProductList() {
		SalesProuductSelActivity list = Robolectric.buildActivity(SalesProuductSelActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SalesProuductSelActivity.class)).setup().get();
		ListView goods = list.findViewById(R.id.listview_sales_product);
		// The list loads asynchronously; a count of two means both goods from setUp are in.
		waitUntil("the goods list", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
		return list;
	}

	/** Taps the row of the goods item with that name. */
	static void tap(SalesProuductSelActivity list, String name) {
		ListView goods = list.findViewById(R.id.listview_sales_product);
		// Rows are matched by sku name through the activity's list. The first match is clicked
		// with position and id both set to i, and a name with no row fails the test.
		for (int i = 0; i < goods.getAdapter().getCount(); i++) {
			if (name.equals(((com.misatec.cs.biz.sale.V_ProductSkuOnSale) goodsAt(list, i)).getProductSku_Name())) {
				goods.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private static Object goodsAt(SalesProuductSelActivity list, int i) {
		// Read by reflection from the field mListGoods, so renaming that field breaks tap.
		return org.robolectric.util.ReflectionHelpers.<java.util.List<?>>getField(list, "mListGoods").get(i);
	}

	/** Pays in cash on the preview, with the WeChat receipt unticked, and waits for the saved receipt. */
	static void payCash(ReceiptPreViewActivity preview) {
		RadioButton cash = preview.findViewById(R.id.rbtn_aty_receiptview_cash);
		// The cash button is checked only once the payment methods have loaded, so sure is not
		// pressed before that.
		waitUntil("the payment methods", cash::isChecked);
		preview.findViewById(R.id.cb_aty_recepitpreview_send_receipt).performClick();
		preview.findViewById(R.id.rlbtn_aty_recepitpreview_sure).performClick();
		// The transaction number gaining SX marks the sale as saved.
		waitUntil("the saved receipt", () -> text(preview, R.id.tv_header_transnumber).contains("SX"));
	}

	/** Bills one pen and returns its preview once the payment methods are in. */
	private static ReceiptPreViewActivity penBillPreview() {
		SalesProuductSelActivity list = openProductList();
		tap(list, "钢笔");
		list.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		SalesActivity bill = next(list, SalesActivity.class);
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		ReceiptPreViewActivity preview = next(bill, ReceiptPreViewActivity.class);
		// Stops before sure, so each test can set the print and receipt boxes itself.
		RadioButton cash = preview.findViewById(R.id.rbtn_aty_receiptview_cash);
		waitUntil("the payment methods", cash::isChecked);
		return preview;
	}

	@Test
	public void saleFromListIsBilledPaidAndSavedWithItsStock() {
		SalesProuductSelActivity list = openProductList();
		tap(list, "钢笔");
		tap(list, "钢笔");
		tap(list, "墨水");
		// Two pens and one ink: 2 × 12.5 + 8 = 33.
		assertEquals("33", text(list, R.id.activity_choose_goods_txtMoney));

		list.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		SalesActivity bill = next(list, SalesActivity.class);
		assertEquals("33", text(bill, R.id.activity_sale_txtPayable));
		((EditText) bill.findViewById(R.id.et_aty_sale_disount)).setText("3");
		// A discount of 3 brings the payable to 30, which is also the SO_PlanAmount saved.
		assertEquals("30", text(bill, R.id.activity_sale_txtPayable));

		bill.findViewById(R.id.activity_sale_linSave).performClick();
		ReceiptPreViewActivity preview = next(bill, ReceiptPreViewActivity.class);
		payCash(preview);

		String soId = local("SELECT SO_ID FROM SO_Header");
		assertTrue(text(preview, R.id.tv_header_transnumber).contains("SX" + soId));
		assertEquals("30", local("SELECT SO_PlanAmount FROM SO_Header"));
		assertEquals("2", local("SELECT count(*) FROM SD_Product WHERE SO_ID = ?", soId));
		assertEquals("现金", local("SELECT PaymentMethod_Name FROM V_SOHeader WHERE SO_ID = ?", soId));
		// the stock log of each line is booked into the store's stock (retail sale)
		assertEquals("0", local("SELECT count(*) FROM TransactionLog WHERE TLog_Status = 1"));
		assertEquals("2", local("SELECT Qty_Retail FROM Stock_Now WHERE ProductSku_ID = ?", pen));
		assertEquals("1", local("SELECT Qty_Retail FROM Stock_Now WHERE ProductSku_ID = ?", ink));
		// Compared as text because local returns strings; any count other than 0 passes.
		assertTrue(local("SELECT count(*) FROM S_Sync_Upload WHERE TableName = 'SO_Header'").compareTo("0") > 0);
		// After the save, SalesManager holds no cart and the bill screen has been finished.
		assertNull(SalesManager.getInstance().getSalesShoppingCart());
		assertTrue(bill.isFinishing());
	}

	@Test
	public void weChatReceiptOfABillSaleReachesTheServer() throws Exception {
		ReceiptPreViewActivity preview = penBillPreview();
		// The WeChat receipt is still ticked here, so sure opens the code dialog; OK with an empty
		// code is refused by toast and the dialog stays open.
		preview.findViewById(R.id.rlbtn_aty_recepitpreview_sure).performClick();
		View dialog = SellingTests.receiptCodeDialog(preview);
		dialog.findViewById(R.id.dialog_edit_btnOk).performClick();
		assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.dialog_edit_edtContent)).setText("wx-5566");
		dialog.findViewById(R.id.dialog_edit_btnOk).performClick();
		waitUntil("the preview to close", preview::isFinishing);

		Map<String, Object> ticket = StandInServer.current().db().row("SELECT * FROM Srv_WxTicket");
		// String.valueOf is needed because the server row gives a number while local returns text.
		assertEquals(local("SELECT SO_ID FROM SO_Header"), String.valueOf(ticket.get("SO_ID")));
		assertEquals("wx-5566", ticket.get("Code"));
	}

	@Test
	public void cancellingTheWeChatReceiptCodeStillPrintsTheReceiptAndClosesThePreview() {
		ReceiptPreViewActivity preview = penBillPreview();
		// Ticks printing; cancelling the code dialog afterwards still leads to the printer screen.
		preview.findViewById(R.id.cb_aty_recepitpreview_print).performClick();
		preview.findViewById(R.id.rlbtn_aty_recepitpreview_sure).performClick();
		SellingTests.receiptCodeDialog(preview).findViewById(R.id.dialog_edit_btnCancel).performClick();

		// no printer set yet: the printer screen opens with the sale's receipt, and the preview closes
		waitUntil("the printer screen", () -> shadowOf(preview).peekNextStartedActivity() != null && preview.isFinishing());
		Intent print = shadowOf(preview).getNextStartedActivity();
		assertEquals(BluePrintActivity.class.getName(), print.getComponent().getClassName());
		// The receipt reaches BluePrintActivity as a Serializable extra under SalesReceipt's
		// simple name, and its header carries the saved SO_ID.
		SalesReceipt receipt = (SalesReceipt) print.getSerializableExtra(SalesReceipt.class.getSimpleName());
		assertEquals(local("SELECT SO_ID FROM SO_Header"), String.valueOf(receipt.getHeader().getSO_ID()));
	}

	@Test
	public void quickCheckoutPaysTheCartWithoutABill() {
		SalesProuductSelActivity list = openProductList();
		tap(list, "墨水");
		tap(list, "墨水");
		// Receive-pay skips the bill: the preview is started for a result straight from the list,
		// with a total of 2 × 8 = 16.00.
		list.findViewById(R.id.btn_aty_sales_receive_pay).performClick();
		ReceiptPreViewActivity preview = nextForResult(list, ReceiptPreViewActivity.class);
		assertEquals("合计：16.00", text(preview, R.id.tv_end_amountTotal));
		payCash(preview);

		assertEquals("16", local("SELECT SO_ActualAmount FROM SO_Header"));
		// Two inks sold, so the ink's Qty_Retail is 2.
		assertEquals("2", local("SELECT Qty_Retail FROM Stock_Now WHERE ProductSku_ID = ?", ink));
		assertNull(SalesManager.getInstance().getSalesShoppingCart());
	}

	@Test
	public void billRefusesOverpaymentAndDebtWithoutCustomer() {
		SalesProuductSelActivity list = openProductList();
		list.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

		tap(list, "钢笔");
		list.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		SalesActivity bill = next(list, SalesActivity.class);
		EditText paid = bill.findViewById(R.id.activity_sale_edtPaid);
		// One pen makes 12.5 payable. Paying 20 is overpayment, and paying 10 leaves a debt, which
		// needs a customer; both are refused by toast and the bill stays open.
		paid.setText("20");
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		assertEquals("老板,您的实付大于应付了！", ShadowToast.getTextOfLatestToast());
		paid.setText("10");
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		assertEquals("老板,欠款需要选择客户！", ShadowToast.getTextOfLatestToast());
		assertFalse(bill.isFinishing());
	}
}
