/*
 * Feeds camera frames it builds itself to CaptureActivity to test barcode scanning into the sale
 * cart. show draws an EAN-13 code with zxing into the luminance plane of an NV21 frame and passes
 * it to the preview callback of the screen's camera. cartCount reads the item count of
 * SalesManager's cart. Known codes add their goods with a toast, an unknown code starts
 * CreateGoodsActivity, and a sale paid from the scan screen is followed by opening the return
 * screen.
 */
package com.pelvabex.pos.selling;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.selling.SellingTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.misatec.cs.biz.sale.SalesManager;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.receipt.ReceiptPreViewActivity;
import com.pelvabex.pos.ui.activity.refund.sales.custom.RefundSalesCustomProuductSelActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Job: scan barcodes into a sale cart (the camera's frames decoded by zxing); an unknown code leads to creating the goods;
 * a sale saved there leaves the return screens able to open. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		SellingTests.login("scanner");
		SalesManager.clearData();
		SellingTests.goods("钢笔", "6901234567892", 12.5, 10);
		SellingTests.goods("墨水", "6901234567908", 8, 10);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * The camera shows a barcode: one preview frame (NV21, the brightness plane carrying the printed code) is
	 * handed to the preview callback the scan screen registered, as the device does.
	 */
	static void show(CaptureActivity capture, String code) throws Exception {
		// The camera is read by reflection from the screen's field camera, so the screen must be
		// set up first.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(640, 480);
		camera.setParameters(parameters);
		BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 400, 160);
		// NV21 holds a full luminance plane and a half-size chroma plane: 640 × 480 × 3 / 2 =
		// 460800 bytes.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		// Every byte starts at 0xEB and each set module is written as 0x10, so the bars are darker
		// than the background.
		java.util.Arrays.fill(frame, (byte) 0xEB);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					// The 400 by 160 code is centred: (640 − 400) / 2 = 120 across and (480 − 160)
					// / 2 = 160 down.
					frame[(y + 160) * 640 + x + 120] = (byte) 0x10;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
	}

	static double cartCount() {
		SalesShoppingCart cart = SalesManager.getInstance().getSalesShoppingCart();
		// A missing cart counts as 0, so the waits work before the first item is added.
		return cart == null ? 0 : cart.getTotalCount();
	}

	@Test
	public void scannedGoodsGoIntoTheSaleCartAndAnUnknownCodeIsCreated() throws Exception {
		com.pelvabex.pos.ui.activity.sales.SalesProuductSelActivity list = SaleJobTest.openProductList();
		list.findViewById(R.id.activity_storage_imgScan).performClick();
		CaptureActivity capture = next(list, CaptureActivity.class);

		show(capture, "6901234567892");
		waitUntil("the pen in the cart", () -> cartCount() == 1);
		assertEquals("钢笔 + 1", ShadowToast.getTextOfLatestToast());
		show(capture, "6901234567908");
		waitUntil("the ink in the cart", () -> cartCount() == 2);
		show(capture, "6901234567892");
		waitUntil("a second pen", () -> cartCount() == 3);
		// Pen 12.5 twice plus ink 8 gives 33.
		assertEquals("33", SellingTests.text(capture, R.id.activity_choose_goods_txtMoney));

		// Each call removes the Intent it returns, so this empties the queue and leaves only what
		// the unknown code starts.
		while (shadowOf(capture).getNextStartedActivity() != null) {
			// screens started before (the main screen at log-in)
		}
		show(capture, "6901234567915");
		waitUntil("the create screen", () -> shadowOf(capture).peekNextStartedActivity() != null);
		Intent create = shadowOf(capture).getNextStartedActivity();
		assertEquals(CreateGoodsActivity.class.getName(), create.getComponent().getClassName());
		assertEquals("6901234567915", create.getStringExtra(String.class.getSimpleName()));
		assertEquals(3, cartCount(), 0);
	}

	@Test
	public void returnScreenOpensAfterASaleSavedFromTheScanScreen() throws Exception {
		com.pelvabex.pos.ui.activity.sales.SalesProuductSelActivity list = SaleJobTest.openProductList();
		list.findViewById(R.id.activity_storage_imgScan).performClick();
		CaptureActivity capture = next(list, CaptureActivity.class);
		show(capture, "6901234567892");
		waitUntil("the pen in the cart", () -> cartCount() == 1);
		capture.findViewById(R.id.btn_aty_sales_receive_pay).performClick();
		SaleJobTest.payCash(SellingTests.nextForResult(capture, ReceiptPreViewActivity.class));
		// The flag set by the sale is cleared once the return screen is set up, which also shows
		// 退货成功！.
		assertTrue(SalesManager.isToastSalesSuccess);

		Robolectric.buildActivity(RefundSalesCustomProuductSelActivity.class).setup();
		assertEquals("退货成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(SalesManager.isToastSalesSuccess);
	}
}
