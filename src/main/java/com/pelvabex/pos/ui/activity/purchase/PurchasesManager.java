/*
 * Holds the one purchase cart that every purchase screen shares, as a static field that is created
 * on first use and dropped by clearData. Instances are a separate part: they wrap a
 * PurchaseDaoImpl and pass paged goods queries to it. The no-argument constructor builds that DAO
 * for the logged-in user's merchant, so it needs a current user.
 */
package com.pelvabex.pos.ui.activity.purchase;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.PurchaseDaoImpl;
import com.misatec.cs.biz.dao.trans.impl.PurchaseTransImpl;
import com.misatec.cs.entities.ProductSku;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * 进货管理: holds the one purchase cart shared by purchase, stock-in and the scanner, and reads
 * goods for purchasing through the purchase DAO.
 */
public class PurchasesManager {

	/**
	 * Shared by every screen until clearData() or setPurchaseCart() replaces it.
	 */
	private static PurchaseCart purchaseCart = null;

	/**
	 * Required by getProductInStorage; every constructor sets it.
	 */
	private PurchaseDaoImpl purchaseDao;
	/**
	 * Set only by the constructor that takes both arguments.
	 */
	private PurchaseTransImpl purchaseTrans;

	/**
	 * Works on the current merchant's database.
	 */
	public PurchasesManager() {
		// getCurrentUser is dereferenced here, so this constructor needs a logged-in user.
		this(new PurchaseDaoImpl(StoreApplication.getContext(), UserManager.getInstance().getCurrentUser().getMerchant_ID()));
	}

	public PurchasesManager(PurchaseDaoImpl purchaseDao) {
		this.purchaseDao = purchaseDao;
	}

	public PurchasesManager(PurchaseDaoImpl purchaseDao, PurchaseTransImpl purchaseTrans) {
		this.purchaseDao = purchaseDao;
		this.purchaseTrans = purchaseTrans;
	}

	/**
	 * 进货购物车; made on first use, so it is never null.
	 */
	public static PurchaseCart getPurchaseCart() {
		// The null check means a cart dropped by clearData or set to null comes back empty on the
		// next call.
		if (purchaseCart == null) {
			purchaseCart = new PurchaseCart();
		}
		return purchaseCart;
	}

	public static void setPurchaseCart(PurchaseCart cart) {
		// Replaces the shared cart for all screens; passing null has the same effect as clearData.
		purchaseCart = cart;
	}

	public static void clearData() {
		// Screens that still hold the old cart object keep seeing it; only later calls to
		// getPurchaseCart get the new empty one.
		purchaseCart = null;
	}

	/**
	 * One page of the store's goods from the purchase DAO.
	 */
	public List<ProductSku> getProductInStorage(int storeId, int pageSize, int offset)
			throws IllegalAccessException, InstantiationException, ClassNotFoundException {
		// The arguments are passed to the DAO unchanged, and its reflection exceptions reach the
		// caller.
		return purchaseDao.getProductInStorage(storeId, pageSize, offset);
	}
}
