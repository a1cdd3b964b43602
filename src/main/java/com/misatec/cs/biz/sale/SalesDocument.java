/*
 * Builds the database rows of one sale from a SalesShoppingCart plus checkout settings. These are
 * a header; an SD_Line, SD_Product and stock TransactionLog for each cart item; one discount line;
 * one payment line; and the list of tables to upload. Callers set the checkout values through the
 * setters, call initSalesDocument once, then read the rows through the getters. The merchant,
 * cashier, store and salesman come from UserManager at that call. Every row gets its own IDUtil
 * key, and all rows carry the same SO_ID.
 */
package com.misatec.cs.biz.sale;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.enumType.BusinessType;
import com.misatec.cs.biz.enumType.DiscountType;
import com.misatec.cs.biz.enumType.LineType;
import com.misatec.cs.biz.enumType.SOType;
import com.misatec.cs.biz.enumType.SO_Status;
import com.misatec.cs.biz.enumType.TransType;
import com.misatec.cs.common.utils.ArithUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.SD_Discount;
import com.misatec.cs.entities.SD_Line;
import com.misatec.cs.entities.SD_Payment;
import com.misatec.cs.entities.SD_Product;
import com.misatec.cs.entities.SO_Header;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Staff;
import com.misatec.cs.entities.TransactionLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售单：由购物车和开单信息（折扣、实付、客户、日期、支付方式）算出要保存的各行：
 * 单头、每件商品的行与出库流水、整单折扣行、支付行，以及要上传同步的表。
 * 零售单号 SX+单据ID，批发单号 WX+单据ID；整单折扣按金额比例分摊到每件商品的实际售价。
 */
public class SalesDocument {

	/**
	 * The defaults mean no discount: 0 off as an amount, or a percent of 1 so the total is
	 * multiplied by 1.
	 */
	private DiscountType discountType = DiscountType.DISCOUNT_AMOUNT;
	private double discountAmount = 0;
	private double discountPercent = 1;
	/**
	 * Stays 0 unless setPaid is called or quickSales copies the payable amount into it.
	 */
	private double paid;
	private long customerID;
	private Timestamp SO_Date;
	/** 快速收款：不开单，实付即应付 */
	private boolean quickSales;
	private long paymentMethodID;
	/**
	 * A value of 0 or below means initSalesDocument assigns a new IDUtil key.
	 */
	private long SO_ID;
	private String SO_RemarkText = "";

	private double payable;
	private ArrayList<V_ProductSkuOnSale> salesDocumentItemList = new ArrayList<V_ProductSkuOnSale>();
	private SO_Header SO_Header;
	/**
	 * Only appended to, so a second initSalesDocument call adds a second set of rows and sync
	 * entries after the first.
	 */
	private List<SD_Line> SD_LineList = new ArrayList<SD_Line>();
	private List<SD_Product> SD_ProductList = new ArrayList<SD_Product>();
	private List<TransactionLog> transactionLogList = new ArrayList<TransactionLog>();
	private SD_Payment SD_Payment;
	private SD_Discount SD_Discount;
	private List<S_Sync_Upload> S_Sync_UploadList = new ArrayList<S_Sync_Upload>();

