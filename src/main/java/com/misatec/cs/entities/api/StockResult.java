/*
 * Result whose Data is one stock-history detail view; the nested V_StockHeaderdata is itself a
 * non-static BaseResult subclass with its own Data.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.ui.entity.ViewStockHistoryDetail;

public class StockResult extends BaseResult{

	private static final long serialVersionUID = 1190411118126120758L;
	
	public ViewStockHistoryDetail Data;
	
	public class V_StockHeaderdata extends BaseResult{
		private static final long serialVersionUID = 1L;
		public StockHeadResultData Data;
	}

}
