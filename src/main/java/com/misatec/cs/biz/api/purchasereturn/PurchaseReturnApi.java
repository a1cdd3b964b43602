/*
 * Wraps the purchase-return endpoints: list headers, fetch one detail, create a return, list
 * history, fetch one past return and cancel. The list, create and cancel calls convert their
 * parameter through APIParamsUtil and POST it. The two detail lookups instead read IDs from their
 * parameter and build a GET query string. No state is kept, and every reply reaches only the
 * caller's RequestCallBack.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.BaseAPI;
import com.misatec.cs.biz.api.utils.APIParamsUtil;

public class PurchaseReturnApi extends BaseAPI {

	public static void getReturnPOHeaderList(
			GetReturnPOHeaderListParam param,
			RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://api.shop.example:8090/api/return/returnpoheaderlist";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

	public static void getReturnPOHeaderDetail(
			GetReturnPOHeaderDetailParam param,
			RequestCallBack<String> requestCallBack) {
		// Only numeric getters are used, so no escaping is needed. Merchant_ID 5, Store_ID 12 and
		// PO_ID 300 give Merchant_ID=5&Store_ID=12&PO_ID=300.
		String url = "http://api.shop.example:8090/api/return/getreturnpoheaderdetail?Merchant_ID=" + param.getMerchant_ID()+ "&Store_ID=" + param.getStore_ID() + "&PO_ID=" + param.getPO_ID();

		httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
	}

	public static void createReturnPOHeader(CreateReturnPOHeaderParam param,RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://api.shop.example:8090/api/return/returnpoheader";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

	public static void getReturnPOHeaderHistoryList(GetReturnPOHeaderHistoryListParam param,RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://api.shop.example:8090/api/return/returnpoheaderhistorylist";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

	public static void getReturnPOHeaderHistoryDetail(GetReturnPOHeaderHistoryDetailParam param,RequestCallBack<String> requestCallBack) {
		// Follows the same pattern as the detail lookup but is keyed by RTV_ID with no store; like
		// that lookup, this GET sends no RequestParams.
		String url = "http://api.shop.example:8090/api/return/getreturnpoheaderhistorydetail?Merchant_ID=" + param.getMerchant_ID()+ "&RTV_ID=" + param.getRTV_ID();

		httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
	}

	public static void cancelReturnPOHeader(CancelReturnPOHeaderParam param,RequestCallBack<String> requestCallBack) {
		RequestParams params = APIParamsUtil.getHttpParams(param);
		String url = "http://api.shop.example:8090/api/return/cancelreturnpoheader";
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}

}
