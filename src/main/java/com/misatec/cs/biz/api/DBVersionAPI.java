/*
 * Asks the server for database update data for a given version number, which is sent as a query
 * parameter through BaseAPI's body-less GET after the server-state probe.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 数据库版本更新提示接口
 */
public class DBVersionAPI extends BaseAPI {
    /**
     * 获取数据库更新版本
     */
    public static void getDBVersionSqlFromAPI(int VersionNumber, RequestCallBack<String> requestCallBack) {
         httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/auxiliary/getdbversion?version=" + VersionNumber, requestCallBack);
    }
}
