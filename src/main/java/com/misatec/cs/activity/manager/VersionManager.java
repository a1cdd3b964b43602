/*
 * Static pass-throughs to VersionAPI. One starts the version request with the caller's callback;
 * the other parses the returned JSON into a VersionNameResult.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.VersionAPI;
import com.misatec.cs.entities.api.VersionNameResult;

/**
 * 版本检测：请求最新版本，解析返回结果
 */
public class VersionManager {

	public static void GetVersionfromAPI(RequestCallBack<String> requestCallBack) {
		VersionAPI.UpdateVersion(requestCallBack);
	}

	public static VersionNameResult getVersionFromJsonResult(String jsonResult) {
		return VersionAPI.getAPIResultFromJson(jsonResult, VersionNameResult.class);
	}
}
