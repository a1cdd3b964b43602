/*
 * Seeds the bills that the return tests work against. Goods and suppliers are written straight
 * into the Db of StandInServer.current(). Sales and purchases are posted as JSON to its routes
 * through post, which fails the test on any answer without Code 200. onHand and remain read stock
 * and returnable quantity back for assertions. tapGoods and show drive screens: show does it by
 * handing a built camera frame to the scan screen. Every method but tapGoods and show reaches
 * StandInServer.current(), so the tests' setUp starts the server before calling them.
 */
package com.pelvabex.pos.returns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.StockRoutes;
import com.pelvabex.pos.ui.activity.scan.CaptureActivity;

import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The bills returns are made against, made through the stand-in's sales and purchase routes. */
final class ReturnTestData {
	/**
	 * One counter for every id this class hands out. Being static, it keeps rising across all
	 * tests in the JVM, so no two calls here get the same id.
	 */
	private static long lastId = 1000;

	private ReturnTestData() {
	}

	private static long nextId() {
		// Pre-increment, so the first id handed out is 1001.
		return ++lastId;
	}

	/** A goods item of the merchant on the store's shelf at these prices; returns its ProductSku_ID. */
	static long product(int merchantId, long storeId, String name, String barCode, double retailPrice, double purchasePrice)
			throws Exception {
		Db db = StandInServer.current().db();
		// One id serves as Product_ID, ProductSku_ID and PSP_ID, so the returned value names the
		// goods item in all three tables.
		long id = nextId();
		db.update("INSERT INTO Product (Merchant_ID, Product_ID, Product_Name, Product_Status) VALUES (?, ?, ?, 1)", merchantId, id,
				name);
		db.update("INSERT INTO ProductSku (Merchant_ID, ProductSku_ID, Product_ID, ProductSku_Name, ProductSku_BarCode,"
				+ " ProductSku_Status) VALUES (?, ?, ?, ?, ?, 1)", merchantId, id, id, name, barCode);
		// Wholesale price is set equal to retail, and Fixed_Cost equal to the purchase price.
		db.update("INSERT INTO ProductSkuPrice (Merchant_ID, PSP_ID, Store_ID, ProductSku_ID, Retail_Price, WholeSale_Price,"
				+ " Purchase_Price, Fixed_Cost) VALUES (?, ?, ?, ?, ?, ?, ?, ?)", merchantId, id, storeId, id, retailPrice, retailPrice,
				purchasePrice, purchasePrice);
		return id;
	}

	/** A retail sale (SO_Type 1) of lines {sku, quantity, price}, through the stand-in's /api/sellers/sellers; returns its SO_ID. */
	static long sale(int merchantId, long storeId, int userId, double[]... lines) throws Exception {
		// The millisecond clock times 1000 plus the counter keeps two sales made in the same
		// millisecond apart; clock 5 and counter 1003 give 6003.
		long id = System.currentTimeMillis() * 1000 + nextId();
		StringBuilder products = new StringBuilder();
		double amount = 0;
		for (double[] l : lines) {
			// Amount is the sum of quantity times price: {pen, 3, 10} and {notebook, 2, 5} give
			// 40.
			amount += l[1] * l[2];
			// Original and promotional price are both the line price, so no discount enters the
			// sale; a comma goes before every object but the first.
			products.append(products.length() == 0 ? "" : ",").append("{\"ProductSku_ID\":").append((long) l[0])
					.append(",\"SD_Quantiy\":").append(l[1]).append(",\"SD_PriceOrignial\":").append(l[2])
					.append(",\"SD_PricePromotional\":").append(l[2]).append("}");
		}
		// SO_ID is chosen here and sent in the body, which is why the method returns it without
		// reading the answer.
		post("/api/sellers/sellers", "{\"Merchant_ID\":" + merchantId + ",\"User_ID\":" + userId + ",\"Store_ID\":" + storeId
				+ ",\"SO_ID\":" + id + ",\"SO_Type\":1,\"SO_ActualAmount\":" + amount + ",\"SellersProduct\":[" + products + "]}");
		return id;
	}

	/** A supplier of the merchant; returns its Supplier_ID. */
	static long supplier(int merchantId, String name) throws Exception {
		long id = nextId();
		StandInServer.current().db().update("INSERT INTO Supplier (Merchant_ID, Supplier_ID, Supplier_Name, Supplier_Contact,"
				+ " Supplier_Status) VALUES (?, ?, ?, ?, 1)", merchantId, id, name, "李四");
		return id;
	}

