/*
 * Requests a WeChat electronic receipt for a sale and parses the server's JSON reply into a
 * WXReceiptResult.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.WXReceiptParam;
import com.misatec.cs.entities.api.WXReceiptResult;

public class WXReceiptAPI extends BaseAPI {
	/**
	 * 发送微信电子小票
	 * @param param
	 * @param requestCallBack
	 */
	public static void sendWXReceipt(WXReceiptParam param, RequestCallBack<String> requestCallBack){
		// The base URL ends in a question mark, so the first appended pair needs no ampersand.
		// Merchant_ID 2, SO_ID 50 and Code x give Merchant_ID=2&SO_ID=50&Code=x.
		String url = "http://api.shop.example:8090/api/sellers/getsendweixinticket?";
		url += "Merchant_ID=" + param.getMerchant_ID();
		url += "&SO_ID=" + param.getSO_ID();
		url += "&Code=" + param.getCode();
		RequestParams params=APIParamsUtil.getHttpParams(param);
		
		httpSend(HttpRequest.HttpMethod.GET, url, params, requestCallBack);
	}
	
	public static WXReceiptResult getResultFromJson(String json)
	{	
		// Delegates to the shared BaseAPI parser with WXReceiptResult as the target type.
		return BaseAPI.getAPIResultFromJson(json,WXReceiptResult.class);
	}
}
