/*
 * Checks the home screen's barcode scan in goods mode against StandInServer. setUp saves one
 * product through the create screen, so its barcode exists on the server. The test opens
 * MainActivity, follows its scan button into CaptureActivity, and picks goods mode from the popup
 * menu. It then feeds two decoded codes in turn, reading which screen each one starts: the edit
 * screen with the stored ProductVO for the known code, and the create screen carrying the code for
 * the unknown one.
 */
package com.pelvabex.pos.goods;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.ui.activity.CreateGoodsActivity;
import com.pelvabex.pos.ui.activity.EditGoodsActivity;
import com.pelvabex.pos.ui.activity.MainActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;
import com.pelvabex.pos.ui.activity.scan.CaptureActivityHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 5: the home screen's scan in "goods" mode asks whether the barcode exists (productisexit): a known
 * code opens the product for editing, an unknown one the create screen with the code.
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeCheckJobTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("barcodeboss");
		// This product is the one the later scan of the same code must find.
		CreateGoodsJobTest.createGoods("饼干", "6900000000066", "5", "3", "10");
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void aKnownCodeOpensTheProductAndAnUnknownOneTheCreateScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets the home screen's start-up requests finish before the scan button is tapped.
		JobTestSupport.waitForRequests();
		main.findViewById(R.id.iv_search).performClick();
		Intent scan = shadowOf(main).getNextStartedActivity();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// the mode menu of the home scan: "商品"
		capture.findViewById(R.id.widget_topnavbar_btnBehindLeft).performClick();
		// The mode menu is a popup window whose list reuses the lv_login id.
		ListView modes = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_login);
		// Position 2 is the goods mode entry.
		modes.performItemClick(null, 2, 2);

		// screens started earlier (the log-in's main screen) are not what this waits for
		while (shadowOf(capture).getNextStartedActivity() != null) {
			continue;
		}
		// Hands the code to the capture screen as a successful decode, as a camera read would.
		capture.onDecodeStateChange(CaptureActivityHandler.DecodeState.SUCCESS, "6900000000066");
		// peekNextStartedActivity leaves the intent queued, so the next line can still take it.
		waitUntil("the edit screen", () -> shadowOf(capture).peekNextStartedActivity() != null);
		Intent edit = shadowOf(capture).getNextStartedActivity();
		assertEquals(EditGoodsActivity.class.getName(), edit.getComponent().getClassName());
		// The found product travels as a serialized ProductVO under its class's simple name.
		assertEquals("饼干", ((ProductVO) edit.getSerializableExtra(ProductVO.class.getSimpleName())).getProductSku_Name());

		// The same capture screen takes a second scan; this code was never saved, so the server
		// reports it as absent.
		capture.onDecodeStateChange(CaptureActivityHandler.DecodeState.SUCCESS, "6900000000073");
		waitUntil("the create screen", () -> shadowOf(capture).peekNextStartedActivity() != null);
		Intent create = shadowOf(capture).getNextStartedActivity();
		assertEquals(CreateGoodsActivity.class.getName(), create.getComponent().getClassName());
		// The unknown code reaches the create screen under the key String.class.getSimpleName().
		assertEquals("6900000000073", create.getStringExtra(String.class.getSimpleName()));
	}
}
