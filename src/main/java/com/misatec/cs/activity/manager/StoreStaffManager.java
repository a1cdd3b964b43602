/*
 * Reads store-staff parameters from the server and binds them in batches through StoreAPI. Each
 * request is paired with a parser for the text its callback receives. A separate method reads the
 * parameters already held in the local database.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.StoreAPI;
import com.misatec.cs.biz.dao.impl.StoreStaffParameterDaoImpl;
import com.misatec.cs.entities.api.StoreStaffParameterBatchBindParam;
import com.misatec.cs.entities.api.StoreStaffParameterBatchBindResult;
import com.misatec.cs.entities.api.ViewStoreStaffParameterGetListResult;
import com.misatec.cs.entities.biz.V_Parameter;

import java.util.List;

/**
 * 门店员工参数：服务器上的参数读取与批量绑定，以及本地数据库中的参数
 */
public class StoreStaffManager {

	/**
	 * Module_Code picks which module's parameters come back for this merchant.
	 */
	public static void getStoreStaffParameterList(int MerchantID, String Module_Code,
			RequestCallBack<String> requestCallBack) {
		StoreAPI.getStoreStaffParameterFromAPI(MerchantID, Module_Code, requestCallBack);
	}

	/**
	 * Parses the reply of getStoreStaffParameterList.
	 */
	public static ViewStoreStaffParameterGetListResult getStoreStaffParameterListResult(String jsonResult) {
		return StoreAPI.getAPIResultFromJson(jsonResult, ViewStoreStaffParameterGetListResult.class);
	}

	public static void batchBindStoreStaffParameter(StoreStaffParameterBatchBindParam batchBindParam,
			RequestCallBack<String> requestCallBack) {
		StoreAPI.batchBindStoreStaffParameterFromAPI(batchBindParam, requestCallBack);
	}

	/**
	 * Parses the reply of batchBindStoreStaffParameter.
	 */
	public static StoreStaffParameterBatchBindResult getStoreStaffParameterBatchBindResult(String jsonResult) {
		return StoreAPI.getAPIResultFromJson(jsonResult, StoreStaffParameterBatchBindResult.class);
	}

	/**
	 * Reads the current merchant's local database on the calling thread.
	 */
	public static List<V_Parameter> getAllStoreStaffParamerter() {
		// A new DAO on each call, so no state is kept between reads.
		StoreStaffParameterDaoImpl storeStaffParameterDao = new StoreStaffParameterDaoImpl();
		return storeStaffParameterDao.getAllParameter();
	}
}
