/*
 * Result of the WeChat receipt send request, adding nothing to BaseResult.
 */
package com.misatec.cs.biz.api.sales;

import com.misatec.cs.entities.api.BaseResult;

public class GetSendWeixinTicketResult  extends BaseResult {
	
	private static final long serialVersionUID = -4773503628459785264L;
}
