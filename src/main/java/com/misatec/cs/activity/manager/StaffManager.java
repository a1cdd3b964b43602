/*
 * Static front for staff operations, keeping no state between calls. Each request method forwards
 * its arguments to StaffAPI together with a RequestCallBack<String>, and each companion method
 * parses a response string into a typed result through StaffAPI.getAPIResultFromJson. Callers pair
 * them: issue a request, then in the callback pass the string to the matching parser. For example,
 * getAllStaffs goes with getAllStaffFromJsonResult, and getUserStaffFromApi with
 * getUserStaffFromJsonResult.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.StaffAPI;
import com.misatec.cs.entities.api.BatchStaffBindRoleGetListResult;
import com.misatec.cs.entities.api.BatchStaffBindRoleParam;
import com.misatec.cs.entities.api.BatchStaffBindStoreParam;
import com.misatec.cs.entities.api.StaffCUDResult;
import com.misatec.cs.entities.api.StaffCreateParam;
import com.misatec.cs.entities.api.StaffDeleteParam;
import com.misatec.cs.entities.api.StaffGetListResult;
import com.misatec.cs.entities.api.StaffLoginNameResult;
import com.misatec.cs.entities.api.StaffUpdateParam;
import com.misatec.cs.entities.api.ViewStaffRoleGetListResult;
import com.misatec.cs.entities.api.ViewStaffStoreGetListResult;
import com.misatec.cs.entities.api.ViewUserStaffGetListResult;

public class StaffManager {
	public static void createStaff(StaffCreateParam staffCreateParam,
			RequestCallBack<String> requestCallBack) {
		StaffAPI.createStaffFromAPI(staffCreateParam, requestCallBack);
	}

	public static void deleteStaff(StaffDeleteParam staffDeleteParam,
			RequestCallBack<String> requestCallBack) {
		StaffAPI.deleteStaffFromAPI(staffDeleteParam, requestCallBack);
	}

	public static void update(StaffUpdateParam staffUpdateParam,
			RequestCallBack<String> requestCallBack) {
		StaffAPI.updateStaffFromAPI(staffUpdateParam, requestCallBack);
	}

	public static void getAllStaffs(int MerchantID,
			RequestCallBack<String> requestCallBack) {
		StaffAPI.getStaffFromAPI(MerchantID, requestCallBack);
	}

	public static StaffGetListResult getAllStaffFromJsonResult(
			String jsonResult) {
		return StaffAPI.getAPIResultFromJson(jsonResult,
				StaffGetListResult.class);
	}

	/**
	 * StaffCUDResult is the only result type here for createStaff, deleteStaff and update
	 * responses.
	 */
	public static StaffCUDResult getStaffCUDResult(String jsonResult) {
		return StaffAPI.getAPIResultFromJson(jsonResult, StaffCUDResult.class);
	}

	//拉取当前登录账号可以看到的员工信息
	public static void getUserStaffFromApi(int MerchantID,RequestCallBack<String> requestCallBack){
		StaffAPI.getUserStaffFromAPI(MerchantID, requestCallBack);
	}
	
	/**
	 * Parses the response of getUserStaffFromApi into ViewUserStaffGetListResult.
	 */
	public static ViewUserStaffGetListResult getUserStaffFromJsonResult(String jsonResult){
		return StaffAPI.getAPIResultFromJson(jsonResult, ViewUserStaffGetListResult.class);
	}
	
	/**
	 * Uses the merchant-only StaffAPI.getStaffStoreFromAPI overload, unlike getStaffStoreFromAPI
	 * below, which also passes a staff id.
	 */
	public static void getAllStaffStoreFromApi(int MerchantID,RequestCallBack<String> requestCallBack){
		StaffAPI.getStaffStoreFromAPI(MerchantID, requestCallBack);
	}
	
	/**
	 * Needs both the merchant and the staff id; parse the response with
	 * getViewStaffRoleFromJsonResult.
	 */
	public static void getStaffRoleFromApi(int MerchantID,int Staff_ID,RequestCallBack<String> requestCallBack){
		StaffAPI.getStaffRoleFromAPI(MerchantID, Staff_ID, requestCallBack);
	}
	
	public static ViewStaffRoleGetListResult getViewStaffRoleFromJsonResult(String jsonResult){
		return StaffAPI.getAPIResultFromJson(jsonResult, ViewStaffRoleGetListResult.class);
	}
	
	/**
	 * This class has no parser for store-binding responses; role-binding responses go to
	 * getBatchBindStaffRoleFromJsonResult.
	 */
	public static void batchBindStaffStore(BatchStaffBindStoreParam batchStaffBindStoreParam,RequestCallBack<String> requestCallBack){
		StaffAPI.batchBindStaffStoreFromAPI(batchStaffBindStoreParam,requestCallBack);
	}
	
	public static void batchBindStaffRole(BatchStaffBindRoleParam batchStaffBindRoleParam,RequestCallBack<String> requestCallBack){
		StaffAPI.batchBindStaffRoleFromAPI(batchStaffBindRoleParam, requestCallBack);
	}
	
	public static BatchStaffBindRoleGetListResult getBatchBindStaffRoleFromJsonResult(String jsonResult){
		return StaffAPI.getAPIResultFromJson(jsonResult, BatchStaffBindRoleGetListResult.class);
	}
	
	public static void batchStaffBindRole(){
		
	}
	
	/**
	 * Per-staff overload that passes Staff_ID as well; its response parses with
	 * getViewStaffStoreomJsonResult.
	 */
	public static void getStaffStoreFromAPI(int MerchantID,int Staff_ID,RequestCallBack<String> requestCallBack){
		StaffAPI.getStaffStoreFromAPI(MerchantID, Staff_ID, requestCallBack);
	};
	
	public static ViewStaffStoreGetListResult getViewStaffStoreomJsonResult(String jsonResult){
		return StaffAPI.getAPIResultFromJson(jsonResult, ViewStaffStoreGetListResult.class);
	}
	//拉取员工登录帐号的接口
	public static void getStaffLoginNameFromAPI(int MerchantID,RequestCallBack<String> requestCallBack){
		StaffAPI.getStaffLoginNameFromAPI(MerchantID, requestCallBack);
	}
	
	/**
	 * Parses the response of getStaffLoginNameFromAPI into StaffLoginNameResult.
	 */
	public static StaffLoginNameResult getStaffLoginNameResult(String jsonResult){
		return StaffAPI.getAPIResultFromJson(jsonResult, StaffLoginNameResult.class);
	}

}
