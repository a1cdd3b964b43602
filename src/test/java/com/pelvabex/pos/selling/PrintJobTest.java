/*
 * Checks that a cash sale of a pen and an ink is printed on a paired Bluetooth printer chosen on
 * BluePrintActivity. One device is bonded through Robolectric's Bluetooth shadows, and a
 * background thread drains that device's socket into a byte buffer. The test then walks the
 * product list, the bill and the receipt preview with printing ticked, and picks the printer. The
 * bytes are decoded as GBK and checked for the sale number, both goods, the paid 20.50 and the
 * leading escape bytes.
 */
package com.pelvabex.pos.selling;

import static com.pelvabex.pos.JobTestSupport.waitUntil;
import static com.pelvabex.pos.selling.SellingTests.local;
import static com.pelvabex.pos.selling.SellingTests.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.widget.ListView;
import android.widget.RadioButton;

import com.misatec.cs.biz.bloothprint.BlueToothPrintManager;
import com.misatec.cs.biz.bloothprint.PrintManager;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;

/** Job: print the receipt after a sale on a Bluetooth printer, set up on the printer screen (Robolectric's Bluetooth). */
@RunWith(RobolectricTestRunner.class)
public class PrintJobTest {

	/**
	 * This MAC address is registered as the bonded device and is expected afterwards as
	 * PrintManager's current remote device.
	 */
	private static final String PRINTER = "00:11:22:33:AA:BB";

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		SellingTests.login("printer");
		SalesManager.clearData();
		SellingTests.goods("钢笔", "6901234567892", 12.5, 10);
		SellingTests.goods("墨水", "6901234567908", 8, 10);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	@Test
	public void receiptOfTheSaleIsPrintedOnThePrinterChosen() throws Exception {
		// a paired receipt printer; what reaches it is read from its socket
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
		shadowOf(printer).setName("票据打印机");
		shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
		// Exactly one bonded device, which is why the printer screen's paired list must show one
		// row.
		shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
		BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(BlueToothPrintManager.SPP_UUID);
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// transferTo blocks until the sink is closed, so the read runs on its own thread; any
		// exception just ends the read and leaves what was printed so far in the buffer.
		Thread paper = new Thread(() -> {
			try (InputStream in = shadowOf(socket).getOutputStreamSink()) {
				in.transferTo(printed);
			} catch (Exception e) {
				// the printer is switched off
			}
		});
		paper.start();

		SalesProuductSelActivity list = SaleJobTest.openProductList();
		SaleJobTest.tap(list, "钢笔");
		SaleJobTest.tap(list, "墨水");
		list.findViewById(R.id.btn_aty_sales_make_bill).performClick();
		SalesActivity bill = next(list, SalesActivity.class);
		bill.findViewById(R.id.activity_sale_linSave).performClick();
		ReceiptPreViewActivity preview = next(bill, ReceiptPreViewActivity.class);
		RadioButton cash = preview.findViewById(R.id.rbtn_aty_receiptview_cash);
		waitUntil("the payment methods", cash::isChecked);
		// The first click unticks the WeChat receipt and the second ticks printing, so sure goes
		// on to printing with no receipt code dialog.
		preview.findViewById(R.id.cb_aty_recepitpreview_send_receipt).performClick();
		preview.findViewById(R.id.cb_aty_recepitpreview_print).performClick();
		preview.findViewById(R.id.rlbtn_aty_recepitpreview_sure).performClick();

		// no printer set yet: the printer screen opens with the receipt
		waitUntil("the printer screen", () -> shadowOf(preview).peekNextStartedActivity() != null && preview.isFinishing());
		BluePrintActivity blue = next(preview, BluePrintActivity.class);
		ListView paired = blue.findViewById(R.id.lv_bluetooth_pairing_yes);
		assertEquals(1, paired.getAdapter().getCount());
		// Row 0 is the only paired device; the screen finishing marks the print as sent, and join
		// waits at most 10 seconds for the reader to drain.
		paired.performItemClick(null, 0, 0);
		waitUntil("the print", blue::isFinishing);
		paper.join(10000);

		String soId = local("SELECT SO_ID FROM SO_Header");
		String receipt = new String(printed.toByteArray(), Charset.forName("GBK"));
		assertTrue(receipt, receipt.contains("单号：SX" + soId));
		assertTrue(receipt, receipt.contains("钢笔") && receipt.contains("墨水"));
		// 20.50 is 12.5 for the pen plus 8 for the ink.
		assertTrue(receipt, receipt.contains("实收") && receipt.contains("20.50"));
		assertTrue(receipt.startsWith("\u001B@"));
		assertEquals(PRINTER, PrintManager.getInstance().getCurrentRemoteDevice().getAddress());
	}
}
