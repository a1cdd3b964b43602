/*
 * Tests purchasing into stock. Goods reach the cart held by PurchasesManager by tapping rows in
 * PurchaseChooseGoodsActivity or by adding lines directly. PurchaseActivity builds the bill from
 * that cart and needs a supplier picked in PurchaseChooseSupplierActivity; saving it writes a
 * PO_Header and raises stock. setUp clears the cart, so no lines carry over between tests, and
 * makes two goods and one supplier. Later tests open the history screens, show one bill's lines
 * and void it, checking PO_Status and stock through the StockTests helpers.
 */
package com.pelvabex.pos.stock;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.stock.StockTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.PurchaseAPI;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.purchase.PurchaseActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseCartActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseChooseGoodsActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseChooseSupplierActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseCreateAssociateActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseHistoryActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchaseHistoryProdListActivity;
import com.pelvabex.pos.ui.activity.purchase.PurchasesManager;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

/** Purchase goods into stock (a supplier made in the picker is chosen at once and its bill saved), then the purchase history, one bill's lines and its void. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {
	/**
	 * SKU ids of the two goods and the id of the one supplier made in setUp.
	 */
	private long pen, ink, supplierId;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("buyer");
		PurchasesManager.clearData();
		pen = goods("钢笔", "6901", 5, 3);
		ink = goods("墨水", "6902", 8, 4.5);
		// The id is compared later with the PO_SupplierID saved on the bill.
		supplierId = supplier("文具批发");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * Taps every row whose name matches, one tap adding one unit to the cart.
	 */
	private static void tapRow(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((V_ProductSkuOnSale) list.getAdapter().getItem(i)).getProductSku_Name())) {
				list.performItemClick(null, i, i);
			}
		}
	}

	@Test
	public void purchaseTwoGoodsWithSupplierAndPaidAmount() throws Exception {
		PurchaseChooseGoodsActivity choose = start(PurchaseChooseGoodsActivity.class, openFromMore(Module_Code.Purchase));
		ListView goods = (ListView) choose.findViewById(R.id.lv_goods_purchase_activity);
		waitForRows("goods to purchase", goods, 2);
		// Making a bill with an empty cart is refused at once.
		tap(choose, R.id.activity_choose_goods_createbill);
		assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

		// Two pens and one ink at purchase prices 3 and 4.5: 3 units and 2 x 3 + 4.5 = 10.5.
		tapRow(goods, "钢笔");
		tapRow(goods, "钢笔");
		tapRow(goods, "墨水");
		assertEquals("3", ((TextView) choose.findViewById(R.id.activity_choose_goods_txtAmount)).getText().toString());
		assertEquals("10.5", ((TextView) choose.findViewById(R.id.activity_choose_goods_txtMoney)).getText().toString());
		// the cart button shows the purchase cart on the scan screen, whose bill button opens the bill
		tap(choose, R.id.activity_choose_goods_linGoCart);
		// The intent carries BusinessType.PURCHASE under the enum's simple name, so
		// CaptureActivity shows the purchase cart.
		Intent scan = next(choose, CaptureActivity.class);
		assertEquals(BusinessType.PURCHASE, scan.getSerializableExtra(BusinessType.class.getSimpleName()));
		CaptureActivity capture = start(CaptureActivity.class, scan);
		// Two lines, one per distinct item, although three units were tapped.
		assertEquals(2, ((ListView) capture.findViewById(R.id.listview_scan_product)).getAdapter().getCount());
		tap(capture, R.id.btn_aty_sales_make_bill);
		PurchaseActivity bill = start(PurchaseActivity.class, next(capture, PurchaseActivity.class));
		assertEquals("10.5", ((TextView) bill.findViewById(R.id.activity_stock_txtPayable)).getText().toString());

		// Saving with no supplier chosen is refused.
		tap(bill, R.id.activity_stock_linSave);
		assertEquals("请选择供应商", ShadowToast.getTextOfLatestToast());
		tap(bill, R.id.activity_stock_LinSupplier);
		Intent pick = next(bill, PurchaseChooseSupplierActivity.class);
		PurchaseChooseSupplierActivity suppliers = start(PurchaseChooseSupplierActivity.class, pick);
		((ListView) suppliers.findViewById(R.id.fragment_associate_lsvSupplier)).performItemClick(null, 0, 0);
		// The first row tapped above is the only supplier, made in setUp, and the picker's result
		// is handed back to the bill.
		answer(bill, pick, Activity.RESULT_OK, result(suppliers));
		assertEquals("文具批发", ((TextView) bill.findViewById(R.id.activity_stock_txtSupplier)).getText().toString());

		((EditText) bill.findViewById(R.id.activity_stock_edtPaid)).setText("10");
		// Paid 10 of 10.5 payable: the header then keeps 10.5 as PO_PlanAmount and 10 as
		// PO_ActualAmount.
		tap(bill, R.id.activity_stock_linSave);
		waitUntil("bill saved", bill::isFinishing);
		// Saving empties the shared cart.
		assertEquals(0, PurchasesManager.getPurchaseCart().getAllPurchaseGoods().size());
		Map<String, Object> header = db().row("SELECT * FROM PO_Header WHERE Merchant_ID = ?", merchant());
		assertEquals(10.5, ((Number) header.get("PO_PlanAmount")).doubleValue(), 0.001);
		assertEquals(10.0, ((Number) header.get("PO_ActualAmount")).doubleValue(), 0.001);
		assertEquals(supplierId, ((Number) header.get("PO_SupplierID")).longValue());
		// These goods had no stock booked, so stock equals the units bought: 2 pens and 1 ink.
		assertEquals(2.0, onHand(store(), pen), 0.001);
		assertEquals(1.0, onHand(store(), ink), 0.001);
	}

	@Test
	public void supplierCreatedFromThePickerIsChosenAndItsBillSaved() throws Exception {
		// A one-unit pen line at purchase price 3 goes straight into the cart, skipping the goods
		// screen.
		V_ProductSkuOnSale line = new V_ProductSkuOnSale();
		line.setProductSku_ID(pen);
		line.setPurchase_Price(3);
		PurchasesManager.getPurchaseCart().addPurchaseGoods(line);
		PurchaseActivity bill = start(PurchaseActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class));
		tap(bill, R.id.activity_stock_LinSupplier);
		Intent pick = next(bill, PurchaseChooseSupplierActivity.class);
		PurchaseChooseSupplierActivity suppliers = start(PurchaseChooseSupplierActivity.class, pick);
		// The picker's top-bar right button opens the form for a new supplier.
		tap(suppliers, R.id.widget_topnavbar_btnRight);
		Intent create = next(suppliers, PurchaseCreateAssociateActivity.class);
		// the form files the supplier under the default supplier group the log-in brought
		PurchaseCreateAssociateActivity form = start(PurchaseCreateAssociateActivity.class, create);
		tap(form, R.id.create_associate_ly_save);
		// A save with an empty name is refused before the fields are filled.
		waitUntil("an empty name refused", () -> ShadowToast.showedToast("名称不能为空！"));
		((EditText) form.findViewById(R.id.create_associate_edt_name)).setText("五金商行");
		((EditText) form.findViewById(R.id.create_associate_edt_contact)).setText("王五");
		tap(form, R.id.create_associate_ly_save);
		waitUntil("the supplier saved", form::isFinishing);

		// The form's own result code is handed back, so the picker reacts as it would on return;
		// it then lists the new supplier beside the one from setUp, two rows in all.
		answer(suppliers, create, shadowOf(form).getResultCode(), null);
		ListView list = (ListView) suppliers.findViewById(R.id.fragment_associate_lsvSupplier);
		waitForRows("the new supplier listed", list, 2);
		long newSupplier = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Associate associate = (Associate) list.getAdapter().getItem(i);
			if ("五金商行".equals(associate.getCompany())) {
				// Keeps the new supplier's id for the bill check and selects its row.
				newSupplier = associate.getAssciate_SupplierID();
				list.performItemClick(null, i, i);
			}
		}
		answer(bill, pick, Activity.RESULT_OK, result(suppliers));
		assertEquals("五金商行", ((TextView) bill.findViewById(R.id.activity_stock_txtSupplier)).getText().toString());

		// saved at once, while the supplier is still only on the device
		tap(bill, R.id.activity_stock_linSave);
		waitUntil("bill saved", bill::isFinishing);
		Map<String, Object> header = db().row("SELECT * FROM PO_Header WHERE Merchant_ID = ?", merchant());
		assertEquals(newSupplier, ((Number) header.get("PO_SupplierID")).longValue());
		// One pen at 3 gives a planned amount of 3.
		assertEquals(3.0, ((Number) header.get("PO_PlanAmount")).doubleValue(), 0.001);

		// A null answer from sync is taken as success; only then is the bill's detail opened.
		assertNull(JobTestSupport.sync());
		Intent open = new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryProdListActivity.class);
		PurchaseHistoryProdListActivity detail = start(PurchaseHistoryProdListActivity.class,
				open.putExtra(Long.class.getSimpleName(), ((Number) header.get("PO_ID")).longValue()));
		waitForRows("bill lines", (ListView) detail.findViewById(R.id.purchase_history_detail), 1);
		assertEquals("供应商：五金商行", ((TextView) detail.findViewById(R.id.purchase_history_supplier)).getText().toString());
	}

	@Test
	public void cartScreenShowsTheCartAndOpensTheBill() throws Exception {
		// as the scan screen's receivePay opens it
		PurchaseCartActivity cart = start(PurchaseCartActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PurchaseCartActivity.class));
		// With the cart empty, making a bill is refused.
		tap(cart, R.id.activity_purchase_cart_createbill);
		assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
		V_ProductSkuOnSale line = new V_ProductSkuOnSale();
		line.setProductSku_ID(pen);
		line.setPurchase_Price(3);
		PurchasesManager.getPurchaseCart().addPurchaseGoods(line);
		PurchasesManager.getPurchaseCart().addPurchaseGoods(line);
		// The screen is built again so it reads the cart after the two lines were added: two pens
		// at 3 give 6.
		cart = start(PurchaseCartActivity.class, new Intent(RuntimeEnvironment.getApplication(), PurchaseCartActivity.class));
		assertEquals("6", ((TextView) cart.findViewById(R.id.activity_purchase_cart_txtTotalMoney)).getText().toString());
		tap(cart, R.id.activity_purchase_cart_createbill);
		// The bill screen is started with BACK_FROM_CART set to its own key name.
		assertEquals("BACK_FROM_CART", next(cart, PurchaseActivity.class).getStringExtra("BACK_FROM_CART"));
	}

	@Test
	public void historyShowsTheBillItsLinesAndVoidsIt() throws Exception {
		// Two lines of 4 units at 2 each, 16 in all, matching the 16 passed as the bill amount.
		ArrayList<V_ProductSkuOnSale> lines = new ArrayList<V_ProductSkuOnSale>();
		for (long sku : new long[] { pen, ink }) {
			V_ProductSkuOnSale line = new V_ProductSkuOnSale();
			line.setProductSku_ID(sku);
			line.setQuantiy(4);
			line.setPurchase_Price(2);
			lines.add(line);
		}
		// The callback writes either the server result or the failure message into this one-slot
		// array, so the wait ends on both outcomes and the stock check that follows tells them
		// apart.
		final String[] answer = new String[1];
		PurchaseAPI.submitPurchaseBillFromAPI(supplierId, 16, lines, StandInServer.now(), new RequestCallBack<String>() {
			public void onSuccess(ResponseInfo<String> info) {
				answer[0] = info.result;
			}

			public void onFailure(HttpException e, String msg) {
				answer[0] = msg;
			}
		});
		waitUntil("purchase posted", () -> answer[0] != null);
		assertEquals(4.0, onHand(store(), pen), 0.001);

		PurchaseChooseGoodsActivity choose = start(PurchaseChooseGoodsActivity.class, openFromMore(Module_Code.Purchase));
		tap(choose, R.id.widget_topnavbar_btnRight);
		PurchaseHistoryActivity history = start(PurchaseHistoryActivity.class, next(choose, PurchaseHistoryActivity.class));
		ExpandableListView bills = (ExpandableListView) history.findViewById(R.id.activity_history_lsvHistory);
		waitUntil("purchase history", () -> bills.getExpandableListAdapter() != null);
		// The history total shows the bill amount with a decimal, "16.0".
		assertEquals("16.0", ((TextView) history.findViewById(R.id.tv_aty_sale_history_salesAmount_value)).getText().toString());
		// Position 1 is the first bill row under the first group header.
		bills.performItemClick(null, 1, 1);

		PurchaseHistoryProdListActivity detail = start(PurchaseHistoryProdListActivity.class,
				next(history, PurchaseHistoryProdListActivity.class));
		waitForRows("bill lines", (ListView) detail.findViewById(R.id.purchase_history_detail), 2);
		assertTrue(((TextView) detail.findViewById(R.id.purchase_history_supplier)).getText().toString().contains("文具批发"));
		tap(detail, R.id.aty_sale_history_detail_invalid);
		// The void takes a confirmation, answered here through confirm.
		confirm(detail, "delete");
		waitUntil("bill voided", detail::isFinishing);
		// After the void PO_Status reads 5, and the 4 units bought of each item are taken back
		// out, leaving 0.
		assertEquals(5, number("SELECT PO_Status FROM PO_Header WHERE Merchant_ID = ?"));
		assertEquals(0.0, onHand(store(), pen), 0.001);
		assertEquals(0.0, onHand(store(), ink), 0.001);
	}
}
