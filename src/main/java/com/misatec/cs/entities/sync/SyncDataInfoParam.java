/*
 * Carries a merchant ID and sync timestamp; the only constructor needs both, and the fields stay
 * public and mutable.
 */
package com.misatec.cs.entities.sync;

import java.sql.Timestamp;

public class SyncDataInfoParam {

	public int Merchant_ID;
	public Timestamp Sync_DT;
	public SyncDataInfoParam(int merchant_ID, Timestamp sync_DT) {
		Merchant_ID = merchant_ID;
		Sync_DT = sync_DT;
	}
	
}
