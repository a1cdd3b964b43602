/*
 * Lists all payment methods and updates one, by its ID, with a transaction ID, reporting success.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.PaymentMethod;

import java.util.List;

/** 付款方式 */
public interface PaymentMethodDao {
	List<PaymentMethod> getAllPaymentMethod();
	boolean updatePaymentMethod(long PaymentMethod_ID, long transID);
}
