/*
 * Result of the payment method request, carrying the methods in a public Data list.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.PaymentMethod;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetPaymentListResult  extends BaseResult {
	
	private static final long serialVersionUID = -6545931650931622446L;
	
	public List<PaymentMethod> Data;
}