	public void setDiscountType(DiscountType discountType) {
		this.discountType = discountType;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public void setDiscountPercent(double discountPercent) {
		this.discountPercent = discountPercent;
	}

	public void setPaid(double paid) {
		this.paid = paid;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public void setSO_Date(Timestamp sO_Date) {
		SO_Date = sO_Date;
	}

	public void setQuickSales(boolean quickSales) {
		this.quickSales = quickSales;
	}

	public void setPaymentMethodID(long paymentMethodID) {
		this.paymentMethodID = paymentMethodID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}

	public void setSO_RemarkText(String sO_RemarkText) {
		SO_RemarkText = sO_RemarkText;
	}

	/**
	 * 按购物车生成销售单的各行
	 */
	public void initSalesDocument(SalesShoppingCart cart) {
		// Needs a logged-in user and a current store; if either is null, this line or a following
		// one throws NullPointerException.
		int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		int userID = UserManager.getInstance().getCurrentUser().getUser_ID();
		long storeID = UserManager.getInstance().getCurrentStore().getStore_ID();
		Staff staff = UserManager.getInstance().getCurrentStaff();
		// Without a selected staff member, the cashier's user ID is recorded as the salesman.
		int salesman = staff != null ? staff.getStaff_ID() : userID;
		if (SO_ID <= 0) {
			SO_ID = IDUtil.getID();
		}
		if (SO_Date == null) {
			SO_Date = DateTimeUtil.getCurrentTime();
		}
		if (discountType == null) {
			discountType = DiscountType.DISCOUNT_AMOUNT;
		}
		// Only WHOLE_SALL counts as wholesale; any other cart type gives a retail sale with the SX
		// prefix and the SALE types.
		boolean wholesale = cart.getSalesType() == BusinessType.WHOLE_SALL;

		// This is the cart's own list, not a copy, so later cart changes also show in
		// getSalesDocumentItemList.
		salesDocumentItemList = cart.getSaleShoppingCartItemList();
		double total = cart.getTotalMoney();
		// Example: a total of 100.00 at percent 0.85 gives 85.00 payable; with an amount discount
		// of 12.50 it gives 87.50.
		if (discountType == DiscountType.DISCOUNT_PERCENT) {
			payable = ArithUtil.round(ArithUtil.mul(total, discountPercent), 2);
		} else {
			payable = ArithUtil.round(ArithUtil.sub(total, discountAmount), 2);
		}
		if (quickSales) {
			paid = payable;
		}

		SO_Header = new SO_Header();
		SO_Header.setMerchant_ID(merchantID);
		SO_Header.setSO_ID(SO_ID);
		SO_Header.setSO_Number((wholesale ? "WX" : "SX") + SO_ID);
		SO_Header.setSO_VIPID(customerID);
		SO_Header.setSO_StoreID(storeID);
		SO_Header.setSO_Date(SO_Date);
		SO_Header.setSO_Cashier(userID);
		SO_Header.setSO_Salesman(salesman);
		SO_Header.setSO_Type(wholesale ? SOType.WHOLESALE.getValue() : SOType.SALE.getValue());
		SO_Header.setSO_Status(SO_Status.SALE_STOCK_OUT.getValue());
		SO_Header.setSO_Remark(cart.getSO_Remark());
		SO_Header.setSO_ProductAmount(total);
		SO_Header.setSO_OtherAmount(0);
		SO_Header.setSO_PlanAmount(payable);
		SO_Header.setSO_ActualAmount(paid);
		// Example: payable 85.00 and paid 80.00 gives 0 (not settled); paying 85.00 or more gives
		// 1.
		SO_Header.setIS_Settle((byte) (paid < payable ? 0 : 1));
		SO_Header.setSO_RemarkText(SO_RemarkText);
		SO_Header.setCreateEntitySync(userID);

		// 整单折扣按金额比例分摊：实际售价 = 折后价 × 应付 / 商品合计
		double rate = total == 0 ? 1 : ArithUtil.div(payable, total, 6);
		int lineID = 0;
		for (V_ProductSkuOnSale item : salesDocumentItemList) {
			lineID++;
			// Each SD_Line and its SD_Product share the same Line_ID and SO_ID.
			SD_Line line = newLine(merchantID, userID, lineID, LineType.PRODUCT);
			SD_LineList.add(line);

			SD_Product product = new SD_Product();
			product.setMerchant_ID(merchantID);
			product.setSP_ID(IDUtil.getID());
			product.setSO_ID(SO_ID);
			product.setLine_ID(lineID);
			product.setProductSku_ID(item.getProductSku_ID());
			product.setSD_Quantiy(item.getQuantiy());
			product.setSD_Cost(item.getFixed_Cost());
			product.setSD_PriceOrignial(item.getPriceOrignial());
			product.setSD_PricePromotional(item.getPricePromotional());
			product.setSD_PriceSold(ArithUtil.round(ArithUtil.mul(item.getPricePromotional(), rate), 2));
			product.setCreateEntitySync(userID);
			SD_ProductList.add(product);

			TransactionLog log = new TransactionLog();
			log.setMerchant_ID(merchantID);
			log.setTLog_ID(IDUtil.getID());
			log.setTLog_TransactionType(wholesale ? TransType.WHOLESALE.getValue() : TransType.SALE.getValue());
			log.setTLog_AffectStock((byte) 1);
			log.setTLog_TransactionId(SO_ID);
			log.setTLog_TransactionNumber(SO_Header.getSO_Number());
			log.setTLog_PostingDate(SO_Date);
			log.setTLog_StoreID(storeID);
			log.setTLog_ProductSku(item.getProductSku_ID());
			log.setTLog_StockQuantity(item.getQuantiy());
			log.setTLog_CostPrice(item.getFixed_Cost());
			log.setTLog_PriceOrignial(item.getPriceOrignial());
			log.setTLog_PricePromotional(item.getPricePromotional());
			// Taken from the product row after rounding, so the log and SD_Product always agree on
			// the sold price.
			log.setTLog_PriceSold(product.getSD_PriceSold());
			log.setTLog_IsLocal((byte) 1);
			log.setTLog_Status((byte) 1);
			log.setCreateEntitySync(userID);
			transactionLogList.add(log);
		}

		// The discount line and SD_Discount row are written even when no discount applies.
		lineID++;
		SD_LineList.add(newLine(merchantID, userID, lineID, LineType.DISCOUNT));
		SD_Discount = new SD_Discount();
		SD_Discount.setMerchant_ID(merchantID);
		SD_Discount.setSD_ID(IDUtil.getID());
		SD_Discount.setSO_ID(SO_ID);
		SD_Discount.setLine_ID(lineID);
		SD_Discount.setIS_Global((byte) 1);
		SD_Discount.setDiscount_Type(discountType.getValue());
		// Only the field matching the discount type carries the value; the other is neutral
		// (amount 0 or percent 1).
		SD_Discount.setDiscount_Amount(discountType == DiscountType.DISCOUNT_PERCENT ? 0 : discountAmount);
		SD_Discount.setDiscount_Percent(discountType == DiscountType.DISCOUNT_PERCENT ? discountPercent : 1);
		SD_Discount.setCreateEntitySync(userID);

		lineID++;
		SD_LineList.add(newLine(merchantID, userID, lineID, LineType.PAYMENT));
		SD_Payment = new SD_Payment();
		SD_Payment.setMerchant_ID(merchantID);
		SD_Payment.setSP_ID(IDUtil.getID());
		SD_Payment.setSO_ID(SO_ID);
		SD_Payment.setLine_ID(lineID);
		SD_Payment.setPaymentMethod_ID(paymentMethodID);
		// A single payment row holds the whole paid amount under one payment method.
		SD_Payment.setAmount(paid);
		SD_Payment.setCreateEntitySync(userID);

		// One upload entry for each table written above, in this fixed order.
		for (String table : new String[] { "SO_Header", "SD_Line", "SD_Product", "TransactionLog", "SD_Discount",
				"SD_Payment" }) {
			S_Sync_UploadList.add(new S_Sync_Upload(table));
		}
	}

	/**
	 * Reads the SO_ID field, so it must run after initSalesDocument has assigned it.
	 */
	private SD_Line newLine(int merchantID, int userID, int lineID, LineType type) {
		SD_Line line = new SD_Line();
		line.setMerchant_ID(merchantID);
		line.setSL_ID(IDUtil.getID());
		line.setSO_ID(SO_ID);
		line.setLine_ID(lineID);
		line.setLine_Type((byte) type.getValue());
		line.setCreateEntitySync(userID);
		return line;
	}

	/**
	 * Before initSalesDocument this is an empty list, and the header, payment and discount getters
	 * return null.
	 */
	public ArrayList<V_ProductSkuOnSale> getSalesDocumentItemList() {
		return salesDocumentItemList;
	}

	/** 应付（折后） */
	public double getPayable() {
		return payable;
	}

	/** 实付 */
	public double getPaid() {
		return paid;
	}

	public SO_Header getSO_Header() {
		return SO_Header;
	}

	public List<SD_Line> getSD_LineList() {
		return SD_LineList;
	}

	public List<SD_Product> getSD_ProductList() {
		return SD_ProductList;
	}

	public List<TransactionLog> getTransactionLogList() {
		return transactionLogList;
	}

	public SD_Payment getSD_Payment() {
		return SD_Payment;
	}

	public SD_Discount getSD_Discount() {
		return SD_Discount;
	}

	public List<S_Sync_Upload> getS_Sync_UploadList() {
		return S_Sync_UploadList;
	}
}
