/*
 * Result whose Data is a TransferDetailResultData, with a nested result type that carries
 * TransferHeadResultData instead.
 */
package com.misatec.cs.entities.api;

public class TransferResult extends BaseResult{
	
	private static final long serialVersionUID = 1190411118126120758L;
	
	public TransferDetailResultData Data;

	public class V_TransferHeaderdata extends BaseResult {
		private static final long serialVersionUID = 1L;
		public TransferHeadResultData Data;
	}
}
