/*
 * Adds one entry to the upload queue and reports success.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.S_Sync_Upload;

/** 上传队列 */
public interface S_Sync_UploadDao {
	boolean insert(S_Sync_Upload upload);
}
