/*
 * Sends one GET to the server network-state endpoint and returns the raw reply through the
 * caller's callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ServerApi extends BaseAPI {

    /**
     * 获取服务器网络状态
     * @param requestCallBack
     */
    public static void getServerNetworkStateAPI(RequestCallBack<String> requestCallBack)
    {
        httpSend(HttpRequest.HttpMethod.GET,
                "http://api.store.example:8090/api/auxiliary/getservernetworkstate",requestCallBack);
    }

}
