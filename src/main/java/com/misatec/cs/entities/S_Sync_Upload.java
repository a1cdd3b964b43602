/*
 * Maps one entry of the S_Sync_Upload queue. Each entry names a table and records when it was
 * queued. Unlike the other entities here, it extends EntityBase rather than EntitySync.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.sql.Timestamp;

/**
 * 上传队列: one row names a table whose changed rows wait for the next upload.
 * Sync_ID is given by the database on insert.
 */
@Table(name = "S_Sync_Upload")
public class S_Sync_Upload extends EntityBase {

	/**
	 * The serialization version for queue entries; keep it stable across builds.
	 */
	private static final long serialVersionUID = 1876632572181650306L;

	/**队列ID*/
	@ID
	private long Sync_ID;
	/**表名*/
	private String TableName;
	/**加入时间*/
	private Timestamp Create_DT;

	/**
	 * Leaves TableName and Create_DT null and Sync_ID at 0, so both must be set before the entry
	 * is meaningful.
	 */
	public S_Sync_Upload() {
		super();
	}

	/**
	 * Stamps Create_DT with the current wall-clock time in milliseconds. Sync_ID stays 0 here, so
	 * a freshly built entry has no key of its own.
	 */
	public S_Sync_Upload(String tableName) {
		super();
		TableName = tableName;
		Create_DT = new Timestamp(System.currentTimeMillis());
	}

	public long getSync_ID() {
		return Sync_ID;
	}

	public void setSync_ID(long sync_ID) {
		Sync_ID = sync_ID;
	}

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}

	public Timestamp getCreate_DT() {
		return Create_DT;
	}

	public void setCreate_DT(Timestamp create_DT) {
		Create_DT = create_DT;
	}
}
