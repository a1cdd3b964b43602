/*
 * Holds the server addresses that the API classes send requests to, as string constants made by
 * joining a host root with a path. Nearly every endpoint is built on BASE_URL. Product lookup uses
 * GET_PRODUCT_URL and the message center uses BASE_MESSAGE_URL. Constants that end in "=" are
 * query-string prefixes, and the caller must append the value. All fields are static final strings
 * built from literals, so they are compile-time constants: Java copies their values into calling
 * classes, and changing a root means recompiling those callers too.
 */
package com.misatec.cs.biz.api;

public class ApiUrl {

    /**
     * Root for almost every endpoint below; each endpoint copies this value when compiled, so a
     * change here moves all of them together.
     */
    protected static final String BASE_URL = "http://pos.storecloud.example:8090";
    /**
     * Separate root, with its own host and port, used in this class only by GET_PRODUCT_API.
     */
    protected static final String GET_PRODUCT_URL = "http://dc.storecloud.example:8001";

    /**
     * The endpoint constants in this class are built only from BASE_URL, GET_PRODUCT_URL and
     * BASE_MESSAGE_URL, never from these test roots; being protected, the roots are readable from
     * this package and from subclasses.
     */
    protected static final String BASE_TEST_URL = "http://pos.test.storecloud.example";
    protected static final String PRIVATE_TEST_URL = "http://192.168.1.149:8087";


    // official
    protected static final String OFFICIAL_GET_PRODUCT_URL = "http://dc.storecloud.example:8001";
    /**
     * These official roots hold the same strings as GET_PRODUCT_URL and BASE_URL above, but no
     * endpoint here is built from them.
     */
    protected static final String BASE_OFFICIAL_URL = "http://pos.storecloud.example:8090";

    protected static final String TEST_GET_PRODUCT_URL = "http://192.168.1.202:8001";
    /**
     * Root for the message center page, on a different host from BASE_URL.
     */
    protected static final String BASE_MESSAGE_URL = "http://wx.storecloud.example";

    /**
     * Role and module endpoints; those without a trailing "=" take their data in the request
     * itself rather than in the query string.
     */
    public static final String INDUSTRY_GET_API = BASE_URL + "/api/user/getindustry";
    /**
     * A value ending in "Merchant_ID=" is a prefix: appending merchant id 12 gives the path
     * "/api/role/getrole?Merchant_ID=12" on BASE_URL.
     */
    public static final String ROLE_GET_API = BASE_URL + "/api/role/getrole?Merchant_ID=";
    public static final String ROLE_CREATE_API = BASE_URL + "/api/role/create";
    public static final String ROLE_UPDATE_API = BASE_URL + "/api/role/update";
    public static final String ROLE_DELETE_API = BASE_URL + "/api/role/delete";
    public static final String ROLE_MODULE_API = BASE_URL + "/api/role/getrolemodulev1?Merchant_ID=";
    public static final String ROLE_BIND_MODULE_API = BASE_URL + "/api/role/batchbindmodule?Merchant_ID=";
    public static final String GET_ALL_MODULE_API = BASE_URL + "/api/role/getmodulelist?Merchant_ID=";

    /**
     * Store endpoints follow the same pattern: a read takes the merchant id in the query, while
     * create, update and delete carry everything in the request.
     */
    public static final String STORE_GET_API = BASE_URL + "/api/store/getstore?Merchant_ID=";
    public static final String STORE_CTEATE_API = BASE_URL + "/api/store/create";
    public static final String STORE_UPDATE_API = BASE_URL + "/api/store/update";
    public static final String STORE_DELETE_API = BASE_URL + "/api/store/delete";

    public static final String STAFF_DELETE_API = BASE_URL + "/api/staff/delete";
    public static final String STAFF_GET_API = BASE_URL + "/api/staff/getstaff?Merchant_ID=";
    public static final String STAFF_CTEATE_API = BASE_URL + "/api/staff/create";
    public static final String STAFF_UPDATE_API = BASE_URL + "/api/staff/update";
    public static final String STAFF_LOGIN_NAME_API = BASE_URL + "/api/staff/getstaffloginname?Merchant_ID=";
    /**
     * SINGLE_STAFF_STORE_API below holds exactly the same string, so both constants reach one
     * endpoint.
     */
    public static final String STAFF_STORE_API = BASE_URL + "/api/staff/getstaffstore?Merchant_ID=";
    public static final String STAFF_STORE_BIND_API = BASE_URL + "/api/staff/batchbindstore?Merchant_ID=";
    public static final String USER_STAFF_API = BASE_URL + "/api/staff/getuserstaff?Merchant_ID=";
    public static final String SINGLE_STAFF_STORE_API = BASE_URL + "/api/staff/getstaffstore?Merchant_ID=";
    public static final String STAFF_BIND_ROLE_API = BASE_URL + "/api/staff/bindrole";
    public static final String STAFF_BIND_STORE_API = BASE_URL + "/api/staff/bindstore";
    public static final String STAFF_ROLE_API = BASE_URL + "/api/staff/getstaffrole?Merchant_ID=";
    public static final String STAFF_ROLE_BIND_API = BASE_URL + "/api/staff/batchbindrole?Merchant_ID=";

