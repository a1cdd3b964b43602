/*
 * Sends product and product-group requests to the backend. Writes and list queries build a
 * parameter object, stamp it with the current merchant and the user or store from UserManager, and
 * pass it to postFromAPI. Single-item lookups build a query string and use httpSend with GET.
 * getStorageProductListFromAPI turns a UI GoodsFilter into a ProductListParam and funnels into
 * getProductListFromAPI, which adds the scoping and page size.
 */
package com.misatec.cs.biz.api;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.product.GroupParam;
import com.misatec.cs.entities.api.product.ProductListParam;
import com.misatec.cs.entities.api.product.ProductParam;
import com.misatec.cs.ui.entity.GoodsFilter;
import com.misatec.cs.ui.entity.Order;
import com.misatec.cs.ui.entity.ProductVO;

public class ProductApi extends BaseAPI {


    /**
     * 通过条形码获取商品信息
     *
     * @param Barcode
     * @param requestCallBack
     */
    public static void getProductFromAPI(String Barcode, RequestCallBack<String> requestCallBack) {
        // This uses httpSendForGetProduct and a separate host. The barcode is concatenated into
        // the query as given, and no merchant or store is sent.
        httpSendForGetProduct(HttpRequest.HttpMethod.GET,
                "http://dc.shop-api.example:8001/api/dc/getproduct" + "?" + "Barcode=" + Barcode, requestCallBack);
    }


    /**
     * 创建商品分组
     *
     * @param pG_Name
     * @param requestCallBack
     */
    public static void createGroupFromAPI(String pG_Name,
                                          RequestCallBack<String> requestCallBack) {
        // New groups are always created at the top level (Parent_ID 0) with PG_Type 2 and
        // PG_Status 1, and callers cannot choose these values.
        GroupParam groupParam = new GroupParam();
        groupParam.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
        groupParam.setUser_ID(UserManager.getInstance().getCurrentUser().getUser_ID());
        groupParam.setParent_ID(0L);
        groupParam.setPG_Name(pG_Name);
        groupParam.setPG_Type(2);
        groupParam.setPG_Status(1);
        postFromAPI("http://pos.shop-api.example:8090/api/product/createproductgroup", groupParam, requestCallBack);
    }


    /**
     * 编辑商品分组
     *
     * @param productGroup_ID
     * @param pG_Name
     * @param requestCallBack
     */
    public static void updateGroupFromAPI(long productGroup_ID, String pG_Name,
                                          RequestCallBack<String> requestCallBack) {
        // An update always sends the same fixed parent, type and status as creation, whatever the
        // group currently holds; only the ID and name come from the caller.
        GroupParam groupParam = new GroupParam();
        groupParam.setMerchant_ID(UserManager.getInstance().getCurrentUser()
                .getMerchant_ID());
        groupParam.setUser_ID(UserManager.getInstance().getCurrentUser()
                .getUser_ID());
        groupParam.setPG_ID(productGroup_ID);
        groupParam.setParent_ID(0L);
        groupParam.setPG_Name(pG_Name);
        groupParam.setPG_Type(2);
        groupParam.setPG_Status(1);
        postFromAPI("http://pos.shop-api.example:8090/api/product/updateproductgroup", groupParam, requestCallBack);
    }

    /**
     * 删除商品分组
     *
     * @param productGroup_ID
     * @param requestCallBack
     */
    public static void deleteGroupFromAPI(long productGroup_ID,
                                          RequestCallBack<String> requestCallBack) {
        // Only merchant, user and group ID are set, and name, parent, type and status stay at
        // GroupParam's defaults.
        GroupParam groupParam = new GroupParam();
        groupParam.setMerchant_ID(UserManager.getInstance().getCurrentUser()
                .getMerchant_ID());
        groupParam.setUser_ID(UserManager.getInstance().getCurrentUser()
                .getUser_ID());
        groupParam.setPG_ID(productGroup_ID);
        postFromAPI("http://pos.shop-api.example:8090/api/product/delproductgroup", groupParam, requestCallBack);
    }

    /**
     * 获取商品分组列表
     *
     * @param requestCallBack
     */
    public static void getGroupList(int pageIndex, RequestCallBack<String> requestCallBack) {
        // The no-keyword form forwards an empty keyword to the overload below.
        getGroupList("", pageIndex, requestCallBack);
    }

    public static void getGroupList(String keyWord, int pageIndex, RequestCallBack<String> requestCallBack) {
        // Groups are listed for the whole merchant, not per store, and the page size of 100000
        // lets one page hold up to 100000 groups.
        BaseListParam baseListParam = new BaseListParam();
        baseListParam.setMerchant_ID(UserManager.getInstance().getCurrentUser()
                .getMerchant_ID());
        baseListParam.setPageIndex(pageIndex);
        baseListParam.setPageSize(100000);
        baseListParam.setKeyWord(keyWord);
        postFromAPI("http://pos.shop-api.example:8090/api/product/productgrouplist", baseListParam, requestCallBack);
    }

    /**
     * 创建商品
     *
     * @param goods
     * @param requestCallBack
     */
    public static void createProductFromAPI(ProductVO goods, RequestCallBack<String> requestCallBack) {
        // This method adds nothing from UserManager itself, so any scoping must come from
        // ProductParam.toCreateParam.
        postFromAPI("http://pos.shop-api.example:8090/api/product/createproduct", ProductParam.toCreateParam(goods),
                requestCallBack);
    }

