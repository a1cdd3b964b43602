/*
 * Adds no members to BaseResult beyond its own serialVersionUID.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.api.BaseResult;

public class DeleteSyncDBResult extends BaseResult{

	private static final long serialVersionUID = 6692090691769859628L;

}
