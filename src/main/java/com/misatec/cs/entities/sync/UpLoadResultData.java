/*
 * Upload outcome: an IsUp flag and a Return_Sync_DT timestamp, both public and unchecked.
 */
package com.misatec.cs.entities.sync;

import java.sql.Timestamp;

public class UpLoadResultData {

	public boolean IsUp;
	public Timestamp Return_Sync_DT;
}
