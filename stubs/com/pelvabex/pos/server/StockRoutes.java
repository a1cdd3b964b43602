// Stand-in for the backend server: the stock endpoints. Goods lists with their stock per store
// (/api/product/productlist, /api/purchase/productlist), purchase bills (/api/purchase/*, /api/Purchase/*),
// stock-in and stock-out documents (/api/stock/*), transfers between stores (/api/Transfer/*) and inventory
// checks (/api/invent/*). Documents are kept in the schema's own tables (PO_Header/PO_Detail,
// Stock_Header/Stock_Detail, Transfer_Header/Transfer_Detail, Invent_Header/Invent_Detail); every line that
// moves stock is booked with book(): a TransactionLog row plus the matching columns of Stock_Now and of the
// day's Stock_Daily row, by the log types the app's stock calculation uses (1 purchase, 2 purchase return,
// 3 retail, 4 retail return, 5 wholesale, 6 wholesale return, 7 inventory check, 8 transfer in, 9 transfer
// out, 10 stock in, 11 stock out). The quantity on hand is then what V_ProductSkuOnSale computes from
// Stock_Now, so lists, details and reports agree. Voiding a document books the reverse of its lines. Rows
// are stamped with Sync_DT, so sync download brings them to the devices (logs already booked: status 3).
package com.pelvabex.pos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StockRoutes {

	/** The Stock_Now / Stock_Daily column suffix each log type adds to (index = type). */
	private static final String[] TYPE_COLUMNS = { null, "Order", "RTV", "Retail", "RetailReturn", "Wholesale",
			"WholesaleReturn", "Inv", "Trin", "Trout", "StockIn", "StockOut" };

	/** Every counter of Stock_Now and Stock_Daily, started at 0 on a new row. */
	private static final String[] COUNTERS;

	/** On hand from a Stock_Now row, as V_ProductSkuOnSale computes it. */
	static final String ONHAND = "Qty_Order - Qty_RTV - Qty_Wholesale + Qty_WholesaleReturn - Qty_Retail + Qty_RetailReturn"
			+ " - Qty_Trout + Qty_Trin + Qty_Inv + Qty_StockIn - Qty_StockOut";

	/** The columns a goods list may be ordered by (Order_Code values). */
	private static final String[] ORDER_COLUMNS = { "Onhand_Quantity", "Qty_Order", "Qty_Retail", "Qty_Wholesale",
			"ProductSku_Name", "ProductSku_Code" };

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private static long lastId;

	static {
		List<String> list = new ArrayList<String>();
		for (int i = 1; i < TYPE_COLUMNS.length; i++) {
			list.add("Qty_" + TYPE_COLUMNS[i]);
			list.add("Amt_" + TYPE_COLUMNS[i]);
			list.add("Cost_" + TYPE_COLUMNS[i]);
		}
		for (int i = 3; i <= 6; i++) {
			list.add("AmtOri_" + TYPE_COLUMNS[i]);
			list.add("AmtPromo_" + TYPE_COLUMNS[i]);
		}
		COUNTERS = list.toArray(new String[0]);
	}

	private StockRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();

		// POST ProductListParam -> {TotalCount, Page (pages), PageSize, Data: [V_ProductSkuOnSale row]}: the goods of
		// a store with their prices and quantity on hand (ProductSku_Status: the shelf status, 0 = any)
		server.route("/api/product/productlist", r -> {
			Map<String, Object> page = new LinkedHashMap<String, Object>();
			int pageSize = pageSize(r);
			List<Object> args = new ArrayList<Object>();
			String where = goodsWhere(r, args);
			int total = ((Number) db.value("SELECT count(*) FROM V_ProductSkuOnSale" + where, args.toArray())).intValue();
			page.put("TotalCount", total);
			page.put("Page", (total + pageSize - 1) / pageSize);
			page.put("PageSize", pageSize);
			page.put("Data", db.rows("SELECT * FROM V_ProductSkuOnSale" + where + goodsOrder(r) + " LIMIT ? OFFSET ?",
					append(args, pageSize, offset(r, pageSize))));
			return page;
		});

		// POST PurchaseProductListParam -> Data: [V_ProductSkuOnSale row], one page of the goods to purchase
		server.route("/api/purchase/productlist", r -> {
			int pageSize = pageSize(r);
			List<Object> args = new ArrayList<Object>();
			String where = goodsWhere(r, args);
			return db.rows("SELECT * FROM V_ProductSkuOnSale" + where + goodsOrder(r) + " LIMIT ? OFFSET ?",
					append(args, pageSize, offset(r, pageSize)));
		});

		// POST PurchaseSubmitBillParam -> Data: PO_ID. Saves the bill and books its lines into stock (type 1).
		server.route("/api/purchase/purchasepost", r -> {
			JsonObject p = r.jsonObject();
			int merchantId = r.intParam("Merchant_ID", 0);
			long storeId = longParam(r, "PO_StoreID");
			int userId = r.intParam("PO_Staff", 0);
			long supplierId = longParam(r, "PO_SupplierID");
			List<JsonObject> lines = lines(p, "PurchaseProduct", "Quantiy");
			if (lines.isEmpty()) {
				throw new Refusal("请先选择商品");
			}
			// a supplier made on the device reaches the server only with the next sync: its name may come later
			Object supplierName = db.value("SELECT Supplier_Name FROM Supplier WHERE Merchant_ID = ? AND Supplier_ID = ?",
					merchantId, supplierId);
			double productAmount = 0;
			for (JsonObject line : lines) {
				productAmount += number(line, "Quantiy") * number(line, "Purchase_Price");
			}
			double otherAmount = number(p, "PO_OtherAmount");
			double goodsAmount = round(productAmount);
			double plan = round(productAmount + otherAmount);
			double actual = round(number(p, "PO_ActualAmount"));
			String date = date(r.param("PO_Date"));
			String now = StandInServer.now();
			long[] id = new long[1];
			db.transaction(() -> {
				id[0] = newId();
				String number = billNumber(db, "PX", "PO_Header", "PO_Number");
				db.update("INSERT INTO PO_Header (Merchant_ID, PO_ID, PO_Number, PO_SupplierID, PO_StoreID, PO_Date, PO_Staff,"
						+ " PO_Status, PO_Remark, PO_ProductAmount, PO_OtherAmount, PO_PlanAmount, PO_ActualAmount, IS_Settle,"
						+ " Supplier_Name" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?" + SYNC_VALUES + ")",
						merchantId, id[0], number, supplierId, storeId, date, userId, str(r.param("PO_Remark")),
						goodsAmount, otherAmount, plan, actual, actual >= plan ? 1 : 0, supplierName,
						now, userId, now, userId, now);
				for (JsonObject line : lines) {
					long sku = line.get("ProductSku_ID").getAsLong();
					double qty = number(line, "Quantiy");
					db.update("INSERT INTO PO_Detail (Merchant_ID, PD_ID, PO_ID, ProductSku_ID, PD_Quantiy, PD_PurchasePrice,"
							+ " PD_CostPrice, PD_RetailPrice, PD_LineRemark" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ''"
							+ SYNC_VALUES + ")", merchantId, newId(), id[0], sku, qty, number(line, "Purchase_Price"),
							number(line, "Fixed_Cost"), number(line, "Retail_Price"), now, userId, now, userId, now);
					book(db, merchantId, storeId, sku, 1, qty, number(line, "Purchase_Price"), number(line, "Fixed_Cost"),
							number(line, "Retail_Price"), 0, id[0], number, date, userId);
				}
			});
			return id[0];
		});

		// POST PurchaseHistoryListParam -> {Page (pages), TotalAmt, Count, TotalCount, Data: [{WeekName, TransDate,
		// DayAmount, Data: [PurchaseHistory]}]}: the valid bills of a store in [StartDate, EndDate), newest first
		server.route("/api/purchase/purchaselist", r -> history(db, r, "SELECT PO_ID, PO_Number, PO_Date, PO_PlanAmount,"
				+ " PO_Status, TotalQuantiy, (SELECT ps.ProductSku_Name FROM PO_Detail AS pd INNER JOIN ProductSku AS ps"
				+ " ON ps.ProductSku_ID = pd.ProductSku_ID WHERE pd.PO_ID = V_POHeader.PO_ID ORDER BY pd.PD_ID LIMIT 1)"
				+ " AS TopProductSkuName FROM V_POHeader WHERE Merchant_ID = ? AND PO_StoreID = ? AND PO_Status = 1"
				+ " AND PO_Date >= ? AND PO_Date < ? ORDER BY PO_Date DESC, PO_ID DESC", "PO_Date", "PO_PlanAmount",
				"TotalQuantiy", r.intParam("Merchant_ID", 0), longParam(r, "PO_StoreID")));

		// GET ?merchantId=&poId= -> {Header: PO_Header, Detail: [PurchaseGoods]}
		server.route("/api/purchase/productdata", r -> {
			long poId = longParam(r, "poId");
			Map<String, Object> header = db.row("SELECT ph.*, ifnull(s.Supplier_Name, ph.Supplier_Name) AS Supplier_Name"
					+ " FROM PO_Header AS ph LEFT JOIN Supplier AS s ON s.Supplier_ID = ph.PO_SupplierID"
					+ " WHERE ph.Merchant_ID = ? AND ph.PO_ID = ?", r.intParam("merchantId", 0), poId);
			if (header == null) {
				throw new Refusal("该单据不存在");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", db.rows("SELECT pd.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Code, ps.ProductSku_BarCode,"
					+ " ps.ProductSku_Image, ps.ProductSku_Unit, pd.PD_Quantiy, pd.PD_PurchasePrice, pd.PD_PurchasePrice AS"
					+ " Purchase_Price, pd.PD_CostPrice AS Fixed_Cost, pd.PD_RetailPrice AS Retail_Price,"
					+ " round(pd.PD_Quantiy * pd.PD_PurchasePrice, 2) AS SubTotal FROM PO_Detail AS pd"
					+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = pd.ProductSku_ID WHERE pd.PO_ID = ? ORDER BY pd.PD_ID",
					poId));
			return data;
		});

		// POST PurchaseHistoryInvalidParam -> voids the bill (PO_Status 5) and books its lines back out of stock
		server.route("/api/purchase/purchaseinvalid", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long poId = longParam(r, "PO_ID");
			int userId = r.intParam("PO_Staff", 0);
			Map<String, Object> header = db.row("SELECT * FROM PO_Header WHERE Merchant_ID = ? AND PO_ID = ?", merchantId, poId);
			if (header == null) {
				throw new Refusal("该单据不存在");
			}
			if (((Number) header.get("PO_Status")).intValue() != 1) {
				throw new Refusal("已作废的单据不能重复作废");
			}
			if (((Number) db.value("SELECT count(*) FROM RTV_Header WHERE RTV_POID = ? AND RTV_Status = 1", poId)).intValue() > 0) {
				throw new Refusal("该进货单已有退货，不能作废");
			}
			if (((Number) db.value("SELECT count(*) FROM VoucherHeader AS vh INNER JOIN VoucherDetail AS vd"
					+ " ON vd.Merchant_ID = vh.Merchant_ID AND vd.VH_ID = vh.VH_ID WHERE vd.VD_TransID = ? AND vd.VD_TransType = 1"
					+ " AND vh.VH_Status = 1", poId)).intValue() > 0) {
				throw new Refusal("该进货单已有付款，不能作废");
			}
			String now = StandInServer.now();
			db.transaction(() -> {
				setStatus(db, "PO_Header", "PO_Status", 5, "PO_ID", poId, userId, now);
				for (Map<String, Object> line : db.rows("SELECT * FROM PO_Detail WHERE PO_ID = ?", poId)) {
					book(db, merchantId, ((Number) header.get("PO_StoreID")).longValue(), ((Number) line.get("ProductSku_ID"))
							.longValue(), 1, -num(line, "PD_Quantiy"), num(line, "PD_PurchasePrice"), num(line, "PD_CostPrice"),
							num(line, "PD_RetailPrice"), 0, poId, (String) header.get("PO_Number"), (String) header.get("PO_Date"),
							userId);
				}
			});
			return null;
		});

		// POST Stock_CreateParam -> ViewStockHistoryDetail of the new stock-in (type 10) / stock-out (type 11)
		server.route("/api/stock/stockin", r -> createStock(db, r, true));
		server.route("/api/stock/stockout", r -> createStock(db, r, false));

		// POST Stock_GetHistoryListParam -> StockHeadResultData: the valid documents of a store in [StartDate, EndDate)
		server.route("/api/stock/stockinhistorylist", r -> stockHistory(db, r, 1));
		server.route("/api/stock/stockouthistorylist", r -> stockHistory(db, r, 2));

		// GET ?Merchant_ID=&Stock_ID= -> ViewStockHistoryDetail {Header: V_StockHeader, Detail: [ParamStockProduct]}
		server.route("/api/stock/getstockindetail", r -> stockDetail(db, r.intParam("Merchant_ID", 0), longParam(r, "Stock_ID"), 1));
		server.route("/api/stock/getstockoutdetail", r -> stockDetail(db, r.intParam("Merchant_ID", 0), longParam(r, "Stock_ID"), 2));

		// GET ?Merchant_ID=&Stock_ID=&User_ID=&Store_ID= -> cancels the document (Stock_Status 2), booking it back
		server.route("/api/stock/cancelstockin", r -> cancelStock(db, r, 1));
		server.route("/api/stock/cancelstockout", r -> cancelStock(db, r, 2));

		// POST Transfer_CreateParam -> TransferDetailResultData of the new transfer: out of the sending store (type 9),
		// into the receiving one (type 8)
		server.route("/api/transfer/transferpost", r -> {
			JsonObject p = r.jsonObject();
			int merchantId = r.intParam("Merchant_ID", 0);
			long from = longParam(r, "Transfer_FromStoreID");
			long to = longParam(r, "Transfer_ToStoreID");
			int userId = r.intParam("Transfer_Staff", 0);
			List<JsonObject> lines = lines(p, "detail", "Transfer_Quantiy");
			if (to <= 0 || db.row("SELECT Store_ID FROM Store WHERE Merchant_ID = ? AND Store_ID = ?", merchantId, to) == null) {
				throw new Refusal("请选择调入门店");
			}
			if (to == from) {
				throw new Refusal("不能调拨到本门店");
			}
			if (lines.isEmpty()) {
				throw new Refusal("请先选择商品");
			}
			String date = date(r.param("Transfer_Date"));
			String now = StandInServer.now();
			long[] id = new long[1];
			db.transaction(() -> {
				id[0] = newId();
				String number = billNumber(db, "TT", "Transfer_Header", "Transfer_Number");
				db.update("INSERT INTO Transfer_Header (Merchant_ID, Transfer_ID, Transfer_Number, Transfer_StoreID,"
						+ " Transfer_FromStoreID, Transfer_ToStoreID, Transfer_Date, Transfer_Staff, Transfer_Type, Transfer_RequestID,"
						+ " Transfer_Remark, Transfer_OutStatus, Transfer_InStatus, Transfer_Status" + SYNC_COLUMNS
						+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, 1, 0, ?, 3, 3, 1" + SYNC_VALUES + ")", merchantId, id[0], number,
						from, from, to, date, userId, str(r.param("Transfer_Remark")), now, userId, now, userId, now);
				int sequence = 0;
				for (JsonObject line : lines) {
					long sku = line.get("ProductSku_ID").getAsLong();
					double qty = number(line, "Transfer_Quantiy");
					double price = number(line, "Transfer_Price");
					double cost = number(line, "Transfer_Cost");
					db.update("INSERT INTO Transfer_Detail (Merchant_ID, TD_ID, Transfer_ID, Sequence_ID, ProductSku_ID,"
							+ " Transfer_Quantiy, Transfer_Price, Transfer_Cost" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?"
							+ SYNC_VALUES + ")", merchantId, newId(), id[0], ++sequence, sku, qty, price, cost, now, userId, now,
							userId, now);
					book(db, merchantId, from, sku, 9, qty, price, cost, price, 0, id[0], number, date, userId);
					book(db, merchantId, to, sku, 8, qty, price, cost, price, 0, id[0], number, date, userId);
				}
			});
			return transferDetail(db, merchantId, id[0]);
		});

		// POST Transfer_GetHistoryListParam -> TransferHeadResultData: the valid transfers sent from (TransferListFrom) or received by
		// (TransferListTo) a store in [StartDate, EndDate)
		server.route("/api/transfer/transferlistfrom", r -> transferHistory(db, r, "Transfer_FromStoreID",
				longParam(r, "Transfer_FromStoreID")));
		server.route("/api/transfer/transferlistto", r -> transferHistory(db, r, "Transfer_ToStoreID",
				longParam(r, "Transfer_ToStoreID")));

		// GET ?Merchant_ID=&Transfer_ID= -> TransferDetailResultData {Header: V_TransferHeader, Detail: [ParamTransferDetail]}
		server.route("/api/transfer/transfermx", r -> {
			Map<String, Object> data = transferDetail(db, r.intParam("Merchant_ID", 0), longParam(r, "Transfer_ID"));
			if (data == null) {
				throw new Refusal("该调拨单不存在");
			}
			return data;
		});

		// POST V_TransferHeader -> cancels the transfer (Transfer_Status 8), booking its goods back into the sending
		// store and out of the receiving one
		server.route("/api/transfer/transferlid", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long transferId = longParam(r, "Transfer_ID");
			Map<String, Object> header = db.row("SELECT * FROM Transfer_Header WHERE Merchant_ID = ? AND Transfer_ID = ?",
					merchantId, transferId);
			if (header == null) {
				throw new Refusal("该调拨单不存在");
			}
			if (((Number) header.get("Transfer_Status")).intValue() != 1) {
				throw new Refusal("已作废的单据不能重复作废");
			}
			int userId = header.get("Transfer_Staff") == null ? 0 : ((Number) header.get("Transfer_Staff")).intValue();
			String now = StandInServer.now();
			db.transaction(() -> {
				setStatus(db, "Transfer_Header", "Transfer_Status", 8, "Transfer_ID", transferId, userId, now);
				for (Map<String, Object> line : db.rows("SELECT * FROM Transfer_Detail WHERE Transfer_ID = ?", transferId)) {
					long sku = ((Number) line.get("ProductSku_ID")).longValue();
					double qty = num(line, "Transfer_Quantiy");
					double price = num(line, "Transfer_Price");
					double cost = num(line, "Transfer_Cost");
					String number = (String) header.get("Transfer_Number");
					String date = (String) header.get("Transfer_Date");
					book(db, merchantId, ((Number) header.get("Transfer_FromStoreID")).longValue(), sku, 9, -qty, price, cost,
							price, 0, transferId, number, date, userId);
					book(db, merchantId, ((Number) header.get("Transfer_ToStoreID")).longValue(), sku, 8, -qty, price, cost,
							price, 0, transferId, number, date, userId);
				}
			});
			return null;
		});

		// POST CreateInventParam -> Data: Invent_ID. The count of one product against the server's own quantity on hand;
		// the difference is booked (type 7), so on hand becomes the counted quantity.
		server.route("/api/invent/invent", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long storeId = longParam(r, "Store_ID");
			long sku = longParam(r, "ProductSku_ID");
			int userId = r.intParam("User_ID", 0);
			String scanText = r.param("Onhand_Scan");
			if (sku <= 0 || db.row("SELECT ProductSku_ID FROM ProductSku WHERE Merchant_ID = ? AND ProductSku_ID = ?",
					merchantId, sku) == null) {
				throw new Refusal("请先选择商品");
			}
			if (scanText == null || Double.parseDouble(scanText) < 0) {
				throw new Refusal("请输入盘点数量");
			}
			double scan = Double.parseDouble(scanText);
			double disk = onHand(db, merchantId, storeId, sku);
			double adjust = round(scan - disk);
			double price = number(r.jsonObject(), "Unit_Price");
			double cost = number(r.jsonObject(), "Unit_Cost");
			String date = date(r.param("Invent_Date"));
			String now = StandInServer.now();
			long[] id = new long[1];
			db.transaction(() -> {
				id[0] = newId();
				String number = billNumber(db, "TC", "Invent_Header", "Invent_Number");
				db.update("INSERT INTO Invent_Header (Merchant_ID, Invent_ID, Invent_Number, Invent_StoreID, Invent_Date,"
						+ " Invent_Staff, Invent_Type, Invent_Status" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, 1, 1"
						+ SYNC_VALUES + ")", merchantId, id[0], number, storeId, date, userId, now, userId, now, userId, now);
				db.update("INSERT INTO Invent_Detail (Merchant_ID, ID_ID, Invent_ID, Sequence_ID, ProductSku_ID, Onhand_Disk,"
						+ " Onhand_Scan, Quantity_Adjust, Unit_Price, Unit_Cost" + SYNC_COLUMNS + ") VALUES (?, ?, ?, 1, ?, ?, ?, ?, ?, ?"
						+ SYNC_VALUES + ")", merchantId, newId(), id[0], sku, disk, scan, adjust, price, cost, now, userId, now,
						userId, now);
				if (adjust != 0) {
					book(db, merchantId, storeId, sku, 7, adjust, price, cost, price, 0, id[0], number, date, userId);
				}
			});
			return id[0];
		});

		// POST Invent_GetHistoryListParam -> InventHeadResultData: the checks of a store in [StartDate, EndDate);
		// amounts are the adjustments (counted less on hand) at the unit price
		server.route("/api/invent/inventhistorylist", r -> history(db, r, "SELECT h.Merchant_ID, h.Invent_StoreID AS Store_ID,"
				+ " ifnull(s.Store_Name, '') AS Store_Name, h.Invent_ID, h.Invent_Number, h.Invent_Date, h.Invent_Staff AS Staff_ID,"
				+ " ifnull(st.Staff_Name, '') AS Staff_Name, h.Invent_Status, ifnull((SELECT SUM(d.Quantity_Adjust * d.Unit_Price)"
				+ " FROM Invent_Detail AS d WHERE d.Invent_ID = h.Invent_ID), 0) AS TotalAmount, ifnull((SELECT"
				+ " SUM(d.Quantity_Adjust) FROM Invent_Detail AS d WHERE d.Invent_ID = h.Invent_ID), 0) AS TotalQuantiy,"
				+ " (SELECT ps.ProductSku_Name FROM Invent_Detail AS d INNER JOIN ProductSku AS ps ON ps.ProductSku_ID ="
				+ " d.ProductSku_ID WHERE d.Invent_ID = h.Invent_ID ORDER BY d.Sequence_ID LIMIT 1) AS TopProductSkuName"
				+ " FROM Invent_Header AS h LEFT JOIN Store AS s ON s.Store_ID = h.Invent_StoreID LEFT JOIN Staff AS st"
				+ " ON st.Staff_ID = h.Invent_Staff WHERE h.Merchant_ID = ? AND h.Invent_StoreID = ? AND h.Invent_Status = 1"
				+ " AND h.Invent_Date >= ? AND h.Invent_Date < ? ORDER BY h.Invent_Date DESC, h.Invent_ID DESC", "Invent_Date",
				"TotalAmount", "TotalQuantiy", r.intParam("Merchant_ID", 0), longParam(r, "Store_ID")));

		// GET ?Merchant_ID=&Store_ID=&Invent_ID= -> ViewInventHistoryDetail (a check holds one product)
		server.route("/api/invent/inventhistorydetail", r -> {
			Map<String, Object> row = db.row("SELECT h.Invent_ID, h.Invent_Number, h.Invent_Date, ps.ProductSku_Name,"
					+ " ps.ProductSku_Image, d.Unit_Price, round(d.Quantity_Adjust * d.Unit_Price, 2) AS Amount, d.Onhand_Disk,"
					+ " d.Onhand_Scan, d.Quantity_Adjust FROM Invent_Header AS h INNER JOIN Invent_Detail AS d"
					+ " ON d.Invent_ID = h.Invent_ID LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = d.ProductSku_ID"
					+ " WHERE h.Merchant_ID = ? AND h.Invent_ID = ? ORDER BY d.Sequence_ID LIMIT 1", r.intParam("Merchant_ID", 0),
					longParam(r, "Invent_ID"));
			if (row == null) {
				throw new Refusal("该盘点单不存在");
			}
			return row;
		});
	}

	/**
	 * Books one stock movement of a store's goods item: a TransactionLog row (already booked, status 3) and the
	 * log type's quantity, amount (qty x priceSold) and cost (qty x costPrice) added to Stock_Now and to the
	 * posting day's Stock_Daily row (made at 0 when missing); retail and wholesale types (3-6) also add the
	 * original (priceOri) and promotional (pricePromo) amounts. A negative quantity books a reversal.
	 */
	public static void book(Db db, int merchantId, long storeId, long skuId, int type, double qty, double priceSold,
			double costPrice, double priceOri, double pricePromo, long transId, String transNumber, String postingDate,
			int userId) throws Exception {
		String now = StandInServer.now();
		String date = postingDate == null ? now : postingDate;
		db.update("INSERT INTO TransactionLog (Merchant_ID, TLog_ID, TLog_TransactionType, TLog_AffectStock, TLog_TransactionId,"
				+ " TLog_TransactionNumber, TLog_PostingDate, TLog_StoreID, TLog_ProductSku, TLog_StockQuantity, TLog_CostPrice,"
				+ " TLog_PriceOrignial, TLog_PricePromotional, TLog_PriceSold, TLog_IsLocal, TLog_Status" + SYNC_COLUMNS
				+ ") VALUES (?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 0, 3" + SYNC_VALUES + ")", merchantId, newId(), type, transId,
				transNumber, date, storeId, skuId, qty, costPrice, priceOri, pricePromo, priceSold, now, userId, now, userId, now);
		applyStock(db, merchantId, storeId, skuId, type, qty, priceSold, costPrice, priceOri, pricePromo, date, userId);
	}

	/** Adds one movement to the store's current stock and the day's stock (the counters of its type). */
	static void applyStock(Db db, int merchantId, long storeId, long skuId, int type, double qty, double priceSold,
			double costPrice, double priceOri, double pricePromo, String date, int userId) throws Exception {
		String now = StandInServer.now();
		String c = TYPE_COLUMNS[type];
		StringBuilder set = new StringBuilder("Qty_" + c + " = Qty_" + c + " + ?, Amt_" + c + " = Amt_" + c + " + ?, Cost_" + c
				+ " = Cost_" + c + " + ?");
		List<Object> args = new ArrayList<Object>();
		args.add(qty);
		args.add(round(qty * priceSold));
		args.add(round(qty * costPrice));
		if (type >= 3 && type <= 6) {
			set.append(", AmtOri_" + c + " = AmtOri_" + c + " + ?, AmtPromo_" + c + " = AmtPromo_" + c + " + ?");
			args.add(round(qty * priceOri));
			args.add(round(qty * pricePromo));
		}
		set.append(", AffectStock = 1, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2, Sync_Status = 3");
		args.add(now);
		args.add(userId);
		args.add(now);
		String zeros = String.join(", ", COUNTERS);
		String zeroValues = String.join(", ", java.util.Collections.nCopies(COUNTERS.length, "0"));
		db.update("INSERT OR IGNORE INTO Stock_Now (Merchant_ID, Store_ID, ProductSku_ID, SN_ID, AffectStock, " + zeros
				+ SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, 1, " + zeroValues + SYNC_VALUES + ")", merchantId, storeId, skuId, newId(),
				now, userId, now, userId, now);
		db.update("UPDATE Stock_Now SET " + set + " WHERE Merchant_ID = ? AND Store_ID = ? AND ProductSku_ID = ?",
				append(args, merchantId, storeId, skuId));
		int day = Integer.parseInt(date.substring(0, 10).replace("-", ""));
		db.update("INSERT OR IGNORE INTO Stock_Daily (Merchant_ID, SD_ID, TransDate, Store_ID, ProductSku_ID, AffectStock, " + zeros
				+ SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, 1, " + zeroValues + SYNC_VALUES + ")", merchantId, newId(), day, storeId,
				skuId, now, userId, now, userId, now);
		db.update("UPDATE Stock_Daily SET " + set + " WHERE Merchant_ID = ? AND TransDate = ? AND Store_ID = ? AND ProductSku_ID = ?",
				append(args, merchantId, day, storeId, skuId));
	}

	/** The quantity of a goods item on hand in a store (0 when it never moved). */
	public static double onHand(Db db, int merchantId, long storeId, long skuId) throws Exception {
		Object value = db.value("SELECT " + ONHAND + " FROM Stock_Now WHERE Merchant_ID = ? AND Store_ID = ? AND ProductSku_ID = ?",
				merchantId, storeId, skuId);
		return value == null ? 0 : round(((Number) value).doubleValue());
	}

	/** The sync columns every merchant row carries, and their values (Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT as ?). */
	private static final String SYNC_COLUMNS = ", Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus,"
			+ " Sync_DataType, Sync_Status";
	private static final String SYNC_VALUES = ", ?, ?, ?, ?, ?, 1, 1, 3";

	private static Object createStock(Db db, Request r, boolean in) throws Exception {
		JsonObject p = r.jsonObject();
		int merchantId = r.intParam("Merchant_ID", 0);
		long storeId = longParam(r, "Store_ID");
		int userId = r.intParam("User_ID", 0);
		List<JsonObject> lines = lines(p, "StockProduct", "Stock_Quantity");
		if (lines.isEmpty()) {
			throw new Refusal("请先选择商品");
		}
		String date = date(r.param("Stock_TransDate"));
		String now = StandInServer.now();
		long[] id = new long[1];
		db.transaction(() -> {
			id[0] = newId();
			String number = billNumber(db, in ? "RK" : "CK", "Stock_Header", "Stock_Number");
			db.update("INSERT INTO Stock_Header (Merchant_ID, Stock_ID, Stock_Number, Stock_Type, Stock_TransType, Stock_TransID,"
					+ " Stock_StoreID, Stock_TransDate, Stock_TransStaff, Stock_Remark, Stock_Status" + SYNC_COLUMNS
					+ ") VALUES (?, ?, ?, ?, ?, 0, ?, ?, ?, '', 1" + SYNC_VALUES + ")", merchantId, id[0], number, in ? 1 : 2,
					in ? 13 : 14, storeId, date, userId, now, userId, now, userId, now);
			int sequence = 0;
			for (JsonObject line : lines) {
				long sku = line.get("ProductSku_ID").getAsLong();
				double qty = number(line, "Stock_Quantity");
				double price = number(line, "Stock_Price");
				double cost = number(line, "Stock_Cost");
				db.update("INSERT INTO Stock_Detail (Merchant_ID, SD_ID, Stock_ID, Sequence_ID, ProductSku_ID, Stock_Quantity,"
						+ " Stock_Cost, Stock_Price" + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?" + SYNC_VALUES + ")",
						merchantId, newId(), id[0], ++sequence, sku, qty, cost, price, now, userId, now, userId, now);
				book(db, merchantId, storeId, sku, in ? 10 : 11, qty, price, cost, price, 0, id[0], number, date, userId);
			}
		});
		return stockDetail(db, merchantId, id[0], in ? 1 : 2);
	}

	private static Object stockHistory(Db db, Request r, int stockType) throws Exception {
		return history(db, r, "SELECT * FROM V_StockHeader WHERE Merchant_ID = ? AND Store_ID = ? AND Stock_Type = "
				+ stockType + " AND Stock_Status = 1 AND Stock_TransDate >= ? AND Stock_TransDate < ?"
				+ " ORDER BY Stock_TransDate DESC, Stock_ID DESC", "Stock_TransDate", "TotalAmount", "TotalQuantiy",
				r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"));
	}

	private static Map<String, Object> stockDetail(Db db, int merchantId, long stockId, int stockType) throws Exception {
		Map<String, Object> header = db.row("SELECT * FROM V_StockHeader WHERE Merchant_ID = ? AND Stock_ID = ? AND Stock_Type = ?",
				merchantId, stockId, stockType);
		if (header == null) {
			throw new Refusal("该单据不存在");
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Header", header);
		data.put("Detail", db.rows("SELECT sd.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Image, sd.Stock_Quantity,"
				+ " sd.Stock_Cost, sd.Stock_Price, round(sd.Stock_Quantity * sd.Stock_Price, 2) AS Amount FROM Stock_Detail AS sd"
				+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = sd.ProductSku_ID WHERE sd.Stock_ID = ? ORDER BY sd.Sequence_ID",
				stockId));
		return data;
	}

	private static Object cancelStock(Db db, Request r, int stockType) throws Exception {
		int merchantId = r.intParam("Merchant_ID", 0);
		long stockId = longParam(r, "Stock_ID");
		int userId = r.intParam("User_ID", 0);
		Map<String, Object> header = db.row("SELECT * FROM Stock_Header WHERE Merchant_ID = ? AND Stock_ID = ? AND Stock_Type = ?",
				merchantId, stockId, stockType);
		if (header == null) {
			throw new Refusal("该单据不存在");
		}
		if (((Number) header.get("Stock_Status")).intValue() != 1) {
			throw new Refusal("已作废的单据不能重复作废");
		}
		String now = StandInServer.now();
		db.transaction(() -> {
			setStatus(db, "Stock_Header", "Stock_Status", 2, "Stock_ID", stockId, userId, now);
			for (Map<String, Object> line : db.rows("SELECT * FROM Stock_Detail WHERE Stock_ID = ?", stockId)) {
				book(db, merchantId, ((Number) header.get("Stock_StoreID")).longValue(), ((Number) line.get("ProductSku_ID"))
						.longValue(), stockType == 1 ? 10 : 11, -num(line, "Stock_Quantity"), num(line, "Stock_Price"),
						num(line, "Stock_Cost"), num(line, "Stock_Price"), 0, stockId, (String) header.get("Stock_Number"),
						(String) header.get("Stock_TransDate"), userId);
			}
		});
		return null;
	}

	private static Object transferHistory(Db db, Request r, String storeColumn, long storeId) throws Exception {
		return history(db, r, "SELECT * FROM V_TransferHeader WHERE Merchant_ID = ? AND " + storeColumn + " = ?"
				+ " AND Transfer_Status = 1 AND Transfer_Date >= ? AND Transfer_Date < ? ORDER BY Transfer_Date DESC,"
				+ " Transfer_ID DESC", "Transfer_Date", "TotalAmount", "TotalQuantiy", r.intParam("Merchant_ID", 0), storeId);
	}

	private static Map<String, Object> transferDetail(Db db, int merchantId, long transferId) throws Exception {
		Map<String, Object> header = db.row("SELECT * FROM V_TransferHeader WHERE Merchant_ID = ? AND Transfer_ID = ?", merchantId,
				transferId);
		if (header == null) {
			return null;
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Header", header);
		data.put("Detail", db.rows("SELECT td.ProductSku_ID, td.Transfer_Quantiy, td.Transfer_Cost, td.Transfer_Price,"
				+ " ps.ProductSku_Name, ps.ProductSku_Image, round(td.Transfer_Quantiy * td.Transfer_Price, 2) AS SubTotal"
				+ " FROM Transfer_Detail AS td LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = td.ProductSku_ID"
				+ " WHERE td.Transfer_ID = ? ORDER BY td.Sequence_ID", transferId));
		return data;
	}

	/**
	 * A month's documents as the history screens read them: {Page (pages), TotalCount, TotalAmt, Count, Data: one
	 * group a day, newest first: {TransDate (yyyy-MM-dd), WeekName, DayAmount, Data: the day's rows}}. The sql takes
	 * merchant, store, StartDate and EndDate as its ? values, in that order.
	 */
	private static Object history(Db db, Request r, String sql, String dateColumn, String amountColumn, String quantityColumn,
			int merchantId, long storeId) throws Exception {
		String start = r.param("StartDate") == null ? "0000" : date(r.param("StartDate"));
		String end = r.param("EndDate") == null ? "9999" : date(r.param("EndDate"));
		List<Map<String, Object>> rows = db.rows(sql, merchantId, storeId, start, end);
		double totalAmount = 0;
		double count = 0;
		for (Map<String, Object> row : rows) {
			totalAmount += num(row, amountColumn);
			count += num(row, quantityColumn);
		}
		int pageSize = pageSize(r);
		int from = Math.min(rows.size(), offset(r, pageSize));
		List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
		Map<String, Object> group = null;
		for (Map<String, Object> row : rows.subList(from, Math.min(rows.size(), from + pageSize))) {
			String day = ((String) row.get(dateColumn)).substring(0, 10);
			if (group == null || !day.equals(group.get("TransDate"))) {
				group = new LinkedHashMap<String, Object>();
				group.put("TransDate", day);
				group.put("WeekName", weekName(day));
				group.put("DayAmount", 0d);
				group.put("Data", new ArrayList<Map<String, Object>>());
				groups.add(group);
			}
			group.put("DayAmount", round((Double) group.get("DayAmount") + num(row, amountColumn)));
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> data = (List<Map<String, Object>>) group.get("Data");
			data.add(row);
		}
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("Page", (rows.size() + pageSize - 1) / pageSize);
		answer.put("TotalCount", rows.size());
		answer.put("TotalAmt", round(totalAmount));
		answer.put("Count", round(count));
		answer.put("Data", groups);
		return answer;
	}

	/**
	 * The WHERE of a goods list: the valid goods of the merchant in the store, by shelf status, group, keyword and
	 * barcode (values into args).
	 */
	private static String goodsWhere(Request r, List<Object> args) {
		StringBuilder where = new StringBuilder(" WHERE Merchant_ID = ? AND Store_ID = ? AND Product_Status = 1");
		args.add(r.intParam("Merchant_ID", 0));
		args.add(longParam(r, "Store_ID"));
		int status = r.intParam("ProductSku_Status", 0);
		if (status > 0) {
			where.append(" AND PSS_Status = ?");
			args.add(status);
		}
		long group = longParam(r, "PG_ID");
		if (group > 0) {
			where.append(" AND PG_ID = ?");
			args.add(group);
		}
		String keyWord = r.param("KeyWord");
		if (keyWord != null && !keyWord.trim().isEmpty()) {
			String like = "%" + keyWord.trim() + "%";
			where.append(" AND (ProductSku_Name LIKE ? OR ProductSku_NamePY LIKE ? OR ProductSku_BarCode LIKE ?"
					+ " OR ProductSku_Code LIKE ?)");
			args.add(like);
			args.add(like);
			args.add(like);
			args.add(like);
		}
		String barCode = r.param("ProductSku_BarCode");
		if (barCode != null && !barCode.trim().isEmpty()) {
			where.append(" AND ProductSku_BarCode = ?");
			args.add(barCode.trim());
		}
		return where.toString();
	}

	private static String goodsOrder(Request r) {
		String orderBy = "ProductSku_ID";
		for (String column : ORDER_COLUMNS) {
			if (column.equalsIgnoreCase(r.param("OrderBy"))) {
				orderBy = column;
			}
		}
		String way = "asc".equalsIgnoreCase(r.param("AscOrDesc")) ? "ASC" : "DESC";
		return " ORDER BY " + orderBy + " " + way + ", ProductSku_ID";
	}

	private static void setStatus(Db db, String table, String statusColumn, int status, String idColumn, long id, int userId,
			String now) throws Exception {
		db.update("UPDATE " + table + " SET " + statusColumn + " = ?, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?,"
				+ " Sync_DataType = 2, Sync_Status = 3 WHERE " + idColumn + " = ?", status, now, userId, now, id);
	}

	/** The lines of a document (a member array of the body, name without regard to case) that move a quantity. */
	private static List<JsonObject> lines(JsonObject body, String member, String quantityMember) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (Map.Entry<String, JsonElement> e : body.entrySet()) {
			if (e.getKey().equalsIgnoreCase(member) && e.getValue().isJsonArray()) {
				JsonArray array = e.getValue().getAsJsonArray();
				for (JsonElement item : array) {
					if (item.isJsonObject() && item.getAsJsonObject().has("ProductSku_ID")
							&& number(item.getAsJsonObject(), quantityMember) != 0) {
						list.add(item.getAsJsonObject());
					}
				}
			}
		}
		return list;
	}

	/** A bill number: the prefix, today and a running number, e.g. RK20240105-000003. */
	private static String billNumber(Db db, String prefix, String table, String column) throws Exception {
		String head = prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + "-";
		int count = ((Number) db.value("SELECT count(*) FROM " + table + " WHERE " + column + " LIKE ?", head + "%")).intValue();
		return head + String.format(Locale.ROOT, "%06d", count + 1);
	}

	/**
	 * A date-time the app sends as the server stores it (yyyy-MM-dd HH:mm:ss.SSS): full date-times, "yyyy-MM-dd HH:mm",
	 * "yyyy-MM-dd", "MM-dd HH:mm" (this year) or epoch milliseconds; now when absent.
	 */
	static String date(String text) throws Refusal {
		if (text == null || text.trim().isEmpty()) {
			return StandInServer.now();
		}
		String value = text.trim().replace('T', ' ');
		SimpleDateFormat out = new SimpleDateFormat(StandInServer.DATE_TIME_FORMAT, Locale.ROOT);
		if (value.matches("\\d{10,}")) {
			return out.format(new Date(Long.parseLong(value)));
		}
		if (value.matches("\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
			value = Calendar.getInstance().get(Calendar.YEAR) + "-" + value;
		}
		for (String pattern : new String[] { "yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" }) {
			try {
				SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.ROOT);
				in.setLenient(false);
				if (pattern.endsWith("SSS") && value.matches(".*\\.\\d{1,2}$")) {
					value = value + "00".substring(0, 3 - value.substring(value.lastIndexOf('.') + 1).length());
				}
				return out.format(in.parse(value));
			} catch (ParseException e) {
				// try the next form
			}
		}
		throw new Refusal("日期格式不正确：" + text);
	}

	private static String weekName(String day) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day));
		return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}

	private static int pageSize(Request r) {
		int size = r.intParam("PageSize", 100);
		return size <= 0 ? 100 : size;
	}

	private static int offset(Request r, int pageSize) {
		return (Math.max(1, r.intParam("PageIndex", 1)) - 1) * pageSize;
	}

	private static Object[] append(List<Object> args, Object... more) {
		List<Object> all = new ArrayList<Object>(args);
		for (Object o : more) {
			all.add(o);
		}
		return all.toArray();
	}

	private static double number(JsonObject o, String member) {
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (e.getKey().equalsIgnoreCase(member) && !e.getValue().isJsonNull()) {
				return e.getValue().getAsDouble();
			}
		}
		return 0;
	}

	private static double num(Map<String, Object> row, String column) {
		Object value = row.get(column);
		return value == null ? 0 : ((Number) value).doubleValue();
	}

	private static long longParam(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : (long) Double.parseDouble(value.trim());
	}

	private static String str(String value) {
		return value == null ? "" : value;
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** A new row id: the time in milliseconds, kept rising. */
	static synchronized long newId() {
		long id = System.currentTimeMillis();
		if (id <= lastId) {
			id = lastId + 1;
		}
		lastId = id;
		return id;
	}
}
