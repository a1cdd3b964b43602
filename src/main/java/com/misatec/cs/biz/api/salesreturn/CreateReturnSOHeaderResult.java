/*
 * Response type for creating a return order; it adds nothing to BaseResult.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.api.BaseResult;

public class CreateReturnSOHeaderResult extends BaseResult {
	private static final long serialVersionUID = 8687052901677630693L;
}
