/*
 * Holds one page of product groups: a BaseResult whose Data wraps a GroupList, which carries the
 * ProductGroupVO list plus total count, page number and page size. Callers reach the groups
 * through getData() on the result, then getData() again on the page.
 */
package com.misatec.cs.entities.api.product;

import com.misatec.cs.entities.api.BaseResult;

import java.io.Serializable;
import java.util.List;

public class GroupListResult extends BaseResult {

	private static final long serialVersionUID = 6323129656053307858L;

	private GroupList Data;

	/**
	 * GroupList is a non-static inner class, so each instance needs an enclosing GroupListResult
	 * to be created.
	 */
	public class GroupList implements Serializable {
		private static final long serialVersionUID = -1951713232554130427L;
		private List<ProductGroupVO> Data;
		/**
		 * TotalCount is a long here, while Page and PageSize stay ints.
		 */
		private long TotalCount;
		private int Page;
		private int PageSize;

		public int getPage() {
			return Page;
		}

		public long getTotalCount() {
			return TotalCount;
		}
		
		public int getPageSize() {
			return PageSize;
		}

		public List<ProductGroupVO> getData() {
			return Data;
		}

		
		public void setPage(int page) {
			this.Page = page;
		}

		public void setTotalCount(long totalCount) {
			this.TotalCount = totalCount;
		}

		public void setPageSize(int pageSize) {
			this.PageSize = pageSize;
		}

		public void setData(List<ProductGroupVO> data) {
			this.Data = data;
		}

	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the data
	 */
	public GroupList getData() {
		return Data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(GroupList data) {
		this.Data = data;
	}

	
}
