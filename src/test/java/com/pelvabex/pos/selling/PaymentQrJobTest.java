/*
 * Drives the WeChat payment QR setup under Robolectric. A CollectMoneyActivity opened in WX_PAY
 * mode for 10.0 starts PaymentActivity for a result, and that screen's set-QR popup picks a
 * gallery image, hands it to CropImageActivity and then uploads it. The test plays the gallery and
 * crop screens itself by feeding results back into PaymentActivity. It then checks that the
 * merchant row on the StandInServer and the in-memory current merchant hold the same WX_QR value.
 */
package com.pelvabex.pos.selling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.CollectMoneyActivity;
import com.pelvabex.pos.ui.activity.CropImageActivity;
import com.pelvabex.pos.ui.activity.PaymentActivity;
import com.pelvabex.pos.ui.activity.QuickSaleFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Job: set the merchant's WeChat payment QR image from the collect screen (PaymentActivity). */
@RunWith(RobolectricTestRunner.class)
public class PaymentQrJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		SellingTests.login("qrboss");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void weChatQrIsUploadedAndKeptOnTheMerchant() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectMoneyActivity.class)
				.putExtra("payMode", QuickSaleFragment.WX_PAY).putExtra("collect_money", 10.0);
		CollectMoneyActivity collect = Robolectric.buildActivity(CollectMoneyActivity.class, intent).setup().get();
		collect.findViewById(R.id.iv_img).performClick();
		// Clicking the QR image starts PaymentActivity for a result; its flags are pinned to the
		// exact value 7, and its Intent is reused to build the real screen.
		ShadowActivity.IntentForResult toPayment = shadowOf(collect).getNextStartedActivityForResult();
		assertEquals(7, toPayment.intent.getFlags());
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment.intent).setup().get();

		// take the image from the gallery
		payment.findViewById(R.id.btn_payment_set_qr).performClick();
		// The set-QR button opens a PopupWindow rather than an activity, so its pick-photo button
		// is reached through the application shadow's latest popup.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.dialog_upload_image_btnPickPhoto).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(payment).getNextStartedActivityForResult();
		// A real 120 by 120 PNG is written to the cache directory, so the file Uri returned as the
		// gallery result points at an existing image.
		File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(payment).receiveResult(pick.intent, PaymentActivity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

		// the crop screen opens on it and leaves the cropped file's path, as it does on 确定
		ShadowActivity.IntentForResult crop = shadowOf(payment).getNextStartedActivityForResult();
		assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
		assertEquals(image.getAbsolutePath(), crop.intent.getStringExtra(String.class.getSimpleName()));
		// The crop result carries no data; the cropped path is read from default SharedPreferences
		// under path_image_upload, so it is committed before the result is delivered.
		PreferenceManager.getDefaultSharedPreferences(payment).edit().putString("path_image_upload", image.getAbsolutePath())
				.commit();
		shadowOf(payment).receiveResult(crop.intent, PaymentActivity.RESULT_OK, null);

		// Polls until PaymentActivity sets result code 115, which this test takes as the upload
		// being done; the server row is only read after that.
		JobTestSupport.waitUntil("the upload", () -> shadowOf(payment).getResultCode() == 115);
		Map<String, Object> merchant = StandInServer.current().db().row("SELECT WX_QR FROM S_Merchant WHERE Merchant_ID = ?",
				UserManager.getInstance().getCurrentUser().getMerchant_ID());
		assertTrue(String.valueOf(merchant.get("WX_QR")).contains("merchantwxqr"));
		assertEquals(merchant.get("WX_QR"), UserManager.getInstance().getCurrentMerchant().getWX_QR());
	}
}
