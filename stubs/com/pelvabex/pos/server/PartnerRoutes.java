// Stand-in for the backend server: the partner and money endpoints. Customers (/api/vip/*) and suppliers
// (/api/supplier/*) live in the schema's VIP and Supplier tables (status 1 valid, 2 deleted); income and outlay
// vouchers (/api/Voucher/*), their cost items (/api/BalanceItem/*) and the receipts and payments of what is owed
// (/api/PoorOwed/*) live in VoucherHeader/VoucherDetail and BalanceItem. What is owed on a bill comes from the
// schema views V_HeaderForAllReceive / V_HeaderForAllPay (the bill's planned amount less what was paid on it and
// on valid vouchers). Every row the server makes or changes gets the server's time in Sync_DT, so the devices
// download it at their next sync.
package com.pelvabex.pos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class PartnerRoutes {

	private static long lastID;

	private PartnerRoutes() {
	}

	static void register(StandInServer server) {
		Db db = server.db();
		registerPartners(server, db, new Kind("VIP", "VIP", "客户", "Supplier_ID", "Supplier", "VIP_ID", "VIPGroup"));
		registerPartners(server, db, new Kind("Supplier", "Supplier", "供应商", "VIP_ID", "VIP", "Supplier_ID",
				"SupplierGroup"));
		registerBalanceItems(server, db);
		registerExpenses(server, db);
		registerOwed(server, db);
	}

	/** The names one kind of partner goes by: table, column prefix, what the user calls it, the link to the other kind. */
	private static class Kind {
		final String table;
		final String prefix;
		final String title;
		final String linkColumn;
		final String otherTable;
		final String otherLinkColumn;
		final String groupTable;

		Kind(String table, String prefix, String title, String linkColumn, String otherTable, String otherLinkColumn,
				String groupTable) {
			this.table = table;
			this.prefix = prefix;
			this.title = title;
			this.linkColumn = linkColumn;
			this.otherTable = otherTable;
			this.otherLinkColumn = otherLinkColumn;
			this.groupTable = groupTable;
		}

		String id() {
			return prefix + "_ID";
		}

		String name() {
			return prefix + "_Name";
		}

		String status() {
			return prefix + "_Status";
		}
	}

	private static void registerPartners(StandInServer server, Db db, Kind k) {
		String path = "/api/" + k.table.toLowerCase(Locale.ROOT) + "/";

		// POST BaseListParam / AssociateListParam{VIP_Name | Supplier_Name} -> {Data: {Page (page count),
		// TotalCount, Data: [row]}}: the merchant's valid partners by name; the name searched matches the name,
		// the contact, the pinyin initials or the mobile
		server.route(path + "get" + k.table.toLowerCase(Locale.ROOT) + "list", r -> {
			int merchantID = r.intParam("Merchant_ID", 0);
			String search = r.param(k.name());
			if (search == null || search.trim().isEmpty()) {
				search = r.param("KeyWord");
			}
			String like = "%" + (search == null ? "" : search.trim()) + "%";
			String where = " FROM " + k.table + " WHERE Merchant_ID = ? AND " + k.status() + " = 1 AND (" + k.name()
					+ " LIKE ? OR ifnull(" + k.prefix + "_Contact, '') LIKE ? OR ifnull(" + k.prefix
					+ "_NamePY, '') LIKE ? OR ifnull(" + k.prefix + "_Mobile, '') LIKE ?)";
			int total = ((Number) db.value("SELECT count(*)" + where, merchantID, like, like, like, like)).intValue();
			int pageSize = Math.max(1, r.intParam("PageSize", 20));
			int pageIndex = Math.max(1, r.intParam("PageIndex", 1));
			List<Map<String, Object>> rows = db.rows("SELECT *" + where + " ORDER BY " + k.name() + ", " + k.id()
					+ " LIMIT ? OFFSET ?", merchantID, like, like, like, like, pageSize, (long) (pageIndex - 1) * pageSize);
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Page", (total + pageSize - 1) / pageSize);
			data.put("TotalCount", total);
			data.put("Data", rows);
			return data;
		});

		// POST VIPCreateListParam{Merchant_ID, User_ID, VIP: [..]} / SupplierCreateListParam{.., Supplier: [..]} ->
		// {Data: the first partner made}; refused without a name or when a valid partner has that name already
		server.route(path + "create" + k.table.toLowerCase(Locale.ROOT), r -> {
			JsonObject body = r.jsonObject();
			int merchantID = r.intParam("Merchant_ID", 0);
			int userID = r.intParam("User_ID", 0);
			JsonArray items = body.has(k.table) && body.get(k.table).isJsonArray() ? body.getAsJsonArray(k.table)
					: new JsonArray();
			if (items.size() == 0) {
				throw new Refusal("请选择要添加的" + k.title);
			}
			List<String> names = new ArrayList<String>();
			for (JsonElement e : items) {
				String name = text(e.getAsJsonObject(), k.name());
				if (name.isEmpty()) {
					throw new Refusal(k.title + "名称不能为空");
				}
				if (names.contains(name) || db.value("SELECT " + k.id() + " FROM " + k.table + " WHERE Merchant_ID = ? AND "
						+ k.name() + " = ? AND " + k.status() + " = 1", merchantID, name) != null) {
					throw new Refusal(k.title + "“" + name + "”已存在");
				}
				names.add(name);
			}
			Object group = db.value("SELECT " + k.groupTable + "_ID FROM " + k.groupTable + " WHERE Merchant_ID = ? AND "
					+ k.groupTable + "_Type = 1 LIMIT 1", merchantID);
			List<Long> ids = new ArrayList<Long>();
			String now = StandInServer.now();
			db.transaction(() -> {
				for (JsonElement e : items) {
					JsonObject item = e.getAsJsonObject();
					long id = newID();
					Map<String, Object> set = new LinkedHashMap<String, Object>();
					set.put("Merchant_ID", merchantID);
					set.put("User_ID", userID);
					set.put(k.id(), id);
					set.put(k.table + "Group_ID", group == null ? 0 : group);
					set.put(k.name(), text(item, k.name()));
					set.put(k.status(), 1);
					set.put("IS_Merchant" + k.table, 1);
					if (k.table.equals("VIP")) {
						set.put("VIP_Type", 2);
					}
					set.put("Create_DT", now);
					set.put("Create_ID", userID);
					set.put("Modify_DT", now);
					set.put("Modify_ID", userID);
					set.put("Sync_DT", now);
					set.put("Sync_DataStatus", 1);
					set.put("Sync_DataType", 1);
					set.put("Sync_Status", 3);
					insert(db, k.table, item, set);
					ids.add(id);
				}
			});
			return db.row("SELECT * FROM " + k.table + " WHERE " + k.id() + " = ?", ids.get(0));
		});

		// POST the partner row -> {Data: the row as stored}; its contact fields (and a link to the other kind when
		// given) are changed, refused for a partner that is gone, without a name, or with the name of another one
		server.route(path + "update" + k.table.toLowerCase(Locale.ROOT), r -> {
			JsonObject item = r.jsonObject();
			long id = longOf(item, k.id());
			Map<String, Object> row = db.row("SELECT * FROM " + k.table + " WHERE " + k.id() + " = ? AND " + k.status()
					+ " = 1", id);
			if (row == null) {
				throw new Refusal("该" + k.title + "不存在或已删除");
			}
			String name = text(item, k.name());
			if (name.isEmpty()) {
				throw new Refusal(k.title + "名称不能为空");
			}
			if (db.value("SELECT " + k.id() + " FROM " + k.table + " WHERE Merchant_ID = ? AND " + k.name() + " = ? AND "
					+ k.status() + " = 1 AND " + k.id() + " <> ?", row.get("Merchant_ID"), name, id) != null) {
				throw new Refusal(k.title + "“" + name + "”已存在");
			}
			String[] fields = { "Code", "Name", "Phone", "Contact", "Mobile", "FAX", "Email", "Zip", "Address", "QQ", "Remark",
					"NamePY" };
			StringBuilder sql = new StringBuilder("UPDATE " + k.table + " SET ");
			List<Object> args = new ArrayList<Object>();
			for (String f : fields) {
				sql.append(k.prefix).append('_').append(f).append(" = ?, ");
				args.add(f.equals("Name") ? name : textOrNull(item, k.prefix + "_" + f));
			}
			if (longOf(item, k.linkColumn) != 0) {
				sql.append(k.linkColumn).append(" = ?, ");
				args.add(longOf(item, k.linkColumn));
			}
			String now = StandInServer.now();
			sql.append("Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2, Sync_Status = 3 WHERE ")
					.append(k.id()).append(" = ?");
			args.add(now);
			args.add(r.intParam("User_ID", 0));
			args.add(now);
			args.add(id);
			db.update(sql.toString(), args.toArray());
			return db.row("SELECT * FROM " + k.table + " WHERE " + k.id() + " = ?", id);
		});

		// POST VIP_DeleteParam / Supplier_DeleteParam{Merchant_ID, <kind>_ID, User_ID} -> {Data: the row}: the partner
		// gets status 2 and the partner of the other kind linked to it loses the link
		server.route(path + "delete" + k.table.toLowerCase(Locale.ROOT), r -> {
			long id = (long) Double.parseDouble(String.valueOf(r.param(k.id()) == null ? "0" : r.param(k.id())));
			int merchantID = r.intParam("Merchant_ID", 0);
			if (db.value("SELECT " + k.id() + " FROM " + k.table + " WHERE Merchant_ID = ? AND " + k.id() + " = ? AND "
					+ k.status() + " = 1", merchantID, id) == null) {
				throw new Refusal("该" + k.title + "不存在或已删除");
			}
			String now = StandInServer.now();
			int userID = r.intParam("User_ID", 0);
			db.transaction(() -> {
				db.update("UPDATE " + k.table + " SET " + k.status() + " = 2, " + k.linkColumn + " = 0, Modify_DT = ?,"
						+ " Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2, Sync_Status = 3 WHERE " + k.id() + " = ?", now,
						userID, now, id);
				db.update("UPDATE " + k.otherTable + " SET " + k.otherLinkColumn + " = 0, Modify_DT = ?, Modify_ID = ?,"
						+ " Sync_DT = ?, Sync_DataType = 2, Sync_Status = 3 WHERE Merchant_ID = ? AND " + k.otherLinkColumn
						+ " = ?", now, userID, now, merchantID, id);
			});
			return db.row("SELECT * FROM " + k.table + " WHERE " + k.id() + " = ?", id);
		});
	}

	// ---------------------------------------------------------------- cost items

	private static void registerBalanceItems(StandInServer server, Db db) {
		// POST BalanceItem{Merchant_ID, BalanceItem_Type (2 income, 1 outlay)} -> {Data: [BalanceItem]}: the valid items
		server.route("/api/balanceitem/balanceitemlist", r -> db.rows("SELECT * FROM BalanceItem WHERE Merchant_ID = ? AND"
				+ " BalanceItem_Type = ? AND BalanceItem_Status = 1 ORDER BY BalanceItem_ID", r.intParam("Merchant_ID", 0),
				r.intParam("BalanceItem_Type", 0)));

		// POST BalanceItem{Merchant_ID, User_ID, BalanceItem_Name, BalanceItem_Type} -> {Data: [the new item]}; refused
		// without a name or when a valid item of that type has the name
		server.route("/api/balanceitem/balanceitempost", r -> {
			int merchantID = r.intParam("Merchant_ID", 0);
			int type = r.intParam("BalanceItem_Type", 0);
			String name = r.param("BalanceItem_Name") == null ? "" : r.param("BalanceItem_Name").trim();
			if (name.isEmpty()) {
				throw new Refusal("收支项目名称不能为空");
			}
			if (type != 1 && type != 2) {
				throw new Refusal("收支项目类型不正确");
			}
			if (db.value("SELECT BalanceItem_ID FROM BalanceItem WHERE Merchant_ID = ? AND BalanceItem_Type = ? AND"
					+ " BalanceItem_Name = ? AND BalanceItem_Status = 1", merchantID, type, name) != null) {
				throw new Refusal("收支项目“" + name + "”已存在");
			}
			long id = newID();
			String now = StandInServer.now();
			int userID = r.intParam("User_ID", 0);
			db.update("INSERT INTO BalanceItem (User_ID, Merchant_ID, BalanceItem_ID, BalanceItem_Name, BalanceItem_Type,"
					+ " BalanceItem_Status, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType,"
					+ " Sync_Status) VALUES (?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, 1, 1, 3)", userID, merchantID, id, name, type, now,
					userID, now, userID, now);
			return db.rows("SELECT * FROM BalanceItem WHERE BalanceItem_ID = ?", id);
		});

		// POST BalanceItem{Merchant_ID, BalanceItem_ID, User_ID} -> {Data: null}: the item gets status 2
		server.route("/api/balanceitem/balanceiteminvalid", r -> {
			long id = (long) Double.parseDouble(r.param("BalanceItem_ID") == null ? "0" : r.param("BalanceItem_ID"));
			String now = StandInServer.now();
			if (db.update("UPDATE BalanceItem SET BalanceItem_Status = 2, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?,"
					+ " Sync_DataType = 2, Sync_Status = 3 WHERE Merchant_ID = ? AND BalanceItem_ID = ? AND BalanceItem_Status = 1",
					now, r.intParam("User_ID", 0), now, r.intParam("Merchant_ID", 0), id) == 0) {
				throw new Refusal("该收支项目不存在或已删除");
			}
			return null;
		});
	}

	// ---------------------------------------------------------------- income and outlay

	/** The voucher columns the lists answer with (VoucherHeader and ExpenseHistory fields). */
	private static final String VOUCHER_COLUMNS = "vh.Merchant_ID, vh.VH_ID, vh.VH_Number, vh.VH_PR, vh.VH_Type, vh.VH_StoreID,"
			+ " vh.VH_TransDate, vh.VH_TransStaff, vh.VH_Status, vh.VH_Remark, vh.VH_TransTotal, vh.Store_Name, vh.Staff_Name,"
			+ " vh.RelatedName, vh.VD_TransType, vh.VD_TransAmount, vh.BalanceItem_Name, vh.TopProductSkuName";

	private static void registerExpenses(StandInServer server, Db db) {
		// POST Expense_CreateParam{Merchant_ID, VH_StoreID, VH_PR, VH_TransDate, VH_TransStaff, VH_Remark, VH_TransTotal,
		// Detail: [VoucherDetail{VD_TransType 7, VD_TransID / BalanceItem_ID, VD_TransAmount}]} -> {Data: null}
		server.route("/api/voucher/voucherpost", r -> {
			JsonObject p = r.jsonObject();
			int merchantID = r.intParam("Merchant_ID", 0);
			int pr = r.intParam("VH_PR", 0);
			List<JsonObject> lines = details(p);
			if (lines.isEmpty()) {
				throw new Refusal("请选择收支项目");
			}
			if (pr != 1 && pr != 2) {
				throw new Refusal("请选择收入或支出");
			}
			double total = 0;
			for (JsonObject line : lines) {
				long item = longOf(line, "VD_TransID") != 0 ? longOf(line, "VD_TransID") : longOf(line, "BalanceItem_ID");
				Object type = db.value("SELECT BalanceItem_Type FROM BalanceItem WHERE Merchant_ID = ? AND BalanceItem_ID = ? AND"
						+ " BalanceItem_Status = 1", merchantID, item);
				if (type == null) {
					throw new Refusal("收支项目不存在或已删除");
				}
				if (((Number) type).intValue() != pr) {
					throw new Refusal(pr == 2 ? "请选择收入项目" : "请选择支出项目");
				}
				double amount = doubleOf(line, "VD_TransAmount");
				if (amount < 0.01 || amount > 99999999) {
					throw new Refusal("金额超出范围");
				}
				line.addProperty("VD_TransID", item);
				line.addProperty("BalanceItem_ID", item);
				line.addProperty("VD_TransType", 7);
				total += amount;
			}
			storeVoucher(db, p, merchantID, pr, 2, round(total), lines);
			return null;
		});

		// POST Expense_GetHistoryListParam{Merchant_ID, VH_StoreID, PageIndex, PageSize, StartDate, EndDate} ->
		// {Data: {Page, TotalCount, TotalAmt, Data: [{TransDate, DayAmount, WeekName, Data: [VoucherHeader]}]}}: the
		// store's valid income (In) or outlay (Out) vouchers from StartDate up to EndDate, newest first
		server.route("/api/voucher/voucherlistin", r -> expenseHistory(db, r, 2));
		server.route("/api/voucher/voucherlistout", r -> expenseHistory(db, r, 1));

		// GET ?Merchant_ID=&VH_ID= -> {Data: {Header: VoucherDetail}}: the voucher's number, date, cost item
		// (TopProductSkuName) and amount
		server.route("/api/voucher/vouchermx", r -> {
			Map<String, Object> header = db.row("SELECT vd.VH_ID, vd.VD_ID, vd.VH_Number, vd.VH_TransDate, vd.VH_StoreID,"
					+ " vd.VD_TransType, vd.VD_TransID, vd.BalanceItem_ID, vd.TransNumber, vd.TopProductSkuName,"
					+ " (SELECT SUM(x.VD_TransAmount) FROM VoucherDetail AS x WHERE x.VH_ID = vd.VH_ID) AS VD_TransAmount"
					+ " FROM V_VoucherDetail AS vd WHERE vd.Merchant_ID = ? AND vd.VH_ID = ? ORDER BY vd.VD_ID LIMIT 1",
					r.intParam("Merchant_ID", 0), longParam(r, "VH_ID"));
			if (header == null) {
				throw new Refusal("单据不存在");
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			return data;
		});

		// POST ExpenseHistory{Merchant_ID, VH_ID} -> {Data: null}: a valid voucher is voided (status 5)
		server.route("/api/voucher/voucherinvalid", r -> voidVoucher(db, r));
	}

	private static Object expenseHistory(Db db, Request r, int pr) throws Exception {
		String where = " FROM V_VoucherHeader AS vh WHERE vh.Merchant_ID = ? AND vh.VH_StoreID = ? AND vh.VH_PR = ?"
				+ " AND vh.VH_Status = 1 AND vh.VD_TransType = 7 AND vh.VH_TransDate >= ? AND vh.VH_TransDate < ?";
		Object[] args = { r.intParam("Merchant_ID", 0), longParam(r, "VH_StoreID"), pr, dateText(r.param("StartDate"), "0000"),
				dateText(r.param("EndDate"), "9999") };
		List<Map<String, Object>> all = db.rows("SELECT " + VOUCHER_COLUMNS + where + " ORDER BY vh.VH_TransDate DESC, vh.VH_ID DESC",
				args);
		return byDay(all, r.intParam("PageIndex", 1), r.intParam("PageSize", 100), "VD_TransAmount", false);
	}

	/**
	 * One page of vouchers grouped by day: {Page, TotalCount, TotalAmt, Data: [{TransDate, DayAmount, WeekName,
	 * Data: [voucher]}]}; totals count the valid (status 1) vouchers.
	 */
	private static Map<String, Object> byDay(List<Map<String, Object>> all, int pageIndex, int pageSize, String amountColumn,
			boolean countValidOnly) throws Exception {
		pageSize = Math.max(1, pageSize);
		pageIndex = Math.max(1, pageIndex);
		double total = 0;
		int count = 0;
		for (Map<String, Object> v : all) {
			if (((Number) v.get("VH_Status")).intValue() == 1) {
				total += ((Number) v.get(amountColumn)).doubleValue();
				count++;
			}
		}
		List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
		Map<String, Object> day = null;
		int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
		for (Map<String, Object> v : all.subList(from, Math.min(all.size(), from + pageSize))) {
			String date = String.valueOf(v.get("VH_TransDate")).substring(0, 10);
			if (day == null || !date.equals(day.get("TransDate"))) {
				day = new LinkedHashMap<String, Object>();
				day.put("TransDate", date);
				day.put("DayAmount", 0d);
				day.put("WeekName", weekName(date));
				day.put("Data", new ArrayList<Map<String, Object>>());
				days.add(day);
			}
			@SuppressWarnings("unchecked")
			List<Map<String, Object>> list = (List<Map<String, Object>>) day.get("Data");
			list.add(v);
			if (((Number) v.get("VH_Status")).intValue() == 1) {
				day.put("DayAmount", round((Double) day.get("DayAmount") + ((Number) v.get(amountColumn)).doubleValue()));
			}
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Page", (all.size() + pageSize - 1) / pageSize);
		data.put("TotalCount", countValidOnly ? count : all.size());
		data.put("TotalAmt", round(total));
		data.put("Data", days);
		return data;
	}

	/** Voids a valid voucher of the merchant (status 5); refused when it is not found or no longer valid. */
	private static Object voidVoucher(Db db, Request r) throws Exception {
		long id = longParam(r, "VH_ID");
		Object status = db.value("SELECT VH_Status FROM VoucherHeader WHERE Merchant_ID = ? AND VH_ID = ?",
				r.intParam("Merchant_ID", 0), id);
		if (status == null) {
			throw new Refusal("单据不存在");
		}
		if (((Number) status).intValue() != 1) {
			throw new Refusal("已作废的单据不能重复作废");
		}
		String now = StandInServer.now();
		db.update("UPDATE VoucherHeader SET VH_Status = 5, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2,"
				+ " Sync_Status = 3 WHERE VH_ID = ?", now, r.intParam("VH_TransStaff", r.intParam("User_ID", 0)), now, id);
		return null;
	}

	/** Stores a voucher header (FR money in, FP money out) and its lines as given; returns its id. */
	private static long storeVoucher(Db db, JsonObject p, int merchantID, int pr, int type, double total, List<JsonObject> lines)
			throws Exception {
		long id = newID();
		String number = number(pr == 2 ? "FR" : "FP", id);
		String date = transDate(text(p, "VH_TransDate"));
		long store = longOf(p, "VH_StoreID");
		int staff = (int) longOf(p, "VH_TransStaff");
		String now = StandInServer.now();
		db.transaction(() -> {
			Map<String, Object> set = new LinkedHashMap<String, Object>();
			set.put("Merchant_ID", merchantID);
			set.put("VH_ID", id);
			set.put("VH_Number", number);
			set.put("VH_PR", pr);
			set.put("VH_Type", type);
			set.put("VH_StoreID", store);
			set.put("VH_TransDate", date);
			set.put("VH_TransStaff", staff);
			set.put("VH_Status", 1);
			set.put("VH_Remark", textOrNull(p, "VH_Remark"));
			set.put("VH_TransTotal", total);
			stamp(set, staff, now);
			insert(db, "VoucherHeader", null, set);
			for (JsonObject line : lines) {
				Map<String, Object> d = new LinkedHashMap<String, Object>();
				d.put("Merchant_ID", merchantID);
				d.put("VD_ID", newID());
				d.put("VH_ID", id);
				d.put("VH_Number", number);
				d.put("VH_TransDate", date);
				d.put("VH_StoreID", store);
				d.put("VD_VIPID", longOf(line, "VD_VIPID"));
				d.put("VD_SupplierID", longOf(line, "VD_SupplierID"));
				d.put("VD_TransType", longOf(line, "VD_TransType"));
				d.put("VD_TransID", longOf(line, "VD_TransID"));
				d.put("VD_TransAmount", round(doubleOf(line, "VD_TransAmount")));
				d.put("BalanceItem_ID", longOf(line, "BalanceItem_ID"));
				d.put("TransNumber", textOrNull(line, "VD_TransNumber"));
				stamp(d, staff, now);
				insert(db, "VoucherDetail", null, d);
			}
		});
		return id;
	}

	private static void stamp(Map<String, Object> set, int userID, String now) {
		set.put("Create_DT", now);
		set.put("Create_ID", userID);
		set.put("Modify_DT", now);
		set.put("Modify_ID", userID);
		set.put("Sync_DT", now);
		set.put("Sync_DataStatus", 1);
		set.put("Sync_DataType", 1);
		set.put("Sync_Status", 3);
	}

	private static List<JsonObject> details(JsonObject p) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		JsonElement e = p.get("Detail");
		if (e != null && e.isJsonArray()) {
			for (JsonElement line : e.getAsJsonArray()) {
				list.add(line.getAsJsonObject());
			}
		}
		return list;
	}

	// ---------------------------------------------------------------- money owed

	/** Bill types of the voucher lines (VD_TransType) by the bill's letters. */
	private static final String[] TRANS_TYPES = { "", "PX", "PR", "SX", "SR", "WX", "WR" };

	/**
	 * Every bill of the store with money left on it, signed as money to come in: what a customer owes on a sale (+) or
	 * is owed on a return (-), what a supplier is owed on a purchase (-) or owes on a purchase return (+). The
	 * supplier lists turn the sign round.
	 */
	private static final String OWED_BILLS = "SELECT b.*, b.Remain AS RemainAmount2 FROM ("
			+ "SELECT Merchant_ID, Store_ID AS StoreID, TransType, TransID, TransNumber, TransDate, PlanAmount, ActualAmount,"
			+ " RemainAmount, RemainAmount AS Remain, VIP_ID, Supplier_ID FROM V_HeaderForAllReceive"
			+ " UNION ALL SELECT Merchant_ID, Store_ID, TransType, TransID, TransNumber, TransDate, PlanAmount, ActualAmount,"
			+ " RemainAmount, -RemainAmount, VIP_ID, Supplier_ID FROM V_HeaderForAllPay) AS b"
			+ " WHERE b.Merchant_ID = ? AND b.StoreID = ? AND b.RemainAmount >= 0.005";

	private static void registerOwed(StandInServer server, Db db) {
		Kind vip = new Kind("VIP", "VIP", "客户", "Supplier_ID", "Supplier", "VIP_ID", "VIPGroup");
		Kind supplier = new Kind("Supplier", "Supplier", "供应商", "VIP_ID", "VIP", "Supplier_ID", "SupplierGroup");

		// POST OweParam{Merchant_ID, Store_ID, pageIndex, pageSize, VIP_Name | Supplier_Name} -> {Data: {Page,
		// TotalCount, Data: [V_VIPSettle | V_SupplierSettle]}}: the partners with money left, what is left in all
		server.route("/api/poorowed/voucherviplist", r -> owedPartners(db, r, vip, "'SX','WX','SR','WR'",
				"p.VIP_NamePY, p.VIP_Phone"));
		server.route("/api/poorowed/vouchersupplierlist", r -> owedPartners(db, r, supplier, "'PX','PR'", "p.Supplier_Mobile"));

		// POST OweParam{Merchant_ID, Store_ID, VIP_ID | Supplier_ID, TransNumber} -> {Data: [V_VIPSettleDetail |
		// V_SupplierSettleDetail]}: the partner's bills with money left, oldest first; RemainAmount2 is signed
		server.route("/api/poorowed/voucherVipDetaillist".toLowerCase(Locale.ROOT), r -> owedBills(db, r, vip,
				"'SX','WX','SR','WR'", "p.VIP_NamePY, p.VIP_Mobile"));
		server.route("/api/poorowed/voucherSupplierDetaillist".toLowerCase(Locale.ROOT), r -> owedBills(db, r, supplier,
				"'PX','PR'", "p.Supplier_Mobile"));

		// POST SaveOweParam{Merchant_ID, VH_StoreID, VH_PR, VH_TransDate, VH_TransStaff, VH_TransTotal, Detail:
		// [SaveOweDetailParam{VD_TransType (PX...), VD_TransID, VD_TransAmount, VD_TransNumber, VD_VIPID |
		// VD_SupplierID}]} -> {Data: the voucher id}; refused for a bill of another partner kind, a bill with nothing
		// left or an amount above what is left
		server.route("/api/poorowed/vouchervippost", r -> saveOwed(db, r, "VIP_ID", "SX", "WX", "SR", "WR"));
		server.route("/api/poorowed/vouchersupplierpost", r -> saveOwed(db, r, "Supplier_ID", "PX", "PR"));

		// POST OweParam{Merchant_ID, VH_StoreID, pageIndex, pageSize, StartDate, EndDate (yyyy-MM-dd)} -> {Data: {Page,
		// TotalCount, TotalAmt, Data: [{TransDate, DayAmount, WeekName, Data: [OweHistory]}]}}: the store's receipts
		// from customers / payments to suppliers in the month, newest first (voided ones too; totals count valid ones)
		server.route("/api/poorowed/voucherviphistorylist", r -> owedHistory(db, r, "3,4,5,6"));
		server.route("/api/poorowed/vouchersupplierhistorylist", r -> owedHistory(db, r, "1,2"));

		// GET ?Merchant_ID=&VH_ID= -> {Data: {Header: V_VoucherHeader, Detail: [V_VoucherDetail]}}; TransType is the
		// bill's letters (PX, PR, SX, SR, WX, WR)
		server.route("/api/poorowed/vouchermx", r -> {
			Map<String, Object> header = db.row("SELECT " + VOUCHER_COLUMNS + " FROM V_VoucherHeader AS vh"
					+ " WHERE vh.Merchant_ID = ? AND vh.VH_ID = ?", r.intParam("Merchant_ID", 0), longParam(r, "VH_ID"));
			if (header == null) {
				throw new Refusal("单据不存在");
			}
			List<Map<String, Object>> detail = db.rows("SELECT Merchant_ID, VD_ID, VH_ID, VD_VIPID, VD_SupplierID, VD_TransType,"
					+ " VD_TransID, VD_TransAmount, TransNumber, TopProductSkuName, VH_Number, VH_TransDate FROM V_VoucherDetail"
					+ " WHERE VH_ID = ? ORDER BY VD_ID", header.get("VH_ID"));
			for (Map<String, Object> line : detail) {
				int type = ((Number) line.get("VD_TransType")).intValue();
				line.put("TransType", type > 0 && type < TRANS_TYPES.length ? TRANS_TYPES[type] : String.valueOf(type));
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Header", header);
			data.put("Detail", detail);
			return data;
		});

		// POST OweParam{Merchant_ID, VH_StoreID, VH_TransStaff, VH_ID} -> {Data: null}: a valid voucher is voided
		server.route("/api/poorowed/voucherinvalid", r -> voidVoucher(db, r));
	}

	private static Object owedPartners(Db db, Request r, Kind k, String types, String columns) throws Exception {
		String search = r.param(k.name());
		String like = "%" + (search == null ? "" : search.trim()) + "%";
		String sign = k.table.equals("VIP") ? "" : "-";
		List<Map<String, Object>> all = db.rows("SELECT b.Merchant_ID, b.StoreID, p." + k.id() + ", p." + k.name() + ", "
				+ columns + ", round(" + sign + "SUM(b.RemainAmount2), 2) AS RemainAmount FROM (" + OWED_BILLS + ") AS b INNER JOIN "
				+ k.table + " AS p ON p." + k.id() + " = b." + k.id() + " WHERE b.TransType IN (" + types + ") AND (p." + k.name()
				+ " LIKE ? OR ifnull(p." + k.prefix + "_NamePY, '') LIKE ?) GROUP BY p." + k.id() + " HAVING abs(SUM(b.RemainAmount2))"
				+ " >= 0.005 ORDER BY p." + k.name(), r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"), like, like);
		int pageSize = Math.max(1, r.intParam("pageSize", 100));
		int pageIndex = Math.max(1, r.intParam("pageIndex", 1));
		int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Page", (all.size() + pageSize - 1) / pageSize);
		data.put("TotalCount", all.size());
		data.put("Data", all.subList(from, Math.min(all.size(), from + pageSize)));
		return data;
	}

	private static Object owedBills(Db db, Request r, Kind k, String types, String columns) throws Exception {
		String search = r.param("TransNumber");
		String like = "%" + (search == null ? "" : search.trim()) + "%";
		String sign = k.table.equals("VIP") ? "" : "-";
		return db.rows("SELECT b.Merchant_ID, b.StoreID, b.TransType, b.TransID, b.TransNumber, b.TransDate, b.PlanAmount,"
				+ " b.ActualAmount, b.RemainAmount, " + sign + "b.RemainAmount2 AS RemainAmount2, p." + k.id() + ", p." + k.name() + ", " + columns
				+ " FROM (" + OWED_BILLS + ") AS b INNER JOIN " + k.table + " AS p ON p." + k.id() + " = b." + k.id()
				+ " WHERE b.TransType IN (" + types + ") AND b." + k.id() + " = ? AND b.TransNumber LIKE ?"
				+ " ORDER BY b.TransDate, b.TransID", r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"), longParam(r, k.id()),
				like);
	}

	private static Object saveOwed(Db db, Request r, String partnerColumn, String... types) throws Exception {
		JsonObject p = r.jsonObject();
		int merchantID = r.intParam("Merchant_ID", 0);
		List<JsonObject> lines = details(p);
		if (lines.isEmpty()) {
			throw new Refusal("请选择单据");
		}
		List<String> allowed = java.util.Arrays.asList(types);
		double total = 0;
		for (JsonObject line : lines) {
			String type = text(line, "VD_TransType");
			if (!allowed.contains(type)) {
				throw new Refusal("单据类型不正确: " + type);
			}
			String view = type.equals("PX") || type.equals("SR") || type.equals("WR") ? "V_HeaderForAllPay" : "V_HeaderForAllReceive";
			Map<String, Object> bill = db.row("SELECT TransNumber, RemainAmount, VIP_ID, Supplier_ID FROM " + view
					+ " WHERE Merchant_ID = ? AND TransType = ? AND TransID = ?", merchantID, type, longOf(line, "VD_TransID"));
			if (bill == null) {
				throw new Refusal("单据不存在或已作废");
			}
			double remain = ((Number) bill.get("RemainAmount")).doubleValue();
			double amount = Math.abs(doubleOf(line, "VD_TransAmount"));
			if (amount < 0.005) {
				throw new Refusal("单据" + bill.get("TransNumber") + "的金额必须大于0");
			}
			if (amount > remain + 0.005) {
				throw new Refusal("单据" + bill.get("TransNumber") + "的金额超过未结金额" + round(remain));
			}
			line.addProperty("VD_TransType", java.util.Arrays.asList(TRANS_TYPES).indexOf(type));
			line.addProperty("VD_TransAmount", amount);
			line.addProperty("VD_VIPID", ((Number) bill.get("VIP_ID")).longValue());
			line.addProperty("VD_SupplierID", ((Number) bill.get("Supplier_ID")).longValue());
			line.addProperty("VD_TransNumber", (String) bill.get("TransNumber"));
			total += type.equals("PR") || type.equals("SR") || type.equals("WR") ? -amount : amount;
		}
		int pr = partnerColumn.equals("VIP_ID") ? 2 : 1;
		return storeVoucher(db, p, merchantID, pr, 1, round(total), lines);
	}

	private static Object owedHistory(Db db, Request r, String lineTypes) throws Exception {
		List<Map<String, Object>> all = db.rows("SELECT vh.Merchant_ID, vh.VH_StoreID, vh.VH_ID, vh.VH_Number, vh.VH_PR,"
				+ " vh.VH_TransDate, vh.VH_TransTotal, vh.VH_Status, vh.VD_TransType,"
				+ " (SELECT d.VD_VIPID FROM VoucherDetail AS d WHERE d.VH_ID = vh.VH_ID ORDER BY d.VD_ID LIMIT 1) AS VIP_ID,"
				+ " (SELECT d.VD_SupplierID FROM VoucherDetail AS d WHERE d.VH_ID = vh.VH_ID ORDER BY d.VD_ID LIMIT 1) AS Supplier_ID,"
				+ " vh.RelatedName AS VIP_Name, vh.RelatedName AS Supplier_Name"
				+ " FROM V_VoucherHeader AS vh WHERE vh.Merchant_ID = ? AND vh.VH_StoreID = ? AND vh.VD_TransType IN (" + lineTypes
				+ ") AND vh.VH_TransDate >= ? AND vh.VH_TransDate < ? ORDER BY vh.VH_TransDate DESC, vh.VH_ID DESC",
				r.intParam("Merchant_ID", 0), longParam(r, "VH_StoreID"), dateText(r.param("StartDate"), "0000"),
				dateText(r.param("EndDate"), "9999"));
		return byDay(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 100), "VH_TransTotal", true);
	}

	// ---------------------------------------------------------------- helpers

	private static final String[] WEEK_NAMES = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	static String weekName(String date) throws Exception {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
		return WEEK_NAMES[c.get(java.util.Calendar.DAY_OF_WEEK) - 1];
	}

	static long longParam(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : (long) Double.parseDouble(value.trim());
	}

	/** A date or date-time text as the server compares them; the fallback when it is absent. */
	static String dateText(String value, String fallback) {
		if (value == null || value.trim().isEmpty()) {
			return fallback;
		}
		if (value.trim().matches("\\d{9,}")) {
			return new SimpleDateFormat(StandInServer.DATE_TIME_FORMAT, Locale.ROOT).format(new java.util.Date(Long.parseLong(value.trim())));
		}
		return value.trim();
	}

	/** The date-time a voucher is stored with: as sent ("yyyy-MM-dd" gets midnight); now when absent. */
	static String transDate(String value) {
		String text = dateText(value, StandInServer.now());
		if (text.length() == 10) {
			return text + " 00:00:00.000";
		}
		if (text.length() == 19) {
			return text + ".000";
		}
		if (text.length() > 10 && text.charAt(10) == 'T') {
			text = text.replace('T', ' ');
		}
		while (text.length() > 19 && text.length() < 23) {
			text = text + "0";
		}
		return text.length() > 23 ? text.substring(0, 23) : text;
	}


	/** A new key the way the app makes them (time in ms times 1000 plus a count), rising within this server. */
	static synchronized long newID() {
		long id = System.currentTimeMillis() * 1000;
		if (id <= lastID) {
			id = lastID + 1;
		}
		lastID = id;
		return id;
	}

	/** Inserts a row: the values in set, else the item's members of the same name, for the table's columns. */
	static void insert(Db db, String table, JsonObject item, Map<String, Object> set) throws Exception {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		for (String column : SyncRoutes.columns(db, table)) {
			Object value;
			if (set.containsKey(column)) {
				value = set.get(column);
			} else if (item != null && item.has(column)) {
				value = value(item.get(column));
			} else {
				continue;
			}
			names.append(names.length() == 0 ? "" : ", ").append(column);
			marks.append(marks.length() == 0 ? "?" : ", ?");
			values.add(value);
		}
		db.update("INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")", values.toArray());
	}

	static Object value(JsonElement e) {
		if (e == null || e.isJsonNull()) {
			return null;
		}
		if (!e.isJsonPrimitive()) {
			return e.toString();
		}
		JsonPrimitive p = e.getAsJsonPrimitive();
		if (p.isBoolean()) {
			return p.getAsBoolean() ? 1 : 0;
		}
		if (p.isNumber()) {
			double d = p.getAsDouble();
			return d == Math.rint(d) && Math.abs(d) < 9e15 ? (Object) p.getAsLong() : (Object) d;
		}
		return p.getAsString();
	}

	/** A member as trimmed text; "" when absent. */
	static String text(JsonObject o, String member) {
		JsonElement e = o.get(member);
		return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
	}

	static String textOrNull(JsonObject o, String member) {
		JsonElement e = o.get(member);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static long longOf(JsonObject o, String member) {
		JsonElement e = o.get(member);
		return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (long) e.getAsDouble();
	}

	static double doubleOf(JsonObject o, String member) {
		JsonElement e = o.get(member);
		return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
	}

	static double round(double value) {
		return Math.round(value * 100) / 100d;
	}

	/** A bill number: the prefix, the date and the last digits of the id, e.g. FR20240105-000012. */
	static String number(String prefix, long id) {
		return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new java.util.Date())
				+ String.format(Locale.ROOT, "-%06d", id % 1000000);
	}
}
