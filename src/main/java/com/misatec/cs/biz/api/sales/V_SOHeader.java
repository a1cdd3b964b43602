/*
 * Flat read model of one sales order header, combining order data with display names for its
 * store, staff member, VIP customer and payment method. Besides per-order values it carries fields
 * such as a top product name, a transaction date string, a day amount and a week name, and nothing
 * in this class ties those to the order fields. Every field is a plain getter and setter pair with
 * no checks. The history-detail result of the return API uses this type as its header.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

/**
 * There is no explicit constructor, so Java's default no-argument constructor applies. An instance
 * starts with zero numbers and null strings and timestamp until setters fill it.
 */
public class V_SOHeader extends EntityBase {
	private static final long serialVersionUID = 7504216507395730384L;
	private int Merchant_ID;
	private long Store_ID;
	private String Store_Name;
	private long SO_ID;
	private String SO_Number;
	private Timestamp SO_Date;
	private int SO_Status;
	private int Staff_ID;
	private String Staff_Name;
	private int SO_Type;
	/**
	 * SO_PlanAmount and SO_ActualAmount are kept separately; nothing here computes one from the
	 * other or from the discount fields.
	 */
	private double SO_PlanAmount;
	private double SO_ActualAmount;
	private long VIP_ID;
	private String VIP_Name;
	private String VIP_Contact;
	/**
	 * The field is spelled TotalQuantiy, and renaming it would change the accessor names
	 * getTotalQuantiy and setTotalQuantiy that callers use.
	 */
	private double TotalQuantiy;
	private int Discount_Type;	//DiscountType
	private double Discount_Amount;
	private double Discount_Percent;
	private String TopProductSkuName;
	/**
	 * TransDate is a String, not a Timestamp like SO_Date, so no date parsing or formatting
	 * happens in this class.
	 */
	private String TransDate;
	private double DayAmount;
	private String WeekName;
	private String PaymentMethod_Name;	//支付方式

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}

	public String getStore_Name() {
		return Store_Name;
	}

	public void setStore_Name(String store_Name) {
		Store_Name = store_Name;
	}

	public long getSO_ID() {
		return SO_ID;
	}

	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}

	public String getSO_Number() {
		return SO_Number;
	}

	public void setSO_Number(String sO_Number) {
		SO_Number = sO_Number;
	}

	public Timestamp getSO_Date() {
		return SO_Date;
	}

	public void setSO_Date(Timestamp sO_Date) {
		SO_Date = sO_Date;
	}

	public int getSO_Status() {
		return SO_Status;
	}

	public void setSO_Status(int sO_Status) {
		SO_Status = sO_Status;
	}

	public int getStaff_ID() {
		return Staff_ID;
	}

	public void setStaff_ID(int staff_ID) {
		Staff_ID = staff_ID;
	}

	public String getStaff_Name() {
		return Staff_Name;
	}

	public void setStaff_Name(String staff_Name) {
		Staff_Name = staff_Name;
	}

	public int getSO_Type() {
		return SO_Type;
	}

	public void setSO_Type(int sO_Type) {
		SO_Type = sO_Type;
	}

	public double getSO_PlanAmount() {
		return SO_PlanAmount;
	}

	public void setSO_PlanAmount(double sO_PlanAmount) {
		SO_PlanAmount = sO_PlanAmount;
	}

	public double getSO_ActualAmount() {
		return SO_ActualAmount;
	}

	public void setSO_ActualAmount(double sO_ActualAmount) {
		SO_ActualAmount = sO_ActualAmount;
	}

	public long getVIP_ID() {
		return VIP_ID;
	}

	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}

	public String getVIP_Contact() {
		return VIP_Contact;
	}

	public void setVIP_Contact(String vIP_Contact) {
		VIP_Contact = vIP_Contact;
	}

	public double getTotalQuantiy() {
		return TotalQuantiy;
	}

	public void setTotalQuantiy(double totalQuantiy) {
		TotalQuantiy = totalQuantiy;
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

	public String getTopProductSkuName() {
		return TopProductSkuName;
	}

	public void setTopProductSkuName(String topProductSkuName) {
		TopProductSkuName = topProductSkuName;
	}

	public String getTransDate() {
		return TransDate;
	}

	public void setTransDate(String transDate) {
		TransDate = transDate;
	}

	public double getDayAmount() {
		return DayAmount;
	}

	public void setDayAmount(double dayAmount) {
		DayAmount = dayAmount;
	}

	public String getWeekName() {
		return WeekName;
	}

	public void setWeekName(String weekName) {
		WeekName = weekName;
	}

	public String getPaymentMethod_Name() {
		return PaymentMethod_Name;
	}

	public void setPaymentMethod_Name(String paymentMethod_Name) {
		PaymentMethod_Name = paymentMethod_Name;
	}
}
