/*
 * Wraps the member endpoints: list, fuzzy list, create, batch create, update and delete. Every
 * method follows one path: APIParamsUtil converts the argument into RequestParams, the endpoint
 * URL is fixed, and the inherited httpSend issues a POST. The outcome is delivered only to the
 * caller's RequestCallBack. The class holds no state, so the calls are independent and may be made
 * in any order.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.api.AssociateListParam;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.VIPCreateListParam;
import com.misatec.cs.entities.api.VIP_DeleteParam;

public class VIP_API extends BaseAPI {
	/**
	 * 获取会员列表
	 * @param listParam
	 * @param callBack
	 */
	public static void getVipList(BaseListParam listParam, RequestCallBack<String> callBack){
		RequestParams params = APIParamsUtil.getHttpParams(listParam);
		String url = "http://api.shop.example:8090/api/vip/getviplist";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, callBack);
	}
	
	public static void getVipFuzzyList(AssociateListParam listParam, RequestCallBack<String> callBack){
		RequestParams params = APIParamsUtil.getHttpParams(listParam);
		// Posts to the same getviplist endpoint as getVipList. The two calls differ only in the
		// argument type, and so in the fields APIParamsUtil takes from it.
		String url = "http://api.shop.example:8090/api/vip/getviplist";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, callBack);		
	}
	
	
	/**
	 * 添加一个新会员
	 * @param listParam
	 * @param requestCallBack
	 */
	public static void createVip(VIPCreateListParam listParam, RequestCallBack<String> requestCallBack){
		RequestParams params = APIParamsUtil.getHttpParams(listParam);
		String url = "http://api.shop.example:8090/api/vip/createvip";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
	/**
	 * 添加一系列新会员
	 * @param listParam
	 * @param requestCallBack
	 */
	public static void createVipList(VIPCreateListParam listParam, RequestCallBack<String> requestCallBack){
		RequestParams params = APIParamsUtil.getHttpParams(listParam);
		// Identical to createVip, with the same parameter type and the same createvip endpoint, so
		// single and batch creation send the same kind of request.
		String url = "http://api.shop.example:8090/api/vip/createvip";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
	public static void updateVip(VIP vip, RequestCallBack<String> requestCallBack){
		RequestParams params = APIParamsUtil.getHttpParams(vip);
		String url = "http://api.shop.example:8090/api/vip/updatevip";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
	
	public static void deleteVip(VIP_DeleteParam deleteParam, RequestCallBack<String> requestCallBack){
		RequestParams params = APIParamsUtil.getHttpParams(deleteParam);
		String url = "http://api.shop.example:8090/api/vip/deletevip";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);		
	}
}
