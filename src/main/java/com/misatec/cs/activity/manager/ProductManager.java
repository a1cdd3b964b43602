/*
 * Reads goods and groups from the current merchant's database through ProductDb, a BaseTransaction
 * used only for its getDatabase(). Group changes go through saveGroup, which writes the row with
 * insertOrUpdateTableLocal and then queues an S_Sync_Upload entry named after the ProductGroup
 * table. stockInFromStore does the same for the price and shelf-status rows it adds. Every write
 * needs a current user in UserManager for the merchant and user IDs, and getAllProduct also needs
 * a current store.
 */
package com.misatec.cs.activity.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.trans.impl.BaseTransaction;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.entities.ProductGroup;
import com.misatec.cs.entities.ProductSkuPrice;
import com.misatec.cs.entities.ProductStatusStore;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.api.PurchaseProductListResult;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.ui.entity.Goods;

import java.util.ArrayList;

/**
 * Goods and goods groups of the current merchant. The group and goods methods work on the local
 * database on the calling thread (callers run them off the UI thread); a change is kept as a local
 * change and queued for the next sync upload. Groups: PG_Status 1 valid, 2 deleted; Parent_ID 0
 * for a primary group.
 */
public class ProductManager {

	/**
	 * Only valid (status 1) groups are read. The secondary query binds the parent ID to its
	 * placeholder.
	 */
	private static final String SQL_PRIMARY_GROUPS = "SELECT * FROM ProductGroup WHERE Parent_ID = 0 AND PG_Status = 1"
			+ " ORDER BY PG_ID";
	private static final String SQL_SECONDARY_GROUPS = "SELECT * FROM ProductGroup WHERE Parent_ID = ? AND PG_Status = 1"
			+ " ORDER BY PG_ID";
	/**
	 * SQLite treats LIMIT -1 as no limit, so the query returns every row from position index on.
	 * Index 0 gives all rows, and index 40 skips the first 40 in sku ID order. A row is listed
	 * only when both its product status and the store's shelf status are 1.
	 */
	private static final String SQL_ALL_PRODUCT = "SELECT ProductSku_ID, ProductSku_Name, ProductSku_Image, Retail_Price,"
			+ " WholeSale_Price, Purchase_Price, Fixed_Cost, Onhand_Quantity FROM V_ProductSkuOnSale"
			+ " WHERE Store_ID = ? AND Product_Status = 1 AND PSS_Status = 1 ORDER BY ProductSku_ID LIMIT -1 OFFSET ?";

	/** The database of the current user's merchant. */
	private static class ProductDb extends BaseTransaction {
		/**
		 * Exposes the protected getDatabase. A new ProductDb is made on each use.
		 */
		SQLiteDatabase db() {
			return getDatabase();
		}
	}

	/** Parses the answer of a goods list request (purchase and stock-in lists). */
	public static PurchaseProductListResult getProductListFromJsonResult(String jsonResult) {
		return BaseAPI.getAPIResultFromJson(jsonResult, PurchaseProductListResult.class);
	}

