/*
 * Sends income and expense item requests. Each method turns a BalanceItem into request params with
 * APIParamsUtil.getHttpParams and POSTs them through httpSend to the list, create or delete
 * endpoint, and the callback receives the reply as a String. All three build their params the same
 * way, so the server tells them apart only by the URL.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.BalanceItem;

public class BalanceItem_API extends BaseAPI {

    public static void getBalanceList(BalanceItem balanceItem,
                                      RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(balanceItem);
        httpSend(HttpRequest.HttpMethod.POST, ApiUrl.GET_BALANCEITEMLIST, params, requestCallBack);
    }

    public static void createBalance(BalanceItem balanceItem,
                                     RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(balanceItem);
        httpSend(HttpRequest.HttpMethod.POST, ApiUrl.CREATE_BALANCEITEM, params, requestCallBack);
    }

    /**
     * Delete sends the whole item's params, not just an id.
     */
    public static void deleteBalance(BalanceItem balanceItem,
                                     RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(balanceItem);
        httpSend(HttpRequest.HttpMethod.POST, ApiUrl.DELETE_BALANCEITEM, params, requestCallBack);
    }
}
