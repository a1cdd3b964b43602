/*
 * Carries a list of V_VIPSettleDetail entries in the public Data field on top of BaseResult.
 */
package com.misatec.cs.entities.api.owe;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_VIPSettleDetail;

import java.util.List;

public class VIPReceiveDetailResult extends BaseResult {
	private static final long	serialVersionUID	= -382018319396382942L;
	public List<V_VIPSettleDetail>	Data;
}
