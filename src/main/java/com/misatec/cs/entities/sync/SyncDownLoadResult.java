/*
 * BaseResult whose Data field carries a DownLoadResultData with the table rows and the return
 * timestamp.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.api.BaseResult;

public class SyncDownLoadResult extends BaseResult{

	private static final long serialVersionUID = 8646089744010223069L;

	public DownLoadResultData Data;
}
