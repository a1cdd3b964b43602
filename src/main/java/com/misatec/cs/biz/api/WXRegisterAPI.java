/*
 * Sends a WeChat login request. The WXRegisterParam is converted by APIParamsUtil into
 * RequestParams and POSTed to the wxlogin endpoint, and the reply goes only to the callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.WXRegisterParam;

public class WXRegisterAPI extends BaseAPI {	
	
	public static void wxRegisterFromAPI(WXRegisterParam wxRegisterParam, RequestCallBack<String> requestCallBack){
		RequestParams params=APIParamsUtil.getHttpParams(wxRegisterParam);
		String url="http://api.shop.example:8090/api/wx/wxlogin";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
}
