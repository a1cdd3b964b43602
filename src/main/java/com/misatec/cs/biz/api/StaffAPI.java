/*
 * Wraps the staff endpoints: creating, updating and deleting staff, listing staff and their
 * logins, and binding staff to stores and roles one at a time or in batches. Writes flatten a
 * caller-built param object into form params and POST them. Reads are GETs with the merchant id,
 * and sometimes a staff id, in the query string. No ids are read from the session, so callers pass
 * them all, and each reply returns through the caller's callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.BatchStaffBindRoleParam;
import com.misatec.cs.entities.api.BatchStaffBindStoreParam;
import com.misatec.cs.entities.api.StaffBindRoleParam;
import com.misatec.cs.entities.api.StaffBindStoreBatchParam;
import com.misatec.cs.entities.api.StaffBindStoreParam;
import com.misatec.cs.entities.api.StaffCreateParam;
import com.misatec.cs.entities.api.StaffDeleteParam;
import com.misatec.cs.entities.api.StaffUpdateParam;

public class StaffAPI extends BaseAPI {

	/**
	 * 创建销售员
	 * 
	 * @param params
	 *            创建销售员参数
	 */
	public static void createStaffFromAPI(StaffCreateParam params,
			RequestCallBack<String> requestCallBack) {

		// Every field of the new staff record comes from the caller's param; this method adds
		// nothing.
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/create",requestParams, requestCallBack);
	}

	/**
	 * 更新销售员
	 * 
	 * @param params
	 *            更新销售员参数
	 */
	public static void updateStaffFromAPI(StaffUpdateParam params,
			RequestCallBack<String> requestCallBack) {

		// Same flattening as create, sent to the update endpoint.
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/update",
				requestParams, requestCallBack);
	}

	/**
	 * 
	 * 删除销售员
	 * 
	 * @param params
	 */
	public static void deleteStaffFromAPI(StaffDeleteParam params,
			RequestCallBack<String> requestCallBack) {
		// The delete param alone identifies what is removed.
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/delete",
				requestParams, requestCallBack);
	}

	/**
	 * Lists the merchant's staff; merchant 12 gives "?Merchant_ID=12".
	 */
	public static void getStaffFromAPI(int MerchantID,
			RequestCallBack<String> requestCallBack) {
		httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/staff/getstaff" + "?Merchant_ID=" + MerchantID,
				requestCallBack);
	}

    /**
     * This is an instance method, unlike most in this class, so it must be called on a StaffAPI
     * object. It POSTs a single store binding.
     */
    public void bindStoreFromAPI(StaffBindStoreParam params,
			RequestCallBack<String> requestCallBack) {
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST,
                "http://api.store.example:8090/api/staff/bindstore", requestParams,
				requestCallBack);
	}

	/**
	 * Also an instance method; it posts one staff-to-role binding.
	 */
	public void bindStaffRoleFromAPI(StaffBindRoleParam params,
			RequestCallBack<String> requestCallBack) {
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/bindrole",
				requestParams, requestCallBack);
	}

	/**
	 * GET by merchant only, on the user-staff endpoint.
	 */
	public static void getUserStaffFromAPI(int MerchantID,RequestCallBack<String> requestCallBack) {
		httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/staff/getuserstaff" + "?Merchant_ID=" + MerchantID, requestCallBack);
	}
    /**
     * Fetches the staff-store links for the whole merchant; the overload further down narrows the
     * result to one staff member.
     */
    public static void getStaffStoreFromAPI(int MerchantID,RequestCallBack<String> requestCallBack) {
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/staff/getstaffstore"+"?Merchant_ID="+MerchantID, requestCallBack);
    }
    /*
    根据staffid获取角色集合
     */
    public static void getStaffRoleFromAPI(int MerchantID,int StaffId,RequestCallBack<String> requestCallBack) {
        // The logged URL carries only the merchant id, while the request below also appends
        // Staff_ID.
        LogUtils.i("http://api.store.example:8090/api/staff/getstaffrole"+"?Merchant_ID="+MerchantID);
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/staff/getstaffrole"+"?Merchant_ID="+MerchantID+"&Staff_ID="+StaffId, requestCallBack);
    }

    /**
     * Static, and posts to the same bind-store endpoint as bindStoreFromAPI, but sends the body
     * built from the batch param type.
     */
    public static void bindStaffStoreFromApi(StaffBindStoreBatchParam params,
                                         RequestCallBack<String> requestCallBack){
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/bindstore",
                requestParams, requestCallBack);
    }

    /**
     * 用户批量绑定门店API
     * @param params
     * @param requestCallBack
     */
    public static void batchBindStaffStoreFromAPI(BatchStaffBindStoreParam params,
                                                  RequestCallBack<String> requestCallBack)
    {
        // The store bindings for several staff travel as form params built from the batch param.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/batchbindstore"+"?Merchant_ID=",
                requestParams, requestCallBack);
    }

    /**
     * 用户批量绑定角色API
     * @param params
     * @param requestCallBack
     */
    public static void batchBindStaffRoleFromAPI(BatchStaffBindRoleParam params,
                                                 RequestCallBack<String> requestCallBack)
    {
        // Same pattern as the batch store binding, sent to the batch role endpoint.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/staff/batchbindrole"+"?Merchant_ID=",
                requestParams, requestCallBack);
    }

    /**
     * This overload adds the staff id; merchant 12 and staff 3 give "?Merchant_ID=12&Staff_ID=3".
     */
    public static void getStaffStoreFromAPI(int MerchantID,int StaffId,
                                            RequestCallBack<String> requestCallBack)
    {
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/staff/getstaffstore"+"?Merchant_ID="+
                MerchantID+"&Staff_ID="+StaffId, requestCallBack);
    }

    /**
     * Fetches the staff login names for one merchant by GET.
     */
    public static void getStaffLoginNameFromAPI(int MerchantID,
                                            RequestCallBack<String> requestCallBack)
    {
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/staff/getstaffloginname"+
                "?Merchant_ID="+MerchantID, requestCallBack);
    }
}
