// Stand-in for the backend server: the admin endpoints (/api/store, /api/staff, /api/role, /api/wx, /api/merchant).
// Stores, staff, roles and their bindings live in the schema's tables (Store, Staff, S_User, StoreStaff, S_Role,
// StaffRole, S_RoleModule, S_Merchant, S_Parameter, S_StoreStaff_Parameter). A staff member is also an S_User row
// with User_ID = Staff_ID (as registration makes the merchant's own account), so UserRoutes' log-in answers it with
// the stores bound to it (StoreStaff) and the modules its roles allow (StaffRole, S_RoleModule). Server-only tables:
// Srv_WxBind (the WeChat account bound to a merchant), Srv_Image (uploaded images, served back by the same path with
// ?Img_ID=), Srv_ParameterModule (which module code each store-staff parameter belongs to).
package com.pelvabex.pos.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AdminRoutes {

	/** The store-staff parameters every merchant has: code, name, default value, module code. */
	private static final String[][] PARAMETERS = { { "SyncAfterLogin", "登录后同步", "N", "User" },
			{ "SyncBackground", "后台同步", "N", "User" } };

	/** The two roles every merchant has (Role_Type 1 and 2, which the app never deletes). */
	private static final String[][] SYSTEM_ROLES = { { "1", "老板" }, { "2", "员工" } };

	private static final String SYNC_COLUMNS = "Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus,"
			+ " Sync_DataType, Sync_Status";
	private static final String SYNC_VALUES = "?, ?, ?, ?, ?, 1, 1, 3";

	private static final String VIEW_STAFF_ROLE = "SELECT r.Merchant_ID, r.Role_ID, r.Role_Name, r.Role_Type, r.Role_Status,"
			+ " sr.StaffRole_ID, sr.StaffRole_Status, s.Staff_ID, s.Staff_LoginName, s.Staff_Name, s.Staff_PrintName,"
			+ " s.Staff_Code, s.Staff_Gender, s.Staff_Mobile, s.Staff_Email, s.Staff_Address, s.Staff_Status, s.DefStore_ID,"
			+ " s.IS_SelectStore, sr.Create_DT, sr.Modify_DT, sr.Create_ID, sr.Modify_ID, sr.Sync_DT, sr.Sync_DataType,"
			+ " sr.Sync_DataStatus, sr.Sync_Status FROM StaffRole AS sr INNER JOIN S_Role AS r ON r.Role_ID = sr.Role_ID"
			+ " INNER JOIN Staff AS s ON s.Staff_ID = sr.Staff_ID WHERE sr.Merchant_ID = ?";

	private static final String VIEW_STAFF_STORE = "SELECT st.Merchant_ID, st.Store_ID, st.Store_Code, st.Store_Name,"
			+ " st.Store_Address, st.Store_Phone, st.Store_Email, st.Store_Zip, st.Store_Remark, st.Store_Type, st.Store_Status,"
			+ " s.Staff_ID, s.Staff_LoginName, s.Staff_Name, s.Staff_PrintName, s.Staff_Code, s.Staff_Gender, s.Staff_Mobile,"
			+ " s.Staff_Email, s.Staff_Address, s.Staff_Status, s.DefStore_ID, s.IS_SelectStore, ss.Create_DT, ss.Modify_DT,"
			+ " ss.Create_ID, ss.Modify_ID, ss.Sync_DT, ss.Sync_DataStatus, ss.Sync_DataType, ss.Sync_Status, ss.StoreStaff_ID,"
			+ " ss.StoreStaff_Status FROM StoreStaff AS ss INNER JOIN Store AS st ON st.Store_ID = ss.Store_ID"
			+ " INNER JOIN Staff AS s ON s.Staff_ID = ss.Staff_ID WHERE ss.Merchant_ID = ? AND st.Store_Status <> 3";

	private AdminRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		db.script("CREATE TABLE IF NOT EXISTS Srv_WxBind (Merchant_ID INTEGER PRIMARY KEY, User_ID INTEGER, OpenID TEXT,"
				+ " NickName TEXT, Create_DT TEXT);\n"
				+ "CREATE TABLE IF NOT EXISTS Srv_Image (Img_ID INTEGER PRIMARY KEY AUTOINCREMENT, Merchant_ID INTEGER,"
				+ " Img_Type TEXT, Img_Data BLOB, Create_DT TEXT);\n"
				+ "CREATE TABLE IF NOT EXISTS Srv_ParameterModule (Parameter_ID INTEGER PRIMARY KEY, Module_Code TEXT);\n");
		for (int i = 0; i < PARAMETERS.length; i++) {
			if (db.value("SELECT Parameter_ID FROM S_Parameter WHERE Parameter_Code = ?", PARAMETERS[i][0]) == null) {
				String now = StandInServer.now();
				long id = db.insert("INSERT INTO S_Parameter (Parameter_Code, Parameter_Name, Parameter_Desccription, Default_Value,"
						+ " Module_ID, " + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, 0, " + SYNC_VALUES + ")", PARAMETERS[i][0],
						PARAMETERS[i][1], PARAMETERS[i][1], PARAMETERS[i][2], now, 0, now, 0, now);
				db.update("INSERT OR REPLACE INTO Srv_ParameterModule (Parameter_ID, Module_Code) VALUES (?, ?)", id,
						PARAMETERS[i][3]);
			}
		}
		registerStores(server, db);
		registerStaff(server, db);
		registerRoles(server, db);
		registerMerchant(server, db);
	}

	// ---- stores

	private static void registerStores(StandInServer server, Db db) {
		// GET ?Merchant_ID= -> StoreGetResult{Data: List<Store>}, every store of the merchant (the app leaves out status 3)
		server.route("/api/store/getstore", r -> db.rows("SELECT * FROM Store WHERE Merchant_ID = ? ORDER BY Store_Type, Store_ID",
				r.intParam("Merchant_ID", 0)));

		// POST StoreCreateParam -> StoreCUDResult{Data: Store}; the app chooses Store_ID, the server the store code
		server.route("/api/store/create", r -> {
			int merchantId = merchant(db, r);
			String name = text(r, "Store_Name");
			if (name.isEmpty()) {
				throw new Refusal("门店名称不能为空");
			}
			long storeId = longParam(r, "Store_ID");
			if (storeId <= 0) {
				storeId = UserRoutes.newId();
			}
			if (db.value("SELECT Store_ID FROM Store WHERE Store_ID = ?", storeId) != null) {
				throw new Refusal("门店已存在");
			}
			if (db.value("SELECT Store_ID FROM Store WHERE Merchant_ID = ? AND Store_Name = ? AND Store_Status <> 3", merchantId,
					name) != null) {
				throw new Refusal("门店名称已存在");
			}
			int count = ((Number) db.value("SELECT count(*) FROM Store WHERE Merchant_ID = ?", merchantId)).intValue();
			String now = StandInServer.now();
			int userId = r.intParam("Create_ID", 0);
			db.update("INSERT INTO Store (Merchant_ID, Store_ID, Store_Code, Store_Name, Store_Address, Store_Phone, Store_Type,"
					+ " Store_Status, " + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, " + SYNC_VALUES + ")", merchantId,
					storeId, String.format("%04d", count + 1), name, text(r, "Store_Address"), text(r, "Store_Phone"),
					r.intParam("Store_Type", 2), r.intParam("Store_Status", 1), now, userId, now, userId, now);
			return db.row("SELECT * FROM Store WHERE Store_ID = ?", storeId);
		});

		// POST StoreUpdateParam -> StoreCUDResult{Data: Store}
		server.route("/api/store/update", r -> {
			Map<String, Object> store = store(db, r);
			String name = text(r, "Store_Name");
			if (name.isEmpty()) {
				throw new Refusal("门店名称不能为空");
			}
			if (db.value("SELECT Store_ID FROM Store WHERE Merchant_ID = ? AND Store_Name = ? AND Store_Status <> 3"
					+ " AND Store_ID <> ?", store.get("Merchant_ID"), name, store.get("Store_ID")) != null) {
				throw new Refusal("门店名称已存在");
			}
			String code = r.param("Store_Code");
			db.update("UPDATE Store SET Store_Code = ?, Store_Name = ?, Store_Address = ?, Store_Phone = ?, Store_Status = ?,"
					+ " Modify_ID = ?, Modify_DT = ? WHERE Store_ID = ?", code == null ? store.get("Store_Code") : code, name,
					text(r, "Store_Address"), text(r, "Store_Phone"), r.intParam("Store_Status", 1), r.intParam("Modify_ID", 0),
					StandInServer.now(), store.get("Store_ID"));
			return db.row("SELECT * FROM Store WHERE Store_ID = ?", store.get("Store_ID"));
		});

		// POST StoreDeleteParam -> StoreCUDResult{Data: Store}; the store is kept with status 3 (deleted)
		server.route("/api/store/delete", r -> {
			Map<String, Object> store = store(db, r);
			if (((Number) store.get("Store_Type")).intValue() == 1) {
				throw new Refusal("中心门店无法删除");
			}
			String now = StandInServer.now();
			db.update("UPDATE Store SET Store_Status = 3, Modify_ID = ?, Modify_DT = ? WHERE Store_ID = ?",
					r.intParam("Modify_ID", 0), now, store.get("Store_ID"));
			db.update("UPDATE StoreStaff SET StoreStaff_Status = 2, Modify_DT = ? WHERE Store_ID = ?", now, store.get("Store_ID"));
			return db.row("SELECT * FROM Store WHERE Store_ID = ?", store.get("Store_ID"));
		});

		// GET ?Merchant_ID=&Module_Code= -> ViewStoreStaffParameterGetListResult: the merchant's value of each parameter
		// of the module (the default until one is bound)
		server.route("/api/store/getstorestaffparameter", r -> {
			int merchantId = merchant(db, r);
			List<Map<String, Object>> list = db.rows("SELECT ? AS Merchant_ID, p.Parameter_ID, ifnull(ssp.Store_ID, 0) AS Store_ID,"
					+ " ifnull(ssp.Staff_ID, 0) AS Staff_ID, ifnull(ssp.Role_ID, 0) AS Role_ID, ifnull(ssp.Create_ID, 0) AS Create_ID,"
					+ " p.Parameter_Code, p.Parameter_Name, ifnull(ssp.Parameter_Value, p.Default_Value) AS Parameter_Value"
					+ " FROM S_Parameter AS p INNER JOIN Srv_ParameterModule AS pm ON pm.Parameter_ID = p.Parameter_ID"
					+ " LEFT JOIN S_StoreStaff_Parameter AS ssp ON ssp.Parameter_ID = p.Parameter_ID AND ssp.Merchant_ID = ?"
					+ " AND ssp.Store_ID = 0 AND ssp.Staff_ID = 0 AND ssp.Role_ID = 0 WHERE pm.Module_Code = ?"
					+ " ORDER BY p.Parameter_ID", merchantId, merchantId, text(r, "Module_Code"));
			if (list.isEmpty()) {
				throw new Refusal("没有该模块的参数");
			}
			return list;
		});

		// POST StoreStaffParameterBatchBindParam{Merchant_ID, Module_Code, BatchData} -> StoreStaffParameterBatchBindResult:
		// each value stored (a new row, or the row of the same parameter, store, staff and role)
		server.route("/api/store/batchbindstorestaffparameter", r -> {
			int merchantId = merchant(db, r);
			JsonArray batch = array(r, "BatchData");
			List<Object> ids = new ArrayList<Object>();
			db.transaction(() -> {
				String now = StandInServer.now();
				for (JsonElement e : batch) {
					JsonObject o = e.getAsJsonObject();
					long parameterId = longOf(o, "Parameter_ID");
					if (db.value("SELECT Parameter_ID FROM S_Parameter WHERE Parameter_ID = ?", parameterId) == null) {
						throw new Refusal("参数不存在");
					}
					long storeId = longOf(o, "Store_ID");
					long staffId = longOf(o, "Staff_ID");
					long roleId = longOf(o, "Role_ID");
					long modifyId = longOf(o, "Modify_ID");
					String value = o.has("Parameter_Value") && !o.get("Parameter_Value").isJsonNull()
							? o.get("Parameter_Value").getAsString() : null;
					Object id = db.value("SELECT SSP_ID FROM S_StoreStaff_Parameter WHERE Merchant_ID = ? AND Parameter_ID = ?"
							+ " AND Store_ID = ? AND Staff_ID = ? AND Role_ID = ?", merchantId, parameterId, storeId, staffId, roleId);
					if (id != null) {
						db.update("UPDATE S_StoreStaff_Parameter SET Parameter_Value = ?, Modify_ID = ?, Modify_DT = ? WHERE SSP_ID = ?",
								value, modifyId, now, id);
					} else {
						id = UserRoutes.newId();
						long createId = longOf(o, "Create_ID") > 0 ? longOf(o, "Create_ID") : modifyId;
						db.update("INSERT INTO S_StoreStaff_Parameter (Merchant_ID, SSP_ID, Parameter_ID, Store_ID, Staff_ID, Role_ID,"
								+ " Parameter_Value, " + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, " + SYNC_VALUES + ")",
								merchantId, id, parameterId, storeId, staffId, roleId, value, now, createId, now, modifyId, now);
					}
					ids.add(id);
				}
			});
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Object id : ids) {
				list.add(db.row("SELECT Merchant_ID, Parameter_ID, Store_ID, Staff_ID, Role_ID, Parameter_Value, Create_ID, Modify_ID"
						+ " FROM S_StoreStaff_Parameter WHERE SSP_ID = ?", id));
			}
			return list;
		});
	}

	// ---- staff

	private static void registerStaff(StandInServer server, Db db) {
		// GET ?Merchant_ID= -> StaffLoginNameResult{Data: String}: a free log-in name, the merchant's own name and a number
		server.route("/api/staff/getstaffloginname", r -> {
			int merchantId = merchant(db, r);
			String owner = (String) db.value("SELECT User_Name FROM S_User WHERE Merchant_ID = ? AND IsMerchant = 1"
					+ " ORDER BY User_ID LIMIT 1", merchantId);
			int n = ((Number) db.value("SELECT count(*) FROM Staff WHERE Merchant_ID = ?", merchantId)).intValue();
			String name;
			do {
				name = owner + "_" + n++;
			} while (db.value("SELECT User_ID FROM S_User WHERE User_Name = ?", name) != null);
			return name;
		});

		// GET ?Merchant_ID= -> ViewUserStaffGetListResult{Data: List<UserStaff>}: the staff (not deleted) with their account
		server.route("/api/staff/getuserstaff", r -> db.rows("SELECT u.User_ID, s.Merchant_ID, u.User_Name, u.User_Password,"
				+ " u.User_Mobile, u.User_Email, u.User_Status, s.Staff_ID, s.Staff_LoginName, s.Staff_Name, s.Staff_Code,"
				+ " s.Staff_PrintName, s.Staff_Gender, s.Staff_Mobile, s.Staff_Email, s.Staff_Address, s.Staff_Status, s.DefStore_ID,"
				+ " s.IS_SelectStore, s.Create_DT, s.Modify_DT, s.Create_ID, s.Modify_ID, s.Sync_DT, s.Sync_DataStatus,"
				+ " s.Sync_DataType, s.Sync_Status FROM Staff AS s LEFT JOIN S_User AS u ON u.User_ID = s.Staff_ID"
				+ " WHERE s.Merchant_ID = ? AND s.Staff_Status <> 3 ORDER BY s.Staff_ID", r.intParam("Merchant_ID", 0)));

		// GET ?Merchant_ID= -> StaffGetListResult{Data: List<Staff>}
		server.route("/api/staff/getstaff", r -> db.rows("SELECT * FROM Staff WHERE Merchant_ID = ? AND Staff_Status <> 3"
				+ " ORDER BY Staff_ID", r.intParam("Merchant_ID", 0)));

		// POST StaffCreateParam -> StaffCUDResult{Data: {S_User, Staff}}: the staff member and the account it logs in with
		server.route("/api/staff/create", r -> {
			int merchantId = merchant(db, r);
			String loginName = text(r, "Staff_LoginName");
			String password = r.param("Staff_Password");
			if (loginName.isEmpty()) {
				throw new Refusal("登录名不能为空");
			}
			if (password == null || password.isEmpty()) {
				throw new Refusal("密码不能为空");
			}
			if (text(r, "Staff_Name").isEmpty()) {
				throw new Refusal("员工姓名不能为空");
			}
			if (db.value("SELECT User_ID FROM S_User WHERE User_Name = ?", loginName) != null) {
				throw new Refusal("登录名已存在");
			}
			int[] id = new int[1];
			db.transaction(() -> {
				id[0] = ((Number) db.value("SELECT max(ifnull((SELECT max(User_ID) FROM S_User), 0),"
						+ " ifnull((SELECT max(Staff_ID) FROM Staff), 0)) + 1")).intValue();
				String now = StandInServer.now();
				int createId = r.intParam("Create_ID", 0);
				int status = r.intParam("Staff_Status", 1);
				db.update("INSERT INTO Staff (Merchant_ID, Staff_ID, Staff_Name, Staff_Gender, Staff_Mobile, Staff_Email, Staff_Address,"
						+ " Staff_Status, DefStore_ID, IS_SelectStore, Staff_LoginName, Staff_PrintName, Staff_Code, " + SYNC_COLUMNS
						+ ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + SYNC_VALUES + ")", merchantId, id[0],
						text(r, "Staff_Name"), r.intParam("Staff_Gender", 1), text(r, "Staff_Mobile"), text(r, "Staff_Email"),
						text(r, "Staff_Address"), status, longParam(r, "DefStore_ID"), r.intParam("IS_SelectStore", 1), loginName,
						text(r, "Staff_PrintName"), text(r, "Staff_Code"), now, createId, now, createId, now);
				db.update("INSERT INTO S_User (User_ID, Merchant_ID, User_Name, User_Password, User_Mobile, User_Email, User_Status,"
						+ " IsMerchant, Merchant_Name, Merchant_Address, Merchant_Phone, Merchant_Mobile, Merchant_Email,"
						+ " Merchant_Contact, Merchant_QQ, Merchant_Image, AliPay_QR, WX_QR, " + SYNC_COLUMNS + ")"
						+ " SELECT ?, Merchant_ID, ?, ?, ?, ?, ?, 0, Merchant_Name, Merchant_Address, Merchant_Phone, Merchant_Mobile,"
						+ " Merchant_Email, Merchant_Contact, Merchant_QQ, Merchant_Image, AliPay_QR, WX_QR, " + SYNC_VALUES
						+ " FROM S_Merchant WHERE Merchant_ID = ?", id[0], loginName, UserRoutes.md5(password),
						text(r, "Staff_Mobile"), text(r, "Staff_Email"), status, now, createId, now, createId, now, merchantId);
			});
			return staffAnswer(db, id[0]);
		});

		// POST StaffUpdateParam -> StaffCUDResult; Staff_Password comes as the app keeps it (the MD5 of what was typed)
		server.route("/api/staff/update", r -> {
			Map<String, Object> staff = staff(db, r);
			String password = r.param("Staff_Password");
			if (password == null || password.isEmpty()) {
				throw new Refusal("密码不能为空");
			}
			String now = StandInServer.now();
			int status = r.intParam("Staff_Status", 1);
			int modifyId = r.intParam("Modify_ID", 0);
			db.transaction(() -> {
				db.update("UPDATE Staff SET Staff_Name = ?, Staff_PrintName = ?, Staff_Code = ?, Staff_Gender = ?, Staff_Mobile = ?,"
						+ " Staff_Email = ?, Staff_Address = ?, Staff_Status = ?, DefStore_ID = ?, IS_SelectStore = ?, Modify_ID = ?,"
						+ " Modify_DT = ? WHERE Staff_ID = ?", text(r, "Staff_Name"), text(r, "Staff_PrintName"),
						text(r, "Staff_Code"), r.intParam("Staff_Gender", 1), text(r, "Staff_Mobile"), text(r, "Staff_Email"),
						text(r, "Staff_Address"), status, longParam(r, "DefStore_ID"), r.intParam("IS_SelectStore", 1), modifyId, now,
						staff.get("Staff_ID"));
				db.update("UPDATE S_User SET User_Password = ?, User_Mobile = ?, User_Email = ?, User_Status = ?, Modify_ID = ?,"
						+ " Modify_DT = ? WHERE User_ID = ?", password, text(r, "Staff_Mobile"), text(r, "Staff_Email"), status,
						modifyId, now, staff.get("Staff_ID"));
			});
			return staffAnswer(db, ((Number) staff.get("Staff_ID")).intValue());
		});

		// POST StaffDeleteParam -> StaffCUDResult; the staff member and its account are kept with status 3 (deleted)
		server.route("/api/staff/delete", r -> {
			Map<String, Object> staff = staff(db, r);
			if (db.value("SELECT User_ID FROM S_User WHERE User_ID = ? AND IsMerchant = 1", staff.get("Staff_ID")) != null) {
				throw new Refusal("商户账号无法删除");
			}
			String now = StandInServer.now();
			int modifyId = r.intParam("Modify_ID", 0);
			db.update("UPDATE Staff SET Staff_Status = 3, Modify_ID = ?, Modify_DT = ? WHERE Staff_ID = ?", modifyId, now,
					staff.get("Staff_ID"));
			db.update("UPDATE S_User SET User_Status = 3, Modify_ID = ?, Modify_DT = ? WHERE User_ID = ?", modifyId, now,
					staff.get("Staff_ID"));
			return staffAnswer(db, ((Number) staff.get("Staff_ID")).intValue());
		});

		// GET ?Merchant_ID=[&Staff_ID=] -> ViewStaffRoleGetListResult{Data: List<ViewStaffRole>}
		server.route("/api/staff/getstaffrole", r -> db.rows(VIEW_STAFF_ROLE + " AND (? = 0 OR sr.Staff_ID = ?)"
				+ " ORDER BY sr.StaffRole_ID", r.intParam("Merchant_ID", 0), r.intParam("Staff_ID", 0), r.intParam("Staff_ID", 0)));

		// GET ?Merchant_ID=[&Staff_ID=] -> ViewStaffStoreGetListResult{Data: List<ViewStaffStore>}
		server.route("/api/staff/getstaffstore", r -> db.rows(VIEW_STAFF_STORE + " AND (? = 0 OR ss.Staff_ID = ?)"
				+ " ORDER BY ss.StoreStaff_ID", r.intParam("Merchant_ID", 0), r.intParam("Staff_ID", 0), r.intParam("Staff_ID", 0)));

		// POST BatchStaffBindRoleParam{Merchant_ID, BatchStaffRoleData: [StaffRoleVO]} -> BatchStaffBindRoleGetListResult:
		// each row stored (StaffRole_ID 0 makes a new one), then the roles of the staff members concerned
		server.route("/api/staff/batchbindrole", r -> {
			int merchantId = merchant(db, r);
			JsonArray batch = array(r, "BatchStaffRoleData");
			Set<Long> staffIds = new LinkedHashSet<Long>();
			db.transaction(() -> {
				for (JsonElement e : batch) {
					JsonObject o = e.getAsJsonObject();
					long staffId = longOf(o, "Staff_ID");
					long roleId = longOf(o, "Role_ID");
					if (db.value("SELECT Staff_ID FROM Staff WHERE Staff_ID = ? AND Merchant_ID = ?", staffId, merchantId) == null) {
						throw new Refusal("员工不存在");
					}
					if (db.value("SELECT Role_ID FROM S_Role WHERE Role_ID = ? AND Merchant_ID = ?", roleId, merchantId) == null) {
						throw new Refusal("角色不存在");
					}
					bind(db, "StaffRole", "StaffRole_ID", longOf(o, "StaffRole_ID"), merchantId, staffId, "Role_ID", roleId,
							(int) longOf(o, "StaffRole_Status"));
					staffIds.add(staffId);
				}
			});
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Long staffId : staffIds) {
				list.addAll(db.rows(VIEW_STAFF_ROLE + " AND sr.Staff_ID = ? ORDER BY sr.StaffRole_ID", merchantId, staffId));
			}
			return list;
		});

		// POST BatchStaffBindStoreParam{Merchant_ID, BatchStoreStaffData: [StoreStaffVO]} -> the stores of the staff concerned
		server.route("/api/staff/batchbindstore", r -> {
			int merchantId = merchant(db, r);
			JsonArray batch = array(r, "BatchStoreStaffData");
			Set<Long> staffIds = new LinkedHashSet<Long>();
			db.transaction(() -> {
				for (JsonElement e : batch) {
					JsonObject o = e.getAsJsonObject();
					long staffId = longOf(o, "Staff_ID");
					long storeId = longOf(o, "Store_ID");
					if (db.value("SELECT Staff_ID FROM Staff WHERE Staff_ID = ? AND Merchant_ID = ?", staffId, merchantId) == null) {
						throw new Refusal("员工不存在");
					}
					if (db.value("SELECT Store_ID FROM Store WHERE Store_ID = ? AND Merchant_ID = ?", storeId, merchantId) == null) {
						throw new Refusal("门店不存在");
					}
					bind(db, "StoreStaff", "StoreStaff_ID", longOf(o, "StoreStaff_ID"), merchantId, staffId, "Store_ID", storeId,
							(int) longOf(o, "StoreStaff_Status"));
					staffIds.add(staffId);
				}
			});
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Long staffId : staffIds) {
				list.addAll(db.rows(VIEW_STAFF_STORE + " AND ss.Staff_ID = ? ORDER BY ss.StoreStaff_ID", merchantId, staffId));
			}
			return list;
		});
	}

	// ---- roles

	private static void registerRoles(StandInServer server, Db db) {
		// GET ?Merchant_ID= -> RoleGetListResult{Data: List<S_Role>}, not the deleted ones; the system roles are made on
		// the merchant's first ask
		server.route("/api/role/getrole", r -> {
			int merchantId = merchant(db, r);
			if (((Number) db.value("SELECT count(*) FROM S_Role WHERE Merchant_ID = ?", merchantId)).intValue() == 0) {
				String now = StandInServer.now();
				for (String[] role : SYSTEM_ROLES) {
					db.update("INSERT INTO S_Role (Merchant_ID, Role_ID, Role_Name, Role_Type, Role_Status, " + SYNC_COLUMNS
							+ ") VALUES (?, ?, ?, ?, 1, " + SYNC_VALUES + ")", merchantId, UserRoutes.newId(), role[1],
							Integer.parseInt(role[0]), now, 0, now, 0, now);
				}
			}
			return db.rows("SELECT * FROM S_Role WHERE Merchant_ID = ? AND Role_Status <> 3 ORDER BY Role_Type, Role_ID", merchantId);
		});

		// POST RoleCreateParam -> RoleCUDResult{Data: S_Role}; the app chooses Role_ID
		server.route("/api/role/create", r -> {
			int merchantId = merchant(db, r);
			String name = text(r, "Role_Name");
			if (name.isEmpty()) {
				throw new Refusal("角色名不能为空");
			}
			if (db.value("SELECT Role_ID FROM S_Role WHERE Merchant_ID = ? AND Role_Name = ? AND Role_Status <> 3", merchantId,
					name) != null) {
				throw new Refusal("角色名已存在");
			}
			long roleId = longParam(r, "Role_ID");
			if (roleId <= 0 || db.value("SELECT Role_ID FROM S_Role WHERE Role_ID = ?", roleId) != null) {
				roleId = UserRoutes.newId();
			}
			String now = StandInServer.now();
			int userId = r.intParam("Create_ID", 0);
			db.update("INSERT INTO S_Role (Merchant_ID, Role_ID, Role_Name, Role_Type, Role_Status, " + SYNC_COLUMNS
					+ ") VALUES (?, ?, ?, ?, ?, " + SYNC_VALUES + ")", merchantId, roleId, name, r.intParam("Role_Type", 3),
					r.intParam("Role_Status", 1), now, userId, now, userId, now);
			return db.row("SELECT * FROM S_Role WHERE Role_ID = ?", roleId);
		});

		// POST RoleUpdateParam -> RoleCUDResult{Data: S_Role}: a new name and status (the type stays)
		server.route("/api/role/update", r -> {
			Map<String, Object> role = role(db, r);
			String name = text(r, "Role_Name");
			if (name.isEmpty()) {
				throw new Refusal("角色名不能为空");
			}
			if (db.value("SELECT Role_ID FROM S_Role WHERE Merchant_ID = ? AND Role_Name = ? AND Role_Status <> 3 AND Role_ID <> ?",
					role.get("Merchant_ID"), name, role.get("Role_ID")) != null) {
				throw new Refusal("角色名已存在");
			}
			db.update("UPDATE S_Role SET Role_Name = ?, Role_Status = ?, Modify_ID = ?, Modify_DT = ? WHERE Role_ID = ?", name,
					r.intParam("Role_Status", 1), r.intParam("Modify_ID", 0), StandInServer.now(), role.get("Role_ID"));
			return db.row("SELECT * FROM S_Role WHERE Role_ID = ?", role.get("Role_ID"));
		});

		// POST RoleDeleteParam -> RoleCUDResult; kept with status 3, its staff bindings ended
		server.route("/api/role/delete", r -> {
			Map<String, Object> role = role(db, r);
			int type = ((Number) role.get("Role_Type")).intValue();
			if (type == 1 || type == 2) {
				throw new Refusal("老板角色和员工角色无法删除");
			}
			String now = StandInServer.now();
			db.update("UPDATE S_Role SET Role_Status = 3, Modify_ID = ?, Modify_DT = ? WHERE Role_ID = ?", r.intParam("Modify_ID", 0),
					now, role.get("Role_ID"));
			db.update("UPDATE StaffRole SET StaffRole_Status = 2, Modify_DT = ? WHERE Role_ID = ?", now, role.get("Role_ID"));
			return db.row("SELECT * FROM S_Role WHERE Role_ID = ?", role.get("Role_ID"));
		});

		// GET ?Merchant_ID= -> GetModuleListResult{Data: List<S_Module>}, every permission module
		server.route("/api/role/getmodulelist", r -> db.rows("SELECT * FROM S_Module ORDER BY Module_Order, Module_ID"));

		// GET ?Merchant_ID=&Role_ID= -> RoleModuleGetResult{Data: List<S_RoleModule>}
		server.route("/api/role/getrolemodulev1", r -> db.rows("SELECT * FROM S_RoleModule WHERE Merchant_ID = ? AND Role_ID = ?"
				+ " ORDER BY Module_ID", r.intParam("Merchant_ID", 0), longParam(r, "Role_ID")));

		// POST BatchRoleModuleParam{Merchant_ID, BatchRoleModule: [S_RoleModule]} -> RoleModuleGetResult: the rows as
		// stored, in the order sent (RoleModule_ID 0 makes a new row)
		server.route("/api/role/batchbindmodule", r -> {
			int merchantId = merchant(db, r);
			JsonArray batch = array(r, "BatchRoleModule");
			List<Object> ids = new ArrayList<Object>();
			db.transaction(() -> {
				String now = StandInServer.now();
				for (JsonElement e : batch) {
					JsonObject o = e.getAsJsonObject();
					long roleId = longOf(o, "Role_ID");
					long moduleId = longOf(o, "Module_ID");
					if (db.value("SELECT Role_ID FROM S_Role WHERE Role_ID = ? AND Merchant_ID = ?", roleId, merchantId) == null) {
						throw new Refusal("角色不存在");
					}
					Object moduleName = db.value("SELECT Module_Name FROM S_Module WHERE Module_ID = ?", moduleId);
					if (moduleName == null) {
						throw new Refusal("权限模块不存在");
					}
					int status = (int) longOf(o, "RoleModule_Status");
					Object id = db.value("SELECT RoleModule_ID FROM S_RoleModule WHERE Merchant_ID = ? AND Role_ID = ? AND Module_ID = ?",
							merchantId, roleId, moduleId);
					if (id != null) {
						db.update("UPDATE S_RoleModule SET RoleModule_Status = ?, Modify_DT = ? WHERE RoleModule_ID = ?", status, now, id);
					} else {
						id = UserRoutes.newId();
						db.update("INSERT INTO S_RoleModule (Merchant_ID, RoleModule_ID, Role_ID, Module_ID, RoleModule_Status,"
								+ " Module_Name, " + SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, " + SYNC_VALUES + ")", merchantId, id,
								roleId, moduleId, status, moduleName, now, 0, now, 0, now);
					}
					ids.add(id);
				}
			});
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Object id : ids) {
				list.add(db.row("SELECT * FROM S_RoleModule WHERE RoleModule_ID = ?", id));
			}
			return list;
		});
	}

	// ---- merchant

	private static void registerMerchant(StandInServer server, Db db) {
		// GET ?Merchant_ID= -> MerchantGetResult{Data: S_Merchant_WX}: the merchant with its industry, account name and WeChat
		server.route("/api/wx/getmerchant", r -> merchantAnswer(db, merchant(db, r)));

		// POST ModMerchantParam -> the merchant as stored; only the merchant's own account may change it
		server.route("/api/wx/modmerchant", r -> {
			int merchantId = merchant(db, r);
			if (db.value("SELECT User_ID FROM S_User WHERE User_ID = ? AND Merchant_ID = ? AND IsMerchant = 1",
					r.intParam("User_ID", 0), merchantId) == null) {
				throw new Refusal("员工不可以修改商户信息");
			}
			if (text(r, "Merchant_Name").isEmpty()) {
				throw new Refusal("商户名称不能为空");
			}
			String image = r.param("Merchant_Image");
			int industryId = r.intParam("Industry_ID", 0);
			String now = StandInServer.now();
			db.transaction(() -> {
				db.update("UPDATE S_Merchant SET Merchant_Name = ?, Merchant_Address = ?, Merchant_Phone = ?, Merchant_Email = ?,"
						+ " Industry_ID = CASE WHEN ? > 0 THEN ? ELSE Industry_ID END, Merchant_Image = ifnull(?, Merchant_Image),"
						+ " Modify_ID = ?, Modify_DT = ? WHERE Merchant_ID = ?", text(r, "Merchant_Name"), text(r, "Merchant_Address"),
						text(r, "Merchant_Phone"), text(r, "Merchant_Email"), industryId, industryId, image, r.intParam("User_ID", 0),
						now, merchantId);
				copyMerchantToUsers(db, merchantId, now);
			});
			return merchantAnswer(db, merchantId);
		});

		// POST BindMobileParam{UserId, PassWord (as typed), Mobile, Merchant_ID}: the account's password confirms it
		server.route("/api/wx/bindmobile", r -> {
			int merchantId = merchant(db, r);
			String mobile = text(r, "Mobile");
			if (mobile.isEmpty()) {
				throw new Refusal("手机号码不能为空");
			}
			Object stored = db.value("SELECT User_Password FROM S_User WHERE User_ID = ? AND Merchant_ID = ?",
					r.intParam("UserId", 0), merchantId);
			if (stored == null) {
				throw new Refusal("用户不存在");
			}
			String password = r.param("PassWord");
			if (password == null || !UserRoutes.md5(password).equals(stored)) {
				throw new Refusal("密码错误");
			}
			String now = StandInServer.now();
			db.transaction(() -> {
				db.update("UPDATE S_Merchant SET Merchant_Mobile = ?, Modify_DT = ? WHERE Merchant_ID = ?", mobile, now, merchantId);
				db.update("UPDATE S_User SET User_Mobile = ?, Modify_DT = ? WHERE User_ID = ?", mobile, now, r.intParam("UserId", 0));
				copyMerchantToUsers(db, merchantId, now);
			});
			return null;
		});

		// POST BindWXParam{UserId, OpenId, Merchant_ID, NickName}: one WeChat account per merchant
		server.route("/api/wx/bindwx", r -> {
			int merchantId = merchant(db, r);
			String openId = text(r, "OpenId");
			if (openId.isEmpty()) {
				throw new Refusal("微信授权失败");
			}
			if (db.value("SELECT Merchant_ID FROM Srv_WxBind WHERE OpenID = ? AND Merchant_ID <> ?", openId, merchantId) != null) {
				throw new Refusal("该微信已绑定其他商户");
			}
			db.update("INSERT OR REPLACE INTO Srv_WxBind (Merchant_ID, User_ID, OpenID, NickName, Create_DT) VALUES (?, ?, ?, ?, ?)",
					merchantId, r.intParam("UserId", 0), openId, text(r, "NickName"), StandInServer.now());
			return null;
		});

		// POST {Merchant_ID, ImgCode: Base64} -> ImgResult{Data: the image's path}; GET ?Img_ID= -> the image file.
		// The shop image is set by ModMerchant; the pay QR images are set here.
		server.route("/api/merchant/merchantimg", r -> image(db, r, "Merchant", null));
		server.route("/api/merchant/merchantalipayqr", r -> image(db, r, "AliPay_QR", "AliPay_QR"));
		server.route("/api/merchant/merchantwxqr", r -> image(db, r, "WX_QR", "WX_QR"));
	}

	private static Object image(Db db, Request r, String type, String column) throws Exception {
		if ("GET".equalsIgnoreCase(r.method)) {
			Map<String, Object> row = db.row("SELECT Img_Data FROM Srv_Image WHERE Img_ID = ?", longParam(r, "Img_ID"));
			if (row == null) {
				throw new Refusal("图片不存在");
			}
			File file = File.createTempFile("standin-img-", ".jpg");
			file.deleteOnExit();
			Files.write(file.toPath(), (byte[]) row.get("Img_Data"));
			return file;
		}
		int merchantId = merchant(db, r);
		byte[] data;
		try {
			data = Base64.getMimeDecoder().decode(text(r, "ImgCode"));
		} catch (IllegalArgumentException e) {
			data = new byte[0];
		}
		if (data.length == 0) {
			throw new Refusal("图片不能为空");
		}
		long id = db.insert("INSERT INTO Srv_Image (Merchant_ID, Img_Type, Img_Data, Create_DT) VALUES (?, ?, ?, ?)", merchantId,
				type, data, StandInServer.now());
		String path = r.path + "?Img_ID=" + id;
		if (column != null) {
			String now = StandInServer.now();
			db.update("UPDATE S_Merchant SET " + column + " = ?, Modify_DT = ? WHERE Merchant_ID = ?", path, now, merchantId);
			copyMerchantToUsers(db, merchantId, now);
		}
		return path;
	}

	/** The merchant's details are also held by each of its S_User rows (log-in builds S_Merchant from them). */
	private static void copyMerchantToUsers(Db db, int merchantId, String now) throws Exception {
		db.update("UPDATE S_User SET (Merchant_Name, Merchant_Address, Merchant_Phone, Merchant_Mobile, Merchant_Email,"
				+ " Merchant_Image, AliPay_QR, WX_QR) = (SELECT Merchant_Name, Merchant_Address, Merchant_Phone, Merchant_Mobile,"
				+ " Merchant_Email, Merchant_Image, AliPay_QR, WX_QR FROM S_Merchant WHERE Merchant_ID = ?), Modify_DT = ?"
				+ " WHERE Merchant_ID = ?", merchantId, now, merchantId);
	}

	private static Map<String, Object> merchantAnswer(Db db, int merchantId) throws Exception {
		return db.row("SELECT m.Merchant_ID, ifnull(m.Merchant_Name, '') AS Merchant_Name,"
				+ " ifnull(m.Merchant_Address, '') AS Merchant_Address, ifnull(m.Merchant_Phone, '') AS Merchant_Phone,"
				+ " ifnull(m.Merchant_Mobile, '') AS Merchant_Mobile, ifnull(m.Merchant_Email, '') AS Merchant_Email,"
				+ " m.Merchant_Contact, m.Merchant_QQ, m.Merchant_Image, m.Industry_ID, m.AliPay_QR, m.WX_QR, m.Create_DT, m.Create_ID,"
				+ " m.Modify_DT, m.Modify_ID, m.Sync_DT, m.Sync_DataStatus, m.Sync_DataType, m.Sync_Status,"
				+ " ifnull(i.Industry_Name, '') AS Industry_Name, (SELECT u.User_Name FROM S_User AS u WHERE u.Merchant_ID ="
				+ " m.Merchant_ID AND u.IsMerchant = 1 ORDER BY u.User_ID LIMIT 1) AS User_Name, w.NickName, w.OpenID"
				+ " FROM S_Merchant AS m LEFT JOIN S_Industry AS i ON i.Industry_ID = m.Industry_ID"
				+ " LEFT JOIN Srv_WxBind AS w ON w.Merchant_ID = m.Merchant_ID WHERE m.Merchant_ID = ?", merchantId);
	}

	/** Binds a staff member to a store or role: the row given by id, else its row for that target, else a new one. */
	private static void bind(Db db, String table, String key, long id, int merchantId, long staffId, String target, long targetId,
			int status) throws Exception {
		String now = StandInServer.now();
		Object existing = id > 0 ? db.value("SELECT " + key + " FROM " + table + " WHERE " + key + " = ?", id) : null;
		if (existing == null) {
			existing = db.value("SELECT " + key + " FROM " + table + " WHERE Staff_ID = ? AND " + target + " = ?", staffId, targetId);
		}
		if (existing != null) {
			db.update("UPDATE " + table + " SET " + target + " = ?, " + table + "_Status = ?, Modify_DT = ? WHERE " + key + " = ?",
					targetId, status, now, existing);
		} else {
			db.update("INSERT INTO " + table + " (" + key + ", Merchant_ID, Staff_ID, " + target + ", " + table + "_Status, "
					+ SYNC_COLUMNS + ") VALUES (?, ?, ?, ?, ?, " + SYNC_VALUES + ")", UserRoutes.newId(), merchantId, staffId,
					targetId, status, now, 0, now, 0, now);
		}
	}

	private static Map<String, Object> staffAnswer(Db db, int staffId) throws Exception {
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("S_User", UserRoutes.user(db, staffId));
		data.put("Staff", db.row("SELECT * FROM Staff WHERE Staff_ID = ?", staffId));
		return data;
	}

	/**
	 * The request's Merchant_ID, which must be a merchant's. Some URLs end in a bare "?Merchant_ID=" with the
	 * value in the body, so an empty query value gives way to the body's.
	 */
	private static int merchant(Db db, Request r) throws Exception {
		String query = r.query.get("Merchant_ID");
		JsonElement body = r.jsonObject().get("Merchant_ID");
		int merchantId = query != null && !query.trim().isEmpty() ? r.intParam("Merchant_ID", 0)
				: body != null && !body.isJsonNull() ? body.getAsInt() : 0;
		if (db.value("SELECT Merchant_ID FROM S_Merchant WHERE Merchant_ID = ?", merchantId) == null) {
			throw new Refusal("商户不存在");
		}
		return merchantId;
	}

	private static Map<String, Object> store(Db db, Request r) throws Exception {
		Map<String, Object> store = db.row("SELECT * FROM Store WHERE Merchant_ID = ? AND Store_ID = ? AND Store_Status <> 3",
				r.intParam("Merchant_ID", 0), longParam(r, "Store_ID"));
		if (store == null) {
			throw new Refusal("门店不存在");
		}
		return store;
	}

	private static Map<String, Object> staff(Db db, Request r) throws Exception {
		Map<String, Object> staff = db.row("SELECT * FROM Staff WHERE Merchant_ID = ? AND Staff_ID = ? AND Staff_Status <> 3",
				r.intParam("Merchant_ID", 0), r.intParam("Staff_ID", 0));
		if (staff == null) {
			throw new Refusal("员工不存在");
		}
		return staff;
	}

	private static Map<String, Object> role(Db db, Request r) throws Exception {
		Map<String, Object> role = db.row("SELECT * FROM S_Role WHERE Merchant_ID = ? AND Role_ID = ? AND Role_Status <> 3",
				r.intParam("Merchant_ID", 0), longParam(r, "Role_ID"));
		if (role == null) {
			throw new Refusal("角色不存在");
		}
		return role;
	}

	private static JsonArray array(Request r, String name) throws Refusal {
		JsonElement e = r.jsonObject().get(name);
		if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
			throw new Refusal("没有要保存的数据");
		}
		return e.getAsJsonArray();
	}

	/** A text parameter, trimmed; "" when absent. */
	private static String text(Request r, String name) {
		String value = r.param(name);
		return value == null ? "" : value.trim();
	}

	/** A whole-number parameter without going through double (the app's ids have 16 digits). */
	private static long longParam(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : new BigDecimal(value.trim()).longValue();
	}

	private static long longOf(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? 0 : e.getAsBigDecimal().longValue();
	}
}
