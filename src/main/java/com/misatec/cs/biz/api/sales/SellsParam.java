/*
 * Holds everything that describes one sale as a single object. That covers the merchant, user, VIP
 * and store ids, the order date, id and type, the discount settings, the payment method, the sold
 * product lines and the actual amount charged. All values arrive together through the one
 * constructor and can be changed later through setters. Nothing here checks or derives a value.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;
import java.util.List;

/**
 * The class declares a constructor with parameters and no no-argument one, so Java supplies no
 * default constructor and every instance must be built with all thirteen values.
 */
public class SellsParam extends EntityBase {

	private static final long serialVersionUID = 5172527641563305531L;
	private int Merchant_ID;
	private int User_ID;
	private long VIP_ID;
	private long Store_ID;
	private Timestamp SO_Date;
	private long SO_ID;
	private int SO_Type;
	private int Discount_Type;
	/**
	 * Discount_Amount and Discount_Percent are stored side by side with Discount_Type; this class
	 * keeps both and leaves the choice between them to whoever reads the object.
	 */
	private double Discount_Amount;
	private double Discount_Percent;
	private long PaymentMethod_ID;
	/**
	 * The list is held by reference as given, since neither the constructor nor the setter copies
	 * it, so later changes to the caller's list are visible here.
	 */
	private List<ParamSellersProduct> SellersProduct;
	private double SO_ActualAmount;

	public SellsParam(int merchant_ID, int user_ID, long vIP_ID, long store_ID, Timestamp sO_Date, long sO_ID, int sO_Type,
			int discount_Type, double discount_Amount, double discount_Percent, long paymentMethod_ID,
			List<ParamSellersProduct> sellersProduct, double sO_ActualAmount) {
		super();
		Merchant_ID = merchant_ID;
		User_ID = user_ID;
		VIP_ID = vIP_ID;
		Store_ID = store_ID;
		SO_Date = sO_Date;
		SO_ID = sO_ID;
		SO_Type = sO_Type;
		Discount_Type = discount_Type;
		Discount_Amount = discount_Amount;
		Discount_Percent = discount_Percent;
		PaymentMethod_ID = paymentMethod_ID;
		SellersProduct = sellersProduct;
		SO_ActualAmount = sO_ActualAmount;
	}

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public int getUser_ID() {
		return User_ID;
	}

	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public Timestamp getSO_Date() {
		return SO_Date;
	}

	public void setSO_Date(Timestamp sO_Date) {
		SO_Date = sO_Date;
	}

	public int getSO_Type() {
		return SO_Type;
	}

	public void setSO_Type(int sO_Type) {
		SO_Type = sO_Type;
	}

	public int getDiscount_Type() {
		return Discount_Type;
	}

	public void setDiscount_Type(int discount_Type) {
		Discount_Type = discount_Type;
	}

	public double getDiscount_Amount() {
		return Discount_Amount;
	}

	public void setDiscount_Amount(double discount_Amount) {
		Discount_Amount = discount_Amount;
	}

	public double getDiscount_Percent() {
		return Discount_Percent;
	}

	public void setDiscount_Percent(double discount_Percent) {
		Discount_Percent = discount_Percent;
	}

	public long getPaymentMethod_ID() {
		return PaymentMethod_ID;
	}

	public void setPaymentMethod_ID(long paymentMethod_ID) {
		PaymentMethod_ID = paymentMethod_ID;
	}

	public List<ParamSellersProduct> getSellersProduct() {
		return SellersProduct;
	}

	public void setSellersProduct(List<ParamSellersProduct> sellersProduct) {
		SellersProduct = sellersProduct;
	}

	public double getSO_ActualAmount() {
		return SO_ActualAmount;
	}

	public void setSO_ActualAmount(double sO_ActualAmount) {
		SO_ActualAmount = sO_ActualAmount;
	}

	public long getSO_ID() {
		return SO_ID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}
}
