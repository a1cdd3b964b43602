/*
 * Wraps the inventory endpoints: listing stocktake history, submitting a stocktake and fetching
 * one record's details. The first two convert their parameter beans into POST params. The detail
 * call builds a GET query string instead, and all of them go through BaseAPI.httpSend.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.CreateInventParam;
import com.misatec.cs.entities.api.Invent_GetHistoryListParam;

public class Invent_API extends BaseAPI {
    /**
     * 盘存记录
     */
    public static void getInventHistoryList(Invent_GetHistoryListParam listParam,RequestCallBack<String> callBack){
        RequestParams param = APIParamsUtil.getHttpParams(listParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/invent/inventhistorylist", param, callBack);
    }

    /**
     * 库存盘点
     */
    public static void createInvent(CreateInventParam inventParam, RequestCallBack<String> requestCallBack){
        RequestParams param = APIParamsUtil.getHttpParams(inventParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/invent/invent", param, requestCallBack);
    }

    /**
     * 盘存记录详情
     */
    public static void getInventHistoryDetail(int Merchant_ID, long Store_ID, long Invent_ID, RequestCallBack<String> requestCallBack){
        // For Merchant_ID 3, Store_ID 7 and Invent_ID 42 the url ends in
        // inventhistorydetail?Merchant_ID=3&Store_ID=7&Invent_ID=42, and no body params are sent.
        httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/invent/inventhistorydetail" + "?" + "Merchant_ID=" + Merchant_ID +
                "&Store_ID=" + Store_ID + "&Invent_ID=" + Invent_ID, requestCallBack);
    }


}
