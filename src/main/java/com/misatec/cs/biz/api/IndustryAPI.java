/*
 * Fetches the industry list from the server with a parameterless GET, through BaseAPI's
 * probe-then-send flow, and delivers the reply to the caller's callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class IndustryAPI extends BaseAPI {

    public static void getIndustryFromAPI(RequestCallBack<String> requestCallBack){
        httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/user/getindustry", requestCallBack);
    }
}
