/*
 * Tests the edit screen against StandInServer, opened the way the scanner opens it for an existing
 * barcode. setUp saves one product with BARCODE. exists calls the barcode-check API and blocks
 * until its callback answers. open uses that answer's product to build the intent for
 * EditGoodsActivity. After the screen saves or deletes and finishes, row reads the current store's
 * V_ProductSkuOnSale row to check what changed.
 */
package com.pelvabex.pos.goods;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.ProductApi;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.product.ExistResult;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.EditGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Jobs 2 and 5: a scanned barcode that exists (productisexit) opens EditGoodsActivity: change, take off the shelf, delete. */
@RunWith(RobolectricTestRunner.class)
public class EditGoodsJobTest {

	private static final String BARCODE = "6900000000035";
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		JobTestSupport.loginAsNewMerchant("goodseditor");
		CreateGoodsJobTest.createGoods("饼干", BARCODE, "5", "3", "10");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/** The barcode check the scanner makes (ExistResult of productisexit). */
	private static ExistResult exists(String barcode) {
		// A one-element array lets the callback hand its answer out of the anonymous class.
		ExistResult[] result = new ExistResult[1];
		ProductApi.isProductBarCodeExistFromAPI(barcode, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				result[0] = APIParamsUtil.getHttpResultFromJson(info.result, ExistResult.class);
			}

			@Override
			public void onFailure(HttpException e, String msg) {
				// A failed request fails the test with the server's message.
				throw new AssertionError(msg);
			}
		});
		// Blocks until the callback has stored an answer.
		waitUntil("barcode check", () -> result[0] != null);
		return result[0];
	}

	/** EditGoodsActivity as the scanner opens it for a barcode that exists. */
	private static EditGoodsActivity open() {
		ExistResult found = exists(BARCODE);
		// For a stored barcode Data.isExit() is true, and Data.getData() carries the product the
		// edit screen shows.
		assertTrue(found.Data.isExit());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGoodsActivity.class)
				.putExtra(String.class.getSimpleName(), BARCODE).putExtra(ProductVO.class.getSimpleName(), found.Data.getData());
		return Robolectric.buildActivity(EditGoodsActivity.class, intent).setup().get();
	}

	/**
	 * The row for BARCODE in the current store; it remains there after a delete, too.
	 */
	private Map<String, Object> row() throws Exception {
		return server.db().row("SELECT * FROM V_ProductSkuOnSale WHERE ProductSku_BarCode = ? AND Store_ID = ?", BARCODE,
				UserManager.getInstance().getCurrentStore().getStore_ID());
	}

	@Test
	public void changesAndTakingOffTheShelfAreSaved() throws Exception {
		EditGoodsActivity activity = open();
		assertEquals("饼干", ((TextView) activity.findViewById(R.id.activity_edit_goods_edtName)).getText().toString());
		// The status field shows 上架 for the newly saved product.
		assertEquals("上架", ((TextView) activity.findViewById(R.id.activity_edit_goods_txtStatus)).getText().toString());

		CreateGoodsJobTest.type(activity, R.id.activity_edit_goods_edtSalePrice, "6.5");
		CreateGoodsJobTest.type(activity, R.id.activity_edit_goods_edtCount, "7");
		activity.findViewById(R.id.activity_edit_goods_txtStatus).performClick();
		ListView statuses = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The status popup's list is its whole content view, and position 1 picks 下架.
		statuses.performItemClick(null, 1, 1);
		assertEquals("下架", ((TextView) activity.findViewById(R.id.activity_edit_goods_txtStatus)).getText().toString());
		activity.findViewById(R.id.activity_edit_goods_btnSave).performClick();
		waitUntil("changes saved", activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		Map<String, Object> row = row();
		assertEquals(6.5, ((Number) row.get("Retail_Price")).doubleValue(), 0.001);
		assertEquals(7.0, ((Number) row.get("Onhand_Quantity")).doubleValue(), 0.001);
		assertEquals(2, ((Number) row.get("PSS_Status")).intValue());
		// Taking the product off the shelf sets both the store-level PSS_Status and
		// ProductSku_Status to 2.
		assertEquals(2, ((Number) row.get("ProductSku_Status")).intValue());
	}

	@Test
	public void deletingAsksFirstThenTheBarcodeIsFree() throws Exception {
		EditGoodsActivity activity = open();
		activity.findViewById(R.id.activity_edit_goods_btnDelete).performClick();
		// Delete asks first; only the OK button of the "delete" dialog sends the request.
		GoodsTests.dialog(activity, "delete").findViewById(R.id.dialog_choose_btnOk).performClick();
		waitUntil("product deleted", activity::isFinishing);
		// The product row stays, with Product_Status 2, and the barcode check then reports the
		// code as free.
		assertEquals(2, ((Number) row().get("Product_Status")).intValue());
		assertFalse(exists(BARCODE).Data.isExit());
	}
}
