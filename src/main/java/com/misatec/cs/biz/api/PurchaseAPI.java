/*
 * Builds and sends the purchase-order requests for the signed-in user and current store. These
 * cover loading products to restock, paging through purchase history, voiding or showing one
 * order, submitting a new order, and checking a barcode. Each request method reads the merchant,
 * store or user ids from the UserManager singleton at call time, so a current user and store must
 * be set first. It combines them with the caller's values into a param object or query string and
 * passes that, with the caller's callback, to the inherited httpSend. The paired ...FromJsonResult
 * methods take the response text and delegate to getAPIResultFromJson with the matching result
 * class.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.api.PurchaseHistoryDetailsResult;
import com.misatec.cs.entities.api.PurchaseHistoryInvalidParam;
import com.misatec.cs.entities.api.PurchaseHistoryListParam;
import com.misatec.cs.entities.api.PurchaseHistoryListResult;
import com.misatec.cs.entities.api.PurchaseProductListParam;
import com.misatec.cs.entities.api.PurchaseSubmitBillParam;
import com.misatec.cs.entities.api.TodaySellAmtResult;
import com.misatec.cs.ui.entity.Order;

import java.sql.Timestamp;
import java.util.List;

/**
 * @description:进货单相关API
 */
public class PurchaseAPI extends BaseAPI {

