/*
 * Sends every server request of the app in two stages. It first makes a quick GET to the
 * server-state endpoint, and only when that answers with Code 200 does it send the actual request
 * on the same HttpUtils instance. The three send methods differ only in whether the caller
 * supplies RequestParams and in which APIParamsUtil helper prepares them. postFromAPI turns a bean
 * into params before sending. Failures of either stage reach the caller's callback, and probe
 * failures carry a fixed unstable-network message; getAPIResultFromJson maps reply text onto a
 * given class.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.entities.api.ServerNetworkStateResult;

/**
 * Base类 API
 * postFromAPI:调用相关API
 * getAPIResultFromJson ：根据String类型自动映射为具体Class类型
 */
public class BaseAPI {

    /**
     * Entry point for callers that already hold params. The method and url are kept for the real
     * send, while the probe always uses GET.
     */
    public static void httpSend(HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<String> requestCallBack) {
        // Clears the library-wide static HTTP cache first, so neither the probe nor the real
        // request can be answered from a cached response.
        HttpUtils.sHttpCache.clear();
        final HttpUtils http = new HttpUtils();
        http.configRequestRetryCount(1);// 设置http.send连接超时重试次数
        // The probe gets a short 5000 ms timeout with one retry, so an unreachable server is
        // reported within seconds rather than after the long timeout set for the real request.
        http.configTimeout(5000);
        LogUtils.i(JsonUtil.toJson(params));
        // Params are prepared for the real method and url before the probe starts, so the later
        // send inside onSuccess uses them as they already are.
        APIParamsUtil.setHttpParamsAES(params, method, url);

        // 先检测服务器网络状态，正常后再发送实际请求
        http.send(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/auxiliary/getservernetworkstate", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d("检测服务器网路超时..");
                // The library's own message is replaced by a fixed user-facing text, while the
                // original HttpException is passed on unchanged.
                requestCallBack.onFailure(error, "当前网络不稳定，请检查网络，稍后再试！");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                http.configRequestRetryCount(1);// 设置http.send连接超时重试次数
                // The same instance is reconfigured before the real send. The new timeout is 180 *
                // 1000 = 180000 ms, three minutes, for requests that may take long on the server.
                http.configTimeout(180 * 1000);
                ServerNetworkStateResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ServerNetworkStateResult.class);
                // Only Code 200 lets the real request go out. Any other code ends the call with a
                // new, empty HttpException and the unstable-network text.
                if (result.Code == 200) {
                    // The caller's callback is handed straight to the real send, so its onSuccess
                    // and onFailure see the real response.
                    http.send(method, url, params, requestCallBack);
                } else {
                    LogUtils.d("检测服务器处理超时..");
                    requestCallBack.onFailure(new HttpException(), "当前网络不稳定，请检查网络，稍后再试！");
                }
            }
        });
    }

    /**
     * Overload for requests without body data. An empty utf-8 RequestParams is created here, so
     * any data must already be in the url's query string.
     */
    public static void httpSend(HttpRequest.HttpMethod method, final String url, final RequestCallBack<String> requestCallBack){
        HttpUtils.sHttpCache.clear();
        final HttpUtils http = new HttpUtils();
        http.configRequestRetryCount(1);// 设置http.send连接超时重试次数
        http.configTimeout(5000);
        RequestParams params = new RequestParams("utf-8");
        LogUtils.i(JsonUtil.toJson(params));
        APIParamsUtil.setHttpParamsAES(params, method, url);

        http.send(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/auxiliary/getservernetworkstate", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d("检测服务器网路超时..");
                requestCallBack.onFailure(error, "当前网络不稳定，请检查网络，稍后再试！");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                http.configRequestRetryCount(1);// 设置http.send连接超时重试次数
                http.configTimeout(180 * 1000);
                ServerNetworkStateResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ServerNetworkStateResult.class);
                if (result.Code == 200) {
                    http.send(method, url, params, requestCallBack);
                } else {
                    LogUtils.d("检测服务器处理超时..");
                    requestCallBack.onFailure(new HttpException(), "当前网络不稳定_，请检查网络，稍后再试！");
                }
            }
        });
    }

    /**
     * Same two-stage flow as the overload above. Only the preparation step differs: it uses
     * setHttpParamsAESForGetProduct.
     */
    public static void httpSendForGetProduct(HttpRequest.HttpMethod method, final String url,  final RequestCallBack<String> requestCallBack){
        HttpUtils.sHttpCache.clear();
        final HttpUtils http = new HttpUtils();
        http.configRequestRetryCount(1);// 设置http.send连接超时重试次数
        http.configTimeout(5000);
        RequestParams params = new RequestParams("utf-8");
        LogUtils.i(JsonUtil.toJson(params));
        APIParamsUtil.setHttpParamsAESForGetProduct(params, method, url);

        http.send(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/auxiliary/getservernetworkstate", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.d("检测服务器网路超时..");
                requestCallBack.onFailure(error, "当前网络不稳定，请检查网络，稍后再试！");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                http.configRequestRetryCount(1);// 设置http.send连接超时重试次数
                http.configTimeout(180 * 1000);
                ServerNetworkStateResult result = APIParamsUtil.getHttpResultFromJson(responseInfo.result, ServerNetworkStateResult.class);
                if (result.Code == 200) {
                    http.send(method, url, params, requestCallBack);
                } else {
                    LogUtils.d("检测服务器处理超时..");
                    requestCallBack.onFailure(new HttpException(), "当前网络不稳定_，请检查网络，稍后再试！");
                }
            }
        });
    }
    /**
     * http POST封装
     *
     * @param url             调用API地址
     * @param param           调用API的参数param
     * @param requestCallBack 返回
     */
    public static void postFromAPI(final String url, Object param, final RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(param);// 将获得的bean转为请求参数
        LogUtils.i(JsonUtil.toJson(params));
        // If the conversion yields null, the method returns without sending anything, and
        // requestCallBack receives no call at all.
        if (params != null) {
            httpSend(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
        }
    }

    /**
     * 根据String类型自动映射为具体Class类型
     *
     * @param jsonResult Json字符串
     * @param target     目标类型(.class)
     */
    public static <T> T getAPIResultFromJson(String jsonResult, Class<T> target) {
        // Delegates to APIParamsUtil, so BaseAPI itself holds no parsing logic.
        return APIParamsUtil.getHttpResultFromJson(jsonResult, target);
    }
}
