/*
 * Each step of the inventory check is a pair of calls. A ...FromAPI method sends the request with
 * the callback, and a ...FromJoson method parses the text that callback receives. The save reply
 * is parsed as a BaseResult, the history list as V_InventHeaderdata, and a history detail as the
 * full InventResult. Every member is static, so no instance is needed.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.Invent_API;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.CreateInventParam;
import com.misatec.cs.entities.api.InventResult;
import com.misatec.cs.entities.api.Invent_GetHistoryListParam;

/**
 * 盘点: the inventory-check requests (create, history list, history detail) and their results.
 * Requests go through Invent_API and report through the callback.
 */
public class InventManager {

	public InventManager() {
	}

	/**
	 * 保存盘点
	 */
	public static void createInventFromAPI(CreateInventParam inventParam, RequestCallBack<String> requestCallBack) {
		Invent_API.createInvent(inventParam, requestCallBack);
	}

	/**
	 * Parses the reply of createInventFromAPI as a plain BaseResult.
	 */
	public static BaseResult getCreateInventResultFromJoson(String jsonResult) {
		return Invent_API.getAPIResultFromJson(jsonResult, BaseResult.class);
	}

	/**
	 * 盘点历史
	 */
	public static void getInventHistoryListFromAPI(Invent_GetHistoryListParam listParam,
			RequestCallBack<String> requestCallBack) {
		Invent_API.getInventHistoryList(listParam, requestCallBack);
	}

	/**
	 * The history list reply is read as the nested V_InventHeaderdata type, not as the whole
	 * InventResult.
	 */
	public static InventResult.V_InventHeaderdata getInventHistoryListResultFromJoson(String jsonResult) {
		return Invent_API.getAPIResultFromJson(jsonResult, InventResult.V_InventHeaderdata.class);
	}

	/**
	 * 盘点历史详情
	 */
	public static void getInventHistoryDetailFromAPI(int merchantID, long storeID, long inventID,
			RequestCallBack<String> requestCallBack) {
		// One check is named by its merchant, store and own ID together.
		Invent_API.getInventHistoryDetail(merchantID, storeID, inventID, requestCallBack);
	}

	/**
	 * The detail reply is parsed into the whole InventResult.
	 */
	public static InventResult getInventHistoryDetailResultFromJoson(String jsonResult) {
		return Invent_API.getAPIResultFromJson(jsonResult, InventResult.class);
	}
}
