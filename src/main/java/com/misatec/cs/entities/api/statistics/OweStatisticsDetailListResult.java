/*
 * Response type for outstanding-debt statistics. Its Data field holds one page of V_HeaderForPay
 * rows, together with a page number and a total count, inside the inner PaidData class.
 */
package com.misatec.cs.entities.api.statistics;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_HeaderForPay;

import java.util.List;

/** 
 * 欠账
 */
public class OweStatisticsDetailListResult extends BaseResult{

	private static final long serialVersionUID = -9205384605724536789L;
	
	public  PaidData Data;

	/**
	 * PaidData is a non-static inner class, so an instance can only be created through an
	 * enclosing OweStatisticsDetailListResult instance.
	 */
	public class PaidData{
		
		private int Page;
		private int TotalCount;
		private List<V_HeaderForPay> Data;
		public int getPage() {
			return Page;
		}
		public int getTotalCount() {
			return TotalCount;
		}
		
		public List<V_HeaderForPay> getData() {
			return Data;
		}
		
		
		public void setPage(int page) {
			Page = page;
		}
		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		public void setData(List<V_HeaderForPay> data) {
			Data = data;
		}
		
	}
	
}
