/*
 * Sends each user-account request as a JSON POST built from its param bean by
 * APIParamsUtil.getHttpParams, through BaseAPI's httpSend. Every call returns at once. The answer,
 * such as a login result or whether a name is taken, reaches only the caller's RequestCallBack as
 * JSON text for the caller to parse.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.ExpLoginParam;
import com.misatec.cs.entities.api.LoginParam;
import com.misatec.cs.entities.api.PswdChangeParam;
import com.misatec.cs.entities.api.RegisterParam;
import com.misatec.cs.entities.api.UserNameCheckParam;

/**
 * @description:用户登录、注册、密码相关API
 */
public class UserAPI extends BaseAPI {

	/**
	 * 登录
	 */
	public static void login(LoginParam params, RequestCallBack<String> requestCallBack) {
		// A null params gives null RequestParams, which is still handed to httpSend.
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/loginv1", requestParams, requestCallBack);
	}

	/**
	 * 体验账户登录
	 */
	public static void expLogin(ExpLoginParam params, RequestCallBack<String> requestCallBack) {
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/getexpaccount", requestParams, requestCallBack);
	}

	/**
	 * 用户名是否存在
	 */
	public static void checkUserName(UserNameCheckParam params, RequestCallBack<String> requestCallBack) {
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		// The exists-or-not answer comes back only inside the callback's JSON; nothing here reads
		// it.
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/isexist", requestParams, requestCallBack);
	}

	/**
	 * 注册
	 */
	public static void register(RegisterParam params, RequestCallBack<String> requestCallBack) {
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		// Registration goes to a v2 endpoint and login to a v1 one, so each bean's fields must fit
		// its own endpoint.
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/registerv2", requestParams, requestCallBack);
	}

	/**
	 * 修改密码
	 */
	public static void changePswd(PswdChangeParam params, RequestCallBack<String> requestCallBack) {
		RequestParams requestParams = APIParamsUtil.getHttpParams(params);
		httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/user/updatepwd", requestParams, requestCallBack);
	}
}
