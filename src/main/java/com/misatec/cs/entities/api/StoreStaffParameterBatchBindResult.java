/*
 * Result whose Data reuses the bind-parameter type as a list of StoreStaffParameterBindParam
 * items.
 */
package com.misatec.cs.entities.api;

import java.util.List;

public class StoreStaffParameterBatchBindResult extends BaseResult {

	private static final long serialVersionUID = -4751479611060942849L;

	public List<StoreStaffParameterBindParam> Data;
}
