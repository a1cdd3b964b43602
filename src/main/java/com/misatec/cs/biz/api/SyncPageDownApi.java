/*
 * Pairs each paged-sync and server-database request with a parser for its JSON reply. The
 * sync-info and page-down calls POST parameter objects converted by APIParamsUtil. The database
 * create and delete calls send a GET carrying only the merchant ID. Unlike the other sync classes,
 * these methods apply no null check before sending. Every request returns nothing and delivers its
 * reply through the callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.sync.CreateDBResult;
import com.misatec.cs.entities.sync.DeleteSyncDBResult;
import com.misatec.cs.entities.sync.SyncDataInfoParam;
import com.misatec.cs.entities.sync.SyncDataInfoResult;
import com.misatec.cs.entities.sync.SyncPageDownDataParam;
import com.misatec.cs.entities.sync.SyncPageDownDataResult;

public class SyncPageDownApi extends BaseAPI {
    private static final String BASE_URL = "http://pos.shop.example:8090/api";

    private static final String GET_SYNC_DATA_INFO_URL = BASE_URL + "/sync/syncdatainfo";

    public static void getSyncDataInfo(SyncDataInfoParam param, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, GET_SYNC_DATA_INFO_URL, params, requestCallBack);
    }

    /**
     * Maps the sync-info reply to SyncDataInfoResult through APIParamsUtil.
     */
    public static SyncDataInfoResult getSyncDataInfoResultFromJson(String jsonResult) {
        SyncDataInfoResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, SyncDataInfoResult.class);
        return result;
    }

    private static final String GET_SYNC_PAGE_DOWN_DATA_URL = BASE_URL + "/sync/syncpagedown";

    /**
     * Page-down parameters are posted whatever APIParamsUtil returns, so a null conversion still
     * reaches httpSend.
     */
    public static void getSyncPageDownData(SyncPageDownDataParam param, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, GET_SYNC_PAGE_DOWN_DATA_URL, params, requestCallBack);
    }

    public static SyncPageDownDataResult getSyncPageDownDataResultFromJson(String jsonResult) {
        SyncPageDownDataResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, SyncPageDownDataResult.class);
        return result;
    }

    private static final String GET_CREATE_DB_URL = BASE_URL + "/db/getcreatedb";

    /**
     * The merchant ID is the only query parameter, appended as a plain integer.
     */
    public static void getCreateDBFromServer(int merchantID, RequestCallBack<String> requestCallBack) {
        httpSend(HttpRequest.HttpMethod.GET, GET_CREATE_DB_URL + "?Merchant_ID=" + merchantID, requestCallBack);
    }

    public static CreateDBResult getCreateDBResultFromJson(String jsonResult) {
        CreateDBResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, CreateDBResult.class);
        return result;
    }

    private static final String DELETE_DB_URL = BASE_URL + "/db/deletedb";

    /**
     * Deletion goes through GET with the merchant ID as the only parameter, the same layout as the
     * create-database call.
     */
    public static void deleteDbToServer(int merchantID, RequestCallBack<String> requestCallBack) {
        httpSend(HttpRequest.HttpMethod.GET, DELETE_DB_URL + "?Merchant_ID=" + merchantID, requestCallBack);
    }

    /**
     * Despite sharing its name with SyncAPI's upload parser, this method returns
     * DeleteSyncDBResult, the type that pairs with deleteDbToServer, so callers must reach it
     * through SyncPageDownApi to get that type.
     */
    public static DeleteSyncDBResult getSyncUpResultFromJson(String jsonResult) {
        DeleteSyncDBResult result = APIParamsUtil.getHttpResultFromJson(jsonResult, DeleteSyncDBResult.class);
        return result;
    }
}
