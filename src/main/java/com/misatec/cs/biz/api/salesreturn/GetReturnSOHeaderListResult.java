/*
 * Parsed answer for a page of sales-return headers: BaseResult's status fields plus Data with
 * V_ReturnSOHeader rows and the paging numbers.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;
import com.misatec.cs.entities.api.BaseResult;

import java.util.List;

public class GetReturnSOHeaderListResult extends BaseResult {
	private static final long serialVersionUID = 3104626390135771245L;

	public GetReturnSOHeaderListResultData Data;

	/**
	 * Non-static inner class: each instance belongs to an enclosing result object.
	 */
	public class GetReturnSOHeaderListResultData extends EntityBase {
		private static final long serialVersionUID = -6044870853316472107L;

		private List<V_ReturnSOHeader> Data;
		private int Page;
		private int PageSize;

		public List<V_ReturnSOHeader> getData() {
			return Data;
		}

		public void setData(List<V_ReturnSOHeader> data) {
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