    /**
     * No query prefix, so the caller must supply any parameters in the request itself.
     */
    public static final String SEND_WX_RECEIPT_GET_API = BASE_URL + "/api/sellers/getsendweixinticket";

    /**
     * Points at an .aspx page on BASE_MESSAGE_URL rather than at an /api path on BASE_URL.
     */
    public static final String MESSAGE_CENTER = BASE_MESSAGE_URL + "/messagecenter/list.aspx";

    public static final String EXP_LOGIN_API = BASE_URL + "/api/user/getexpaccount";
    /**
     * Login, account registration, SMS code and password endpoints all sit under /api/user or
     * /api/wx on BASE_URL.
     */
    public static final String LOGIN_API = BASE_URL + "/api/user/loginv1";
    public static final String WX_REGISTER_API = BASE_URL + "/api/wx/wxlogin";
    public static final String MERCHANT_GET_API = BASE_URL + "/api/wx/GetMerchant?Merchant_ID=";
    public static final String MERCHANT_BIND_WX_API = BASE_URL + "/api/wx/BindWx";
    public static final String MERCHANT_BIND_MOBILE_API = BASE_URL + "/api/wx/BindMobile";
    public static final String MOD_MERCHANT_API = BASE_URL + "/api/wx/ModMerchant";// 修改商户信息
    public static final String IMG_ALIPAYQR_API = BASE_URL + "/api/merchant/merchantalipayqr";// 获取ALIPAYQR图片
    public static final String IMG_WXQR_API = BASE_URL + "/api/merchant/merchantwxqr"; // 获取WXQR图片
    public static final String IMG_MERCHANT_API = BASE_URL + "/api/merchant/merchantimg"; // 获取商铺图片
    /**
     * Carries no path, so a caller must append an image path itself before requesting it.
     */
    public static final String IMG_BASE_URL = BASE_URL;
    public static final String IMG_PRODUCT_API = BASE_URL + "/api/product/productimg"; // 获取商品图片
    public static final String REGISTER_API = BASE_URL + "/api/user/registerv2";
    public static final String SMS_REGISTER_API = BASE_URL + "/api/user/regsms";
    public static final String REGISTER_ISEXIST_API = BASE_URL + "/api/user/isexist";
    public static final String SMS_FIND_PSWD_API = BASE_URL + "/api/user/findpwdsms";
    public static final String PSWD_UPDATE_API = BASE_URL + "/api/user/updatepwd";
    public static final String GET_SERVER_NETWORKSTATE_API = BASE_URL + "/api/auxiliary/getservernetworkstate";
    // 获取商品数据相关
    public static final String GET_PRODUCT_API = GET_PRODUCT_URL + "/api/dc/getproduct";
    public static final String GET_PRODUCT_LIST_API = BASE_URL + "/api/product/productlist";
    public static final String GET_PURCHASE_HISTORY_API = BASE_URL + "/api/purchase/purchaselist";
    public static final String GET_PURCHASE_PRODUCT_LIST_API = BASE_URL + "/api/purchase/productlist";
    public static final String GET_PURCHASE_SUBMIT_BILL_API = BASE_URL + "/api/Purchase/purchasePost";
    /**
     * This prefix ends in "merchantId=" rather than "Merchant_ID="; the caller appends the id,
     * e.g. 7 gives "?merchantId=7".
     */
    public static final String GET_PURCHASE_HISTORY_DETAILS_API = BASE_URL + "/api/Purchase/ProductData?merchantId=";
    public static final String GET_PURCHASE_HISTORY_INVALID_API = BASE_URL + "/api/Purchase/purchaseInvalid";

    // 会员
    public static final String GET_VIPLIST = BASE_URL + "/api/vip/getviplist";
    public static final String CREATE_VIP = BASE_URL + "/api/vip/createvip";
    public static final String DELETE_VIP = BASE_URL + "/api/vip/deletevip";
    public static final String UPDATE_VIP = BASE_URL + "/api/vip/updatevip";

    // 供应商
    public static final String GET_SUPPLIERLIST = BASE_URL + "/api/supplier/getsupplierlist";
    public static final String CREATE_SUPPLIER = BASE_URL + "/api/supplier/createsupplier";
    public static final String DELETE_SUPPLIER = BASE_URL + "/api/supplier/deletesupplier";
    public static final String UPDATE_SUPPLIER = BASE_URL + "/api/supplier/updatesupplier";

