/*
 * Wraps a paged response whose Data holds a ReceiveResult with a page number, a total count and a
 * list of V_SupplierSettle rows.
 */
package com.misatec.cs.entities.api.owe;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.entities.biz.V_SupplierSettle;

import java.util.List;

public class SupplierPayResult extends BaseResult {
	private static final long	serialVersionUID	= -382018319396382942L;
	public ReceiveResult		Data;

	/**
	 * A non-static inner class, so every instance needs an enclosing SupplierPayResult and keeps a
	 * reference to it.
	 */
	public class ReceiveResult {
		private int					Page;
		private int					TotalCount;
		private List<V_SupplierSettle>	Data;

		public int getPage() {
			return Page;
		}

		public int getTotalCount() {
			return TotalCount;
		}

		public List<V_SupplierSettle> getData() {
			return Data;
		}

		public void setPage(int page) {
			Page = page;
		}

		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		public void setData(List<V_SupplierSettle> data) {
			Data = data;
		}
	}
}
