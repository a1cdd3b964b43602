// Stand-in for the backend server: the /api/sync and /api/db endpoints. Uploaded rows are stored in the
// schema's own tables (the merchant tables: those with a Merchant_ID column), stamped with the server's time
// in Sync_DT and marked synced (Sync_Status 3); a download hands back the merchant's rows whose Sync_DT is
// after the device's last download time, so a row made or changed on the server reaches the devices when
// its Sync_DT is set to the time of the change. When the rows to download reach the number in Srv_Setting
// "SyncDownDbRows", the server has the device fetch a whole database file instead (getcreatedb: the schema
// plus the merchant's rows, served at /api/db/file until deletedb drops it).
package com.pelvabex.pos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SyncRoutes {

	/** Rows per page of the paged download. */
	static final int PAGE_SIZE = 100;
	/** The base the app's sync URLs use; the app fetches the database file through its proxy setting. */
	private static final String BASE_URL = "http://pos.shop.example:8090/api";
	/** Tables that hold no merchant's rows but that a merchant database needs whole (definitions). */
	private static final String[] SHARED_TABLES = { "S_Industry", "S_Module", "S_Parameter" };

	private SyncRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		db.script("CREATE TABLE IF NOT EXISTS Srv_Setting (Name TEXT PRIMARY KEY, Value TEXT);\n"
				// the database file built for a merchant, until the app says it has it (deletedb)
				+ "CREATE TABLE IF NOT EXISTS Srv_SyncDb (Merchant_ID INTEGER PRIMARY KEY, File_Path TEXT, Create_DT TEXT);\n");
		db.update("INSERT OR IGNORE INTO Srv_Setting (Name, Value) VALUES (?, ?)", "SyncDownDbRows", "1000");

		// POST SyncUpLoadParam{Merchant_ID, Data: [ParamTable{TableName, Items: [row]}]} -> SyncUpLoadResult{Data:
		// UpLoadResultData{IsUp, Return_Sync_DT}}; every row is stored (replacing the one with the same key)
		server.route("/api/sync/syncupload", r -> {
			int merchantID = merchantID(r);
			JsonObject body = r.jsonObject();
			JsonArray tables = body.has("Data") && body.get("Data").isJsonArray() ? body.getAsJsonArray("Data") : new JsonArray();
			String now = StandInServer.now();
			List<String> merchantTables = merchantTables(db);
			db.transaction(() -> {
				for (JsonElement t : tables) {
					JsonObject table = t.getAsJsonObject();
					String tableName = table.has("TableName") ? table.get("TableName").getAsString() : "";
					if (!merchantTables.contains(tableName)) {
						throw new Refusal("不能同步的数据表: " + tableName);
					}
					if (!table.has("Items") || !table.get("Items").isJsonArray()) {
						continue;
					}
					List<String> columns = columns(db, tableName);
					for (JsonElement item : table.getAsJsonArray("Items")) {
						JsonObject row = item.getAsJsonObject();
						// a sale or other movement made on the device moves the server's stock once, when its log first arrives
						boolean newLog = tableName.equals("TransactionLog") && db.value("SELECT 1 FROM TransactionLog WHERE Merchant_ID = ?"
								+ " AND TLog_ID = ?", merchantID, value(row.get("TLog_ID"))) == null;
						storeRow(db, tableName, columns, row, merchantID, now);
						if (newLog) {
							StockRoutes.applyStock(db, merchantID, row.get("TLog_StoreID").getAsLong(), row.get("TLog_ProductSku").getAsLong(),
									row.get("TLog_TransactionType").getAsInt(), row.get("TLog_StockQuantity").getAsDouble(),
									number(row, "TLog_PriceSold"), number(row, "TLog_CostPrice"), number(row, "TLog_PriceOrignial"),
									number(row, "TLog_PricePromotional"), row.has("TLog_PostingDate") && !row.get("TLog_PostingDate").isJsonNull()
											? row.get("TLog_PostingDate").getAsString() : now, row.has("Create_ID") ? row.get("Create_ID").getAsInt() : 0);
						}
					}
				}
			});
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("IsUp", true);
			data.put("Return_Sync_DT", now);
			return data;
		});

		// POST SyncDataInfoParam{Merchant_ID, Sync_DT} -> SyncDataInfoResult{Data: {Return_Sync_DT, IsDownDB, Page}}:
		// the rows changed after Sync_DT up to now, as a number of pages, or the whole database when there are many
		server.route("/api/sync/syncdatainfo", r -> {
			int merchantID = merchantID(r);
			String since = since(r);
			String now = StandInServer.now();
			long count = 0;
			for (String table : merchantTables(db)) {
				count += ((Number) db.value("SELECT count(*) FROM " + table + " WHERE Merchant_ID = ? AND Sync_DT > ?"
						+ " AND Sync_DT <= ?", merchantID, since, now)).longValue();
			}
			long downDbRows = Long.parseLong(String.valueOf(db.value("SELECT Value FROM Srv_Setting WHERE Name = ?",
					"SyncDownDbRows")));
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Return_Sync_DT", now);
			data.put("IsDownDB", count > 0 && count >= downDbRows);
			data.put("Page", (count + PAGE_SIZE - 1) / PAGE_SIZE);
			return data;
		});

		// POST SyncPageDownDataParam{Merchant_ID, Sync_DT, Sync_DT_Now, Page (from 1)} -> SyncDownLoadResult{Data:
		// DownLoadResultData{Return_Data: [ParamTable], Return_Sync_DT}}: that page of the rows changed in the span
		server.route("/api/sync/syncpagedown", r -> {
			int merchantID = merchantID(r);
			String nowParam = r.param("Sync_DT_Now");
			String until = nowParam == null || nowParam.isEmpty() ? StandInServer.now() : nowParam;
			int page = Math.max(1, r.intParam("Page", 1));
			return changedRows(db, merchantID, since(r), until, (long) (page - 1) * PAGE_SIZE, PAGE_SIZE);
		});

		// POST SyncDownLoadParam{Merchant_ID, Sync_DT} -> SyncDownLoadResult: every row changed after Sync_DT
		server.route("/api/sync/syncdown", r -> changedRows(db, merchantID(r), since(r), StandInServer.now(), 0,
				Long.MAX_VALUE));

		// GET ?Merchant_ID= -> CreateDBResult{Data: the URL of the merchant's database file}
		server.route("/api/db/getcreatedb", r -> {
			int merchantID = merchantID(r);
			File file = buildDatabase(db, merchantID);
			Map<String, Object> old = db.row("SELECT File_Path FROM Srv_SyncDb WHERE Merchant_ID = ?", merchantID);
			if (old != null && !file.getPath().equals(old.get("File_Path"))) {
				new File(String.valueOf(old.get("File_Path"))).delete();
			}
			db.update("INSERT OR REPLACE INTO Srv_SyncDb (Merchant_ID, File_Path, Create_DT) VALUES (?, ?, ?)", merchantID,
					file.getPath(), StandInServer.now());
			return BASE_URL + "/db/file?Merchant_ID=" + merchantID;
		});

		// GET ?Merchant_ID= -> the bytes of the database file getcreatedb built
		server.route("/api/db/file", r -> {
			Map<String, Object> row = db.row("SELECT File_Path FROM Srv_SyncDb WHERE Merchant_ID = ?", merchantID(r));
			File file = row == null ? null : new File(String.valueOf(row.get("File_Path")));
			if (file == null || !file.isFile()) {
				throw new Refusal("数据库文件不存在");
			}
			return file;
		});

		// GET ?Merchant_ID= -> DeleteSyncDBResult: the server drops the file it built
		server.route("/api/db/deletedb", r -> {
			int merchantID = merchantID(r);
			Map<String, Object> row = db.row("SELECT File_Path FROM Srv_SyncDb WHERE Merchant_ID = ?", merchantID);
			if (row != null) {
				new File(String.valueOf(row.get("File_Path"))).delete();
				db.update("DELETE FROM Srv_SyncDb WHERE Merchant_ID = ?", merchantID);
			}
			return null;
		});
	}

	private static int merchantID(Request r) throws Refusal {
		int merchantID = r.intParam("Merchant_ID", 0);
		if (merchantID <= 0) {
			throw new Refusal("商户编号错误");
		}
		return merchantID;
	}

	/** The Sync_DT the device sent; from the beginning when none. */
	private static String since(Request r) {
		String since = r.param("Sync_DT");
		return since == null ? "" : since;
	}

	/** The schema's tables that hold merchants' rows (a Merchant_ID column), in the schema's order. */
	static List<String> merchantTables(Db db) throws Exception {
		List<String> tables = new ArrayList<String>();
		for (Map<String, Object> row : db.rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'Srv\\_%'"
				+ " ESCAPE '\\' AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' ORDER BY rowid")) {
			String name = (String) row.get("name");
			if (columns(db, name).contains("Merchant_ID")) {
				tables.add(name);
			}
		}
		return tables;
	}

	static List<String> columns(Db db, String table) throws Exception {
		List<String> columns = new ArrayList<String>();
		for (Map<String, Object> row : db.rows("SELECT name FROM pragma_table_info(?)", table)) {
			columns.add((String) row.get("name"));
		}
		return columns;
	}

	/** One uploaded row, stored as the merchant's, at the server's time, as synced; columns the table lacks are left out. */
	private static void storeRow(Db db, String table, List<String> columns, JsonObject item, int merchantID, String now)
			throws Exception {
		StringBuilder names = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		List<Object> values = new ArrayList<Object>();
		for (String column : columns) {
			Object value;
			if (column.equals("Merchant_ID")) {
				value = merchantID;
			} else if (column.equals("Sync_DT")) {
				value = now;
			} else if (column.equals("Sync_Status")) {
				value = 3;
			} else {
				value = item.has(column) ? value(item.get(column)) : null;
			}
			names.append(names.length() == 0 ? "" : ", ").append(column);
			marks.append(marks.length() == 0 ? "?" : ", ?");
			values.add(value);
		}
		db.update("INSERT OR REPLACE INTO " + table + " (" + names + ") VALUES (" + marks + ")", values.toArray());
	}

	private static double number(JsonObject row, String name) {
		return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsDouble() : 0;
	}

	private static Object value(JsonElement e) {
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

	/**
	 * DownLoadResultData of the merchant's rows with since < Sync_DT <= until: the rows from offset on, at
	 * most limit of them, table by table in the schema's order, each table's rows by Sync_DT.
	 */
	private static Map<String, Object> changedRows(Db db, int merchantID, String since, String until, long offset, long limit)
			throws Exception {
		List<Map<String, Object>> tables = new ArrayList<Map<String, Object>>();
		long skip = offset;
		long left = limit;
		for (String table : merchantTables(db)) {
			if (left <= 0) {
				break;
			}
			String where = " FROM " + table + " WHERE Merchant_ID = ? AND Sync_DT > ? AND Sync_DT <= ?";
			long count = ((Number) db.value("SELECT count(*)" + where, merchantID, since, until)).longValue();
			if (skip >= count) {
				skip -= count;
				continue;
			}
			List<Map<String, Object>> items = db.rows("SELECT *" + where + " ORDER BY Sync_DT, rowid LIMIT ? OFFSET ?",
					merchantID, since, until, Math.min(left, count - skip), skip);
			skip = 0;
			left -= items.size();
			Map<String, Object> paramTable = new LinkedHashMap<String, Object>();
			paramTable.put("TableName", table);
			paramTable.put("Items", items);
			tables.add(paramTable);
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Return_Data", tables);
		data.put("Return_Sync_DT", until);
		return data;
	}

	/**
	 * A merchant database file beside the server's own: the schema (every table and view but the server's
	 * own), the merchant's rows and the shared definitions, all marked synced, and the merchant's ParamInfo
	 * row with the time of the build as its last download time (the device downloads what changes after it).
	 */
	private static File buildDatabase(Db db, int merchantID) throws Exception {
		File file = new File(db.getFile().getAbsoluteFile().getParentFile(), db.getFile().getName() + ".merchant"
				+ merchantID + "." + System.nanoTime() + ".db");
		String now = StandInServer.now();
		List<String> merchantTables = merchantTables(db);
		Db out = new Db(file);
		try {
			StringBuilder schema = new StringBuilder();
			for (Map<String, Object> row : db.rows("SELECT sql FROM sqlite_master WHERE sql IS NOT NULL AND name NOT LIKE"
					+ " 'Srv\\_%' ESCAPE '\\' AND name NOT LIKE 'sqlite\\_%' ESCAPE '\\' ORDER BY rowid")) {
				schema.append(row.get("sql")).append(";\n");
			}
			out.script(schema.toString());
			out.update("ATTACH DATABASE ? AS src", db.getFile().getAbsolutePath());
			out.transaction(() -> {
				for (String table : merchantTables) {
					out.update("INSERT INTO " + table + " SELECT * FROM src." + table + " WHERE Merchant_ID = ?", merchantID);
					out.update("UPDATE " + table + " SET Sync_Status = ?", 3);
				}
				for (String table : SHARED_TABLES) {
					out.update("INSERT INTO " + table + " SELECT * FROM src." + table);
				}
				out.update("INSERT INTO ParamInfo (merchantId, lastDownloadTime, Create_DT, Sync_Status) VALUES (?, ?, ?, ?)",
						merchantID, now, now, 3);
			});
			out.update("DETACH DATABASE src");
		} finally {
			out.close();
		}
		return file;
	}
}