    // 进销存 入库调整
    public static final String CREATE_STOCKIN = BASE_URL + "/api/stock/stockin";
    public static final String DELETE_STOCKIN = BASE_URL + "/api/stock/cancelstockin";
    public static final String GET_STOCKIN_HISTORYLIST = BASE_URL + "/api/stock/stockinhistorylist";
    public static final String GET_STOCKIN_HISTORYDETAIL = BASE_URL + "/api/stock/getstockindetail";
    // 出库调整
    public static final String CREATE_STOCKOUT = BASE_URL + "/api/stock/stockout";
    public static final String DELETE_STOCKOUT = BASE_URL + "/api/stock/cancelstockout";
    public static final String GET_STOCKOUT_HISTORYLIST = BASE_URL + "/api/stock/stockouthistorylist";
    public static final String GET_STOCKOUT_HISTORYDETAIL = BASE_URL + "/api/stock/getstockoutdetail";
    // 调拨转仓
    public static final String CREATE_TRANSFER = BASE_URL + "/api/Transfer/TransferPost";
    public static final String DELETE_TRANSFER = BASE_URL + "/api/Transfer/Transferlid";
    public static final String GET_TRANSFER_SEND_HISTORYLIST = BASE_URL + "/api/Transfer/TransferListFrom";
    public static final String GET_TRANSFER_ACCEPT_HISTORYLIST = BASE_URL + "/api/Transfer/TransferListTo";
    public static final String GET_TRANSFER_HISTORYDETAIL = BASE_URL + "/api/Transfer/TransferMx";
    // 单据
    public static final String CREATE_VOUCHER = BASE_URL + "/api/Voucher/VoucherPost";
    public static final String DELETE_VOUCHER = BASE_URL + "/api/Voucher/VoucherInvalid";
    public static final String GET_VOUCHERHISTORY_INLIST = BASE_URL + "/api/Voucher/VoucherListIn";
    public static final String GET_VOUCHERHISTORY_OUTLIST = BASE_URL + "/api/Voucher/VoucherListOut";
    public static final String GET_VOUCHERHISTORYLIST = BASE_URL + "/api/Voucher/VoucherList";
    public static final String GET_VOUCHER_HISTORYDETAIL = BASE_URL + "/api/Voucher/VoucherMx";
    // 收支项目
    public static final String CREATE_BALANCEITEM = BASE_URL + "/api/BalanceItem/BalanceItemPost";
    public static final String DELETE_BALANCEITEM = BASE_URL + "/api/BalanceItem/BalanceItemInvalid";
    public static final String GET_BALANCEITEMLIST = BASE_URL + "/api/BalanceItem/BalanceItemList";

    // 进销存 盘点库存
    public static final String CREATE_INVENT = BASE_URL + "/api/invent/invent";
    public static final String GET_INVENT_HISTORYLIST = BASE_URL + "/api/invent/inventhistorylist";
    public static final String GET_INVENT_HISTORYDETAIL = BASE_URL + "/api/invent/inventhistorydetail";

    // 同步服务相关
    public static final String POST_LOCATION_API = BASE_URL+ "/api/auxiliary/locatinginformation";
    public static final String POST_SERVER_SYNCDATE_INFO_API = BASE_URL+ "/api/sync/syncdatainfo";
    // 获取云端服务器sql
    public static final String GET_DBVERSION_SQL_API = BASE_URL+ "/api/auxiliary/getdbversion?version=";

    public static final String SYNC_DOWNLOAD_API = BASE_URL + "/api/sync/syncdown";
    public static final String SYNC_BASEDATA_DOWNLOAD_API = BASE_URL + "/api/sync/syncbasedown";
    public static final String SYNC_UPLOAD_API = BASE_URL + "/api/sync/syncupload";
    public static final String POST_SYNC_PAGE_DOWN_API = BASE_URL + "/api/sync/syncpagedown";

    public static final String STORESTAFF_PARAMETER_BIND_API = BASE_URL + "/api/store/bindstorestaffparameter";
    public static final String STORESTAFF_PARAMETER_BATCH_BIND_API = BASE_URL + "/api/store/batchbindstorestaffparameter";
    public static final String STORESTAFF_PARAMETER_GET_API = BASE_URL + "/api/store/getstorestaffparameter?Merchant_ID=";

    public static final String POST_SHARELOG_CREATE = BASE_URL + "/api/auxiliary/createmarketsharelog";
    /**
     * Both database endpoints are prefixes that need the merchant id appended.
     */
    public static final String GET_CREATE_DB_API = BASE_URL + "/api/db/getcreatedb?Merchant_ID=";
    public static final String GET_DELETE_DB_API = BASE_URL + "/api/db/deletedb?Merchant_ID=";

    // 营销功能
    public static final String MARKET_LIST = BASE_URL + "/api/auxiliary/getappadlist";
    public static final String MARKET = BASE_URL + "/api/auxiliary/getappad";

    // 激活设备
    public static final String ACTIVE_APP = BASE_URL+"/api/auxiliary/appactive";

    //注册推送ID
    public static final String CREATE_REGISTERID = BASE_URL+"/api/JPush/CreateRegistrationID";

    //获取版本更新信息

    public static final String UPDAT_EVERSION = BASE_URL+"/api/auxiliary/getappversion";

    //上传文件

    public static final String AUDIO_BASE_URL = BASE_URL;
    /**
     * AudioApi.uploadAudioFile posts the multipart audio body to this endpoint.
     */
    public static final String POST_UPLOAD_AUDIO_FILE_API = BASE_URL+"/api/merchant/upaudiofile";

}
