/*
 * Holds download output: a ParamTable list in Return_Data plus the Return_Sync_DT timestamp, both
 * public, mutable and null until assigned.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;
import java.util.List;

public class DownLoadResultData extends EntityBase{


	private static final long serialVersionUID = 6697804620584087576L;
	
	public List<ParamTable> Return_Data;
	public Timestamp Return_Sync_DT;
}
