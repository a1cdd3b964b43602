/*
 * Fetches the page shown after log-in and the home carousel slides from the server, and parses
 * each reply. Each Get method sends a GET request whose reply text goes to the callback. The
 * caller then hands that text to the matching parser: the single-page parser for
 * GetAD_headerfromAPI, and the slides parser for GetAD_HeaderSlidesFromAPI.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.entities.api.AD_HeaderResult;

/**
 * I营销: the page shown after log-in and the home screen's carousel slides.
 */
public class AD_headerManager {

	/**
	 * The page to show after log-in for this app version.
	 */
	public static void GetAD_headerfromAPI(RequestCallBack<String> requestCallBack, String appVersion) {
		// appVersion is joined into the query string exactly as the caller passes it, so the
		// server picks the page by that text.
		BaseAPI.httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/auxiliary/getappad?AppVersion=" + appVersion,
				requestCallBack);
	}

	/**
	 * Parses the reply of GetAD_headerfromAPI into the whole AD_HeaderResult.
	 */
	public static AD_HeaderResult getADheaderFromJsonResult(String jsonResult) {
		return BaseAPI.<AD_HeaderResult>getAPIResultFromJson(jsonResult, AD_HeaderResult.class);
	}

	/**
	 * The home screen's carousel slides.
	 */
	public static void GetAD_HeaderSlidesFromAPI(RequestCallBack<String> requestCallBack) {
		BaseAPI.httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/auxiliary/getappadlist", requestCallBack);
	}

	/**
	 * The slides reply is read as the nested AD_HeaderResultdata type, not as the whole
	 * AD_HeaderResult, so callers get the data part directly.
	 */
	public static AD_HeaderResult.AD_HeaderResultdata getADheaderSlidesFromJsonResult(String jsonResult) {
		return BaseAPI.<AD_HeaderResult.AD_HeaderResultdata>getAPIResultFromJson(jsonResult,
				AD_HeaderResult.AD_HeaderResultdata.class);
	}
}
