/*
 * Maps one TransactionLog row: a single stock movement keyed by TLog_ID. The row points back to
 * its bill through TLog_TransactionId and TLog_TransactionNumber, and names a store and a SKU by
 * long IDs. It also holds a signed quantity and four prices. Flags such as TLog_AffectStock,
 * TLog_IsLocal and TLog_Status are bytes rather than booleans, so each carries a small numeric
 * code. The accessors copy values in and out without checks.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 库存流水: one row per goods line of a stock-moving bill. TLog_Status 1 waits for the stock
 * calculation, 3 has been counted.
 */
@Table(name = "TransactionLog")
public class TransactionLog extends EntitySync {

	/**
	 * The serialization version for log rows; changing it breaks reading rows serialized earlier.
	 */
	private static final long serialVersionUID = -6921692654056874783L;

	/**商家ID*/
	private int Merchant_ID;
	/**流水ID*/
	@ID
	private long TLog_ID;
	/**业务类型(TransType)*/
	private int TLog_TransactionType;
	/**是否影响库存*/
	private byte TLog_AffectStock;
	/**单据ID*/
	private long TLog_TransactionId;
	/**单据号*/
	private String TLog_TransactionNumber;
	/**记账日期*/
	private Timestamp TLog_PostingDate;
	/**门店ID*/
	private long TLog_StoreID;
	/**商品SKU ID*/
	private long TLog_ProductSku;
	/**数量,出库为负*/
	private double TLog_StockQuantity;
	/**成本价*/
	private double TLog_CostPrice;
	/**原价*/
	private double TLog_PriceOrignial;
	/**促销价*/
	private double TLog_PricePromotional;
	/**售价*/
	private double TLog_PriceSold;
	/**是否本地产生*/
	private byte TLog_IsLocal;
	/**计算状态*/
	private byte TLog_Status;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getTLog_ID() {
		return TLog_ID;
	}

	public void setTLog_ID(long tLog_ID) {
		TLog_ID = tLog_ID;
	}

	/**
	 * A plain int code; nothing in this class maps it to names or checks its range.
	 */
	public int getTLog_TransactionType() {
		return TLog_TransactionType;
	}

	public void setTLog_TransactionType(int tLog_TransactionType) {
		TLog_TransactionType = tLog_TransactionType;
	}

	/**
	 * A byte, not a boolean, so callers compare it with numbers; it defaults to 0 when never set.
	 */
	public byte getTLog_AffectStock() {
		return TLog_AffectStock;
	}

	public void setTLog_AffectStock(byte tLog_AffectStock) {
		TLog_AffectStock = tLog_AffectStock;
	}

	/**
	 * TLog_TransactionId and TLog_TransactionNumber are set separately, so nothing keeps the
	 * bill's ID and number in agreement.
	 */
	public long getTLog_TransactionId() {
		return TLog_TransactionId;
	}

	public void setTLog_TransactionId(long tLog_TransactionId) {
		TLog_TransactionId = tLog_TransactionId;
	}

	public String getTLog_TransactionNumber() {
		return TLog_TransactionNumber;
	}

	public void setTLog_TransactionNumber(String tLog_TransactionNumber) {
		TLog_TransactionNumber = tLog_TransactionNumber;
	}

	/**
	 * Returns the stored Timestamp object itself, so calling setTime on the result also changes
	 * this row.
	 */
	public Timestamp getTLog_PostingDate() {
		return TLog_PostingDate;
	}

	public void setTLog_PostingDate(Timestamp tLog_PostingDate) {
		TLog_PostingDate = tLog_PostingDate;
	}

	public long getTLog_StoreID() {
		return TLog_StoreID;
	}

	public void setTLog_StoreID(long tLog_StoreID) {
		TLog_StoreID = tLog_StoreID;
	}

	public long getTLog_ProductSku() {
		return TLog_ProductSku;
	}

	public void setTLog_ProductSku(long tLog_ProductSku) {
		TLog_ProductSku = tLog_ProductSku;
	}

	/**
	 * Stored as a double, so fractional amounts such as 0.5 fit. Sums of such values can carry
	 * binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public double getTLog_StockQuantity() {
		return TLog_StockQuantity;
	}

	public void setTLog_StockQuantity(double tLog_StockQuantity) {
		TLog_StockQuantity = tLog_StockQuantity;
	}

	/**
	 * All four prices are doubles, so amounts like 0.1 are not held exactly; compare them with a
	 * tolerance rather than ==.
	 */
	public double getTLog_CostPrice() {
		return TLog_CostPrice;
	}

	public void setTLog_CostPrice(double tLog_CostPrice) {
		TLog_CostPrice = tLog_CostPrice;
	}

	public double getTLog_PriceOrignial() {
		return TLog_PriceOrignial;
	}

	public void setTLog_PriceOrignial(double tLog_PriceOrignial) {
		TLog_PriceOrignial = tLog_PriceOrignial;
	}

	public double getTLog_PricePromotional() {
		return TLog_PricePromotional;
	}

	public void setTLog_PricePromotional(double tLog_PricePromotional) {
		TLog_PricePromotional = tLog_PricePromotional;
	}

	public double getTLog_PriceSold() {
		return TLog_PriceSold;
	}

	public void setTLog_PriceSold(double tLog_PriceSold) {
		TLog_PriceSold = tLog_PriceSold;
	}

	/**
	 * A byte flag whose allowed values this class does not restrict.
	 */
	public byte getTLog_IsLocal() {
		return TLog_IsLocal;
	}

	public void setTLog_IsLocal(byte tLog_IsLocal) {
		TLog_IsLocal = tLog_IsLocal;
	}

	/**
	 * The status byte accepts any value from -128 to 127; nothing here enforces a state order.
	 */
	public byte getTLog_Status() {
		return TLog_Status;
	}

	public void setTLog_Status(byte tLog_Status) {
		TLog_Status = tLog_Status;
	}
}
