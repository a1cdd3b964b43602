/*
 * Asks the server for its network state through ServerApi, with the raw JSON reply going to the
 * callback, and parses such JSON into a ServerNetworkStateResult.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.ServerApi;
import com.misatec.cs.entities.api.ServerNetworkStateResult;

public class ServerNetworkManager {

    public static void getServerNetworkStateAPI(RequestCallBack<String> requestCallBack) {
        ServerApi.getServerNetworkStateAPI(requestCallBack);
    }

    public static ServerNetworkStateResult getServerNetworkStateResultFromJsonString(String jsonResult) {
        return ServerApi.<ServerNetworkStateResult>getAPIResultFromJson(jsonResult, ServerNetworkStateResult.class);
    }
}
