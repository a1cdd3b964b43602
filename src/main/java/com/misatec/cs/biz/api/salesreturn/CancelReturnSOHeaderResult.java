/*
 * Response type for cancelling a return order; it adds nothing to BaseResult.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.api.BaseResult;

public class CancelReturnSOHeaderResult extends BaseResult {
	private static final long serialVersionUID = -2470995003130507332L;
}
