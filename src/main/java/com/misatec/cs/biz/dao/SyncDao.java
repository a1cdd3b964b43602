/*
 * Sync bookkeeping: it reads and updates the last upload and download timestamps, marks the upload
 * queue complete, builds upload payloads as ParamTable lists, and writes downloaded data to the
 * local database.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.sync.DownLoadResultData;
import com.misatec.cs.entities.sync.ParamTable;

import java.sql.Timestamp;
import java.util.List;

/** 同步 */
public interface SyncDao {
	Timestamp getLastUploadTime();

	Timestamp getLastDownloadTime();

	boolean updateUploadTime(Timestamp uploadTime);

	boolean updateDownloadTime(Timestamp downloadTime);

	boolean updateSyncUploadCompleteState();

	List<ParamTable> initSyncUploadData();

	boolean updateSyncDownLoadDataToLocal(DownLoadResultData downLoadResultData);
}
