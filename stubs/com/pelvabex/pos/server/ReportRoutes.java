// Stand-in for the backend server: the report endpoints (/api/Statistics/*, /api/StockDail/ManagementAccounts). Every
// figure is computed from the merchant's stored documents of one store: sales and their returns (SO_Header/SD_Product:
// types 0 quick collection, 1 retail, 2 wholesale; 3, 4 retail returns, 5, 6 wholesale returns), purchases
// (PO_Header/PO_Detail), purchase returns (RTV_Header/RTV_Detail), vouchers (VoucherHeader/VoucherDetail: detail type 7
// income (VH_PR 2) or outlay (VH_PR 1) by cost item) and what is owed (V_HeaderForAllReceive / V_HeaderForAllPay). Only
// valid documents (status 1) count. Quantities and amounts of returns are counted as positive numbers.
//
// Every report takes StatisticsParam: Merchant_ID, So_StoreID, So_StartDate and So_EndDate ("yyyy-MM-dd", both days
// included; either may be absent), ProductSku_ID, VIP_ID, Supplier_ID, Staff_ID (0 = any), Type ("SELLERS" or
// "RETURN", or a transaction type PX, PR, SX, SR, WX, WR for the transaction report), Seach_Type (1 by day, 2 by
// month; for income/outlay 2 income, 1 outlay), TransID. The detail lists of one day or month of the sales and
// purchase reports are asked with So_EndDate the day after the period (not included).
package com.pelvabex.pos.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ReportRoutes {

	private ReportRoutes() {
	}

	/** The conditions a report's rows must meet, with their bind values. */
	private static class Where {
		final StringBuilder sql = new StringBuilder();
		final List<Object> args = new ArrayList<Object>();

		Where and(String condition, Object... values) {
			sql.append(" AND ").append(condition);
			for (Object v : values) {
				args.add(v);
			}
			return this;
		}

		Object[] args(Object... before) {
			List<Object> all = new ArrayList<Object>();
			for (Object b : before) {
				all.add(b);
			}
			all.addAll(args);
			return all.toArray();
		}
	}

	/** What a report asks for. */
	private static class Ask {
		int merchant;
		long store;
		String start;
		String end;
		long product;
		long vip;
		long supplier;
		long staff;
		long transID;
		String type;
		int searchType;

		Ask(Request r, boolean endExcluded) {
			merchant = r.intParam("Merchant_ID", 0);
			store = PartnerRoutes.longParam(r, "So_StoreID");
			start = day(r.param("So_StartDate"));
			end = day(r.param("So_EndDate"));
			if (end != null && !endExcluded) {
				end = nextDay(end);
			}
			product = PartnerRoutes.longParam(r, "ProductSku_ID");
			vip = PartnerRoutes.longParam(r, "VIP_ID");
			supplier = PartnerRoutes.longParam(r, "Supplier_ID");
			staff = PartnerRoutes.longParam(r, "Staff_ID");
			transID = PartnerRoutes.longParam(r, "TransID");
			type = r.param("Type");
			searchType = r.intParam("Seach_Type", 1);
		}

		/** The document date column within [start, end). */
		void dates(Where w, String column) {
			if (start != null) {
				w.and(column + " >= ?", start);
			}
			if (end != null) {
				w.and(column + " < ?", end);
			}
		}

		/** The group of a date by day, or by month as its first day, as "yyyy-MM-dd". */
		String period(String column) {
			return searchType == 2 ? "strftime('%Y-%m-01', " + column + ")" : "strftime('%Y-%m-%d', " + column + ")";
		}
	}

	static void register(StandInServer server) {
		Db db = server.db();

		// -> {Data: [Statistics{transdate, TotalAmount, TotalQty, TotalCost, TotalProfit}]}, newest period first
		server.route("/api/statistics/seller", r -> {
			Ask a = new Ask(r, false);
			return db.rows("SELECT " + a.period("b.SO_Date") + " AS transdate, round(SUM(b.Amount), 2) AS TotalAmount,"
					+ " SUM(b.Qty) AS TotalQty, round(SUM(b.Cost), 2) AS TotalCost, round(SUM(b.Amount - b.Cost), 2) AS TotalProfit"
					+ " FROM (" + saleBills(a) + ") AS b GROUP BY transdate ORDER BY transdate DESC", saleArgs(a));
		});
		// -> {Data: [V_SOHeader]}: the bills of one period of the sales report
		server.route("/api/statistics/sellerlist", r -> saleList(db, new Ask(r, true)));

		// -> {Data: [Statistics{ProductSku_ID, ProductSku_Name, ProductSku_Image, TotalAmt, TotalQty, TotalCost,
		// TotalProfit}]}: sales (not returns) by goods item, best selling first
		server.route("/api/statistics/productsellers", r -> {
			Ask a = new Ask(r, false);
			a.type = "SELLERS";
			Where w = saleWhere(a);
			if (a.product != 0) {
				w.and("sp.ProductSku_ID = ?", a.product);
			}
			return db.rows("SELECT sp.ProductSku_ID, ps.ProductSku_Name, ps.ProductSku_Image,"
					+ " round(SUM(abs(sp.SD_Quantiy) * sp.SD_PriceSold), 2) AS TotalAmt, SUM(abs(sp.SD_Quantiy)) AS TotalQty,"
					+ " round(SUM(abs(sp.SD_Quantiy) * ifnull(sp.SD_Cost, 0)), 2) AS TotalCost,"
					+ " round(SUM(abs(sp.SD_Quantiy) * (sp.SD_PriceSold - ifnull(sp.SD_Cost, 0))), 2) AS TotalProfit"
					+ " FROM SD_Product AS sp INNER JOIN SO_Header AS sh ON sh.SO_ID = sp.SO_ID"
					+ " LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID"
					+ " WHERE sh.Merchant_ID = ? AND sh.SO_StoreID = ?" + w.sql
					+ " GROUP BY sp.ProductSku_ID ORDER BY TotalAmt DESC, ps.ProductSku_Name", w.args(a.merchant, a.store));
		});
		// -> {Data: [V_SOHeader]}: the sales holding the goods item
		server.route("/api/statistics/productsellerslist", r -> {
			Ask a = new Ask(r, false);
			a.type = "SELLERS";
			return saleList(db, a);
		});

		// -> {Data: [Statistics{VIP_ID, VIP_Name, TotalAmt, TotalQty, TotalCost, TotalProfit}]}: sales by customer
		server.route("/api/statistics/potentialbuyers", r -> {
			Ask a = new Ask(r, false);
			a.type = "SELLERS";
			return db.rows("SELECT b.SO_VIPID AS VIP_ID, v.VIP_Name, round(SUM(b.Amount), 2) AS TotalAmt, SUM(b.Qty) AS TotalQty,"
					+ " round(SUM(b.Cost), 2) AS TotalCost, round(SUM(b.Amount - b.Cost), 2) AS TotalProfit"
					+ " FROM (" + saleBills(a) + ") AS b INNER JOIN VIP AS v ON v.VIP_ID = b.SO_VIPID"
					+ " GROUP BY b.SO_VIPID ORDER BY TotalAmt DESC, v.VIP_Name", saleArgs(a));
		});
		// -> {Data: [V_SOHeader]}: the customer's sales
		server.route("/api/statistics/potentialbuyerslist", r -> {
			Ask a = new Ask(r, false);
			a.type = "SELLERS";
			return saleList(db, a);
		});

		// -> {Data: [Statistics{transdate, TotalAmount, TotalQty}]}: purchases / purchase returns by day or month
		server.route("/api/statistics/purchase", r -> purchases(db, new Ask(r, false), false));
		server.route("/api/statistics/purchasereturn", r -> purchases(db, new Ask(r, false), true));
		// -> {Data: [PO_Header]} / {Data: [RTV_Header]}: the bills of one period
		server.route("/api/statistics/purchaselist", r -> {
			Ask a = new Ask(r, true);
			Where w = purchaseWhere(a, "PO", "PD");
			return db.rows("SELECT ph.*, ifnull(s.Supplier_Name, ifnull(ph.Supplier_Name, '')) AS Supplier_Name FROM PO_Header AS ph"
					+ " LEFT JOIN Supplier AS s ON s.Supplier_ID = ph.PO_SupplierID WHERE ph.Merchant_ID = ? AND ph.PO_StoreID = ?"
					+ w.sql + " ORDER BY ph.PO_Date DESC", w.args(a.merchant, a.store));
		});
		server.route("/api/statistics/purchasereturnlist", r -> {
			Ask a = new Ask(r, true);
			Where w = purchaseWhere(a, "RTV", "RD");
			return db.rows("SELECT ph.*, ifnull(s.Supplier_Name, ifnull(ph.Supplier_Name, '')) AS Supplier_Name FROM RTV_Header AS ph"
					+ " LEFT JOIN Supplier AS s ON s.Supplier_ID = ph.RTV_SupplierID WHERE ph.Merchant_ID = ? AND ph.RTV_StoreID = ?"
					+ w.sql + " ORDER BY ph.RTV_Date DESC", w.args(a.merchant, a.store));
		});

		// -> {Data: [Statistics{VIP_ID, VIP_Name | Supplier_ID, Supplier_Name, PlanAmount, ActualAmount, RemainAmount}]}:
		// per customer what its sales came to less its returns, what was received and what is left (Paid); per
		// supplier the same of purchases and purchase returns (ActuallyPaid)
		server.route("/api/statistics/paid", r -> owed(db, new Ask(r, false), true));
		server.route("/api/statistics/actuallypaid", r -> owed(db, new Ask(r, false), false));
		// -> {Data: {Data: [V_HeaderForPay]}}: the customer's / supplier's bills
		server.route("/api/statistics/paidlist", r -> owedList(db, new Ask(r, false), true));
		server.route("/api/statistics/actuallypaylist", r -> owedList(db, new Ask(r, false), false));

		// -> {Data: [Statistics{VD_TransID (cost item), BalanceItem_Name, TransAmount}]}: income (Seach_Type 2) or outlay
		// (1) by cost item
		server.route("/api/statistics/costpaid", r -> {
			Ask a = new Ask(r, false);
			Where w = voucherWhere(a);
			return db.rows("SELECT vd.VD_TransID, bi.BalanceItem_Name, round(SUM(vd.VD_TransAmount), 2) AS TransAmount"
					+ " FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID"
					+ " LEFT JOIN BalanceItem AS bi ON bi.BalanceItem_ID = vd.VD_TransID"
					+ " WHERE vh.Merchant_ID = ? AND vh.VH_StoreID = ?" + w.sql + " GROUP BY vd.VD_TransID ORDER BY TransAmount DESC",
					w.args(a.merchant, a.store));
		});
		// -> {Data: [V_VoucherHeader]}: the vouchers of the cost item (TransID)
		server.route("/api/statistics/costlist", r -> {
			Ask a = new Ask(r, false);
			Where w = voucherWhere(a);
			if (a.transID != 0) {
				w.and("vd.VD_TransID = ?", a.transID);
			}
			return db.rows("SELECT vh.Merchant_ID, vh.VH_ID, vh.VH_Number, vh.VH_PR, vh.VH_StoreID, vh.VH_TransDate, vh.VH_Status,"
					+ " vh.VH_TransTotal, vd.VD_TransAmount, vd.VD_TransType, bi.BalanceItem_Name, bi.BalanceItem_Name AS TopProductSkuName,"
					+ " ifnull(st.Staff_Name, '') AS Staff_Name FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID"
					+ " LEFT JOIN BalanceItem AS bi ON bi.BalanceItem_ID = vd.VD_TransID LEFT JOIN Staff AS st ON st.Staff_ID = vh.VH_TransStaff"
					+ " WHERE vh.Merchant_ID = ? AND vh.VH_StoreID = ?" + w.sql + " ORDER BY vh.VH_TransDate DESC",
					w.args(a.merchant, a.store));
		});

		// -> {Data: [Statistics{TransDetailID, TransID, TransType, TransTypeName, transdate, ProductSku_ID,
		// ProductSku_Name, ProductSku_Image, TransQty, TransPrice, TransAmount}]}: every goods line of the valid
		// sales, returns, purchases and purchase returns, newest first
		server.route("/api/statistics/transaction", r -> transactions(db, new Ask(r, false)));
		server.route("/api/statistics/transactionlist", r -> transactions(db, new Ask(r, false)));

		// POST AccountsParam{Merchant_ID, Store_ID, Date} -> {Data: AccountsTotal{Today, Yesterday, ThisWeek, LastWeek,
		// ThisMonth, LastMonth: Accounts{SaleAmount, SaleReturnAmount, PurchaseAmount, PurchaseReturnAmount,
		// IncomeAmount, OutlayAmount}}} around the day (weeks start on Monday)
		server.route("/api/stockdail/managementaccounts", r -> {
			int merchant = r.intParam("Merchant_ID", 0);
			long store = PartnerRoutes.longParam(r, "Store_ID");
			Calendar d = Calendar.getInstance();
			String date = day(r.param("Date"));
			if (date != null) {
				d.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
			}
			d.set(Calendar.HOUR_OF_DAY, 0);
			d.set(Calendar.MINUTE, 0);
			d.set(Calendar.SECOND, 0);
			d.set(Calendar.MILLISECOND, 0);
			Calendar monday = (Calendar) d.clone();
			monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
			Calendar first = (Calendar) d.clone();
			first.set(Calendar.DAY_OF_MONTH, 1);
			Calendar lastFirst = (Calendar) first.clone();
			lastFirst.add(Calendar.MONTH, -1);
			Map<String, Object> total = new LinkedHashMap<String, Object>();
			total.put("Today", accounts(db, merchant, store, d, 0, Calendar.DAY_OF_MONTH, 1));
			total.put("Yesterday", accounts(db, merchant, store, d, -1, Calendar.DAY_OF_MONTH, 1));
			total.put("ThisWeek", accounts(db, merchant, store, monday, 0, Calendar.DAY_OF_MONTH, 7));
			total.put("LastWeek", accounts(db, merchant, store, monday, -7, Calendar.DAY_OF_MONTH, 7));
			total.put("ThisMonth", accounts(db, merchant, store, first, 0, Calendar.MONTH, 1));
			total.put("LastMonth", accounts(db, merchant, store, lastFirst, 0, Calendar.MONTH, 1));
			return total;
		});
	}

	// ---------------------------------------------------------------- sales

	private static String saleTypes(Ask a) {
		return "RETURN".equalsIgnoreCase(a.type) ? "(3,4,5,6)" : "(0,1,2)";
	}

	/** The conditions on the sales (alias sh) of the report; a goods item keeps only the bills holding it. */
	private static Where saleWhere(Ask a) {
		Where w = new Where();
		w.and("sh.SO_Status = 1");
		w.and("sh.SO_Type IN " + saleTypes(a));
		a.dates(w, "sh.SO_Date");
		if (a.vip != 0) {
			w.and("sh.SO_VIPID = ?", a.vip);
		}
		if (a.staff != 0) {
			w.and("sh.SO_Salesman = ?", a.staff);
		}
		return w;
	}

	/**
	 * One row per sale: its date, customer, amount (the bill's, or the goods item's lines when one is asked),
	 * quantity and cost of goods.
	 */
	private static String saleBills(Ask a) {
		Where w = saleWhere(a);
		String lines = a.product == 0 ? "sp.SO_ID = sh.SO_ID" : "sp.SO_ID = sh.SO_ID AND sp.ProductSku_ID = :product";
		String amount = a.product == 0 ? "abs(sh.SO_PlanAmount)"
				: "ifnull((SELECT SUM(abs(sp.SD_Quantiy) * sp.SD_PriceSold) FROM SD_Product AS sp WHERE " + lines + "), 0)";
		return "SELECT sh.SO_ID, sh.SO_Date, sh.SO_VIPID, " + amount + " AS Amount,"
				+ " ifnull((SELECT SUM(abs(sp.SD_Quantiy)) FROM SD_Product AS sp WHERE " + lines + "), 0) AS Qty,"
				+ " ifnull((SELECT SUM(abs(sp.SD_Quantiy) * ifnull(sp.SD_Cost, 0)) FROM SD_Product AS sp WHERE " + lines + "), 0) AS Cost"
				+ " FROM SO_Header AS sh WHERE sh.Merchant_ID = ? AND sh.SO_StoreID = ?" + w.sql
				+ (a.product == 0 ? "" : " AND EXISTS (SELECT 1 FROM SD_Product AS sp WHERE " + lines + ")");
	}

	private static Object[] saleArgs(Ask a) {
		Where w = saleWhere(a);
		// :product, in the line subqueries before the header's conditions, is bound first
		return a.product == 0 ? w.args(a.merchant, a.store) : w.args(a.product, a.merchant, a.store);
	}

	private static Object saleList(Db db, Ask a) throws Exception {
		Where w = saleWhere(a);
		if (a.product != 0) {
			w.and("EXISTS (SELECT 1 FROM SD_Product AS sp WHERE sp.SO_ID = sh.SO_ID AND sp.ProductSku_ID = ?)", a.product);
		}
		return db.rows("SELECT sh.* FROM V_SOHeader AS sh WHERE sh.Merchant_ID = ? AND sh.SO_StoreID = ?" + w.sql
				+ " ORDER BY sh.SO_Date DESC", w.args(a.merchant, a.store));
	}

	// ---------------------------------------------------------------- purchases

	/** The conditions on the purchases (prefix PO, lines PD) or purchase returns (RTV, RD), alias ph. */
	private static Where purchaseWhere(Ask a, String h, String d) {
		Where w = new Where();
		w.and("ph." + h + "_Status = 1");
		a.dates(w, "ph." + h + "_Date");
		if (a.supplier != 0) {
			w.and("ph." + h + "_SupplierID = ?", a.supplier);
		}
		if (a.staff != 0) {
			w.and("ph." + h + "_Staff = ?", a.staff);
		}
		if (a.product != 0) {
			w.and("EXISTS (SELECT 1 FROM " + h.replace("PO", "PO_Detail").replace("RTV", "RTV_Detail") + " AS l WHERE l." + h
					+ "_ID = ph." + h + "_ID AND l.ProductSku_ID = ?)", a.product);
		}
		return w;
	}

	private static Object purchases(Db db, Ask a, boolean returns) throws Exception {
		String h = returns ? "RTV" : "PO";
		String d = returns ? "RD" : "PD";
		String detail = returns ? "RTV_Detail" : "PO_Detail";
		Where w = purchaseWhere(a, h, d);
		String lines = "l." + h + "_ID = ph." + h + "_ID" + (a.product == 0 ? "" : " AND l.ProductSku_ID = :product");
		String amount = a.product == 0 ? "abs(ph." + h + "_PlanAmount)"
				: "ifnull((SELECT SUM(abs(l." + d + "_Quantiy) * l." + d + "_PurchasePrice) FROM " + detail + " AS l WHERE " + lines
						+ "), 0)";
		return db.rows("SELECT " + a.period("ph." + h + "_Date") + " AS transdate, round(SUM(" + amount + "), 2) AS TotalAmount,"
				+ " SUM(ifnull((SELECT SUM(abs(l." + d + "_Quantiy)) FROM " + detail + " AS l WHERE " + lines + "), 0)) AS TotalQty"
				+ " FROM " + h + "_Header AS ph WHERE ph.Merchant_ID = ? AND ph." + h + "_StoreID = ?" + w.sql
				+ " GROUP BY transdate ORDER BY transdate DESC",
				a.product == 0 ? w.args(a.merchant, a.store) : w.args(a.product, a.merchant, a.store));
	}

	// ---------------------------------------------------------------- money owed

	/** The customer's (receive) or supplier's (pay) bills: sales or purchases count plus, their returns minus. */
	private static String owedBills(boolean receive) {
		return receive
				? "SELECT Merchant_ID, Store_ID, TransType, TransID, TransNumber, TransDate, VIP_ID AS PartnerID, PlanAmount AS Plan,"
						+ " ActualAmount AS Actual, RemainAmount AS Remain, 1 AS Sign FROM V_HeaderForAllReceive WHERE TransType IN ('SX','WX')"
						+ " UNION ALL SELECT Merchant_ID, Store_ID, TransType, TransID, TransNumber, TransDate, VIP_ID, PlanAmount, ActualAmount,"
						+ " RemainAmount, -1 FROM V_HeaderForAllPay WHERE TransType IN ('SR','WR')"
				: "SELECT Merchant_ID, Store_ID, TransType, TransID, TransNumber, TransDate, Supplier_ID AS PartnerID, PlanAmount AS Plan,"
						+ " ActualAmount AS Actual, RemainAmount AS Remain, 1 AS Sign FROM V_HeaderForAllPay WHERE TransType = 'PX'"
						+ " UNION ALL SELECT Merchant_ID, Store_ID, TransType, TransID, TransNumber, TransDate, Supplier_ID, PlanAmount,"
						+ " ActualAmount, RemainAmount, -1 FROM V_HeaderForAllReceive WHERE TransType = 'PR'";
	}

	private static Where owedWhere(Ask a, boolean receive) {
		Where w = new Where();
		w.and("b.PartnerID <> 0");
		a.dates(w, "b.TransDate");
		long partner = receive ? a.vip : a.supplier;
		if (partner != 0) {
			w.and("b.PartnerID = ?", partner);
		}
		return w;
	}

	private static Object owed(Db db, Ask a, boolean receive) throws Exception {
		Where w = owedWhere(a, receive);
		String partner = receive ? "VIP" : "Supplier";
		return db.rows("SELECT b.PartnerID AS " + partner + "_ID, p." + partner + "_Name, round(SUM(b.Sign * b.Plan), 2) AS PlanAmount,"
				+ " round(SUM(b.Sign * b.Actual), 2) AS ActualAmount, round(SUM(b.Sign * b.Remain), 2) AS RemainAmount"
				+ " FROM (" + owedBills(receive) + ") AS b INNER JOIN " + partner + " AS p ON p." + partner + "_ID = b.PartnerID"
				+ " WHERE b.Merchant_ID = ? AND b.Store_ID = ?" + w.sql + " GROUP BY b.PartnerID ORDER BY p." + partner + "_Name",
				w.args(a.merchant, a.store));
	}

	private static Object owedList(Db db, Ask a, boolean receive) throws Exception {
		Where w = owedWhere(a, receive);
		String partner = receive ? "VIP" : "Supplier";
		List<Map<String, Object>> rows = db.rows("SELECT b.Merchant_ID, b.Store_ID, b.TransType, b.TransID, b.TransNumber, b.TransDate,"
				+ " b.Plan AS PlanAmount, b.Actual AS ActualAmount, b.Remain AS RemainAmount, b.PartnerID AS " + partner + "_ID,"
				+ " p." + partner + "_Name, p." + partner + "_Name AS RelatedName FROM (" + owedBills(receive) + ") AS b"
				+ " INNER JOIN " + partner + " AS p ON p." + partner + "_ID = b.PartnerID WHERE b.Merchant_ID = ? AND b.Store_ID = ?"
				+ w.sql + " ORDER BY b.TransDate DESC", w.args(a.merchant, a.store));
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Data", rows);
		return data;
	}

	// ---------------------------------------------------------------- income and outlay, transactions

	private static Where voucherWhere(Ask a) {
		Where w = new Where();
		w.and("vh.VH_Status = 1");
		w.and("vd.VD_TransType = 7");
		w.and("vh.VH_PR = ?", a.searchType == 2 ? 2 : 1);
		a.dates(w, "vh.VH_TransDate");
		if (a.staff != 0) {
			w.and("vh.VH_TransStaff = ?", a.staff);
		}
		return w;
	}

	private static Object transactions(Db db, Ask a) throws Exception {
		Where w = new Where();
		w.and("th.TransStatus = 1");
		a.dates(w, "th.TransDate");
		if (a.product != 0) {
			w.and("td.ProductSku_ID = ?", a.product);
		}
		if (a.vip != 0 || a.supplier != 0) {
			w.and("((th.TransType IN ('SX','SR','WX','WR') AND th.BusinessID = ?) OR (th.TransType IN ('PX','PR') AND th.BusinessID = ?))",
					a.vip == 0 ? -1 : a.vip, a.supplier == 0 ? -1 : a.supplier);
		}
		if (a.type != null && a.type.matches("PX|PR|SX|SR|WX|WR")) {
			w.and("th.TransType = ?", a.type);
		}
		if (a.staff != 0) {
			w.and("th.TransStaff = ?", a.staff);
		}
		return db.rows("SELECT td.TransDetailID, th.TransID, th.TransNumber, th.TransType, th.TransTypeName,"
				+ " substr(th.TransDate || '.000', 1, 23) AS transdate, th.BusinessName, td.ProductSku_ID, td.ProductSku_Name,"
				+ " td.ProductSku_Image, abs(td.TransQty) AS TransQty, td.TransPrice, round(abs(td.TransAmount), 2) AS TransAmount"
				+ " FROM V_TransactionHeader AS th INNER JOIN V_TransactionDetail AS td ON td.Merchant_ID = th.Merchant_ID"
				+ " AND td.TransID = th.TransID AND td.TransType = th.TransType WHERE th.Merchant_ID = ? AND th.Store_ID = ?"
				+ w.sql + " ORDER BY th.TransDate DESC, td.TransDetailID", w.args(a.merchant, a.store));
	}

	// ---------------------------------------------------------------- management accounts

	private static Map<String, Object> accounts(Db db, int merchant, long store, Calendar base, int offsetDays, int field,
			int length) throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
		Calendar from = (Calendar) base.clone();
		from.add(Calendar.DAY_OF_MONTH, offsetDays);
		Calendar to = (Calendar) from.clone();
		to.add(field, length);
		Object[] range = { merchant, store, f.format(from.getTime()), f.format(to.getTime()) };
		Map<String, Object> a = new LinkedHashMap<String, Object>();
		a.put("SaleAmount", sum(db, "SELECT SUM(SO_PlanAmount) FROM SO_Header WHERE SO_Status = 1 AND SO_Type IN (0,1,2) AND"
				+ " Merchant_ID = ? AND SO_StoreID = ? AND SO_Date >= ? AND SO_Date < ?", range));
		a.put("SaleReturnAmount", sum(db, "SELECT SUM(abs(SO_PlanAmount)) FROM SO_Header WHERE SO_Status = 1 AND SO_Type IN"
				+ " (3,4,5,6) AND Merchant_ID = ? AND SO_StoreID = ? AND SO_Date >= ? AND SO_Date < ?", range));
		a.put("PurchaseAmount", sum(db, "SELECT SUM(PO_PlanAmount) FROM PO_Header WHERE PO_Status = 1 AND Merchant_ID = ? AND"
				+ " PO_StoreID = ? AND PO_Date >= ? AND PO_Date < ?", range));
		a.put("PurchaseReturnAmount", sum(db, "SELECT SUM(abs(RTV_PlanAmount)) FROM RTV_Header WHERE RTV_Status = 1 AND"
				+ " Merchant_ID = ? AND RTV_StoreID = ? AND RTV_Date >= ? AND RTV_Date < ?", range));
		String vouchers = "SELECT SUM(vd.VD_TransAmount) FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID"
				+ " WHERE vh.VH_Status = 1 AND vd.VD_TransType = 7 AND vh.VH_PR = %d AND vh.Merchant_ID = ? AND vh.VH_StoreID = ? AND"
				+ " vh.VH_TransDate >= ? AND vh.VH_TransDate < ?";
		a.put("IncomeAmount", sum(db, String.format(Locale.ROOT, vouchers, 2), range));
		a.put("OutlayAmount", sum(db, String.format(Locale.ROOT, vouchers, 1), range));
		return a;
	}

	private static double sum(Db db, String sql, Object... args) throws Exception {
		Object v = db.value(sql, args);
		return v == null ? 0 : PartnerRoutes.round(((Number) v).doubleValue());
	}

	// ---------------------------------------------------------------- dates

	/** The "yyyy-MM-dd" of a date or date-time text; null when absent. */
	private static String day(String value) {
		if (value == null || value.trim().isEmpty()) {
			return null;
		}
		String text = PartnerRoutes.dateText(value, null);
		return text.length() >= 10 ? text.substring(0, 10) : text;
	}

	private static String nextDay(String day) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(day));
			c.add(Calendar.DAY_OF_MONTH, 1);
			return f.format(c.getTime());
		} catch (Exception e) {
			return day;
		}
	}
}
