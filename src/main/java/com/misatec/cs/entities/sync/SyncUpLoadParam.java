/*
 * Upload request: a merchant ID and the ParamTable list to send; the constructor stores the
 * caller's list reference without copying it.
 */
package com.misatec.cs.entities.sync;

import java.util.List;

public class SyncUpLoadParam{

	public int Merchant_ID;
	public List<ParamTable> Data;
	
	public SyncUpLoadParam(int merchant_ID, List<ParamTable> data) {
		Merchant_ID = merchant_ID;
		Data = data;
	}
}
