/*
 * Static entry points for the local refund history. They page through refund sheets, load the item
 * lines of a sales or purchase refund, check for vouchers and void a refund. Each call builds a
 * new DAO or RefundTransaction, so no state is kept between calls.
 */
package com.misatec.cs.biz.refund.manager;

import com.misatec.cs.biz.dao.trans.impl.RefundTransaction;
import com.misatec.cs.biz.refund.RefundHistorySheet;
import com.misatec.cs.biz.refund.RefundPurchaseHistoryItem;
import com.misatec.cs.biz.refund.RefundSalesHistoryItem;
import com.misatec.cs.biz.refund.dao.impl.RefundHistoryItemDaoImpl;
import com.misatec.cs.biz.refund.dao.impl.RefundPurchaseHistoryItemDaoImpl;
import com.misatec.cs.biz.refund.dao.impl.RefundSalesHistoryItemDaoImpl;
import com.misatec.cs.entities.TransactionLog;

import java.util.ArrayList;

/**
 * 本地退货记录：列表、明细、作废。方法都读写数据库，须在后台线程调用。
 */
public class RefundManager {

	/**
	 * 当前门店的退货单，按条件分页（页码从1开始）
	 */
	public static ArrayList<RefundHistorySheet> getAllRefundHistoryItemOutUIThread(String condition, int pageSize, int index) {
		// The cast holds only while the DAO returns an ArrayList; any other List type throws
		// ClassCastException here, and the same goes for the two methods below.
		return (ArrayList<RefundHistorySheet>) new RefundHistoryItemDaoImpl().getAllRefundHistoryItems(condition, pageSize, index);
	}

	public static ArrayList<RefundSalesHistoryItem> getAllRefundSalesHistoryItemOutUIThread(long SO_ID) {
		return (ArrayList<RefundSalesHistoryItem>) new RefundSalesHistoryItemDaoImpl().getAllRefundSalesHistoryItem(SO_ID);
	}

	public static ArrayList<RefundPurchaseHistoryItem> getAllRefundPurchaseHistoryItemOutUIThread(long RTV_ID) {
		return (ArrayList<RefundPurchaseHistoryItem>) new RefundPurchaseHistoryItemDaoImpl().getAllRefundPurchaseHistoryItem(RTV_ID);
	}

	/**
	 * 销售退货单是否已有收付款凭证
	 */
	public static boolean hasDeleteRefundSalesVoucherOutUIThread(long SO_ID) {
		return new RefundTransaction().hasSalesRefundVoucher(SO_ID);
	}

	/**
	 * 采购退货单是否已有收付款凭证
	 */
	public static boolean hasDeleteRefundPurchaseVoucherOutUIThread(long RTV_ID) {
		return new RefundTransaction().hasPurchaseRefundVoucher(RTV_ID);
	}

	/**
	 * Passes the ID and the caller's transaction logs straight to RefundTransaction and returns
	 * its success flag; the voucher checks above are not run here.
	 */
	public static boolean deleteRefundSalesHistory(long SO_ID, ArrayList<TransactionLog> transactionLogList) {
		return new RefundTransaction().deleteRefundSalesHistory(SO_ID, transactionLogList);
	}

	public static boolean deleteRefundPurchaseHistory(long RTV_ID, ArrayList<TransactionLog> transactionLogList) {
		return new RefundTransaction().deleteRefundPurchaseHistory(RTV_ID, transactionLogList);
	}
}
