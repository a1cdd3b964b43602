/*
 * Stamps rows with their creator, last editor and sync markers: setCreateEntitySync fills them for
 * a new row and setUpdateEntitySync for each later edit, and both set Sync_Status back to 1.
 */
package com.misatec.cs.entities;

import com.misatec.cs.common.utils.DateTimeUtil;

import java.sql.Timestamp;

/**
 * The sync columns every table row carries. Sync_Status follows SyncStatus (1 NEED, 2 ON,
 * 3 COMPLETE, 4 FAIL); Sync_DataType is 1 for an insert and 2 for an update; Sync_DataStatus stays 1
 * only while the row was never synced.
 */
public class EntitySync extends EntityBase {

	private static final long serialVersionUID = 1L;

	private Timestamp Create_DT;
	private int Create_ID;
	private Timestamp Modify_DT;
	private int Modify_ID;
	private Timestamp Sync_DT;
	private int Sync_DataStatus;
	private int Sync_DataType;
	private int Sync_Status;

	/**
	 * A new row made by userId: creator and modifier are userId, both times are now, and the row is
	 * marked as a new insert that needs uploading.
	 */
	public void setCreateEntitySync(int userId) {
		// One timestamp is read and used twice, so the Create_DT and Modify_DT of a new row are
		// exactly equal.
		Timestamp now = DateTimeUtil.getCurrentTime();
		Create_ID = userId;
		Create_DT = now;
		Modify_ID = userId;
		Modify_DT = now;
		Sync_DataStatus = 1;
		Sync_DataType = 1;
		Sync_Status = 1;
	}

	/**
	 * A row changed by userId: modifier and time are set, and the row is marked as an update that
	 * needs uploading.
	 */
	public void setUpdateEntitySync(int userId) {
		// Create_ID, Create_DT and Sync_DataStatus are left alone, so a never-synced row that is
		// edited here keeps Sync_DataStatus 1 while its Sync_DataType becomes 2.
		Modify_ID = userId;
		Modify_DT = DateTimeUtil.getCurrentTime();
		Sync_DataType = 2;
		// Resetting to 1 also queues again a row whose earlier upload had finished or failed.
		Sync_Status = 1;
	}

	public Timestamp getCreate_DT() {
		return Create_DT;
	}

	public void setCreate_DT(Timestamp create_DT) {
		Create_DT = create_DT;
	}

	public int getCreate_ID() {
		return Create_ID;
	}

	public void setCreate_ID(int create_ID) {
		Create_ID = create_ID;
	}

	public void setModify_DT(Timestamp modify_DT) {
		Modify_DT = modify_DT;
	}

	public int getModify_ID() {
		return Modify_ID;
	}

	public void setModify_ID(int modify_ID) {
		Modify_ID = modify_ID;
	}

	public void setSync_DataStatus(int sync_DataStatus) {
		Sync_DataStatus = sync_DataStatus;
	}

	public void setSync_DataType(int sync_DataType) {
		Sync_DataType = sync_DataType;
	}

	public void setSync_Status(int sync_Status) {
		Sync_Status = sync_Status;
	}
}
