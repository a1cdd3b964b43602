/*
 * Pairs an IsExit flag with one V_ProductSkuOnSale inside the non-static inner TranferExitData,
 * exposed through public fields.
 */
package com.misatec.cs.entities.api.product;

import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.entities.api.BaseResult;

public class TransferProductResult extends BaseResult {

	private static final long serialVersionUID = 658116333589967366L;

	public TranferExitData Data;

	public class TranferExitData {
		public boolean IsExit;
		public V_ProductSkuOnSale Data;
	}
}
