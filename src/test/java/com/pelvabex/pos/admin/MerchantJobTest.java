/*
 * Drives the merchant profile screen under Robolectric against a freshly started StandInServer
 * database and checks that what is typed, picked or bound reaches the database rows. Each test
 * gets a new server and a merchant logged in as boss from setUp. open() waits for the loaded shop
 * name. The test then clicks through child screens, brings results back with returnTo, and reads
 * S_Merchant, S_User, Srv_WxBind or Srv_Image through db. tearDown clears the experience-account
 * flag, waits for pending requests and only then stops the server, so a failed test does not carry
 * the flag or a live request into the next one.
 */
package com.pelvabex.pos.admin;

import static com.pelvabex.pos.admin.AdminTests.next;
import static com.pelvabex.pos.admin.AdminTests.returnTo;
import static com.pelvabex.pos.admin.AdminTests.rows;
import static com.pelvabex.pos.admin.AdminTests.topLeft;
import static com.pelvabex.pos.admin.AdminTests.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.misatec.cs.activity.manager.UserManager;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.UserRoutes;
import com.pelvabex.pos.ui.activity.BindMobileActivity;
import com.pelvabex.pos.ui.activity.CropImageActivity;
import com.pelvabex.pos.ui.activity.IndustrySelActivity2;
import com.pelvabex.pos.ui.activity.merchant.MerchantActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The merchant profile: view and edit with the industry, shop image, bind a mobile number and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJobTest {

	/**
	 * Database handle of the server started for this test. It is used to seed rows before the
	 * screen opens and to check what saving wrote.
	 */
	private Db db;
	/**
	 * Key used in every S_Merchant and Srv_WxBind query, taken from the login so each test checks
	 * only its own new merchant.
	 */
	private int merchantId;
	/**
	 * Kept because returnTo needs the controller to bring the merchant screen back to the front
	 * after a child activity finishes.
	 */
	private ActivityController<MerchantActivity> controller;
	private MerchantActivity merchant;

	@Before
	public void setUp() throws Exception {
		// The server must be running before the login call, because logging in goes through it.
		db = StandInServer.start().db();
		merchantId = JobTestSupport.loginAsNewMerchant("boss").getMerchant_ID();
	}

	@After
	public void tearDown() throws Exception {
		// bindAMobileNumberAndWeChat turns the flag on mid-test. Resetting it here covers a
		// failure between the set and the reset.
		UserManager.getInstance().setExperienceAccount(false);
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	private void open() {
		// setup() takes the activity through create, start and resume. The profile is then filled
		// asynchronously from the server.
		controller = Robolectric.buildActivity(MerchantActivity.class).setup();
		merchant = controller.get();
		TextView name = (TextView) merchant.findViewById(R.id.et_merchant_name);
		// The shop name is the login name boss with a suffix. Waiting for it ensures later edits
		// are made on a filled screen and are not overwritten by the load.
		JobTestSupport.waitUntil("merchant shown", () -> "boss的店".equals(name.getText().toString()));
	}

	@Test
	public void editTheProfileWithAnIndustry() throws Exception {
		open();
		assertEquals("boss", ((TextView) merchant.findViewById(R.id.tv_merchant_username)).getText().toString());
		merchant.findViewById(R.id.ll_merchant_industry).performClick();
		IndustrySelActivity2 industries = next(merchant, IndustrySelActivity2.class);
		JobTestSupport.waitUntil("industries", () -> industries.findViewById(R.id.lv_insustry) != null);
		// Position 2 is the third of the 9 industry rows. The test expects it to show as 便利超市 and
		// to be saved as Industry_ID 3.
		rows(industries, R.id.lv_insustry, 9).performItemClick(null, 2, 2);
		// Brings the merchant screen back so it receives the industry picker's result before the
		// label is read.
		returnTo(controller, industries);
		assertEquals("便利超市", ((TextView) merchant.findViewById(R.id.tv_merchant_industry)).getText().toString());
		((EditText) merchant.findViewById(R.id.et_merchant_name)).setText("老王小店");
		((EditText) merchant.findViewById(R.id.et_merchant_address)).setText("西街2号");

		// The top-left button saves and closes the screen. Saving is asynchronous, so the test
		// waits for isFinishing before reading the row.
		topLeft(merchant);
		JobTestSupport.waitUntil("saved", merchant::isFinishing);
		Map<String, Object> row = db.row("SELECT * FROM S_Merchant WHERE Merchant_ID = ?", merchantId);
		assertEquals("老王小店", row.get("Merchant_Name"));
		assertEquals("西街2号", row.get("Merchant_Address"));
		assertEquals(3, ((Number) row.get("Industry_ID")).intValue());
		// the next log-in builds the merchant from the user row
		assertEquals("老王小店", db.value("SELECT Merchant_Name FROM S_User WHERE User_Name = ?", "boss"));
	}

	@Test
	public void bindAMobileNumberAndWeChat() throws Exception {
		// Empties the stored mobile number before the screen loads, so the arrow leads into the
		// bind flow.
		db.update("UPDATE S_Merchant SET Merchant_Mobile = '' WHERE Merchant_ID = ?", merchantId);
		open();
		// In experience-account mode the arrow only shows a refusal toast. The flag is cleared
		// again before the real bind.
		UserManager.getInstance().setExperienceAccount(true);
		merchant.findViewById(R.id.iv_merchant_mobile_imgArrow).performClick();
		waitToast("体验账号不能绑定手机");
		UserManager.getInstance().setExperienceAccount(false);

		merchant.findViewById(R.id.iv_merchant_mobile_imgArrow).performClick();
		BindMobileActivity bind = next(merchant, BindMobileActivity.class);
		((EditText) bind.findViewById(R.id.et_mobilenum)).setText("13912345678");
		// Requesting a code shows the AuthCode fragment, which the test uses as the sign that the
		// SMS request finished. The code itself is then read from the server's database.
		bind.findViewById(R.id.btn_AuthCode).performClick();
		JobTestSupport.waitUntil("code sent", () -> bind.getSupportFragmentManager().findFragmentByTag("AuthCode") != null);
		((EditText) bind.findViewById(R.id.et_AuthCode)).setText(UserRoutes.lastSmsCode(db, "13912345678"));
		((EditText) bind.findViewById(R.id.et_password)).setText("000000");
		// A wrong password is tried first and must be refused with a toast. Only then is the real
		// login password entered.
		bind.findViewById(R.id.btn_bind).performClick();
		waitToast("密码错误");
		((EditText) bind.findViewById(R.id.et_password)).setText(JobTestSupport.PASSWORD);
		bind.findViewById(R.id.btn_bind).performClick();
		JobTestSupport.waitUntil("bound", bind::isFinishing);
		returnTo(controller, bind);
		TextView mobile = (TextView) merchant.findViewById(R.id.tv_merchant_mobile);
		JobTestSupport.waitUntil("mobile shown", () -> "13912345678".equals(mobile.getText().toString()));
		// Besides the screen, the in-memory current user must carry the new number.
		assertEquals("13912345678", UserManager.getInstance().getCurrentUser().getMerchant_Mobile());

		// Binding WeChat opens no child screen here. The shown nickname starts with a fixed prefix
		// and must equal the NickName stored for this merchant.
		merchant.findViewById(R.id.iv_merchant_wx_imgArrow).performClick();
		TextView wx = (TextView) merchant.findViewById(R.id.tv_merchant_wx);
		JobTestSupport.waitUntil("WeChat shown", () -> wx.getText().toString().startsWith("微信用户"));
		assertEquals(wx.getText().toString(), db.value("SELECT NickName FROM Srv_WxBind WHERE Merchant_ID = ?", merchantId));
	}

	@Test
	public void uploadAShopImage() throws Exception {
		// Writes a real 40×30 PNG into the app's files directory, so the file URI returned as the
		// pick result can be decoded.
		File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shop.png");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		open();
		merchant.findViewById(R.id.iv_merchant_image).performClick();
		// Tapping the image opens a popup window rather than an activity, so the pick-photo button
		// is found through the latest popup.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.dialog_upload_image_btnPickPhoto).performClick();
		// The gallery pick is never really launched. The captured intent is answered with the file
		// URI, as if the user had chosen it.
		Intent pick = shadowOf(merchant).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(merchant).receiveResult(pick, MerchantActivity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

		CropImageActivity crop = next(merchant, CropImageActivity.class);
		// The crop button becomes enabled only once the image has loaded, so clicking earlier
		// would do nothing.
		JobTestSupport.waitUntil("image loaded", () -> crop.findViewById(R.id.btn_crop).isEnabled());
		// The button is pressed twice before the crop screen is expected to be finishing.
		crop.findViewById(R.id.btn_crop).performClick();
		crop.findViewById(R.id.btn_crop).performClick();
		assertTrue(crop.isFinishing());
		returnTo(controller, crop);

		topLeft(merchant);
		JobTestSupport.waitUntil("saved", merchant::isFinishing);
		String image = (String) db.value("SELECT Merchant_Image FROM S_Merchant WHERE Merchant_ID = ?", merchantId);
		// Merchant_Image holds a server path with an Img_ID, while the bytes themselves land in
		// Srv_Image. The assertion message is the stored value.
		assertTrue(image, image.startsWith("/api/merchant/merchantimg?Img_ID="));
		assertTrue(((byte[]) db.value("SELECT Img_Data FROM Srv_Image")).length > 0);
	}
}
