/*
 * Asks the server for the app's current version with a fixed-query GET, logging the URL through
 * LogUtils first; the reply reaches only the given callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class VersionAPI extends BaseAPI {
	public static void UpdateVersion( RequestCallBack<String> requestCallBack){
		String url = "http://api.shop.example:8090/api/auxiliary/getappversion?AppCode=1&TerminalType=2";
		LogUtils.i(url);
		httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
	}
}
