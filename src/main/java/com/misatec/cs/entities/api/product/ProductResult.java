/*
 * A BaseResult carrying a single ProductVO in its public Data field, without accessors.
 */
package com.misatec.cs.entities.api.product;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.ui.entity.ProductVO;

public class ProductResult extends BaseResult {

	private static final long serialVersionUID = -8443603392660889411L;

	public ProductVO Data;

}
