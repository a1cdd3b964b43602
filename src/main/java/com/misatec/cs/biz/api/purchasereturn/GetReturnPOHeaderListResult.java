/*
 * Parsed answer for a page of purchase-return headers: BaseResult's status fields plus Data, with
 * V_ReturnPOHeader rows and the paging numbers.
 */
package com.misatec.cs.biz.api.purchasereturn;

import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnPOHeaderListResult extends BaseResult {
	private static final long serialVersionUID = 5415937270214453688L;

	public GetReturnPOHeaderListResultData Data;

	/**
	 * Non-static inner class: each instance belongs to an enclosing result object.
	 */
	public class GetReturnPOHeaderListResultData extends EntityBase {
		private static final long serialVersionUID = 1935236683624071406L;

		private List<V_ReturnPOHeader> Data;
		private int Page;
		private int PageSize;

		public List<V_ReturnPOHeader> getData() {
			return Data;
		}

		public void setData(List<V_ReturnPOHeader> data) {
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
