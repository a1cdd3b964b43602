/*
 * Static front for store operations. Create, delete, update and list requests go to StoreAPI with
 * a RequestCallBack<String>. getAllStoreFromJsonResult parses list responses into StoreGetResult,
 * and getCUDResult parses other responses into StoreCUDResult. getStoreByID is the one local read;
 * it builds a StoreDaoImpl for the given context and merchant.
 */
package com.misatec.cs.activity.manager;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.StoreAPI;
import com.misatec.cs.biz.dao.impl.StoreDaoImpl;
import com.misatec.cs.entities.Store;
import com.misatec.cs.entities.api.StoreCUDResult;
import com.misatec.cs.entities.api.StoreCreateParam;
import com.misatec.cs.entities.api.StoreDeleteParam;
import com.misatec.cs.entities.api.StoreGetResult;
import com.misatec.cs.entities.api.StoreUpdateParam;

public class StoreManager {
	public static void createStore(StoreCreateParam storeCreateParam,
			RequestCallBack<String> requestCallBack) {
		StoreAPI.createStoreFromAPI(storeCreateParam, requestCallBack);
	}

	public static void deleteStore(StoreDeleteParam storeDeleteParam,
			RequestCallBack<String> requestCallBack) {
		StoreAPI.deleteStoreFromAPI(storeDeleteParam,requestCallBack);
	}

	public static void updateStoreFromAPI(StoreUpdateParam updataParam,
			RequestCallBack<String> requestCallBack) {
		StoreAPI.updateStoreFromAPI(updataParam, requestCallBack);
	}

	public static void getAllStoreFromAPI(int MerchantID,
			RequestCallBack<String> requestCallBack) {
		StoreAPI.getStoreFromAPI(MerchantID, requestCallBack);
	}

	public static StoreGetResult getAllStoreFromJsonResult(String jsonResult) {
		return StoreAPI.getAPIResultFromJson(jsonResult, StoreGetResult.class);
	}
	
	public static StoreCUDResult getCUDResult(String jsonResult) {
		return StoreAPI.getAPIResultFromJson(jsonResult, StoreCUDResult.class);
	}
	/**
	 * Builds a new DAO on each call and returns whatever getStoreByStore_ID gives; nothing here
	 * checks for a missing store.
	 */
	public static Store getStoreByID(Context context,int Merchant_ID,long Store_ID){
		StoreDaoImpl storeDaoImpl = new StoreDaoImpl(context,Merchant_ID);
		return storeDaoImpl.getStoreByStore_ID(Store_ID); 
	}
	
}
