/*
 * Result type whose only addition to BaseResult is a public string Data payload.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.api.BaseResult;

public class CreateDBResult extends BaseResult {

	private static final long serialVersionUID = -6556273336886618578L;

	public String Data;
}
