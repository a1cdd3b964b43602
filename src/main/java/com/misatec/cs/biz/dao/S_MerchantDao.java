/*
 * Reads the merchant record; the method takes no key.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.S_Merchant;

/** 商户 */
public interface S_MerchantDao {
	S_Merchant getMerchant();
}
