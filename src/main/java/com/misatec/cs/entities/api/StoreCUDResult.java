/*
 * Result type that adds a single Store as its Data payload to BaseResult.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Store;

public class StoreCUDResult extends BaseResult {

	private static final long serialVersionUID = -6829229362334075447L;

	public Store Data;
}
