/*
 * Holds the endpoint constants for purchase returns: submitting, listing, showing details, voiding
 * and history. The class has no methods; callers pass a constant to their own request code. The
 * _POST_API or _GET_API suffix marks an HTTP method by name only, and nothing here enforces it.
 */
package com.misatec.cs.biz.api;

/**
 * Extends ApiUrl, so these constants are reachable through it alongside anything ApiUrl declares.
 */
public class PurchaseReturnUrl extends ApiUrl {
    /**
     * 撤销进货退货单
     */
    public static final String CANCEL_RETURN_POHEADER_POST_API = "http://api.store.example:8090/api/return/cancelreturnpoheader";
    /**
     * 获取进货退货详情
     */
    public static final String GET_RETURN_POHEADER_DETAIL_GET_API = "http://api.store.example:8090/api/return/getreturnpoheaderdetail";
    /**
     * 获取进货退货单历史详情
     */
    public static final String GET_RETURN_POHEADER_HISTORY_DETAIL_GET_API = "http://api.store.example:8090/api/return/getreturnpoheaderhistorydetail";
    /**
     * 进货退货单历史列表
     */
    public static final String RETURN_POHEADER_HISTORY_LIST_POST_API = "http://api.store.example:8090/api/return/returnpoheaderhistorylist";
    /**
     * 进货退货单列表
     */
    public static final String RETURN_POHEADER_LIST_POST_API = "http://api.store.example:8090/api/return/returnpoheaderlist";
    //      进货退货单
    public static final String RETURN_POHEADER_POST_API = "http://api.store.example:8090/api/return/returnpoheader";
}