    /**
     * 编辑商品
     *
     * @param goods
     * @param requestCallBack
     */
    public static void updateProductFromAPI(ProductVO goods, RequestCallBack<String> requestCallBack) {
        // As with creation, the body comes entirely from ProductParam.toUpdateParam.
        postFromAPI("http://pos.shop-api.example:8090/api/product/updateproduct", ProductParam.toUpdateParam(goods),
                requestCallBack);
    }

    /**
     * 删除商品
     *
     * @param productSku_ID
     * @param requestCallBack
     */
    public static void deleteProductFromAPI(long productSku_ID,
                                            RequestCallBack<String> requestCallBack) {
        // A product is deleted by its SKU ID, sent along with the current merchant and user.
        ProductParam productParam = new ProductParam();
        productParam.setProductSku_ID(productSku_ID);
        productParam.setMerchant_ID(UserManager.getInstance().getCurrentUser()
                .getMerchant_ID());
        productParam.setUser_ID(UserManager.getInstance().getCurrentUser()
                .getUser_ID());
        postFromAPI("http://pos.shop-api.example:8090/api/product/delproduct", productParam, requestCallBack);
    }

    /**
     * 获取商品列表
     *
     * @param productListParam
     * @param requestCallBack
     */
    public static void getProductListFromAPI(ProductListParam productListParam,
                                             RequestCallBack<String> requestCallBack) {
        // Overwrites the caller's merchant, store and page size in place. Any page size the caller
        // set is replaced by 100, while pageIndex and the filters are kept.
        productListParam.setMerchant_ID(UserManager.getInstance().getCurrentUser()
                .getMerchant_ID());
        productListParam.setStore_ID(UserManager.getInstance().getCurrentStore()
                .getStore_ID());
        productListParam.setPageSize(100);
        postFromAPI("http://pos.shop-api.example:8090/api/product/productlist", productListParam, requestCallBack);
    }

    /**
     * 获取库存商品列表
     *
     * @param filter
     * @param requestCallBack
     */
    public static void getStorageProductListFromAPI(GoodsFilter filter, RequestCallBack<String> requestCallBack) {
        // Translates the UI filter: filter type 0 sends ProductSku_Status 1, and type 1 sends 2.
        // Any other type leaves the status at ProductListParam's default.
        ProductListParam productListParam = new ProductListParam();
        switch (filter.getFilterType()) {
            case 0:
                productListParam.setProductSku_Status(1);
                break;
            case 1:
                productListParam.setProductSku_Status(2);
                break;
        }
        productListParam.setKeyWord(filter.getSearch());
        productListParam.setPG_ID(filter.getGroup());
        productListParam.setProductSku_BarCode(filter.getBarCode());
        // The filter's Order must be non-null and carry both a property and a direction, because
        // their values are read straight into OrderBy and AscOrDesc.
        Order storegeOrder = filter.getOrder();
        productListParam.setOrderBy(storegeOrder.getOrderPro().getValue());
        productListParam.setAscOrDesc(storegeOrder.getOrderWay().getValue());
        productListParam.setPageIndex(filter.getPageIndex());
        // Delegating adds merchant, store and the fixed page size of 100.
        getProductListFromAPI(productListParam, requestCallBack);
    }


    /**
     * 获取商品详细信息
     *
     * @param productSku_ID
     * @param requestCallBack
     */
    public static void getProductInfoFromAPI(long productSku_ID,
                                             RequestCallBack<String> requestCallBack) {
        // The request is a GET whose query string holds merchant, store and SKU, and the full URL
        // is logged before sending.
        long merchantID = UserManager.getInstance().getCurrentUser()
                .getMerchant_ID();
        long storeID = UserManager.getInstance().getCurrentStore()
                .getStore_ID();
        String url = "http://pos.shop-api.example:8090/api/product/getproductinfo" + "?Merchant_ID=" + merchantID
                + "&Store_ID=" + storeID + "&ProductSku_ID=" + productSku_ID;
        LogUtils.i(url);
        httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }

    /**
     * 商品上下架
     *
     * @param productSku_ID
     * @param requestCallBack
     */
    public static void shelvesdownProductFromAPI(long productSku_ID, int ProductSku_Status,
                                                 RequestCallBack<String> requestCallBack) {
        // The ProductSku_Status argument is sent unchanged with the current user and merchant, but
        // without the store.
        long userID = UserManager.getInstance().getCurrentUser()
                .getUser_ID();
        long merchantID = UserManager.getInstance().getCurrentUser()
                .getMerchant_ID();
        String url = "http://pos.shop-api.example:8090/api/product/shelvesdown" + "?Merchant_ID=" + merchantID
                + "&User_ID=" + userID + "&ProductSku_ID=" + productSku_ID +
                "&ProductSku_Status=" + ProductSku_Status;
        LogUtils.i(url);
        httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }

    /**
     * 商品条形码是否存在
     *
     * @param ProductSku_BarCode
     * @param requestCallBack
     */
    public static void isProductBarCodeExistFromAPI(String ProductSku_BarCode,
                                                    RequestCallBack<String> requestCallBack) {
        // The barcode is appended to the query as given and scoped to the current merchant and
        // store. The callback reads the server's answer.
        long merchantID = UserManager.getInstance().getCurrentUser()
                .getMerchant_ID();
        long storeID = UserManager.getInstance().getCurrentStore()
                .getStore_ID();
        String url = "http://pos.shop-api.example:8090/api/product/productisexit" + "?Merchant_ID="
                + merchantID + "&Store_ID=" + storeID
                + "&ProductSku_BarCode=" + ProductSku_BarCode;
        LogUtils.i(url);
        httpSend(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }
}
