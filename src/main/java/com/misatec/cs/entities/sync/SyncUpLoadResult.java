/*
 * BaseResult whose Data field carries an UpLoadResultData with the IsUp flag and the return
 * timestamp.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.api.BaseResult;

public class SyncUpLoadResult extends BaseResult{

	private static final long serialVersionUID = 2028758814476367517L;
	
	public UpLoadResultData Data;

}
