/*
 * Sends the return-order requests to the server: list, detail, create, history list, history
 * detail and cancel. Each static method builds a URL and passes it to httpSend from BaseAPI
 * together with the caller's RequestCallBack, which is typed to receive the response as a String.
 * The methods return void, so results reach the caller only through that callback. List, create,
 * history list and cancel POST fields that APIParamsUtil.getHttpParams builds from the parameter
 * object, while the two detail calls use GET with the ids appended to the URL.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.utils.APIParamsUtil;

public class SaleReturnApi extends BaseAPI {
	/// <summary>
	/// 获取退货单列表
	/// </summary>
	public static void getReturnSOHeaderList(GetReturnSOHeaderListParam param, RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		// Every method repeats the full host and port in its own literal, so moving the server
		// means changing each URL here.
		String url = "http://pos.retail.example:8090/api/return/returnsoheaderlist";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

	/// <summary>
	/// 根据退货单ID获取退货单统计信息和商品信息
	/// </summary>
	public static void getReturnSOHeaderDetail(GetReturnSOHeaderDetailParam param, RequestCallBack<String> requestCallBack) {
		// The ids are numbers, so concatenation yields only digits; with Merchant_ID 3, Store_ID
		// 12 and SO_ID 100 the URL ends in ?Merchant_ID=3&Store_ID=12&SO_ID=100.
		String url = "http://pos.retail.example:8090/api/return/getreturnsoheaderdetail?Merchant_ID=" + param.getMerchant_ID() + "&Store_ID="
				+ param.getStore_ID() + "&SO_ID=" + param.getSO_ID();
		httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
	}

	/// <summary>
	/// 创建退货完整退货单
	/// </summary>
	public static void createReturnSOHeader(CreateReturnSOHeaderParam param, RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://pos.retail.example:8090/api/return/returnsoheader";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

	/// <summary>
	/// 退货历史订单列表
	/// </summary>
	public static void getReturnSOHeaderHistoryList(GetReturnSOHeaderHistoryListParam param, RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://pos.retail.example:8090/api/return/returnsoheaderhistorylist";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

	/// <summary>
	/// 获取退货历史订单统计信息和商品信息
	/// </summary>
	public static void getReturnSOHeaderHistoryDetail(GetReturnSOHeaderHistoryDetailParam param,
			RequestCallBack<String> requestCallBack) {
		String url = "http://pos.retail.example:8090/api/return/getreturnsoheaderhistorydetail?Merchant_ID="
				+ param.getMerchant_ID() + "&SO_ID=" + param.getSO_ID();
		httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
	}

	/// <summary>
	/// 撤销退货单
	/// </summary>
	public static void cancelReturnSOHeader(CancelReturnSOHeaderParam param, RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://pos.retail.example:8090/api/return/cancelreturnsoheader";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
}