    /**
     * 从API中获取进货商品列表
     *
     * @param params
     * @param requestCallBack
     */
    public static void getProductListFromAPI(PurchaseProductListParam params,
                                             RequestCallBack<String> requestCallBack) {

        // The saved purchase sort order from the user settings decides the two fields below. Their
        // initial values stand when no switch case matches, which gives descending by Qty_Order.
        Order order = UserManager.getInstance().getSetting().getPurchaseOrder();
        String ascOrDesc = "DESC";
        String orderBy = "Qty_Order";

        // Turns the enum direction into the text the server receives. Any other value keeps
        // "DESC".
        switch (order.getOrderWay()) {
            case asc:
                ascOrDesc = "ASC";
                break;
            case desc:
                ascOrDesc = "DESC";
                break;
            default:
                break;

        }

        // Each listed sort property maps to a column text of the same name; for example,
        // ProductSku_Name yields orderBy "ProductSku_Name". Unlisted values keep "Qty_Order".
        switch (order.getOrderPro()) {
            case Onhand_Quantity:
                orderBy = "Onhand_Quantity";
                break;
            case Qty_Order:
                orderBy = "Qty_Order";
                break;
            case ProductSku_Name:
                orderBy = "ProductSku_Name";
                break;
            case ProductSku_Code:
                orderBy = "ProductSku_Code";
                break;
            default:
                break;
        }


        // The merchant and store are taken from the session and overwrite whatever the caller put
        // in params, so callers fill only the other filter fields.
        int merchant_id = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        long store_id = UserManager.getInstance().getCurrentStore()
                .getStore_ID();

        params.setMerchant_ID(merchant_id);
        // The status filter is always 1 and the page size always 100, while the page index set by
        // the caller is kept.
        params.setPSS_Status(1);
        params.setStore_ID(store_id);
        params.setOrderBy(orderBy);
        params.setAscOrDesc(ascOrDesc);
        params.setPageSize(100);
        // Flattens the filled param object into HTTP form params for the POST body.
        RequestParams requestParams = APIParamsUtil.getHttpParams(params);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/purchase/productlist",requestParams,
                requestCallBack);

    }



    /**
     * 获取进货历史
     *
     * @param pageIndex
     * @param startDate
     * @param endDate
     * @param requestCallBack
     */
    public static void getPurchaseHistoyListFromAPI(int pageIndex, Timestamp startDate,
                                                    Timestamp endDate, RequestCallBack<String> requestCallBack) {
        // The page size is fixed at 100, so pageIndex 2 asks for records 101 to 200 of the given
        // date range, counting from 1.
        PurchaseHistoryListParam param = new PurchaseHistoryListParam();
        param.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        param.setPO_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
        param.setPageSize(100);
        param.setPageIndex(pageIndex);
        param.setStartDate(startDate);
        param.setEndDate(endDate);
        RequestParams params = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/purchase/purchaselist", params,
                requestCallBack);
    }

    /**
     * Reads the response text from the getPurchaseHistoyListFromAPI callback into a
     * PurchaseHistoryListResult through the inherited parser.
     */
    public static PurchaseHistoryListResult getPurchaseHistoryListFromJsonResult(String result) {
        return getAPIResultFromJson(result, PurchaseHistoryListResult.class);
    }

    /**
     * 作废进货历史
     */
    public static void invalidPurchaseHistoyFromAPI(long PO_ID, String PO_Number,String PO_date,
                                                    RequestCallBack<String> requestCallBack) {
        // The caller names the order to void by id, number and date, while merchant, store and
        // acting user all come from the current session.
        int merchantId = UserManager.getInstance()
                .getCurrentUser().getMerchant_ID();

        long storeId = UserManager.getInstance()
                .getCurrentStore().getStore_ID();
        int userId = UserManager.getInstance().getCurrentUser()
                .getUser_ID();
        PurchaseHistoryInvalidParam param = new PurchaseHistoryInvalidParam(merchantId,storeId,userId,PO_ID,
                PO_Number,PO_date);
        RequestParams requestParams = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/Purchase/purchaseInvalid",requestParams, requestCallBack);
    }

    /**
     * 获取作废进货历史API结果
     *
     * @param result
     * @return
     */
    public static BaseResult getInvalidPurchaseHistoryFromJsonResult(String result) {
        return getAPIResultFromJson(result, BaseResult.class);
    }

    /**
     * This is a GET with the merchant and order id in the query string, so no form params are
     * sent; for example, merchant 12 and order 7 end the URL with "?merchantId=12&poId=7".
     */
    public static void getPurchaseHistoryDetailsFromAPI(long PO_ID, RequestCallBack<String> requestCallBack) {
        int merchantId = UserManager.getInstance()
                .getCurrentUser().getMerchant_ID();
        String url = "http://api.store.example:8090/api/Purchase/ProductData" + "?merchantId=" + merchantId + "&poId=" + PO_ID;
        httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }

    /**
     * Reads the details response text into a PurchaseHistoryDetailsResult.
     */
    public static PurchaseHistoryDetailsResult getPurchaseHistoryDetailsFromJsonResult(String result) {
        return getAPIResultFromJson(result, PurchaseHistoryDetailsResult.class);
    }

    /**
     * 提交进货单
     */
    public static void submitPurchaseBillFromAPI(long supplierId, double actualAmt,
                                                 List<V_ProductSkuOnSale> purchaseProductList, String PO_Date,RequestCallBack<String> requestCallBack) {
        // Merchant, store and user come from the session; the caller gives the supplier, actual
        // amount, product lines and order date.
        int merchantId = UserManager.getInstance()
                .getCurrentUser().getMerchant_ID();

        long storeId = UserManager.getInstance()
                .getCurrentStore().getStore_ID();
        int userId = UserManager.getInstance().getCurrentUser()
                .getUser_ID();

        // The arguments are positional. Besides the session ids and caller values, the literals 1,
        // "", 0.0, 0, 100 and 0 are sent unchanged on every submit, so reordering the
        // constructor's parameters changes what the server gets.
        PurchaseSubmitBillParam param = new PurchaseSubmitBillParam(merchantId, storeId,
                PO_Date, userId, 1, "", actualAmt, 0.0, 0, 100, 0, supplierId, purchaseProductList
        );
        RequestParams requestParams = APIParamsUtil.getHttpParams(param);
        httpSend(HttpRequest.HttpMethod.POST, "http://api.store.example:8090/api/Purchase/purchasePost", requestParams, requestCallBack);
    }

    /**
     * 获取提交进货单API结果
     *
     * @param result
     * @return
     */
    public static BaseResult getSubmitPurchaseBillFromJsonResult(String result) {
        // The submit response is read into the same BaseResult type as the void response.
        return getAPIResultFromJson(result, BaseResult.class);
    }

    /**
     * 获取今日销售额结果json
     *
     * @param result
     * @return
     */
    public static TodaySellAmtResult getTodaySellAmtResult(String result) {
        // This only parses response text; no method in this class sends the request it belongs to.
        return getAPIResultFromJson(result, TodaySellAmtResult.class);
    }

    /**
     * 判断商品条形码是否已存在
     *
     * @param Product_Barcode
     * @param requestCallBack
     */
    public static void isProductBarCodeExistForPurchaseFromAPI(String Product_Barcode,
            RequestCallBack<String> requestCallBack) {
        // The merchant comes from the current user, and the store id sent is always 0. The barcode
        // is appended to the query string exactly as given.
        long merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
        long storeID = 0;
        String url =  "http://api.store.example:8090/api/product/productisexit" +"?Merchant_ID=" + merchantID + "&Store_ID=" + storeID + "&ProductSku_BarCode=" + Product_Barcode;
        // The full request URL is logged before it is sent.
        LogUtils.i(url);
        httpSend(HttpRequest.HttpMethod.GET, url,requestCallBack);
    }
}
