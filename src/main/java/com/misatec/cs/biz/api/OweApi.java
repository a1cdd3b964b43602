/*
 * Builds and sends the requests for VIP stored-value records and supplier payment records. Every
 * method reads the current merchant, and usually the current store or user, from the UserManager
 * singleton, so a user and store must be selected before any call. List and detail queries each
 * fill a fresh OweParam. The two history queries share getOweHistoryFromAPI to turn a month into a
 * date range, and the two saves share saveOweFromAPI to stamp the caller's object. Results reach
 * the caller only through the RequestCallBack, since every method just hands off to postFromAPI or
 * httpSend.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.api.owe.OweParam;
import com.misatec.cs.entities.api.owe.SaveOweParam;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OweApi extends BaseAPI {
    /**
     * 获取储值列表-分页
     *
     * @param VIP_Name
     * @param requestCallBack
     */
    public static void getVIPReceiveListFromAPI(int pageIndex, String VIP_Name,
                                                RequestCallBack<String> requestCallBack) {
        // The query is scoped to the current merchant and store, and the name filter is passed
        // through unchanged.
        OweParam oweParam = new OweParam();
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        oweParam.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
        oweParam.setPageIndex(pageIndex);
        // With the fixed page size of 100000, one page can hold up to 100000 rows, and pageIndex
        // still picks which block comes back.
        oweParam.setPageSize(100000);
        oweParam.setVIP_Name(VIP_Name);
        postFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherViplist", oweParam, requestCallBack);
    }

    /**
     * 获取储值详细列表-分页
     *
     * @param VIP_ID
     * @param TransNumber
     * @param requestCallBack
     */
    public static void getVIPReceiveDetailListFromAPI(long VIP_ID,
                                                      String TransNumber, RequestCallBack<String> requestCallBack) {
        // The detail query is keyed by the VIP and the transaction number plus merchant and store,
        // and it sends no paging fields.
        OweParam oweParam = new OweParam();
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        oweParam.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
        oweParam.setVIP_ID(VIP_ID);
        oweParam.setTransNumber(TransNumber);
        postFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherVipDetaillist", oweParam, requestCallBack);
    }

    /**
     * 获取顾客储值记录-分页
     *
     * @param pageIndex
     * @param yearMonth
     * @param requestCallBack
     */
    public static void getVIPReceiveHistoryFromAPI(int pageIndex, String yearMonth,
                                                   RequestCallBack<String> requestCallBack) {
        // VIP history and supplier history differ only in the endpoint; the month range and
        // scoping are built in the shared method.
        getOweHistoryFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherVipHistorylist", pageIndex,
                yearMonth, requestCallBack);
    }

    /**
     * 获取付款记录-分页
     *
     * @param yearMonth
     * @param requestCallBack
     */
    public static void getSupplierPayHistoryFromAPI(int pageIndex, String yearMonth
            , RequestCallBack<String> requestCallBack) {
        getOweHistoryFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherSupplierHistorylist", pageIndex,
                yearMonth, requestCallBack);
    }

    /**
     * Shared by both history queries: it turns a month string into a start and end date and posts
     * them to the given url. The store goes into VH_StoreID rather than Store_ID, the same field
     * the save and delete bodies use.
     */
    public static void getOweHistoryFromAPI(String url, int pageIndex, String yearMonth,
                                            RequestCallBack<String> requestCallBack) {
        OweParam oweParam = new OweParam();
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        oweParam.setVH_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
        oweParam.setPageSize(100000);
        oweParam.setPageIndex(pageIndex);
        try {
            // Both formats use the device's default locale, and the input must follow the
            // year-dash-month pattern.
            SimpleDateFormat inDf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            SimpleDateFormat outDf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // The parsed Date is the first day of that month, so the start date always ends in day
            // 01.
            Date date = inDf.parse(yearMonth);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            oweParam.setStartDate(outDf.format(calendar.getTime()));
            // Adding one month gives the first day of the next month, not the last day of this
            // one. For month 12 the Calendar rolls over, so the end date is 01-01 of the following
            // year.
            calendar.add(Calendar.MONTH, 1);
            oweParam.setEndDate(outDf.format(calendar.getTime()));
        } catch (ParseException e) {
            // A month string that fails to parse only prints the stack trace, and the request is
            // still sent with StartDate and EndDate left at OweParam's defaults.
            e.printStackTrace();
        }
        postFromAPI(url, oweParam, requestCallBack);
    }

    /**
     * 获取付款列表-分页
     *
     * @param pageIndex
     * @param Supplier_Name
     * @param requestCallBack
     */
    public static void getSupplierPayListFromAPI(int pageIndex, String Supplier_Name,
                                                 RequestCallBack<String> requestCallBack) {
        OweParam oweParam = new OweParam();
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        oweParam.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
        oweParam.setPageIndex(pageIndex);
        oweParam.setPageSize(100000);
        oweParam.setSupplier_Name(Supplier_Name);
        postFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherSupplierlist", oweParam, requestCallBack);
    }

    /**
     * 获取付款详细列表-分页
     *
     * @param Supplier_ID
     * @param TransNumber
     * @param requestCallBack
     */
    public static void getSupplierPayDetailListFromAPI(long Supplier_ID,
                                                       String TransNumber, RequestCallBack<String> requestCallBack) {
        OweParam oweParam = new OweParam();
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        oweParam.setStore_ID(UserManager.getInstance().getCurrentStore().getStore_ID());
        oweParam.setSupplier_ID(Supplier_ID);
        oweParam.setTransNumber(TransNumber);
        postFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherSupplierDetaillist", oweParam,
                requestCallBack);
    }

    /**
     * 保存储值记录
     *
     * @param oweParam
     * @param requestCallBack
     */
    public static void saveVIPReceiveFromAPI(SaveOweParam oweParam,
                                             RequestCallBack<String> requestCallBack) {
        // VIP receipts go through the shared save with VH_PR 2, and supplier payments below use 1.
        // This is the only field the shared path sets differently for the two kinds.
        saveOweFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherVipPost", oweParam, 2, requestCallBack);
    }

    /**
     * 保存付款记录
     *
     * @param oweParam
     * @param requestCallBack
     */
    public static void saveSupplierPayFromAPI(SaveOweParam oweParam,
                                              RequestCallBack<String> requestCallBack) {
        // Same save path as VIP receipts, but with a different endpoint and VH_PR 1.
        saveOweFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherSupplierPost", oweParam, 1,
                requestCallBack);
    }

    /**
     * Fills the caller's SaveOweParam in place before posting. Merchant, staff (the current user's
     * ID) and store are always overwritten from UserManager, and VH_Remark is always replaced, so
     * any remark the caller set is not sent.
     */
    public static void saveOweFromAPI(String url, SaveOweParam oweParam, int VH_PR,
                                      RequestCallBack<String> requestCallBack) {
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        oweParam.setVH_TransStaff(UserManager.getInstance().getCurrentUser().getUser_ID());
        oweParam.setVH_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
        oweParam.setVH_Remark("");
        oweParam.setVH_PR(VH_PR);
        postFromAPI(url, oweParam, requestCallBack);
    }

    /**
     * 获取账目明细
     *
     * @param VH_ID
     * @param requestCallBack
     */
    public static void getVoucherDetailFromAPI(long VH_ID,
                                               RequestCallBack<String> requestCallBack) {
        // Detail is fetched with a GET whose query string carries only the merchant and the
        // voucher ID, and no store.
        long merchantID = UserManager.getInstance().getCurrentUser()
                .getMerchant_ID();
        String url = "http://pos.shop-api.example:8090/api/PoorOwed/VoucherMx" + "?Merchant_ID=" + merchantID
                + "&VH_ID=" + VH_ID;
        httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }

    /**
     * 删除账目
     *
     * @param VH_ID
     * @param requestCallBack
     */
    public static void deleteVoucherFromAPI(long VH_ID,
                                            RequestCallBack<String> requestCallBack) {
        // Deletion posts the voucher ID along with merchant, store (as VH_StoreID) and the current
        // user as VH_TransStaff.
        OweParam oweParam = new OweParam();
        oweParam.setMerchant_ID(UserManager.getInstance().getCurrentUser()
                .getMerchant_ID());
        oweParam.setVH_StoreID(UserManager.getInstance().getCurrentStore()
                .getStore_ID());
        oweParam.setVH_TransStaff(UserManager.getInstance().getCurrentUser()
                .getUser_ID());
        oweParam.setVH_ID(VH_ID);
        postFromAPI("http://pos.shop-api.example:8090/api/PoorOwed/VoucherInvalid", oweParam, requestCallBack);
    }

}
