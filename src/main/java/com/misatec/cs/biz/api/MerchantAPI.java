/*
 * Wraps the merchant endpoints: uploading merchant images, reading merchant info by id, binding a
 * mobile number or WeChat account, and modifying merchant info. Bean arguments become POST params
 * via APIParamsUtil, and reads use a GET query string. All calls are sent through BaseAPI.httpSend
 * with its server-state probe. getFailureResult parses reply text into the common BaseResult so
 * callers can read an error reply.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.BindMobileParam;
import com.misatec.cs.entities.api.BindWXParam;
import com.misatec.cs.entities.api.MerchantImgUploadParam;
import com.misatec.cs.entities.api.ModMerchantParam;

/**
 * 上传商户资料 接口
 * 短信验证 接口
 * 关联商户 接口
 * 获取商户信息 接口
 * 修改商户信息接口
 */
public class MerchantAPI extends BaseAPI {
    /**
     * 上传商户资料
     *
     * @param merchantImgUploadParam 商户信息
     * @param requestCallBack        HttpUtils中间件回调
     */
    public static void uploadMerchantImgFromAPI(MerchantImgUploadParam merchantImgUploadParam, RequestCallBack<String> requestCallBack) {
        RequestParams requestParam = APIParamsUtil.getHttpParams(merchantImgUploadParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/merchant/merchantimg?Merchant_ID="
                , requestParam, requestCallBack);
    }

    /**
     * 获取商户信息 接口
     *
     * @param merchantID      商户ID
     * @param requestCallBack HttpUtils中间件回调
     */
    public static void getMerchantFromAPI(int merchantID, RequestCallBack<String> requestCallBack) {
        // The id is appended as a decimal int, so 1024 gives GetMerchant?Merchant_ID=1024, and no
        // body params are sent.
        httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/wx/GetMerchant?Merchant_ID=" + merchantID, requestCallBack);
    }

    /**
     * 短信验证
     */
    public static void bindMobileFromAPI(BindMobileParam bindMobileParam, RequestCallBack<String> requestCallBack) {
        // The SMS verification data is converted to POST params. BindWx below follows the same
        // pattern with its own param type.
        RequestParams requestParam = APIParamsUtil.getHttpParams(bindMobileParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/wx/BindMobile", requestParam, requestCallBack);
    }

    /**
     * 绑定微信
     */
    public static void bindWXFromAPI(BindWXParam bindWXParam, RequestCallBack<String> requestCallBack) {
        RequestParams requestParam = APIParamsUtil.getHttpParams(bindWXParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/wx/BindWx", requestParam, requestCallBack);
    }

    /**
     * 修改商户信息接口
     */
    public static void modMerchantFromAPI(ModMerchantParam modMerchantParam, RequestCallBack<String> requestCallBack) {
        RequestParams requestParam = APIParamsUtil.getHttpParams(modMerchantParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/wx/ModMerchant", requestParam, requestCallBack);
    }

    /**
     * Parses any reply text into BaseResult through BaseAPI.getAPIResultFromJson, so failure
     * replies can be read without knowing the endpoint's specific result class.
     */
    public static BaseResult getFailureResult(String jsonResult){
        return MerchantAPI.getAPIResultFromJson(jsonResult, BaseResult.class);
    }
}
