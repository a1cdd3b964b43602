package com.misatec.cs.biz.api.url;

import com.misatec.cs.biz.api.ApiUrl;

/**
 * 收付款API
 */
public class OweUrl extends ApiUrl {
	/**
	 * 收款单列表接口地址
	 */
	public static final String GET_VIP_RECEIVE_LIST_API = "http://pos.store.example:8090/api/PoorOwed/VoucherViplist";

	/**
	 * 创建收款单接口地址
	 */
	public static final String SAVE_VIP_RECEIVE_VOUCHER_API = "http://pos.store.example:8090/api/PoorOwed/VoucherVipPost";

	/**
	 * 付款单列表接口地址
	 */
	public static final String GET_SUPPLIER_PAY_LIST_API = "http://pos.store.example:8090/api/PoorOwed/VoucherSupplierlist";

	/**
	 * 创建付款单接口地址
	 */
	public static final String SAVE_SUPPLIER_PAY_VOUCHER_API = "http://pos.store.example:8090/api/PoorOwed/VoucherSupplierPost";

	/**
	 * 作废单据接口地址
	 */
	public static final String DELETE_VOUCHER_API = "http://pos.store.example:8090/api/PoorOwed/VoucherInvalid";

	/**
	 * 查询单据明细列表接口地址
	 */
	public static final String GET_VOUCHER_DETAIL_API = "http://pos.store.example:8090/api/PoorOwed/VoucherMx";

	/**
	 * 应收统计接口地址
	 */
	public static final String GET_VIP_RECEIVE_HISTORY_API = "http://pos.store.example:8090/api/PoorOwed/VoucherVipHistorylist";

	/**
	 * 应收统计明细list接口地址
	 */
	public static final String GET_VIP_RECEIVE_DETAIL_LIST_API = "http://pos.store.example:8090/api/PoorOwed/VoucherVipDetaillist";

	/**
	 * 应付统计接口地址
	 */
	public static final String GET_SUPPLIER_PAY_HISTORY_API = "http://pos.store.example:8090/api/PoorOwed/VoucherSupplierHistorylist";

	/**
	 * 应付统计明细list接口地址
	 */
	public static final String GET_SUPPLIER_PAY_DETAIL_LIST_API = "http://pos.store.example:8090/api/PoorOwed/VoucherSupplierDetaillist";
}
