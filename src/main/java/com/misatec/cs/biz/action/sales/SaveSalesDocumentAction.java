/*
 * Fixes the sale's settings in one SalesDocument when the action is built, then on execute checks
 * the cart on the database executor. It fills the document from the cart and saves it through
 * SalesTransaction. Results travel as Handler messages to the main looper, where the listener gets
 * the transaction ID or a failure text.
 */
package com.misatec.cs.biz.action.sales;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.misatec.cs.biz.action.IAction;
import com.misatec.cs.biz.dao.trans.impl.SalesTransaction;
import com.misatec.cs.biz.enumType.DiscountType;
import com.misatec.cs.biz.sale.SalesDocument;
import com.misatec.cs.biz.sale.SalesShoppingCart;
import com.misatec.cs.common.utils.ExecutorUtils;

import java.sql.Timestamp;

/**
 * 保存销售单：在数据库线程生成并保存销售单（单头、明细、流水、折扣、支付、同步记录），
 * 随后重算库存；结果在主线程回调。
 */
public class SaveSalesDocumentAction implements IAction {

	/**
	 * Message codes for handler: with SAVE_SUCCESS, obj is a Long transaction ID, and with
	 * SAVE_FAIL it is a String reason.
	 */
	private static final int SAVE_SUCCESS = 1;
	private static final int SAVE_FAIL = 2;

	private OnSaveSalesDocumentActionListener listener;
	private final SalesShoppingCart salesShoppingCart;
	private final SalesDocument document = new SalesDocument();

	private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// With no listener the message is dropped; returning false lets Handler fall back to
			// its own handleMessage, which does nothing by default.
			if (listener == null) {
				return false;
			}
			switch (msg.what) {
			case SAVE_SUCCESS:
				// obj was autoboxed from the long transID in execute, so the cast to Long matches.
				listener.onSaveSalesDocumentSuccess((Long) msg.obj);
				break;
			case SAVE_FAIL:
				listener.onSaveSalesDocumentFail((String) msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * 开单销售
	 */
	public SaveSalesDocumentAction(SalesShoppingCart salesShoppingCart, DiscountType discountType,
			double discountAmount, double discountPercent, double paid, long paymentMethodID, long customerID,
			Timestamp SO_Date, String SO_RemarkText, long SO_ID) {
		this.salesShoppingCart = salesShoppingCart;
		document.setDiscountType(discountType);
		document.setDiscountAmount(discountAmount);
		document.setDiscountPercent(discountPercent);
		document.setPaid(paid);
		document.setPaymentMethodID(paymentMethodID);
		document.setCustomerID(customerID);
		document.setSO_Date(SO_Date);
		document.setSO_RemarkText(SO_RemarkText);
		document.setSO_ID(SO_ID);
		document.setQuickSales(false);
	}

	/**
	 * 快速收款：不打折，实付即应付
	 */
	public SaveSalesDocumentAction(SalesShoppingCart salesShoppingCart, long paymentMethodID) {
		this.salesShoppingCart = salesShoppingCart;
		// Only the payment method and the quick-sale flag are set; every other field keeps
		// SalesDocument's defaults.
		document.setPaymentMethodID(paymentMethodID);
		document.setQuickSales(true);
	}

	public void setOnSaveSalesDocumentActionListener(OnSaveSalesDocumentActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute() {
		ExecutorUtils.getDBExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// A missing or empty cart fails before anything is written; when the cart exists
				// its item list is assumed non-null.
				if (salesShoppingCart == null || salesShoppingCart.getSaleShoppingCartItemList().isEmpty()) {
					handler.obtainMessage(SAVE_FAIL, "请先选择商品").sendToTarget();
					return;
				}
				// The cart is copied into the document here, on the database thread just before
				// saving, not at construction.
				document.initSalesDocument(salesShoppingCart);
				long transID = new SalesTransaction().saveSalesProductTransction(document);
				// Any transID of zero or less counts as a failed save.
				if (transID > 0) {
					handler.obtainMessage(SAVE_SUCCESS, transID).sendToTarget();
				} else {
					handler.obtainMessage(SAVE_FAIL, "销售单保存失败").sendToTarget();
				}
			}
		});
	}

	public interface OnSaveSalesDocumentActionListener {
		void onSaveSalesDocumentSuccess(long transID);

		void onSaveSalesDocumentFail(String msg);
	}
}
