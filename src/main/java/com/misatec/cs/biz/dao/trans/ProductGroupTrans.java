/*
 * Declares deletion of a ProductGroup, returning a success flag.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.ProductGroup;

public interface ProductGroupTrans {
	public boolean deleteProductGroup(ProductGroup prGroups);
}
