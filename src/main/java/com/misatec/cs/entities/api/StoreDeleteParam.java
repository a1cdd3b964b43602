/*
 * Ids for a store deletion; the only constructor needs all three, so every instance starts with
 * them set.
 */
package com.misatec.cs.entities.api;

public class StoreDeleteParam {

	public int Merchant_ID;
	
	public long Store_ID;
	
	public int Modify_ID;
	
	public StoreDeleteParam(int merchantId, long storeId, int modifyId){
		this.Merchant_ID = merchantId;
		this.Store_ID = storeId;
		this.Modify_ID = modifyId;
	}

}
