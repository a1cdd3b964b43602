package com.pelvabex.pos.partners;

import com.pelvabex.pos.server.Db;
import com.pelvabex.pos.server.StandInServer;

/** Documents stored in the stand-in as the sales and purchase routes and the sync store them. */
final class PartnerTestData {
	/**
	 * Static, so ids keep growing across instances and tests in one run; the first id given is
	 * 5001.
	 */
	private static long lastId = 5000;

	private final int merchant;
	private final long store;
	private final int user;

	PartnerTestData(int merchant, long store, int user) {
		this.merchant = merchant;
		this.store = store;
		this.user = user;
	}

	private static long nextId() {
		return ++lastId;
	}

	/**
	 * Reads the server running now, so the methods may only be called after
	 * `StandInServer.start()`.
	 */
	private static Db db() {
		return StandInServer.current().db();
	}

	long vip(String name) throws Exception {
		long id = nextId();
		// The VIP is stored active with `Supplier_ID` 0.
		db().update("INSERT INTO VIP (Merchant_ID, VIP_ID, VIP_Name, VIP_Status, Supplier_ID) VALUES (?, ?, ?, 1, 0)", merchant, id,
				name);
		return id;
	}

	long supplier(String name) throws Exception {
		long id = nextId();
		db().update("INSERT INTO Supplier (Merchant_ID, Supplier_ID, Supplier_Name, Supplier_Status, VIP_ID) VALUES (?, ?, ?, 1, 0)",
				merchant, id, name);
		return id;
	}

	long product(String name) throws Exception {
		long id = nextId();
		// The product and its one sku share the same id, which is the value returned.
		db().update("INSERT INTO Product (Merchant_ID, Product_ID, Product_Name, Product_Status) VALUES (?, ?, ?, 1)", merchant, id,
				name);
		db().update("INSERT INTO ProductSku (Merchant_ID, ProductSku_ID, Product_ID, ProductSku_Name, ProductSku_Status)"
				+ " VALUES (?, ?, ?, ?, 1)", merchant, id, id, name);
		return id;
	}

	/**
	 * A valid sale (SO_Type type: 0 quick collection, 1 retail; 3 a retail return) on date of quantity q of sku at price,
	 * with cost per piece, of which paid was paid; returns its SO_ID.
	 */
	long sale(int type, long vip, String date, long sku, double q, double price, double cost, double paid) throws Exception {
		// `id` is the `SO_ID`, and the detail line takes a second id of its own. Each sale
		// therefore uses two ids.
		long id = nextId();
		db().update("INSERT INTO SD_Product (Merchant_ID, SP_ID, SO_ID, Line_ID, ProductSku_ID, SD_Quantiy, SD_Cost, SD_PriceOrignial,"
				+ " SD_PricePromotional, SD_PriceSold) VALUES (?, ?, ?, 1, ?, ?, ?, ?, ?, ?)", merchant, nextId(), id, sku, q, cost,
				price, price, price);
		// Type 0 gives "KX", 1 and 2 give "SX", and 3 or more give "SR". A type-1 sale with id
		// 5004 is numbered "SX5004".
		String prefix = type == 0 ? "KX" : type < 3 ? "SX" : "SR";
		// The plan amount is q × price, for example 10 × 5 = 50. With paid 20, 30 stays unsettled
		// (`IS_Settle` 0).
		db().update("INSERT INTO SO_Header (Merchant_ID, SO_ID, SO_Number, SO_ReturnID, SO_VIPID, SO_StoreID, SO_Date, SO_Cashier,"
				+ " SO_Salesman, SO_Type, SO_Status, SO_PlanAmount, SO_ActualAmount, IS_Settle) VALUES (?, ?, ?, 0, ?, ?, ?, ?, ?, ?, 1,"
				+ " ?, ?, 0)", merchant, id, prefix + id, vip, store, date, user, user, type, q * price, paid);
		return id;
	}

	/** A valid purchase on date of quantity q of sku at price from supplier, of which paid was paid; returns its PO_ID. */
	long purchase(long supplier, String date, long sku, double q, double price, double paid) throws Exception {
		// Uses two ids, the first for `PO_Header` and the second for the detail line. The number
		// is "PX" plus the header id, and the plan amount is q × price.
		long id = nextId();
		db().update("INSERT INTO PO_Detail (Merchant_ID, PD_ID, PO_ID, ProductSku_ID, PD_Quantiy, PD_PurchasePrice) VALUES (?, ?, ?,"
				+ " ?, ?, ?)", merchant, nextId(), id, sku, q, price);
		db().update("INSERT INTO PO_Header (Merchant_ID, PO_ID, PO_Number, PO_SupplierID, PO_StoreID, PO_Date, PO_Staff, PO_Status,"
				+ " PO_PlanAmount, PO_ActualAmount, IS_Settle) VALUES (?, ?, ?, ?, ?, ?, ?, 1, ?, ?, 0)", merchant, id, "PX" + id,
				supplier, store, date, user, q * price, paid);
		return id;
	}

	/** A valid income (pr 2) or outlay (pr 1) voucher on date of amount for the cost item named item; returns its VH_ID. */
	long voucher(int pr, String item, double amount, String date) throws Exception {
		// An existing cost item with that name is reused; otherwise one is made with its type set
		// to `pr`.
		Object itemId = db().value("SELECT BalanceItem_ID FROM BalanceItem WHERE BalanceItem_Name = ?", item);
		if (itemId == null) {
			itemId = nextId();
			db().update("INSERT INTO BalanceItem (Merchant_ID, BalanceItem_ID, BalanceItem_Name, BalanceItem_Type, BalanceItem_Status)"
					+ " VALUES (?, ?, ?, ?, 1)", merchant, itemId, item, pr);
		}
		long id = nextId();
		// Income is numbered "FR" and outlay "FP", followed by the voucher id.
		db().update("INSERT INTO VoucherHeader (Merchant_ID, VH_ID, VH_Number, VH_PR, VH_Type, VH_StoreID, VH_TransDate, VH_TransStaff,"
				+ " VH_Status, VH_TransTotal) VALUES (?, ?, ?, ?, 2, ?, ?, ?, 1, ?)", merchant, id, (pr == 2 ? "FR" : "FP") + id, pr, store,
				date, user, amount);
		// One detail line carries the whole amount against the cost item.
		db().update("INSERT INTO VoucherDetail (Merchant_ID, VD_ID, VH_ID, VD_TransType, VD_TransID, BalanceItem_ID, VD_TransAmount)"
				+ " VALUES (?, ?, ?, 7, ?, ?, ?)", merchant, nextId(), id, itemId, itemId, amount);
		return id;
	}
}
