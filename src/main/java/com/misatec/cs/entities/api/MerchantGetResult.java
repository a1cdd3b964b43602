/*
 * Result whose Data is a merchant record as an S_Merchant_WX.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.wx.S_Merchant_WX;

public class MerchantGetResult extends BaseResult{
	private static final long serialVersionUID = -5433432730910161900L;
	public S_Merchant_WX Data;
}
