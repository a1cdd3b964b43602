/*
 * Holds one payment method row for a merchant: the @ID-marked PaymentMethod_ID, a code and a
 * display name.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

/**
 * 付款方式. PaymentMethod_Code ends in Cash, WX or Ali.
 */
@Table(name = "PaymentMethod")
public class PaymentMethod extends EntitySync {

	private static final long serialVersionUID = -3196725921109904760L;

	/**商家ID*/
	private int Merchant_ID;
	/**付款方式ID*/
	@ID
	private long PaymentMethod_ID;
	/**付款方式编码*/
	private String PaymentMethod_Code;
	/**付款方式名称*/
	private String PaymentMethod_Name;

	public int getMerchant_ID() {
		return Merchant_ID;
	}

	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}

	public long getPaymentMethod_ID() {
		return PaymentMethod_ID;
	}

	public void setPaymentMethod_ID(long paymentMethod_ID) {
		PaymentMethod_ID = paymentMethod_ID;
	}

	public String getPaymentMethod_Code() {
		return PaymentMethod_Code;
	}

	/**
	 * The code is stored as given; the suffix rule in the class comment is not checked here, so a
	 * code ending in anything else is accepted.
	 */
	public void setPaymentMethod_Code(String paymentMethod_Code) {
		PaymentMethod_Code = paymentMethod_Code;
	}

	public String getPaymentMethod_Name() {
		return PaymentMethod_Name;
	}

	/**
	 * Name and code are separate, so renaming a method for display leaves its code unchanged.
	 */
	public void setPaymentMethod_Name(String paymentMethod_Name) {
		PaymentMethod_Name = paymentMethod_Name;
	}
}
