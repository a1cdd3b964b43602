/*
 * Wraps the role and permission endpoints for a merchant. Read calls are GETs with the merchant
 * id, and for one role also the role id, appended to the query string. Write calls flatten the
 * caller's param object into form params with APIParamsUtil and POST them. Nothing is read from
 * the session, so callers supply every id, and the raw response reaches them only through their
 * callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.BatchRoleModuleParam;
import com.misatec.cs.entities.api.RoleCreateParam;
import com.misatec.cs.entities.api.RoleDeleteParam;
import com.misatec.cs.entities.api.RoleUpdateParam;

/**
 * @description:角色相关API
 */
public class RoleAPI extends BaseAPI {

    /**
     * 获取角色
     * @param MerchantID
     * @param requestCallBack
     */
    public static void getRoleFromAPI(int MerchantID,
                                      RequestCallBack<String> requestCallBack) {
        // For example, merchant 12 produces the query "?Merchant_ID=12".
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/role/getrole" +"?Merchant_ID="+MerchantID, requestCallBack);
    }

    /**
     * 创建角色
     * @param params
     * @param requestCallBack
     */
    public static void createRoleFromAPI(RoleCreateParam params,
                                         RequestCallBack<String> requestCallBack) {
        // Create, update and delete follow the same pattern: the param object carries all the
        // fields, and only the endpoint differs.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/role/create",requestParams, requestCallBack);
    }

    /**
     * 更新角色信息
     * @param params
     * @param requestCallBack
     */
    public static void updateRoleFromAPI(RoleUpdateParam params,
                                         RequestCallBack<String> requestCallBack) {
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/role/update",requestParams, requestCallBack);
    }

    /**
     * 删除角色
     * @param params
     * @param requestCallBack
     */
    public static void deleteRoleFromAPI(RoleDeleteParam params,
                                         RequestCallBack<String> requestCallBack) {
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/role/delete",requestParams, requestCallBack);
    }

    /**
     * 设置角色权限API
     * @param params
     * @param requestCallBack
     */
    public static void batchBindRoleModule(BatchRoleModuleParam params,
                                           RequestCallBack<String> requestCallBack) {
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        // The role-to-module bindings are sent entirely as form params built from the batch param.
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/role/batchbindmodule"+"?Merchant_ID=",requestParams, requestCallBack);
    }
    /**
     * 获取商户下面所有权限集合
     * @param MerchantID
     * @param requestCallBack
     */
    public static void getAllModuleUnderMerch(int MerchantID,
                                              RequestCallBack<String> requestCallBack) {

        // Lists every module available to the merchant, while getRoleModule narrows the list to
        // one role.
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/role/getmodulelist"+"?Merchant_ID="+MerchantID, requestCallBack);
    }
    /**
     * 获取角色下的所有权限
     * @param MerchantID
     * @param roleId
     * @param requestCallBack
     */
    public static void getRoleModule(int MerchantID,long roleId,
                                     RequestCallBack<String> requestCallBack) {
        // Both ids go into the query; merchant 12 and role 5 give "?Merchant_ID=12&Role_ID=5".
        httpSend(HttpRequest.HttpMethod.GET, "http://api.store.example:8090/api/role/getrolemodulev1"+"?Merchant_ID="+MerchantID+"&Role_ID="+roleId, requestCallBack);
    }
}
