/*
 * Static and singleton entry points for selling: holding the current cart, loading payment
 * methods, reading, checking and voiding past sales, building receipts and sending an online sale.
 * The cart lives in a static field, so every caller sees the same cart whether or not it goes
 * through getInstance. Database work goes to a new DAO or SalesTransaction created on each call,
 * and nothing here caches results.
 */
package com.misatec.cs.biz.sale;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.sales.ParamSellersProduct;
import com.misatec.cs.biz.api.sales.SalesAPI;
import com.misatec.cs.biz.api.sales.SellsParam;
import com.misatec.cs.biz.dao.PaymentMethodDao;
import com.misatec.cs.biz.dao.impl.PaymentMethodDaoImpl;
import com.misatec.cs.biz.dao.trans.impl.SalesTransaction;
import com.misatec.cs.biz.receipt.SalesReceipt;
import com.misatec.cs.biz.refund.V_SOHeader;
import com.misatec.cs.biz.refund.dao.impl.V_SOHeaderDaoImpl;
import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.TransactionLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售：当前购物车、支付方式、销售历史的读取与作废、在线收款。
 * 以 OutUIThread / OutOfThread 结尾的方法读写数据库，须在后台线程调用。
 */
public class SalesManager {

	/** 销售成功后回到选货界面时提示一次 */
	public static boolean isToastSalesSuccess = false;

	/**
	 * The instance has no fields of its own; it only carries the instance methods below.
	 */
	private static SalesManager mInstance;

	/** 当前购物车，销售完成或放弃时清空 */
	private static SalesShoppingCart salesShoppingCart;

	public static synchronized SalesManager getInstance() {
		if (mInstance == null) {
			mInstance = new SalesManager();
		}
		return mInstance;
	}

	public SalesShoppingCart getSalesShoppingCart() {
		return salesShoppingCart;
	}

	public static void setSalesShoppingCart(SalesShoppingCart cart) {
		salesShoppingCart = cart;
	}

	/**
	 * 清空购物车
	 */
	public static void clearData() {
		// The next getSalesShoppingCart returns null until setSalesShoppingCart is called again.
		salesShoppingCart = null;
	}

	/**
	 * A new DAO on each call; pass it to getPaymentMethodListOutUIThread.
	 */
	public PaymentMethodDao getPaymentMethodDao() {
		return new PaymentMethodDaoImpl();
	}

	public List<PaymentMethod> getPaymentMethodListOutUIThread(PaymentMethodDao paymentMethodDao) {
		return paymentMethodDao.getAllPaymentMethod();
	}

	public static V_TransactionHeader getV_TransactionHeaderOutUIThread(long transID) {
		return new V_TransactionHeaderDaoImpl().getV_TransactionHeaderByTransID(transID);
	}

	public static List<V_TransactionDetail> getV_TransactionDetailListOutUIThread(long transID) {
		return new V_TransactionDetailDaoImpl().getALlV_TransactionDetailByTransID(transID);
	}

	/**
	 * 当前门店的销售单，分页（页码从1开始），新单在前
	 */
	public static List<SalesHistoryItem> getAllSalesHistoryItemOutOfThread(int pageSize, int pageIndex) {
		return new SalesTransaction().getAllSalesHistoryItem(pageSize, pageIndex);
	}

	public static List<SalesHistoryItemDetail> getSalesHistoryItemDetailOutOfThread(long SO_ID) {
		return new SalesTransaction().getSalesHistoryItemDetailByID(SO_ID);
	}

	/**
	 * Looks the header up through V_SOHeaderDaoImpl, the same kind of DAO call as the methods
	 * marked OutUIThread.
	 */
	public static V_SOHeader getSalesHistorySO_header(long SO_ID) {
		return new V_SOHeaderDaoImpl().getV_SOHeaderBySO_ID(SO_ID);
	}

	/**
	 * 销售单是否已有有效退货
	 */
	public static boolean hasDeleteSalesReturnOutUIThread(long SO_ID) {
		return new SalesTransaction().hasSalesReturn(SO_ID);
	}

	/**
	 * 销售单是否已有收款凭证（欠款）
	 */
	public static boolean hasDeleteSalesVoucherOutUIThread(long SO_ID) {
		return new SalesTransaction().hasSalesVoucher(SO_ID);
	}

	/**
	 * 作废销售单，并写入冲回库存的流水
	 */
	public static boolean deleteSalesHistoryOutUIThread(long SO_ID, ArrayList<TransactionLog> transactionLogList) {
		// Hands the ID and the caller's logs to SalesTransaction and returns its success flag; the
		// return and voucher checks above are not run here.
		return new SalesTransaction().deleteSalesHistory(SO_ID, transactionLogList);
	}

	/**
	 * 本地销售单的小票（单头、商品行、门店），找不到时为 null
	 */
	public static SalesReceipt getSalesReceiptOutUIThread(long SO_ID) {
		return new SalesReceiptDaoImpl().getSalesReceipt(SO_ID);
	}

	/**
	 * 在线销售（快速收钱）：直接提交到服务器
	 */
	public static void salesOnLine(int merchantID, int userID, long vipID, long storeID, Timestamp SO_Date, long SO_ID,
			int SO_Type, int discountType, double discountAmount, double discountPercent, long paymentMethodID,
			List<ParamSellersProduct> sellersProduct, double actualAmount, RequestCallBack<String> callBack) {
		// The arguments go to SellsParam by position, and several neighbours share a type
		// (merchantID and userID, discountAmount and discountPercent), so swapping them still
		// compiles but sends the wrong values.
		SellsParam param = new SellsParam(merchantID, userID, vipID, storeID, SO_Date, SO_ID, SO_Type, discountType,
				discountAmount, discountPercent, paymentMethodID, sellersProduct, actualAmount);
		// Nothing is written locally here; the outcome arrives only through callBack.
		SalesAPI.sellers(param, callBack);
	}
}
