/*
 * Holds the endpoint constants for sales returns: submitting a return, listing, showing details,
 * history and voiding. The class has no methods; request code elsewhere picks a constant. The
 * method suffix in each name is a naming convention only.
 */
package com.misatec.cs.biz.api;

public class SalesReturnUrl extends ApiUrl {

    /**
     * 撤销销售退货单
     */
    public static final String CANCEL_RETURN_SOHEADER_POST_API = "http://api.store.example:8090/api/return/cancelreturnsoheader";
    /**
     * 获取销售退货详情
     */
    public static final String GET_RETURN_SOHEADER_DETAIL_GET_API = "http://api.store.example:8090/api/return/getreturnsoheaderdetail";

    /**
     * 获取销售退货单历史详情
     */
    public static final String GET_RETURN_SOHEADER_HISTORY_DETAIL_GET_API = "http://api.store.example:8090/api/return/getreturnsoheaderhistorydetail";

    /**
     * Endpoint for the sales-return history list; its name marks it for POST, like the list
     * endpoint below.
     */
    public static final String RETURN_SOHEADER_HISTORY_LIST_POST_API = "http://api.store.example:8090/api/return/returnsoheaderhistorylist";
    /**
     * 销售退货列表
     */
    public static final String RETURN_SOHEADER_LIST_POST_API = "http://api.store.example:8090/api/return/returnsoheaderlist";
    /**
     * 销售退货单
     */
    public static final String RETURN_SOHEADER_POST_API = "http://api.store.example:8090/api/return/returnsoheader";

}
