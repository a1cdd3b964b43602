/*
 * Requests the base-data sync download and parses its reply, reusing SyncDownLoadParam and
 * SyncDownLoadResult, so it differs from the general download only by endpoint.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.sync.SyncDownLoadParam;
import com.misatec.cs.entities.sync.SyncDownLoadResult;

public class SyncBaseDataAPI extends BaseAPI {

    private static final String BASE_URL = "http://pos.shop.example:8090/api";

    private static final String SYNC_Base_DATA_DOWN_LOAD_URL = BASE_URL + "/sync/syncbasedown";

    public static void doSyncBaseDataDownLoad(SyncDownLoadParam syncParams, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(syncParams);
        // Sends nothing, and never calls the callback, when the parameters convert to null.
        if (params != null) {
            httpSend(HttpRequest.HttpMethod.POST, SYNC_Base_DATA_DOWN_LOAD_URL, params, requestCallBack);
        }
    }

    /**
     * Maps the JSON reply to SyncDownLoadResult through APIParamsUtil and returns it unchanged.
     */
    public static SyncDownLoadResult getSyncBaseDataDownResultFromJson(String jsonResult) {
        SyncDownLoadResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, SyncDownLoadResult.class);
        return result;
    }
}
