/*
 * Same two values as SyncDataInfoParam, but this one extends EntityBase and declares a
 * serialVersionUID; the constructor requires both values.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;

public class SyncDownLoadParam extends EntityBase{

	private static final long serialVersionUID = 1356164592955183780L;
	public int Merchant_ID;
	public Timestamp Sync_DT;
	
	public SyncDownLoadParam(int merchant_ID, Timestamp sync_DT) {
		Merchant_ID = merchant_ID;
		Sync_DT = sync_DT;
	}

}
