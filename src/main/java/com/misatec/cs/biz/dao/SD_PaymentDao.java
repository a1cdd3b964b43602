/*
 * Inserts sales-document payments, singly or as a list, reporting success.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.SD_Payment;

import java.util.List;

/** 销售单付款 */
public interface SD_PaymentDao {
	boolean insert(SD_Payment sd_Payment);
	boolean insertList(List<SD_Payment> sd_Payments);
}