	/** A purchase of lines {sku, quantity, price} from the supplier, through the stand-in's /api/purchase/purchasepost. */
	static long purchase(int merchantId, long storeId, int userId, long supplierId, double[]... lines) throws Exception {
		StringBuilder products = new StringBuilder();
		for (double[] l : lines) {
			// Purchase lines use the keys Quantiy and Purchase_Price, not the sale keys.
			products.append(products.length() == 0 ? "" : ",").append("{\"ProductSku_ID\":").append((long) l[0])
					.append(",\"Quantiy\":").append(l[1]).append(",\"Purchase_Price\":").append(l[2]).append("}");
		}
		String answer = post("/api/purchase/purchasepost", "{\"Merchant_ID\":" + merchantId + ",\"PO_StoreID\":" + storeId
				+ ",\"PO_Staff\":" + userId + ",\"PO_SupplierID\":" + supplierId + ",\"PurchaseProduct\":[" + products + "]}");
		// The purchase's id comes from the answer: the regex keeps the digits after "Data": and
		// drops the rest; with no such match, replaceAll leaves the text as it is and parseLong
		// throws NumberFormatException.
		return Long.parseLong(answer.replaceAll(".*\"Data\":(\\d+).*", "$1"));
	}

	/** Posts a JSON body to the stand-in as the app's APIs do and checks the answer is done; returns the answer. */
	static String post(String path, String json) throws Exception {
		URL url = new URL("http://127.0.0.1:" + StandInServer.current().getPort() + path);
		// Proxy.NO_PROXY keeps a configured system proxy off the loopback call.
		HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// The body is written and its stream closed before the answer is asked for.
		try (OutputStream out = c.getOutputStream()) {
			out.write(json.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws an IOException here for an error status, so a failing route
		// fails the test before the Code check.
		try (InputStream in = c.getInputStream()) {
			String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The answer itself is the failure message, so a refused call shows the server's
			// reply.
			assertEquals(answer, true, answer.contains("\"Code\":200"));
			return answer;
		}
	}

	/** The quantity of a goods item on hand in the store. */
	static double onHand(int merchantId, long storeId, long sku) throws Exception {
		// Reads through the same Db the routes write, so stock moved by posted bills shows up
		// here.
		return StockRoutes.onHand(StandInServer.current().db(), merchantId, storeId, sku);
	}

	/** Taps the row of a goods list showing the goods item of that name. */
	static void tapGoods(ListView goods, String name) {
		// Each row is built anew through the adapter, with no view to reuse, only to read its name
		// label; the click goes to the list by position with a null view and id 0.
		for (int i = 0; i < goods.getAdapter().getCount(); i++) {
			View row = goods.getAdapter().getView(i, null, goods);
			if (name.equals(((TextView) row.findViewById(R.id.goods_item_txtName)).getText().toString())) {
				goods.performItemClick(null, i, 0);
				return;
			}
		}
		// Reached only when no row carries the name.
		throw new AssertionError("no " + name + " in the list");
	}

	/**
	 * The camera shows a barcode: one preview frame (NV21, the brightness plane carrying the printed EAN-13) handed to
	 * the preview callback the scan screen registered, as the device does.
	 */
	static void show(CaptureActivity capture, String code) throws Exception {
		// The scan screen's private camera field, read by reflection; the frame reaches the
		// decoder through the preview callback registered on it.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Parameters parameters = camera.getParameters();
		// Preview size is fixed at 640×480 to match the frame built below.
		parameters.setPreviewSize(640, 480);
		camera.setParameters(parameters);
		// The code rendered as a 400×160 BitMatrix in which true marks a bar module.
		BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 400, 160);
		// NV21 size: a 640×480 brightness plane of 307,200 bytes plus an interleaved colour plane
		// half that size, 460,800 bytes in all.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		// Every byte, colour plane included, gets one value first; bar modules get another below.
		Arrays.fill(frame, (byte) 0xEB);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					// Offsets of 120 columns and 160 rows centre the code: (640−400)/2 = 120 and
					// (480−160)/2 = 160. The largest index, 319×640+519 = 204,679, stays inside
					// the brightness plane.
					frame[(y + 160) * 640 + x + 120] = (byte) 0x10;
				}
			}
		}
		// Robolectric's shadow camera hands the frame to the registered preview callback.
		shadowOf(camera).invokePreviewCallback(frame);
	}

	/** What a bill has left of a goods item to return (V_SORemainQty / V_PORemainQty). */
	static double remain(String view, String billColumn, long billId, long sku) throws Exception {
		// View and column names are pasted into the SQL; only the ids are bound.
		Object value = StandInServer.current().db().value("SELECT Remain_Quantity FROM " + view + " WHERE " + billColumn
				+ " = ? AND ProductSku_ID = ?", billId, sku);
		// No row counts as nothing left: null becomes 0.
		return value == null ? 0 : ((Number) value).doubleValue();
	}
}
