/*
 * Response carrying a list of BalanceItem records as Data, alongside BaseResult's Code and
 * Message.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.BalanceItem;

import java.util.List;

public class BalanceItemResult extends BaseResult {

	
	private static final long serialVersionUID = 1190411118126120758L;
	public List<BalanceItem> Data;
}
