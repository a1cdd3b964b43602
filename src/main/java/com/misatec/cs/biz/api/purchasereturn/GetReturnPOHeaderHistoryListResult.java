/*
 * Parsed answer for purchase-return history: BaseResult's status fields plus Data, which holds the
 * return total, the return count, the returns grouped by day and the paging numbers.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnPOHeaderHistoryListResult extends BaseResult {
	private static final long serialVersionUID = -2591603377463051292L;

	public GetReturnPOHeaderHistoryListResultData Data;

	/**
	 * A non-static inner class, so each instance belongs to an enclosing
	 * GetReturnPOHeaderHistoryListResult.
	 */
	public class GetReturnPOHeaderHistoryListResultData extends EntityBase {
		private static final long serialVersionUID = 4046158240318519267L;

		/* 退货总额 */
		private double TotalAmt;
		/* 退货数量 */
		private double Count;
		/* 按天分组的退货单 */
		private List<ListModel> Data;
		private int Page;
		private int PageSize;

		public double getTotalAmt() {
			return TotalAmt;
		}

		public void setTotalAmt(double totalAmt) {
			TotalAmt = totalAmt;
		}

		/**
		 * Count is a double, so a whole number of returns arrives as, for example, 3.0.
		 */
		public double getCount() {
			return Count;
		}

		public void setCount(double count) {
			Count = count;
		}

		public List<ListModel> getData() {
			return Data;
		}

		public void setData(List<ListModel> data) {
			Data = data;
		}

		public int getPage() {
			return Page;
		}

		public void setPage(int page) {
			Page = page;
		}

		public int getPageSize() {
			return PageSize;
		}

		public void setPageSize(int pageSize) {
			PageSize = pageSize;
		}
	}
}
