/*
 * Carries a list of V_SupplierSettleDetail entries in the public Data field on top of BaseResult.
 */
package com.misatec.cs.entities.api.owe;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_SupplierSettleDetail;

import java.util.List;

public class SupplierPayDetailResult extends BaseResult {
	private static final long	serialVersionUID	= -382018319396382942L;
	public List<V_SupplierSettleDetail>	Data;
}
