/*
 * Wraps the voucher endpoints for income and expense records: listing each direction, fetching one
 * record's details, creating a record and voiding one. Bean arguments are converted to POST params
 * by APIParamsUtil. The detail lookup puts its ids into a GET query string instead. Every call
 * goes through BaseAPI.httpSend and its server-state check.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.Expense_CreateParam;
import com.misatec.cs.entities.api.Expense_GetHistoryListParam;
import com.misatec.cs.ui.entity.ExpenseHistory;

public class Expense_API extends BaseAPI {
    /**
     * 支出记录-获取支出记录收入
     */
    public static void getExpenseINList(Expense_GetHistoryListParam param, RequestCallBack<String> callBack) {
        RequestParams requestParam = APIParamsUtil.getHttpParams(param);
        // The income and expense lists take the same parameter type and differ only in the
        // endpoint: VoucherListIn here, VoucherListOut below.
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/Voucher/VoucherListIn", requestParam, callBack);
    }

    /**
     * 支出记录-获取支出记录支出
     */
    public static void getExpenseOUTList(Expense_GetHistoryListParam param, RequestCallBack<String> callBack) {
        RequestParams requestParam = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/Voucher/VoucherListOut", requestParam, callBack);
    }

    /**
     * 支出记录-获取支出记录详情
     */
    public static void getExpenseDetail(int Merchant_ID, long VH_ID, RequestCallBack<String> callBack) {
         // For Merchant_ID 5 and VH_ID 12 the url ends in VoucherMx?Merchant_ID=5&VH_ID=12. The
         // body-less overload sends empty params.
         httpSend(HttpRequest.HttpMethod.GET, "http://pos.example:8090/api/Voucher/VoucherMx" + "?" + "Merchant_ID=" + Merchant_ID + "&VH_ID=" + VH_ID, callBack);
    }

    /**
     * 支出接口--创建支出记录
     */
    public static void createExpense(Expense_CreateParam param, RequestCallBack<String> requestCallBack) {
        RequestParams requestParam = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/Voucher/VoucherPost", requestParam, requestCallBack);
    }

    /**
     * 支出接口--作废支出记录
     */
    public static void deleteExpense(final ExpenseHistory param, final RequestCallBack<String> requestCallBack) {
        // The history entity itself, not a dedicated param type, is converted into the request
        // params.
        RequestParams requestParam = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, "http://pos.example:8090/api/Voucher/VoucherInvalid", requestParam, requestCallBack);
    }


}
