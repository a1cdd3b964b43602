/*
 * Tests the create-goods screen against StandInServer with a freshly logged-in merchant. The
 * static helpers open, type, text and createGoods are shared by the other goods tests to open the
 * screen and seed products. The tests check the server's V_ProductSkuOnSale view after a save, and
 * the local ProductManager list only after a sync. One test fills the form from a Srv_DcProduct
 * catalogue row and a GroupActivity pick. Another checks that the form and the server each refuse
 * a bad product while the screen stays open.
 */
package com.pelvabex.pos.goods;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.activity.manager.ProductManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Goods;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.GroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Jobs 1 and 5: a new product from the home grid's "new goods" tile, the catalogue lookup, the checks. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoodsJobTest {

	/**
	 * Kept so tests can read and seed the database behind the running server.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		JobTestSupport.loginAsNewMerchant("goodsmaker");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** CreateGoodsActivity as the home grid starts it, or with a barcode as the scanner starts it. */
	static CreateGoodsActivity open(String barcode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGoodsActivity.class);
		if (barcode != null) {
			intent.putExtra(String.class.getSimpleName(), barcode);
		}
		return Robolectric.buildActivity(CreateGoodsActivity.class, intent).setup().get();
	}

	/**
	 * Sets the text directly, without key events, so any text watchers the field has still run.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/** Fills name, prices, amount, barcode and saves; waits for the screen to close. */
	static void createGoods(String name, String barcode, String salePrice, String stockPrice, String amount) {
		CreateGoodsActivity activity = open(null);
		type(activity, R.id.activity_create_goods_edtName, name);
		type(activity, R.id.activity_create_goods_edtCode, barcode);
		type(activity, R.id.activity_create_goods_edtSalePrice, salePrice);
		type(activity, R.id.activity_create_goods_edtStockPrice, stockPrice);
		type(activity, R.id.activity_create_goods_edtCount, amount);
		activity.findViewById(R.id.activity_create_goods_btnSave).performClick();
		waitUntil("the product saved", activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void aNewProductIsStoredAndReachesTheLocalLists() throws Exception {
		// homeTile gives the intent the home grid's tile starts, so the screen is opened as the
		// app opens it.
		Intent fromHome = GoodsTests.homeTile(Module_Code.CreateGoods);
		assertEquals(CreateGoodsActivity.class.getName(), fromHome.getComponent().getClassName());
		CreateGoodsActivity activity = Robolectric.buildActivity(CreateGoodsActivity.class, fromHome).setup().get();
		type(activity, R.id.activity_create_goods_edtName, "矿泉水");
		type(activity, R.id.activity_create_goods_edtCode, "6900000000011");
		type(activity, R.id.activity_create_goods_edtSalePrice, "2.5");
		type(activity, R.id.activity_create_goods_edtStockPrice, "1.2");
		type(activity, R.id.activity_create_goods_edtCount, "10");
		activity.findViewById(R.id.activity_create_goods_btnSave).performClick();
		waitUntil("the product saved", activity::isFinishing);

		// The view holds one row per product and store, so the query narrows it to the current
		// store.
		Map<String, Object> row = server.db().row("SELECT * FROM V_ProductSkuOnSale WHERE ProductSku_BarCode = ? AND Store_ID = ?",
				"6900000000011", UserManager.getInstance().getCurrentStore().getStore_ID());
		assertEquals("矿泉水", row.get("ProductSku_Name"));
		assertEquals(2.5, ((Number) row.get("Retail_Price")).doubleValue(), 0.001);
		assertEquals(10.0, ((Number) row.get("Onhand_Quantity")).doubleValue(), 0.001);

		// The local list is filled only by sync; before it, getAllProduct(0) would not see the new
		// product.
		assertNull(JobTestSupport.sync());
		List<Goods> goods = ProductManager.getAllProduct(0);
		assertEquals(1, goods.size());
		assertEquals("矿泉水", goods.get(0).getName());
		assertEquals(2.5, goods.get(0).getSellPrice(), 0.001);
		assertEquals(10.0, goods.get(0).getAmount(), 0.001);
	}

	@Test
	public void aScannedBarcodeFillsTheFormFromTheCatalogueAndAGroupIsChosen() throws Exception {
		// Seeds a catalogue entry for the barcode; the form fills its fields from it when opened
		// with that code.
		server.db().update("INSERT INTO Srv_DcProduct (Barcode, Name, Spec, Unit, ImageURL, Retail_Price, Wholesale_Price,"
				+ " Purchase_Price) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", "6901234567892", "绿茶", "500ml", "瓶", "http://img.example/tea.jpg",
				3.5, 3.0, 2.2);
		// Adds the merchant's only group, so the chooser list below holds exactly one row.
		server.db().update("INSERT INTO ProductGroup (Merchant_ID, PG_ID, Parent_ID, PG_Name, PG_Type, PG_Status) VALUES (?, ?, 0, ?, 2, 1)",
				UserManager.getInstance().getCurrentUser().getMerchant_ID(), 42, "饮料");
		CreateGoodsActivity activity = open("6901234567892");
		// The catalogue lookup is asynchronous, so the name field is polled until it shows the
		// catalogue name.
		waitUntil("catalogue answer", () -> "绿茶".equals(text(activity, R.id.activity_create_goods_edtName)));
		assertEquals("6901234567892", text(activity, R.id.activity_create_goods_edtCode));
		assertEquals("500ml", text(activity, R.id.activity_create_goods_edtSize));
		assertEquals("瓶", text(activity, R.id.activity_create_goods_edtUnit));
		assertEquals(3.5, Double.parseDouble(text(activity, R.id.activity_create_goods_edtSalePrice)), 0.001);
		// The sale price comes from Retail_Price (3.5) and the stock price from Purchase_Price
		// (2.2); Wholesale_Price (3.0) fills neither.
		assertEquals(2.2, Double.parseDouble(text(activity, R.id.activity_create_goods_edtStockPrice)), 0.001);

		// the category: the group list in choose mode, and its answer
		activity.findViewById(R.id.activity_create_goods_txtCateGory).performClick();
		// The category field starts GroupActivity for a result; its intent opens the chooser in
		// pick mode.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		GroupActivity groups = Robolectric.buildActivity(GroupActivity.class, pick.intent).setup().get();
		ListView list = (ListView) groups.findViewById(R.id.layout_slidelist_ListView);
		waitUntil("group list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		// The chooser's result code and intent are handed back to the form by hand, which sets the
		// category text.
		shadowOf(activity).receiveResult(pick.intent, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
		assertEquals("饮料", ((TextView) activity.findViewById(R.id.activity_create_goods_txtCateGory)).getText().toString());

		activity.findViewById(R.id.activity_create_goods_btnSave).performClick();
		waitUntil("the product saved", activity::isFinishing);
		Map<String, Object> row = server.db().row("SELECT * FROM V_ProductSkuOnSale WHERE ProductSku_BarCode = ?", "6901234567892");
		assertEquals("绿茶", row.get("ProductSku_Name"));
		assertEquals("饮料", row.get("PG_Name"));
		// The catalogue's image address is saved onto the new product.
		assertEquals("http://img.example/tea.jpg", row.get("ProductSku_Image"));
	}

	@Test
	public void theFormAndTheServerRefuseBadGoods() throws Exception {
		CreateGoodsActivity activity = open(null);
		type(activity, R.id.activity_create_goods_edtSalePrice, "2");
		type(activity, R.id.activity_create_goods_edtStockPrice, "1");
		activity.findViewById(R.id.activity_create_goods_btnSave).performClick();
		// The name check runs first even when both prices are filled.
		assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.activity_create_goods_edtName, "金条");
		type(activity, R.id.activity_create_goods_edtStockPrice, "100000000");
		activity.findViewById(R.id.activity_create_goods_btnSave).performClick();
		// A stock price of 100000000 is refused by the form itself, before any request.
		assertEquals("进货价超出限制", ShadowToast.getTextOfLatestToast());
		// Running pending main-thread work first proves the refusal did not lead to a save and
		// close.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		// A second create screen saves this product while the first form stays open with its
		// values.
		createGoods("可乐", "6900000000028", "3", "2", "");
		// The stock price is brought back within the limit, so only the duplicate barcode remains
		// to refuse.
		type(activity, R.id.activity_create_goods_edtStockPrice, "1");
		type(activity, R.id.activity_create_goods_edtCode, "6900000000028");
		activity.findViewById(R.id.activity_create_goods_btnSave).performClick();
		// This refusal comes from the server, so the test waits for the toast that names the code.
		waitUntil("refusal shown", () -> ShadowToast.showedToast("条形码已存在: 6900000000028"));
		assertFalse(activity.isFinishing());
		// Neither refusal stored the product.
		assertEquals(0L, ((Number) server.db().value("SELECT count(*) FROM ProductSku WHERE ProductSku_Name = ?", "金条")).longValue());
	}
}
