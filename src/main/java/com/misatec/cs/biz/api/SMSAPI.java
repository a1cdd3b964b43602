/*
 * Requests SMS verification codes for registration and password recovery. Each method flattens the
 * caller's param object into form params and POSTs it to its own endpoint, and the server's reply
 * goes back through the callback. Neither method reads UserManager, so no current user is needed.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.SMSFindPswdParam;
import com.misatec.cs.entities.api.SMSRegisterParam;

/**
 * @description:注册、找回密码相关发送短信处理
 */
public class SMSAPI extends BaseAPI {

    /**
     * 发送注册短信验证码
     *
     * @param params
     * @param requestCallBack
     */
    public static void sendRegisterSMS(SMSRegisterParam params, RequestCallBack<String> requestCallBack) {

        // The fields of the registration param become form params as they are, with nothing added
        // from the session.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/regsms", requestParams, requestCallBack);
    }

    /**
     * 找回密码发送短信验证码
     *
     * @param params
     * @param requestCallBack
     */
    public static void sendFindPswdSMS(SMSFindPswdParam params, RequestCallBack<String> requestCallBack) {

        // Same flow as sendRegisterSMS, using the recovery param and the password-recovery
        // endpoint.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/findpwdsms", requestParams, requestCallBack);
    }


}
