/*
 * Uploads images for the AliPay and WeiXin payment channels through PaymentAPI, with each raw JSON
 * reply arriving in the callback. One parser, getUpLoadImgCUDResult, turns such JSON into an
 * ImgResult.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.PaymentAPI;
import com.misatec.cs.entities.api.ImgParam;
import com.misatec.cs.entities.api.ImgResult;

public class PaymentManager {

    public static void uploadAliPayImg(ImgParam imgParam, RequestCallBack<String> requestCallBack) {
        PaymentAPI.uploadAliPayImgFromAPI(imgParam, requestCallBack);
    }

    public static void uploadWeiXinImg(ImgParam imgParam, RequestCallBack<String> requestCallBack) {
        PaymentAPI.uploadWeiXinImgFromAPI(imgParam, requestCallBack);
    }

    public static  ImgResult getUpLoadImgCUDResult(String jsonResult) {
        return PaymentAPI.<ImgResult>getAPIResultFromJson(jsonResult, ImgResult.class);
    }
}
