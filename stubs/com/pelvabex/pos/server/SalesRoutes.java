// Stand-in for the backend server: the /api/sellers endpoints (sales). Sales are kept in the schema's own tables
// (SO_Header, SD_Line, SD_Product, SD_Discount, SD_Payment; SO_Type 0 quick collection, 1 retail, 2 wholesale,
// SO_Status 1 valid, 5 void). They arrive by sync upload of the bills the app saved locally, or by the app's own
// call (sellers, the quick collection). History, detail, today's amount and voids are answered from those rows;
// a sale of real goods books its lines into stock through StockRoutes.book (3 retail, 5 wholesale) and a void
// books the reverse. Rows are stamped with Sync_DT so sync download brings them to the devices. WeChat
// e-receipts "sent" are kept in Srv_WxTicket, where a test can read them.
package com.pelvabex.pos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SalesRoutes {

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** The sales history columns the app's api.sales.V_SOHeader reads. */
	private static final String HEADER_COLUMNS = "Merchant_ID, Store_ID, Store_Name, SO_ID, SO_Number, SO_Date, SO_Status,"
			+ " Staff_ID, Staff_Name, SO_Type, SO_PlanAmount, SO_ActualAmount, VIP_ID, VIP_Name, VIP_Contact, TotalQuantiy,"
			+ " Discount_Type, Discount_Amount, Discount_Percent, ifnull(TopProductSkuName, '快速收款') AS TopProductSkuName,"
			+ " PaymentMethod_Name";

	private static final String SYNC_COLUMNS = ", Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus,"
			+ " Sync_DataType, Sync_Status";
	private static final String SYNC_VALUES = ", ?, ?, ?, ?, ?, 1, 1, 3";

	private SalesRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		db.script("CREATE TABLE IF NOT EXISTS Srv_WxTicket (Ticket_ID INTEGER PRIMARY KEY AUTOINCREMENT, Merchant_ID INTEGER,"
				+ " SO_ID INTEGER, Code TEXT, Send_DT TEXT);\n");

		// POST SellsParam -> SellsResult, Data the SO_ID: a sale made online (the quick collection sends one line of
		// a fixed goods id at the amount collected)
		server.route("/api/sellers/sellers", r -> sell(db, r));

		// POST SellHistoryListParam{Merchant_ID, Store_ID, PageIndex, PageSize, StartDate, EndDate} ->
		// SellHistoryListResult{Data: SellHistoryListResultData{Data: [ListModel{TransDate, DayAmount, WeekName,
		// Data: [V_SOHeader]}], TotalAmt, TotalProfit, Page, PageSize}}: one page of the store's sales in the time
		// range, newest first, grouped by day; the day amount and the totals count valid sales only
		server.route("/api/sellers/sellhistorylist", r -> history(db, r));

		// GET ?Merchant_ID=&SO_ID= -> GetSellHistoryDetailResult{Data: {Header: V_SOHeader, Detail:
		// [ViewSellProductDetail], Store}}
		server.route("/api/sellers/getsellhistorydetail", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long soId = longParam(r, "SO_ID");
			Map<String, Object> header = db.row("SELECT " + HEADER_COLUMNS + " FROM V_SOHeader WHERE Merchant_ID = ? AND SO_ID = ?"
					+ " AND SO_Type IN (0, 1, 2)", merchantId, soId);
			if (header == null) {
				throw new Refusal("单据不存在");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", db.rows("SELECT ifnull(ps.ProductSku_Name, '快速收款') AS ProductSku_Name, ps.ProductSku_Image,"
					+ " sp.SD_Quantiy, sp.SD_PricePromotional, round(sp.SD_Quantiy * sp.SD_PricePromotional, 2) AS Amount"
					+ " FROM SD_Product AS sp LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID"
					+ " WHERE sp.SO_ID = ? ORDER BY sp.Line_ID", soId));
			data.put("Store", db.row("SELECT * FROM Store WHERE Store_ID = ?", header.get("Store_ID")));
			return data;
		});

		// POST CancelSellHistoryParam{Merchant_ID, User_ID, SO_ID, Store_ID} -> CancelSellHistoryResult: voids a
		// valid sale that has no valid return and no money received on a voucher, booking its goods back into stock
		server.route("/api/sellers/cancelsellhistory", r -> cancel(db, r));

		// GET ?Merchant_ID=&Store_ID= -> TodaySellAmtResult{Data: {Amount}}: what the store's valid sales of today
		// took in
		server.route("/api/sellers/gettodaysellamt", r -> {
			String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date());
			Object amount = db.value("SELECT ifnull(sum(SO_ActualAmount), 0) FROM SO_Header WHERE Merchant_ID = ?"
					+ " AND SO_StoreID = ? AND SO_Type IN (0, 1, 2) AND SO_Status = 1 AND substr(SO_Date, 1, 10) = ?",
					r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"), today);
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Amount", round(((Number) amount).doubleValue()));
			return data;
		});

		// GET ?Merchant_ID= -> GetPaymentListResult{Data: [PaymentMethod]}
		server.route("/api/sellers/getpaymentmethod", r -> db.rows("SELECT * FROM PaymentMethod WHERE Merchant_ID = ?"
				+ " ORDER BY PaymentMethod_ID", r.intParam("Merchant_ID", 0)));

		// GET ?Merchant_ID=&SO_ID=&Code= -> WXReceiptResult: sends the sale's e-receipt to the WeChat user who
		// showed the code (kept in Srv_WxTicket); a sale saved on the device may reach the server only with the next sync
		server.route("/api/sellers/getsendweixinticket", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long soId = longParam(r, "SO_ID");
			String code = r.param("Code");
			if (code == null || code.trim().isEmpty()) {
				throw new Refusal("请填写验证码");
			}
			db.insert("INSERT INTO Srv_WxTicket (Merchant_ID, SO_ID, Code, Send_DT) VALUES (?, ?, ?, ?)", merchantId, soId,
					code.trim(), StandInServer.now());
			return null;
		});
	}

	private static Object sell(Db db, Request r) throws Exception {
		JsonObject p = r.jsonObject();
		int merchantId = r.intParam("Merchant_ID", 0);
		int userId = r.intParam("User_ID", 0);
		long storeId = longParam(r, "Store_ID");
		long soId = longParam(r, "SO_ID");
		int soType = r.intParam("SO_Type", 1);
		JsonArray products = p.has("SellersProduct") && p.get("SellersProduct").isJsonArray()
				? p.getAsJsonArray("SellersProduct") : new JsonArray();
		if (products.size() == 0) {
			throw new Refusal("请先选择商品");
		}
		if (db.row("SELECT Store_ID FROM Store WHERE Merchant_ID = ? AND Store_ID = ?", merchantId, storeId) == null) {
			throw new Refusal("门店不存在");
		}
		if (soId <= 0 || db.row("SELECT SO_ID FROM SO_Header WHERE SO_ID = ?", soId) != null) {
			throw new Refusal("单据已存在");
		}
		String now = StandInServer.now();
		String soDate = r.param("SO_Date") == null ? now : r.param("SO_Date");
		int discountType = r.intParam("Discount_Type", 2);
		double discountAmount = num(p, "Discount_Amount");
		double discountPercent = p.has("Discount_Percent") ? num(p, "Discount_Percent") : 1;
		double sum = 0;
		for (JsonElement e : products) {
			JsonObject line = e.getAsJsonObject();
			sum += num(line, "SD_Quantiy") * num(line, "SD_PricePromotional");
		}
		double productAmount = round(sum);
		double planAmount = round(discountType == 1 ? productAmount * discountPercent : productAmount - discountAmount);
		double actualAmount = num(p, "SO_ActualAmount");
		double rate = productAmount == 0 ? 1 : planAmount / productAmount;
		String number = (soType == 2 ? "WX" : "SX") + soId;
		db.transaction(() -> {
			db.update("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_Number, SO_ReturnID, SO_VIPID, SO_StoreID, SO_Date, SO_Cashier,"
					+ " SO_Salesman, SO_Type, SO_Status, SO_Remark, SO_ProductAmount, SO_OtherAmount, SO_PlanAmount, SO_ActualAmount,"
					+ " IS_Settle, SO_RemarkVoice, SO_RemarkText" + SYNC_COLUMNS + ") VALUES (?, ?, ?, 0, ?, ?, ?, ?, ?, ?, 1, '', ?, 0,"
					+ " ?, ?, ?, '', ''" + SYNC_VALUES + ")", merchantId, soId, number, longParam(r, "VIP_ID"), storeId, soDate,
					userId, userId, soType, productAmount, planAmount, actualAmount, actualAmount < planAmount ? 0 : 1, now, userId,
					now, userId, now);
			int lineId = 0;
			for (JsonElement e : products) {
				JsonObject line = e.getAsJsonObject();
				lineId++;
				long skuId = line.get("ProductSku_ID").getAsLong();
				double qty = num(line, "SD_Quantiy");
				double promo = num(line, "SD_PricePromotional");
				double sold = round(promo * rate);
				insertLine(db, merchantId, soId, lineId, 1, userId, now);
				db.update("INSERT INTO SD_Product (Merchant_ID, SP_ID, SO_ID, Line_ID, ProductSku_ID, SD_Quantiy, SD_Cost,"
						+ " SD_PriceOrignial, SD_PricePromotional, SD_PriceSold" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?"
						+ SYNC_VALUES + ")", merchantId, UserRoutes.newId(), soId, lineId, skuId, qty, num(line, "SD_Cost"),
						num(line, "SD_PriceOrignial"), promo, sold, now, userId, now, userId, now);
				if (soType != 0 && db.row("SELECT ProductSku_ID FROM ProductSku WHERE ProductSku_ID = ?", skuId) != null) {
					StockRoutes.book(db, merchantId, storeId, skuId, soType == 2 ? 5 : 3, qty, sold, num(line, "SD_Cost"),
							num(line, "SD_PriceOrignial"), promo, soId, number, soDate, userId);
				}
			}
			lineId++;
			insertLine(db, merchantId, soId, lineId, 2, userId, now);
			db.update("INSERT INTO SD_Discount (Merchant_ID, SD_ID, SO_ID, Line_ID, IS_Global, Discount_Type, Discount_Amount,"
					+ " Discount_Percent" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, 1, ?, ?, ?" + SYNC_VALUES + ")", merchantId,
					UserRoutes.newId(), soId, lineId, discountType, discountAmount, discountPercent, now, userId, now, userId, now);
			lineId++;
			insertLine(db, merchantId, soId, lineId, 3, userId, now);
			db.update("INSERT INTO SD_Payment (Merchant_ID, SP_ID, SO_ID, Line_ID, PaymentMethod_ID, Amount, SP_Remark"
					+ SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ''" + SYNC_VALUES + ")", merchantId, UserRoutes.newId(), soId,
					lineId, longParam(r, "PaymentMethod_ID"), actualAmount, now, userId, now, userId, now);
		});
		return soId;
	}

	private static void insertLine(Db db, int merchantId, long soId, int lineId, int type, int userId, String now)
			throws Exception {
		db.update("INSERT INTO SD_Line (Merchant_ID, SL_ID, SO_ID, Line_ID, Line_Type, Line_Remark" + SYNC_COLUMNS
				+ ") VALUES (?, ?, ?, ?, ?, ''" + SYNC_VALUES + ")", merchantId, UserRoutes.newId(), soId, lineId, type, now,
				userId, now, userId, now);
	}

	private static Object history(Db db, Request r) throws Exception {
		int merchantId = r.intParam("Merchant_ID", 0);
		long storeId = longParam(r, "Store_ID");
		int pageIndex = Math.max(1, r.intParam("PageIndex", 1));
		int pageSize = Math.max(1, r.intParam("PageSize", 100));
		String start = r.param("StartDate") == null ? "" : r.param("StartDate");
		String end = r.param("EndDate") == null ? "9999" : r.param("EndDate");
		String where = " WHERE Merchant_ID = ? AND Store_ID = ? AND SO_Type IN (0, 1, 2) AND SO_Date >= ? AND SO_Date < ?";
		Object[] args = { merchantId, storeId, start, end };
		int total = ((Number) db.value("SELECT count(*) FROM V_SOHeader" + where, args)).intValue();
		List<Map<String, Object>> rows = db.rows("SELECT " + HEADER_COLUMNS + " FROM V_SOHeader" + where
				+ " ORDER BY SO_Date DESC, SO_ID DESC LIMIT ? OFFSET ?", merchantId, storeId, start, end, pageSize,
				(pageIndex - 1) * pageSize);
		List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
		Map<String, Object> day = null;
		for (Map<String, Object> row : rows) {
			String date = String.valueOf(row.get("SO_Date")).substring(0, 10);
			if (day == null || !date.equals(day.get("TransDate"))) {
				day = new LinkedHashMap<String, Object>();
				day.put("TransDate", date);
				day.put("WeekName", weekName(date));
				day.put("DayAmount", db.value("SELECT ifnull(sum(SO_PlanAmount), 0) FROM V_SOHeader" + where
						+ " AND SO_Status = 1 AND substr(SO_Date, 1, 10) = ?", merchantId, storeId, start, end, date));
				day.put("Data", new ArrayList<Map<String, Object>>());
				days.add(day);
			}
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> list = (List<Map<String, Object>>) day.get("Data");
			list.add(row);
		}
		Map<String, Object> totals = db.row("SELECT ifnull(sum(sh.SO_PlanAmount), 0) AS TotalAmt,"
				+ " ifnull(sum((SELECT sum(sp.SD_Quantiy * (sp.SD_PriceSold - sp.SD_Cost)) FROM SD_Product AS sp"
				+ " WHERE sp.SO_ID = sh.SO_ID)), 0) AS TotalProfit FROM SO_Header AS sh WHERE sh.Merchant_ID = ?"
				+ " AND sh.SO_StoreID = ? AND sh.SO_Type IN (0, 1, 2) AND sh.SO_Status = 1 AND sh.SO_Date >= ? AND sh.SO_Date < ?",
				args);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Data", days);
		data.put("TotalAmt", round(((Number) totals.get("TotalAmt")).doubleValue()));
		data.put("TotalProfit", round(((Number) totals.get("TotalProfit")).doubleValue()));
		data.put("Page", (total + pageSize - 1) / pageSize);
		data.put("PageSize", pageSize);
		return data;
	}

	private static Object cancel(Db db, Request r) throws Exception {
		int merchantId = r.intParam("Merchant_ID", 0);
		int userId = r.intParam("User_ID", 0);
		long soId = longParam(r, "SO_ID");
		Map<String, Object> sale = db.row("SELECT * FROM SO_Header WHERE Merchant_ID = ? AND SO_ID = ? AND SO_Type IN (0, 1, 2)",
				merchantId, soId);
		if (sale == null) {
			throw new Refusal("单据不存在");
		}
		if (((Number) sale.get("SO_Status")).intValue() != 1) {
			throw new Refusal("已作废的单据不能重复作废");
		}
		if (((Number) db.value("SELECT count(*) FROM SO_Header WHERE SO_ReturnID = ? AND SO_Type IN (3, 5) AND SO_Status = 1",
				soId)).intValue() > 0) {
			throw new Refusal("单据已有退货,不能作废!");
		}
		if (((Number) db.value("SELECT count(*) FROM VoucherHeader AS vh INNER JOIN VoucherDetail AS vd ON vd.VH_ID = vh.VH_ID"
				+ " WHERE vd.VD_TransID = ? AND vd.VD_TransType IN (3, 5) AND vh.VH_Status = 1", soId)).intValue() > 0) {
			throw new Refusal("单据已有欠款,不能作废!");
		}
		String now = StandInServer.now();
		int soType = ((Number) sale.get("SO_Type")).intValue();
		long storeId = ((Number) sale.get("SO_StoreID")).longValue();
		db.transaction(() -> {
			db.update("UPDATE SO_Header SET SO_Status = 5, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2,"
					+ " Sync_Status = 3 WHERE SO_ID = ?", now, userId, now, soId);
			if (soType != 0) {
				for (Map<String, Object> line : db.rows("SELECT sp.* FROM SD_Product AS sp INNER JOIN ProductSku AS ps"
						+ " ON ps.ProductSku_ID = sp.ProductSku_ID WHERE sp.SO_ID = ?", soId)) {
					StockRoutes.book(db, merchantId, storeId, ((Number) line.get("ProductSku_ID")).longValue(),
							soType == 2 ? 5 : 3, -num(line, "SD_Quantiy"), num(line, "SD_PriceSold"), num(line, "SD_Cost"),
							num(line, "SD_PriceOrignial"), num(line, "SD_PricePromotional"), soId,
							String.valueOf(sale.get("SO_Number")), now, userId);
				}
			}
		});
		return null;
	}

	private static String weekName(String date) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
		return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static double num(JsonObject o, String name) {
		return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
	}

	private static double num(Map<String, Object> row, String column) {
		Object value = row.get(column);
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	private static long longParam(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : (long) Double.parseDouble(value.trim());
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
