/*
 * Sends sales requests to a fixed server through BaseAPI.httpSend, with one static method per
 * endpoint, and the response reaches the caller's RequestCallBack as a String. Selling, listing
 * history and voiding use POST, with parameters built from the param object by
 * APIParamsUtil.getHttpParams. The lookups use GET, building the query string by hand from the
 * param's getters.
 */
package com.misatec.cs.biz.api.sales;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.utils.APIParamsUtil;

public class SalesAPI extends BaseAPI{
	
	/**
	 * 销售
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void sellers(SellsParam param,RequestCallBack<String> callBack){
		RequestParams reqParams = APIParamsUtil.getHttpParams(param);
		String httpUrl = "http://pos.store.example:8090/api/sellers/sellers";
		httpSend(HttpMethod.POST,httpUrl,reqParams,callBack);
	}
	
	/**
	 * 历史销售单列表
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void getSellHistoryList(SellHistoryListParam param,RequestCallBack<String> callBack){
		RequestParams reqParams = APIParamsUtil.getHttpParams(param);
		String httpUrl = "http://pos.store.example:8090/api/sellers/sellhistorylist";
		httpSend(HttpMethod.POST,httpUrl,reqParams,callBack);
	}

	/**
	 * 销售单详情
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void getSellHistoryDetail(GetSellHistoryDetailParam param,RequestCallBack<String> callBack){
		// The IDs are appended without URL encoding; they are int and long, so they render as
		// plain digits. For example, Merchant_ID 12 and SO_ID 3456 give
		// ?Merchant_ID=12&SO_ID=3456.
		String httpUrl = "http://pos.store.example:8090/api/sellers/getsellhistorydetail"
				+ "?Merchant_ID=" + param.getMerchant_ID()
				+ "&SO_ID=" + param.getSO_ID();
		// The GET calls use the httpSend overload without RequestParams, since every value already
		// sits in the URL.
		httpSend(HttpMethod.GET,httpUrl,callBack);
	}
	

	/**
	 * 作废销售单
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void cancelSellHistory(CancelSellHistoryParam param,RequestCallBack<String> callBack){
		RequestParams reqParams = APIParamsUtil.getHttpParams(param);
		String httpUrl = "http://pos.store.example:8090/api/sellers/cancelsellhistory";
		httpSend(HttpMethod.POST,httpUrl,reqParams,callBack);
	}
	

	/**
	 * 获取支付方式列表
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void getPaymentList(GetPaymentListParam param,RequestCallBack<String> callBack){
		String httpUrl = "http://pos.store.example:8090/api/sellers/getpaymentmethod"
				+ "?Merchant_ID=" + param.getMerchant_ID();
		httpSend(HttpMethod.GET,httpUrl,callBack);
	}
	

	/**
	 * 手动确认发送微信小票
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void getSendWeixinTicket(GetSendWeixinTicketParam param,RequestCallBack<String> callBack){
		// Code goes into the URL as its int value, so Code 1 appends &Code=1.
		String httpUrl = "http://pos.store.example:8090/api/sellers/getsendweixinticket"
				+ "?Merchant_ID=" + param.getMerchant_ID()
				+ "&SO_ID=" + param.getSO_ID()
				+ "&Code=" + param.getCode();
		httpSend(HttpMethod.GET,httpUrl,callBack);
	}
	
	/**
	 * 获取当日销售金额
	 * 
	 * @param param
	 * @param callBack
	 */
	public static void getTodaySellAmt(GetTodaySellAmtParam param,RequestCallBack<String> callBack){
		String httpUrl = "http://pos.store.example:8090/api/sellers/gettodaysellamt"
				+ "?Merchant_ID=" + param.getMerchant_ID()
				+ "&Store_ID=" + param.getStore_ID();
		httpSend(HttpMethod.GET,httpUrl,callBack);
	}
}
