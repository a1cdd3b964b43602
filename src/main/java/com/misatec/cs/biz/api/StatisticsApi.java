/*
 * Builds statistics requests for the signed-in merchant and store and posts them to server
 * endpoints under one shared prefix. Every public method turns a StatisticsFilter into a
 * StatisticsParam through getBusinessStatisticsParam, may adjust a field, and passes it with the
 * chosen URL to the inherited postFromAPI along with the caller's callback. Nothing is returned:
 * results arrive only through that callback. Several methods choose between two endpoints from a
 * flag on the filter. The shared builder reads the current user and store from UserManager, so
 * these calls need both to be set first.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.api.statistics.AccountsParam;
import com.misatec.cs.entities.api.statistics.StatisticsParam;
import com.misatec.cs.ui.entity.StatisticsFilter;

public class StatisticsApi extends BaseAPI {
    /**
     * The trailing slash lets each endpoint constant below append its name directly, so the sale
     * endpoint becomes this prefix followed by seller.
     */
    private static final String STATISTICS_URL = "http://pos.shop.example:8090/api/Statistics/";

    private static final String STATISTICS_SALE_URL = STATISTICS_URL + "seller";

    /**
     * Summary sale figures; every request field comes from the shared builder, including Type,
     * which is "SELLERS" unless the filter's return flag or transaction type changes it.
     */
    public static void getSaleStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_SALE_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_SALE_DETAIL_LIST_URL = STATISTICS_URL + "sellerList";

    /**
     * Sends exactly the same parameters as the summary call, so a list view and its summary stay
     * aligned; paging comes only from the filter's page index.
     */
    public static void getSaleDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_SALE_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_PURCHASE_URL = STATISTICS_URL + "Purchase";

    private static final String STATISTICS_PURCHASE_RETURN_URL = STATISTICS_URL + "PurchaseReturn";

    public static void getPurchaseStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        // The return flag picks the endpoint here and also sets Type to "RETURN" inside the
        // builder, so a return request carries both signals unless the filter's transaction type
        // replaces Type.
        if (filter.isReturnType()) {
            postFromAPI(STATISTICS_PURCHASE_RETURN_URL, getBusinessStatisticsParam(filter), requestCallBack);
        } else {
            postFromAPI(STATISTICS_PURCHASE_URL, getBusinessStatisticsParam(filter), requestCallBack);
        }
    }

    private static final String STATISTICS_PURCHASE_DETAIL_LIST_URL = STATISTICS_URL + "PurchaseList";

    public static void getPurchaseDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_PURCHASE_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_PURCHASE_RETURN_DETAIL_LIST_URL = STATISTICS_URL + "PurchaseReturnList";

    public static void getPurchaseReturnDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_PURCHASE_RETURN_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_PRODUCT_SALE_URL = STATISTICS_URL + "ProductSellers";

    public static void getProductSaleStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_PRODUCT_SALE_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_PRODUCT_SALE_DETAIL_LIST_URL = STATISTICS_URL + "ProductSellersList";

    public static void getProductSaleDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_PRODUCT_SALE_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_VIP_SALE_URL = STATISTICS_URL + "PotentialBuyers";

    public static void getVipSaleStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_VIP_SALE_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_VIP_SALE_DETAIL_LIST_URL = STATISTICS_URL + "PotentialBuyersList";

    public static void getVipSaleDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_VIP_SALE_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_OWE_SYSTEM_URL = STATISTICS_URL + "Paid";

    private static final String STATISTICS_OWE_ACTURAL_URL = STATISTICS_URL + "ActuallyPaid";

    public static void getOweStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        // The receive flag picks the Paid endpoint when true and ActuallyPaid otherwise; the list
        // method below tests the same flag, so a summary and its list always come from the
        // matching pair.
        if (filter.isReceiveType()) {
            postFromAPI(STATISTICS_OWE_SYSTEM_URL, getBusinessStatisticsParam(filter), requestCallBack);
        } else {
            postFromAPI(STATISTICS_OWE_ACTURAL_URL, getBusinessStatisticsParam(filter), requestCallBack);
        }
    }

    private static final String STATISTICS_OWE_SYSTEM_DETAIL_LIST_URL = STATISTICS_URL + "Paidlist";

    private static final String STATISTICS_OWE_ACTUAL_DETAIL_LIST_URL = STATISTICS_URL + "ActuallyPayList";

    public static void getOweDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        if (filter.isReceiveType()) {
            postFromAPI(STATISTICS_OWE_SYSTEM_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
        } else {
            postFromAPI(STATISTICS_OWE_ACTUAL_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
        }
    }

    private static final String STATISTICS_EXPENSE_URL = STATISTICS_URL + "CostPaid";

    /**
     * Both expense methods overwrite the Seach_Type that the builder derived from the daily flag:
     * receive gives 2 and otherwise 1. For example, a filter with daily on and receive on sends 2,
     * so the daily setting never reaches these endpoints.
     */
    public static void getExpenseStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        StatisticsParam params = getBusinessStatisticsParam(filter);
        params.setSeach_Type(filter.isReceiveType() ? 2 : 1);
        postFromAPI(STATISTICS_EXPENSE_URL, params, requestCallBack);
    }

    private static final String STATISTICS_EXPENSE_DETAIL_LIST_URL = STATISTICS_URL + "CostList";

    public static void getExpenseDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        StatisticsParam params = getBusinessStatisticsParam(filter);
        params.setSeach_Type(filter.isReceiveType() ? 2 : 1);
        // Adds the filter's getChooseTransDetailID value, which the summary call does not send, so
        // the list call is narrowed by it.
        params.setTransID(filter.getChooseTransDetailID());
        postFromAPI(STATISTICS_EXPENSE_DETAIL_LIST_URL, params, requestCallBack);
    }

    private static final String STATISTICS_TRANS_URL = STATISTICS_URL + "Transaction";

    public static void getTransStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_TRANS_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    private static final String STATISTICS_TRANS_DETAIL_LIST_URL = STATISTICS_URL + "TransactionList";

    public static void getTransDetailListStatisticsFromAPI(StatisticsFilter filter, RequestCallBack<String> requestCallBack) {
        postFromAPI(STATISTICS_TRANS_DETAIL_LIST_URL, getBusinessStatisticsParam(filter), requestCallBack);
    }

    /**
     * Merchant and store always come from UserManager, and the start and end dates are passed
     * through unchanged. Product, goods, associate and staff values are copied only when that part
     * of the filter is non-null; otherwise those fields keep whatever StatisticsParam starts with.
     */
    private static StatisticsParam getBusinessStatisticsParam(StatisticsFilter filter) {
        StatisticsParam params = new StatisticsParam();
        params.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        params.setSo_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
        params.setSo_StartDate(filter.getStartTime());
        params.setSo_EndDate(filter.getEndTime());
        if (filter.getProduct() != null) {
            params.setProductSku_ID(filter.getProduct().getProductSku_ID());
        }
        // Product and goods both write ProductSku_ID, so when both are set the goods SKU wins
        // because it is written second.
        if (filter.getGoods() != null) {
            params.setProductSku_ID(filter.getGoods().getSkuId());
        }
        // One associate supplies both the VIP ID and the supplier ID, so both are always set or
        // left together.
        if (filter.getAssociate() != null) {
            params.setVIP_ID(filter.getAssociate().getAssciate_VIPID());
            params.setSupplier_ID(filter.getAssociate().getAssciate_SupplierID());
        }
        if (filter.getStaff() != null) {
            params.setStaff_ID(filter.getStaff().getStaff_ID());
        }
        params.setType(filter.isReturnType() ? "RETURN" : "SELLERS");
        // A non-null transaction type replaces the default Type. For example, return flag true and
        // transaction type "X" sends "X", not "RETURN".
        if (filter.getTransType() != null) {
            params.setType(filter.getTransType());
        }
        // Any other value of the daily flag sends 2; the expense methods then overwrite this
        // field.
        params.setSeach_Type(filter.isShowDaily() ? 1 : 2);// 1:日统计
        // The page size is fixed at 100000 for every statistics call, while the page index still
        // follows the filter.
        params.setPageSize(100000);
        params.setPageIndex(filter.getPageIndex());
        return params;
    }

    /**
     * The accounts endpoint sits outside the statistics prefix, so it has its own full path.
     */
    private final static String STATISTICS_ACCOUNTS_URL = "http://pos.shop.example:8090/api/StockDail/ManagementAccounts";

    /**
     * Takes only a date string, which is sent as given without parsing or formatting, and uses no
     * filter; merchant and store come from UserManager as in the statistics calls.
     */
    public static void getAccountsFromAPI(String date, RequestCallBack<String> requestCallBack) {
        AccountsParam params = new AccountsParam();
        params.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        params.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
        params.setDate(date);
        postFromAPI(STATISTICS_ACCOUNTS_URL, params, requestCallBack);
    }
}
