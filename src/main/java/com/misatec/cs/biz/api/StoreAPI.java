/*
 * Exposes the store endpoints as static calls that return at once and report only through the
 * caller's RequestCallBack. GET calls put their values straight into the query string by
 * concatenation. POST calls turn a param bean into a JSON body with APIParamsUtil.getHttpParams
 * and give it to BaseAPI's httpSend.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.StoreCreateParam;
import com.misatec.cs.entities.api.StoreDeleteParam;
import com.misatec.cs.entities.api.StoreStaffParameterBatchBindParam;
import com.misatec.cs.entities.api.StoreUpdateParam;

/**
 * @description:门店相关API
 */
public class StoreAPI extends BaseAPI {

    /**
     * 获取门店
     * @param MerchantID
     * @param requestCallBack
     */
    public static void getStoreFromAPI(int MerchantID,
                                       RequestCallBack<String> requestCallBack) {
        // MerchantID is written as a plain decimal, so 12 is sent as the query value 12 and needs
        // no encoding.
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/store/getstore" + "?Merchant_ID=" + MerchantID, requestCallBack);
    }

    /**
     * 创建门店
     * @param params
     * @param requestCallBack
     */
    public static void createStoreFromAPI(StoreCreateParam params,
                                          RequestCallBack<String> requestCallBack) {
        // getHttpParams gives null for a null bean or one that cannot be written as JSON; that
        // null is passed on to httpSend as it is.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/store/create", requestParams, requestCallBack);
    }

    /**
     * 更新门店信息
     * @param params
     * @param requestCallBack
     */
    public static void updateStoreFromAPI(StoreUpdateParam params,
                                          RequestCallBack<String> requestCallBack) {
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/store/update", requestParams, requestCallBack);
    }

    /**
     * 删除门店
     * @param params
     * @param requestCallBack
     */
    public static void deleteStoreFromAPI(StoreDeleteParam params,
                                          RequestCallBack<String> requestCallBack) {
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/store/delete", requestParams, requestCallBack);
    }

    /**
     * 获取门店员工参数
     * @param MerchantID
     * @param Module_Code
     * @param requestCallBack
     */
    public static void getStoreStaffParameterFromAPI(int MerchantID, String Module_Code,
                                                     RequestCallBack<String> requestCallBack) {
        // Module_Code is concatenated without URL encoding, so it must hold only characters valid
        // in a query, and a null is sent as the text "null".
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/store/getstorestaffparameter" + "?Merchant_ID=" + MerchantID
                + "&Module_Code=" + Module_Code, requestCallBack);
    }

    /**
     * 批量绑定门店员工参数
     * @param params
     * @param requestCallBack
     */
    public static void batchBindStoreStaffParameterFromAPI(StoreStaffParameterBatchBindParam params,
                                                           RequestCallBack<String> requestCallBack) {
        // The whole bean becomes the body; the URL carries no query for this call.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/store/batchbindstorestaffparameter", requestParams, requestCallBack);
    }
}
