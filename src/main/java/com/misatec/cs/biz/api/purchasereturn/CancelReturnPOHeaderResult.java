/*
 * Typed reply for cancelling a return; adds nothing beyond BaseResult.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.api.BaseResult;

public class CancelReturnPOHeaderResult extends BaseResult {

	private static final long serialVersionUID = -8846723905318174992L;

}
