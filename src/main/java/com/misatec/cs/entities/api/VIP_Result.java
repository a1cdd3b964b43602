/*
 * Result holding one VIP as Data, with a nested result type whose Data is a paged VIP_ResultData.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.VIP;

public class VIP_Result extends BaseResult{
	
	private static final long serialVersionUID = 1L;
	
	public VIP Data;
	
	/**
	 * Non-static inner class, so an instance needs an enclosing VIP_Result.
	 */
	public class VIPResultData extends BaseResult{
		private static final long serialVersionUID = 7468935076193041432L;
		public VIP_ResultData Data;
	}
}
