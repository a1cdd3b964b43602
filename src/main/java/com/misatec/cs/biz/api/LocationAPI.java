/*
 * Uploads the location data held in a LocationInfoParam to the server.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.LocationInfoParam;

/**
 * 上传位置
 */
public class LocationAPI extends BaseAPI {
    /**
     * 上传位置
     *
     * @param locationInfoParam 位置情况
     * @param requestCallBack   HttpUtils中间件回调
     */
    public static void uploadLocationFromAPI(LocationInfoParam locationInfoParam, RequestCallBack<String> requestCallBack) {
        // The bean is turned into POST params and sent through BaseAPI.httpSend, so the upload
        // starts only after the server-state probe returns Code 200.
        RequestParams param = APIParamsUtil.getHttpParams(locationInfoParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/auxiliary/locatinginformation", param, requestCallBack);
    }
}
