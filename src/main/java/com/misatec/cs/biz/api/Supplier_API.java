/*
 * Sends supplier list, create, update and delete requests to the server. Each method converts its
 * argument into RequestParams with APIParamsUtil and POSTs it through the inherited httpSend.
 * Results reach the caller only through the supplied callback.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.SupplierCreateListParam;
import com.misatec.cs.entities.api.Supplier_DeleteParam;

public class Supplier_API extends BaseAPI {

    private static final String BASE_URL = "http://pos.shop.example:8090/api";

    private static final String GET_SUPPLIER_LIST_URL = BASE_URL + "/supplier/getsupplierlist";

    /**
     * The list request takes the generic BaseListParam, so any paging or filter fields it holds
     * are sent as they are.
     */
    public static void getSupplierList(BaseListParam listParam, RequestCallBack<String> callBack) {
        RequestParams params = APIParamsUtil.getHttpParams(listParam);
        httpSend(HttpRequest.HttpMethod.POST, GET_SUPPLIER_LIST_URL, params, callBack);
    }

    private static final String CREATE_SUPPLIER_URL = BASE_URL + "/supplier/createsupplier";

    /**
     * createSupplier and createSupplierList take the same parameter type and post to the same
     * endpoint, so either one produces the same request.
     */
    public static void createSupplier(SupplierCreateListParam listParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(listParam);
        httpSend(HttpRequest.HttpMethod.POST, CREATE_SUPPLIER_URL, params, requestCallBack);
    }

    public static void createSupplierList(SupplierCreateListParam listParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(listParam);
        httpSend(HttpRequest.HttpMethod.POST, CREATE_SUPPLIER_URL, params, requestCallBack);
    }

    private static final String UPDATE_SUPPLIER_URL = BASE_URL + "/supplier/updatesupplier";

    /**
     * Update sends the whole Supplier entity as parameters, so every field it holds reaches the
     * server, not just the changed ones.
     */
    public static void updateSupplier(Supplier supplier, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(supplier);
        httpSend(HttpRequest.HttpMethod.POST, UPDATE_SUPPLIER_URL, params, requestCallBack);
    }

    private static final String DELETE_SUPPLIER_URL = BASE_URL + "/supplier/deletesupplier";

    /**
     * Deletion here is a POST with a parameter object, unlike the stock cancellations, which use
     * GET with a query string.
     */
    public static void deleteSupplier(Supplier_DeleteParam deleteParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(deleteParam);
        httpSend(HttpRequest.HttpMethod.POST, DELETE_SUPPLIER_URL, params, requestCallBack);
    }
}
