/*
 * Lists the server endpoint addresses for reporting queries as compile-time string constants,
 * which javac inlines into any class that reads them. The reports cover purchases, purchase
 * returns, expenses, payments made and received, VIP and product sales, transactions and sales,
 * plus one management-accounts query.
 */
package com.misatec.cs.biz.api.url;

import com.misatec.cs.biz.api.ApiUrl;

/**
 * Adds only constants, and every address repeats the same scheme, host and port, so a server move
 * means editing each line.
 */
public class StatisticsUrl extends ApiUrl
{
	/**
	 * Most entries come in pairs: a summary address followed by one ending in List for its detail
	 * rows. A new report fits this pattern when its two addresses sit next to each other.
	 */
	public static final String GET_PURCHASE_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/Purchase";

	public static final String GET_PURCHASE_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/PurchaseList";

	public static final String GET_PURCHASE_RETURN_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/PurchaseReturn";

	public static final String GET_PURCHASE_RETURN_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/PurchaseReturnList";
	
	public static final String GET_PURCHASE_DETAIL_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/PurchaseReturnMx";
	
	public static final String GET_EXPENSE_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/CostPaid";

	public static final String GET_EXPENSE_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/CostList";
	
	public static final String GET_PAID_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/ActuallyPaid";

	public static final String GET_PAID_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/ActuallyPayList";

	public static final String GET_VIPSALE_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/PotentialBuyers";

	public static final String GET_VIPSALE_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/PotentialBuyersList";

	/**
	 * Unlike every other entry here, this path sits under a different controller segment rather
	 * than the statistics one.
	 */
	public static final String ACCOUNTS_API = "http://pos.store.example:8090/api/StockDail/ManagementAccounts";
	
	public static final String GET_TRANSDETAIL_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/Transaction";

	public static final String GET_TRANSDETAIL_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/TransactionList";
	
	public static final String GET_RECEIVE_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/Paid";

	public static final String GET_RECEIVE_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/Paidlist";
	
	public static final String GET_PRODUCTSALE_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/ProductSellers";

	public static final String GET_PRODUCTSALE_DETAIL_LIST_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/ProductSellersList";
	
	public static final String GET_SALE_STATISTICS_API = "http://pos.store.example:8090/api/Statistics/seller";
	
	public static final String GET_SALE_STATISTICS_DETAIL_LIST_API = "http://pos.store.example:8090/api/Statistics/sellerList";

	/**
	 * The sale report has a third address, ending in Mx, beside its summary and List pair, like
	 * the earlier purchase detail constant.
	 */
	public static final String GET_SALE_STATISTICS_DETAIL_API = "http://pos.store.example:8090/api/Statistics/SellerMx";
}
