// Stand-in for the backend server: the goods endpoints (/api/product/* for product groups, creating,
// changing and deleting goods, the barcode check) and the goods catalogue (/api/dc/getproduct, the
// server table Srv_DcProduct, which a test fills through StandInServer.db()).
// Goods live in the schema's tables: Product and ProductSku (one sku a product), ProductSkuPrice (one row
// a store of the merchant), ProductStatusStore (the shelf status in the store the change came from),
// the opening amount and later amount changes (booked by StockRoutes.book as inventory adjustments, log type
// 7), ProductGroup.
// Every change stamps Sync_DT, so sync download hands it to the devices. Statuses: ProductSku_Status and
// PSS_Status 1 on the shelf, 2 off, 3 off for good; Product_Status 1 valid, 2 deleted; PG_Status 1 valid,
// 2 deleted; PG_Type 1 system group (not deletable), 2 the merchant's own.
package com.pelvabex.pos.server;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProductRoutes {

	private ProductRoutes() {
	}

	static void register(StandInServer server) throws Exception {
		Db db = server.db();
		db.script("CREATE TABLE IF NOT EXISTS Srv_DcProduct (ID INTEGER PRIMARY KEY AUTOINCREMENT, Barcode TEXT UNIQUE,"
				+ " Name TEXT, Spec TEXT, Unit TEXT, Manufacturer TEXT, ImageURL TEXT, Retail_Price REAL DEFAULT 0,"
				+ " Wholesale_Price REAL DEFAULT 0, Purchase_Price REAL DEFAULT 0, Create_DT TEXT);\n"
				// pictures uploaded with a product (ImgCode, Base64 text)
				+ "CREATE TABLE IF NOT EXISTS Srv_ProductImage (ProductSku_ID INTEGER PRIMARY KEY, ImgCode TEXT, Create_DT TEXT);\n");

		// GET ?Barcode= -> ProductGetResult{Data: DC_ProductVO}, the catalogue entry of the barcode
		server.route("/api/dc/getproduct", r -> {
			Map<String, Object> row = db.row("SELECT * FROM Srv_DcProduct WHERE Barcode = ?", r.param("Barcode"));
			if (row == null) {
				throw new Refusal("商品库中没有该条码的商品");
			}
			return row;
		});

		// POST BaseListParam{Merchant_ID, KeyWord, PageIndex (from 1), PageSize} -> GroupListResult{Data:
		// GroupList{Data: [ProductGroupVO], TotalCount, Page, PageSize}}: the valid groups, oldest first
		server.route("/api/product/productgrouplist", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			String key = "%" + (r.param("KeyWord") == null ? "" : r.param("KeyWord")) + "%";
			int page = Math.max(r.intParam("PageIndex", 1), 1);
			int size = Math.max(r.intParam("PageSize", 20), 1);
			String where = " FROM ProductGroup WHERE Merchant_ID = ? AND PG_Status = 1 AND PG_Name LIKE ?";
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("Data", db.rows("SELECT Merchant_ID, PG_ID, Parent_ID, PG_Name, PG_Status, PG_Type" + where
					+ " ORDER BY PG_Type, PG_ID LIMIT ? OFFSET ?", merchantId, key, size, (long) (page - 1) * size));
			data.put("TotalCount", db.value("SELECT count(*)" + where, merchantId, key));
			data.put("Page", page);
			data.put("PageSize", size);
			return data;
		});

		// POST GroupParam -> BaseResult; Data is the new PG_ID
		server.route("/api/product/createproductgroup", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			String name = groupName(db, r, merchantId, 0);
			long id = UserRoutes.newId();
			String now = StandInServer.now();
			db.update("INSERT INTO ProductGroup (Merchant_ID, PG_ID, Parent_ID, PG_Name, PG_Type, PG_Status, Create_DT, Create_ID,"
					+ " Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, 2, 1, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, id, id(r, "Parent_ID"),
					name, now, r.intParam("User_ID", 0), now, r.intParam("User_ID", 0), now);
			return id;
		});

		// POST GroupParam{PG_ID, PG_Name} -> BaseResult: the group's new name
		server.route("/api/product/updateproductgroup", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long id = group(db, r, merchantId);
			String name = groupName(db, r, merchantId, id);
			String now = StandInServer.now();
			db.update("UPDATE ProductGroup SET PG_Name = ?, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2"
					+ " WHERE PG_ID = ?", name, now, r.intParam("User_ID", 0), now, id);
			return id;
		});

		// POST GroupParam{PG_ID} -> BaseResult: the group is marked deleted; its goods keep their group id
		server.route("/api/product/delproductgroup", r -> {
			long id = group(db, r, r.intParam("Merchant_ID", 0));
			if (((Number) db.value("SELECT PG_Type FROM ProductGroup WHERE PG_ID = ?", id)).intValue() == 1) {
				throw new Refusal("系统分组不能删除");
			}
			String now = StandInServer.now();
			db.update("UPDATE ProductGroup SET PG_Status = 2, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2"
					+ " WHERE PG_ID = ?", now, r.intParam("User_ID", 0), now, id);
			return id;
		});

		// POST ProductParam -> BaseResult; Data is the new ProductSku_ID
		server.route("/api/product/createproduct", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			checkProduct(db, r, merchantId, 0);
			long productId = UserRoutes.newId();
			long skuId = UserRoutes.newId();
			int userId = r.intParam("User_ID", 0);
			long storeId = id(r, "Store_ID");
			db.transaction(() -> {
				String now = StandInServer.now();
				db.update("INSERT INTO Product (Merchant_ID, Product_ID, Product_Code, Product_Name, Product_Group, Product_Remark,"
						+ " Product_Status, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType,"
						+ " Sync_Status) VALUES (?, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, productId,
						r.param("Product_Code"), r.param("Product_Name"), id(r, "Product_Group"),
						r.param("Product_Remark"), now, userId, now, userId, now);
				db.update("INSERT INTO ProductSku (Merchant_ID, ProductSku_ID, Product_ID, ProductSku_Code, ProductSku_Name,"
						+ " ProductSku_BarCode, ProductSku_Spec, PruductSku_Description, ProductSku_Image, ProductSku_Unit,"
						+ " ProductSku_Status, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType,"
						+ " Sync_Status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, skuId,
						productId, r.param("Product_Code"), r.param("Product_Name"), nvl(r.param("ProductSku_BarCode"), ""),
						r.param("ProductSku_Spec"), r.param("Product_Remark"), r.param("ProductSku_Image"),
						r.param("ProductSku_Unit"), status(r), now, userId, now, userId, now);
				List<Map<String, Object>> stores = db.rows("SELECT Store_ID FROM Store WHERE Merchant_ID = ?", merchantId);
				for (Map<String, Object> store : stores) {
					db.update("INSERT INTO ProductSkuPrice (Merchant_ID, PSP_ID, Store_ID, ProductSku_ID, Retail_Price,"
							+ " WholeSale_Price, Purchase_Price, Fixed_Cost, Average_Cost, Create_DT, Create_ID, Modify_DT, Modify_ID,"
							+ " Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
							+ " 1, 1, 3)", merchantId, UserRoutes.newId(), store.get("Store_ID"), skuId, price(r, "Retail_Price"),
							price(r, "WholeSale_Price"), price(r, "Purchase_Price"), price(r, "Cost"), price(r, "Cost"), now,
							userId, now, userId, now);
				}
				saveShelfStatus(db, merchantId, productId, skuId, storeId, status(r), userId, now);
				adjustStock(db, r, merchantId, storeId, skuId, price(r, "Stock_Quantity"), userId);
				saveImage(db, r, skuId, now);
			});
			return skuId;
		});

		// POST ProductParam{Product_ID, ProductSku_ID, ...} -> BaseResult: name, codes, group, unit, spec, remark
		// and status change; prices change in the store of the request; a new amount is booked as an adjustment
		server.route("/api/product/updateproduct", r -> {
			int merchantId = r.intParam("Merchant_ID", 0);
			long skuId = id(r, "ProductSku_ID");
			Map<String, Object> sku = db.row("SELECT ps.Product_ID FROM ProductSku AS ps INNER JOIN Product AS p"
					+ " ON p.Product_ID = ps.Product_ID WHERE ps.ProductSku_ID = ? AND ps.Merchant_ID = ? AND p.Product_Status = 1",
					skuId, merchantId);
			if (sku == null) {
				throw new Refusal("商品不存在");
			}
			checkProduct(db, r, merchantId, skuId);
			long productId = ((Number) sku.get("Product_ID")).longValue();
			int userId = r.intParam("User_ID", 0);
			long storeId = id(r, "Store_ID");
			db.transaction(() -> {
				String now = StandInServer.now();
				db.update("UPDATE Product SET Product_Code = ?, Product_Name = ?, Product_Group = ?, Product_Remark = ?,"
						+ " Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2 WHERE Product_ID = ?", r.param("Product_Code"),
						r.param("Product_Name"), id(r, "Product_Group"), r.param("Product_Remark"), now,
						userId, now, productId);
				db.update("UPDATE ProductSku SET ProductSku_Code = ?, ProductSku_Name = ?, ProductSku_BarCode = ?, ProductSku_Spec = ?,"
						+ " PruductSku_Description = ?, ProductSku_Unit = ?, ProductSku_Status = ?,"
						+ " ProductSku_Image = ifnull(?, ProductSku_Image), Modify_DT = ?, Modify_ID = ?, Sync_DT = ?,"
						+ " Sync_DataType = 2 WHERE ProductSku_ID = ?", r.param("Product_Code"), r.param("Product_Name"),
						nvl(r.param("ProductSku_BarCode"), ""), r.param("ProductSku_Spec"), r.param("Product_Remark"),
						r.param("ProductSku_Unit"), status(r), r.param("ProductSku_Image"), now, userId, now, skuId);
				Object[] prices = { price(r, "Retail_Price"), price(r, "WholeSale_Price"), price(r, "Purchase_Price"),
						price(r, "Cost"), now, userId, now, skuId, storeId };
				if (db.update("UPDATE ProductSkuPrice SET Retail_Price = ?, WholeSale_Price = ?, Purchase_Price = ?, Fixed_Cost = ?,"
						+ " Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2 WHERE ProductSku_ID = ? AND Store_ID = ?",
						prices) == 0) {
					db.update("INSERT INTO ProductSkuPrice (Merchant_ID, PSP_ID, Store_ID, ProductSku_ID, Retail_Price, WholeSale_Price,"
							+ " Purchase_Price, Fixed_Cost, Average_Cost, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT,"
							+ " Sync_DataStatus, Sync_DataType, Sync_Status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 3)",
							merchantId, UserRoutes.newId(), storeId, skuId, price(r, "Retail_Price"), price(r, "WholeSale_Price"),
							price(r, "Purchase_Price"), price(r, "Cost"), price(r, "Cost"), now, userId, now, userId, now);
				}
				saveShelfStatus(db, merchantId, productId, skuId, storeId, status(r), userId, now);
				double change = price(r, "Stock_Quantity") - StockRoutes.onHand(db, merchantId, storeId, skuId);
				adjustStock(db, r, merchantId, storeId, skuId, change, userId);
				saveImage(db, r, skuId, now);
			});
			return skuId;
		});

		// POST ProductParam{ProductSku_ID} -> BaseResult: the product is marked deleted (Product_Status 2)
		server.route("/api/product/delproduct", r -> {
			long skuId = id(r, "ProductSku_ID");
			Object productId = db.value("SELECT p.Product_ID FROM ProductSku AS ps INNER JOIN Product AS p ON p.Product_ID ="
					+ " ps.Product_ID WHERE ps.ProductSku_ID = ? AND ps.Merchant_ID = ? AND p.Product_Status = 1", skuId,
					r.intParam("Merchant_ID", 0));
			if (productId == null) {
				throw new Refusal("商品不存在");
			}
			String now = StandInServer.now();
			db.update("UPDATE Product SET Product_Status = 2, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2"
					+ " WHERE Product_ID = ?", now, r.intParam("User_ID", 0), now, productId);
			return skuId;
		});

		// GET ?Merchant_ID=&Store_ID=&ProductSku_BarCode= -> ExistResult{Data: ExistData{IsExit, Data: ProductVO}}:
		// whether a valid product of the merchant has this barcode, and that product as the store has it
		server.route("/api/product/productisexit", r -> {
			Map<String, Object> product = db.row("SELECT * FROM V_ProductSkuOnSale WHERE Merchant_ID = ? AND Store_ID = ?"
					+ " AND ProductSku_BarCode = ? AND Product_Status = 1", r.intParam("Merchant_ID", 0),
					id(r, "Store_ID"), nvl(r.param("ProductSku_BarCode"), ""));
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("IsExit", product != null);
			data.put("Data", product);
			return data;
		});
	}

	/** The PG_Name of the request, refused when empty or when another valid group has it. */
	private static String groupName(Db db, Request r, int merchantId, long id) throws Exception {
		String name = r.param("PG_Name") == null ? "" : r.param("PG_Name").trim();
		if (name.isEmpty()) {
			throw new Refusal("分组名称不能为空");
		}
		if (db.value("SELECT PG_ID FROM ProductGroup WHERE Merchant_ID = ? AND PG_Status = 1 AND PG_Name = ? AND PG_ID <> ?",
				merchantId, name, id) != null) {
			throw new Refusal("分组名称已存在");
		}
		return name;
	}

	/** The PG_ID of the request, refused when it is not a valid group of the merchant. */
	private static long group(Db db, Request r, int merchantId) throws Exception {
		long id = id(r, "PG_ID");
		if (db.value("SELECT PG_ID FROM ProductGroup WHERE PG_ID = ? AND Merchant_ID = ? AND PG_Status = 1", id, merchantId) == null) {
			throw new Refusal("分组不存在");
		}
		return id;
	}

	/** Refuses an empty name, and a barcode that another valid product of the merchant has. */
	private static void checkProduct(Db db, Request r, int merchantId, long skuId) throws Exception {
		if (r.param("Product_Name") == null || r.param("Product_Name").trim().isEmpty()) {
			throw new Refusal("商品名称不能为空");
		}
		String barcode = nvl(r.param("ProductSku_BarCode"), "");
		if (!barcode.isEmpty() && db.value("SELECT ps.ProductSku_ID FROM ProductSku AS ps INNER JOIN Product AS p"
				+ " ON p.Product_ID = ps.Product_ID WHERE ps.Merchant_ID = ? AND ps.ProductSku_BarCode = ? AND p.Product_Status = 1"
				+ " AND ps.ProductSku_ID <> ?", merchantId, barcode, skuId) != null) {
			throw new Refusal("条形码已存在: " + barcode);
		}
	}

	/** The shelf status of the sku in the store. */
	private static void saveShelfStatus(Db db, int merchantId, long productId, long skuId, long storeId, int status, int userId,
			String now) throws Exception {
		if (db.update("UPDATE ProductStatusStore SET PSS_Status = ?, Modify_DT = ?, Modify_ID = ?, Sync_DT = ?, Sync_DataType = 2"
				+ " WHERE ProductSku_ID = ? AND Store_ID = ?", status, now, userId, now, skuId, storeId) == 0) {
			db.update("INSERT INTO ProductStatusStore (Merchant_ID, PSS_ID, Product_ID, ProductSku_ID, Store_ID, PSS_StartDate,"
					+ " PSS_Status, Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus, Sync_DataType, Sync_Status)"
					+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, 1, 3)", merchantId, UserRoutes.newId(), productId, skuId,
					storeId, now, status, now, userId, now, userId, now);
		}
	}

	/**
	 * Adds change to the sku's amount in the store, booked as an inventory adjustment (log type 7) at the
	 * request's retail price and cost.
	 */
	private static void adjustStock(Db db, Request r, int merchantId, long storeId, long skuId, double change, int userId)
			throws Exception {
		if (change != 0) {
			StockRoutes.book(db, merchantId, storeId, skuId, 7, change, price(r, "Retail_Price"), price(r, "Cost"), 0, 0, skuId,
					null, null, userId);
		}
	}

	private static void saveImage(Db db, Request r, long skuId, String now) throws Exception {
		String img = r.param("ImgCode");
		if (img != null && !img.isEmpty()) {
			db.update("INSERT OR REPLACE INTO Srv_ProductImage (ProductSku_ID, ImgCode, Create_DT) VALUES (?, ?, ?)", skuId, img, now);
		}
	}

	private static int status(Request r) {
		int status = r.intParam("ProductSku_Status", 1);
		return status == 0 ? 1 : status;
	}

	private static double price(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
	}

	/** A key of the request (a JSON number or text), 0 when absent. */
	private static long id(Request r, String name) {
		String value = r.param(name);
		return value == null || value.trim().isEmpty() ? 0 : new BigDecimal(value.trim()).longValue();
	}

	private static String nvl(String value, String otherwise) {
		return value == null ? otherwise : value;
	}
}
