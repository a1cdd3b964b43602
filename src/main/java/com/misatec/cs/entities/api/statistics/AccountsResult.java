/*
 * Response type that adds one AccountsTotal payload, held in the public Data field, to BaseResult.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.ui.entity.AccountsTotal;

public class AccountsResult  extends BaseResult{

	private static final long serialVersionUID = -382018319396382942L;
	public  AccountsTotal Data;
	
}
