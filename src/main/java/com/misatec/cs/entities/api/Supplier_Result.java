/*
 * Result holding a single Supplier as Data, plus a nested result type whose Data is a paged
 * Supplier_ResultData.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Supplier;

public class Supplier_Result extends BaseResult{
	private static final long serialVersionUID = 1L;
	public Supplier Data;
	
	/**
	 * Non-static, so creating one requires an enclosing Supplier_Result instance.
	 */
	public class SupplierResultData extends BaseResult{
		private static final long serialVersionUID = -615081192074743296L;
		public Supplier_ResultData Data;
	}
	
}
