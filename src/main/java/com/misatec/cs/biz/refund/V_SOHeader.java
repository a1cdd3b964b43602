/*
 * Read-only holder for one sales-order row with its customer, payment-method name and remarks; the
 * fields have getters but no setters here.
 */
package com.misatec.cs.biz.refund;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

/**
 * 销售单视图 V_SOHeader 的一行（本地库）：单头、客户、支付方式与备注
 */
public class V_SOHeader extends EntityBase {

	private static final long serialVersionUID = -1908264513871937560L;

	private long SO_ID;
	private String SO_Number;
	private Timestamp SO_Date;
	/**
	 * Single-byte codes; SalesDocument writes the SO_Header equivalents from SOType and SO_Status
	 * values.
	 */
	private byte SO_Type;
	private byte SO_Status;
	private long Store_ID;
	private String VIP_Name;
	private String VIP_Contact;
	/**
	 * In the SO_Header rows SalesDocument fills under these names, plan is the amount due after
	 * the whole-order discount and actual is what was paid.
	 */
	private double SO_PlanAmount;
	private double SO_ActualAmount;
	/**
	 * In the SD_Discount rows SalesDocument writes, one of these is neutral: amount 0 under a
	 * percent discount, percent 1 under an amount discount.
	 */
	private double Discount_Amount;
	private double Discount_Percent;
	private String PaymentMethod_Name;
	private String SO_RemarkText;
	private String SO_RemarkVoice;

	public long getSO_ID() {
		return SO_ID;
	}

	public String getSO_Number() {
		return SO_Number;
	}

	public Timestamp getSO_Date() {
		return SO_Date;
	}

	public byte getSO_Type() {
		return SO_Type;
	}

	public byte getSO_Status() {
		return SO_Status;
	}

	public long getStore_ID() {
		return Store_ID;
	}

	public String getVIP_Name() {
		return VIP_Name;
	}

	public String getVIP_Contact() {
		return VIP_Contact;
	}

	public double getSO_PlanAmount() {
		return SO_PlanAmount;
	}

	public double getSO_ActualAmount() {
		return SO_ActualAmount;
	}

	public double getDiscount_Amount() {
		return Discount_Amount;
	}

	public double getDiscount_Percent() {
		return Discount_Percent;
	}

	public String getPaymentMethod_Name() {
		return PaymentMethod_Name;
	}

	public String getSO_RemarkText() {
		return SO_RemarkText;
	}

	public String getSO_RemarkVoice() {
		return SO_RemarkVoice;
	}
}
