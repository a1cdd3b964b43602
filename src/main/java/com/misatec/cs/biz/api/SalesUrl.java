/*
 * Holds the sales endpoint constants: creating a sale, sale history and its details, voiding a
 * sale, payment methods, today's sales total and the ticket-sending call. As in the other ApiUrl
 * subclasses, each name ends in the HTTP method it is labelled for, and callers pass the constant
 * to their own request code.
 */
package com.misatec.cs.biz.api;

public class SalesUrl extends ApiUrl {
    /**
     * The five constants below have no doc comment; their names follow the same ACTION_METHOD_API
     * pattern.
     */
    public static final String CANCEL_SELL_HISTORY_POST_API = "http://api.store.example:8090/api/sellers/cancelsellhistory";
    public static final String GET_PAYMENTMETHOD_GET_API = "http://api.store.example:8090/api/sellers/getpaymentmethod";
    public static final String GET_SELL_HISTORY_DETAIL_GET_API = "http://api.store.example:8090/api/sellers/getsellhistorydetail";
    public static final String GET_SEND_WEIXIN_TICKET_GET_API = "http://api.store.example:8090/api/sellers/getsendweixinticket";
    public static final String GET_TODAY_SELL_AMT_GET_API = "http://api.store.example:8090/api/sellers/gettodaysellamt";

    /**
     * 创建销售订单
     */
    public static final String SELLERS_POST_API = "http://api.store.example:8090/api/sellers/sellers";
    /**
     * 获取销售历史列表
     */
    public static final String SELL_HISTORY_LIST_POST_API = "http://api.store.example:8090/api/sellers/sellhistorylist";
}