	/**
	 * The valid goods on the shelf in the current store from position index on, by sku: id and skuId are
	 * the sku's ID; sell, wholesale and stock price, cost and amount on hand are the store's.
	 */
	public static ArrayList<Goods> getAllProduct(int index) {
		ArrayList<Goods> list = new ArrayList<Goods>();
		// The store ID fills the first placeholder and index the OFFSET. Cursor columns follow the
		// SELECT list: 0 sku ID, 1 name, 2 image, 3 retail, 4 wholesale, 5 purchase, 6 fixed cost,
		// 7 on hand.
		Cursor cursor = new ProductDb().db().rawQuery(SQL_ALL_PRODUCT, new String[] {
				String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID()), String.valueOf(index) });
		try {
			while (cursor.moveToNext()) {
				Goods goods = new Goods();
				// The sku ID fills both id and skuId.
				goods.setId(cursor.getLong(0));
				goods.setSkuId(cursor.getLong(0));
				goods.setName(cursor.getString(1));
				goods.setPicture(cursor.getString(2));
				goods.setSellPrice(cursor.getDouble(3));
				goods.setWholesalePrice(cursor.getDouble(4));
				goods.setStockPrice(cursor.getDouble(5));
				goods.setCostPrice(cursor.getDouble(6));
				goods.setAmount(cursor.getDouble(7));
				list.add(goods);
			}
		} finally {
			// Closed in finally, so the cursor is released even when a read throws.
			cursor.close();
		}
		return list;
	}

	/** The valid primary groups, oldest first; null when the rows cannot be read. */
	public static ArrayList<ProductGroup> getAllPrimaryGroups() {
		return queryGroups(SQL_PRIMARY_GROUPS);
	}

	/** The valid secondary groups under parentId, oldest first; null when the rows cannot be read. */
	public static ArrayList<ProductGroup> getAllSecondaryGroups(long parentId) {
		return queryGroups(SQL_SECONDARY_GROUPS, String.valueOf(parentId));
	}

	/**
	 * A primary group is made as a group with parent 0.
	 */
	public static boolean createPrimaryGroup(String name) {
		return createSecondaryGroup(name, 0);
	}

	/** A new valid user group (type 2) named name under parentId (0: a primary group). */
	public static boolean createSecondaryGroup(String name, long parentId) {
		ProductGroup group = new ProductGroup();
		group.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
		// The ID comes from IDUtil rather than from the database.
		group.setPG_ID(IDUtil.getID());
		group.setParent_ID(parentId);
		group.setPG_Name(name);
		group.setPG_Type((byte) 2);
		group.setPG_Status((byte) 1);
		// Stamps the creation with the current user's ID before the write.
		group.setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
		return saveGroup(group);
	}

	/** Writes the group's values (e.g. a new name) over its row. */
	public static boolean updateProductGroup(ProductGroup group) {
		// Stamps the change with the current user before saving. deleteProductGroup also passes
		// through here, so a delete is stamped and queued in the same way.
		group.setUpdateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
		return saveGroup(group);
	}

	/** Marks the group deleted (status 2); it no longer shows in the group lists. */
	public static boolean deleteProductGroup(ProductGroup group) {
		// A soft delete: the row stays, and the status filter in both group queries hides it.
		// Child groups are not touched.
		group.setPG_Status((byte) 2);
		return updateProductGroup(group);
	}

	/**
	 * Called by the stock calculation when goods come into a store (purchase, transfer in, stock
	 * in): a sku that has no price row in that store yet gets one with the prices it has in another
	 * store, and a shelf-status row "on the shelf", so the goods are listed and priced there.
	 */
	public static void stockInFromStore(long productSkuId, long storeId) {
		SQLiteDatabase db = new ProductDb().db();
		try {
			// ORDER BY Store_ID = ? DESC puts the target store's row first, because the comparison
			// is 1 for it and 0 for the others; ties fall back to PSP_ID. Example: with rows for
			// stores 3 and 5 and target 5, store 5's row comes first and nothing is copied. With
			// target 7, the lowest-PSP_ID row of another store is copied.
			ArrayList<ProductSkuPrice> prices = SQLiteUtil.getQueryList(db,
					"SELECT * FROM ProductSkuPrice WHERE ProductSku_ID = ? ORDER BY Store_ID = ? DESC, PSP_ID",
					ProductSkuPrice.class, String.valueOf(productSkuId), String.valueOf(storeId));
			int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
			// With no price row in any store, nothing is copied.
			if (prices.size() > 0 && prices.get(0).getStore_ID() != storeId) {
				ProductSkuPrice price = prices.get(0);
				// The source store's row object gets a fresh ID and the target store before it is
				// written.
				price.setPSP_ID(IDUtil.getID());
				price.setStore_ID(storeId);
				price.setCreateEntitySync(userId);
				SQLiteUtil.insertOrUpdateTableLocal(db, price);
				// Queues an upload entry named after the table, so the next sync upload carries
				// the change.
				new S_Sync_UploadDaoImpl().insert(new S_Sync_Upload(ProductSkuPrice.class.getSimpleName()));
			}
			ArrayList<ProductStatusStore> states = SQLiteUtil.getQueryList(db,
					"SELECT * FROM ProductStatusStore WHERE ProductSku_ID = ? AND Store_ID = ?", ProductStatusStore.class,
					String.valueOf(productSkuId), String.valueOf(storeId));
			// Runs only when the store has no shelf-status row for this sku at all. An existing
			// row is left as it is, whatever its status.
			if (states.size() == 0) {
				Cursor cursor = db.rawQuery("SELECT Product_ID FROM ProductSku WHERE ProductSku_ID = ?",
						new String[] { String.valueOf(productSkuId) });
				// Stays 0 when no ProductSku row matches, and the shelf-status row is still
				// written with product ID 0.
				long productId = 0;
				try {
					if (cursor.moveToFirst()) {
						productId = cursor.getLong(0);
					}
				} finally {
					cursor.close();
				}
				ProductStatusStore state = new ProductStatusStore();
				state.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
				state.setPSS_ID(IDUtil.getID());
				state.setProduct_ID(productId);
				state.setProductSku_ID(productSkuId);
				state.setStore_ID(storeId);
				state.setPSS_Status((byte) 1);
				state.setCreateEntitySync(userId);
				SQLiteUtil.insertOrUpdateTableLocal(db, state);
				new S_Sync_UploadDaoImpl().insert(new S_Sync_Upload(ProductStatusStore.class.getSimpleName()));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared by both group queries: args fill the ? placeholders in order.
	 */
	private static ArrayList<ProductGroup> queryGroups(String sql, String... args) {
		try {
			return SQLiteUtil.getQueryList(new ProductDb().db(), sql, ProductGroup.class, args);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A database error returns false before anything is queued. On success, the result is the
	 * upload-queue insert's own flag.
	 */
	private static boolean saveGroup(ProductGroup group) {
		try {
			SQLiteUtil.insertOrUpdateTableLocal(new ProductDb().db(), group);
		} catch (android.database.SQLException e) {
			e.printStackTrace();
			return false;
		}
		return new S_Sync_UploadDaoImpl().insert(new S_Sync_Upload(ProductGroup.class.getSimpleName()));
	}
}
