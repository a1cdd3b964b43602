// Stand-in for the backend server: the /api/auxiliary endpoints every request or the app's start needs
// (server state, app version, ads, location upload, share log, database upgrade SQL). Server-only tables
// are named Srv_*; a test changes what they answer by changing their rows through StandInServer.db().
package com.pelvabex.pos.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class AuxiliaryRoutes {

	private AuxiliaryRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		db.script("CREATE TABLE IF NOT EXISTS Srv_Setting (Name TEXT PRIMARY KEY, Value TEXT);\n"
				// the app version on offer, per app and terminal type (VersionNameParam fields)
				+ "CREATE TABLE IF NOT EXISTS Srv_AppVersion (Version_ID INTEGER PRIMARY KEY AUTOINCREMENT, AppCode INTEGER,"
				+ " VersionNumber TEXT, TerminalType INTEGER, ReleaseDate TEXT, ReleaseNote TEXT, IsForceUpdate INTEGER,"
				+ " AndroidUrl TEXT);\n"
				// ads (AD_HeaderParam fields): AH_Type 1 = the page shown after log-in, 2 = a slide on the home screen
				+ "CREATE TABLE IF NOT EXISTS Srv_AppAd (AH_ID INTEGER PRIMARY KEY AUTOINCREMENT, AH_Type INTEGER,"
				+ " AH_Image TEXT, AH_URL TEXT, AH_ShowTime TEXT, AH_IsShow INTEGER, AH_IsParameter INTEGER,"
				+ " AH_OtherUrl TEXT, AH_BackURL TEXT, AH_Sort INTEGER DEFAULT 0, AH_Status INTEGER DEFAULT 1);\n"
				// uploaded locations (LocationInfoParam fields)
				+ "CREATE TABLE IF NOT EXISTS Srv_Location (Location_ID INTEGER PRIMARY KEY AUTOINCREMENT, User_ID INTEGER,"
				+ " Merchant_ID INTEGER, Terminal_Type INTEGER, Terminal_Version TEXT, Country TEXT, Province TEXT,"
				+ " City TEXT, District TEXT, Road TEXT, RoadNumber TEXT, Address TEXT, Upload_DT TEXT);\n"
				// share log (ShareLogCreateParam fields)
				+ "CREATE TABLE IF NOT EXISTS Srv_ShareLog (ShareLog_ID INTEGER PRIMARY KEY AUTOINCREMENT, UserID INTEGER,"
				+ " MerchantID INTEGER, ShareChannel INTEGER, ShareStatus INTEGER, Create_DT TEXT);\n"
				// SQL that upgrades a merchant database to each version
				+ "CREATE TABLE IF NOT EXISTS Srv_DbVersion (Version_Number INTEGER PRIMARY KEY, Version_Sql TEXT);\n");
		// "1": the server takes requests; anything else: it refuses them (BaseAPI then reports an unstable network)
		db.update("INSERT OR IGNORE INTO Srv_Setting (Name, Value) VALUES (?, ?)", "ServerState", "1");
		// the release on offer is the app's own version (the manifest's versionName), so the app is up to date
		if (((Number) db.value("SELECT count(*) FROM Srv_AppVersion")).intValue() == 0) {
			db.update("INSERT INTO Srv_AppVersion (AppCode, VersionNumber, TerminalType, ReleaseDate, ReleaseNote, IsForceUpdate,"
					+ " AndroidUrl) VALUES (?, ?, ?, ?, ?, ?, ?)", 1, "1.0", 2,
					new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "", 0, "");
		}

		// GET; every app request first asks this (BaseAPI.httpSend)
		server.route("/api/auxiliary/getservernetworkstate", r -> {
			if (!"1".equals(db.value("SELECT Value FROM Srv_Setting WHERE Name = ?", "ServerState"))) {
				throw new Refusal("服务器暂停服务，请稍后再试");
			}
			return null;
		});

		// GET ?AppCode=&TerminalType= -> VersionNameResult{Data: VersionNameParam}, the newest release
		server.route("/api/auxiliary/getappversion", r -> {
			Map<String, Object> row = db.row("SELECT AppCode, VersionNumber, TerminalType, ReleaseDate, ReleaseNote, IsForceUpdate,"
					+ " AndroidUrl FROM Srv_AppVersion WHERE AppCode = ? AND TerminalType = ? ORDER BY Version_ID DESC LIMIT 1",
					r.intParam("AppCode", 0), r.intParam("TerminalType", 0));
			if (row == null) {
				throw new Refusal("暂无版本信息");
			}
			return row;
		});

		// -> AD_HeaderResult.AD_HeaderResultdata{Data: List<AD_HeaderParam>}, the home screen slides in order.
		// With none the answer is a refusal with an empty list (the app reads Data.size() before Code).
		server.route("/api/auxiliary/getappadlist", r -> {
			List<Map<String, Object>> list = db.rows("SELECT * FROM Srv_AppAd WHERE AH_Type = 2 AND AH_Status = 1"
					+ " ORDER BY AH_Sort, AH_ID");
			if (list.isEmpty()) {
				throw new Refusal("暂无广告", new ArrayList<Object>());
			}
			return list;
		});

		// -> AD_HeaderResult{Data: AD_HeaderParam}, the newest page to show after log-in
		server.route("/api/auxiliary/getappad", r -> {
			Map<String, Object> row = db.row("SELECT * FROM Srv_AppAd WHERE AH_Type = 1 AND AH_Status = 1 ORDER BY AH_ID DESC LIMIT 1");
			if (row == null) {
				throw new Refusal("暂无广告");
			}
			return row;
		});

		// POST LocationInfoParam -> BaseResult; Data is the stored record's id
		server.route("/api/auxiliary/locatinginformation", r -> {
			if (r.jsonObject().size() == 0) {
				throw new Refusal("没有定位信息");
			}
			return db.insert("INSERT INTO Srv_Location (User_ID, Merchant_ID, Terminal_Type, Terminal_Version, Country, Province,"
					+ " City, District, Road, RoadNumber, Address, Upload_DT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					r.intParam("User_ID", 0), r.intParam("Merchant_ID", 0), r.intParam("Terminal_Type", 0),
					r.param("Terminal_Version"), r.param("Country"), r.param("Province"), r.param("City"),
					r.param("District"), r.param("Road"), r.param("RoadNumber"), r.param("Address"), StandInServer.now());
		});

		// POST ShareLogCreateParam -> ShareLogResult; Data is the stored record's id
		server.route("/api/auxiliary/createmarketsharelog", r -> {
			if (r.jsonObject().size() == 0) {
				throw new Refusal("没有分享记录");
			}
			return db.insert("INSERT INTO Srv_ShareLog (UserID, MerchantID, ShareChannel, ShareStatus, Create_DT)"
					+ " VALUES (?, ?, ?, ?, ?)", r.intParam("UserID", 0), r.intParam("MerchantID", 0),
					r.intParam("ShareChannel", 0), r.intParam("ShareStatus", 0), StandInServer.now());
		});

		// GET ?version=N -> Data: [{Version_Number, Version_Sql}] for every version above N, oldest first
		server.route("/api/auxiliary/getdbversion", r -> db.rows("SELECT Version_Number, Version_Sql FROM Srv_DbVersion"
				+ " WHERE Version_Number > ? ORDER BY Version_Number", r.intParam("version", 0)));
	}
}
