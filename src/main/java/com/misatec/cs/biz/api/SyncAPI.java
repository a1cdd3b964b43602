/*
 * Sends sync upload and sync download requests and parses their JSON replies. Each request method
 * converts its parameter object with APIParamsUtil and POSTs it only when that conversion returns
 * non-null. Each parser maps the response string that arrives in the callback to its result class
 * through APIParamsUtil.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.sync.SyncDownLoadParam;
import com.misatec.cs.entities.sync.SyncDownLoadResult;
import com.misatec.cs.entities.sync.SyncUpLoadParam;
import com.misatec.cs.entities.sync.SyncUpLoadResult;

public class SyncAPI extends BaseAPI {

    private static final String BASE_URL = "http://pos.shop.example:8090/api";

    private static final String SYNC_UP_LOAD_URL = BASE_URL + "/sync/syncupload";

    public static void doSyncUpLoad(SyncUpLoadParam syncParams, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(syncParams);
        // When conversion yields null, no request is made and the callback is not called, so the
        // caller gets no response for that attempt.
        if (params != null) {
            httpSend(HttpRequest.HttpMethod.POST, SYNC_UP_LOAD_URL, params, requestCallBack);
        }
    }

    /**
     * Parses the response string delivered to doSyncUpLoad's callback into SyncUpLoadResult and
     * returns whatever APIParamsUtil produces.
     */
    public static SyncUpLoadResult getSyncUpResultFromJson(String jsonResult) {
        SyncUpLoadResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, SyncUpLoadResult.class);
        return result;
    }

    private static final String SYNC_DOWN_LOAD_URL = BASE_URL + "/sync/syncdown";

    public static void doSyncDownLoad(SyncDownLoadParam syncParams, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(syncParams);
        if (params != null) {
            httpSend(HttpRequest.HttpMethod.POST, SYNC_DOWN_LOAD_URL, params, requestCallBack);
        }
    }

    /**
     * The download reply maps to SyncDownLoadResult, the same class that SyncBaseDataAPI uses for
     * its base-data download.
     */
    public static SyncDownLoadResult getSyncDownResultFromJson(String jsonResult) {
        SyncDownLoadResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, SyncDownLoadResult.class);
        return result;
    }
}
