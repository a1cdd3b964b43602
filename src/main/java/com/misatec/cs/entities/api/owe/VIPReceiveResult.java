/*
 * Wraps a paged response whose Data holds a ReceiveResult with a page number, a total count and a
 * list of V_VIPSettle rows.
 */
package com.misatec.cs.entities.api.owe;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_VIPSettle;

import java.util.List;

public class VIPReceiveResult extends BaseResult {
	private static final long	serialVersionUID	= -382018319396382942L;
	public ReceiveResult		Data;

	/**
	 * This ReceiveResult is a distinct non-static inner type from the one in SupplierPayResult,
	 * despite the shared name.
	 */
	public class ReceiveResult {
		private int					Page;
		private int					TotalCount;
		private List<V_VIPSettle>	Data;

		public int getPage() {
			return Page;
		}

		public int getTotalCount() {
			return TotalCount;
		}

		public List<V_VIPSettle> getData() {
			return Data;
		}

		public void setPage(int page) {
			Page = page;
		}

		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		public void setData(List<V_VIPSettle> data) {
			Data = data;
		}
	}
}
