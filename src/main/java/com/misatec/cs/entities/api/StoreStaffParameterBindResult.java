/*
 * Result carrying one S_StoreStaff_Parameter record as Data on top of BaseResult.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_StoreStaff_Parameter;

public class StoreStaffParameterBindResult extends BaseResult {

	private static final long serialVersionUID = -5372965720933509831L;

	public S_StoreStaff_Parameter Data;
}
