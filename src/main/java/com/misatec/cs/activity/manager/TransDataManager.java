/*
 * A process-wide singleton over a plain HashMap. Values stay until overwritten or until clearData,
 * and only getInstance is synchronized.
 */
package com.misatec.cs.activity.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data between screens by key, for values too large or not fit for an Intent (keys in use:
 * "StoreList", "store_IDList").
 */
public class TransDataManager {
	private static TransDataManager mInstance;

	private Map<String, Object> dataMap = new HashMap<String, Object>();

	private TransDataManager() {
	}

	public static synchronized TransDataManager getInstance() {
		if (mInstance == null) {
			mInstance = new TransDataManager();
		}
		return mInstance;
	}

	public void clearData() {
		dataMap.clear();
	}

	/**
	 * The same key replaces the earlier value.
	 */
	public void setData(String key, Object data) {
		dataMap.put(key, data);
	}

	/**
	 * The value stored under the key, or null.
	 */
	public Object getData(String key) {
		// Returns null both for a missing key and for a value stored as null.
		return dataMap.get(key);
	}
}
