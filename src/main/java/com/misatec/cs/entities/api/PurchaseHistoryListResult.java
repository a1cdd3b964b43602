/*
 * Paged purchase history result nested three levels deep: Data holds page totals and a list of
 * per-day headers, and each header holds its day's name, date and amount plus that day's
 * PurchaseHistory entries.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.PurchaseHistory;

import java.util.ArrayList;

public class PurchaseHistoryListResult extends BaseResult {

	private static final long serialVersionUID = 3516388095011967050L;

	public PurchaseHistoryListResultData Data;
	
	public class PurchaseHistoryListResultData{
		public int Page ;
		public double TotalAmt ;
		public double Count ;
	    public int TotalCount ;
	    public ArrayList<PurchaseHistoryHeader> Data ;
	}
	
    public class PurchaseHistoryHeader{
    	public String WeekName;
    	public String TransDate;
    	public double DayAmount;
    	public ArrayList<PurchaseHistory> Data ;
	}

	
}
