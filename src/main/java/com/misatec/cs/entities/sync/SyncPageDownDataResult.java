/*
 * Inherits Return_Data and Return_Sync_DT from DownLoadResultData and adds nothing; unlike
 * SyncDownLoadResult it is not a BaseResult.
 */
package com.misatec.cs.entities.sync;

public class SyncPageDownDataResult extends DownLoadResultData{
	private static final long serialVersionUID = -1687126284586693640L;

}
