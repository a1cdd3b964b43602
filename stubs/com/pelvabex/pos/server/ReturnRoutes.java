// Stand-in for the backend server: the /api/return endpoints (sales returns and purchase returns). Everything is
// answered from the stored bills in the app's own schema tables: sales in SO_Header/SD_Product (types 1 retail,
// 2 wholesale), their returns there too (3 retail return, 5 wholesale return; SO_ReturnID is the sale a return
// was made against, 0 for a return without a receipt), purchases in PO_Header/PO_Detail and purchase returns in
// RTV_Header/RTV_Detail (RTV_POID the purchase, 0 without one). What a bill has left to return comes from the
// schema views V_SORemainQty / V_PORemainQty, which count only valid (status 1) returns; a void sets status 5.
// Every returned line moves stock through StockRoutes.book (log types 4 retail return, 6 wholesale return, 2 purchase
// return) and a void books the reverse, so stock on hand follows. Rows are stamped with Sync_DT for sync download.
package com.pelvabex.pos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ReturnRoutes {

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private ReturnRoutes() {
	}

	static void register(StandInServer server) {
		Db db = server.db();

		// POST GetReturnSOHeaderListParam -> GetReturnSOHeaderListResult{Data: {Data: List<V_ReturnSOHeader>, Page,
		// PageSize}}: the store's valid sales that still have goods to return, newest first; KeyWord matches the bill
		// number or the customer
		server.route("/api/return/returnsoheaderlist", r -> returnableBills(db, r, "TransType IN ('SX', 'WX')",
				"VIP_ID"));

		// GET ?Merchant_ID=&Store_ID=&SO_ID= -> GetReturnSOHeaderDetailResult{Data: {Header: V_ReturnSOHeader, Detail:
		// List<V_ProductSkuOnSale>}}: each goods item of the sale with the quantity it has left (Quantiy and
		// Remain_Quantity) at the price it was sold for
		server.route("/api/return/getreturnsoheaderdetail", r -> {
			Map<String, Object> header = db.row("SELECT Merchant_ID, Store_ID, TransID, TransNumber, VIP_ID, RelatedName,"
					+ " RelatedContact, TransType, TransDate FROM V_ReturnHeader WHERE TransType IN ('SX', 'WX')"
					+ " AND Merchant_ID = ? AND TransID = ?", r.intParam("Merchant_ID", 0), longParam(r, "SO_ID"));
			if (header == null) {
				throw new Refusal("该单据没有可退的商品");
			}
			List<Map<String, Object>> detail = db.rows("SELECT q.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Image,"
					+ " ps.ProductSku_BarCode, sp.SD_PriceSold AS PricePromotional, sp.SD_PriceOrignial AS PriceOrignial,"
					+ " sp.SD_PriceSold AS OriginalPrice, sp.SD_Cost AS OriginalCost, sp.SD_Cost AS Fixed_Cost,"
					+ " sp.SD_PriceOrignial AS Retail_Price, q.Remain_Quantity AS Quantiy, q.Remain_Quantity,"
					+ " round(q.Remain_Quantity * sp.SD_PriceSold, 2) AS AmountPromotional"
					+ " FROM V_SORemainQty AS q"
					+ " INNER JOIN SD_Product AS sp ON sp.SP_ID = (SELECT min(x.SP_ID) FROM SD_Product AS x"
					+ " WHERE x.SO_ID = q.SO_ID AND x.ProductSku_ID = q.ProductSku_ID)"
					+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = q.ProductSku_ID"
					+ " WHERE q.SO_ID = ? AND q.Remain_Quantity > 0 ORDER BY sp.Line_ID, sp.SP_ID", header.get("TransID"));
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", detail);
			return data;
		});

		// POST CreateReturnSOHeaderParam -> CreateReturnSOHeaderResult, Data the new return's SO_ID. SO_ID is the
		// sale returned against (0: without a receipt); no goods item may go back beyond what that sale has left.
		server.route("/api/return/returnsoheader", r -> {
			JsonObject p = r.jsonObject();
			List<JsonObject> lines = lines(p, "SellersProduct", "SD_Quantiy");
			int merchantID = r.intParam("Merchant_ID", 0);
			long saleID = longParam(r, "SO_ID");
			int askedType = r.intParam("SO_Type", 3);
			if (saleID > 0) {
				Map<String, Object> sale = db.row("SELECT SO_Type FROM SO_Header WHERE Merchant_ID = ? AND SO_ID = ?"
						+ " AND SO_Type IN (1, 2) AND SO_Status = 1", merchantID, saleID);
				if (sale == null) {
					throw new Refusal("原销售单不存在或已作废");
				}
				askedType = ((Number) sale.get("SO_Type")).intValue() == 2 ? 5 : 3;
				checkRemain(db, lines, "SELECT Remain_Quantity FROM V_SORemainQty WHERE SO_ID = ? AND ProductSku_ID = ?",
						saleID);
			}
			int type = askedType;
			double plan = 0;
			for (JsonObject line : lines) {
				plan += number(line, "SD_Quantiy") * number(line, "SD_PricePromotional");
			}
			double planAmount = round(plan);
			double actual = number(p, "SO_ActualAmount");
			long storeID = longParam(r, "Store_ID");
			int userID = r.intParam("User_ID", 0);
			String date = StockRoutes.date(r.param("SO_Date"));
			String now = StandInServer.now();
			long[] id = new long[1];
			db.transaction(() -> {
				id[0] = StockRoutes.newId();
				String billNumber = billNumber(db, type >= 5 ? "WR" : "SR", "SO_Header", "SO_Number");
				db.update("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_Number, SO_ReturnID, SO_VIPID, SO_StoreID, SO_Date,"
						+ " SO_Cashier, SO_Salesman, SO_Type, SO_Status, SO_Remark, SO_ProductAmount, SO_OtherAmount, SO_PlanAmount,"
						+ " SO_ActualAmount, IS_Settle, SO_RemarkText" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, '',"
						+ " ?, 0, ?, ?, ?, ''" + SYNC_VALUES + ")", merchantID, id[0], billNumber, saleID, longParam(r, "VIP_ID"),
						storeID, date, userID, userID, type, planAmount, planAmount, actual, actual >= planAmount ? 1 : 0, now,
						userID, now, userID, now);
				int lineID = 0;
				for (JsonObject line : lines) {
					lineID++;
					long sku = line.get("ProductSku_ID").getAsLong();
					double qty = number(line, "SD_Quantiy");
					double price = number(line, "SD_PricePromotional");
					db.update("INSERT INTO SD_Product (Merchant_ID, SP_ID, SO_ID, Line_ID, ProductSku_ID, SD_Quantiy, SD_Cost,"
							+ " SD_PriceOrignial, SD_PricePromotional, SD_PriceSold" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?,"
							+ " ?, ?, ?" + SYNC_VALUES + ")", merchantID, StockRoutes.newId(), id[0], lineID, sku, qty,
							number(line, "SD_Cost"), number(line, "SD_PriceOrignial"), price, price, now, userID, now, userID, now);
					StockRoutes.book(db, merchantID, storeID, sku, type >= 5 ? 6 : 4, qty, price, number(line, "SD_Cost"),
							number(line, "SD_PriceOrignial"), price, id[0], billNumber, date, userID);
				}
			});
			return id[0];
		});

		// POST GetReturnSOHeaderHistoryListParam -> GetReturnSOHeaderHistoryListResult{Data: {TotalAmt, Count, Data:
		// List<sales.ListModel> (a day each: TransDate, DayAmount, WeekName, Data: List<sales.V_SOHeader>), Page,
		// PageSize}}: the store's sales returns between StartDate and EndDate, newest first, voided ones included;
		// the totals and day amounts count the valid ones
		server.route("/api/return/returnsoheaderhistorylist", r -> history(db, r, "SELECT Merchant_ID, Store_ID,"
				+ " Store_Name, SO_ID, SO_Number, SO_Date, SO_Status, Staff_ID, Staff_Name, SO_Type, SO_PlanAmount,"
				+ " SO_ActualAmount, VIP_ID, VIP_Name, VIP_Contact, TotalQuantiy, Discount_Type, Discount_Amount,"
				+ " Discount_Percent, TopProductSkuName, PaymentMethod_Name FROM V_SOHeader WHERE SO_Type IN (3, 4, 5, 6)"
				+ " AND Merchant_ID = ? AND Store_ID = ? AND SO_Date >= ? AND SO_Date < ?", "SO_Date", "SO_Status",
				"SO_PlanAmount"));

		// GET ?Merchant_ID=&SO_ID= -> GetReturnSOHeaderHistoryDetailResult{Data: {Header: sales.V_SOHeader, Detail:
		// List<ViewReturnSOHistoryDetail>}}
		server.route("/api/return/getreturnsoheaderhistorydetail", r -> {
			Map<String, Object> header = db.row("SELECT Merchant_ID, Store_ID, Store_Name, SO_ID, SO_Number, SO_Date,"
					+ " SO_Status, Staff_ID, Staff_Name, SO_Type, SO_PlanAmount, SO_ActualAmount, VIP_ID, VIP_Name, VIP_Contact,"
					+ " TotalQuantiy, TopProductSkuName FROM V_SOHeader WHERE SO_Type IN (3, 4, 5, 6) AND Merchant_ID = ?"
					+ " AND SO_ID = ?", r.intParam("Merchant_ID", 0), longParam(r, "SO_ID"));
			if (header == null) {
				throw new Refusal("退货单不存在");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", db.rows("SELECT sp.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Image, sp.SD_Quantiy,"
					+ " sp.SD_PricePromotional, round(sp.SD_Quantiy * sp.SD_PricePromotional, 2) AS Amount FROM SD_Product AS sp"
					+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID WHERE sp.SO_ID = ?"
					+ " ORDER BY sp.Line_ID", header.get("SO_ID")));
			return data;
		});

		// POST CancelReturnSOHeaderParam -> CancelReturnSOHeaderResult: voids a valid sales return (status 5), so its
		// goods count as returnable on the sale again
		server.route("/api/return/cancelreturnsoheader", r -> {
			long id = longParam(r, "SO_ID");
			Map<String, Object> header = voidable(db, r, "SELECT * FROM SO_Header WHERE Merchant_ID = ? AND SO_ID = ?"
					+ " AND SO_Type IN (3, 4, 5, 6)", id, "SO_Status", "4, 6");
			int userID = r.intParam("User_ID", 0);
			db.transaction(() -> {
				setVoided(db, "SO_Header", "SO_Status", "SO_ID", id, userID);
				int type = ((Number) header.get("SO_Type")).intValue() >= 5 ? 6 : 4;
				for (Map<String, Object> line : db.rows("SELECT * FROM SD_Product WHERE SO_ID = ?", id)) {
					StockRoutes.book(db, ((Number) header.get("Merchant_ID")).intValue(), ((Number) header.get("SO_StoreID"))
							.longValue(), ((Number) line.get("ProductSku_ID")).longValue(), type, -num(line, "SD_Quantiy"),
							num(line, "SD_PriceSold"), num(line, "SD_Cost"), num(line, "SD_PriceOrignial"),
							num(line, "SD_PricePromotional"), id, (String) header.get("SO_Number"), (String) header.get("SO_Date"),
							userID);
				}
			});
			return id;
		});

		// POST GetReturnPOHeaderListParam -> GetReturnPOHeaderListResult{Data: {Data: List<V_ReturnPOHeader>, Page,
		// PageSize}}: the store's valid purchases that still have goods to send back
		server.route("/api/return/returnpoheaderlist", r -> returnableBills(db, r, "TransType = 'PX'", "Supplier_ID"));

		// GET ?Merchant_ID=&Store_ID=&PO_ID= -> GetReturnPOHeaderDetailResult{Data: {Header: V_ReturnPOHeader, Detail:
		// List<V_ProductSkuOnSale>}}: each goods item of the purchase with what it has left, at its purchase price
		server.route("/api/return/getreturnpoheaderdetail", r -> {
			Map<String, Object> header = db.row("SELECT Merchant_ID, Store_ID, TransID, TransNumber, Supplier_ID, RelatedName,"
					+ " RelatedContact, TransType, TransDate FROM V_ReturnHeader WHERE TransType = 'PX' AND Merchant_ID = ?"
					+ " AND TransID = ?", r.intParam("Merchant_ID", 0), longParam(r, "PO_ID"));
			if (header == null) {
				throw new Refusal("该单据没有可退的商品");
			}
			List<Map<String, Object>> detail = db.rows("SELECT q.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Image,"
					+ " ps.ProductSku_BarCode, pd.PD_PurchasePrice AS PricePromotional, pd.PD_PurchasePrice AS PriceOrignial,"
					+ " pd.PD_PurchasePrice AS Purchase_Price, pd.PD_PurchasePrice AS OriginalPrice,"
					+ " pd.PD_CostPrice AS OriginalCost, pd.PD_CostPrice AS Fixed_Cost, pd.PD_RetailPrice AS Retail_Price,"
					+ " pd.PD_RetailPrice AS OriginalRetailPrice, q.Remain_Quantity AS Quantiy, q.Remain_Quantity,"
					+ " round(q.Remain_Quantity * pd.PD_PurchasePrice, 2) AS AmountPromotional"
					+ " FROM V_PORemainQty AS q"
					+ " INNER JOIN PO_Detail AS pd ON pd.PD_ID = (SELECT min(x.PD_ID) FROM PO_Detail AS x"
					+ " WHERE x.PO_ID = q.PO_ID AND x.ProductSku_ID = q.ProductSku_ID)"
					+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = q.ProductSku_ID"
					+ " WHERE q.PO_ID = ? AND q.Remain_Quantity > 0 ORDER BY pd.PD_ID", header.get("TransID"));
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", detail);
			return data;
		});

		// POST CreateReturnPOHeaderParam -> CreateReturnPOHeaderResult, Data the new RTV_ID. PO_ID is the purchase
		// returned against (0: without one); no goods item may go back beyond what that purchase has left.
		server.route("/api/return/returnpoheader", r -> {
			JsonObject p = r.jsonObject();
			List<JsonObject> lines = lines(p, "POProduct", "RD_Quantiy");
			int merchantID = r.intParam("Merchant_ID", 0);
			long purchaseID = longParam(r, "PO_ID");
			long supplierID = longParam(r, "Supplier_ID");
			if (purchaseID > 0) {
				Map<String, Object> purchase = db.row("SELECT PO_SupplierID FROM PO_Header WHERE Merchant_ID = ? AND PO_ID = ?"
						+ " AND PO_Status = 1", merchantID, purchaseID);
				if (purchase == null) {
					throw new Refusal("原采购单不存在或已作废");
				}
				if (supplierID <= 0 && purchase.get("PO_SupplierID") != null) {
					supplierID = ((Number) purchase.get("PO_SupplierID")).longValue();
				}
				checkRemain(db, lines, "SELECT Remain_Quantity FROM V_PORemainQty WHERE PO_ID = ? AND ProductSku_ID = ?",
						purchaseID);
			}
			double plan = 0;
			for (JsonObject line : lines) {
				plan += number(line, "RD_Quantiy") * number(line, "RD_PurchasePrice");
			}
			double planAmount = round(plan);
			double actual = number(p, "RTV_ActualAmount");
			long storeID = longParam(r, "Store_ID");
			int userID = r.intParam("User_ID", 0);
			long supplier = supplierID;
			String date = StockRoutes.date(r.param("RTV_Date"));
			String now = StandInServer.now();
			long[] id = new long[1];
			db.transaction(() -> {
				id[0] = StockRoutes.newId();
				String billNumber = billNumber(db, "PR", "RTV_Header", "RTV_Number");
				db.update("INSERT INTO RTV_Header (Merchant_ID, RTV_ID, RTV_Number, RTV_POID, RTV_SupplierID, RTV_StoreID,"
						+ " RTV_Date, RTV_Staff, RTV_Status, RTV_Remark, RTV_ProductAmount, RTV_OtherAmount, RTV_PlanAmount,"
						+ " RTV_ActualAmount, IS_Settle, Supplier_Name" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, 1, '',"
						+ " ?, 0, ?, ?, ?, (SELECT Supplier_Name FROM Supplier WHERE Supplier_ID = ?)" + SYNC_VALUES + ")",
						merchantID, id[0], billNumber, purchaseID, supplier, storeID, date, userID, planAmount, planAmount,
						actual, actual >= planAmount ? 1 : 0, supplier, now, userID, now, userID, now);
				for (JsonObject line : lines) {
					long sku = line.get("ProductSku_ID").getAsLong();
					double qty = number(line, "RD_Quantiy");
					db.update("INSERT INTO RTV_Detail (Merchant_ID, RD_ID, RTV_ID, ProductSku_ID, RD_Quantiy, RD_PurchasePrice,"
							+ " RD_CostPrice, RD_RetailPrice, RD_LineRemark" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ''"
							+ SYNC_VALUES + ")", merchantID, StockRoutes.newId(), id[0], sku, qty, number(line, "RD_PurchasePrice"),
							number(line, "RD_CostPrice"), number(line, "RD_RetailPrice"), now, userID, now, userID, now);
					StockRoutes.book(db, merchantID, storeID, sku, 2, qty, number(line, "RD_PurchasePrice"),
							number(line, "RD_CostPrice"), number(line, "RD_RetailPrice"), 0, id[0], billNumber, date, userID);
				}
			});
			return id[0];
		});

		// POST GetReturnPOHeaderHistoryListParam -> GetReturnPOHeaderHistoryListResult{Data: {TotalAmt, Count, Data:
		// List<purchasereturn.ListModel> (Data: List<V_RTVHeaderV2>), Page, PageSize}}
		server.route("/api/return/returnpoheaderhistorylist", r -> history(db, r, "SELECT Merchant_ID, Store_ID,"
				+ " Store_Name, RTV_ID, RTV_Number, RTV_Date, Staff_ID, Staff_Name, RTV_Status, IS_Settle, RTV_PlanAmount,"
				+ " RTV_ActualAmount, Supplier_ID, Supplier_Name, Supplier_Contact, TotalQuantiy," + TOP_RTV_PRODUCT
				+ " FROM V_RTVHeader AS h WHERE Merchant_ID = ? AND Store_ID = ? AND RTV_Date >= ? AND RTV_Date < ?",
				"RTV_Date", "RTV_Status", "RTV_PlanAmount"));

		// GET ?Merchant_ID=&RTV_ID= -> GetReturnPOHeaderHistoryDetailResult{Data: {Header: V_RTVHeaderV2, Detail:
		// List<ViewReturnPOHistoryDetail>}}
		server.route("/api/return/getreturnpoheaderhistorydetail", r -> {
			Map<String, Object> header = db.row("SELECT Merchant_ID, Store_ID, Store_Name, RTV_ID, RTV_Number, RTV_Date,"
					+ " Staff_ID, Staff_Name, RTV_Status, IS_Settle, RTV_PlanAmount, RTV_ActualAmount, Supplier_ID, Supplier_Name,"
					+ " Supplier_Contact, TotalQuantiy," + TOP_RTV_PRODUCT + " FROM V_RTVHeader AS h WHERE Merchant_ID = ?"
					+ " AND RTV_ID = ?", r.intParam("Merchant_ID", 0), longParam(r, "RTV_ID"));
			if (header == null) {
				throw new Refusal("退货单不存在");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", db.rows("SELECT rd.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Image, rd.RD_Quantiy,"
					+ " rd.RD_PurchasePrice, rd.RD_CostPrice, rd.RD_RetailPrice,"
					+ " round(rd.RD_Quantiy * rd.RD_PurchasePrice, 2) AS Amount FROM RTV_Detail AS rd"
					+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = rd.ProductSku_ID WHERE rd.RTV_ID = ?"
					+ " ORDER BY rd.RD_ID", header.get("RTV_ID")));
			return data;
		});

		// POST CancelReturnPOHeaderParam -> CancelReturnPOHeaderResult: voids a valid purchase return (status 5)
		server.route("/api/return/cancelreturnpoheader", r -> {
			long id = longParam(r, "RTV_ID");
			Map<String, Object> header = voidable(db, r, "SELECT * FROM RTV_Header WHERE Merchant_ID = ? AND RTV_ID = ?", id,
					"RTV_Status", "2");
			int userID = r.intParam("User_ID", 0);
			db.transaction(() -> {
				setVoided(db, "RTV_Header", "RTV_Status", "RTV_ID", id, userID);
				for (Map<String, Object> line : db.rows("SELECT * FROM RTV_Detail WHERE RTV_ID = ?", id)) {
					StockRoutes.book(db, ((Number) header.get("Merchant_ID")).intValue(), ((Number) header.get("RTV_StoreID"))
							.longValue(), ((Number) line.get("ProductSku_ID")).longValue(), 2, -num(line, "RD_Quantiy"),
							num(line, "RD_PurchasePrice"), num(line, "RD_CostPrice"), num(line, "RD_RetailPrice"), 0, id,
							(String) header.get("RTV_Number"), (String) header.get("RTV_Date"), userID);
				}
			});
			return id;
		});
	}

	private static final String SYNC_COLUMNS = ", Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus,"
			+ " Sync_DataType, Sync_Status";
	private static final String SYNC_VALUES = ", ?, ?, ?, ?, ?, 1, 1, 3";

	private static final String TOP_RTV_PRODUCT = " (SELECT ps.ProductSku_Name FROM RTV_Detail AS rd"
			+ " INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = rd.ProductSku_ID WHERE rd.RTV_ID = h.RTV_ID"
			+ " ORDER BY rd.RD_ID LIMIT 1) AS TopProductSkuName";

	/** One page of the bills of V_ReturnHeader that still have goods to return: {Data, Page (pages in all), PageSize}. */
	private static Object returnableBills(Db db, Request r, String typeCondition, String partnerColumn) throws Exception {
		int pageSize = Math.max(1, r.intParam("PageSize", 100));
		int pageIndex = Math.max(1, r.intParam("PageIndex", 1));
		String keyWord = r.param("KeyWord") == null ? "" : r.param("KeyWord").trim();
		String where = " FROM V_ReturnHeader WHERE " + typeCondition + " AND Merchant_ID = ? AND Store_ID = ?"
				+ " AND (? = '' OR TransNumber LIKE ? OR RelatedName LIKE ? OR RelatedContact LIKE ?)";
		Object[] args = { r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"), keyWord, "%" + keyWord + "%",
				"%" + keyWord + "%", "%" + keyWord + "%" };
		long count = ((Number) db.value("SELECT count(*)" + where, args)).longValue();
		Object[] pageArgs = new Object[args.length + 2];
		System.arraycopy(args, 0, pageArgs, 0, args.length);
		pageArgs[args.length] = pageSize;
		pageArgs[args.length + 1] = (pageIndex - 1) * pageSize;
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Data", db.rows("SELECT Merchant_ID, Store_ID, TransID, TransNumber, " + partnerColumn + ", RelatedName,"
				+ " RelatedContact, TransType, TransDate" + where + " ORDER BY TransDate DESC, TransID DESC LIMIT ? OFFSET ?",
				pageArgs));
		data.put("Page", (count + pageSize - 1) / pageSize);
		data.put("PageSize", pageSize);
		return data;
	}

	/**
	 * One page of return bills in a date range, grouped by day: {TotalAmt, Count (goods quantity), Data: [{TransDate,
	 * DayAmount, WeekName, Data: [bill...]}], Page, PageSize}. Totals and day amounts count the valid (status 1) bills.
	 */
	private static Object history(Db db, Request r, String select, String dateColumn, String statusColumn,
			String amountColumn) throws Exception {
		int pageSize = Math.max(1, r.intParam("PageSize", 100));
		int pageIndex = Math.max(1, r.intParam("PageIndex", 1));
		Object[] args = { r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"),
				r.param("StartDate") == null ? "0000" : StockRoutes.date(r.param("StartDate")),
				r.param("EndDate") == null ? "9999" : StockRoutes.date(r.param("EndDate")) };
		List<Map<String, Object>> all = db.rows(select + " ORDER BY " + dateColumn + " DESC", args);
		double total = 0;
		double count = 0;
		for (Map<String, Object> bill : all) {
			if (((Number) bill.get(statusColumn)).intValue() == 1) {
				total += ((Number) bill.get(amountColumn)).doubleValue();
				count += ((Number) bill.get("TotalQuantiy")).doubleValue();
			}
		}
		List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
		Map<String, Object> day = null;
		int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
		for (Map<String, Object> bill : all.subList(from, Math.min(all.size(), from + pageSize))) {
			String date = String.valueOf(bill.get(dateColumn)).substring(0, 10);
			if (day == null || !date.equals(day.get("TransDate"))) {
				day = new LinkedHashMap<String, Object>();
				day.put("TransDate", date);
				day.put("DayAmount", 0d);
				day.put("WeekName", weekName(date));
				day.put("Data", new ArrayList<Map<String, Object>>());
				days.add(day);
			}
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> bills = (List<Map<String, Object>>) day.get("Data");
			bills.add(bill);
			if (((Number) bill.get(statusColumn)).intValue() == 1) {
				day.put("DayAmount", round((Double) day.get("DayAmount") + ((Number) bill.get(amountColumn)).doubleValue()));
			}
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("TotalAmt", round(total));
		data.put("Count", count);
		data.put("Data", days);
		data.put("Page", (all.size() + pageSize - 1) / pageSize);
		data.put("PageSize", pageSize);
		return data;
	}

	/**
	 * The return bill to void; refused when there is none, when it is voided already or when a valid voucher
	 * (money received or paid, VoucherDetail.VD_TransType one of voucherTypes) points at it.
	 */
	private static Map<String, Object> voidable(Db db, Request r, String sql, long id, String statusColumn,
			String voucherTypes) throws Exception {
		Map<String, Object> header = db.row(sql, r.intParam("Merchant_ID", 0), id);
		if (header == null) {
			throw new Refusal("退货单不存在");
		}
		if (((Number) header.get(statusColumn)).intValue() != 1) {
			throw new Refusal("已作废的单据不能重复作废");
		}
		if (((Number) db.value("SELECT count(*) FROM VoucherHeader AS vh INNER JOIN VoucherDetail AS vd"
				+ " ON vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID WHERE vd.VD_TransID = ?"
				+ " AND vd.VD_TransType IN (" + voucherTypes + ") AND vh.VH_Status = 1", id)).intValue() > 0) {
			throw new Refusal("单据已有欠款,不能作废!");
		}
		return header;
	}

	private static void setVoided(Db db, String table, String statusColumn, String idColumn, long id, int userID)
			throws Exception {
		String now = StandInServer.now();
		db.update("UPDATE " + table + " SET " + statusColumn + " = 5, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?,"
				+ " Sync_DataType = 2, Sync_Status = 3 WHERE " + idColumn + " = ?", now, userID, now, id);
	}

	/** The goods lines of a return; refused when there is none or a quantity is not above 0. */
	private static List<JsonObject> lines(JsonObject p, String member, String quantity) throws Refusal {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonElement e = p.get(member);
		if (e != null && e.isJsonArray()) {
			for (JsonElement line : (JsonArray) e) {
				list.add(line.getAsJsonObject());
			}
		}
		if (list.isEmpty()) {
			throw new Refusal("请先选择商品");
		}
		for (JsonObject line : list) {
			if (number(line, quantity) <= 0) {
				throw new Refusal("退货数量必须大于0");
			}
		}
		return list;
	}

	/** Refuses when a goods item would go back beyond what the bill has left (lines of one item are added up). */
	private static void checkRemain(Db db, List<JsonObject> lines, String remainSql, long billID) throws Exception {
		Map<Long, Double> wanted = new LinkedHashMap<Long, Double>();
		for (JsonObject line : lines) {
			long sku = line.get("ProductSku_ID").getAsLong();
			double q = line.has("SD_Quantiy") ? number(line, "SD_Quantiy") : number(line, "RD_Quantiy");
			wanted.put(sku, wanted.getOrDefault(sku, 0d) + q);
		}
		for (Map.Entry<Long, Double> e : wanted.entrySet()) {
			Object left = db.value(remainSql, billID, e.getKey());
			double remain = left == null ? 0 : ((Number) left).doubleValue();
			if (e.getValue() > remain + 1e-9) {
				Object name = db.value("SELECT ProductSku_Name FROM ProductSku WHERE ProductSku_ID = ?", e.getKey());
				throw new Refusal((name == null ? "商品" + e.getKey() : name) + " 退货数量超过可退数量"
						+ new java.math.BigDecimal(String.valueOf(remain)).stripTrailingZeros().toPlainString());
			}
		}
	}

	/** A bill number: the prefix, the day and the day's count of such bills, e.g. SR20240105-000002. */
	private static String billNumber(Db db, String prefix, String table, String column) throws Exception {
		String head = prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new java.util.Date()) + "-";
		int count = ((Number) db.value("SELECT count(*) FROM " + table + " WHERE " + column + " LIKE ?", head + "%")).intValue();
		return head + String.format(Locale.ROOT, "%06d", count + 1);
	}

	private static double num(Map<String, Object> row, String column) {
		Object value = row.get(column);
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	private static double number(JsonObject o, String member) {
		JsonElement e = o.get(member);
		return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
	}

	private static long longParam(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : (long) Double.parseDouble(value.trim());
	}

	private static String weekName(String date) throws Exception {
		Calendar c = Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
		return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100d;
	}
}
