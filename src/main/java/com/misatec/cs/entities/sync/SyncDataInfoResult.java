/*
 * BaseResult whose Data holds a SyncDataInfoResultData with a return timestamp, an IsDownDB flag
 * and a page number.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.api.BaseResult;

import java.sql.Timestamp;

public class SyncDataInfoResult extends BaseResult {

	private static final long serialVersionUID = -2264698213033846065L;
	
	public SyncDataInfoResultData Data;
	
	/**
	 * Static, so it can be built without an outer SyncDataInfoResult instance.
	 */
	public static class SyncDataInfoResultData {
		public Timestamp Return_Sync_DT;
		public boolean IsDownDB ;
		public int Page ;
	}
	

}
