/*
 * A static, lazily filled cache of the managers tied to the current merchant. The getters and
 * reSet share one class lock, so a getter never runs while reSet is halfway through. SyncManager
 * reads the current merchant in its constructor, so a cached one keeps that merchant until reSet
 * drops it.
 */
package com.misatec.cs.activity.manager;

import com.misatec.cs.biz.dao.AccountsDao;
import com.misatec.cs.biz.dao.StatisticsDetailListDao;
import com.misatec.cs.biz.dao.impl.AccountsDaoImpl;
import com.misatec.cs.biz.dao.impl.StatisticsDetailListDaoImpl;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.pelvabex.pos.app.StoreApplication;

/**
 * Hands out the shared managers. Each is made on first use and kept until reSet(), which must run
 * whenever the merchant database changes (log-in, log-out, a database copied or downloaded).
 */
public class ManagerFactory {
	/**
	 * Null means the next getter builds a new instance with the application context.
	 */
	private static LoginManager loginManager;
	private static PswdManager pswdManager;
	private static SyncManager syncManager;
	private static RegisterManager registerManager;

	public static synchronized LoginManager getLoginManager() {
		if (loginManager == null) {
			loginManager = new LoginManager(StoreApplication.getContext());
		}
		return loginManager;
	}

	public static synchronized PswdManager getPswdManager() {
		if (pswdManager == null) {
			pswdManager = new PswdManager(StoreApplication.getContext());
		}
		return pswdManager;
	}

	public static synchronized SyncManager getSyncManager() {
		if (syncManager == null) {
			syncManager = new SyncManager(StoreApplication.getContext());
		}
		return syncManager;
	}

	public static synchronized RegisterManager getRegisterManager() {
		if (registerManager == null) {
			// RegisterManager takes no context.
			registerManager = new RegisterManager();
		}
		return registerManager;
	}

	/**
	 * The statistics detail DAO of the current merchant.
	 */
	public static StatisticsDetailListDao getStatisticsDetailListDao() {
		// Not cached here. StatisticsDetailListDaoImpl keeps its own instance, which reSet clears
		// through StatisticsDetailListDaoImpl.clear().
		return StatisticsDetailListDaoImpl.getInstance();
	}

	/**
	 * The accounts DAO for the given day (the date text the statistics screen picks).
	 */
	public static AccountsDao getAccountsDao(String date) {
		// A new DAO on every call, never cached, so each date gets its own.
		return new AccountsDaoImpl(date);
	}

	/**
	 * Drops every cached manager and DAO and closes the open database connections, so the next
	 * use opens the database of the then-current merchant.
	 */
	public static synchronized void reSet() {
		// The references are dropped first, then the DAO and page-down caches are cleared, and
		// only then are the database connections closed.
		loginManager = null;
		pswdManager = null;
		syncManager = null;
		registerManager = null;
		StatisticsDetailListDaoImpl.clear();
		SyncPageDownManager.clear();
		MyDbUtils.closeAll();
	}
}
