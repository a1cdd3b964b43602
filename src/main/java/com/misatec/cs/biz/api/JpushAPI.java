/*
 * Asks the server to create a push registration id by POST with no body params, logging the
 * endpoint url first. The reply reaches the caller's callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class JpushAPI extends BaseAPI {
    public static void CreateRegisterID(RequestCallBack<String> requestCallBack) {
        LogUtils.i("http://pos.example:8090/api/JPush/CreateRegistrationID");
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/JPush/CreateRegistrationID", requestCallBack);
    }
}
