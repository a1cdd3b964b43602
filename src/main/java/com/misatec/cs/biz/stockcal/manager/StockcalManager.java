/*
 * A lazily created singleton whose calStock runs a stock calculation through a fresh
 * StockTransImpl on the caller's thread.
 */
package com.misatec.cs.biz.stockcal.manager;

import com.misatec.cs.biz.dao.trans.StockTrans;
import com.misatec.cs.biz.dao.trans.impl.StockTransImpl;

/**
 * 库存计算: books the pending transaction logs into Stock_Daily and Stock_Now.
 */
public class StockcalManager {

	private static StockcalManager instance;

	private StockcalManager() {
	}

	public static synchronized StockcalManager getInstance() {
		if (instance == null) {
			instance = new StockcalManager();
		}
		return instance;
	}

	/**
	 * 计算库存: runs on the calling thread; a new StockTransImpl each time, so it works on the
	 * current merchant's database.
	 */
	public synchronized void calStock() {
		// Both methods are synchronized on the one instance, so two calculations never run at the
		// same time.
		StockTrans stockTrans = new StockTransImpl();
		stockTrans.calStock();
	}
}
