/*
 * Uploads the merchant's Alipay and WeChat payment QR code images. Each method converts the
 * ImgParam into RequestParams through APIParamsUtil and sends it as a POST, and the outcome
 * reaches the callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.ImgParam;

public class PaymentAPI extends BaseAPI {
    /**
     * 上传支付宝收款二维码图片
     *
     * @param imgParam
     * @param requestCallBack
     */
    public static void uploadAliPayImgFromAPI(ImgParam imgParam,
                                              RequestCallBack<String> requestCallBack) {
        // Nothing here adds IDs from UserManager, so whatever identifies the merchant must already
        // be set in imgParam.
        RequestParams params = APIParamsUtil.getHttpParams(imgParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.shop-api.example:8090/api/merchant/merchantalipayqr", params,
                requestCallBack);
    }

    /**
     * 上传微信收款二维码图片
     *
     * @param imgParam
     * @param requestCallBack
     */
    public static void uploadWeiXinImgFromAPI(ImgParam imgParam,
                                              RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(imgParam);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.shop-api.example:8090/api/merchant/merchantwxqr", params,
                requestCallBack);
    }
}
