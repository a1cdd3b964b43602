/*
 * Wraps the server's stock-in and stock-out endpoints for history lists, details, creation and
 * cancellation. List and create calls turn an entity object into RequestParams with APIParamsUtil
 * and POST it. Detail and cancel calls send GET with the IDs placed in the query string. Every
 * call goes out through the inherited httpSend and returns nothing; responses reach the caller
 * only through the RequestCallBack it supplies.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.entities.api.Stock_CreateParam;
import com.misatec.cs.entities.api.Stock_GetHistoryListParam;

public class Stock_API extends BaseAPI {

    private static final String BASE_URL = "http://pos.shop.example:8090/api";

    private static final String STOCK_OUT_HISTORY_LIST_URL = BASE_URL + "/stock/stockouthistorylist";

    /**
     * In and out history share Stock_GetHistoryListParam, and only the URL decides which history
     * the server returns.
     */
    public static void getStockOutHistoryList(Stock_GetHistoryListParam listParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(listParam);
        httpSend(HttpRequest.HttpMethod.POST, STOCK_OUT_HISTORY_LIST_URL, params, requestCallBack);
    }

    private static final String STOCK_IN_HISTORY_LIST_URL = BASE_URL + "/stock/stockinhistorylist";

    public static void getStockInHistoryList(Stock_GetHistoryListParam listParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(listParam);
        httpSend(HttpRequest.HttpMethod.POST, STOCK_IN_HISTORY_LIST_URL, params, requestCallBack);
    }

    private static final String DELETE_STOCK_OUT_URL = BASE_URL + "/stock/cancelstockout";

    /**
     * The query order is Merchant, Stock, User, Store, but the argument order is MerchantID,
     * StoreID, UserID, Stock_ID. A call (1, 20, 300, 4000) therefore sends Merchant_ID=1,
     * Stock_ID=4000, User_ID=300 and Store_ID=20, so callers must pass the store before the user.
     * The values are numeric and are appended without encoding.
     */
    public static void deleteStockOut(int MerchantID,long StoreID,long UserID,long Stock_ID, RequestCallBack<String> requestCallBack) {
        httpSend(HttpRequest.HttpMethod.GET, DELETE_STOCK_OUT_URL + "?Merchant_ID=" + MerchantID + "&Stock_ID=" + Stock_ID + "&User_ID=" + UserID+ "&Store_ID=" + StoreID, requestCallBack);
    }

    private static final String DELETE_STOCK_IN_URL = BASE_URL + "/stock/cancelstockin";

    public static void deleteStockIn(int MerchantID,long StoreID,long UserID,long Stock_ID, RequestCallBack<String> requestCallBack) {
        // Same argument order and query layout as deleteStockOut; only the cancel endpoint
        // differs.
        httpSend(HttpRequest.HttpMethod.GET, DELETE_STOCK_IN_URL + "?Merchant_ID=" + MerchantID + "&Stock_ID=" + Stock_ID + "&User_ID=" + UserID+ "&Store_ID=" + StoreID, requestCallBack);
    }

    private static final String STOCK_OUT_DETAIL_URL = BASE_URL + "/stock/getstockoutdetail";

    /**
     * A detail lookup needs only the merchant and stock IDs, not the user or store.
     */
    public static void getStockOutDetail(int MerchantID, long StockID, RequestCallBack<String> requestCallBack) {
        httpSend(HttpRequest.HttpMethod.GET, STOCK_OUT_DETAIL_URL + "?Merchant_ID=" + MerchantID + "&Stock_ID=" + StockID, requestCallBack);
    }

    private static final String STOCK_IN_DETAIL_URL = BASE_URL + "/stock/getstockindetail";

    public static void getStockInDetail(int MerchantID, long StockID, RequestCallBack<String> requestCallBack) {
        httpSend(HttpRequest.HttpMethod.GET, STOCK_IN_DETAIL_URL + "?Merchant_ID=" + MerchantID + "&Stock_ID=" + StockID, requestCallBack);
    }

    private static final String CREATE_STOCK_OUT_URL = BASE_URL + "/stock/stockout";

    /**
     * Stock-out and stock-in creation take the same Stock_CreateParam, so direction is set only by
     * the endpoint chosen, not by any field in the object.
     */
    public static void createStockOut(Stock_CreateParam createParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(createParam);
        httpSend(HttpRequest.HttpMethod.POST, CREATE_STOCK_OUT_URL, params, requestCallBack);
    }

    private static final String CREATE_STOCK_IN_URL = BASE_URL + "/stock/stockin";

    public static void createStockIn(Stock_CreateParam createParam, RequestCallBack<String> requestCallBack) {
        RequestParams params = APIParamsUtil.getHttpParams(createParam);
        httpSend(HttpRequest.HttpMethod.POST, CREATE_STOCK_IN_URL, params, requestCallBack);
    }
}
