/*
 * Request for one page of download data: a merchant ID, two timestamps and a page number, all set
 * by the constructor.
 */
package com.misatec.cs.entities.sync;

import java.sql.Timestamp;

public class SyncPageDownDataParam {

	public int Merchant_ID;
	public Timestamp Sync_DT;
	public Timestamp Sync_DT_Now;
	public int Page;
	
	/**
	 * The two Timestamp arguments sit side by side, so swapping them still compiles; pass sync_DT
	 * first and sync_DT_Now second.
	 */
	public SyncPageDownDataParam(int merchant_ID, Timestamp sync_DT,
			Timestamp sync_DT_Now, int page) {

		Merchant_ID = merchant_ID;
		Sync_DT = sync_DT;
		Sync_DT_Now = sync_DT_Now;
		Page = page;
	}
}
