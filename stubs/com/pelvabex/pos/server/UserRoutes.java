// Stand-in for the backend server: the /api/user endpoints. The industry list a merchant picks from
// (S_Industry of the app's schema, seeded with plain industry names on a new database), accounts
// (registration makes the merchant, its user, central store, staff row and payment methods that log-in
// then answers with), the trial (experience) accounts, the SMS codes (kept in Srv_Sms, where a test
// reads them with lastSmsCode) and password changes, plus the base-data download every log-in makes
// (/api/sync/syncbasedown). Passwords are kept as the MD5 of what the user typed (32 lower-case hex
// digits), as the app compares them on an offline log-in.
package com.pelvabex.pos.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class UserRoutes {

	private static final String[] INDUSTRIES = { "服装鞋包", "食品饮料", "便利超市", "母婴用品", "美妆日化", "数码家电",
			"五金建材", "餐饮", "其他" };

	/** The permission modules, one per Module_Code constant of the app but MoreFunction (the home grid adds "更多" itself), in menu order. */
	private static final String[][] MODULES = { { "Sale", "销售" }, { "Purchase", "进货" }, { "Stock", "库存" },
			{ "Report", "报表" }, { "Analysis", "统计分析" }, { "Invent", "盘点" }, { "Return", "退货" },
			{ "Settle", "结算" }, { "Balance", "收支" }, { "ProductGroup", "商品分组" }, { "Transfer", "调拨" },
			{ "StockOut", "出库" }, { "StockIn", "入库" }, { "Store", "门店管理" }, { "Staff", "员工管理" },
			{ "Role", "角色管理" }, { "Vendor", "供应商" }, { "PurchaseReturn", "进货退货" }, { "SaleReturn", "销售退货" },
			{ "VipSettle", "客户收款" }, { "VendorSettle", "供应商付款" }, { "CreateGoods", "新增商品" }, { "Vip", "客户" } };

	/** The payment methods every merchant gets: code, name. */
	private static final String[][] PAYMENT_METHODS = { { "Cash", "现金" }, { "WX", "微信" }, { "Ali", "支付宝" },
			{ "Card", "刷卡" } };

	private static final Random RANDOM = new Random();
	private static long lastId;

	private UserRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		db.script("CREATE TABLE IF NOT EXISTS Srv_Sms (Sms_ID INTEGER PRIMARY KEY AUTOINCREMENT, Sms_Type TEXT,"
				+ " Mobile TEXT, Code TEXT, Create_DT TEXT);\n"
				// the trial account given to each device (ExpLoginParam.IDFA)
				+ "CREATE TABLE IF NOT EXISTS Srv_ExpAccount (IDFA TEXT PRIMARY KEY, User_ID INTEGER);\n");
		if (((Number) db.value("SELECT count(*) FROM S_Industry")).intValue() == 0) {
			for (int i = 0; i < INDUSTRIES.length; i++) {
				db.update("INSERT INTO S_Industry (Industry_ID, Industry_Name, Industry_Description, Industry_Status, Create_DT,"
						+ " Modify_DT) VALUES (?, ?, ?, ?, ?, ?)", i + 1, INDUSTRIES[i], INDUSTRIES[i], 1, StandInServer.now(),
						StandInServer.now());
			}
		}
		if (((Number) db.value("SELECT count(*) FROM S_Module")).intValue() == 0) {
			for (int i = 0; i < MODULES.length; i++) {
				db.update("INSERT INTO S_Module (Module_ID, Module_Code, Module_Name, Module_Order, Create_DT, Create_ID,"
						+ " Modify_DT, Modify_ID, Sync_DataStatus, Sync_DataType, Sync_Status) VALUES (?, ?, ?, ?, ?, 0, ?, 0, 1, 1, 3)",
						i + 1, MODULES[i][0], MODULES[i][1], i + 1, StandInServer.now(), StandInServer.now());
			}
		}

		registerBaseSync(server);

		// GET -> IndustryGetResult{Data: List<S_Industry>}, the valid industries (status 1)
		server.route("/api/user/getindustry", r -> db.rows("SELECT Industry_ID, Industry_Name, Industry_Description, Industry_Status"
				+ " FROM S_Industry WHERE Industry_Status = 1 ORDER BY Industry_ID"));

		// POST UserNameCheckParam -> UserNameCheckResult; Data is true when the name is still free
		server.route("/api/user/isexist", r -> {
			String name = r.param("User_Name");
			if (name == null || name.trim().isEmpty()) {
				throw new Refusal("用户名不能为空");
			}
			return ((Number) db.value("SELECT count(*) FROM S_User WHERE User_Name = ?", name.trim())).intValue() == 0;
		});

		// POST SMSRegisterParam -> SMSResult; Data is the code "sent" to the mobile
		server.route("/api/user/regsms", r -> {
			String mobile = r.param("User_Mobile");
			if (mobile == null || mobile.trim().isEmpty()) {
				throw new Refusal("手机号码不能为空");
			}
			return sendCode(db, "reg", mobile.trim());
		});

		// POST SMSFindPswdParam{User_Name: a user name or a mobile} -> SMSResult; the code goes to the
		// account's mobile
		server.route("/api/user/findpwdsms", r -> {
			Map<String, Object> user = findUser(db, r.param("User_Name"));
			if (user == null) {
				throw new Refusal("该账号不存在");
			}
			String mobile = (String) user.get("User_Mobile");
			if (mobile == null || mobile.isEmpty()) {
				throw new Refusal("该账号没有绑定手机");
			}
			return sendCode(db, "findpwd", mobile);
		});

		// POST RegisterParam -> RegisterResult{Data: LoginResultData} of the new merchant
		server.route("/api/user/registerv2", r -> {
			String name = r.param("User_Name");
			String password = r.param("User_Password");
			String storeName = r.param("Store_Name");
			if (name == null || name.trim().isEmpty()) {
				throw new Refusal("用户名不能为空");
			}
			if (password == null || password.isEmpty()) {
				throw new Refusal("密码不能为空");
			}
			if (storeName == null || storeName.trim().isEmpty()) {
				throw new Refusal("门店名称不能为空");
			}
			if (((Number) db.value("SELECT count(*) FROM S_User WHERE User_Name = ?", name.trim())).intValue() > 0) {
				throw new Refusal("用户名已经存在");
			}
			int userId = registerMerchant(db, name.trim(), password, r.param("User_Mobile"), storeName.trim(),
					r.intParam("Industry_ID", 0), r.param("User_Email"));
			return loginData(db, userId);
		});

		// POST LoginParam -> LoginResult{Data: LoginResultData}
		server.route("/api/user/loginv1", r -> {
			String name = r.param("User_Name");
			String password = r.param("User_Password");
			Map<String, Object> user = name == null || password == null ? null
					: db.row("SELECT User_ID, User_Status FROM S_User WHERE User_Name = ? AND User_Password = ?", name.trim(),
							md5(password));
			if (user == null) {
				throw new Refusal("用户名或密码错误");
			}
			if (((Number) user.get("User_Status")).intValue() != 1) {
				throw new Refusal("该账号已停用");
			}
			return loginData(db, ((Number) user.get("User_ID")).intValue());
		});

		// POST ExpLoginParam{IDFA} -> LoginResult; each device gets its own trial merchant, made on its first ask
		server.route("/api/user/getexpaccount", r -> {
			String idfa = r.param("IDFA");
			if (idfa == null || idfa.isEmpty()) {
				throw new Refusal("无法识别设备，请稍后再试");
			}
			Object userId = db.value("SELECT User_ID FROM Srv_ExpAccount WHERE IDFA = ?", idfa);
			if (userId == null) {
				int id = registerMerchant(db, "exp" + Long.toString(newId(), 36), Long.toString(newId(), 36), "",
						"体验门店", 0, "");
				db.update("INSERT INTO Srv_ExpAccount (IDFA, User_ID) VALUES (?, ?)", idfa, id);
				userId = id;
			}
			return loginData(db, ((Number) userId).intValue());
		});

		// POST PswdChangeParam{User_Name: a user name or a mobile, User_Password} -> PswdChangeResult{Data: S_User}
		server.route("/api/user/updatepwd", r -> {
			String password = r.param("User_Password");
			if (password == null || password.isEmpty()) {
				throw new Refusal("密码不能为空");
			}
			Map<String, Object> user = findUser(db, r.param("User_Name"));
			if (user == null) {
				throw new Refusal("该账号不存在");
			}
			db.update("UPDATE S_User SET User_Password = ?, Modify_DT = ? WHERE User_ID = ?", md5(password),
					StandInServer.now(), user.get("User_ID"));
			return user(db, ((Number) user.get("User_ID")).intValue());
		});
	}

	/** The merchant's base data a log-in downloads (BaseSyncAction), in the order they are written. */
	private static final String[] BASE_TABLES = { "S_Merchant", "S_User", "Store", "Staff", "StoreStaff", "S_Module", "S_Role",
			"S_RoleModule", "StaffRole", "PaymentMethod", "SupplierGroup", "S_Parameter", "S_StoreStaff_Parameter" };

	/**
	 * POST SyncDownLoadParam{Merchant_ID, Sync_DT} -> SyncDownLoadResult{Data: DownLoadResultData}: for each base
	 * table the merchant's rows (all rows of the tables every merchant shares) changed after Sync_DT. Registered
	 * here because log-in needs it; a sync routes class registered later may replace it.
	 */
	static void registerBaseSync(StandInServer server) {
		Db db = server.db();
		server.route("/api/sync/syncbasedown", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			if (merchantId <= 0) {
				throw new Refusal("商户不存在");
			}
			String since = r.param("Sync_DT");
			if (since == null || since.isEmpty()) {
				since = "1900-01-01 00:00:00.000";
			}
			String now = StandInServer.now();
			List<Map<String, Object>> tables = new ArrayList<Map<String, Object>>();
			for (String table : BASE_TABLES) {
				boolean perMerchant = ((Number) db.value("SELECT count(*) FROM pragma_table_info(?) WHERE name = 'Merchant_ID'",
						table)).intValue() > 0;
				List<Map<String, Object>> items = perMerchant
						? db.rows("SELECT * FROM " + table + " WHERE Merchant_ID = ? AND ifnull(Modify_DT, '') > ?", merchantId, since)
						: db.rows("SELECT * FROM " + table + " WHERE ifnull(Modify_DT, '') > ?", since);
				Map<String, Object> paramTable = new LinkedHashMap<String, Object>();
				paramTable.put("TableName", table);
				paramTable.put("Items", items);
				tables.add(paramTable);
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Return_Data", tables);
			data.put("Return_Sync_DT", now);
			return data;
		});
	}

	/**
	 * Makes a merchant with its user (the merchant's own account), central store, staff row and payment
	 * methods, as registration does; returns the new User_ID. The password is the one the user types.
	 */
	public static int registerMerchant(Db db, String userName, String password, String mobile, String storeName,
			int industryId, String email) throws Exception {
		int[] ids = new int[1];
		db.transaction(() -> {
			String now = StandInServer.now();
			int merchantId = ((Number) db.value("SELECT ifnull(max(Merchant_ID), 0) + 1 FROM S_Merchant")).intValue();
			db.update("INSERT INTO S_Merchant (Merchant_ID, Merchant_Name, Merchant_Mobile, Merchant_Email, Merchant_Contact,"
					+ " Industry_ID, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, 0, ?, 0, ?, 1, 1, 3)", merchantId, storeName, mobile, email, userName,
					industryId, now, now, now);
			int userId = ((Number) db.value("SELECT ifnull(max(User_ID), 0) + 1 FROM S_User")).intValue();
			db.update("INSERT INTO S_User (User_ID, Merchant_ID, User_Name, User_Password, User_Mobile, User_Email, User_Status,"
					+ " IsMerchant, Merchant_Name, Merchant_Mobile, Merchant_Email, Merchant_Contact, Create_DT, Create_ID,"
					+ " Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, ?, ?, 1, 1, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 3)", userId, merchantId, userName,
					md5(password), mobile, email, storeName, mobile, email, userName, now, userId, now, userId, now);
			long storeId = newId();
			db.update("INSERT INTO Store (Merchant_ID, Store_ID, Store_Code, Store_Name, Store_Type, Store_Status, Create_DT,"
					+ " Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, 1, 1, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, storeId, "0001", storeName, now, userId,
					now, userId, now);
			db.update("INSERT INTO Staff (Merchant_ID, Staff_ID, Staff_Name, Staff_Mobile, Staff_Email, Staff_Status, DefStore_ID,"
					+ " IS_SelectStore, Staff_LoginName, Staff_PrintName, Staff_Code, Create_DT, Create_ID, Modify_DT, Modify_ID,"
					+ " Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, ?, 1, ?, 1, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, userId, userName, mobile,
					email, storeId, userName, userName, "0001", now, userId, now, userId, now);
			db.update("INSERT INTO StoreStaff (StoreStaff_ID, Merchant_ID, Store_ID, Staff_ID, StoreStaff_Status, Create_DT,"
					+ " Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, 1, ?, ?, ?, ?, ?, 1, 1, 3)", newId(), merchantId, storeId, userId, now, userId, now,
					userId, now);
			for (String[] method : PAYMENT_METHODS) {
				db.update("INSERT INTO PaymentMethod (Merchant_ID, PaymentMethod_ID, PaymentMethod_Code, PaymentMethod_Name,"
						+ " Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, newId(), method[0], method[1], now, userId,
						now, userId, now);
			}
			// the default customer and supplier groups (type 1), where partners made on the device go
			for (String group : new String[] { "VIPGroup", "SupplierGroup" }) {
				db.update("INSERT INTO " + group + " (Merchant_ID, " + group + "_ID, Parent_ID, " + group + "_Name, " + group
						+ "_Status, " + group + "_Type, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus,"
						+ " Sync_DataType, Sync_Status) VALUES (?, ?, 0, ?, 1, 1, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, newId(),
						"默认分组", now, userId, now, userId, now);
			}
			ids[0] = userId;
		});
		return ids[0];
	}

	/** The newest code sent to this mobile by regsms or findpwdsms, or null. */
	public static String lastSmsCode(Db db, String mobile) throws Exception {
		return (String) db.value("SELECT Code FROM Srv_Sms WHERE Mobile = ? ORDER BY Sms_ID DESC LIMIT 1", mobile);
	}

	/**
	 * What log-in answers (LoginResult.LoginResultData): the user, the stores it may use (all of the
	 * merchant's for the merchant's own account, else those bound to the staff member; deleted ones left
	 * out), its modules (all for the merchant, else those of its roles) and the merchant's payment methods.
	 */
	static Map<String, Object> loginData(Db db, int userId) throws Exception {
		Map<String, Object> user = user(db, userId);
		Object merchantId = user.get("Merchant_ID");
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("S_User", user);
		data.put("Store", db.rows("SELECT s.* FROM Store AS s WHERE s.Merchant_ID = ? AND s.Store_Status <> 3"
				+ " AND (? = 1 OR EXISTS (SELECT 1 FROM StoreStaff AS ss WHERE ss.Store_ID = s.Store_ID AND ss.Staff_ID = ?"
				+ " AND ss.StoreStaff_Status = 1)) ORDER BY s.Store_Type, s.Store_ID", merchantId, user.get("IsMerchant") == Boolean.TRUE ? 1 : 0,
				userId));
		data.put("S_Module", db.rows("SELECT m.* FROM S_Module AS m WHERE ? = 1 OR m.Module_ID IN (SELECT rm.Module_ID"
				+ " FROM S_RoleModule AS rm INNER JOIN StaffRole AS sr ON sr.Role_ID = rm.Role_ID WHERE sr.Staff_ID = ?"
				+ " AND sr.StaffRole_Status = 1 AND rm.RoleModule_Status = 1) ORDER BY m.Module_Order",
				user.get("IsMerchant") == Boolean.TRUE ? 1 : 0, userId));
		data.put("Payment", db.rows("SELECT * FROM PaymentMethod WHERE Merchant_ID = ? ORDER BY PaymentMethod_ID", merchantId));
		data.put("Staff", db.row("SELECT * FROM Staff WHERE Merchant_ID = ? AND Staff_ID = ?", merchantId, userId));
		data.put("StoreStaff", db.rows("SELECT * FROM StoreStaff WHERE Merchant_ID = ? AND Staff_ID = ? AND StoreStaff_Status = 1",
				merchantId, userId));
		return data;
	}

	/** The S_User row, IsMerchant as the boolean the app's S_User holds. */
	static Map<String, Object> user(Db db, int userId) throws Exception {
		Map<String, Object> user = db.row("SELECT * FROM S_User WHERE User_ID = ?", userId);
		Object isMerchant = user.get("IsMerchant");
		user.put("IsMerchant", isMerchant instanceof Number && ((Number) isMerchant).intValue() == 1);
		return user;
	}

	/** The user with this name, else the merchant's own account with this mobile, else any user with it. */
	private static Map<String, Object> findUser(Db db, String nameOrMobile) throws Exception {
		if (nameOrMobile == null || nameOrMobile.trim().isEmpty()) {
			return null;
		}
		String key = nameOrMobile.trim();
		Map<String, Object> user = db.row("SELECT * FROM S_User WHERE User_Name = ?", key);
		if (user == null) {
			user = db.row("SELECT * FROM S_User WHERE User_Mobile = ? ORDER BY IsMerchant DESC, User_ID LIMIT 1", key);
		}
		return user;
	}

	private static int sendCode(Db db, String type, String mobile) throws Exception {
		int code;
		synchronized (RANDOM) {
			code = 100000 + RANDOM.nextInt(900000);
		}
		db.insert("INSERT INTO Srv_Sms (Sms_Type, Mobile, Code, Create_DT) VALUES (?, ?, ?, ?)", type, mobile,
				String.valueOf(code), StandInServer.now());
		return code;
	}

	/** A new key as the app makes them (IDUtil): milliseconds times 1000 plus a counter. */
	static synchronized long newId() {
		long id = System.currentTimeMillis() * 1000;
		if (id <= lastId) {
			id = lastId + 1;
		}
		lastId = id;
		return id;
	}

	static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
