/*
 * Wraps one page of ProductVO records: public Data holds total count, page number, page size and
 * the list, with no accessors.
 */
package com.misatec.cs.entities.api.product;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.ui.entity.ProductVO;

import java.util.List;

public class ProductListResult extends BaseResult {

	private static final long serialVersionUID = -4568069325119307755L;

	public ProductListResultData Data;

	public class ProductListResultData {
		public int TotalCount;
		public int Page;
		public int PageSize;

		public List<ProductVO> Data;
	}
}
