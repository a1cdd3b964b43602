/*
 * Inserts sales-document products, singly or as a list, reporting success.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.SD_Product;

import java.util.List;

/** 销售单商品 */
public interface SD_ProductDao {
	boolean insert(SD_Product sd_Product);
	boolean insertList(List<SD_Product> sd_Products);
}
