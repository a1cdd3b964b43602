/*
 * Typed reply for creating a return; adds nothing beyond BaseResult.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.api.BaseResult;

public class CreateReturnPOHeaderResult extends BaseResult {

	private static final long serialVersionUID = 1879167844346278073L;

}
