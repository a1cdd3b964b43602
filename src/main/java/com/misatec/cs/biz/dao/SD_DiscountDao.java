/*
 * Inserts sales-document discounts, singly or as a list, reporting success as a boolean.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.SD_Discount;

import java.util.List;

/** 销售单折扣 */
public interface SD_DiscountDao {
	boolean insert(SD_Discount sd_Discount);
	boolean insertList(List<SD_Discount> sd_Discounts);
}
