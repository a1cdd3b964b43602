/*
 * Response wrapper whose Data field holds a single AD_HeaderParam.
 */
package com.misatec.cs.entities.api;

import java.util.List;

public class AD_HeaderResult extends BaseResult {
	
	
	private static final long serialVersionUID = 1190411118126120758L;
	
	
	/**
	 * A non-static inner class, so creating one needs an enclosing AD_HeaderResult instance.
	 */
	public class AD_HeaderResultdata extends BaseResult{
		private static final long serialVersionUID = 1L;
		
		public List<AD_HeaderParam> Data;

	}
	
	public AD_HeaderParam Data;
}
