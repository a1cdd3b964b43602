/*
 * Sends stock-transfer requests to the server: the two history lists, deletion, detail lookup and
 * creation. Each static method turns its input into RequestParams via APIParamsUtil, or into a
 * query string for the detail lookup. It then passes the HTTP method, URL and callback to the
 * inherited httpSend. Nothing is returned, so results arrive only through the supplied
 * RequestCallBack, and the class keeps no state between calls.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.Transfer_CreateParam;
import com.misatec.cs.entities.api.Transfer_GetHistoryListParam;
import com.misatec.cs.ui.entity.V_TransferHeader;

public class Transfer_API extends BaseAPI {
	/**
	 * 获取调拨列表
	 * @param listParam
	 * @param requestCallBack
	 */
	public static void getTransferAcceptHistoryList(Transfer_GetHistoryListParam listParam, RequestCallBack<String> requestCallBack){
		RequestParams params=APIParamsUtil.getHttpParams(listParam);
		// This method and getTransferSendHistoryList take the same parameter type and differ only
		// in the endpoint they post to, TransferListTo here and TransferListFrom below.
		String url="http://api.shop.example:8090/api/Transfer/TransferListTo";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
	public static void getTransferSendHistoryList(Transfer_GetHistoryListParam listParam, RequestCallBack<String> requestCallBack){
		RequestParams params=APIParamsUtil.getHttpParams(listParam);
		String url="http://api.shop.example:8090/api/Transfer/TransferListFrom";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
	
	/**
	 * 删除一个指定的调拨记录
	 * @param header
	 * @param requestCallBack
	 */
	public static void deleteTrans(V_TransferHeader header, RequestCallBack<String> requestCallBack){
		RequestParams params = APIParamsUtil.getHttpParams(header);
		String url="http://api.shop.example:8090/api/Transfer/Transferlid";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
	
	/**
	 * 获取调拨单详情
	 * @param MerchantID
	 * @param TransferID
	 * @param requestCallBack
	 */
	public static void getTransDetail(int MerchantID, long TransferID, RequestCallBack<String> requestCallBack){
		// Both IDs are numeric, so plain concatenation needs no escaping. MerchantID 3 and
		// TransferID 1001 give the query Merchant_ID=3&Transfer_ID=1001. The overload without
		// RequestParams is used, so the URL carries every input.
		String url="http://api.shop.example:8090/api/Transfer/TransferMx?Merchant_ID=" +MerchantID + "&Transfer_ID=" + TransferID;
		
		httpSend(HttpRequest.HttpMethod.GET, url,requestCallBack);
	}
	
	/**
	 * 调拨上传
	 * @param createParam
	 * @param requestCallBack
	 */
	public static void createTransfer(Transfer_CreateParam createParam,RequestCallBack<String> requestCallBack){
		RequestParams params=APIParamsUtil.getHttpParams(createParam);
		String url="http://api.shop.example:8090/api/Transfer/TransferPost";
		
		httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
	}
}
